/*
 * Holds all game state in one instance: user progress (usr), app settings (ap), work data (wk) and
 * screen state (vi). The instance is created once by initSingleton and fetched with getInstance.
 * Game code changes state through the bit, item, message and sound setters, then calls
 * updateViewInfo to copy usr into vi as display text and button states. The sp_ members keep a 4x4
 * grid position in bits 2–5 of one wall's flag word, and derive the current event, scene and
 * weapon from tblSpace and other wall flags. Save and load convert only usr to and from JSON
 * through SaveMgr.
 */
package jp.gr.mgp.mr

import android.content.res.Resources
import java.io.IOException

// インタフェースパターンで外部クラスからはこのMYParamクラスを介し各クラスの値をg/s/uする
class MyParam(val res: Resources){
	var usr = MyParamUser()	// プレイ進行状況に関する各種変数
	val ap = MyParamApp()	// アプリの進行状況に関する各種変数
	val wk = MyParamWork()	// 都度ロードする構造化データ群
	val vi = ViewInfo()		// ゲーム画面を動かすための進行状態

	// ここは各インスタンスの初期化とそれに付随する設定を配置
	init {
		this.reinit()
	}

	/**
	 * Resets all four holders and then rebuilds vi; updateViewInfo must come last because it reads
	 * usr and writes vi.
	 */
	private fun reinit() {
		usr.init()
		ap.init()
		wk.init()
		vi.init()
		updateViewInfo()
	}

	// ここからは各種取得・操作用メソッド群

	@Throws(IOException::class)
	fun getJsonFromUser() : String {
		return SaveMgr.toJson(usr)
	}

	fun setJsonToUser(jsonData: String): Boolean {
		// Replaces the usr object itself rather than filling the old one, and returns true
		// whenever fromJson returns.
		usr = SaveMgr.fromJson(jsonData)
		return true
	}

	fun resetUserData() {
		// Unlike reinit this resets only usr, so vi keeps the old values until updateViewInfo
		// runs.
		usr.init()
	}

	// 取得したヒントのビットを立てる
	fun updateHintMask(id: Int) {
		// OR keeps hints already obtained, so getting the same hint twice leaves the mask
		// unchanged.
		usr.hintMask = ( usr.hintMask or MyData.getHintBit( id ) )
	}

	fun getCurHint() : Pair<Int,String> {
		return MyData.getHintRate( usr.hintMask )
	}

	// ここから下は行動だけを扱う各種メソッド群

	// 効果音のセットに用いる
	fun setActSnd(sid: SID = SID.NONE) {
		wk.curActSnd = sid
	}

	fun setMoveSnd(sid: SID = SID.NONE) {
		wk.curMoveSnd = sid
	}

	fun setMsg(str: String) {
		usr.strMessage = str
	}

	fun setMsg(stringid: Int) {
		setMsg( res.getString(stringid) )
	}

	fun clearMsg() {
		usr.strMessage = ""
	}

	/**
	 * Tests bit i of the wall's flag word; walls past the array end read as false, and
	 * setBit/resetBit ignore them. Example: flags 0b1010 with i = 3 gives mask 8, so the result is
	 * true.
	 */
	fun checkBit(wall:Int, i:Int):Boolean {
		if (wall >= usr.stateFlags.size) {
			return false
		}
		return ( ( usr.stateFlags[ wall ] and (1 shl i) ) != 0 )
	}

	fun setBit(wall:Int, i:Int) {
		if (wall >= usr.stateFlags.size) {
			return
		}
		usr.stateFlags[ wall ] = ( usr.stateFlags[ wall ] or (1 shl i) )
	}

	fun resetBit(wall: Int, i: Int) {
		if (wall >= usr.stateFlags.size) {
			return
		}
		// (1 shl i).inv() has only bit i clear, so every other bit stays as it was.
		usr.stateFlags[ wall ] = ( usr.stateFlags[ wall ] and (1 shl i).inv() )
	}

	// プレイヤーステータスを文字列に変換
	private fun getStatus(): String {
		val (hintRate, _) = getCurHint()
		// curWall and 3 keeps the low two bits as the strVec index; wall 37 gives 1.
		return String.format( MyData.strStatusFormat,
				hintRate, usr.eventPt, MyData.EVENT_MAX , MyData.strVec[usr.curWall and 3])
	}

