/*
 * Checks MainActivity's screen and menu from a fresh start: the texts on screen, turning and
 * moving, choosing actions and items, and a new game. It also covers the hint, help, endings and
 * info dialogs, the inspiration page, and state kept across recreation.
 */
package jp.gr.mgp.mr

import android.content.DialogInterface
import android.webkit.WebView
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

class MainActivityTest : GameTest() {

    @Test
    fun startScreen() {
        start()
        assertEquals("Welcome.", text(R.id.editMessage))
        // A fresh game has no hints, no points out of 158, and faces north in room 1 with Look
        // chosen.
        assertEquals("Hint 0%, Points 0/158, Facing North", text(R.id.editStatus))
        assertEquals("Room 1: Look", text(R.id.editLocation))
        assertEquals(listOf("A", "B", "C", "D"),
            listOf(R.id.btnItemA, R.id.btnItemB, R.id.btnItemC, R.id.btnItemD).map { text(it) })
        assertEquals("MR Adventure", act.supportActionBar!!.title)
    }

    @Test
    fun adNoticeShowsOnFirstStartOnly() {
        start()
        assertEquals(str(R.string.MSG_AD), dialogText())
        // A second start in the same test, without newProcess, must show no dialog at all.
        controller.pause().stop().destroy()
        // Clears the recorded dialogs so that the count below sees only those from the second
        // start.
        ShadowDialog.reset()
        start()
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun turnLeftAndRight() {
        start()
        click(R.id.btnLeft)
        assertTrue(text(R.id.editStatus).endsWith("West"))
        // From west, two right turns face east, and curWall becomes room 1's east wall.
        click(R.id.btnRight)
        click(R.id.btnRight)
        assertTrue(text(R.id.editStatus).endsWith("East"))
        assertEquals(MyData.getWall(1, Vec.VE), prm.usr.curWall)
    }

    @Test
    fun goForward() {
        start()
        click(R.id.btnGo)
        // Go at the closed door only shows Msg_NotGo; after Open and a touch on the door, Go
        // reaches room 2 with Open still chosen.
        assertEquals(str(R.string.Msg_NotGo), text(R.id.editMessage))
        click(R.id.btnOpen)
        touch(160, 120)
        click(R.id.btnGo)
        assertEquals("Move0.", text(R.id.editMessage))
        assertEquals("Room 2: Open", text(R.id.editLocation))
    }

    @Test
    fun actionButtonsSelectTheAction() {
        start()
        click(R.id.btnPush)
        assertEquals("Room 1: Push", text(R.id.editLocation))
        // The chosen action's button takes colBtnSelect, and the others return to colBtnNormal.
        assertEquals(MyData.colBtnSelect, act.findViewById<Button>(R.id.btnPush).currentTextColor)
        assertEquals(MyData.colBtnNormal, act.findViewById<Button>(R.id.btnLook).currentTextColor)
    }

    @Test
    fun itemButtonSelectsTheCarriedItem() {
        start()
        prm.getItem(7)
        // Item 7 fills the first slot, so B is empty and clicking it leaves Look chosen.
        click(R.id.btnItemB)
        assertEquals("Room 1: Look", text(R.id.editLocation))
        assertEquals("W", text(R.id.btnItemA))
        click(R.id.btnItemA)
        assertEquals("Room 1: Wrapping Cloth", text(R.id.editLocation))
    }

    @Test
    fun newGameAsksFirst() {
        start()
        click(R.id.btnLeft)
        menu(R.id.id_menu_new)
        assertEquals(str(R.string.MSG_ASKNEWGAME), dialogText())
        // No keeps the west wall; Yes resets to INIT_WALL facing north.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(MyData.getWall(1, Vec.VW), prm.usr.curWall)
        menu(R.id.id_menu_new)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(MyData.INIT_WALL, prm.usr.curWall)
        assertTrue(text(R.id.editStatus).endsWith("North"))
    }

    @Test
    fun hintShowsTheCurrentHint() {
        start()
        menu(R.id.id_menu_hint)
        assertEquals("Hint0.", dialogText())
        // After hint id 10 is marked as taken, the dialog shows its text.
        prm.updateHintMask(10)
        menu(R.id.id_menu_hint)
        assertEquals("Hint10.", dialogText())
    }

    @Test
    fun helpOpensTheHelpPage() {
        start()
        menu(R.id.id_menu_help)
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, intent.component!!.className)
        val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        // The default locale loads help.html; the Japan locale loads help-ja.html.
        assertEquals("file:///android_asset/help.html",
            shadowOf(story.findViewById<WebView>(R.id.IDTXT_STORY)).lastLoadedUrl)
        val locale = Locale.getDefault()
        // The default locale is process-wide, so it is put back in finally.
        Locale.setDefault(Locale.JAPAN)
        try {
            val storyJa = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
            assertEquals("file:///android_asset/help-ja.html",
                shadowOf(storyJa.findViewById<WebView>(R.id.IDTXT_STORY)).lastLoadedUrl)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun achievedEndingsListsTheTen() {
        start()
        prm.ap.setAchieve(2)
        menu(R.id.id_menu_achieve)
        // Ten lines, one per ending: ☐ not achieved, ☑ achieved.
        val lines = dialogText().trimEnd().lines()
        assertEquals(10, lines.size)
        assertEquals("\u2610 Ending 1", lines[0])
        assertEquals("\u2611 Ending 2", lines[1])
    }

    @Test
    fun infoShowsTheVersion() {
        start()
        menu(R.id.id_menu_info)
        assertEquals("Ver. 2.2\n" + str(R.string.Info_Msg), dialogText())
    }

    @Test
    fun inspirationOpensOnlyWhenComplete() {
        start()
        menu(R.id.id_menu_inspiration)
        assertEquals(str(R.string.Msg_Inspiration), dialogText())
        // 158 is the full score shown in the status; with it, the menu opens InspirationActivity
        // instead of the message.
        prm.usr.eventPt = 158
        menu(R.id.id_menu_inspiration)
        assertEquals(InspirationActivity::class.java.name,
            shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun stateSurvivesRecreation() {
        start()
        click(R.id.btnLeft)
        prm.getItem(7)
        prm.setMsg("kept")
        // recreate destroys and rebuilds the activity; the wall, carried item, message and item
        // button must be shown again from MyParam.
        controller.recreate()
        idle()
        assertEquals(MyData.getWall(1, Vec.VW), prm.usr.curWall)
        assertEquals(7, prm.usr.carryItems[0])
        assertEquals("kept", text(R.id.editMessage))
        assertEquals("W", text(R.id.btnItemA))
    }
}
