/*
 * Holds one hint's numeric id, message text and progress rate, all mutable.
 */
package jp.gr.mgp.mr

class HintInfo(var id: Int, var msg: String, var rate: Int)
