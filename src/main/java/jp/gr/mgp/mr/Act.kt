/*
 * Lists the five player actions, each with its own numeric id.
 */
package jp.gr.mgp.mr

enum class Act(val id: Int) {
    LOOK(0x0100), GET(0x0200), PUSH(0x0300), OPEN(0x0400), MOVE(0x0500);
}
