/*
 * Shows the game picture as a 320x192 canvas scaled to the view's width. startDraw copies
 * usr.drawScenes into shown and reveals the layers one per tick by posting step on the main
 * looper, telling MainActivity through cbUpdateBusy when a reveal starts and ends. Touches are
 * mapped back to picture coordinates and looked up with MyObjectMan; a hit is stored in
 * myPrm.wk.curObj, framed, and then cbEventDone runs. Once the game has ended, four text lines
 * replace the picture. init must be called before any drawing or touch, since wnd and myPrm are
 * lateinit.
 */
package jp.gr.mgp.mr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import android.widget.Toast
import androidx.preference.PreferenceManager

// ゲーム画面（320x192を表示幅に拡大）: 場面の描画、物体のタッチ、エンディング表示
class MySurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs) {
    private lateinit var wnd: MainActivity
    private lateinit var myPrm: MyParam

    private val paint = Paint()
    private val drawHandler = Handler(Looper.getMainLooper())
    /**
     * The first 0 entry ends the layer list (see sceneCount).
     */
    private val shown = IntArray(MyData.MAX_DRAW_SCENE)	// 描画中の場面
    /**
     * onDraw paints shown[0] up to but not including drawCount.
     */
    private var drawCount = 0	// 描き終えた層の数
    private var selRect: Rect? = null	// 選択中の物体の枠
    private var endTexts: List<String>? = null	// エンディングの文

    // 一層ずつ描き足す
    private val step = object : Runnable {
        // Each run reveals one more layer and reposts itself after ANIM_WAIT[animSpeed] ms until
        // every layer shows, then clears the busy state.
        override fun run() {
            drawCount++
            invalidate()
            if (drawCount < sceneCount()) {
                drawHandler.postDelayed(this, MyData.ANIM_WAIT[myPrm.ap.animSpeed].toLong())
            } else {
                wnd.cbUpdateBusy(false)
            }
        }
    }

    fun init(act: MainActivity) {
        wnd = act
        myPrm = MyParam.getInstance()
        // SurfaceViewは既定でonDrawを呼ばない
        setWillNotDraw(false)
    }

    // full: 背景から描き直す、それ以外は前回と変わった層から
    fun startDraw(full: Boolean) {
        // Cancels any reveal still in progress so that two step chains never run at once.
        drawHandler.removeCallbacks(step)
        val scenes = myPrm.usr.drawScenes
        var from = 0
        if (!full) {
            // Skips leading layers that match what is already shown, e.g. shown [1, 352, 0] and
            // new [1, 5, 0] start at 1, so only layer 5 is revealed.
            while (from < shown.size && shown[from] == scenes[from]) from++
        }
        scenes.copyInto(shown)
        drawCount = from
        // The ending check runs before invalidate so that an ending's text appears in this same
        // frame.
        checkEnding()
        invalidate()
        // If there is nothing new to reveal, the method returns without setting busy.
        if (drawCount >= sceneCount()) return
        wnd.cbUpdateBusy(true)
        // A negative ANIM_WAIT entry means no animation: all layers show at once and busy is
        // cleared straight away.
        if (MyData.ANIM_WAIT[myPrm.ap.animSpeed] < 0) {
            drawCount = sceneCount()
            wnd.cbUpdateBusy(false)
        } else {
            // The first layer appears on a later looper turn, after busy has been set above.
            drawHandler.post(step)
        }
    }

    fun setSelectRect(obj: MyObject?) {
        // The object's end coordinates are inclusive, hence +1 for Rect; null clears the frame.
        selRect = obj?.let { Rect(it.sx, it.sy, it.ex + 1, it.ey + 1) }
        invalidate()
    }

    fun clearSelect() {
        setSelectRect(null)
    }

    private fun sceneCount(): Int {
        // With [1, 352, 0, …], n is 2; with no 0 at all, every entry counts.
        val n = shown.indexOf(0)
        return if (n < 0) shown.size else n
    }

    // エンディングに達していれば文を用意し、達成を記録する
    private fun checkEnding() {
        val end = myPrm.usr.gameEnd
        if (end <= 0) {
            endTexts = null
            return
        }
        // Looks up strings by name, e.g. end 3 gives MsgEnd3_1 to MsgEnd3_4.
        endTexts = (1..4).map {
            resources.getString(resources.getIdentifier("MsgEnd${end}_$it", "string", wnd.packageName))
        }
        // checkAchieve は未達成のとき true: 新しいエンディングだけを記録する
        if (myPrm.ap.checkAchieve(end)) {
            Toast.makeText(wnd, R.string.AchieveNewEnd, Toast.LENGTH_SHORT).show()
            myPrm.ap.setAchieve(end)
            // Stores the whole achieved set as the text of curAchieve(); with only ending 3 set,
            // the tests expect "8".
            PreferenceManager.getDefaultSharedPreferences(wnd).edit()
                .putString(MyData.prefKeyAchieveEnd, myPrm.ap.curAchieve().toString())
                .apply()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // Height keeps the picture's 320:192 ratio, e.g. width 1080 gives 648.
        setMeasuredDimension(w, w * 192 / 320)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN selects, but every event is consumed by returning true.
        if (event.action != MotionEvent.ACTION_DOWN) return true
        val scale = width / 320f
        // Converts view pixels back to picture coordinates, e.g. at width 960 (scale 3) a touch at
        // x 480 becomes x 160.
        val obj = MyObjectMan.getObject(myPrm.usr.drawScenes,
            (event.x / scale).toInt(), (event.y / scale).toInt())
        // 何も無い所のタッチは無視
        if (obj != null) {
            myPrm.wk.curObj = obj
            setSelectRect(obj)
            wnd.cbEventDone()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Uses one scale on both axes, which matches the height that onMeasure set.
        canvas.scale(width / 320f, width / 320f)
        paint.style = Paint.Style.FILL
        paint.color = MyData.colBg
        canvas.drawRect(0f, 0f, 320f, 192f, paint)
        val texts = endTexts
        // While ending texts are set, they replace the layers, the radar and the selection frame.
        if (texts != null) {
            paint.color = MyData.colFg
            paint.textSize = 14f
            // Lines start at y 56, 28 apart: 56, 84, 112, 140.
            texts.forEachIndexed { i, s -> canvas.drawText(s, 16f, 56f + i * 28f, paint) }
        } else {
            for (i in 0 until drawCount) MyScene.drawScene(canvas, shown[i], paint)
            if (myPrm.sp_show_radar) drawRadar(canvas)
            // The frame is drawn after the layers so that it stays on top.
            selRect?.let {
                paint.style = Paint.Style.STROKE
                paint.color = MyData.colSel
                canvas.drawRect(it, paint)
            }
        }
        canvas.restore()
    }

    // 4x4のレーダーと自機の位置
    private fun drawRadar(canvas: Canvas) {
        paint.color = MyData.colRadar
        paint.style = Paint.Style.STROKE
        // Five lines each way, 10 apart from 8 to 48, make a 4x4 grid.
        for (i in 0..4) {
            canvas.drawLine(8f, 8f + i * 10, 48f, 8f + i * 10, paint)
            canvas.drawLine(8f + i * 10, 8f, 8f + i * 10, 48f, paint)
        }
        paint.style = Paint.Style.FILL
        // sp_x and sp_y pick the cell, e.g. (2, 1) fills x 28..38 and y 18..28.
        val x = 8f + myPrm.sp_x * 10
        val y = 8f + myPrm.sp_y * 10
        canvas.drawRect(x, y, x + 10, y + 10, paint)
    }
}
