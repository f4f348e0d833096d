package jp.gr.mgp.mr

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app in Robolectric and prints its first screen (README: the start command).
 * Not a test: surefire runs it only when named with -Dtest=Launcher.
 */
class Launcher : GameTest() {
    /**
     * Marked as a test only so the runner can start it. It asserts nothing.
     */
    @Test
    fun run() {
        start()
        println("title:    " + act.supportActionBar?.title)
        println("status:   " + text(R.id.editStatus))
        println("location: " + text(R.id.editLocation))
        println("message:  " + text(R.id.editMessage))
        println("items:    " + listOf(R.id.btnItemA, R.id.btnItemB, R.id.btnItemC, R.id.btnItemD).map { text(it) })
        println("scenes:   " + prm.usr.drawScenes.toList())
        // The latest dialog may be null or already dismissed, so only one that is showing is
        // printed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        if (dialog != null && dialog.isShowing) {
            // alertTitle is AppCompat's title view id, because this is the androidx AlertDialog.
            println("dialog:   " + dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text +
                ": " + dialog.findViewById<TextView>(android.R.id.message)?.text)
        }
    }
}
