/*
 * Builds a list dialog of the save slots named in MyData.strSaveFile and passes the tapped
 * position to the callback. Each slot shows a summary with its file's modified date if the file
 * exists, or the empty-slot text otherwise. Cancel calls nothing.
 */
package jp.gr.mgp.mr

import androidx.appcompat.app.AlertDialog
import java.io.File

// セーブ枠（MyData.strSaveFile）を一覧し、選ばれた枠の番号を返す
class MySelector(private val wnd: MainActivity, myPrm: MyParam) {

	fun selectSaveData(cb: MySelectorCB) {
		select(R.string.SaveSelect, cb)
	}

	fun selectLoadData(cb: MySelectorCB) {
		select(R.string.LoadSelect, cb)
	}

	private fun select(title: Int, cb: MySelectorCB) {
		// 保存済みの枠は概要、空き枠は SaveEmpty を表示
		val items = MyData.strSaveFile.map {
			val file = File(wnd.filesDir, it)
			if (file.exists())
				SaveMgr.fromJson(file.readText()).toSummary(MyData.getLocalDateStr(file.lastModified()))
			else
				wnd.getString(R.string.SaveEmpty)
		}.toTypedArray()

		AlertDialog.Builder(wnd, R.style.MyDialog)
			.setTitle(title)
			.setItems(items) { _, which -> cb.onSelect(which) }
			.setNegativeButton(R.string.CancelBtn, null)
			.show()
	}
}
