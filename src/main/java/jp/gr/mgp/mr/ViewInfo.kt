/*
 * Holds display strings and nine button-state values; init clears the strings but leaves btnState
 * unchanged.
 */
package jp.gr.mgp.mr

class ViewInfo {
    var status: String = ""
    var location: String = ""
    var message: String = ""
    var strItems: Array<String> = arrayOf("", "", "", "")
    val btnState: IntArray = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1)

    fun init() {
        status = ""
        location = ""
        message = ""
        strItems = arrayOf("", "", "", "")
    }
}
