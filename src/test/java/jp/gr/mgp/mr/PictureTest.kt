/*
 * Checks the picture: the first wall's layers and boxes, the busy indicator during a reveal,
 * touches on an object and on empty space, and the ending text with its toast and saved
 * achievement.
 */
package jp.gr.mgp.mr

import android.view.View
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PictureTest : GameTest() {

    @Test
    fun firstWallIsDrawn() {
        start()
        // Room 1's first wall shows layers 1 and 352, and the 0 after them ends the list.
        assertEquals(listOf(1, 352, 0), prm.usr.drawScenes.take(3))
        // scene 1's box (the hut) and scene 352's (the sign), over the background
        val rects = drawnRects()
        assertTrue(rects.toString(), listOf(69f, 39f, 215f, 157f) in rects)
        assertTrue(rects.toString(), listOf(245f, 97f, 295f, 181f) in rects)
    }

    @Test
    fun turningRedrawsStepByStep() {
        start()
        // Without idle, the reveal has only been posted, so cbUpdateBusy(true) has shown
        // prgDrawing; idle runs every step and hides it.
        act.findViewById<View>(R.id.btnLeft).performClick()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.prgDrawing).visibility)
        idle()
        assertEquals(View.GONE, act.findViewById<View>(R.id.prgDrawing).visibility)
        assertEquals(7, prm.usr.curWall)
    }

    @Test
    fun touchOnObjectRunsItsEvent() {
        start()
        touch(160, 120)
        assertEquals("This is Door.", text(R.id.editMessage))
        click(R.id.btnOpen)
        touch(160, 120)
        // Opening the door adds layer 2, the opened entrance.
        assertEquals("Msg01.", text(R.id.editMessage))
        assertTrue(prm.usr.drawScenes.contains(2))
        // the touched object is framed in colSel
        assertTrue(drawnRects().contains(listOf(148f, 102f, 186f, 154f)))
    }

    @Test
    fun touchOnNothingChangesNothing() {
        start()
        // (5, 5) hits no object, so curObj stays null and the welcome message stays.
        touch(5, 5)
        assertEquals(str(R.string.Msg_Welcome), text(R.id.editMessage))
        assertNull(prm.wk.curObj)
    }

    @Test
    fun endingIsShownAndRecorded() {
        start()
        // at the south wall of room 26 with its way open, going on without the needed flag ends the game
        prm.usr.curWall = MyData.getWall(26, Vec.VS)
        prm.setBit(prm.usr.curWall, 1)
        click(R.id.btnGo)
        assertEquals(3, prm.usr.gameEnd)
        val canvas = drawPicture()
        // The first drawn text is the ending's first line, because the ending replaces the
        // picture.
        assertEquals("MsgEnd3_1.", canvas.getDrawnTextEvent(0).text)
        assertEquals(str(R.string.AchieveNewEnd), ShadowToast.getTextOfLatestToast())
        assertEquals("8", PreferenceManager.getDefaultSharedPreferences(act).getString("achieveEnd", ""))

        // pause and resume run onResume again, and the endings list must still mark ending 3.
        controller.pause().resume()
        menu(R.id.id_menu_achieve)
        assertTrue(dialogText().contains("\u2611 Ending 3\n"))
    }
}
