/*
 * Holds the per-action scratch values (the touched object and the action and move sounds), which
 * init resets to none.
 */
package jp.gr.mgp.mr

// 行動の都度作り直す作業用の値（保存しない）
class MyParamWork {
	var curObj: MyObject? = null	// タッチで選ばれた物体
	var curActSnd = SID.NONE	// 行動の効果音
	var curMoveSnd = SID.NONE	// 移動の効果音

	fun init() {
		curObj = null
		curActSnd = SID.NONE
		curMoveSnd = SID.NONE
	}
}