	// 現在地点情報を文字列に変換
	private fun getLocation() : String {
		val curPlace = MyData.getPlaceName(usr.curWall)
		// nowSelect is an item id when strItem has that key. Otherwise it is an action id, and its
		// high byte (nowSelect / 256) picks the strAct entry; 0x300 gives index 3.
		val curAct = if (MyData.strItem.containsKey(usr.nowSelect))
						MyData.strItem[usr.nowSelect]!!
					 else
						MyData.strAct[usr.nowSelect /256]
		return String.format( MyData.strLocationFormat, curPlace, curAct)
	}

	// ここから下は各クラス毎のメソッドに対応したもの
	// ユーザのアイテム情報に関する処理群
	// 携帯アイテムから取り除く
	fun useItem(item: Int): Int {
		// Clears only the first slot holding the item and returns 0; -1 means the item was not
		// carried.
		for ( i in 0..3 ) {
			if (usr.carryItems[ i ] == item) {
				usr.carryItems[ i ] = 0;
				return 0
			}
		}
		return -1
	}

	// 携帯アイテムの空き欄にアイテムを入れる（空きが無ければtrue）
	fun getItem(item: Int): Boolean {
		for (i in 0..3) {
			if (usr.carryItems[i] == 0) {
				usr.carryItems[i] = item
				return false
			}
		}
		return true
	}

	// 選択中のアイテムを既に持っていなければ選択を「見る」に戻す
	fun resetIcon(): Boolean {
		// Values from 0x100 up are actions, which need no carried item, so they are never reset.
		if (usr.nowSelect >= 0x100) {
			return false
		}
		val cur = usr.nowSelect
		for (i in 0..3) {
			if (usr.carryItems[i] == cur) {
				return false
			}
		}
		usr.nowSelect = Act.LOOK.id
		return true
	}

	// ユーザステータス→ビューの変更（抽出したデータを画面表示に移しかえる処理）
	fun updateViewInfo() {
		// メッセージ～ステータス情報の取り込み
		vi.message	= usr.strMessage
		vi.status	= getStatus()
		vi.location	= getLocation()
		// アイテム判定とアイコン状態の変更
		for ( i1 in usr.carryItems.indices ) {
			val item = usr.carryItems[ i1 ]
			if (item != 0) {
				// 選択中のアイテムなら2、それ以外は1
				vi.strItems[ i1 ] = MyData.strItem[item]!!.substring(0,1)
				vi.btnState[ i1 +5] = if (item != usr.nowSelect) {1} else {2}
			} else {
				// アイテム保持欄が空ならば名前を空に変更しアイコン無効化
				vi.strItems[ i1 ] = MyData.strItemEmpty[i1]
				vi.btnState[ i1 +5] = 0
			}
		}
		// アクション判定とアイコン状態の変更
		for ( i1 in 0..4 ) {
			vi.btnState[ i1 ] = when {
				(usr.nowSelect shr 8) == i1+1 -> 2
				else -> 1
			}
		}
	}

	// sp_系の状態とメソッド
	var sp_show_radar = false
	var sp_weapon = 0
	var sp_x = 0
	var sp_y = 0
	var sp_event = 0
	var sp_scene = 0

	/**
	 * Rows are the 16 grid cells, indexed 4 * sp_y + sp_x. Columns 0 to 3 are read by spCheckVec,
	 * column 4 gives sp_event and column 5 gives sp_scene.
	 */
	private val tblSpace = arrayOf(
			intArrayOf(	1, 1, 0, 1, 38, 293),
			intArrayOf(	1, 0, 6, 1, 6,290),
			intArrayOf(	1, 1, 0, 5,5,291),
			intArrayOf(	1, 1, 0, 1, 37, 288),
			intArrayOf(	7, 0, 1, 1, 7,292),
			intArrayOf(	8, 1, 1, 8,8,294),
			intArrayOf(	4, 1, 0, 1, 4,289),
			intArrayOf(	3, 1, 0, 1, 3,287),
			intArrayOf(	1, 0, 1, 1, 36, 285),
			intArrayOf(	1, 0, 1, 0,0,0),
			intArrayOf(0, 0, 1, 0, 0,0),
			intArrayOf(2, 1, 1, 0,2,286),
			intArrayOf(1, 0, 1, 1, 35,284),
			intArrayOf(1, 0, 1, 0, 0,0),
			intArrayOf(1, 0, 1, 0, 0,0),
			intArrayOf(1, 1, 1, 0,34,295)
	)

