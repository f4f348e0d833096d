/*
 * Each test clears the MyParam singleton, then drives MainActivity through its views, menu,
 * dialogs and touches. The main looper is advanced after each step so that posted work such as the
 * layer reveal finishes. Helpers read back view texts, the latest dialog and the rectangles
 * recorded on a drawn canvas.
 */
package jp.gr.mgp.mr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import java.time.Duration

/** Starts MainActivity and plays it as the player does: buttons, menu, dialogs, touches. */
@RunWith(RobolectricTestRunner::class)
abstract class GameTest {
    lateinit var controller: ActivityController<MainActivity>
    val act: MainActivity get() = controller.get()
    val prm: MyParam get() = MyParam.getInstance()

    // The game state is a process-wide singleton; each test starts a new process's worth of it.
    @Before
    fun newProcess() {
        // Sets the private static instance field to null by reflection, so that state left by an
        // earlier test is dropped.
        MyParam::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun start(): MainActivity {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return act
    }

    /**
     * Advances the paused main-looper clock by two seconds, running every task due, including
     * step's postDelayed reveals.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun click(id: Int) {
        act.findViewById<View>(id).performClick()
        idle()
    }

    fun menu(id: Int) {
        shadowOf(act).clickMenuItem(id)
        idle()
    }

    fun text(id: Int) = act.findViewById<TextView>(id).text.toString()

    fun str(id: Int) = act.getString(id)

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The !! fails the test when the latest dialog has no message view, as with a list dialog.
     */
    fun dialogText() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun answer(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    /** A touch at (x, y) of the 320x192 picture. */
    fun touch(x: Int, y: Int) {
        val view = act.findViewById<MySurfaceView>(R.id.sfView)
        val scale = view.width / 320f
        // Aims at the centre of the picture pixel so that onTouchEvent's truncation gives x back,
        // e.g. scale 3 and x 160 give 481.5, then 160.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x + 0.5f) * scale, (y + 0.5f) * scale, 0))
        idle()
    }

    /** What the picture draws, as Robolectric's canvas records it. */
    fun drawPicture(): ShadowLegacyCanvas {
        val canvas = Canvas(Bitmap.createBitmap(320, 192, Bitmap.Config.ARGB_8888))
        act.findViewById<MySurfaceView>(R.id.sfView).draw(canvas)
        return Shadow.extract(canvas)
    }

    /**
     * Each rectangle is given as [left, top, right, bottom] in draw order, so tests can search
     * with plain list equality.
     */
    fun drawnRects(): List<List<Float>> = drawPicture().let { c ->
        (0 until c.rectPaintHistoryCount).map { c.getDrawnRect(it).let { r -> listOf(r.left, r.top, r.right, r.bottom) } }
    }
}
