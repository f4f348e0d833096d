package jp.gr.mgp.mr

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the jobs rest on, on the state of a started game. */
class RulesTest : GameTest() {

    @Test
    fun saveFileKeepsTheUserState() {
        start()
        prm.usr.stateFlags[4] = 5
        prm.usr.carryItems[2] = 9
        prm.usr.curWall = 13
        prm.usr.strMessage = "msg"
        val back = SaveMgr.fromJson(prm.getJsonFromUser())
        assertArrayEquals(prm.usr.stateFlags, back.stateFlags)
        assertArrayEquals(prm.usr.carryItems, back.carryItems)
        assertEquals(13, back.curWall)
        assertEquals("msg", back.strMessage)
        // An unknown key must make loading fail rather than be ignored.
        val unknownKey = prm.getJsonFromUser().replace("{", "{\"extra\":1,")
        assertTrue(runCatching { SaveMgr.fromJson(unknownKey) }.isFailure)
    }

    @Test
    fun touchPicksTheTopmostLayer() {
        start()
        val scenes = intArrayOf(1, 2, 0, 0, 0, 0, 0, 0, 0, 0)
        // the opened entrance (scene 2) lies over the door of scene 1
        assertEquals(2 * 128, MyObjectMan.getObject(scenes, 160, 120)!!.num)
        assertEquals(128, MyObjectMan.getObject(intArrayOf(1, 0, 0, 0, 0, 0, 0, 0, 0, 0), 160, 120)!!.num)
        // Point 5,5 lies on no object of scenes 1 or 2.
        assertNull(MyObjectMan.getObject(scenes, 5, 5))
        // a box given with its corners reversed still takes touches (scene 33's tree: x 122..0)
        assertEquals(33 * 128 + 1, MyObjectMan.getObject(intArrayOf(33, 0, 0, 0, 0, 0, 0, 0, 0, 0), 10, 20)!!.num)
        // an object inside a bigger one of its scene takes its own touches: hollow, counter table, sword stand, pillar
        for ((obj, x, y) in listOf(Triple(53 * 128 + 1, 156, 165), Triple(68 * 128 + 1, 70, 160),
                Triple(142 * 128 + 1, 160, 115), Triple(186 * 128 + 2, 140, 40)))
            assertEquals(obj, MyObjectMan.getObject(intArrayOf(obj / 128, 0, 0, 0, 0, 0, 0, 0, 0, 0), x, y)!!.num)
    }

    @Test
    fun carrySlotsHoldFourItems() {
        start()
        // getItem returns false while a slot is free, and true when all four are full.
        for (item in 1..4) assertFalse(prm.getItem(item))
        assertTrue(prm.getItem(5))
        assertArrayEquals(intArrayOf(1, 2, 3, 4), prm.usr.carryItems)
        // useItem returns the freed slot's index, or -1 when the item is not carried.
        assertEquals(0, prm.useItem(3))
        assertEquals(-1, prm.useItem(3))
        // The freed slot 2 is refilled in place, and the other items keep their slots.
        assertFalse(prm.getItem(5))
        assertArrayEquals(intArrayOf(1, 2, 5, 4), prm.usr.carryItems)
    }

    @Test
    fun itemShelfGetsPutsAndSwaps() {
        start()
        // The shelf is set up directly, with scene 19 as the only layer.
        prm.usr.curWall = 0
        prm.usr.drawScenes[0] = 19
        prm.usr.stockItems[0] = 7
        // get from shelf slot 0
        click(R.id.btnGet)
        touch(50, 110)
        assertEquals("You got the Wrapping Cloth.", text(R.id.editMessage))
        assertEquals(7, prm.usr.carryItems[0])
        assertEquals(0, prm.usr.stockItems[0])
        // put it into slot 1, then swap another item for it
        click(R.id.btnItemA)
        touch(80, 110)
        assertEquals(7, prm.usr.stockItems[1])
        prm.getItem(9)
        click(R.id.btnItemA)
        touch(80, 110)
        assertEquals(9, prm.usr.stockItems[1])
        assertEquals(7, prm.usr.carryItems[0])
        assertEquals("You put the Philosophers Stone and took the Wrapping Cloth.", text(R.id.editMessage))
    }

    @Test
    fun hintRateCountsTheHintsInOrder() {
        start()
        assertEquals(Pair(0, "Hint0."), MyData.getHintRate(0))
        // Three hints in order count, and 0b101 counts only bit 0.
        assertEquals(Pair(6, "Hint30."), MyData.getHintRate(0b111))
        // a gap stops the count
        assertEquals(Pair(2, "Hint10."), MyData.getHintRate(0b101))
        // every hint taken (bits 0 to 29) gives the last one
        assertEquals(Pair(100, "HintEnd."), MyData.getHintRate((1 shl 30) - 1))
        // an id that no hint entry has sets no bit
        prm.updateHintMask(999)
        assertEquals(0, prm.usr.hintMask)
    }

    @Test
    fun pointsCountOnceAnEvent() {
        start()
        val draw = MyDraw(prm)
        // Setting the same event twice still adds only one point.
        draw.setBitEE(20, 3)
        draw.setBitEE(20, 3)
        assertEquals(1, prm.usr.eventPt)
    }
}
