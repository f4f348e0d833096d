package jp.gr.mgp.mr

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun start() {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println(act.findViewById<TextView>(R.id.editStatus).text)
        println(act.findViewById<TextView>(R.id.editLocation).text)
        println(act.findViewById<TextView>(R.id.editMessage).text)
        assertEquals("Welcome.", act.findViewById<TextView>(R.id.editMessage).text.toString())
    }
}
