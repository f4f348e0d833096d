/*
 * Applies the player's current selection, either an action id from Act or an item id, to the
 * current object and turns it into game effects, a message and a sound. handleEvent first checks
 * whether the object number falls in one of the eight-slot stock ranges listed in
 * MyData.ITEM_SCENE. LOOK is answered at once, stock slots get pick-up, place and swap logic on
 * myPrm.usr.stockItems, and every other object goes through one large when keyed on its number.
 * Each case reads and writes per-wall bit flags through the thin MyDraw wrappers, gives or takes
 * items through myPrm, and raises a local flag. The message is cleared first, and when no case
 * raised the flag the no-effect text is shown.
 */
package jp.gr.mgp.mr

import android.content.res.Resources
import java.util.Random

/**
 * Needs Resources for message text, MyParam for player state, inventory, messages and sounds, and
 * MyDraw for wall bits, redraws and endings. The wrapper methods below only forward to MyDraw, so
 * the event table can call getWall, setBit and the others without naming myDraw.
 */
class MyEvent(val res: Resources,  val myPrm: MyParam,  val myDraw: MyDraw) {

    /**
     * Holds the most recent rnd.nextInt(3) roll from the three push cases on room 30's east wall
     * (0x7980, 0x7a00, 0x7a80). Only a roll of 0 takes the lucky branch, so each of those first
     * pushes succeeds about one time in three.
     */
    var rd = 0
    // Shared message strings
    val NOTGET_STR: String = res.getString(R.string.MSG_NOTGET)
    /**
     * Used as a String.format pattern with one argument: the stocked item's name in the LOOK stock
     * branch, or the object's own name resource in the LOOK named-object branch. NOTGET_STR above
     * is the text shown whenever getItem returns true, in the stock GET path and in every GET case
     * that calls getItem.
     */
    val THISIS_STR: String = res.getString(R.string.MSG_THISIS)
    /**
     * Shown by LOOK on a stock slot whose stockItems entry is 0, the value that marks an empty
     * slot in every stock path of handleEvent.
     */
    val NOITEM_STR: String = res.getString(R.string.MSG_NOITEM)
    /**
     * Set only at the very end of handleEvent when no case set f. The LOOK path and the stock-slot
     * path both return before that check, so they never show this text.
     */
    val NOEFFECT_STR: String = res.getString(R.string.MSG_NOEFFECT)

    /**
     * One Random instance kept for the life of this MyEvent and shared by the three push cases on
     * room 30's east wall. The rolls all come from this single generator instead of a new one per
     * event.
     */
    val rnd = Random()
    
    /**
     * Resolves a room number and a Vec facing to the wall id that setBit, setBitEE, resetBit,
     * checkBit and drawInitWall take. Every case in handleEvent goes through here instead of
     * holding wall ids itself, so the room-and-facing pairs in the table are the only wall
     * addresses this code uses.
     */
    fun getWall(room: Int, vec: Vec): Int {
        return myDraw.getWall(room, vec)
    }

    /**
     * Sets bit i on the given wall through MyDraw. Many GET cases call it after a successful
     * getItem so that a later checkBit, or the redraw, can see that the step is done.
     */
    fun setBit(wall: Int, i: Int) {
        myDraw.setBit(wall, i)
    }

    /**
     * Forwards to MyDraw.setBitEE with the same wall id and bit index as setBit. The event table
     * picks setBit or setBitEE per case, and several cases call both on the same wall in one step,
     * for example 0xc880 on room 45's west wall.
     */
    fun setBitEE(wall: Int, i: Int) {
        myDraw.setBitEE(wall, i)
    }

    /**
     * Clears bit i on the given wall through MyDraw. Toggles such as 0xd80, 0xa300 and 0xa301, and
     * the landing branches of 0x8d01, rely on it to undo a bit set earlier.
     */
    fun resetBit(wall: Int, i: Int) {
        myDraw.resetBit(wall, i)
    }

    /**
     * Reads bit i of the given wall through MyDraw. Cases use it both as once-only guards (skip if
     * already set) and as step counters that walk bits 0, 1, 2 in order.
     */
    fun checkBit(wall: Int, i: Int): Boolean {
        return myDraw.checkBit(wall, i)
    }

    /**
     * Forwards a scene number to MyDraw.drawScene.
     */
    fun drawScene(sceneNum: Int) {
        myDraw.drawScene(sceneNum)
    }

    /**
     * Redraws the given wall through MyDraw. Most cases call it right after changing a bit on the
     * wall the player is facing, and the warp cases call it after assigning a new curWall so the
     * new view is shown.
     */
    fun drawInitWall(wall: Int) {
        myDraw.drawInitWall(wall)
    }

    /**
     * Hands an ending number to MyDraw.gotoEnd. Cases that call it set a sound but no message of
     * their own, for example 0x2f80 with ending 1 and 0x5001 with ending 2.
     */
    fun gotoEnd(endNo: Int) {
        myDraw.gotoEnd(endNo)
    }

