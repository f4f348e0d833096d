/*
 * Four constants with ids 0 to 3; fromInt throws NoSuchElementException for any other id.
 */
package jp.gr.mgp.mr

enum class Vec(val id: Int) {
    VN(0),
    VE(1),
    VS(2),
    VW(3);

    companion object {
        fun fromInt(id: Int): Vec = values().first { it.id == id }
    }
}
