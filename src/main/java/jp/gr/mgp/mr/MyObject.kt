package jp.gr.mgp.mr

// タッチで調べられる壁や物体の位置、大きさ、種類などの情報を保持

data class MyObject(var scene:Int,	// 描画される場面: 壁ID(draw_scene)と対応
					var sx:Int,		// ヒットボックス左上点X座標
					var sy:Int,		// ヒットボックス左上点Y座標
					var ex:Int,		// ヒットボックス右下点X座標
					var ey:Int,		// ヒットボックス右下点Y座標
					var nameid:Int,	// 物体ID(描画内容と対応)
					var num:Int)