    /**
     * Runs once per player command. nowSelect comes from myPrm.usr and is compared both with Act
     * ids and with plain item ids such as 25 or 93, so the same field carries either kind of
     * selection. The method chooses at most one branch, updates inventory and wall bits, and
     * leaves a message and sound in myPrm for the caller to show.
     */
    fun handleEvent() {
        val nowSelect = this.myPrm.usr.nowSelect
        // Returns before clearMsg, so with no current object the message from the previous command
        // stays in place and nothing else changes.
        if (this.myPrm.wk.curObj == null) return
        val curObj = this.myPrm.wk.curObj!!
        // Stays -1 unless the object's number falls inside one of the ITEM_SCENE ranges; -1 sends
        // the command to the named-object paths instead of the stock-slot paths.
        var sceneNo = -1
        // Each ITEM_SCENE entry s covers OBJNUM(s, 0) to OBJNUM(s, 7), that is 0x80*s to 0x80*s+7,
        // as eight stock slots. For an entry of 5 the range is 0x280 to 0x287. sceneNo records the
        // entry's index in ITEM_SCENE, not s itself, and the break keeps the first matching entry.
        for (i in MyData.ITEM_SCENE.indices) {
            if (OBJNUM(MyData.ITEM_SCENE[i], 0) <= curObj.num && curObj.num <= OBJNUM(
                    MyData.ITEM_SCENE[i], 7
                )
            ) {
                sceneNo = i
                break
            }
        }
        // Set by every case that handled the command, including cases that only show a message or
        // whose step counter is already used up. If it is still false after the when, NOEFFECT_STR
        // is shown.
        var f = false

        // Cleared before any branch, so the message reflects only this command. A case that sets f
        // but reaches no setMsg, such as a used-up step counter, ends with an empty message
        // instead of the no-effect text.
        this.myPrm.clearMsg()
        // LOOK only describes; it changes no bits or inventory in either branch.
        if (nowSelect == Act.LOOK.id) {
            if (sceneNo > -1) {
                // The low seven bits give the slot number. Because the range test only matched
                // 0x80*s to 0x80*s+7, and 0x80*s has its low seven bits clear, the result is 0 to
                // 7; object 0x283 gives 3.
                val itemNo = curObj.num and 0x7f
                // Slots are stored eight per ITEM_SCENE entry, at index slot + sceneNo*8. With
                // sceneNo 2 and slot 3 this reads stockItems[19]. A value of 0 means the slot is
                // empty, and any other value is an item id.
                val itemId = this.myPrm.usr.stockItems[itemNo + sceneNo * 0x8]
                if (itemId == 0) {
                    this.myPrm.setMsg(NOITEM_STR)
                } else {
                    // MyData.strItem is indexed by the same item ids that stockItems stores and
                    // that getItem and useItem take, so the slot value names the item directly.
                    this.myPrm.setMsg(String.format(THISIS_STR, MyData.strItem[itemId]))
                }
            } else {
                // Falls back to the object's own name resource. A name starting with '*' is shown
                // as written; any other name is wrapped in THISIS_STR.
                val tempStr = res.getString(curObj.nameid)
                if (tempStr[0] == '*') this.myPrm.setMsg(tempStr)
                else this.myPrm.setMsg(String.format(THISIS_STR, tempStr))
            }
            // Ends LOOK here, so a LOOK never reaches the no-effect message at the bottom.
            return
        } else {
            if (sceneNo > -1) {
                // Same slot number as in the LOOK branch: the low seven bits of an object number
                // inside an ITEM_SCENE range, giving 0 to 7.
                val itemNo = curObj.num and 0x7f
                if (nowSelect == Act.GET.id) {
                    // Same slot index as LOOK uses, slot + sceneNo*8; with sceneNo 0 and slot 7 it
                    // is stockItems[7].
                    val itemId = itemNo + sceneNo * 0x8
                    // An empty slot gives the no-item message and changes nothing.
                    if (this.myPrm.usr.stockItems[itemId] == 0) {
                        this.myPrm.setMsg(R.string.MsgC_NoItem)
                    } else {
                        // A true result from getItem is treated as refusal: NOTGET_STR is shown
                        // and the slot keeps its item. Only on false is the pick-up message built
                        // and the slot cleared.
                        if (this.myPrm.getItem(this.myPrm.usr.stockItems[itemId])) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            // The format reads the item name from the slot, which is why this runs
                            // before the slot is set to 0.
                            this.myPrm.setMsg(
                                String.format(
                                    res.getString(R.string.Fmt_GetItem),
                                    MyData.strItem[this.myPrm.usr.stockItems[itemId]]
                                )
                            )
                            // Zeroing the slot after a successful getItem keeps each stocked item
                            // from being taken twice.
                            this.myPrm.usr.stockItems[itemId] = 0
                            this.myPrm.setActSnd(SID.GET)
                        }
                    }
                } else if (nowSelect < 0x80) {
                    val itemId = itemNo + sceneNo * 0x8
                    if (this.myPrm.usr.stockItems[itemId] == 0) {
                        // Stores the item before building the message, so the format reads its
                        // name back from the slot; useItem is called with the same id.
                        this.myPrm.usr.stockItems[itemId] = nowSelect
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.setMsg(
                            String.format(
                                res.getString(R.string.Fmt_PutItem),
                                MyData.strItem[this.myPrm.usr.stockItems[itemId]]
                            )
                        )
                        this.myPrm.setActSnd(SID.PUT)
                    } else {
                        // Keeps the slot's old item before overwriting it, so it can be passed to
                        // getItem and named in the swap message. Example: slot holds 12 and the
                        // player offers 30; the slot ends at 30, useItem(30) and getItem(12) run,
                        // and Fmt_SwapItem gets the names of 30 and 12. getItem's result is not
                        // checked on this path.
                        val tmpItem = this.myPrm.usr.stockItems[itemId]
                        this.myPrm.usr.stockItems[itemId] = nowSelect
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(tmpItem)
                        this.myPrm.setMsg(
                            String.format(
                                res.getString(R.string.Fmt_SwapItem), MyData.strItem[nowSelect],
                                MyData.strItem[tmpItem]
                            )
                        )
                        this.myPrm.setActSnd(SID.PUT)
                    }
                }
                // Stock slots never reach the named-object table, and this return also skips the
                // no-effect fallback.
                return
            } else {
                // Each case matches one object number, in OBJNUM form 0x80*scene + index, and then
                // tests nowSelect. If the case's test fails, or the number is not listed, f stays
                // false and NOEFFECT_STR is shown. 0x180, for example, is OBJNUM(3, 0).
                when (curObj.num) {
                    // OPEN sets bit 0 on room 1's north wall and redraws it. There is no checkBit
                    // guard here, so opening again repeats the message and sound.
                    0x80 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(1, Vec.VN), 0)
                        drawInitWall(getWall(1, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg01)
                        this.myPrm.setActSnd(SID.DOOROPEN)
                        f = true
                    }

                    // 25 is an item id compared directly with nowSelect. The item goes to useItem
                    // before bit 1 of room 1's east wall is set, and the wall is redrawn.
                    0x180 -> if (nowSelect == 25) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(1, Vec.VE), 1)
                        drawInitWall(getWall(1, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg03)
                        this.myPrm.setActSnd(SID.PUSHMOLD)
                        f = true
                    }

                    // GET only shows a message and a sound. Item 7 instead goes to useItem,
                    // getItem(3) is called with its result ignored, and bit 0 of room 1's east
                    // wall is set and redrawn.
                    0x200 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg04)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    } else if (nowSelect == 7) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(3)
                        setBitEE(getWall(1, Vec.VE), 0)
                        drawInitWall(getWall(1, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg05)
                        this.myPrm.setActSnd(SID.PUSHMOLD)
                        f = true
                    }

                    // Item 1 sets bit 0 on room 1's west wall; useItem is called before the bit
                    // changes and the redraw follows.
                    0x406 -> if (nowSelect == 1) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(1, Vec.VW), 0)
                        drawInitWall(getWall(1, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg06)
                        this.myPrm.setActSnd(SID.SWITCH)
                        f = true
                    }

                    // Bit 1 of room 1's west wall guards this PUSH, so it works once. A second
                    // PUSH skips the block, leaves f false and gets the no-effect message.
                    0x480 -> if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(1, Vec.VW), 1)) {
                            setBit(getWall(1, Vec.VW), 1)
                            // Each updateHintMask call in this table passes its own fixed number;
                            // this case passes 10.
                            this.myPrm.updateHintMask(10)
                            drawInitWall(getWall(1, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg07)
                            this.myPrm.setActSnd(SID.SECRET_MOVE)
                            f = true
                        }
                    }

                    // MOVE only shows text; no bits change.
                    0xa00 -> if (nowSelect == Act.MOVE.id) {
                        this.myPrm.setMsg(R.string.Msg09)
                        f = true
                    }

                    // Item 3 sets bit 1 on room 2's south wall and passes 20 to updateHintMask
                    // before the redraw.
                    0xa01 -> if (nowSelect == 3) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(2, Vec.VS), 1)
                        this.myPrm.updateHintMask(20)
                        drawInitWall(getWall(2, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg08)
                        this.myPrm.setActSnd(SID.ROBO)
                        f = true
                    }

                    // GET and MOVE have the same effect here: bit 0 of room 3's north wall is set
                    // and redrawn. Nothing guards against repeating it.
                    0xb80 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id)) {
                        setBitEE(getWall(3, Vec.VN), 0)
                        drawInitWall(getWall(3, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg15)
                        this.myPrm.setActSnd(SID.AIRINTAKE)
                        f = true
                    }

                    // The usual GET pattern: getItem(7) returning true means refusal and shows
                    // NOTGET_STR; false sets the wall bit and redraws. f is set either way, so a
                    // refused pick-up never falls through to the no-effect text.
                    0xc00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(7)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(3, Vec.VN), 1)
                            drawInitWall(getWall(3, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg17)
                            this.myPrm.setActSnd(SID.AIRINTAKE)
                        }
                        f = true
                    }

                    // Item 93 is exchanged for item 9, and bit 3 of room 3's north wall is set
                    // with no redraw after it.
                    0xc80 -> if (nowSelect == 93) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(9)
                        setBitEE(getWall(3, Vec.VN), 3)
                        this.myPrm.setMsg(R.string.Msg18)
                        this.myPrm.setActSnd(SID.LOAD)
                        f = true
                    }

                    // MOVE has three outcomes. Without bit 1 on room 3's south wall (set by 0xd82)
                    // it shows Msg19. If room 1's south wall has bit 0 set and bit 3 clear, it
                    // shows Msg20. Otherwise bit 2 of room 3's south wall toggles: when set it is
                    // cleared (Msg21), when clear it is set along with hint 30 (Msg22).
                    0xd80 -> if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(3, Vec.VS), 1)) {
                            this.myPrm.setMsg(R.string.Msg19)
                        } else if (checkBit(getWall(1, Vec.VS), 0) && !checkBit(
                                getWall(1, Vec.VS), 3
                            )
                        ) {
                            this.myPrm.setMsg(R.string.Msg20)
                        } else {
                            // Whichever direction the toggle goes, the wall is redrawn and the
                            // same sound is set; only the message and the hint call differ.
                            if (checkBit(getWall(3, Vec.VS), 2)) {
                                resetBit(getWall(3, Vec.VS), 2)
                                drawInitWall(getWall(3, Vec.VS))
                                this.myPrm.setMsg(R.string.Msg21)
                                this.myPrm.setActSnd(SID.SHIP)
                            } else {
                                setBit(getWall(3, Vec.VS), 2)
                                this.myPrm.updateHintMask(30)
                                drawInitWall(getWall(3, Vec.VS))
                                this.myPrm.setMsg(R.string.Msg22)
                                this.myPrm.setActSnd(SID.SHIP)
                            }
                        }
                        f = true
                    }

                    // Item 4 sets bit 1 on room 3's south wall, the bit that 0xd80's MOVE needs
                    // before it can toggle.
                    0xd82 -> if (nowSelect == 4) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(3, Vec.VS), 1)
                        drawInitWall(getWall(3, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg23)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // Four item ids each set a different bit on room 3's west wall: 13 sets bit 0,
                    // 36 bit 2, 37 bit 3, 73 bit 5. Any other selection matches no branch and ends
                    // in the no-effect message.
                    0xe00 -> when (nowSelect) {
                        13 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(3, Vec.VW), 0)
                            drawInitWall(getWall(3, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg25)
                            this.myPrm.setActSnd(SID.MECHA)
                            f = true
                        }

                        73 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(3, Vec.VW), 5)
                            drawInitWall(getWall(3, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg28)
                            this.myPrm.setActSnd(SID.MECHA)
                            f = true
                        }

                        36 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(3, Vec.VW), 2)
                            drawInitWall(getWall(3, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg27)
                            this.myPrm.setActSnd(SID.MECHA)
                            f = true
                        }

                        37 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(3, Vec.VW), 3)
                            drawInitWall(getWall(3, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg26)
                            this.myPrm.setActSnd(SID.MECHA)
                            f = true
                        }
                    }

                    // Moves the player by assigning curWall directly to room 7's west wall and
                    // then drawing it. 0xaf03 makes the same jump with a different message.
                    0xe80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(7, Vec.VW)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.updateHintMask(60)
                        this.myPrm.setMsg(R.string.Msg29)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    // PUSH here only gives Msg30; 0xaf02, 0xaf04, 0xaf06, 0xaf07 and 0xee80 to
                    // 0xef80 give the same text and sound.
                    0xe81 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg30)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    // PUSH jumps the player to room 17's north wall, passes 125 to updateHintMask
                    // and redraws. 0xaf01 jumps to the same wall without the hint call.
                    0xf00 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(17, Vec.VN)
                        this.myPrm.updateHintMask(125)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg31)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    // PUSH jumps to room 30's north wall; 0xaf05 reaches the same wall. Here
                    // updateHintMask(120) runs after the redraw and message.
                    0xf80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(30, Vec.VN)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg32)
                        this.myPrm.updateHintMask(120)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    // Two items act on this object. 10 sets bit 0 on room 4's south wall; 12
                    // clears bit 0 on room 5's north wall, the bit that 0x1280 sets when item 12
                    // is picked up. Neither branch redraws.
                    0x1102 -> when (nowSelect) {
                        10 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(4, Vec.VS), 0)
                            this.myPrm.setMsg(R.string.Msg36)
                            this.myPrm.setActSnd(SID.ISHI)
                            f = true
                        }

                        12 -> {
                            this.myPrm.useItem(nowSelect)
                            resetBit(getWall(5, Vec.VN), 0)
                            this.myPrm.setMsg(R.string.Msg37)
                            this.myPrm.setActSnd(SID.HIT_SMALL)
                            f = true
                        }
                    }

                    // Item 57 is exchanged for item 15, and bit 1 of room 4's south wall is set
                    // without a redraw.
                    0x1103 -> if (nowSelect == 57) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(15)
                        setBitEE(getWall(4, Vec.VS), 1)
                        this.myPrm.setMsg(R.string.Msg38)
                        this.myPrm.setActSnd(SID.PEN_WRITE)
                        f = true
                    }

                    // Picking up item 12 sets bit 0 on room 5's north wall. That bit is cleared
                    // again by 0x1102 with item 12 and by the first two uses of item 12 on 0x1500.
                    0x1280 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(12)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(5, Vec.VN), 0)
                            drawInitWall(getWall(5, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg39)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 11 sets bit 1 on room 5's north wall; 0x1383 clears that bit
                    // in its else branch when item 11 is used there.
                    0x1300 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(11)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(5, Vec.VN), 1)
                            drawInitWall(getWall(5, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg40)
                            this.myPrm.setActSnd(SID.HIT_MIDDLE)
                        }
                        f = true
                    }

                    // OPEN on 0x1381 and 0x1382 only shows a locked-door message and sound.
                    0x1381 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg41)
                        this.myPrm.setActSnd(SID.DOORLOCKED)
                        f = true
                    }

                    0x1382 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg42)
                        this.myPrm.setActSnd(SID.DOORLOCKED)
                        f = true
                    }

                    // PUSH or MOVE only gives Msg43. Item 11 goes to useItem first, then the
                    // result depends on bit 0 of room 1's south wall, which 0x1a00 sets. If that
                    // bit is set, bit 1 of room 5's east wall is set and redrawn; otherwise bit 0
                    // of that wall is set and bit 1 of room 5's north wall is cleared, with no
                    // redraw.
                    0x1383 -> {
                        if ((nowSelect == Act.PUSH.id) || (nowSelect == Act.MOVE.id)) {
                            this.myPrm.setMsg(R.string.Msg43)
                            f = true
                        } else if (nowSelect == 11) {
                            this.myPrm.useItem(nowSelect)
                            if (checkBit(getWall(1, Vec.VS), 0)) {
                                setBitEE(getWall(5, Vec.VE), 1)
                                drawInitWall(getWall(5, Vec.VE))
                                this.myPrm.setMsg(R.string.Msg44)
                                this.myPrm.setActSnd(SID.BELL)
                            } else {
                                setBitEE(getWall(5, Vec.VE), 0)
                                resetBit(getWall(5, Vec.VN), 1)
                                this.myPrm.setMsg(R.string.Msg45)
                                this.myPrm.setActSnd(SID.BELL)
                            }
                            f = true
                        }
                    }

                    // Three uses of item 12 step through the bits of room 5's south wall. State
                    // none gives bit 0, state bit 0 gives bit 1, and with both set, bit 2 is set
                    // through setBitEE. The first two steps also clear bit 0 on room 5's north
                    // wall. The last branch has no guard, so later uses repeat it.
                    0x1500 -> if (nowSelect == 12) {
                        this.myPrm.useItem(nowSelect)
                        if (!checkBit(getWall(5, Vec.VS), 0)) {
                            setBit(getWall(5, Vec.VS), 0)
                            resetBit(getWall(5, Vec.VN), 0)
                            drawInitWall(getWall(5, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg46)
                            this.myPrm.setActSnd(SID.HIT_SMALL)
                        } else if (!checkBit(getWall(5, Vec.VS), 1)) {
                            setBit(getWall(5, Vec.VS), 1)
                            resetBit(getWall(5, Vec.VN), 0)
                            drawInitWall(getWall(5, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg47)
                            this.myPrm.setActSnd(SID.HIT_LARGE)
                        } else {
                            setBitEE(getWall(5, Vec.VS), 2)
                            drawInitWall(getWall(5, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg48)
                            this.myPrm.setActSnd(SID.CRASH_WALL)
                        }
                        f = true
                    }

                    // GET on 0x1580, 0x1581 and 0x1582 gives the same Msg49 with no state change.
                    0x1580 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg49)
                        f = true
                    }

                    0x1581 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg49)
                        f = true
                    }

                    0x1582 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg49)
                        f = true
                    }

                    // Picking up item 10 marks bit 3 of room 5's south wall through setBitEE and
                    // redraws it.
                    0x1600 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(10)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(5, Vec.VS), 3)
                            drawInitWall(getWall(5, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg50)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Message-only case: GET shows Msg51.
                    0x1880 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg51)
                        f = true
                    }

                    // MOVE on 0x1900 and 0x1901 gives the same Msg52.
                    0x1900 -> if (nowSelect == Act.MOVE.id) {
                        this.myPrm.setMsg(R.string.Msg52)
                        f = true
                    }

                    0x1901 -> if (nowSelect == Act.MOVE.id) {
                        this.myPrm.setMsg(R.string.Msg52)
                        f = true
                    }

                    // Item 74 sets bit 2 on room 6's south wall and redraws it.
                    0x1980 -> if (nowSelect == 74) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(6, Vec.VS), 2)
                        drawInitWall(getWall(6, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg53)
                        this.myPrm.setActSnd(SID.BREAK)
                        f = true
                    }

                    // Picking up item 13 sets bit 1 on room 6's south wall and bit 0 on room 1's
                    // south wall. That second bit is read by 0xd80, 0x1383, 0x6504 and 0x9682's
                    // companion checks, and the hint update uses 40.
                    0x1a00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(13)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(6, Vec.VS), 1)
                            setBit(getWall(1, Vec.VS), 0)
                            this.myPrm.updateHintMask(40)
                            drawInitWall(getWall(6, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg54)
                            this.myPrm.setActSnd(SID.VOLCANO)
                        }
                        f = true
                    }

                    // Picking up item 16 sets bit 3 on room 6's south wall and redraws.
                    0x1b00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(16)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(6, Vec.VS), 3)
                            drawInitWall(getWall(6, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg55)
                            this.myPrm.setActSnd(SID.SABER)
                        }
                        f = true
                    }

                    // GET only shows Msg56. Item 29 is exchanged for item 14 and sets bit 0 on
                    // room 6's west wall without a redraw.
                    0x1c00 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg56)
                        f = true
                    } else if (nowSelect == 29) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(14)
                        setBitEE(getWall(6, Vec.VW), 0)
                        this.myPrm.setMsg(R.string.Msg57)
                        this.myPrm.setActSnd(SID.WATER3)
                        f = true
                    }

                    // OPEN gives a message only. PUSH works once: bit 1 of room 7's north wall is
                    // the guard, and a second PUSH leaves f false.
                    0x1c80 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg58)
                        f = true
                    } else if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(7, Vec.VN), 1)) {
                            setBitEE(getWall(7, Vec.VN), 1)
                            drawInitWall(getWall(7, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg59)
                            this.myPrm.setActSnd(SID.KNOCK)
                            f = true
                        }
                    }

                    // The guard sits in the case's condition, so once bit 0 of room 7's north wall
                    // is set, OPEN here gives the no-effect message.
                    0x1c82 -> if (nowSelect == Act.OPEN.id && !checkBit(
                            getWall(7, Vec.VN),
                            0
                        )
                    ) {
                        setBitEE(getWall(7, Vec.VN), 0)
                        drawInitWall(getWall(7, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg60)
                        this.myPrm.setActSnd(SID.VOICE)
                        f = true
                    }

                    // Picking up item 17 sets bit 0 on room 7's south wall and redraws.
                    0x1f00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(17)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(7, Vec.VS), 0)
                            drawInitWall(getWall(7, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg62)
                            this.myPrm.setActSnd(SID.BOSU)
                        }
                        f = true
                    }

                    // GET or MOVE only shows Msg63. Item 2 sets bit 1 on room 7's south wall and
                    // redraws.
                    0x1f80 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id)) {
                        this.myPrm.setMsg(R.string.Msg63)
                        f = true
                    } else if (nowSelect == 2) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(7, Vec.VS), 1)
                        drawInitWall(getWall(7, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg64)
                        this.myPrm.setActSnd(SID.SHA)
                        f = true
                    }

                    // Picking up item 18 sets bit 2 on room 7's south wall; item 18 is the one
                    // 0x2080 accepts.
                    0x2000 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(18)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(7, Vec.VS), 2)
                            drawInitWall(getWall(7, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg65)
                            this.myPrm.setActSnd(SID.PUT)
                        }
                        f = true
                    }

                    // Item 18 sets bit 0 on room 7's west wall and redraws it.
                    0x2080 -> if (nowSelect == 18) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(7, Vec.VW), 0)
                        drawInitWall(getWall(7, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg66)
                        this.myPrm.setActSnd(SID.TEAR)
                        f = true
                    }

                    // GET shows Msg80. Any of items 20, 30 or 31 goes to useItem and is exchanged
                    // for item 24, setting bit 0 on room 9's south wall. 0x2300 and 0x2380 follow
                    // the same pattern with items 25 and 28 and bits 1 and 2. No bit guards these
                    // exchanges.
                    0x2280 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg80)
                        f = true
                    } else if ((nowSelect == 20) || (nowSelect == 30) || (nowSelect == 31)) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(24)
                        setBitEE(getWall(9, Vec.VS), 0)
                        drawInitWall(getWall(9, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg400)
                        this.myPrm.setActSnd(SID.BUY)
                        f = true
                    }

                    0x2300 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg80)
                        f = true
                    } else if ((nowSelect == 20) || (nowSelect == 30) || (nowSelect == 31)) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(25)
                        setBitEE(getWall(9, Vec.VS), 1)
                        drawInitWall(getWall(9, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg81)
                        this.myPrm.setActSnd(SID.BUY)
                        f = true
                    }

                    0x2380 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg80)
                        f = true
                    } else if ((nowSelect == 20) || (nowSelect == 30) || (nowSelect == 31)) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(28)
                        setBitEE(getWall(9, Vec.VS), 2)
                        drawInitWall(getWall(9, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg82)
                        this.myPrm.setActSnd(SID.BUY)
                        f = true
                    }

                    // Picking up item 27 sets bit 0 on room 10's north wall and redraws.
                    0x2500 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(27)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(10, Vec.VN), 0)
                            drawInitWall(getWall(10, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg83)
                            this.myPrm.setActSnd(SID.SHA)
                        }
                        f = true
                    }

                    // Item 19 sets bit 0 on room 10's east wall and redraws it.
                    0x2581 -> if (nowSelect == 19) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(10, Vec.VE), 0)
                        drawInitWall(getWall(10, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg84)
                        this.myPrm.setActSnd(SID.OPEN_GATE)
                        f = true
                    }

                    // PUSH only shows Msg85; 0x2c80 gives the same text.
                    0x2680 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg85)
                        f = true
                    }

                    // Picking up item 23 marks bit 0 of room 10's south wall through setBitEE.
                    0x2780 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(23)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(10, Vec.VS), 0)
                            drawInitWall(getWall(10, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg86)
                            this.myPrm.setActSnd(SID.USEMECHA)
                        }
                        f = true
                    }

                    // Picking up items 26 and 30 (this case and the next) set bits 0 and 1 of room
                    // 10's west wall respectively.
                    0x2880 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(26)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(10, Vec.VW), 0)
                            drawInitWall(getWall(10, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg87)
                            this.myPrm.setActSnd(SID.SHA)
                        }
                        f = true
                    }

                    0x2900 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(30)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(10, Vec.VW), 1)
                            drawInitWall(getWall(10, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg88)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    0x2c80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg85)
                        f = true
                    }

                    // Picking up items 31 and 32 (this case and the next) set bits 0 and 1 of room
                    // 12's north wall. Bit 1 is the first condition that 0x6504 checks.
                    0x2d80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(31)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(12, Vec.VN), 0)
                            drawInitWall(getWall(12, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg89)
                            this.myPrm.setActSnd(SID.WATER2)
                        }
                        f = true
                    }

                    0x2e00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(32)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(12, Vec.VN), 1)
                            drawInitWall(getWall(12, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg90)
                            this.myPrm.setActSnd(SID.WATER2)
                        }
                        f = true
                    }

                    // Item 41 sets bit 0 on room 12's east wall. Item 78 sets bit 2, which decides
                    // the GET outcome of 0x2f80.
                    0x2f01 -> when (nowSelect) {
                        41 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(12, Vec.VE), 0)
                            drawInitWall(getWall(12, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg91)
                            this.myPrm.setActSnd(SID.PAPER)
                            f = true
                        }

                        78 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(12, Vec.VE), 2)
                            drawInitWall(getWall(12, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg92)
                            this.myPrm.setActSnd(SID.OUCH)
                            f = true
                        }
                    }

                    // Without bit 2 on room 12's east wall (set by item 78 on 0x2f01), GET goes
                    // straight to ending 1. With it, GET becomes a normal pick-up of item 38 that
                    // sets bit 3.
                    0x2f80 -> if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(12, Vec.VE), 2)) {
                            gotoEnd(1)
                            this.myPrm.setActSnd(SID.ENDING1)
                        } else {
                            if (this.myPrm.getItem(38)) {
                                this.myPrm.setMsg(NOTGET_STR)
                            } else {
                                setBit(getWall(12, Vec.VE), 3)
                                drawInitWall(getWall(12, Vec.VE))
                                this.myPrm.setMsg(R.string.Msg93)
                                this.myPrm.setActSnd(SID.GET)
                            }
                        }
                        f = true
                    }

                    // Picking up item 37 sets bit 1 on room 12's east wall.
                    0x3000 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(37)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(12, Vec.VE), 1)
                            drawInitWall(getWall(12, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg94)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // PUSH and GET each show one of two messages depending on bit 0 of room 12's
                    // west wall, which item 39 on 0x3101 sets. Only the messages shown while the
                    // bit is clear come with a sound.
                    0x3100 -> if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(12, Vec.VW), 0)) {
                            this.myPrm.setMsg(R.string.Msg95)
                            this.myPrm.setActSnd(SID.PUSHMOLD)
                        } else {
                            this.myPrm.setMsg(R.string.Msg96)
                        }
                        f = true
                    } else if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(12, Vec.VW), 0)) {
                            this.myPrm.setMsg(R.string.Msg97)
                            this.myPrm.setActSnd(SID.PUSHMOLD)
                        } else {
                            this.myPrm.setMsg(R.string.Msg98)
                        }
                        f = true
                    }

                    // Item 39 sets bit 0 on room 12's west wall, switching 0x3100's messages to
                    // their second form.
                    0x3101 -> if (nowSelect == 39) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(12, Vec.VW), 0)
                        drawInitWall(getWall(12, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg99)
                        this.myPrm.setActSnd(SID.VOICE)
                        f = true
                    }

                    // Picking up item 36 sets bit 1 on room 12's west wall.
                    0x3180 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(36)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(12, Vec.VW), 1)
                            drawInitWall(getWall(12, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg100)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // Picking up item 35 sets bit 0 on room 13's north wall.
                    0x3280 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(35)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(13, Vec.VN), 0)
                            drawInitWall(getWall(13, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg101)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // GET walks bits 0, 1, 2 of room 13's east wall: the first GET sets bit 0 with
                    // Msg102, the second bit 1 with Msg103, the third bit 2 with a redraw and
                    // sound. After that no branch matches but f is still set, so the message stays
                    // empty.
                    0x3382 -> if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(13, Vec.VE), 0)) {
                            setBit(getWall(13, Vec.VE), 0)
                            this.myPrm.setMsg(R.string.Msg102)
                        } else if (!checkBit(getWall(13, Vec.VE), 1)) {
                            setBit(getWall(13, Vec.VE), 1)
                            this.myPrm.setMsg(R.string.Msg103)
                        } else if (!checkBit(getWall(13, Vec.VE), 2)) {
                            setBitEE(getWall(13, Vec.VE), 2)
                            drawInitWall(getWall(13, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg104)
                            this.myPrm.setActSnd(SID.BIGWATER)
                        }
                        f = true
                    }

                    // Picking up item 33 sets bit 3 on room 13's east wall.
                    0x3480 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(33)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(13, Vec.VE), 3)
                            drawInitWall(getWall(13, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg105)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // The same three-step GET as 0x3382, on bits 0, 1, 2 of room 13's south wall;
                    // once all three are set, f is still raised with no message.
                    0x3504 -> if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(13, Vec.VS), 0)) {
                            setBit(getWall(13, Vec.VS), 0)
                            this.myPrm.setMsg(R.string.Msg106)
                        } else if (!checkBit(getWall(13, Vec.VS), 1)) {
                            setBit(getWall(13, Vec.VS), 1)
                            this.myPrm.setMsg(R.string.Msg107)
                        } else if (!checkBit(getWall(13, Vec.VS), 2)) {
                            setBitEE(getWall(13, Vec.VS), 2)
                            drawInitWall(getWall(13, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg108)
                            this.myPrm.setActSnd(SID.SHA)
                        }
                        f = true
                    }

                    // Picking up item 34 sets bit 3 on room 13's south wall.
                    0x3580 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(34)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(13, Vec.VS), 3)
                            drawInitWall(getWall(13, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg109)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 35 sets bit 0 on room 14's east wall without a redraw.
                    0x3700 -> if (nowSelect == 35) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(14, Vec.VE), 0)
                        this.myPrm.setMsg(R.string.Msg110)
                        this.myPrm.setActSnd(SID.LOAD)
                        f = true
                    }

                    // Picking up item 39 sets bit 0 on room 14's south wall.
                    0x3800 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(39)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(14, Vec.VS), 0)
                            drawInitWall(getWall(14, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg111)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 33 sets bit 0 on room 15's south wall and redraws.
                    0x3c80 -> if (nowSelect == 33) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(15, Vec.VS), 0)
                        drawInitWall(getWall(15, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg112)
                        this.myPrm.setActSnd(SID.DOOROPEN)
                        f = true
                    }

                    // Item 40 sets bit 0 on room 16's east wall and redraws.
                    0x3e01 -> if (nowSelect == 40) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(16, Vec.VE), 0)
                        drawInitWall(getWall(16, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg113)
                        this.myPrm.setActSnd(SID.ROBO)
                        f = true
                    }

                    // Picking up item 41 marks bit 0 on room 16's south wall and also sets bit 1
                    // on room 1's south wall.
                    0x3f80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(41)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(16, Vec.VS), 0)
                            setBit(getWall(1, Vec.VS), 1)
                            drawInitWall(getWall(16, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg114)
                            this.myPrm.setActSnd(SID.VOLCANO)
                        }
                        f = true
                    }

                    // GET only shows Msg115.
                    0x4080 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg115)
                        f = true
                    }

                    // Picking up item 40 sets bit 0 on room 16's west wall.
                    0x4180 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(40)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(16, Vec.VW), 0)
                            drawInitWall(getWall(16, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg116)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET shows Msg120 with a sound. Items 27 and 51 only show Msg121 and are not
                    // passed to useItem.
                    0x4380 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg120)
                        this.myPrm.setActSnd(SID.PUSHMOLD)
                        f = true
                    } else if ((nowSelect == 27) || (nowSelect == 51)) {
                        this.myPrm.setMsg(R.string.Msg121)
                        f = true
                    }

                    // GET only shows Msg123 with a sound.
                    0x4500 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg123)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // GET marks bit 0 of room 17's west wall without giving an item. Item 44 is
                    // exchanged for item 45 and sets bit 1 of that wall.
                    0x4580 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(17, Vec.VW), 0)
                        this.myPrm.setMsg(R.string.Msg124)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    } else if (nowSelect == 44) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(45)
                        setBitEE(getWall(17, Vec.VW), 1)
                        drawInitWall(getWall(17, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg125)
                        this.myPrm.setActSnd(SID.SHA)
                        f = true
                    }

                    // OPEN shows a locked-door message. Item 92 sets bit 0 on room 18's north wall
                    // and redraws.
                    0x4680 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg126)
                        this.myPrm.setActSnd(SID.DOORLOCKED)
                        f = true
                    } else if (nowSelect == 92) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(18, Vec.VN), 0)
                        drawInitWall(getWall(18, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg127)
                        this.myPrm.setActSnd(SID.OPEN_GATE)
                        f = true
                    }

                    // Picking up item 54 sets bit 1 on room 18's north wall.
                    0x4780 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(54)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(18, Vec.VN), 1)
                            drawInitWall(getWall(18, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg128)
                            this.myPrm.setActSnd(SID.SABER)
                        }
                        f = true
                    }

                    // OPEN only shows Msg129 with the ENDING1 sound; 0xd700 does the same.
                    0x4880 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg129)
                        this.myPrm.setActSnd(SID.ENDING1)
                        f = true
                    }

                    // Picking up item 59 sets bit 1 on room 18's south wall.
                    0x4980 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(59)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(18, Vec.VS), 1)
                            drawInitWall(getWall(18, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg130)
                            this.myPrm.setActSnd(SID.PUTMETAL)
                        }
                        f = true
                    }

                    // Because of the else branch, every selection that reaches this case sets f.
                    // Item 44 sets bit 0 on room 18's west wall without going to useItem; item 45
                    // goes to useItem and sets bit 1.
                    0x4a00 -> when (nowSelect) {
                        44 -> {
                            setBitEE(getWall(18, Vec.VW), 0)
                            this.myPrm.setMsg(R.string.Msg131)
                            this.myPrm.setActSnd(SID.ANIMAL_VOICE)
                            f = true
                        }

                        45 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(18, Vec.VW), 1)
                            this.myPrm.setMsg(R.string.Msg132)
                            this.myPrm.setActSnd(SID.ANIMAL_VOICE)
                            f = true
                        }

                        else -> {
                            this.myPrm.setMsg(R.string.Msg133)
                            f = true
                        }
                    }

                    // Item 89 sets bit 0 on room 19's north wall and redraws.
                    0x4a80 -> if (nowSelect == 89) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VN), 0)
                        drawInitWall(getWall(19, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg134)
                        this.myPrm.setActSnd(SID.GET)
                        f = true
                    }

                    // OPEN sets bit 0 on room 19's east wall with no guard, so it repeats on each
                    // OPEN.
                    0x4b81 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(19, Vec.VE), 0)
                        drawInitWall(getWall(19, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg136)
                        this.myPrm.setActSnd(SID.OPENRACK)
                        f = true
                    }

                    // GET shows Msg137. Item 65 sets bit 3 on room 19's east wall and redraws.
                    0x4b82 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg137)
                        f = true
                    } else if (nowSelect == 65) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VE), 3)
                        drawInitWall(getWall(19, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg138)
                        this.myPrm.setActSnd(SID.AIRINTAKE)
                        f = true
                    }

                    // GET shows Msg139. Item 98 sets bit 5 on room 19's east wall and redraws.
                    0x4b83 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg139)
                        f = true
                    } else if (nowSelect == 98) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VE), 5)
                        drawInitWall(getWall(19, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg140)
                        this.myPrm.setActSnd(SID.BREAK)
                        f = true
                    }

                    // Picking up item 47 sets bit 4 on room 19's east wall.
                    0x4c00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(47)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VE), 4)
                            drawInitWall(getWall(19, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg143)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET only shows Msg144 with a sound.
                    0x4c80 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg144)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Picking up item 62 marks bit 6 of room 19's east wall through setBitEE.
                    0x4d00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(62)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(19, Vec.VE), 6)
                            drawInitWall(getWall(19, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg145)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Both object numbers share one body: GET marks bit 1 of room 19's south wall
                    // without a redraw or an item.
                    0x4d82, 0x4d83 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(19, Vec.VS), 1)
                        this.myPrm.setMsg(R.string.Msg146)
                        this.myPrm.setActSnd(SID.WATER3)
                        f = true
                    }

                    // Item 43 sets bit 0 on room 19's south wall and redraws.
                    0x4d84 -> if (nowSelect == 43) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VS), 0)
                        drawInitWall(getWall(19, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg147)
                        this.myPrm.setActSnd(SID.WATER3)
                        f = true
                    }

                    // Two-step MOVE on room 19's west wall: the first MOVE sets bit 1 with Msg150,
                    // the second sets bit 2 with a redraw and sound. Later MOVEs set f with no
                    // message.
                    0x4e80 -> if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(19, Vec.VW), 1)) {
                            setBit(getWall(19, Vec.VW), 1)
                            this.myPrm.setMsg(R.string.Msg150)
                        } else if (!checkBit(getWall(19, Vec.VW), 2)) {
                            setBitEE(getWall(19, Vec.VW), 2)
                            drawInitWall(getWall(19, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg151)
                            this.myPrm.setActSnd(SID.STRIKE)
                        }
                        f = true
                    }

                    // Picking up items 52 and 58 (this case and the next) set bits 3 and 4 on room
                    // 19's west wall.
                    0x4f00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(52)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VW), 3)
                            drawInitWall(getWall(19, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg152)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    0x4f80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(58)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VW), 4)
                            drawInitWall(getWall(19, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg153)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Six item ids act on this object, each setting its own bit on room 20's north
                    // wall: 70 bit 0, 82 bit 1, 14 bit 2, 80 bit 4, 100 bit 5. 82, 14 and 80 also
                    // give items 49, 55 and 56. 64 calls gotoEnd(2) without useItem.
                    0x5001 -> when (nowSelect) {
                        70 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(20, Vec.VN), 0)
                            drawInitWall(getWall(20, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg154)
                            this.myPrm.setActSnd(SID.DRINK)
                            f = true
                        }

                        82 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(49)
                            setBitEE(getWall(20, Vec.VN), 1)
                            this.myPrm.setMsg(R.string.Msg155)
                            this.myPrm.setActSnd(SID.PEN_WRITE)
                            f = true
                        }

                        14 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(55)
                            setBitEE(getWall(20, Vec.VN), 2)
                            this.myPrm.setMsg(R.string.Msg156)
                            this.myPrm.setActSnd(SID.PUNCH)
                            f = true
                        }

                        64 -> {
                            gotoEnd(2)
                            this.myPrm.setActSnd(SID.ENDING2)
                            f = true
                        }

                        80 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(56)
                            setBitEE(getWall(20, Vec.VN), 4)
                            this.myPrm.setMsg(R.string.Msg157)
                            this.myPrm.setActSnd(SID.PUNCH)
                            f = true
                        }

                        100 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(20, Vec.VN), 5)
                            drawInitWall(getWall(20, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg158)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }
                    }

                    // Item 26 is exchanged for item 57 and sets bit 3 on room 20's north wall.
                    0x5003 -> if (nowSelect == 26) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(57)
                        setBitEE(getWall(20, Vec.VN), 3)
                        this.myPrm.setMsg(R.string.Msg159)
                        this.myPrm.setActSnd(SID.PAPER)
                        f = true
                    }

                    // GET or PUSH shows Msg167. Item 42 is exchanged for item 46 and sets bit 0 on
                    // room 44's west wall. Item 43 only shows Msg402.
                    0x5300 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.PUSH.id)) {
                        this.myPrm.setMsg(R.string.Msg167)
                        f = true
                    } else if (nowSelect == 42) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(46)
                        setBitEE(getWall(44, Vec.VW), 0)
                        this.myPrm.setMsg(R.string.Msg168)
                        this.myPrm.setActSnd(SID.FREEZE)
                        f = true
                    } else if (nowSelect == 43) {
                        this.myPrm.setMsg(R.string.Msg402)
                        f = true
                    }

                    // Bit 0 of room 21's north wall is checked before getItem, so after one
                    // successful pick-up of item 65 every later GET shows Msg170 and getItem is
                    // not called again.
                    0x5380 -> if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(21, Vec.VN), 0)) {
                            if (this.myPrm.getItem(65)) {
                                this.myPrm.setMsg(NOTGET_STR)
                            } else {
                                setBitEE(getWall(21, Vec.VN), 0)
                                this.myPrm.setMsg(R.string.Msg169)
                                this.myPrm.setActSnd(SID.OPEN3)
                            }
                        } else {
                            this.myPrm.setMsg(R.string.Msg170)
                        }
                        f = true
                    }

                    // Branch order matters: GET first, then the one item that works (71, exchanged
                    // for 68), then any other id from 1 to 120 gets Msg173. Item 5, for example,
                    // gets Msg173; item 71 never reaches the range test.
                    0x5500 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg171)
                        f = true
                    } else if (nowSelect == 71) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(68)
                        setBitEE(getWall(21, Vec.VS), 0)
                        drawInitWall(getWall(21, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg172)
                        this.myPrm.setActSnd(SID.SABER)
                        f = true
                    } else if ((nowSelect >= 1) && (nowSelect <= 120)) {
                        this.myPrm.setMsg(R.string.Msg173)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Same shape as 0x5500 with two working items: 69 is exchanged for 67 and sets
                    // bit 1 on room 21's south wall; 24 sets bit 3 with no redraw. Other ids from
                    // 1 to 120 get Msg173.
                    0x5580 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg171)
                        f = true
                    } else if (nowSelect == 69) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(67)
                        setBitEE(getWall(21, Vec.VS), 1)
                        drawInitWall(getWall(21, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg174)
                        this.myPrm.setActSnd(SID.GET)
                        f = true
                    } else if (nowSelect == 24) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(21, Vec.VS), 3)
                        this.myPrm.setMsg(R.string.Msg175)
                        this.myPrm.setActSnd(SID.TEAR)
                        f = true
                    } else if ((nowSelect >= 1) && (nowSelect <= 120)) {
                        this.myPrm.setMsg(R.string.Msg173)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Same shape again: item 34 is exchanged for 66 and sets bit 2 on room 21's
                    // south wall; other ids from 1 to 120 get Msg173.
                    0x5600 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg171)
                        f = true
                    } else if (nowSelect == 34) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(66)
                        setBitEE(getWall(21, Vec.VS), 2)
                        drawInitWall(getWall(21, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg176)
                        this.myPrm.setActSnd(SID.GET)
                        f = true
                    } else if ((nowSelect >= 1) && (nowSelect <= 120)) {
                        this.myPrm.setMsg(R.string.Msg173)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // The final else catches every selection other than 42 and 46, so this case
                    // always sets f. Item 42 only shows Msg177; item 46 goes to useItem and sets
                    // bit 0 on room 21's west wall.
                    0x5680 -> if (nowSelect == 42) {
                        this.myPrm.setMsg(R.string.Msg177)
                        f = true
                    } else if (nowSelect == 46) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(21, Vec.VW), 0)
                        this.myPrm.setMsg(R.string.Msg178)
                        this.myPrm.setActSnd(SID.ANIMAL_VOICE)
                        f = true
                    } else {
                        this.myPrm.setMsg(R.string.Msg179)
                        f = true
                    }

                    // Picking up item 69 sets bit 0 on room 22's west wall.
                    0x5900 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(69)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(22, Vec.VW), 0)
                            drawInitWall(getWall(22, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg180)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 48 is exchanged for item 73 and sets bit 0 on room 23's north wall,
                    // which 0x6504 reads. Any other id from 1 to 120 gets Msg182.
                    0x5980 -> if (nowSelect == 48) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(73)
                        setBitEE(getWall(23, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg181)
                        this.myPrm.setActSnd(SID.PAPER)
                        f = true
                    } else if ((nowSelect >= 1) && (nowSelect <= 120)) {
                        this.myPrm.setMsg(R.string.Msg182)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Item 32 walks bits 0, 1, 2 of room 23's east wall, and only the third step
                    // goes to useItem. Once all three are set, no inner branch sets f and the
                    // no-effect message appears.
                    0x5a00 -> if (nowSelect == 32) {
                        if (!checkBit(getWall(23, Vec.VE), 0)) {
                            setBit(getWall(23, Vec.VE), 0)
                            this.myPrm.setMsg(R.string.Msg183)
                            this.myPrm.setActSnd(SID.VOICE)
                            f = true
                        } else if (!checkBit(getWall(23, Vec.VE), 1)) {
                            setBit(getWall(23, Vec.VE), 1)
                            this.myPrm.setMsg(R.string.Msg184)
                            this.myPrm.setActSnd(SID.VOICE2)
                            f = true
                        } else if (!checkBit(getWall(23, Vec.VE), 2)) {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(23, Vec.VE), 2)
                            drawInitWall(getWall(23, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg185)
                            this.myPrm.setActSnd(SID.WATER2)
                            f = true
                        }
                    } else if ((nowSelect == 102) || (nowSelect == 75) || (nowSelect == 76)) {
                        if (!checkBit(getWall(23, Vec.VE), 4)) {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(23, Vec.VE), 4)
                            drawInitWall(getWall(23, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg186)
                            this.myPrm.setActSnd(SID.VOICE)
                        } else {
                            this.myPrm.setMsg(R.string.Msg187)
                        }
                        f = true
                    }

                    // GET marks bit 7 on room 23's east wall and redraws, with no guard.
                    0x5a80 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(23, Vec.VE), 7)
                        drawInitWall(getWall(23, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg188)
                        this.myPrm.setActSnd(SID.EAT)
                        f = true
                    }

                    // GET and item 32 give messages only. Items 75, 76 or 102 are exchanged for
                    // item 72 and set bit 5 on room 23's east wall. 0x5b80 has the same shape with
                    // item 71 and bit 6.
                    0x5b00 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg189)
                        f = true
                    } else if (nowSelect == 32) {
                        this.myPrm.setMsg(R.string.Msg190)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    } else if ((nowSelect == 75) || (nowSelect == 76) || (nowSelect == 102)) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(72)
                        setBitEE(getWall(23, Vec.VE), 5)
                        drawInitWall(getWall(23, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg191)
                        this.myPrm.setActSnd(SID.VOICE)
                        f = true
                    }

                    0x5b80 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg189)
                        f = true
                    } else if (nowSelect == 32) {
                        this.myPrm.setMsg(R.string.Msg190)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    } else if ((nowSelect == 75) || (nowSelect == 76) || (nowSelect == 102)) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(71)
                        setBitEE(getWall(23, Vec.VE), 6)
                        drawInitWall(getWall(23, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg192)
                        this.myPrm.setActSnd(SID.SABER)
                        f = true
                    }

                    // Picking up item 70 sets bit 3 on room 23's east wall, one of the conditions
                    // 0x6504 checks.
                    0x5c00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(70)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(23, Vec.VE), 3)
                            drawInitWall(getWall(23, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg193)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // PUSH only shows Msg194. Item 99 is exchanged for item 74, sets bit 0 on room
                    // 23's west wall and passes 215 to updateHintMask.
                    0x5d00 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg194)
                        this.myPrm.setActSnd(SID.DOMINATION)
                        f = true
                    } else if (nowSelect == 99) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(74)
                        setBitEE(getWall(23, Vec.VW), 0)
                        this.myPrm.updateHintMask(215)
                        drawInitWall(getWall(23, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg195)
                        this.myPrm.setActSnd(SID.FREEZE)
                        f = true
                    }

                    // Picking up item 75 sets bit 0 on room 24's north wall.
                    0x5e00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(75)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(24, Vec.VN), 0)
                            drawInitWall(getWall(24, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg196)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // Item 21 sets bit 0 on room 24's east wall and passes 140 to updateHintMask
                    // before the redraw.
                    0x5e81 -> if (nowSelect == 21) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(24, Vec.VE), 0)
                        this.myPrm.updateHintMask(140)
                        drawInitWall(getWall(24, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg197)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // PUSH gives Msg198 with a sound; the same text comes from 0x5f84, 0x5f85,
                    // 0x5f87 and 0x5f88.
                    0x5f80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg198)
                        this.myPrm.setActSnd(SID.WATER2)
                        f = true
                    }

                    // PUSH marks bit 0 of room 24's south wall, the bit 0xb100 requires before
                    // item 21 can be picked up.
                    0x5f82 -> if (nowSelect == Act.PUSH.id) {
                        setBitEE(getWall(24, Vec.VS), 0)
                        this.myPrm.setMsg(R.string.Msg199)
                        this.myPrm.setActSnd(SID.POWERUP)
                        f = true
                    }

                    0x5f84, 0x5f85, 0x5f87, 0x5f88 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg198)
                        this.myPrm.setActSnd(SID.WATER2)
                        f = true
                    }

                    // Item 67 sets bit 0 on room 24's west wall and redraws.
                    0x6004 -> if (nowSelect == 67) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(24, Vec.VW), 0)
                        drawInitWall(getWall(24, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg200)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // Item 49 sets bit 1 on room 25's north wall, which 0x7383 needs. Item 82 only
                    // shows Msg201.
                    0x6101 -> if (nowSelect == 49) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(25, Vec.VN), 1)
                        this.myPrm.setMsg(R.string.Msg202)
                        this.myPrm.setActSnd(SID.POWERUP)
                        f = true
                    } else if (nowSelect == 82) {
                        this.myPrm.setMsg(R.string.Msg201)
                        f = true
                    }

                    // Picking up item 77 sets bit 0 on room 25's north wall.
                    0x6180 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(77)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(25, Vec.VN), 0)
                            drawInitWall(getWall(25, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg203)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up items 78 and 79 (this case and the next) set bits 1 and 0 on room
                    // 25's south wall.
                    0x6300 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(78)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(25, Vec.VS), 1)
                            drawInitWall(getWall(25, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg204)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    0x6380 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(79)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(25, Vec.VS), 0)
                            drawInitWall(getWall(25, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg205)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 95 is exchanged for item 80 and sets bit 1 on room 25's west wall.
                    0x6400 -> if (nowSelect == 95) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(80)
                        setBitEE(getWall(25, Vec.VW), 1)
                        this.myPrm.setMsg(R.string.Msg206)
                        this.myPrm.setActSnd(SID.PUSHMOLD)
                        f = true
                    }

                    // Picking up item 76 sets bit 0 on room 25's west wall.
                    0x6480 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(76)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(25, Vec.VW), 0)
                            drawInitWall(getWall(25, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg207)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // Item 72 sets bit 0 on room 26's north wall, which switches 0x6504's GET from
                    // Msg216 to its checklist.
                    0x6500 -> if (nowSelect == 72) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(26, Vec.VN), 0)
                        drawInitWall(getWall(26, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg208)
                        this.myPrm.setActSnd(SID.ENDING1)
                        f = true
                    }

                    // With bit 0 of room 26's north wall set, GET reports the first unmet
                    // condition from a fixed list, in order: room 12 north bit 1, room 23 east bit
                    // 3, room 20 north bit 0, room 23 north bit 0, room 26 south bit 1, room 3
                    // west bit 5. Example: if only the first is met, Msg210 is shown. With all met
                    // it shows Msg215. No bits change.
                    0x6504 -> if (nowSelect == Act.GET.id) {
                        if (checkBit(getWall(26, Vec.VN), 0)) {
                            if (!checkBit(getWall(12, Vec.VN), 1)) {
                                this.myPrm.setMsg(R.string.Msg209)
                            } else if (!checkBit(getWall(23, Vec.VE), 3)) {
                                this.myPrm.setMsg(R.string.Msg210)
                            } else if (!checkBit(getWall(20, Vec.VN), 0)) {
                                this.myPrm.setMsg(R.string.Msg211)
                            } else if (!checkBit(getWall(23, Vec.VN), 0)) {
                                this.myPrm.setMsg(R.string.Msg212)
                            } else if (!checkBit(getWall(26, Vec.VS), 1)) {
                                this.myPrm.setMsg(R.string.Msg213)
                            } else if (!checkBit(getWall(3, Vec.VW), 5)) {
                                this.myPrm.setMsg(R.string.Msg214)
                            } else {
                                this.myPrm.setMsg(R.string.Msg215)
                            }
                            this.myPrm.setActSnd(SID.ENDING1)
                        } else {
                            this.myPrm.setMsg(R.string.Msg216)
                        }
                        f = true
                    }

                    // Items 27 or 51 mark bit 0 on room 26's south wall and redraw; neither goes
                    // to useItem here.
                    0x6680 -> if ((nowSelect == 27) || (nowSelect == 51)) {
                        setBitEE(getWall(26, Vec.VS), 0)
                        drawInitWall(getWall(26, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg217)
                        this.myPrm.setActSnd(SID.SAKU)
                        f = true
                    }

                    // Item 27 sets bit 2 on room 26's south wall, item 51 sets bit 1; bit 1 is one
                    // of 0x6504's conditions.
                    0x6700 -> when (nowSelect) {
                        27 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(26, Vec.VS), 2)
                            this.myPrm.setMsg(R.string.Msg218)
                            this.myPrm.setActSnd(SID.BREAKOPEN)
                            f = true
                        }

                        51 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(26, Vec.VS), 1)
                            drawInitWall(getWall(26, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg219)
                            this.myPrm.setActSnd(SID.SAKU)
                            f = true
                        }
                    }

                    // Picking up item 81 sets bit 0 on room 27's north wall.
                    0x6900 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(81)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(27, Vec.VN), 0)
                            drawInitWall(getWall(27, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg220)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET or PUSH works once, guarded by bit 0 of room 27's west wall. f is set
                    // even after that, so later tries end with an empty message.
                    0x6a81 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.PUSH.id)) {
                        if (!checkBit(getWall(27, Vec.VW), 0)) {
                            setBitEE(getWall(27, Vec.VW), 0)
                            drawInitWall(getWall(27, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg223)
                            this.myPrm.setActSnd(SID.ENDING4)
                        }
                        f = true
                    }

                    // PUSH only shows Msg224 with a sound.
                    0x6b00 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg224)
                        this.myPrm.setActSnd(SID.ENDING4)
                        f = true
                    }

                    // GET, MOVE or OPEN shows Msg221. Item 81 sets bit 0 on room 27's east wall
                    // and redraws.
                    0x6c00 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id) || (nowSelect == Act.OPEN.id)) {
                        this.myPrm.setMsg(R.string.Msg221)
                        f = true
                    } else if (nowSelect == 81) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(27, Vec.VE), 0)
                        drawInitWall(getWall(27, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg222)
                        this.myPrm.setActSnd(SID.OPEN_GATE)
                        f = true
                    }

                    // Two-item puzzle with 0x6d81 on room 28's east wall: item 77 here sets bit 1,
                    // item 52 on 0x6d81 sets bit 0, and whichever comes second also sets bit 2.
                    // Offering 52 here or 77 there only shows Msg227.
                    0x6d80 -> when (nowSelect) {
                        52 -> {
                            this.myPrm.setMsg(R.string.Msg227)
                            f = true
                        }

                        77 -> {
                            this.myPrm.useItem(nowSelect)
                            setBit(getWall(28, Vec.VE), 1)
                            if (checkBit(getWall(28, Vec.VE), 0)) {
                                setBit(getWall(28, Vec.VE), 2)
                                this.myPrm.setMsg(R.string.Msg225)
                                this.myPrm.setActSnd(SID.OPEN_GATE)
                            } else {
                                this.myPrm.setMsg(R.string.Msg226)
                                this.myPrm.setActSnd(SID.PUTMETAL)
                            }
                            drawInitWall(getWall(28, Vec.VE))
                            f = true
                        }
                    }

                    // Counterpart of 0x6d80: item 52 sets bit 0 and, if bit 1 is already set, bit
                    // 2 as well.
                    0x6d81 -> when (nowSelect) {
                        52 -> {
                            this.myPrm.useItem(nowSelect)
                            setBit(getWall(28, Vec.VE), 0)
                            if (checkBit(getWall(28, Vec.VE), 1)) {
                                setBit(getWall(28, Vec.VE), 2)
                                this.myPrm.setMsg(R.string.Msg228)
                                this.myPrm.setActSnd(SID.OPEN_GATE)
                            } else {
                                this.myPrm.setMsg(R.string.Msg229)
                                this.myPrm.setActSnd(SID.PUTMETAL)
                            }
                            drawInitWall(getWall(28, Vec.VE))
                            f = true
                        }

                        77 -> {
                            this.myPrm.setMsg(R.string.Msg227)
                            f = true
                        }
                    }

                    // MOVE or OPEN only shows Msg230.
                    0x6f00 -> if ((nowSelect == Act.MOVE.id) || (nowSelect == Act.OPEN.id)) {
                        this.myPrm.setMsg(R.string.Msg230)
                        f = true
                    }

                    // Picking up item 83 sets bit 1 on room 28's south wall.
                    0x7080 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(83)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(28, Vec.VS), 1)
                            drawInitWall(getWall(28, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg232)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // 0x7200, 0x7280 and 0x7300 do not test nowSelect, so any selection other than
                    // LOOK marks bit 0, 1 or 2 of room 28's west wall and redraws it.
                    0x7200 -> {
                        setBitEE(getWall(28, Vec.VW), 0)
                        drawInitWall(getWall(28, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg233)
                        this.myPrm.setActSnd(SID.CRASH)
                        f = true
                    }

                    0x7280 -> {
                        setBitEE(getWall(28, Vec.VW), 1)
                        drawInitWall(getWall(28, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg234)
                        this.myPrm.setActSnd(SID.GLASSBREAK)
                        f = true
                    }

                    0x7300 -> {
                        setBitEE(getWall(28, Vec.VW), 2)
                        drawInitWall(getWall(28, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg235)
                        this.myPrm.setActSnd(SID.SHA)
                        f = true
                    }

                    // PUSH needs bit 1 on room 25's north wall (from item 49 on 0x6101). With it,
                    // the first PUSH marks bit 0 on room 29's north wall; after that f is set with
                    // no message.
                    0x7383 -> if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(25, Vec.VN), 1)) {
                            this.myPrm.setMsg(R.string.Msg236)
                        } else if (!checkBit(getWall(29, Vec.VN), 0)) {
                            setBitEE(getWall(29, Vec.VN), 0)
                            drawInitWall(getWall(29, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg237)
                            this.myPrm.setActSnd(SID.BOOT)
                        }
                        f = true
                    }

                    // MOVE needs bit 0 on room 29's north wall from 0x7383. Only then is
                    // useItem(5) called; a return of -1 goes to ending 4, and any other return
                    // marks bit 1, sets bit 3 on room 1's south wall and passes 155 to
                    // updateHintMask.
                    0x7384 -> if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(29, Vec.VN), 0)) {
                            this.myPrm.setMsg(R.string.Msg238)
                        } else if (this.myPrm.useItem(5) == -1) {
                            gotoEnd(4)
                            this.myPrm.setActSnd(SID.BOM1)
                        } else {
                            setBitEE(getWall(29, Vec.VN), 1)
                            setBit(getWall(1, Vec.VS), 3)
                            this.myPrm.updateHintMask(155)
                            drawInitWall(getWall(29, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg239)
                            this.myPrm.setActSnd(SID.BOM1)
                        }
                        f = true
                    }

                    // The guard is in the condition: once bit 0 on room 29's south wall is set,
                    // GET or MOVE here gives the no-effect message.
                    0x7580 -> if (((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id)) && !checkBit(
                            getWall(29, Vec.VS),
                            0
                        )
                    ) {
                        setBitEE(getWall(29, Vec.VS), 0)
                        drawInitWall(getWall(29, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg242)
                        this.myPrm.setActSnd(SID.ROBO)
                        f = true
                    }

                    // Picking up item 42 sets bit 0 on room 30's north wall.
                    0x7880 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(42)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(30, Vec.VN), 0)
                            drawInitWall(getWall(30, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg243)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Bit 0 of room 30's east wall is shared by 0x7980, 0x7a00 and 0x7a80, so only
                    // the first push among the three does anything new. That push sets bit 0 and
                    // its own bit 2, then rolls rd; 0 also sets bit 1 and marks bit 3 with Msg245,
                    // while 1 or 2 give Msg246. Every later push on any of the three shows Msg244.
                    0x7980 -> if (nowSelect == Act.PUSH.id) {
                        if (checkBit(getWall(30, Vec.VE), 0)) {
                            this.myPrm.setMsg(R.string.Msg244)
                            this.myPrm.setActSnd(SID.OUCH)
                            f = true
                        } else {
                            setBit(getWall(30, Vec.VE), 0)
                            setBit(getWall(30, Vec.VE), 2)
                            rd = rnd.nextInt(3)
                            if (rd == 0) {
                                setBit(getWall(30, Vec.VE), 1)
                                setBitEE(getWall(30, Vec.VE), 3)
                                this.myPrm.setMsg(R.string.Msg245)
                                this.myPrm.setActSnd(SID.ROBO)
                            } else {
                                this.myPrm.setMsg(R.string.Msg246)
                                this.myPrm.setActSnd(SID.CRASH)
                            }
                            drawInitWall(getWall(30, Vec.VE))
                            f = true
                        }
                    }

                    // Same one-shot roll as 0x7980, but this button's own bits are 4 and, on a
                    // roll of 0, 5.
                    0x7a00 -> if (nowSelect == Act.PUSH.id) {
                        if (checkBit(getWall(30, Vec.VE), 0)) {
                            this.myPrm.setMsg(R.string.Msg244)
                            this.myPrm.setActSnd(SID.OUCH)
                            f = true
                        } else {
                            setBit(getWall(30, Vec.VE), 0)
                            setBit(getWall(30, Vec.VE), 4)
                            rd = rnd.nextInt(3)
                            if (rd == 0) {
                                setBit(getWall(30, Vec.VE), 1)
                                setBitEE(getWall(30, Vec.VE), 5)
                                this.myPrm.setMsg(R.string.Msg245)
                                this.myPrm.setActSnd(SID.ROBO)
                            } else {
                                this.myPrm.setMsg(R.string.Msg246)
                                this.myPrm.setActSnd(SID.CRASH)
                            }
                            drawInitWall(getWall(30, Vec.VE))
                            f = true
                        }
                    }

                    // Same one-shot roll again, with this button's bits 6 and, on a roll of 0, 7.
                    0x7a80 -> if (nowSelect == Act.PUSH.id) {
                        if (checkBit(getWall(30, Vec.VE), 0)) {
                            this.myPrm.setMsg(R.string.Msg244)
                            this.myPrm.setActSnd(SID.OUCH)
                            f = true
                        } else {
                            setBit(getWall(30, Vec.VE), 0)
                            setBit(getWall(30, Vec.VE), 6)
                            rd = rnd.nextInt(3)
                            if (rd == 0) {
                                setBit(getWall(30, Vec.VE), 1)
                                setBitEE(getWall(30, Vec.VE), 7)
                                this.myPrm.setMsg(R.string.Msg245)
                                this.myPrm.setActSnd(SID.ROBO)
                            } else {
                                this.myPrm.setMsg(R.string.Msg246)
                                this.myPrm.setActSnd(SID.CRASH)
                            }
                            drawInitWall(getWall(30, Vec.VE))
                            f = true
                        }
                    }

                    // The selection is not tested: while bit 3 of room 1's south wall is clear any
                    // selection shows Msg247. Once 0x7384 has set that bit, the case leaves f
                    // false.
                    0x7d80 -> if (!checkBit(getWall(1, Vec.VS), 3)) {
                        this.myPrm.setMsg(R.string.Msg247)
                        f = true
                    }

                    // Picking up item 84 sets bit 0 on room 31's north wall.
                    0x7e80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(84)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(31, Vec.VN), 0)
                            drawInitWall(getWall(31, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg248)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // PUSH shows Msg250. Item 85 marks bit 0 on room 31's east wall without a
                    // redraw.
                    0x7f80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg250)
                        f = true
                    } else if (nowSelect == 85) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(31, Vec.VE), 0)
                        this.myPrm.setMsg(R.string.Msg251)
                        this.myPrm.setActSnd(SID.OPEN_GATE)
                        f = true
                    }

                    // OPEN only shows Msg249.
                    0x8000 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg249)
                        f = true
                    }

                    // Item 84 marks bit 1 on room 31's west wall and redraws.
                    0x8080 -> if (nowSelect == 84) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(31, Vec.VW), 1)
                        drawInitWall(getWall(31, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg252)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Picking up items 102 and 85 (this case and the next) set bits 0 and 2 on
                    // room 31's west wall.
                    0x8100 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(102)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(31, Vec.VW), 0)
                            drawInitWall(getWall(31, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg253)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    0x8200 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(85)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(31, Vec.VW), 2)
                            drawInitWall(getWall(31, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg254)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 87 sets bit 0 on room 32's north wall.
                    0x8380 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(87)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(32, Vec.VN), 0)
                            drawInitWall(getWall(32, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg265)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // MOVE and PUSH each show their own message; nothing changes.
                    0x8400 -> if (nowSelect == Act.MOVE.id) {
                        this.myPrm.setMsg(R.string.Msg266)
                        f = true
                    } else if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg267)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    // Item 86 clears bit 0 on room 32's east wall, the bit 0xdd00 sets, and marks
                    // bit 2. Item 90 only shows Msg268.
                    0x8401 -> when (nowSelect) {
                        86 -> {
                            this.myPrm.useItem(nowSelect)
                            resetBit(getWall(32, Vec.VE), 0)
                            setBitEE(getWall(32, Vec.VE), 2)
                            drawInitWall(getWall(32, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg269)
                            this.myPrm.setActSnd(SID.ROBO)
                            f = true
                        }

                        90 -> {
                            this.myPrm.setMsg(R.string.Msg268)
                            this.myPrm.setActSnd(SID.ROBO2)
                            f = true
                        }
                    }

                    // GET only shows Msg271.
                    0x8500 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg271)
                        f = true
                    }

                    // Item 53 marks bit 0 on room 32's south wall and redraws.
                    0x8600 -> if (nowSelect == 53) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(32, Vec.VS), 0)
                        drawInitWall(getWall(32, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg272)
                        this.myPrm.setActSnd(SID.AUTODOOR)
                        f = true
                    }

                    // Item 66 marks bit 0 on room 33's east wall and passes 170 to updateHintMask.
                    0x8782 -> if (nowSelect == 66) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(33, Vec.VE), 0)
                        this.myPrm.updateHintMask(170)
                        drawInitWall(getWall(33, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg273)
                        this.myPrm.setActSnd(SID.SWITCH)
                        f = true
                    }

                    // Items 22 and 59 always work here. Items 58 and 60 only work after bit 1 or
                    // bit 0 of room 38's north wall is set, by the 452 weapon on event 5 or the
                    // 451 weapon on event 4 in 0x8d0a; before that they leave f false. Item 96
                    // only shows Msg278.
                    0x8783 -> when (nowSelect) {
                        22 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(33, Vec.VE), 1)
                            drawInitWall(getWall(33, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg274)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }

                        96 -> {
                            this.myPrm.setMsg(R.string.Msg278)
                            f = true
                        }

                        58 -> if (checkBit(getWall(38, Vec.VN), 1)) {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(33, Vec.VE), 4)
                            drawInitWall(getWall(33, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg277)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }

                        59 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(33, Vec.VE), 2)
                            drawInitWall(getWall(33, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg275)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }

                        60 -> if (checkBit(getWall(38, Vec.VN), 0)) {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(33, Vec.VE), 3)
                            drawInitWall(getWall(33, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg276)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }
                    }

                    // Items 22, 58, 59 or 60 show Msg279 and item 96 shows Msg280; no items are
                    // used.
                    0x8a80 -> when (nowSelect) {
                        22, 58, 59, 60 -> {
                            this.myPrm.setMsg(R.string.Msg279)
                            f = true
                        }

                        96 -> {
                            this.myPrm.setMsg(R.string.Msg280)
                            f = true
                        }
                    }

                    // OPEN sets bit 0 on room 33's south wall and redraws, with no guard.
                    0x8b00 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(33, Vec.VS), 0)
                        drawInitWall(getWall(33, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg282)
                        this.myPrm.setActSnd(SID.AUTODOOR)
                        f = true
                    }

                    // No selection test: any non-LOOK command shows Msg281.
                    0x8c00 -> {
                        this.myPrm.setMsg(R.string.Msg281)
                        f = true
                    }

                    // Item 90 only sets bit 0 on room 34's north wall. MOVE needs bit 4 on room
                    // 2's south wall (from item 90 on 0xac81); bit 1 of room 34's east wall then
                    // acts as a flying flag. The first MOVE sets it, and the next MOVE reads
                    // sp_event to decide where to land.
                    0x8d01 -> if (nowSelect == 90) {
                        setBit(getWall(34, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg283)
                        f = true
                    } else if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(2, Vec.VS), 4)) {
                            this.myPrm.setMsg(R.string.Msg284)
                        } else if (!checkBit(getWall(34, Vec.VE), 1)) {
                            setBit(getWall(34, Vec.VE), 1)
                            drawInitWall(getWall(34, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg285)
                            this.myPrm.setActSnd(SID.TAKEOFF)
                        } else {
                            // spUpdateInfo runs before sp_event is read, so the landing choice
                            // uses the value it leaves.
                            this.myPrm.spUpdateInfo()
                            val spEvent = this.myPrm.sp_event
                            // Events 34 to 38 land: each clears the flying flag. 34 stays at room
                            // 34, 35 and 36 move curWall to that room's east wall, and 37 to its
                            // north wall with hint 190. 38 is refused while bit 5 of room 38's
                            // north wall is set.
                            if (spEvent == 34) {
                                resetBit(getWall(34, Vec.VE), 1)
                                drawInitWall(getWall(34, Vec.VN))
                                this.myPrm.setMsg(R.string.Msg286)
                                this.myPrm.setActSnd(SID.LANDING)
                            } else if (spEvent == 35) {
                                resetBit(getWall(34, Vec.VE), 1)
                                this.myPrm.usr.curWall = getWall(spEvent, Vec.VE)
                                drawInitWall(this.myPrm.usr.curWall)
                                this.myPrm.setMsg(R.string.Msg287)
                                this.myPrm.setActSnd(SID.LANDING)
                            } else if (spEvent == 36) {
                                resetBit(getWall(34, Vec.VE), 1)
                                this.myPrm.usr.curWall = getWall(spEvent, Vec.VE)
                                drawInitWall(this.myPrm.usr.curWall)
                                this.myPrm.setMsg(R.string.Msg288)
                                this.myPrm.setActSnd(SID.LANDING)
                            } else if (spEvent == 37) {
                                resetBit(getWall(34, Vec.VE), 1)
                                this.myPrm.updateHintMask(190)
                                this.myPrm.usr.curWall = getWall(spEvent, Vec.VN)
                                drawInitWall(this.myPrm.usr.curWall)
                                this.myPrm.setMsg(R.string.Msg289)
                                this.myPrm.setActSnd(SID.LANDING)
                            } else if (spEvent == 38) {
                                if (checkBit(getWall(38, Vec.VN), 5)) {
                                    this.myPrm.setMsg(R.string.Msg290)
                                } else {
                                    resetBit(getWall(34, Vec.VE), 1)
                                    this.myPrm.usr.curWall = getWall(spEvent, Vec.VE)
                                    drawInitWall(this.myPrm.usr.curWall)
                                    this.myPrm.setMsg(R.string.Msg291)
                                    this.myPrm.setActSnd(SID.LANDING)
                                }
                            } else if (spEvent > 0) {
                                this.myPrm.setMsg(R.string.Msg292)
                                this.myPrm.setActSnd(SID.OUTPUT)
                            } else {
                                this.myPrm.setMsg(R.string.Msg293)
                                this.myPrm.setActSnd(SID.OUTPUT)
                            }
                        }
                        f = true
                    }

                    // Item 90 sets bit 0 on room 34's north wall. MOVE needs bit 4 on room 2's
                    // south wall and the flying flag, bit 1 on room 34's east wall, then tries to
                    // move toward the west.
                    0x8d02 -> if (nowSelect == 90) {
                        setBit(getWall(34, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg294)
                        f = true
                    } else if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(2, Vec.VS), 4)) {
                            this.myPrm.setMsg(R.string.Msg284)
                        } else if (!checkBit(getWall(34, Vec.VE), 1)) {
                            this.myPrm.setMsg(R.string.Msg295)
                            this.myPrm.setActSnd(SID.OUTPUT)
                        } else {
                            val id = Vec.VW.id
                            // spCheckVec is asked about the west direction.
                            val spCheckVec = this.myPrm.spCheckVec(id)
                            // A result of 0 always moves. Any nonzero result blocks when it is 1
                            // or less, or when sp_event is nonzero. Examples: 0 moves; 1 gives
                            // Msg297; 8 with sp_event 0 moves; 8 with sp_event 3 takes the 8
                            // branch; -1 is blocked but matches no inner test, so f is set with no
                            // message.
                            if (spCheckVec != 0 && (spCheckVec <= 1 || this.myPrm.sp_event != 0)) {
                                if (spCheckVec == 1) {
                                    this.myPrm.setMsg(R.string.Msg297)
                                } else if (spCheckVec == 8) {
                                    if (checkBit(getWall(34, Vec.VN), 2)) {
                                        gotoEnd(8)
                                        this.myPrm.setActSnd(SID.VOLCANO)
                                    } else if (checkBit(getWall(34, Vec.VN), 1)) {
                                        setBit(getWall(34, Vec.VN), 2)
                                        drawInitWall(getWall(34, Vec.VN))
                                        this.myPrm.setMsg(R.string.Msg298)
                                        this.myPrm.setActSnd(SID.BREAKOPEN)
                                    } else {
                                        setBit(getWall(34, Vec.VN), 1)
                                        drawInitWall(getWall(34, Vec.VN))
                                        this.myPrm.setMsg(R.string.Msg299)
                                        this.myPrm.setActSnd(SID.BREAKOPEN)
                                    }
                                } else if (spCheckVec > 1) {
                                    this.myPrm.setMsg(R.string.Msg300)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                }
                            } else {
                                // The move branch sets the message first, then spMovePos, then
                                // redraws room 34's north wall.
                                this.myPrm.setMsg(R.string.Msg296)
                                this.myPrm.spMovePos(id)
                                drawInitWall(getWall(34, Vec.VN))
                                this.myPrm.setActSnd(SID.FLIGHT)
                            }
                        }
                        f = true
                    }

                    // Eastward counterpart of 0x8d02 with no result-8 branch, so a blocked result
                    // of 8 gives Msg300 here. The missing-bit message is Msg301 instead of Msg284.
                    0x8d03 -> if (nowSelect == 90) {
                        setBit(getWall(34, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg294)
                        f = true
                    } else if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(2, Vec.VS), 4)) {
                            this.myPrm.setMsg(R.string.Msg301)
                        } else if (!checkBit(getWall(34, Vec.VE), 1)) {
                            this.myPrm.setMsg(R.string.Msg295)
                            this.myPrm.setActSnd(SID.OUTPUT)
                        } else {
                            val id = Vec.VE.id
                            val spCheckVec = this.myPrm.spCheckVec(id)
                            if (spCheckVec != 0 && (spCheckVec <= 1 || this.myPrm.sp_event != 0)) {
                                if (spCheckVec == 1) {
                                    this.myPrm.setMsg(R.string.Msg297)
                                } else if (spCheckVec > 1) {
                                    this.myPrm.setMsg(R.string.Msg300)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                }
                            } else {
                                this.myPrm.setMsg(R.string.Msg302)
                                this.myPrm.spMovePos(id)
                                drawInitWall(getWall(34, Vec.VN))
                                this.myPrm.setActSnd(SID.FLIGHT)
                            }
                        }
                        f = true
                    }

                    // Northward move; like 0x8d02 it has the result-8 ladder on room 34's
                    // north-wall bits 1 and 2 and gotoEnd(8).
                    0x8d04 -> if (nowSelect == 90) {
                        setBit(getWall(34, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg294)
                        f = true
                    } else if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(2, Vec.VS), 4)) {
                            this.myPrm.setMsg(R.string.Msg301)
                        } else if (!checkBit(getWall(34, Vec.VE), 1)) {
                            this.myPrm.setMsg(R.string.Msg295)
                            this.myPrm.setActSnd(SID.OUTPUT)
                        } else {
                            val id = Vec.VN.id
                            val spCheckVec = this.myPrm.spCheckVec(id)
                            if (spCheckVec != 0 && (spCheckVec <= 1 || this.myPrm.sp_event != 0)) {
                                if (spCheckVec == 1) {
                                    this.myPrm.setMsg(R.string.Msg297)
                                } else if (spCheckVec == 8) {
                                    if (checkBit(getWall(34, Vec.VN), 2)) {
                                        gotoEnd(8)
                                        this.myPrm.setActSnd(SID.VOLCANO)
                                    } else if (checkBit(getWall(34, Vec.VN), 1)) {
                                        setBit(getWall(34, Vec.VN), 2)
                                        drawInitWall(getWall(34, Vec.VN))
                                        this.myPrm.setMsg(R.string.Msg298)
                                        this.myPrm.setActSnd(SID.BREAKOPEN)
                                    } else {
                                        setBit(getWall(34, Vec.VN), 1)
                                        drawInitWall(getWall(34, Vec.VN))
                                        this.myPrm.setMsg(R.string.Msg299)
                                        this.myPrm.setActSnd(SID.BREAKOPEN)
                                    }
                                } else if (spCheckVec > 1) {
                                    this.myPrm.setMsg(R.string.Msg300)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                }
                            } else {
                                this.myPrm.setMsg(R.string.Msg401)
                                this.myPrm.spMovePos(id)
                                drawInitWall(getWall(34, Vec.VN))
                                this.myPrm.setActSnd(SID.FLIGHT)
                            }
                        }
                        f = true
                    }

                    // Southward move, with the same blocked and moving outcomes as 0x8d03.
                    0x8d05 -> if (nowSelect == 90) {
                        setBit(getWall(34, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg294)
                        f = true
                    } else if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(2, Vec.VS), 4)) {
                            this.myPrm.setMsg(R.string.Msg301)
                        } else if (!checkBit(getWall(34, Vec.VE), 1)) {
                            this.myPrm.setMsg(R.string.Msg295)
                            this.myPrm.setActSnd(SID.OUTPUT)
                        } else {
                            val id = Vec.VS.id
                            val spCheckVec = this.myPrm.spCheckVec(id)
                            if (spCheckVec != 0 && (spCheckVec <= 1 || this.myPrm.sp_event != 0)) {
                                if (spCheckVec == 1) {
                                    this.myPrm.setMsg(R.string.Msg297)
                                } else if (spCheckVec > 1) {
                                    this.myPrm.setMsg(R.string.Msg300)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                }
                            } else {
                                this.myPrm.setMsg(R.string.Msg303)
                                this.myPrm.spMovePos(id)
                                drawInitWall(getWall(34, Vec.VN))
                                this.myPrm.setActSnd(SID.FLIGHT)
                            }
                        }
                        f = true
                    }

                    // PUSH fires the current sp_weapon. 0 gives Msg304; an sp_event above 10 gives
                    // Msg317; otherwise the outcome depends on both values. A weapon value outside
                    // 450 to 453 with an event of 10 or below sets no message, but f is still set.
                    0x8d0a -> if (nowSelect == Act.PUSH.id) {
                        if (this.myPrm.sp_weapon == 0) {
                            this.myPrm.setMsg(R.string.Msg304)
                        } else if (this.myPrm.sp_event <= 10) {
                            // Weapon 450: event 2 marks bit 0 on room 37's north wall. Events 3, 4
                            // and others only show messages; events 4 and others call setActSnd
                            // twice in a row.
                            if (this.myPrm.sp_weapon == 450) {
                                if (this.myPrm.sp_event == 2) {
                                    setBitEE(getWall(37, Vec.VN), 0)
                                    drawInitWall(getWall(34, Vec.VN))
                                    this.myPrm.setMsg(R.string.Msg305)
                                    this.myPrm.setActSnd(SID.BOM1)
                                } else if (this.myPrm.sp_event == 3) {
                                    this.myPrm.setMsg(R.string.Msg306)
                                    this.myPrm.setActSnd(SID.BEAM1)
                                } else if (this.myPrm.sp_event == 4) {
                                    this.myPrm.setMsg(R.string.Msg306)
                                    this.myPrm.setActSnd(SID.GET)
                                    this.myPrm.setActSnd(SID.BEAM1)
                                } else {
                                    this.myPrm.setMsg(R.string.Msg307)
                                    this.myPrm.setActSnd(SID.GET)
                                    this.myPrm.setActSnd(SID.BEAM1)
                                }
                            } else if (this.myPrm.sp_weapon == 451) {
                                if (this.myPrm.sp_event == 4) {
                                    setBitEE(getWall(38, Vec.VN), 0)
                                    drawInitWall(getWall(34, Vec.VN))
                                    setBit(getWall(1, Vec.VS), 5)
                                    this.myPrm.setMsg(R.string.Msg308)
                                    this.myPrm.setActSnd(SID.BOM2)
                                } else if (this.myPrm.sp_event == 5) {
                                    this.myPrm.setMsg(R.string.Msg309)
                                    setBitEE(getWall(38, Vec.VN), 6)
                                    this.myPrm.setActSnd(SID.BEAM2)
                                } else {
                                    this.myPrm.setMsg(R.string.Msg310)
                                    this.myPrm.setActSnd(SID.BEAM2)
                                }
                            } else if (this.myPrm.sp_weapon == 452) {
                                if (this.myPrm.sp_event == 5) {
                                    setBitEE(getWall(38, Vec.VN), 1)
                                    drawInitWall(getWall(34, Vec.VN))
                                    this.myPrm.setMsg(R.string.Msg311)
                                    this.myPrm.setActSnd(SID.BOM1)
                                } else if (checkBit(getWall(38, Vec.VN), 1)) {
                                    this.myPrm.setMsg(R.string.Msg312)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                } else {
                                    this.myPrm.setMsg(R.string.Msg313)
                                    this.myPrm.setActSnd(SID.BEAM2)
                                }
                            } else if (this.myPrm.sp_weapon == 453) {
                                if (this.myPrm.sp_event == 6) {
                                    setBitEE(getWall(38, Vec.VN), 2)
                                    drawInitWall(getWall(34, Vec.VN))
                                    this.myPrm.setMsg(R.string.Msg314)
                                    this.myPrm.updateHintMask(195)
                                    this.myPrm.setActSnd(SID.BOM2)
                                } else if (checkBit(getWall(38, Vec.VN), 2)) {
                                    this.myPrm.setMsg(R.string.Msg315)
                                    this.myPrm.setActSnd(SID.OUTPUT)
                                } else {
                                    this.myPrm.setMsg(R.string.Msg316)
                                    this.myPrm.setActSnd(SID.BEAM3)
                                }
                            }
                        } else {
                            // An sp_event above 10 is rejected with Msg317 whatever the weapon.
                            this.myPrm.setMsg(R.string.Msg317)
                            this.myPrm.setActSnd(SID.OUTPUT)
                        }
                        f = true
                    }

                    // Item 22 only shows Msg403.
                    0x8f00 -> if (nowSelect == 22) {
                        this.myPrm.setMsg(R.string.Msg403)
                        f = true
                    }

                    // Item 56 marks bit 1 on room 37's north wall and redraws room 34's north
                    // wall.
                    0x8f80 -> if (nowSelect == 56) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(37, Vec.VN), 1)
                        drawInitWall(getWall(34, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg318)
                        this.myPrm.setActSnd(SID.PUNCH)
                        f = true
                    }

                    // Item 96 marks bit 3 on room 38's north wall, passes 200 to updateHintMask
                    // and redraws room 34's north wall.
                    0x9200 -> if (nowSelect == 96) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(38, Vec.VN), 3)
                        this.myPrm.updateHintMask(200)
                        drawInitWall(getWall(34, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg319)
                        this.myPrm.setActSnd(SID.BOM1)
                        f = true
                    }

                    // OPEN only shows Msg320.
                    0x9580 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg320)
                        this.myPrm.setActSnd(SID.OUTPUT)
                        f = true
                    }

                    // PUSH needs bit 4 on room 2's south wall. The checks run top to bottom: room
                    // 34 south bit 3 set gives Msg322; room 34 north bit 2 marks bit 3; north bit
                    // 1 only gives Msg324. Otherwise bit 1 of room 34's south wall toggles, with
                    // one of two messages chosen by bit 5 of room 38's north wall.
                    0x9682 -> if (nowSelect == Act.PUSH.id && checkBit(getWall(2, Vec.VS), 4)) {
                        if (checkBit(getWall(34, Vec.VS), 3)) {
                            this.myPrm.setMsg(R.string.Msg322)
                            this.myPrm.setActSnd(SID.ROBO)
                        } else if (checkBit(getWall(34, Vec.VN), 2)) {
                            setBitEE(getWall(34, Vec.VS), 3)
                            drawInitWall(getWall(34, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg323)
                            this.myPrm.setActSnd(SID.MECHA2)
                        } else if (checkBit(getWall(34, Vec.VN), 1)) {
                            this.myPrm.setMsg(R.string.Msg324)
                            this.myPrm.setActSnd(SID.ROBO2)
                        } else if (checkBit(getWall(34, Vec.VS), 1)) {
                            resetBit(getWall(34, Vec.VS), 1)
                            drawInitWall(getWall(34, Vec.VS))
                            if (!checkBit(getWall(38, Vec.VN), 5)) {
                                this.myPrm.setMsg(R.string.Msg325)
                            } else {
                                this.myPrm.setMsg(R.string.Msg326)
                            }
                            this.myPrm.setActSnd(SID.ROBO)
                        } else {
                            setBit(getWall(34, Vec.VS), 1)
                            setBitEE(getWall(34, Vec.VS), 2)
                            drawInitWall(getWall(34, Vec.VS))
                            if (!checkBit(getWall(38, Vec.VN), 5)) {
                                this.myPrm.setMsg(R.string.Msg327)
                            } else {
                                this.myPrm.setMsg(R.string.Msg328)
                            }
                            this.myPrm.setActSnd(SID.ROBO)
                        }
                        f = true
                    }

                    // GET or MOVE shows one of two messages depending on bit 1 of room 34's north
                    // wall; nothing changes.
                    0x9700 -> if (nowSelect == Act.GET.id || nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(34, Vec.VN), 1)) {
                            this.myPrm.setMsg(R.string.Msg329)
                        } else {
                            this.myPrm.setMsg(R.string.Msg330)
                        }
                        f = true
                    }

                    // Item 55 only shows Msg335 here; it works on 0xd600. Item 54 marks bit 3 on
                    // room 35's north wall and 68 marks bit 1, both through useItem. 71 marks bit
                    // 0 without useItem.
                    0x9980 -> when (nowSelect) {
                        55 -> {
                            this.myPrm.setMsg(R.string.Msg335)
                            this.myPrm.setActSnd(SID.PUNCH)
                            f = true
                        }

                        54 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(35, Vec.VN), 3)
                            drawInitWall(getWall(35, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg334)
                            this.myPrm.setActSnd(SID.BREAKOPEN)
                            f = true
                        }

                        68 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(35, Vec.VN), 1)
                            drawInitWall(getWall(35, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg333)
                            this.myPrm.setActSnd(SID.REFRECT)
                            f = true
                        }

                        71 -> {
                            setBitEE(getWall(35, Vec.VN), 0)
                            this.myPrm.setMsg(R.string.Msg332)
                            this.myPrm.setActSnd(SID.REFRECT)
                            f = true
                        }
                    }

                    // Picking up item 91 sets bit 0 on room 35's south wall.
                    0x9b80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(91)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(35, Vec.VS), 0)
                            drawInitWall(getWall(35, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg338)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET shows Msg340. Item 9 marks bit 0 on room 36's north wall and redraws.
                    0x9d00 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg340)
                        f = true
                    } else if (nowSelect == 9) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(36, Vec.VN), 0)
                        drawInitWall(getWall(36, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg341)
                        this.myPrm.setActSnd(SID.ORDER)
                        f = true
                    }

                    // GET on 0x9e01 and 0x9e02 shows the same Msg343.
                    0x9e01 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg343)
                        f = true
                    }

                    0x9e02 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg343)
                        f = true
                    }

                    // Picking up item 93 marks bit 0 on room 36's south wall.
                    0x9e80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(93)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(36, Vec.VS), 0)
                            drawInitWall(getWall(36, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg344)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 94 sets bit 0 on room 36's west wall.
                    0x9f80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(94)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(36, Vec.VW), 0)
                            drawInitWall(getWall(36, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg345)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET shows Msg348. Item 88 marks bit 1 on room 37's south wall, one of the
                    // two conditions 0xa300 checks.
                    0xa200 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg348)
                        f = true
                    } else if (nowSelect == 88) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(37, Vec.VS), 1)
                        drawInitWall(getWall(37, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg349)
                        this.myPrm.setActSnd(SID.ISHI)
                        f = true
                    }

                    // Item 6 marks bit 0 on room 37's west wall and redraws. Items 57 and 15 only
                    // show messages.
                    0xa280 -> when (nowSelect) {
                        6 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(37, Vec.VW), 0)
                            drawInitWall(getWall(37, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg352)
                            this.myPrm.setActSnd(SID.LDOOROPEN)
                            f = true
                        }

                        57 -> {
                            this.myPrm.setMsg(R.string.Msg351)
                            f = true
                        }

                        15 -> {
                            this.myPrm.setMsg(R.string.Msg404)
                            f = true
                        }
                    }

                    // OPEN only shows Msg353.
                    0xa281 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg353)
                        f = true
                    }

                    // 0xa300 and 0xa301 form a two-way switch on room 37's west wall: bits 1 and 2
                    // are kept opposite. PUSH here works only while bit 1 is clear; it sets bit 1
                    // and clears bit 2. If room 37 south bit 1 and room 38 north bit 2 are both
                    // set, it also sets bit 2 on room 37's south wall.
                    0xa300 -> {
                        if ((nowSelect == Act.PUSH.id) && !checkBit(getWall(37, Vec.VW), 1)) {
                            setBit(getWall(37, Vec.VW), 1)
                            resetBit(getWall(37, Vec.VW), 2)
                            drawInitWall(getWall(37, Vec.VW))
                            if (checkBit(getWall(37, Vec.VS), 1) && checkBit(
                                    getWall(38, Vec.VN), 2
                                )
                            ) setBit(getWall(37, Vec.VS), 2)
                            this.myPrm.setMsg(R.string.Msg354)
                            this.myPrm.setActSnd(SID.SWITCH3)
                            f = true
                        }
                    }

                    // Other side of the switch: PUSH works only while bit 2 is clear, clears bit 1
                    // and sets bit 2. Pushing the side that is already on gives the no-effect
                    // message.
                    0xa301 -> if (nowSelect == Act.PUSH.id && !checkBit(
                            getWall(37, Vec.VW),
                            2
                        )
                    ) {
                        resetBit(getWall(37, Vec.VW), 1)
                        setBit(getWall(37, Vec.VW), 2)
                        drawInitWall(getWall(37, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg355)
                        this.myPrm.setActSnd(SID.SWITCH3)
                        f = true
                    }

                    // MOVE only shows Msg356.
                    0xa401 -> if (nowSelect == Act.MOVE.id) {
                        this.myPrm.setMsg(R.string.Msg356)
                        f = true
                    }

                    // Item 28 marks bit 0 on room 38's south wall and redraws.
                    0xa500 -> if (nowSelect == 28) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(38, Vec.VS), 0)
                        drawInitWall(getWall(38, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg357)
                        this.myPrm.setActSnd(SID.SHA)
                        f = true
                    }

                    // GET marks bit 0 on room 38's west wall, the bit 0xa700 requires before
                    // anything else.
                    0xa680 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(38, Vec.VW), 0)
                        drawInitWall(getWall(38, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg358)
                        this.myPrm.setActSnd(SID.GLASSBREAK)
                        f = true
                    }

                    // The first test ignores the selection: until bit 0 of room 38's west wall is
                    // set, any command gives Msg359. After that OPEN shows Msg360 and GET picks up
                    // item 98, marking bit 1.
                    0xa700 -> if (!checkBit(getWall(38, Vec.VW), 0)) {
                        this.myPrm.setMsg(R.string.Msg359)
                        f = true
                    } else if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg360)
                        f = true
                    } else if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(98)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(38, Vec.VW), 1)
                            drawInitWall(getWall(38, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg361)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // OPEN sets bit 0 on room 39's north wall with no guard.
                    0xa800 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(39, Vec.VN), 0)
                        drawInitWall(getWall(39, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg362)
                        this.myPrm.setActSnd(SID.AUTODOOR)
                        f = true
                    }

                    // Two-item puzzle with 0xaa01 on room 39's west wall: item 61 here sets bit 1,
                    // item 87 there sets bit 0, and the second one also sets bit 2. The other item
                    // at either spot only shows Msg366.
                    0xaa00 -> when (nowSelect) {
                        61 -> {
                            this.myPrm.useItem(nowSelect)
                            setBit(getWall(39, Vec.VW), 1)
                            if (checkBit(getWall(39, Vec.VW), 0)) {
                                setBit(getWall(39, Vec.VW), 2)
                                this.myPrm.setMsg(R.string.Msg364)
                                this.myPrm.setActSnd(SID.LDOOROPEN)
                            } else {
                                this.myPrm.setMsg(R.string.Msg365)
                                this.myPrm.setActSnd(SID.PUT)
                            }
                            drawInitWall(getWall(39, Vec.VW))
                            f = true
                        }

                        87 -> {
                            this.myPrm.setMsg(R.string.Msg366)
                            f = true
                        }
                    }

                    // Counterpart of 0xaa00: item 87 sets bit 0 and, with bit 1 already set, bit
                    // 2.
                    0xaa01 -> when (nowSelect) {
                        61 -> {
                            this.myPrm.setMsg(R.string.Msg366)
                            f = true
                        }

                        87 -> {
                            this.myPrm.useItem(nowSelect)
                            setBit(getWall(39, Vec.VW), 0)
                            if (checkBit(getWall(39, Vec.VW), 1)) {
                                setBit(getWall(39, Vec.VW), 2)
                                this.myPrm.setMsg(R.string.Msg367)
                                this.myPrm.setActSnd(SID.LDOOROPEN)
                            } else {
                                this.myPrm.setMsg(R.string.Msg368)
                                this.myPrm.setActSnd(SID.PUT)
                            }
                            drawInitWall(getWall(39, Vec.VW))
                            f = true
                        }
                    }

                    // Picking up item 89 marks bit 3 on room 45's east wall, the bit that makes
                    // 0xde80's MOVE show Msg258.
                    0xaa80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(89)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(45, Vec.VE), 3)
                            drawInitWall(getWall(45, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg256)
                            this.myPrm.setActSnd(SID.BREAKOPEN)
                        }
                        f = true
                    }

                    // Four items act here and all mark bits on room 2's south wall. Item 8 gives
                    // item 4 (bit 2), 15 gives 6 (bit 5), 83 gives 5 (bit 3). 90 marks bit 4 and
                    // sets bit 4 on room 1's south wall; that room 2 bit is the one the 0x8d cases
                    // and 0x9682 require.
                    0xac81 -> when (nowSelect) {
                        8 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(4)
                            setBitEE(getWall(2, Vec.VS), 2)
                            this.myPrm.setMsg(R.string.Msg11)
                            this.myPrm.setActSnd(SID.USEMECHA)
                            f = true
                        }

                        15 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(6)
                            setBitEE(getWall(2, Vec.VS), 5)
                            this.myPrm.setMsg(R.string.Msg14)
                            this.myPrm.setActSnd(SID.PAPER)
                            f = true
                        }

                        83 -> {
                            this.myPrm.useItem(nowSelect)
                            this.myPrm.getItem(5)
                            setBitEE(getWall(2, Vec.VS), 3)
                            this.myPrm.setMsg(R.string.Msg12)
                            this.myPrm.setActSnd(SID.SABER)
                            f = true
                        }

                        90 -> {
                            this.myPrm.useItem(nowSelect)
                            setBitEE(getWall(2, Vec.VS), 4)
                            setBit(getWall(1, Vec.VS), 4)
                            this.myPrm.setMsg(R.string.Msg13)
                            this.myPrm.setActSnd(SID.ROBO)
                            f = true
                        }
                    }

                    // Item 47 marks bit 2 on room 3's north wall and redraws.
                    0xad02 -> if (nowSelect == 47) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(3, Vec.VN), 2)
                        drawInitWall(getWall(3, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg16)
                        this.myPrm.setActSnd(SID.OUTPUT)
                        f = true
                    }

                    // Picking up item 8 sets bit 0 on room 3's south wall.
                    0xad80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(8)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(3, Vec.VS), 0)
                            drawInitWall(getWall(3, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg24)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // 0xaf01 to 0xaf07 act as a panel: PUSH on 01, 03 and 05 jumps curWall to room
                    // 17 north, room 7 west and room 30 north. The even-numbered ones and 0xaf06
                    // and 0xaf07 only show Msg30.
                    0xaf01 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(17, Vec.VN)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg33)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    0xaf02 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg30)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    0xaf03 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(7, Vec.VW)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg34)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    0xaf04 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg30)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    0xaf05 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.usr.curWall = getWall(30, Vec.VN)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg35)
                        this.myPrm.setActSnd(SID.WARP_MAP)
                        f = true
                    }

                    0xaf06, 0xaf07 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg30)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    // Picking up item 2 sets bit 1 on room 1's north wall.
                    0xb000 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(2)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(1, Vec.VN), 1)
                            drawInitWall(getWall(1, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg02)
                            this.myPrm.setActSnd(SID.TEAR)
                        }
                        f = true
                    }

                    // Item 50 marks bit 0 on room 8's north wall and redraws.
                    0xb080 -> if (nowSelect == 50) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(8, Vec.VN), 0)
                        drawInitWall(getWall(8, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg67)
                        this.myPrm.setActSnd(SID.CHARI)
                        f = true
                    }

                    // GET needs bit 0 on room 24's south wall, from PUSH on 0x5f82; without it
                    // only Msg68 is shown and getItem is not called.
                    0xb100 -> if (nowSelect == Act.GET.id) {
                        if (!checkBit(getWall(24, Vec.VS), 0)) {
                            this.myPrm.setMsg(R.string.Msg68)
                        } else if (this.myPrm.getItem(21)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(8, Vec.VN), 1)
                            drawInitWall(getWall(8, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg69)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 94 is exchanged for item 22 and marks bit 2 on room 8's west wall.
                    0xb284 -> if (nowSelect == 94) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(22)
                        setBitEE(getWall(8, Vec.VW), 2)
                        this.myPrm.setMsg(R.string.Msg74)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // The guard is in the condition: OPEN sets bit 0 on room 8's west wall once,
                    // and after that gives the no-effect message.
                    0xb287 -> if (nowSelect == Act.OPEN.id && !checkBit(
                            getWall(8, Vec.VW),
                            0
                        )
                    ) {
                        setBit(getWall(8, Vec.VW), 0)
                        drawInitWall(getWall(8, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg75)
                        this.myPrm.setActSnd(SID.OPENRACK)
                        f = true
                    }

                    // OPEN only shows Msg77.
                    0xb381 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg77)
                        f = true
                    }

                    // Item 91 is exchanged for item 29 and marks bit 0 on room 9's north wall.
                    0xb382 -> if (nowSelect == 91) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(29)
                        setBitEE(getWall(9, Vec.VN), 0)
                        this.myPrm.setMsg(R.string.Msg78)
                        this.myPrm.setActSnd(SID.VOICE)
                        f = true
                    }

                    // Item 17 marks bit 0 on room 9's east wall and passes 80 to updateHintMask.
                    0xb480 -> if (nowSelect == 17) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(9, Vec.VE), 0)
                        this.myPrm.updateHintMask(80)
                        drawInitWall(getWall(9, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg79)
                        this.myPrm.setActSnd(SID.PUT)
                        f = true
                    }

                    // GET or OPEN shows Msg70. Item 23 marks bit 0 on room 8's south wall and
                    // redraws.
                    0xb580 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.OPEN.id)) {
                        this.myPrm.setMsg(R.string.Msg70)
                        f = true
                    } else if (nowSelect == 23) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(8, Vec.VS), 0)
                        drawInitWall(getWall(8, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg71)
                        this.myPrm.setActSnd(SID.OPEN2)
                        f = true
                    }

                    // GET only shows Msg72.
                    0xb600 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg72)
                        f = true
                    }

                    // Picking up item 19 sets bit 1 on room 8's south wall; item 19 is the one
                    // 0x2581 accepts.
                    0xb680 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(19)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(8, Vec.VS), 1)
                            drawInitWall(getWall(8, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg73)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // PUSH works once, guarded by bit 1 on room 8's west wall. It also sets bit 0
                    // on room 7's east wall and passes 70 to updateHintMask; a second PUSH gives
                    // the no-effect message.
                    0xb700 -> if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(8, Vec.VW), 1)) {
                            setBitEE(getWall(8, Vec.VW), 1)
                            setBit(getWall(7, Vec.VE), 0)
                            this.myPrm.updateHintMask(70)
                            drawInitWall(getWall(8, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg76)
                            this.myPrm.setActSnd(SID.OPENEXPBOX)
                            f = true
                        }
                    }

                    // Picking up item 44 sets bit 2 on room 19's south wall.
                    0xba80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(44)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VS), 2)
                            drawInitWall(getWall(19, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg148)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 51 sets bit 2 on room 19's east wall.
                    0xbb80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(51)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VE), 2)
                            drawInitWall(getWall(19, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg142)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up items 43 and 50 (this case and the next) mark bit 0 on room 20's
                    // east and west walls.
                    0xbc00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(43)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(20, Vec.VE), 0)
                            drawInitWall(getWall(20, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg164)
                            this.myPrm.setActSnd(SID.OPEN2)
                        }
                        f = true
                    }

                    0xbd80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(50)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(20, Vec.VW), 0)
                            drawInitWall(getWall(20, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg165)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 79 marks bit 1 on room 19's east wall and redraws.
                    0xbe00 -> if (nowSelect == 79) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VE), 1)
                        drawInitWall(getWall(19, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg141)
                        this.myPrm.setActSnd(SID.CHARI)
                        f = true
                    }

                    // Item 38 marks bit 0 on room 19's west wall and redraws.
                    0xbe80 -> if (nowSelect == 38) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(19, Vec.VW), 0)
                        drawInitWall(getWall(19, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg149)
                        this.myPrm.setActSnd(SID.SECRET_MOVE)
                        f = true
                    }

                    // Picking up items 48 and 63 (this case and the next) set bits 6 and 7 on room
                    // 20's north wall.
                    0xbf00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(48)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(20, Vec.VN), 6)
                            drawInitWall(getWall(20, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg160)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    0xbf80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(63)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(20, Vec.VN), 7)
                            drawInitWall(getWall(20, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg161)
                            this.myPrm.setActSnd(SID.SABER)
                        }
                        f = true
                    }

                    // OPEN only shows a locked-door message; item 64 on 0xc001 is what acts here.
                    0xc000 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg162)
                        this.myPrm.setActSnd(SID.DOORLOCKED)
                        f = true
                    }

                    // Item 64 marks bit 1 on room 20's east wall and redraws.
                    0xc001 -> if (nowSelect == 64) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(20, Vec.VE), 1)
                        drawInitWall(getWall(20, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg163)
                        this.myPrm.setActSnd(SID.ROBO)
                        f = true
                    }

                    // Picking up item 64 sets bit 0 on room 44's east wall.
                    0xc280 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(64)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(44, Vec.VE), 0)
                            drawInitWall(getWall(44, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg166)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 53 sets bit 1 on room 19's north wall.
                    0xc380 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(53)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(19, Vec.VN), 1)
                            drawInitWall(getWall(19, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg135)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET and item 86 only show messages. Item 97 is exchanged for item 60 and
                    // marks bit 0 on room 17's east wall.
                    0xc400 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg117)
                        f = true
                    } else if (nowSelect == 86) {
                        this.myPrm.setMsg(R.string.Msg118)
                        f = true
                    } else if (nowSelect == 97) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(60)
                        setBitEE(getWall(17, Vec.VE), 0)
                        drawInitWall(getWall(17, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg119)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // Picking up item 90 sets bit 0 on room 34's east wall; the flying flag on
                    // that wall is bit 1.
                    0xc480 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(90)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(34, Vec.VE), 0)
                            drawInitWall(getWall(34, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg321)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 92 sets bit 2 on room 35's north wall.
                    0xc500 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(92)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(35, Vec.VN), 2)
                            drawInitWall(getWall(35, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg337)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 82 sets bit 0 on room 29's east wall.
                    0xc580 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(82)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(29, Vec.VE), 0)
                            drawInitWall(getWall(29, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg240)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // GET or MOVE marks bit 0 on room 37's east wall and redraws, with no guard.
                    0xc600 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id)) {
                        setBitEE(getWall(37, Vec.VE), 0)
                        drawInitWall(getWall(37, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg346)
                        this.myPrm.setActSnd(SID.SHA)
                        f = true
                    }

                    // Picking up item 97 sets bit 1 on room 37's east wall.
                    0xc680 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(97)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(37, Vec.VE), 1)
                            drawInitWall(getWall(37, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg347)
                            this.myPrm.setActSnd(SID.USEMECHA)
                        }
                        f = true
                    }

                    // Picking up item 61 sets bit 0 on room 17's south wall.
                    0xc700 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(61)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(17, Vec.VS), 0)
                            drawInitWall(getWall(17, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg122)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Item 89 only shows Msg255.
                    0xc801 -> if (nowSelect == 89) {
                        this.myPrm.setMsg(R.string.Msg255)
                        f = true
                    }

                    // GET shows Msg262. Item 86 is exchanged for item 88, marks bit 0 and sets bit
                    // 1 on room 45's west wall; 0xc900 clears bit 1 again.
                    0xc880 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg262)
                        f = true
                    } else if (nowSelect == 86) {
                        this.myPrm.useItem(nowSelect)
                        this.myPrm.getItem(88)
                        setBitEE(getWall(45, Vec.VW), 0)
                        setBit(getWall(45, Vec.VW), 1)
                        drawInitWall(getWall(45, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg263)
                        this.myPrm.setActSnd(SID.GET)
                        f = true
                    }

                    // Picking up item 86 clears bit 1 on room 45's west wall, undoing the setBit
                    // from 0xc880.
                    0xc900 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(86)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            resetBit(getWall(45, Vec.VW), 1)
                            drawInitWall(getWall(45, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg264)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // MOVE shows one of two messages depending on bit 0 of room 40's north wall,
                    // which item 62 on 0xca00 marks.
                    0xc980 -> if (nowSelect == Act.MOVE.id) {
                        if (!checkBit(getWall(40, Vec.VN), 0)) {
                            this.myPrm.setMsg(R.string.Msg369)
                            this.myPrm.setActSnd(SID.HIT_SMALL)
                        } else {
                            this.myPrm.setMsg(R.string.Msg370)
                        }
                        f = true
                    }

                    // GET shows Msg371. Item 62 marks bit 0 on room 40's north wall and passes 210
                    // to updateHintMask.
                    0xca00 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg371)
                        f = true
                    } else if (nowSelect == 62) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(40, Vec.VN), 0)
                        this.myPrm.updateHintMask(210)
                        drawInitWall(getWall(40, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg372)
                        this.myPrm.setActSnd(SID.USEMECHA)
                        f = true
                    }

                    // Item 101 marks bit 0 on room 40's south wall and redraws.
                    0xcb80 -> if (nowSelect == 101) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(40, Vec.VS), 0)
                        drawInitWall(getWall(40, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg373)
                        this.myPrm.setActSnd(SID.WATER2)
                        f = true
                    }

                    // Four object numbers share a body with no selection test: any non-LOOK
                    // command shows Msg374.
                    0xcc81, 0xcc82, 0xcc83, 0xcc84 -> {
                        this.myPrm.setMsg(R.string.Msg374)
                        this.myPrm.setActSnd(SID.HIT_SMALL)
                        f = true
                    }

                    // PUSH goes straight to ending 7.
                    0xce03 -> if (nowSelect == Act.PUSH.id) {
                        gotoEnd(7)
                        this.myPrm.setActSnd(SID.BOM2)
                        f = true
                    }

                    // PUSH needs bit 4 on room 41's east wall, from item 63 on 0xea80. The first
                    // PUSH after that marks bit 5 with hint 220; later ones show Msg377.
                    0xce04 -> if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(41, Vec.VE), 4)) {
                            this.myPrm.setMsg(R.string.Msg375)
                        } else if (!checkBit(getWall(41, Vec.VE), 5)) {
                            setBitEE(getWall(41, Vec.VE), 5)
                            this.myPrm.updateHintMask(220)
                            drawInitWall(getWall(41, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg376)
                            this.myPrm.setActSnd(SID.ALARM)
                        } else {
                            this.myPrm.setMsg(R.string.Msg377)
                        }
                        f = true
                    }

                    // Picking up item 99 sets bit 0 on room 41's west wall.
                    0xcf80 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(99)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(41, Vec.VW), 0)
                            drawInitWall(getWall(41, Vec.VW))
                            this.myPrm.setMsg(R.string.Msg386)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // No selection test: any non-LOOK command shows Msg391, as 0xd181 and 0xd200
                    // also do.
                    0xd080, 0xd100 -> {
                        this.myPrm.setMsg(R.string.Msg391)
                        this.myPrm.setActSnd(SID.DREAM)
                        f = true
                    }

                    // PUSH marks bit 0 on room 42's south wall, passes 230 to updateHintMask and
                    // moves curWall to room 43's south wall.
                    0xd180 -> if (nowSelect == Act.PUSH.id) {
                        setBitEE(getWall(42, Vec.VS), 0)
                        this.myPrm.updateHintMask(230)
                        this.myPrm.usr.curWall = getWall(43, Vec.VS)
                        drawInitWall(this.myPrm.usr.curWall)
                        this.myPrm.setMsg(R.string.Msg399)
                        this.myPrm.setActSnd(SID.PITFALL)
                        f = true
                    }

                    0xd181, 0xd200 -> {
                        this.myPrm.setMsg(R.string.Msg391)
                        this.myPrm.setActSnd(SID.DREAM)
                        f = true
                    }

                    // GET only shows Msg392.
                    0xd300 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg392)
                        f = true
                    }

                    // GET or MOVE shows Msg393. Item 86 marks bit 0 on room 43's north wall and
                    // redraws.
                    0xd301 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.MOVE.id)) {
                        this.myPrm.setMsg(R.string.Msg393)
                        f = true
                    } else if (nowSelect == 86) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(43, Vec.VN), 0)
                        drawInitWall(getWall(43, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg394)
                        this.myPrm.setActSnd(SID.STRIKE)
                        f = true
                    }

                    // GET marks bit 1 and sets bit 2 on room 43's north wall without a guard or an
                    // item.
                    0xd380 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(43, Vec.VN), 1)
                        setBit(getWall(43, Vec.VN), 2)
                        drawInitWall(getWall(43, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg395)
                        this.myPrm.setActSnd(SID.PAPER)
                        f = true
                    }

                    // Item 55 marks bit 4 on room 35's north wall and passes 180 to
                    // updateHintMask.
                    0xd600 -> if (nowSelect == 55) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(35, Vec.VN), 4)
                        this.myPrm.updateHintMask(180)
                        drawInitWall(getWall(35, Vec.VN))
                        this.myPrm.setMsg(R.string.Msg336)
                        this.myPrm.setActSnd(SID.CRASH_WALL)
                        f = true
                    }

                    // Picking up item 95 sets bit 1 on room 36's north wall.
                    0xd680 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(95)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(36, Vec.VN), 1)
                            drawInitWall(getWall(36, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg342)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // OPEN shows Msg129 with the ENDING1 sound, as 0x4880 does.
                    0xd700 -> if (nowSelect == Act.OPEN.id) {
                        this.myPrm.setMsg(R.string.Msg129)
                        this.myPrm.setActSnd(SID.ENDING1)
                        f = true
                    }

                    // Picking up item 96 sets bit 3 on room 37's south wall.
                    0xd780 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(96)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(37, Vec.VS), 3)
                            drawInitWall(getWall(37, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg350)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // OPEN or MOVE shows Msg387. PUSH walks bits 1, 2, 3 of room 41's south wall,
                    // with a redraw only on the third step; later PUSHes set f with no message.
                    0xd880 -> if ((nowSelect == Act.OPEN.id) || (nowSelect == Act.MOVE.id)) {
                        this.myPrm.setMsg(R.string.Msg387)
                        f = true
                    } else if (nowSelect == Act.PUSH.id) {
                        if (!checkBit(getWall(41, Vec.VS), 1)) {
                            setBit(getWall(41, Vec.VS), 1)
                            this.myPrm.setMsg(R.string.Msg388)
                            this.myPrm.setActSnd(SID.KNOCK)
                        } else if (!checkBit(getWall(41, Vec.VS), 2)) {
                            setBit(getWall(41, Vec.VS), 2)
                            this.myPrm.setMsg(R.string.Msg389)
                            this.myPrm.setActSnd(SID.ATTACK)
                        } else if (!checkBit(getWall(41, Vec.VS), 3)) {
                            setBitEE(getWall(41, Vec.VS), 3)
                            drawInitWall(getWall(41, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg390)
                            this.myPrm.setActSnd(SID.STRIKE)
                        }
                        f = true
                    }

                    // OPEN sets bit 0 on room 28's south wall with no guard.
                    0xd980 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(28, Vec.VS), 0)
                        drawInitWall(getWall(28, Vec.VS))
                        this.myPrm.setMsg(R.string.Msg231)
                        this.myPrm.setActSnd(SID.OPENRACK)
                        f = true
                    }

                    // GET only shows Msg241.
                    0xda80 -> if (nowSelect == Act.GET.id) {
                        this.myPrm.setMsg(R.string.Msg241)
                        f = true
                    }

                    // Picking up item 86 sets bit 0 and marks bit 1 on room 32's east wall; item
                    // 86 on 0x8401 later clears bit 0.
                    0xdd00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(86)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(32, Vec.VE), 0)
                            setBitEE(getWall(32, Vec.VE), 1)
                            drawInitWall(getWall(32, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg270)
                            this.myPrm.setActSnd(SID.ROBO2)
                        }
                        f = true
                    }

                    // Item 90 only shows Msg268.
                    0xdd01 -> if (nowSelect == 90) {
                        this.myPrm.setMsg(R.string.Msg268)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    // GET goes straight to ending 5.
                    0xdd80 -> if (nowSelect == Act.GET.id) {
                        gotoEnd(5)
                        this.myPrm.setActSnd(SID.DOMINATION)
                        f = true
                    }

                    // OPEN sets bit 4 on room 45's east wall with no guard.
                    0xde00 -> if (nowSelect == Act.OPEN.id) {
                        setBit(getWall(45, Vec.VE), 4)
                        drawInitWall(getWall(45, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg257)
                        this.myPrm.setActSnd(SID.DOOROPEN)
                        f = true
                    }

                    // MOVE shows Msg258 while bit 3 on room 45's east wall is set (item 89 from
                    // 0xaa80). Otherwise it marks bit 0 and sets bit 5.
                    0xde80 -> if (nowSelect == Act.MOVE.id) {
                        if (checkBit(getWall(45, Vec.VE), 3)) {
                            this.myPrm.setMsg(R.string.Msg258)
                        } else {
                            setBitEE(getWall(45, Vec.VE), 0)
                            setBit(getWall(45, Vec.VE), 5)
                            drawInitWall(getWall(45, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg259)
                            this.myPrm.setActSnd(SID.CESNA)
                        }
                        f = true
                    }

                    // PUSH marks bit 2 on room 45's east wall and redraws.
                    0xdf00 -> if (nowSelect == Act.PUSH.id) {
                        setBitEE(getWall(45, Vec.VE), 2)
                        drawInitWall(getWall(45, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg260)
                        this.myPrm.setActSnd(SID.MECHA2)
                        f = true
                    }

                    // PUSH goes straight to ending 6.
                    0xdf01 -> if (nowSelect == Act.PUSH.id) {
                        gotoEnd(6)
                        this.myPrm.setActSnd(SID.BOM1)
                        f = true
                    }

                    // GET marks bit 1 on room 45's east wall and redraws.
                    0xdf80 -> if (nowSelect == Act.GET.id) {
                        setBitEE(getWall(45, Vec.VE), 1)
                        drawInitWall(getWall(45, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg261)
                        this.myPrm.setActSnd(SID.POWERUP)
                        f = true
                    }

                    // OPEN or MOVE only shows Msg331.
                    0xe500 -> if ((nowSelect == Act.OPEN.id) || (nowSelect == Act.MOVE.id)) {
                        this.myPrm.setMsg(R.string.Msg331)
                        f = true
                    }

                    // PUSH or MOVE marks bit 0 on room 35's west wall and redraws.
                    0xe680 -> if (nowSelect == Act.PUSH.id || nowSelect == Act.MOVE.id) {
                        setBitEE(getWall(35, Vec.VW), 0)
                        drawInitWall(getWall(35, Vec.VW))
                        this.myPrm.setMsg(R.string.Msg339)
                        this.myPrm.setActSnd(SID.OUCH)
                        f = true
                    }

                    // Picking up item 101 sets bit 0 on room 21's east wall.
                    0xe900 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(101)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(21, Vec.VE), 0)
                            drawInitWall(getWall(21, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg397)
                            this.myPrm.setActSnd(SID.WATER2)
                        }
                        f = true
                    }

                    // Actions only show messages. Items 99 and 74 mark bits 0 and 1 on room 41's
                    // east wall without useItem. Item 16 goes to useItem, marks bit 2 and passes
                    // 218 to updateHintMask.
                    0xea00 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.OPEN.id) || (nowSelect == Act.MOVE.id)) {
                        this.myPrm.setMsg(R.string.Msg378)
                        f = true
                    } else if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg379)
                        f = true
                    } else if (nowSelect == 99) {
                        setBitEE(getWall(41, Vec.VE), 0)
                        this.myPrm.setMsg(R.string.Msg380)
                        this.myPrm.setActSnd(SID.HIT_SMALL)
                        f = true
                    } else if (nowSelect == 74) {
                        setBitEE(getWall(41, Vec.VE), 1)
                        this.myPrm.setMsg(R.string.Msg381)
                        this.myPrm.setActSnd(SID.HIT_MIDDLE)
                        f = true
                    } else if (nowSelect == 16) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(41, Vec.VE), 2)
                        drawInitWall(getWall(41, Vec.VE))
                        this.myPrm.updateHintMask(218)
                        this.myPrm.setMsg(R.string.Msg382)
                        this.myPrm.setActSnd(SID.HIT_LARGE)
                        f = true
                    }

                    // PUSH shows Msg383. Item 63 marks bit 4 on room 41's east wall, the bit
                    // 0xce04 requires.
                    0xea80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg383)
                        f = true
                    } else if (nowSelect == 63) {
                        this.myPrm.useItem(nowSelect)
                        setBitEE(getWall(41, Vec.VE), 4)
                        drawInitWall(getWall(41, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg384)
                        this.myPrm.setActSnd(SID.CRASH)
                        f = true
                    }

                    // Picking up item 100 sets bit 3 on room 41's east wall.
                    0xeb00 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(100)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(41, Vec.VE), 3)
                            drawInitWall(getWall(41, Vec.VE))
                            this.myPrm.setMsg(R.string.Msg385)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // PUSH on these three objects only shows Msg30.
                    0xee80, 0xef00, 0xef80 -> if (nowSelect == Act.PUSH.id) {
                        this.myPrm.setMsg(R.string.Msg30)
                        this.myPrm.setActSnd(SID.ROBO2)
                        f = true
                    }

                    // GET or OPEN marks bit 0 on room 39's east wall and redraws.
                    0xf000 -> if ((nowSelect == Act.GET.id) || (nowSelect == Act.OPEN.id)) {
                        setBitEE(getWall(39, Vec.VE), 0)
                        drawInitWall(getWall(39, Vec.VE))
                        this.myPrm.setMsg(R.string.Msg363)
                        this.myPrm.setActSnd(SID.OPEN2)
                        f = true
                    }

                    // Picking up item 20 sets bit 2 on room 7's north wall.
                    0xf100 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(20)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(7, Vec.VN), 2)
                            drawInitWall(getWall(7, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg61)
                            this.myPrm.setActSnd(SID.PAPER)
                        }
                        f = true
                    }

                    // Picking up item 1 sets bit 0 on room 2's south wall; item 1 is the one 0x406
                    // accepts.
                    0xf180 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(1)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBit(getWall(2, Vec.VS), 0)
                            drawInitWall(getWall(2, Vec.VS))
                            this.myPrm.setMsg(R.string.Msg10)
                            this.myPrm.setActSnd(SID.GET)
                        }
                        f = true
                    }

                    // Picking up item 103 marks bit 3 on room 43's north wall. Here
                    // updateHintMask(240) runs last, after the sound.
                    0xf200 -> if (nowSelect == Act.GET.id) {
                        if (this.myPrm.getItem(103)) {
                            this.myPrm.setMsg(NOTGET_STR)
                        } else {
                            setBitEE(getWall(43, Vec.VN), 3)
                            drawInitWall(getWall(43, Vec.VN))
                            this.myPrm.setMsg(R.string.Msg396)
                            this.myPrm.setActSnd(SID.GET)
                            this.myPrm.updateHintMask(240)
                        }
                        f = true
                    }
                }
            }
        }
        // Reached only by named objects, since LOOK and stock slots return earlier. The no-effect
        // text appears when no case matched the object, or its selection test failed.
        if (!f) {
            this.myPrm.setMsg(NOEFFECT_STR)
        }
    }

    /**
     * Builds an object number from a scene and an index: 0x80 per scene plus the index, so
     * OBJNUM(3, 7) is 0x180 + 7 = 0x187. handleEvent uses it with indexes 0 and 7 to bound each
     * stock range.
     */
    fun OBJNUM(Scene: Int, Number: Int): Int {
        return 0x80 * Scene + Number
    }
}
