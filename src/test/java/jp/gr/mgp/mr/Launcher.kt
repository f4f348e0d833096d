package jp.gr.mgp.mr

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app in Robolectric and prints its first screen (README: the start command).
 * Not a test: surefire runs it only when named with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fun text(id: Int) = act.findViewById<TextView>(id).text
        println("title:    " + act.supportActionBar?.title)
        println("status:   " + text(R.id.editStatus))
        println("location: " + text(R.id.editLocation))
        println("message:  " + text(R.id.editMessage))
        println("items:    " + listOf(R.id.btnItemA, R.id.btnItemB, R.id.btnItemC, R.id.btnItemD).map { text(it) })
        println("scenes:   " + MyParam.getInstance().usr.drawScenes.toList())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        if (dialog != null && dialog.isShowing) {
            println("dialog:   " + dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text +
                ": " + dialog.findViewById<TextView>(android.R.id.message)?.text)
        }
    }
}