	fun spUpdateInfo() {
		// 保存された座標を取り出し、その位置のイベントと場面をテーブルから取得
		val elevwall = MyData.getWall(34, Vec.VE)
		// Example: flags 39 (0b100111) give sp_x = 1 and sp_y = 2, so row 9 is used.
		this.sp_x = (usr.stateFlags[elevwall] shr 2) and 0x3
		this.sp_y = (usr.stateFlags[elevwall] shr 4) and 0x3
		this.sp_event = tblSpace[4 * this.sp_y + this.sp_x][4]
		this.sp_scene = tblSpace[4 * this.sp_y + this.sp_x][5]
		// フラグの状態に応じてイベントを無効化する
		if (this.checkBit( MyData.getWall( 37, Vec.VN), 0 )
			&& this.sp_event == 2 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (this.checkBit( MyData.getWall( 37, Vec.VN), 1 )
			&& this.sp_event == 3 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (this.checkBit( MyData.getWall( 38, Vec.VN), 0 )
			&& this.sp_event == 4 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (this.checkBit( MyData.getWall( 38, Vec.VN), 1 )
			&& this.sp_event == 5 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (this.checkBit( MyData.getWall( 38, Vec.VN), 2 )
			&& this.sp_event == 6 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (this.checkBit( MyData.getWall( 38, Vec.VN), 3 )
			&& this.sp_event == 7 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}
		if (!this.checkBit( MyData.getWall( 38, Vec.VN), 5 )
			&& this.sp_event == 8 ) {
			this.sp_event = 0
			this.sp_scene = 0
		}

		// フラグから武器を決定
		this.sp_weapon = 0
		// The when stops at the first match, so the highest set bit among bits 4 to 1 of wall 33
		// wins. Bits 2 and 4 give 0x1c5; no bits leave 0.
		when {
			this.checkBit(MyData.getWall(33, Vec.VE), 4)
			-> this.sp_weapon = 0x1c5
			this.checkBit(MyData.getWall(33, Vec.VE), 3)
			-> this.sp_weapon = 0x1c4
			this.checkBit(MyData.getWall(33, Vec.VE), 2)
			-> this.sp_weapon = 0x1c3
			this.checkBit(MyData.getWall(33, Vec.VE), 1)
			-> this.sp_weapon = 0x1c2
		}
	}

	fun spChangePos(x: Int, y: Int) {
		// 座標をユーザー側の状態フラグに書き込む（下位2ビットは保持）
		val elevwall = MyData.getWall(34, Vec.VE)
		this.sp_x = x
		this.sp_y = y
		// Keeps bits 0–1, puts x in bits 2–3 and y in bits 4–5, and clears all higher bits. Flags
		// 125 with (2, 1) become 1 | 8 | 16 = 25.
		this.usr.stateFlags[elevwall] = (this.usr.stateFlags[elevwall] and 0x00000003) or
					((this.sp_x and 0x3) shl 2) or ((this.sp_y and 0x03) shl 4)
	}

	// 上下左右のベクトルに合わせて、適切な座標変化を行う
	fun spMovePos(vec: Int) {
		// Starts from the sp_x/sp_y fields, so spUpdateInfo or spChangePos must have set them
		// first. A step that would leave the 0–3 range is dropped, but the position is still
		// written back.
		when {
			(vec == 0 && this.sp_y > 0) -> this.sp_y--
			(vec == 1 && this.sp_x < 3) -> this.sp_x++
			(vec == 2 && this.sp_y < 3) -> this.sp_y++
			(vec == 3 && this.sp_x > 0) -> this.sp_x--
		}
		// 移動先のデータはユーザ保存データに反映する
		spChangePos(this.sp_x, this.sp_y)
	}

	fun spCheckVec(vec: Int): Int {
		// vec picks column 0 to 3 of the current cell's row.
		val idx = 4 * this.sp_y + this.sp_x
		return (this.tblSpace[idx][vec])
	}

	// シングルトン実装
	companion object {
		fun initSingleton(res: Resources) {
			// Only the first call creates the instance; later calls keep it, whatever res they
			// pass.
			if ( instance == null) {
				instance = MyParam( res)
			}
		}

		private var instance: MyParam? = null

		fun getInstance(): MyParam {
			// Throws until initSingleton has run.
			return instance
					?: throw Exception("MyParam is not initialized before call!")
		}
	}

}
