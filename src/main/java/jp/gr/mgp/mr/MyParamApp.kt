/*
 * Holds animation speed, the sound switch and a bit set of endings reached, where bit n stands for
 * ending n.
 */
package jp.gr.mgp.mr

// アプリの設定とエンディング達成状況
class MyParamApp {
	var animSpeed = 1	// アニメ速度の変更
	var soundOut = true	// 音声のON/OFF用
	var achieveEnding = 0// クリアした個別エンディングを取得

	fun init() {
		animSpeed = 1
		soundOut = true
		achieveEnding = 0
	}

	fun checkAchieve( endingNo: Int): Boolean {
		// True while the ending's bit is still clear, meaning it is not yet achieved.
		return ( ( achieveEnding and (1 shl endingNo) ) == 0 )
	}

	fun setAchieve( endingNo: Int) {
		achieveEnding = (achieveEnding or ( 1 shl endingNo))
	}

	fun reloadAchieve( value: Int) {
		achieveEnding = value
	}

	fun curAchieve(): Int {
		return achieveEnding
	}
}
