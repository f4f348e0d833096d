/*
 * Loads one coloured box per scene number from a raw text resource and fills that box on a canvas
 * when the scene is drawn. loadImage must run before drawScene, or every scene is treated as
 * having no picture.
 */
package jp.gr.mgp.mr

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

// 場面ごとの絵: R.raw.mr_room2d の1行が1場面（場面番号 色ARGB 左 上 右 下、320x192）
object MyScene {
    private class Scene(val color: Int, val rect: Rect)

    private val scenes = HashMap<Int, Scene>()

    fun loadImage(res: Resources) {
        res.openRawResource(MyData.room_data_file).bufferedReader().useLines { lines ->
            for (line in lines) {
                // Blank lines and lines starting with # are skipped; a repeated scene number
                // replaces the earlier box.
                if (line.isBlank() || line.startsWith("#")) continue
                val v = line.trim().split(Regex("\\s+"))
                // The colour is parsed as hex into a Long first so values with the top bit set fit
                // before narrowing to Int. Right and bottom get +1 because Rect's right and bottom
                // are exclusive, e.g. a file box 69 39 214 156 becomes Rect(69, 39, 215, 157).
                scenes[v[0].toInt()] = Scene(v[1].toLong(16).toInt(),
                    Rect(v[2].toInt(), v[3].toInt(), v[4].toInt() + 1, v[5].toInt() + 1))
            }
        }
    }

    // 絵の無い場面は何も描かない
    fun drawScene(canvas: Canvas, scene: Int, paint: Paint) {
        val s = scenes[scene] ?: return
        paint.style = Paint.Style.FILL
        paint.color = s.color
        canvas.drawRect(s.rect, paint)
    }
}
