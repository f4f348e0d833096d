/*
 * Lets MySelector hand back the chosen save-slot index.
 */
package jp.gr.mgp.mr

// セーブ枠選択の結果を受け取る
interface MySelectorCB {
	fun onSelect(idx: Int)
}
