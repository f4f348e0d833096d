/*
 * Checks the save and load slot dialogs. A save fills an empty slot, whose summary then ends with
 * hint, points and room. A load restores the wall, item and message. A load after a fresh start
 * brings back what the loaded wall needs. Loading an empty slot gives LoadFail.
 */
package jp.gr.mgp.mr

import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SaveLoadTest : GameTest() {

    private fun pickSlot(idx: Int) {
        val list = dialog().listView
        // Clicking a view taken from the adapter fires the dialog's item listener, which passes
        // idx to MySelector's callback.
        list.performItemClick(list.adapter.getView(idx, null, list), idx, idx.toLong())
        idle()
    }

    /**
     * Reads the strings that MySelector built for each slot.
     */
    private fun slotText(idx: Int) = dialog().listView.adapter.getItem(idx).toString()

    private fun saveAfterPlaying() {
        start()
        click(R.id.btnLeft)
        click(R.id.btnOpen)
        prm.getItem(7)
        prm.setMsg("before save")
        menu(R.id.id_menu_save)
        assertEquals(str(R.string.SaveEmpty), slotText(1))
        pickSlot(1)
        assertEquals(str(R.string.SaveDone), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveToASlot() {
        saveAfterPlaying()
        menu(R.id.id_menu_save)
        assertTrue(slotText(1), slotText(1).endsWith(", Hint 0%, Points 0/158, Room 1"))
        assertEquals(str(R.string.SaveEmpty), slotText(0))
    }

    @Test
    fun loadFromASlot() {
        saveAfterPlaying()
        menu(R.id.id_menu_new)
        answer(DialogInterface.BUTTON_POSITIVE)
        // The new game has emptied the first carry slot, so the 7 seen below can only come from
        // the load.
        assertEquals(0, prm.usr.carryItems[0])

        menu(R.id.id_menu_load)
        pickSlot(1)
        assertEquals(str(R.string.LoadDone), ShadowToast.getTextOfLatestToast())
        assertEquals(MyData.getWall(1, Vec.VW), prm.usr.curWall)
        assertEquals(7, prm.usr.carryItems[0])
        assertEquals("before save", text(R.id.editMessage))
        assertEquals("W", text(R.id.btnItemA))
    }

    @Test
    fun loadingInANewRunSetsUpTheLoadedWall() {
        start()
        // at the space ship's controls (room 34, north) with a weapon fitted
        prm.usr.curWall = MyData.getWall(34, Vec.VN)
        prm.setBit(MyData.getWall(33, Vec.VE), 4)
        controller.recreate()
        idle()
        menu(R.id.id_menu_save)
        pickSlot(0)
        // the app starts again and loads the slot: firing uses the loaded weapon
        controller.pause().stop().destroy()
        // Clears MyParam as on a new launch, so the weapon flag can only come back from the save
        // file.
        newProcess()
        start()
        menu(R.id.id_menu_load)
        pickSlot(0)
        click(R.id.btnPush)
        // Push at (230, 180) gives Msg317 only if the weapon bit came back with the load.
        touch(230, 180)
        assertEquals(str(R.string.Msg317), text(R.id.editMessage))
    }

    @Test
    fun loadingAnEmptySlotChangesNothing() {
        start()
        click(R.id.btnLeft)
        menu(R.id.id_menu_load)
        // No file was written for slot 4 here, so the load reports LoadFail and the wall stays
        // west.
        pickSlot(4)
        assertEquals(str(R.string.LoadFail), ShadowToast.getTextOfLatestToast())
        assertEquals(MyData.getWall(1, Vec.VW), prm.usr.curWall)
    }
}
