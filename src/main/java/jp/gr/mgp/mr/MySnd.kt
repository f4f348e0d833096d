/*
 * Loads one SoundPool sample per SID that has a raw resource and plays it on request unless sound
 * is switched off.
 */
package jp.gr.mgp.mr

import android.content.Context
import android.media.SoundPool

// 効果音: loadSound で SID ごとの R.raw を読み込み、play で鳴らす
class MySnd(private val context: Context) {
	private var pool: SoundPool? = null
	private val soundIds = HashMap<SID, Int>()
	private var enable = true

	fun loadSound() {
		val sp = SoundPool.Builder().setMaxStreams(4).build()
		for (sid in SID.values()) {
			// A SID whose res is 0 gets no entry, so play returns at once for it.
			if (sid.res != 0) soundIds[sid] = sp.load(context, sid.res, 1)
		}
		pool = sp
	}

	fun setEnable(flag: Boolean) {
		enable = flag
	}

	// 読み込み前、音なし(SID.NONE)、OFF設定のときは何もしない
	fun play(sid: SID) {
		val id = soundIds[sid] ?: return
		// Plays at full volume on both sides, priority 0, no loop and normal rate; at most four
		// streams sound together.
		if (enable) pool?.play(id, 1f, 1f, 0, 0, 1f)
	}
}
