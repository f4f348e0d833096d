/*
 * Holds one player's progress: per-wall flag words, item slots, current wall and selection, event
 * points, hint bits and the top message. init must run before the lateinit arrays are read; it
 * gives fresh arrays sized from MyData constants.
 */
package jp.gr.mgp.mr

// ユーザーの操作進行やその結果に関する状況を保持する変数群
class MyParamUser {
	lateinit var stateFlags: IntArray	// 画面状態
	lateinit var stockItems: IntArray
	lateinit var carryItems: IntArray	// 携帯可能アイテム
	lateinit var drawScenes: IntArray	// 描画予定壁
	var curWall = 0		// 現在地点：マップ指定用
	var gameEnd = 0		// ゲーム終了フラグ
	var nowSelect = 0	// アイコンの選択状況
	var eventPt = 0		// イベント進行ポイント
	var hintMask = 0 	// 取得済みヒントのビット
	var strMessage = ""	// UI画面の最上部のメッセージ

	// 全状態を初期化
	fun init() {
		stateFlags = IntArray(MyData.WALL_NUM)
		stockItems = IntArray(MyData.STOCK_ITEM)
		carryItems = IntArray(MyData.CARRY_ITEM)
		drawScenes = IntArray(MyData.MAX_DRAW_SCENE)
		curWall = MyData.INIT_WALL
		gameEnd = 0
		nowSelect = Act.LOOK.id
		eventPt = 0
		hintMask = 0
		strMessage = MyData.strWelcome
	}

	fun toSummary(dateStr:String): String {
		// Formats a one-line summary from the given date text, the hint rate, event points against
		// EVENT_MAX, and the current place name.
		val curPlace = MyData.getPlaceName(curWall)
		val (hintRate, _) = MyData.getHintRate( this.hintMask )

		return String.format( MyData.strSummaryFormat,
				dateStr,
				hintRate, eventPt, MyData.EVENT_MAX , curPlace)
	}


}
