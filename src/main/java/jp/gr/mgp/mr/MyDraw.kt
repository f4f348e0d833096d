/*
 * Works out which scene ids to show for the wall the player faces, and handles turning and
 * stepping between rooms. Every flag read or write goes through MyParam (checkBit, setBit,
 * resetBit), and MyData.getWall gives the wall ids of other rooms, so drawing and movement share
 * one bit store. A flag that movePlace sets can change what drawInitWall shows, and drawInitWall
 * itself clears a few flags while it draws. drawInitWall rebuilds usr.drawScenes from empty on
 * each call. movePlace sets a step sound, clears the message and returns the next wall id, or -1
 * when the player stays.
 */
package jp.gr.mgp.mr

import java.util.Random

/**
 * Has no state of its own beyond the random source; every read and write goes to the MyParam
 * passed in, so two instances built on the same MyParam act on the same flags and scene list.
 */
class MyDraw(private val myPrm: MyParam) {
    /**
     * Random source used only in movePlace's wall 41 branch, to reroll two flag bits of
     * getWall(11, Vec.VW) on each use.
     */
    private val rnd = Random()
    /**
     * Holds the last roll from rnd; each roll is written and then tested on the next line, so
     * nothing depends on its value between calls.
     */
    private var rd = 0

    /**
     * Adds one scene id to the ten-slot list usr.drawScenes, or clears the list when scene is
     * negative. Slots fill in call order, and 0 marks an empty slot.
     */
    fun drawScene(scene: Int) {
        // A negative id empties all ten slots. drawInitWall does this before anything else so that
        // scenes from the previous wall never remain.
        if (scene < 0) {
            for (i in 0..9) {
                myPrm.usr.drawScenes[i] = 0
            }
        } else {
            // The id goes into the first slot that still holds 0, and the loop stops there. If all
            // ten slots are taken the id is dropped without an error. A wall should therefore add
            // at most ten scenes after a clear; the largest branch below (wall 15) adds eight.
            for (i in 0..9) {
                if (myPrm.usr.drawScenes[i] == 0) {
                    myPrm.usr.drawScenes[i] = scene
                    break
                }
            }
        }
    }

    /**
     * Asks MyData for the wall id of room seen toward vec. The drawing and movement code uses it
     * to test or change flags that belong to a wall other than the one in view.
     */
    fun getWall(room: Int, vec: Vec): Int {
        return MyData.getWall(room, vec)
    }

    /**
     * Sets flag bit i of wall. With redraw true the scene list is rebuilt for usr.curWall, which
     * need not be the wall that was changed.
     */
    fun setBit(wall: Int, i: Int, redraw: Boolean = false) {
        myPrm.setBit(wall, i)
        if (redraw) {
            drawInitWall(myPrm.usr.curWall)
        }
    }
    /**
     * Sets the bit and adds one to usr.eventPt only when the bit was clear before, so repeating an
     * event never counts twice. For example, two calls with (20, 1) raise eventPt by one in total.
     * The redraw step runs whether or not the bit changed.
     */
    fun setBitEE(wall: Int, i: Int, redraw: Boolean = false) {
        if (!myPrm.checkBit(wall, i)) {
            myPrm.setBit(wall, i)
            myPrm.usr.eventPt++
        }
        if (redraw) {
            drawInitWall(myPrm.usr.curWall)
        }
    }
    /**
     * Clears flag bit i of wall. As with setBit, redraw rebuilds the list for usr.curWall, not for
     * the wall given.
     */
    fun resetBit(wall: Int, i: Int, redraw: Boolean = false) {
        myPrm.resetBit(wall, i)
        if (redraw) {
            drawInitWall(myPrm.usr.curWall)
        }
    }
    fun checkBit(wall: Int, i: Int): Boolean {
        return myPrm.checkBit(wall, i)
    }
    /**
     * Only stores endNo in usr.gameEnd. The movePlace branches that call it go on to return -1, so
     * the player does not change wall in the same call.
     */
    fun gotoEnd(endNo: Int) {
        myPrm.usr.gameEnd = endNo
    }
    /**
     * True when the first four entries of usr.carryItems add up to zero; any entries past index 3
     * are not counted.
     */
    private fun hasNothing(): Boolean {
        val c = myPrm.usr.carryItems
        return c[0] + c[1] + c[2] + c[3] == 0
    }
    /**
     * Same lookup as getWall with the arguments swapped, so the movement code reads as direction
     * first and then room. ret(Vec.VS, 2) asks MyData for room 2 seen toward VS.
     */
    private fun ret(vec: Vec, room: Int): Int {
        return MyData.getWall(room, vec)
    }
    /**
     * Sets the flag sp_show_radar. drawInitWall turns it off on every call, and only the wall 136
     * branch turns it back on.
     */
    private fun drawRadar(flag: Boolean) {
        myPrm.sp_show_radar = flag
    }

    /**
     * Rebuilds the scene list for one wall. It clears the list and the radar flag, adds a base
     * scene for the wall id, then adds overlays chosen by that wall's own flag bits and by bits of
     * other walls. A wall id with no branch leaves the list empty. Some branches clear flags while
     * drawing (120, 122, 173 to 175, 180, 182), so calling this is not a pure read of state.
     */
    fun drawInitWall(wall: Int) {
        drawScene(-1)
        drawRadar(false)
        // Each branch starts from the flags of the wall itself (checkBit(wall, n)). Some branches
        // also test shared switches: bits of raw wall 6, or bits of walls fetched through getWall
        // for other rooms.
        when (wall) {
            4 -> {
                drawScene(1)
                // Bit 0 adds scene 2 when set, and bit 1 adds scene 352 when clear. The two tests
                // are independent, so a wall can show both, either or neither.
                if (checkBit(wall, 0)) {
                    drawScene(2)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(352)
                }
            }
            5 -> {
                drawScene(3)
                // Exactly one of 4 and 5 is always added, chosen by bit 0; scene 6 is then added
                // on top when bit 1 is set.
                if (!checkBit(wall, 0)) {
                    drawScene(4)
                } else {
                    drawScene(5)
                }
                if (checkBit(wall, 1)) {
                    drawScene(6)
                }
            }
            6 -> {
                drawScene(7)
                // Bit 3 of getWall(1, Vec.VS) is a shared switch that several walls test (6, 8,
                // 15, 21, 23, 118, 121 here, and 21 and 23 in movePlace). While it is set, this
                // wall shows only its base scene, whatever its own bits say.
                if (!checkBit(getWall(1, Vec.VS), 3)) {
                    if (checkBit(wall, 0)) {
                        drawScene(343)
                    }
                    if (checkBit(wall, 1)) {
                        drawScene(344)
                    }
                }
            }
            7 -> {
                drawScene(8)
                if (checkBit(wall, 0)) {
                    drawScene(9)
                }
                if (checkBit(wall, 1)) {
                    drawScene(10)
                }
            }
            8 -> {
                drawScene(11)
                // The chain tests bits 5 down to 0 of getWall(1, Vec.VS) and keeps only the first
                // hit, so the highest set bit wins. With bits 1 and 3 set the result is 16; with
                // no bits set it falls through to 12. Exactly one of 12 to 18 is always added.
                if (checkBit(getWall(1, Vec.VS), 5)) {
                    drawScene(18)
                } else if (checkBit(getWall(1, Vec.VS), 4)) {
                    drawScene(17)
                } else if (checkBit(getWall(1, Vec.VS), 3)) {
                    drawScene(16)
                } else if (checkBit(getWall(1, Vec.VS), 2)) {
                    drawScene(15)
                } else if (checkBit(getWall(1, Vec.VS), 1)) {
                    drawScene(14)
                } else if (checkBit(getWall(1, Vec.VS), 0)) {
                    drawScene(13)
                } else {
                    drawScene(12)
                }
            }
            9 -> {
                drawScene(19)
            }
            10 -> {
                drawScene(20)
                // Scene 483 is shown while bit 0 is clear, and 345 while bit 1 is set; the two
                // tests are independent.
                if (!checkBit(wall, 0)) {
                    drawScene(483)
                }
                if (checkBit(wall, 1)) {
                    drawScene(345)
                }
            }
            11 -> {
                drawScene(21)
            }
            12 -> {
                drawScene(22)
                // With bit 0 clear, scene 23 is shown and bit 1 is never checked. Scene 24 can
                // only appear when bit 0 is set and bit 1 is clear, on top of 346. Bit 2 adds 25
                // separately.
                if (!checkBit(wall, 0)) {
                    drawScene(23)
                } else {
                    drawScene(346)
                    if (!checkBit(wall, 1)) {
                        drawScene(24)
                    }
                }
                if (checkBit(wall, 2)) {
                    drawScene(25)
                }
            }
            13 -> {
                drawScene(26)
            }
            14 -> {
                drawScene(27)
                // With bit 0 clear, 347 is shown and bit 1 is ignored; 348 needs bits 0 and 1 both
                // set. The bit 2 test always adds exactly one of 475 and 476.
                if (!checkBit(wall, 0)) {
                    drawScene(347)
                } else if (checkBit(wall, 1)) {
                    drawScene(348)
                }
                if (!checkBit(wall, 2)) {
                    drawScene(475)
                } else {
                    drawScene(476)
                }
            }
            15 -> {
                drawScene(28)
                // With the shared bit 3 of getWall(1, Vec.VS) set, only 350 follows the base.
                // Otherwise 349 is added, plus one overlay for each of bits 0 to 5 that is set,
                // giving at most eight scenes in all for this wall.
                if (!checkBit(getWall(1, Vec.VS), 3)) {
                    drawScene(349)
                    if (checkBit(wall, 0)) {
                        drawScene(29)
                    }
                    if (checkBit(wall, 1)) {
                        drawScene(478)
                    }
                    if (checkBit(wall, 2)) {
                        drawScene(31)
                    }
                    if (checkBit(wall, 3)) {
                        drawScene(30)
                    }
                    if (checkBit(wall, 4)) {
                        drawScene(479)
                    }
                    if (checkBit(wall, 5)) {
                        drawScene(477)
                    }
                } else {
                    drawScene(350)
                }
            }
            16 -> {
                drawScene(32)
            }
            17 -> {
                drawScene(33)
            }
            18 -> {
                drawScene(34)
            }
            19 -> {
                drawScene(35)
            }
            20 -> {
                drawScene(36)
                // Both overlays are shown while their bits are clear, so a fresh wall with no bits
                // set shows 36, 37 and 38.
                if (!checkBit(wall, 0)) {
                    drawScene(37)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(38)
                }
            }
            21 -> {
                drawScene(39)
                // The same two-part test guards the exit in movePlace wall 21, so scene 40 is
                // shown exactly when that move is possible.
                if (!checkBit(getWall(1, Vec.VS), 3) && checkBit(wall, 1)) {
                    drawScene(40)
                }
            }
            22 -> {
                drawScene(41)
                // Bit 2 selects the branch, and movePlace wall 22 uses the same bit to decide
                // whether the player can go on to room 6. Scene 44 appears only while bit 2 is set
                // and bit 3 is clear.
                if (checkBit(wall, 2)) {
                    drawScene(43)
                    if (!checkBit(wall, 3)) {
                        drawScene(44)
                    }
                } else {
                    drawScene(42)
                    if (checkBit(wall, 0)) {
                        drawScene(387)
                    }
                    if (checkBit(wall, 1)) {
                        drawScene(388)
                    }
                }
            }
            23 -> {
                drawScene(45)
                // Scene 46 appears under the same condition that makes movePlace wall 23 refuse
                // the move, so the player can leave here only while it is not shown.
                if (checkBit(getWall(1, Vec.VS), 0) && !checkBit(getWall(1, Vec.VS), 3)) {
                    drawScene(46)
                }
            }
            24 -> {
                drawScene(47)
                // Bit 3 of raw wall 6 is a shared switch, read by its literal id rather than
                // through getWall. Both branches add 351, so 351 shows when that switch is set or
                // this wall's bit 0 is clear. movePlace wall 24 allows the move under that same
                // condition.
                if (checkBit(6, 3)) {
                    drawScene(351)
                } else if (!checkBit(wall, 0)) {
                    drawScene(351)
                }
            }
            25 -> {
                drawScene(48)
                // This wall's own bit 2 is checked only while the wall 6 switch is off. While the
                // switch is on, 50 replaces 49.
                if (checkBit(6, 3)) {
                    drawScene(50)
                } else if (checkBit(wall, 2)) {
                    drawScene(49)
                }
            }
            26 -> {
                drawScene(385)
                // With the wall 6 switch on, bit 2 picks 51 or 53, and 54 is added after 53 while
                // bit 3 is clear. With the switch off, anything is shown only if bit 0 of wall 25
                // is set, and then 52 joins 51 while bit 1 is clear. If neither holds, only the
                // base 385 is shown.
                if (checkBit(6, 3)) {
                    if (!checkBit(wall, 2)) {
                        drawScene(51)
                    } else {
                        drawScene(53)
                        if (!checkBit(wall, 3)) {
                            drawScene(54)
                        }
                    }
                } else if (checkBit(25, 0)) {
                    drawScene(51)
                    if (!checkBit(wall, 1)) {
                        drawScene(52)
                    }
                }
            }
            27 -> {
                drawScene(386)
                if (checkBit(6, 3)) {
                    drawScene(55)
                    drawScene(56)
                }
            }
            28 -> {
                drawScene(57)
                // Scene 482 needs bit 0 set and bit 2 clear. Bit 1 adds 58 and also opens the exit
                // that movePlace wall 28 checks.
                if (checkBit(wall, 0) && !checkBit(wall, 2)) {
                    drawScene(482)
                }
                if (checkBit(wall, 1)) {
                    drawScene(58)
                }
            }
            29 -> {
                drawScene(59)
                if (checkBit(wall, 0)) {
                    drawScene(60)
                }
            }
            30 -> {
                drawScene(61)
                if (!checkBit(wall, 0)) {
                    drawScene(62)
                }
                // Bit 1 picks the branch: while it is set, 64 is shown only if bit 2 is clear;
                // while it is clear, 63 is shown.
                if (checkBit(wall, 1)) {
                    if (!checkBit(wall, 2)) {
                        drawScene(64)
                    }
                } else {
                    drawScene(63)
                }
            }
            31 -> {
                drawScene(65)
                if (checkBit(wall, 0)) {
                    drawScene(66)
                }
            }
            32 -> {
                drawScene(67)
                // With bit 0 set, 354 is shown only while bit 1 is clear; with bit 0 clear, 353 is
                // shown and bit 1 is not looked at.
                if (checkBit(wall, 0)) {
                    if (!checkBit(wall, 1)) {
                        drawScene(354)
                    }
                } else {
                    drawScene(353)
                }
            }
            33 -> {
                drawScene(355)
            }
            34 -> {
                drawScene(356)
                // With bit 0 set, 364 is always added and 365 joins it while bit 1 is clear; with
                // bit 0 clear, 363 is added alone.
                if (checkBit(wall, 0)) {
                    drawScene(364)
                    if (!checkBit(wall, 1)) {
                        drawScene(365)
                    }
                } else {
                    drawScene(363)
                }
            }
            35 -> {
                drawScene(357)
                // Scene 358 needs both bit 0 and bit 1 set, and comes after 366.
                if (checkBit(wall, 0)) {
                    drawScene(366)
                    if (checkBit(wall, 1)) {
                        drawScene(358)
                    }
                }
            }
            36 -> {
                drawScene(359)
            }
            37 -> {
                drawScene(360)
                if (checkBit(wall, 0)) {
                    drawScene(362)
                } else {
                    drawScene(361)
                }
            }
            38 -> {
                drawScene(68)
                // Scene 69 needs both bit 1 of getWall(1, Vec.VS) and bit 0 of this wall to be
                // clear. The other two overlays test only this wall's bits 1 and 2.
                if (!checkBit(getWall(1, Vec.VS), 1) && !checkBit(wall, 0)) {
                    drawScene(69)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(70)
                }
                if (!checkBit(wall, 2)) {
                    drawScene(71)
                }
            }
            39 -> {
                drawScene(72)
            }
            40 -> {
                drawScene(73)
                if (!checkBit(wall, 0)) {
                    drawScene(74)
                }
            }
            41 -> {
                drawScene(75)
                if (checkBit(wall, 0)) {
                    drawScene(77)
                } else {
                    drawScene(76)
                }
            }
            42 -> {
                drawScene(78)
                if (!checkBit(wall, 0)) {
                    drawScene(79)
                }
            }
            43 -> {
                drawScene(80)
                if (!checkBit(wall, 0)) {
                    drawScene(81)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(82)
                }
            }
            44 -> {
                drawScene(83)
            }
            45 -> {
                drawScene(84)
                // Walls 45 to 48 read bits 0 and 1 of getWall(11, Vec.VW). movePlace rerolls those
                // bits at random each time wall 41 is used, so these walls can show differently
                // from one visit to the next.
                if (checkBit(getWall(11, Vec.VW), 0)) {
                    drawScene(86)
                } else {
                    drawScene(85)
                }
            }
            46 -> {
                drawScene(87)
                if (checkBit(getWall(11, Vec.VW), 1)) {
                    drawScene(88)
                }
            }
            47 -> {
                drawScene(89)
                if (checkBit(getWall(11, Vec.VW), 0)) {
                    drawScene(368)
                }
            }
            48 -> {
                drawScene(90)
                // If bit 0 of getWall(11, Vec.VW) is set, only this wall's bit 1 matters (92 while
                // it is clear). Otherwise only bit 0 matters (91 while it is clear).
                if (checkBit(getWall(11, Vec.VW), 0)) {
                    if (!checkBit(wall, 1)) {
                        drawScene(92)
                    }
                } else if (!checkBit(wall, 0)) {
                    drawScene(91)
                }
            }
            49 -> {
                drawScene(93)
                // Scene 95 can appear on both paths. With bit 2 set it needs bit 3 clear. With bit
                // 2 clear it is always added after 94, and 96 follows when bit 0 is set and bit 1
                // is clear.
                if (checkBit(wall, 2)) {
                    if (!checkBit(wall, 3)) {
                        drawScene(95)
                    }
                } else {
                    drawScene(94)
                    drawScene(95)
                    if (checkBit(wall, 0) && !checkBit(wall, 1)) {
                        drawScene(96)
                    }
                }
            }
            50 -> {
                drawScene(97)
            }
            51 -> {
                drawScene(98)
                if (checkBit(wall, 0) && !checkBit(wall, 1)) {
                    drawScene(99)
                }
            }
            52 -> {
                drawScene(100)
                if (!checkBit(wall, 0)) {
                    drawScene(101)
                }
            }
            53 -> {
                drawScene(102)
                // With bit 2 set, 104 is added and 105 follows while bit 3 is clear; with bit 2
                // clear, only 103 is added.
                if (checkBit(wall, 2)) {
                    drawScene(104)
                    if (!checkBit(wall, 3)) {
                        drawScene(105)
                    }
                } else {
                    drawScene(103)
                }
            }
            54 -> {
                drawScene(106)
                if (checkBit(wall, 2)) {
                    drawScene(369)
                    if (!checkBit(wall, 3)) {
                        drawScene(107)
                    }
                } else {
                    drawScene(370)
                }
            }
            55 -> {
                drawScene(108)
            }
            56 -> {
                drawScene(109)
            }
            57 -> {
                drawScene(110)
                // Bit 1 of raw wall 6 is a second shared switch, read by walls 57, 60, 61, 62, 63
                // and 67. movePlace walls 57 and 63 refuse the move while it is set.
                if (checkBit(6, 1)) {
                    drawScene(371)
                }
            }
            58 -> {
                drawScene(111)
                if (!checkBit(wall, 0)) {
                    drawScene(112)
                }
            }
            59 -> {
                drawScene(113)
            }
            60 -> {
                drawScene(114)
                if (checkBit(6, 1)) {
                    drawScene(372)
                }
            }
            61 -> {
                drawScene(115)
                if (checkBit(6, 1)) {
                    drawScene(116)
                    drawScene(372)
                }
            }
            62 -> {
                drawScene(120)
                if (checkBit(wall, 0)) {
                    drawScene(122)
                    // Scene 372 needs this wall's bit 0 and the wall 6 bit 1 both set; with bit 0
                    // clear, only 121 is added.
                    if (checkBit(6, 1)) {
                        drawScene(372)
                    }
                } else {
                    drawScene(121)
                }
            }
            63 -> {
                drawScene(117)
                if (checkBit(6, 1)) {
                    drawScene(119)
                    drawScene(372)
                } else {
                    drawScene(118)
                }
            }
            64 -> {
                drawScene(123)
            }
            65 -> {
                drawScene(124)
                if (checkBit(wall, 0)) {
                    drawScene(125)
                }
            }
            66 -> {
                drawScene(126)
                if (!checkBit(wall, 0)) {
                    drawScene(127)
                }
            }
            67 -> {
                drawScene(128)
                // With the wall 6 bit 1 set, 130 is added and 131 follows while this wall's bit 0
                // is clear; otherwise 129 is added alone.
                if (checkBit(6, 1)) {
                    drawScene(130)
                    if (!checkBit(wall, 0)) {
                        drawScene(131)
                    }
                } else {
                    drawScene(129)
                }
            }
            68 -> {
                drawScene(132)
            }
            69 -> {
                drawScene(133)
                if (!checkBit(wall, 0)) {
                    drawScene(392)
                }
            }
            70 -> {
                drawScene(134)
                // The wall 6 bit 3 switch picks between 136, with 398 while bit 0 is clear, and
                // 135.
                if (checkBit(6, 3)) {
                    drawScene(136)
                    if (!checkBit(wall, 0)) {
                        drawScene(398)
                    }
                } else {
                    drawScene(135)
                }
            }
            71 -> {
                drawScene(137)
                if (!checkBit(wall, 1)) {
                    drawScene(139)
                } else {
                    drawScene(138)
                }
            }
            72 -> {
                drawScene(140)
                // With bit 0 clear, 141 is added. With it set, bit 1 picks 142 (set) or 143
                // (clear).
                if (checkBit(wall, 0)) {
                    if (!checkBit(wall, 1)) {
                        drawScene(143)
                    } else {
                        drawScene(142)
                    }
                } else {
                    drawScene(141)
                }
            }
            73 -> {
                drawScene(144)
            }
            74 -> {
                drawScene(145)
                // Overlays depend first on bit 2 of getWall(37, Vec.VW). Only while that is set is
                // 146 added, followed by 147 while this wall's bit 1 is clear.
                if (checkBit(getWall(37, Vec.VW), 2)) {
                    drawScene(146)
                    if (!checkBit(wall, 1)) {
                        drawScene(147)
                    }
                }
            }
            75 -> {
                drawScene(148)
            }
            76 -> {
                drawScene(149)
                if (checkBit(wall, 0)) {
                    drawScene(150)
                    if (!checkBit(wall, 1)) {
                        drawScene(391)
                    }
                }
            }
            77 -> {
                drawScene(151)
                // The four tests are independent, so any mix of 380, 375, 152 and 153 can be added
                // together. 375 needs bit 1 set and bit 2 clear, 152 needs bit 3 set and bit 4
                // clear, and 154 is added after 153 only while bit 6 is clear.
                if (checkBit(wall, 0)) {
                    drawScene(380)
                }
                if (checkBit(wall, 1) && !checkBit(wall, 2)) {
                    drawScene(375)
                }
                if (checkBit(wall, 3) && !checkBit(wall, 4)) {
                    drawScene(152)
                }
                if (checkBit(wall, 5)) {
                    drawScene(153)
                    if (!checkBit(wall, 6)) {
                        drawScene(154)
                    }
                }
            }
            78 -> {
                drawScene(155)
                if (checkBit(wall, 0) && !checkBit(wall, 2)) {
                    drawScene(373)
                }
            }
            79 -> {
                drawScene(156)
                // Bit 0 clear gives only 381. Bit 0 set gives 157, and also 374 when bit 2 is set,
                // after which 158 and 159 each appear while bits 3 and 4 respectively are clear.
                if (checkBit(wall, 0)) {
                    drawScene(157)
                    if (checkBit(wall, 2)) {
                        drawScene(374)
                        if (!checkBit(wall, 3)) {
                            drawScene(158)
                        }
                        if (!checkBit(wall, 4)) {
                            drawScene(159)
                        }
                    }
                } else {
                    drawScene(381)
                }
            }
            80 -> {
                drawScene(160)
                // Two separate tests, each a set bit paired with a clear one: bits 0 and 6 control
                // 382, and bits 5 and 7 control 383.
                if (checkBit(wall, 0) && !checkBit(wall, 6)) {
                    drawScene(382)
                }
                if (checkBit(wall, 5) && !checkBit(wall, 7)) {
                    drawScene(383)
                }
            }
            81 -> {
                drawScene(384)
                if (!checkBit(wall, 0)) {
                    drawScene(376)
                }
                if (checkBit(wall, 1)) {
                    drawScene(390)
                }
            }
            82 -> {
                drawScene(377)
            }
            83 -> {
                drawScene(378)
                if (!checkBit(wall, 0)) {
                    drawScene(379)
                }
            }
            84 -> {
                drawScene(167)
            }
            85 -> {
                drawScene(168)
                if (!checkBit(wall, 0)) {
                    drawScene(466)
                }
            }
            86 -> {
                drawScene(169)
                if (!checkBit(wall, 0)) {
                    drawScene(170)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(171)
                }
                if (!checkBit(wall, 2)) {
                    drawScene(172)
                }
            }
            87 -> {
                drawScene(173)
            }
            88 -> {
                drawScene(174)
            }
            89 -> {
                drawScene(175)
            }
            90 -> {
                drawScene(176)
            }
            91 -> {
                drawScene(177)
                if (!checkBit(wall, 0)) {
                    drawScene(178)
                }
            }
            92 -> {
                drawScene(179)
            }
            93 -> {
                drawScene(180)
                // Four independent overlays. 184 needs bit 2 set and bit 3 clear, 181 needs bit 4
                // set and bit 7 clear, 182 needs both the wall 6 bit 3 and this wall's bit 5
                // clear, and 183 needs bit 6 clear.
                if (checkBit(wall, 2) && !checkBit(wall, 3)) {
                    drawScene(184)
                }
                if (checkBit(wall, 4) && !checkBit(wall, 7)) {
                    drawScene(181)
                }
                if (!checkBit(6, 3) && !checkBit(wall, 5)) {
                    drawScene(182)
                }
                if (!checkBit(wall, 6)) {
                    drawScene(183)
                }
            }
            94 -> {
                drawScene(185)
            }
            95 -> {
                drawScene(186)
            }
            96 -> {
                drawScene(187)
                if (!checkBit(wall, 0)) {
                    drawScene(188)
                }
            }
            97 -> {
                drawScene(189)
                if (checkBit(wall, 0) && !checkBit(wall, 1)) {
                    drawScene(190)
                }
            }
            98 -> {
                drawScene(191)
            }
            99 -> {
                drawScene(192)
                if (checkBit(wall, 0)) {
                    drawScene(193)
                }
            }
            100 -> {
                drawScene(194)
                if (!checkBit(wall, 0)) {
                    drawScene(195)
                }
            }
            101 -> {
                drawScene(196)
            }
            102 -> {
                drawScene(197)
                if (!checkBit(wall, 0)) {
                    drawScene(199)
                }
                if (!checkBit(wall, 1)) {
                    drawScene(198)
                }
            }
            103 -> {
                drawScene(200)
                if (!checkBit(wall, 0)) {
                    drawScene(201)
                }
            }
            104 -> {
                drawScene(202)
                if (checkBit(wall, 0)) {
                    drawScene(203)
                }
            }
            105 -> {
                drawScene(204)
            }
            106 -> {
                // No base scene here. Exactly one of 205, 206 and 207 is added, and bit 1 takes
                // precedence over bit 0. movePlace acts on this wall only while bit 1 is set.
                if (checkBit(wall, 1)) {
                    drawScene(207)
                } else if (checkBit(wall, 0)) {
                    drawScene(206)
                } else {
                    drawScene(205)
                }
            }
            107 -> {
                drawScene(208)
            }
            108 -> {
                drawScene(209)
                if (!checkBit(wall, 0)) {
                    drawScene(210)
                }
            }
            109 -> {
                drawScene(211)
                if (checkBit(wall, 0)) {
                    drawScene(217)
                } else {
                    drawScene(216)
                }
            }
            110 -> {
                drawScene(212)
            }
            111 -> {
                drawScene(215)
                if (checkBit(wall, 0)) {
                    drawScene(214)
                } else {
                    drawScene(213)
                }
            }
            112 -> {
                drawScene(218)
            }
            113 -> {
                drawScene(219)
                if (checkBit(wall, 0)) {
                    drawScene(220)
                }
                if (checkBit(wall, 1)) {
                    drawScene(221)
                }
                // Bits 0 and 1 add 220 and 221 independently. Bit 2 always adds one of 222 and
                // 223, and it also decides in movePlace whether the player can move on to room 29.
                if (checkBit(wall, 2)) {
                    drawScene(223)
                } else {
                    drawScene(222)
                }
            }
            114 -> {
                drawScene(224)
                if (checkBit(wall, 0)) {
                    drawScene(436)
                    if (!checkBit(wall, 1)) {
                        drawScene(225)
                    }
                } else {
                    drawScene(435)
                }
            }
            115 -> {
                drawScene(227)
                // Each of bits 0 to 2 picks one scene from a pair, so exactly three overlays
                // follow 227. For example, bits 0 and 2 set give 472, 229 and 474.
                if (checkBit(wall, 0)) {
                    drawScene(472)
                } else {
                    drawScene(228)
                }
                if (checkBit(wall, 1)) {
                    drawScene(473)
                } else {
                    drawScene(229)
                }
                if (checkBit(wall, 2)) {
                    drawScene(474)
                } else {
                    drawScene(230)
                }
            }
            116 -> {
                drawScene(231)
                // Bit 1 wins over bit 0: with both set only 232 is added, and with neither set
                // only the base 231 remains.
                if (checkBit(wall, 1)) {
                    drawScene(232)
                } else if (checkBit(wall, 0)) {
                    drawScene(226)
                }
            }
            117 -> {
                drawScene(233)
                if (!checkBit(wall, 0)) {
                    drawScene(395)
                }
            }
            118 -> {
                drawScene(234)
                // While the shared bit 3 of getWall(1, Vec.VS) is set, this wall's bit 0 picks 236
                // or 235. While that bit is clear, 437 is added and bit 0 is ignored.
                if (checkBit(getWall(1, Vec.VS), 3)) {
                    if (checkBit(wall, 0)) {
                        drawScene(236)
                    } else {
                        drawScene(235)
                    }
                } else {
                    drawScene(437)
                }
            }
            119 -> {
                drawScene(237)
                if (checkBit(6, 3)) {
                    drawScene(238)
                }
            }
            120 -> {
                // Drawing this wall clears bits 0, 1, 2, 4 and 6 of getWall(30, Vec.VE) before any
                // scene is chosen. The clears use redraw false, so they do not call drawInitWall
                // again and wipe the list being built. Wall 122 repeats the same five clears.
                resetBit(getWall(30, Vec.VE), 0)
                resetBit(getWall(30, Vec.VE), 1)
                resetBit(getWall(30, Vec.VE), 2)
                resetBit(getWall(30, Vec.VE), 4)
                resetBit(getWall(30, Vec.VE), 6)
                if (checkBit(6, 3)) {
                    drawScene(240)
                } else {
                    drawScene(239)
                    if (!checkBit(wall, 0)) {
                        drawScene(241)
                    }
                }
            }
            121 -> {
                drawScene(242)
                // Only while the shared switch is clear: each of bits 2, 4 and 6 adds its own
                // scene while clear. While one of them is set, a second scene is added in its
                // place only if bit 1 is also set.
                if (!checkBit(getWall(1, Vec.VS), 3)) {
                    if (!checkBit(wall, 2)) {
                        drawScene(243)
                    } else if (checkBit(wall, 1)) {
                        drawScene(246)
                    }
                    if (!checkBit(wall, 4)) {
                        drawScene(244)
                    } else if (checkBit(wall, 1)) {
                        drawScene(438)
                    }
                    if (!checkBit(wall, 6)) {
                        drawScene(245)
                    } else if (checkBit(wall, 1)) {
                        drawScene(439)
                    }
                }
            }
            122 -> {
                resetBit(getWall(30, Vec.VE), 0)
                resetBit(getWall(30, Vec.VE), 1)
                resetBit(getWall(30, Vec.VE), 2)
                resetBit(getWall(30, Vec.VE), 4)
                resetBit(getWall(30, Vec.VE), 6)
                drawScene(250)
                if (!checkBit(6, 3)) {
                    drawScene(251)
                } else {
                    drawScene(440)
                }
            }
            123 -> {
                drawScene(247)
                // No overlay depends on this wall's own bits; the wall 6 bit 3 switch alone picks
                // 248 or 249.
                if (!checkBit(6, 3)) {
                    drawScene(248)
                } else {
                    drawScene(249)
                }
            }
            124 -> {
                drawScene(252)
                if (!checkBit(wall, 0)) {
                    drawScene(253)
                }
            }
            125 -> {
                drawScene(254)
                if (checkBit(wall, 0)) {
                    drawScene(441)
                } else {
                    drawScene(256)
                }
            }
            126 -> {
                drawScene(255)
            }
            127 -> {
                drawScene(257)
                if (!checkBit(wall, 0)) {
                    drawScene(258)
                }
                // Bit 0 clear adds 258. Bit 1 then picks 259, followed by 260 while bit 2 is
                // clear, or 443 when bit 1 is clear.
                if (checkBit(wall, 1)) {
                    drawScene(259)
                    if (!checkBit(wall, 2)) {
                        drawScene(260)
                    }
                } else {
                    drawScene(443)
                }
            }
            128 -> {
                drawScene(262)
                if (!checkBit(wall, 0)) {
                    drawScene(263)
                }
            }
            129 -> {
                drawScene(264)
                if (!checkBit(wall, 0)) {
                    drawScene(442)
                }
            }
            130 -> {
                drawScene(267)
                if (checkBit(wall, 0)) {
                    drawScene(269)
                } else {
                    drawScene(268)
                }
            }
            131 -> {
                drawScene(266)
            }
            132 -> {
                drawScene(270)
            }
            133 -> {
                drawScene(271)
                // Bits 4 down to 1 form a chain that adds at most one of 276 to 273, with the
                // highest set bit first. Bit 0 is tested on its own after the chain, so bits 0, 2
                // and 3 set give 271, 275 and 272.
                if (checkBit(wall, 4)) {
                    drawScene(276)
                } else if (checkBit(wall, 3)) {
                    drawScene(275)
                } else if (checkBit(wall, 2)) {
                    drawScene(274)
                } else if (checkBit(wall, 1)) {
                    drawScene(273)
                }
                if (checkBit(wall, 0)) {
                    drawScene(272)
                }
            }
            134 -> {
                // No base scene. Bit 0 of getWall(33, Vec.VE) chooses between 277, followed by 279
                // or 278 by this wall's bit 0, and 280 alone.
                if (checkBit(getWall(33, Vec.VE), 0)) {
                    drawScene(277)
                    if (checkBit(wall, 0)) {
                        drawScene(279)
                    } else {
                        drawScene(278)
                    }
                } else {
                    drawScene(280)
                }
            }
            135 -> {
                drawScene(281)
            }
            136 -> {
                drawScene(282)
                // spUpdateInfo runs before sp_x, sp_y, sp_scene and sp_weapon are copied into
                // locals, so the locals hold the values present after that call.
                myPrm.spUpdateInfo()
                val spX = myPrm.sp_x
                val spY = myPrm.sp_y
                val spScene = myPrm.sp_scene
                val spWeapon = myPrm.sp_weapon
                // While bit 1 of getWall(34, Vec.VE) is clear, only 283 is added and the radar
                // stays off. Once it is set, (sp_x + sp_y) % 3 picks one of three scenes: x 3 and
                // y 3 give 0 and scene 449, and x 0 and y 2 give 2 and scene 455. The radar flag
                // is then turned on. In Kotlin a negative sum gives a negative remainder, which
                // lands in the else branch.
                if (!checkBit(getWall(34, Vec.VE), 1)) {
                    drawScene(283)
                } else {
                    when ((spX + spY) % 3) {
                        0 -> drawScene(449)
                        1 -> drawScene(454)
                        else -> drawScene(455)
                    }
                    // sp_scene and sp_weapon are themselves scene ids, and 0 means nothing to add.
                    // The sp_scene overlay is only considered on the radar path, while the
                    // sp_weapon one is added on both paths.
                    if (spScene != 0) {
                        drawScene(spScene)
                    }
                    drawRadar(true)
                }
                // Bits 1 and 2 of getWall(34, Vec.VN) add 296 and 297 independently. Wall 138
                // tests the same two bits for its own overlays.
                if (checkBit(getWall(34, Vec.VN), 1)) {
                    drawScene(296)
                }
                if (checkBit(getWall(34, Vec.VN), 2)) {
                    drawScene(297)
                }
                if (spWeapon > 0) {
                    drawScene(spWeapon)
                }
            }
            137 -> {
                drawScene(298)
                // Bit 3 of getWall(34, Vec.VS) always picks one of 299 and 300. This wall's bit 0
                // adds 393 while clear.
                if (!checkBit(getWall(34, Vec.VS), 3)) {
                    drawScene(299)
                } else {
                    drawScene(300)
                }
                if (!checkBit(wall, 0)) {
                    drawScene(393)
                }
            }
            138 -> {
                drawScene(301)
                // Scene 485 follows the same bit 1 of getWall(34, Vec.VE) that turns on the radar
                // at wall 136.
                if (checkBit(getWall(34, Vec.VE), 1)) {
                    drawScene(485)
                }
                // Nothing more is drawn unless bit 4 of getWall(2, Vec.VS) is set. After 302, the
                // first matching test wins, checked from bit 3 of getWall(34, Vec.VS) down to this
                // wall's bit 1, so 456, 458, 459 and 460 stack into sets of one to three scenes.
                if (checkBit(getWall(2, Vec.VS), 4)) {
                    drawScene(302)
                    if (checkBit(getWall(34, Vec.VS), 3)) {
                        drawScene(458)
                        drawScene(459)
                        drawScene(460)
                    } else if (checkBit(getWall(34, Vec.VN), 2)) {
                        drawScene(456)
                        drawScene(458)
                        drawScene(459)
                    } else if (checkBit(getWall(34, Vec.VN), 1)) {
                        drawScene(456)
                        drawScene(458)
                    } else if (checkBit(wall, 1)) {
                        drawScene(457)
                    } else {
                        drawScene(456)
                    }
                }
            }
            139 -> {
                drawScene(303)
                // The same bit of getWall(34, Vec.VE) also blocks movePlace wall 139 while set, so
                // 304 is shown whenever that exit is closed.
                if (checkBit(getWall(34, Vec.VE), 1)) {
                    drawScene(304)
                } else {
                    drawScene(305)
                }
            }
            140 -> {
                drawScene(306)
                // With bit 4 set only 308 is added. Otherwise 307 is added, 394 follows with bit 1
                // set and bit 2 clear, and 428 follows with bit 3 set.
                if (checkBit(wall, 4)) {
                    drawScene(308)
                } else {
                    drawScene(307)
                    if (checkBit(wall, 1) && !checkBit(wall, 2)) {
                        drawScene(394)
                    }
                    if (checkBit(wall, 3)) {
                        drawScene(428)
                    }
                }
            }
            141 -> {
                drawScene(309)
            }
            142 -> {
                drawScene(310)
                if (!checkBit(wall, 0)) {
                    drawScene(311)
                }
            }
            143 -> {
                drawScene(312)
                if (!checkBit(wall, 0)) {
                    drawScene(461)
                }
            }
            144 -> {
                drawScene(313)
                // With bit 0 set, 429 shows only while bit 1 is clear; with bit 0 clear, 314 shows
                // and bit 1 is ignored.
                if (checkBit(wall, 0)) {
                    if (!checkBit(wall, 1)) {
                        drawScene(429)
                    }
                } else {
                    drawScene(314)
                }
            }
            145 -> {
                drawScene(315)
            }
            146 -> {
                drawScene(316)
                if (!checkBit(wall, 0)) {
                    drawScene(317)
                }
            }
            147 -> {
                drawScene(318)
                if (!checkBit(wall, 0)) {
                    drawScene(319)
                }
            }
            148 -> {
                drawScene(320)
            }
            149 -> {
                drawScene(321)
                if (checkBit(wall, 0)) {
                    drawScene(322)
                    if (!checkBit(wall, 1)) {
                        drawScene(397)
                    }
                } else {
                    drawScene(396)
                }
            }
            150 -> {
                drawScene(323)
                // While bit 1 of getWall(37, Vec.VW) is clear, only 430 is added. While it is set,
                // 324 is added, and 431 follows when this wall's bit 2 is set and bit 3 is clear.
                if (!checkBit(getWall(37, Vec.VW), 1)) {
                    drawScene(430)
                } else {
                    drawScene(324)
                    if (checkBit(wall, 2) && !checkBit(wall, 3)) {
                        drawScene(431)
                    }
                }
            }
            151 -> {
                drawScene(325)
                // Bits 1 and 2 add 327 and 462 only when bit 0 is also set; with bit 0 clear they
                // are ignored.
                if (checkBit(wall, 0)) {
                    drawScene(326)
                    if (checkBit(wall, 1)) {
                        drawScene(327)
                    }
                    if (checkBit(wall, 2)) {
                        drawScene(462)
                    }
                }
            }
            152 -> {
                drawScene(328)
            }
            153 -> {
                drawScene(329)
            }
            154 -> {
                drawScene(330)
                if (checkBit(wall, 0)) {
                    drawScene(331)
                }
            }
            155 -> {
                drawScene(332)
                // With bit 0 clear, both 333 and 334 are added. With bit 0 set, 334 alone is added
                // while bit 1 is clear.
                if (!checkBit(wall, 0)) {
                    drawScene(333)
                    drawScene(334)
                } else if (!checkBit(wall, 1)) {
                    drawScene(334)
                }
            }
            156 -> {
                drawScene(335)
                if (checkBit(wall, 0)) {
                    drawScene(337)
                } else {
                    drawScene(336)
                }
            }
            157 -> {
                drawScene(338)
                if (checkBit(wall, 0)) {
                    drawScene(481)
                } else {
                    drawScene(480)
                }
            }
            158 -> {
                drawScene(339)
            }
            159 -> {
                drawScene(340)
                if (checkBit(wall, 0)) {
                    drawScene(463)
                }
                if (checkBit(wall, 1)) {
                    drawScene(464)
                }
                if (checkBit(wall, 2)) {
                    drawScene(342)
                }
            }
            160 -> {
                drawScene(403)
                if (checkBit(wall, 0)) {
                    drawScene(405)
                } else {
                    drawScene(404)
                }
            }
            161 -> {
                drawScene(406)
            }
            162 -> {
                drawScene(407)
                if (checkBit(wall, 0)) {
                    drawScene(465)
                }
            }
            163 -> {
                drawScene(408)
            }
            164 -> {
                drawScene(409)
                // Reads bit 0 of raw wall 165, the wall handled by the next branch, not this
                // wall's own flags.
                if (checkBit(165, 0)) {
                    drawScene(411)
                } else {
                    drawScene(410)
                }
            }
            165 -> {
                drawScene(412)
                // Bit 4 wins over bit 2. With bit 2 the extra 470 needs bit 3 clear, and with
                // neither bit set 468 is added. Bit 5 then always adds one of 467 and 413.
                if (checkBit(wall, 4)) {
                    drawScene(471)
                } else if (checkBit(wall, 2)) {
                    drawScene(469)
                    if (!checkBit(wall, 3)) {
                        drawScene(470)
                    }
                } else {
                    drawScene(468)
                }
                if (checkBit(wall, 5)) {
                    drawScene(467)
                } else {
                    drawScene(413)
                }
            }
            166 -> {
                drawScene(416)
                // Same order as movePlace wall 166: this wall's bit 3 first, then bit 5 of
                // getWall(41, Vec.VE), then the fallback.
                if (checkBit(wall, 3)) {
                    drawScene(434)
                } else if (checkBit(getWall(41, Vec.VE), 5)) {
                    drawScene(433)
                } else {
                    drawScene(432)
                }
            }
            167 -> {
                drawScene(414)
                if (!checkBit(wall, 0)) {
                    drawScene(415)
                }
            }
            168 -> {
                drawScene(417)
            }
            169 -> {
                drawScene(418)
            }
            170 -> {
                drawScene(419)
            }
            171 -> {
                drawScene(420)
            }
            172 -> {
                // With bit 2 set, only 424 is added and there is no base scene. Otherwise 421 is
                // added, and bit 0 picks 423, with 484 while bit 3 is clear, or 422.
                if (checkBit(wall, 2)) {
                    drawScene(424)
                } else {
                    drawScene(421)
                    if (checkBit(wall, 0)) {
                        drawScene(423)
                        if (!checkBit(wall, 3)) {
                            drawScene(484)
                        }
                    } else {
                        drawScene(422)
                    }
                }
            }
            173 -> {
                drawScene(425)
                // Walls 173 to 175 each clear bit 2 of wall 172 while drawing, so wall 172
                // afterwards takes its 421 branch instead of showing only 424.
                resetBit(172, 2)
            }
            174 -> {
                drawScene(426)
                resetBit(172, 2)
            }
            175 -> {
                drawScene(427)
                resetBit(172, 2)
            }
            176 -> {
                drawScene(161)
            }
            177 -> {
                drawScene(162)
                if (!checkBit(wall, 0)) {
                    drawScene(389)
                }
            }
            178 -> {
                drawScene(163)
                if (!checkBit(wall, 0)) {
                    drawScene(164)
                } else {
                    drawScene(165)
                }
            }
            179 -> {
                drawScene(166)
            }
            180 -> {
                // Walls 180 and 182 clear bit 5 of getWall(45, Vec.VE) as they are drawn, with no
                // redraw, before adding their single scene.
                resetBit(getWall(45, Vec.VE), 5)
                drawScene(399)
            }
            181 -> {
                // No base scene. Bit 5 chooses between two groups. When it is clear: 400, then 341
                // while bit 3 is clear, then 445 or 444 by bit 4. When it is set: 446, then 447
                // while bit 1 is clear and 448 while bit 2 is set.
                if (!checkBit(wall, 5)) {
                    drawScene(400)
                    if (!checkBit(wall, 3)) {
                        drawScene(341)
                    }
                    if (checkBit(wall, 4)) {
                        drawScene(445)
                    } else {
                        drawScene(444)
                    }
                } else {
                    drawScene(446)
                    if (!checkBit(wall, 1)) {
                        drawScene(447)
                    }
                    if (checkBit(wall, 2)) {
                        drawScene(448)
                    }
                }
            }
            182 -> {
                resetBit(getWall(45, Vec.VE), 5)
                drawScene(261)
            }
            183 -> {
                drawScene(265)
                if (!checkBit(wall, 0)) {
                    drawScene(401)
                }
                if (checkBit(wall, 1)) {
                    drawScene(402)
                }
            }
        }
    }

    /**
     * Handles one turn or step from wall. Modes 0 and 1 turn in place; any other mode tries to go
     * forward, and the when block below decides from the wall id and flag bits whether that leads
     * somewhere. It always sets the STEP sound and clears the message first, so a branch that sets
     * only a message, or nothing, keeps STEP as the sound. Returns the new wall id, or -1 when the
     * player stays put.
     */
    fun movePlace(wall: Int, mode: Int): Int {
        // Turn tables indexed by direction id: row 0 maps ids 0, 1, 2, 3 to 3, 0, 1, 2 (one step
        // back), and row 1 maps them to 1, 2, 3, 0 (one step forward). The and 3 in the return
        // keeps the result within two bits.
        val dir = arrayOf(intArrayOf(3, 0, 1, 2), intArrayOf(1, 2, 3, 0))
        myPrm.setMoveSnd(SID.STEP)
        myPrm.clearMsg()
        // Only the low two bits of wall give the direction; a turn keeps bits 2 to 7 and replaces
        // only those two bits.
        val vec = Vec.fromInt(wall and 3)
        when (mode) {
            // For mode 0 or 1 the result is the same wall id with a new direction. When the low
            // bits of wall 22 (binary 10110) give a direction with id 2, mode 0 yields dir 1 and
            // wall 21, and mode 1 yields dir 3 and wall 23.
            0, 1 -> return (dir[mode][vec.id] and 3) or (wall and 0b11111100)
        }
        // A forward move. Each branch either returns a target from ret, usually keeping the
        // current facing vec but sometimes forcing one such as Vec.VS, or sets a message and falls
        // through to -1. Walls with no branch, and branches whose test fails with no else, return
        // -1 with the message left cleared.
        when (wall) {
            4 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move0)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 2)
            }
            // Clearing bit 2 of getWall(3, Vec.VS) here, and again in wall 21, changes where wall
            // 13 leads: that branch sends the player to room 4 only while the bit is set.
            7 -> if (checkBit(wall, 1)) {
                resetBit(getWall(3, Vec.VS), 2)
                myPrm.setMsg(R.string.Move1)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 3)
            } else {
                myPrm.setMsg(R.string.Move2)
            }
            10 -> {
                myPrm.setMsg(R.string.Move3)
                // Clears bit 0 of getWall(1, Vec.VN) before returning. No sound is set, so the
                // STEP sound from the top stays.
                resetBit(getWall(1, Vec.VN), 0); return ret(vec, 1)
            }
            // Both outcomes move the player. The bit only chooses between room 4 and room 1 and
            // the message shown.
            13 -> if (checkBit(getWall(3, Vec.VS), 2)) {
                myPrm.setMsg(R.string.Move4)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 4)
            } else {
                myPrm.setMsg(R.string.Move5)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 1)
            }
            17 -> {
                myPrm.setMsg(R.string.Move6)
                myPrm.setMoveSnd(SID.STEP_GRASS); return ret(vec, 5)
            }
            19 -> {
                myPrm.setMsg(R.string.Move7)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 3)
            }
            // Same test that draws scene 40 for this wall, so the exit works exactly when that
            // scene is on screen.
            21 -> if (!checkBit(getWall(1, Vec.VS), 3) && checkBit(wall, 1)) {
                resetBit(getWall(3, Vec.VS), 2)
                myPrm.updateHintMask(50)
                myPrm.setMsg(R.string.Move8)
                myPrm.setMoveSnd(SID.WARP); return ret(vec, 2)
            }
            22 -> if (checkBit(wall, 2)) {
                myPrm.setMsg(R.string.Move9)
                // Before going to room 6, clears bit 0 of wall 24, bits 0 to 2 of wall 25 and bit
                // 0 of wall 26, which returns the walls that drawInitWall draws for room 6 to
                // their starting overlays.
                resetBit(24, 0); resetBit(25, 0); resetBit(25, 1); resetBit(25, 2); resetBit(26, 0)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 6)
            } else {
                myPrm.setMsg(R.string.Move10)
            }
            // Inverted guard: while the condition holds, which is when scene 46 is drawn, the
            // player only gets a message. Otherwise they move to room 4.
            23 -> if (checkBit(getWall(1, Vec.VS), 0) && !checkBit(getWall(1, Vec.VS), 3)) {
                myPrm.setMsg(R.string.Move11)
            } else {
                myPrm.setMsg(R.string.Move12)
                myPrm.setMoveSnd(SID.STEP_GRASS); return ret(vec, 4)
            }
            // Matches the drawing rule for wall 24, where scene 351 is shown under the same
            // condition.
            24 -> if (checkBit(6, 3) || !checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move13)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 5)
            }
            // While the wall 6 bit 3 switch is off, the move to room 6 always succeeds. The
            // counter below runs only when bit 0 of getWall(4, Vec.VS) is set.
            25 -> if (!checkBit(6, 3)) {
                if (checkBit(getWall(4, Vec.VS), 0)) {
                    // Counts passes in the low two bits of usr.stateFlags[25]. Starting at 0,
                    // passes give 1, 2, then 3, which is stored as 7 and sets bit 0 of walls 24
                    // and 26; the next pass gives (7 and 3) + 1 = 4, then and 3 gives 0, which
                    // clears them again. The cycle therefore repeats every four passes.
                    var d = (myPrm.usr.stateFlags[wall] and 3) + 1
                    d = d and 3
                    if (d == 3) {
                        d = d or 4
                        setBit(24, 0); setBit(26, 0)
                    } else {
                        resetBit(24, 0); resetBit(26, 0)
                    }
                    // The entry is overwritten with d as a whole, so any other bits it held are
                    // replaced, not merged.
                    myPrm.usr.stateFlags[wall] = d
                }
                myPrm.setMsg(R.string.Move14)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 6)
            }
            27 -> if (!checkBit(6, 3)) {
                myPrm.setMsg(R.string.Move14)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 6)
            }
            28 -> if (checkBit(wall, 1)) {
                myPrm.setMsg(R.string.Move15)
                // Forces Vec.VS in room 2 instead of keeping the current facing. Walls 65, 81, 118
                // and 121 use the same target.
                myPrm.setMoveSnd(SID.WARP); return ret(Vec.VS, 2)
            }
            29 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move16)
                myPrm.setMoveSnd(SID.SHIP); return ret(vec, 9)
            } else {
                myPrm.setMsg(R.string.Move17)
            }
            31 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move18)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 8)
            } else {
                myPrm.setMsg(R.string.Move19)
            }
            33 -> {
                myPrm.setMsg(R.string.Move20)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 7)
            }
            36 -> myPrm.setMsg(R.string.Move21)
            37 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move22)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 10)
            } else {
                myPrm.setMsg(R.string.Move23)
            }
            39 -> {
                myPrm.setMsg(R.string.Move24)
                myPrm.setMoveSnd(SID.SHIP); return ret(vec, 7)
            }
            40 -> myPrm.setMsg(R.string.Move25)
            // Each successful use rerolls the two getWall(11, Vec.VW) bits read by walls 45 to 48.
            // nextInt(5) == 1 clears bit 0 with chance 1 in 5 and sets it otherwise; nextInt(4) ==
            // 1 sets bit 1 with chance 1 in 4 and clears it otherwise.
            41 -> if (checkBit(wall, 0)) {
                myPrm.updateHintMask(90)
                myPrm.setMsg(R.string.Move26)
                setBit(getWall(3, Vec.VW), 1)
                rd = rnd.nextInt(5)
                if (rd == 1) {
                    resetBit(getWall(11, Vec.VW), 0)
                } else {
                    setBit(getWall(11, Vec.VW), 0)
                }
                rd = rnd.nextInt(4)
                if (rd == 1) {
                    setBit(getWall(11, Vec.VW), 1)
                } else {
                    resetBit(getWall(11, Vec.VW), 1)
                }
                myPrm.setMoveSnd(SID.TURNON); return ret(Vec.VW, 11)
            } else {
                myPrm.setMsg(R.string.Move27)
            }
            42 -> myPrm.setMsg(R.string.Move28)
            43 -> {
                myPrm.setMsg(R.string.Move29)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 9)
            }
            44 -> {
                myPrm.setMsg(R.string.Move30); return ret(vec, 12)
            }
            // Opposite sense to the drawing: wall 45 shows scene 86 while this bit is set, and
            // that is also when the move is refused.
            45 -> if (!checkBit(getWall(11, Vec.VW), 0)) {
                myPrm.setMsg(R.string.Move31)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 13)
            } else {
                myPrm.setMsg(R.string.Move32)
            }
            46 -> if (checkBit(getWall(11, Vec.VW), 1)) {
                myPrm.setMsg(R.string.Move33)
                myPrm.setMoveSnd(SID.BUS); return ret(Vec.VN, 14)
            } else {
                myPrm.setMsg(R.string.Move34)
            }
            47 -> {
                myPrm.setMsg(R.string.Move35)
                myPrm.setMoveSnd(SID.TURNON); return ret(Vec.VE, 10)
            }
            48 -> myPrm.setMsg(R.string.Move36)
            49 -> myPrm.setMsg(R.string.Move37)
            50 -> {
                myPrm.setMsg(R.string.Move38); return ret(vec, 11)
            }
            52 -> myPrm.setMsg(R.string.Move39)
            55 -> {
                myPrm.setMsg(R.string.Move40)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 11)
            }
            56 -> {
                myPrm.setMsg(R.string.Move41)
                myPrm.setMoveSnd(SID.BUS); return ret(Vec.VS, 11)
            }
            // While bit 1 of wall 6 is set, the move is refused outright; otherwise this wall's
            // own bit 0 decides.
            57 -> if (checkBit(6, 1)) {
                myPrm.setMsg(R.string.Move42)
            } else {
                if (checkBit(wall, 0)) {
                    myPrm.updateHintMask(100)
                    myPrm.setMsg(R.string.Move43)
                    myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 15)
                } else {
                    myPrm.setMsg(R.string.Move44)
                }
            }
            59 -> myPrm.setMsg(R.string.Move45)
            62 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move46)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 16)
            } else {
                myPrm.setMsg(R.string.Move47)
            }
            63 -> if (checkBit(6, 1)) {
                myPrm.setMsg(R.string.Move48)
            } else {
                myPrm.setMsg(R.string.Move49)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 14)
            }
            64 -> {
                myPrm.setMsg(R.string.Move50)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 15)
            }
            65 -> if (checkBit(wall, 0)) {
                myPrm.updateHintMask(110)
                myPrm.setMsg(R.string.Move15)
                myPrm.setMoveSnd(SID.WARP); return ret(Vec.VS, 2)
            }
            66 -> myPrm.setMsg(R.string.Move51)
            68 -> {
                myPrm.setMsg(R.string.Move52)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 19)
            }
            69 -> {
                myPrm.setMsg(R.string.Move53); return ret(vec, 20)
            }
            70 -> if (!checkBit(6, 3)) {
                myPrm.setMsg(R.string.Move54)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 44)
            }
            71 -> {
                myPrm.setMsg(R.string.Move55); return ret(vec, 18)
            }
            73 -> {
                myPrm.setMsg(R.string.Move56); return ret(vec, 17)
            }
            75 -> if (checkBit(wall, 1)) {
                myPrm.setMsg(R.string.Move57)
                setBit(getWall(3, Vec.VW), 4)
                myPrm.setMoveSnd(SID.ANIMAL_WALK); return ret(vec, 21)
            } else {
                myPrm.setMsg(R.string.Move58)
            }
            76 -> myPrm.setMsg(R.string.Move59)
            78 -> {
                myPrm.setMsg(R.string.Move135); return ret(vec, 17)
            }
            81 -> if (checkBit(wall, 1)) {
                myPrm.setMsg(R.string.Move15)
                myPrm.setMoveSnd(SID.WARP); return ret(Vec.VS, 2)
            } else {
                myPrm.setMsg(R.string.Move60)
            }
            83 -> {
                myPrm.setMsg(R.string.Move61)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 17)
            }
            84 -> myPrm.setMsg(R.string.Move64)
            85 -> {
                myPrm.setMsg(R.string.Move65)
                myPrm.setMoveSnd(SID.ANIMAL_WALK); return ret(vec, 18)
            }
            87 -> if (checkBit(wall, 0)) {
                myPrm.updateHintMask(130)
                myPrm.setMsg(R.string.Move66)
                myPrm.setMoveSnd(SID.ANIMAL_WALK); return ret(vec, 22)
            } else {
                myPrm.setMsg(R.string.Move67)
            }
            88 -> {
                myPrm.setMsg(R.string.Move68)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 23)
            }
            89 -> {
                myPrm.setMsg(R.string.Move69)
                myPrm.setMoveSnd(SID.ANIMAL_WALK); return ret(vec, 21)
            }
            90 -> {
                myPrm.setMsg(R.string.Move70)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 24)
            }
            91 -> myPrm.setMsg(R.string.Move71)
            92 -> myPrm.setMsg(R.string.Move72)
            94 -> {
                myPrm.setMsg(R.string.Move73)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 22)
            }
            96 -> {
                myPrm.setMsg(R.string.Move74)
                myPrm.setMoveSnd(SID.STEP_GRASS); return ret(vec, 22)
            }
            97 -> if (checkBit(wall, 0) && !checkBit(wall, 1)) {
                myPrm.setMsg(R.string.Move75)
                myPrm.setMoveSnd(SID.ARK); return ret(vec, 26)
            } else {
                myPrm.setMsg(R.string.Move76)
            }
            99 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move77)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 25)
            } else {
                myPrm.setMsg(R.string.Move78)
            }
            101 -> {
                myPrm.setMsg(R.string.Move79)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 24)
            }
            102 -> myPrm.setMsg(R.string.Move80)
            105 -> myPrm.setMsg(R.string.Move81)
            // Acts only while bit 1 is set. Bit 5 of wall 15 then chooses between moving to room
            // 27, with two flags set along the way, and ending 3.
            106 -> if (checkBit(wall, 1)) {
                if (checkBit(15, 5)) {
                    myPrm.setMsg(R.string.Move82)
                    myPrm.updateHintMask(150)
                    setBit(getWall(24, Vec.VE), 1)
                    setBit(getWall(1, Vec.VS), 2)
                    myPrm.setMoveSnd(SID.SHIP)
                    return ret(vec, 27)
                } else {
                    // No message is set on this path. The method falls through to -1 with gameEnd
                    // set to 3 and the ENDING2 sound.
                    gotoEnd(3)
                    myPrm.setMoveSnd(SID.ENDING2)
                }
            }
            107 -> {
                myPrm.setMsg(R.string.Move83)
                myPrm.setMoveSnd(SID.ARK); return ret(vec, 24)
            }
            108 -> myPrm.setMsg(R.string.Move84)
            109 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move85)
                setBit(getWall(44, Vec.VS), 0)
                myPrm.setMoveSnd(SID.WARP_MAP); return ret(Vec.VS, 44)
            } else {
                myPrm.setMsg(R.string.Move86)
            }
            110 -> {
                myPrm.setMsg(R.string.Move87)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 28)
            }
            112 -> {
                myPrm.setMsg(R.string.Move88)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 27)
            }
            113 -> if (checkBit(wall, 2)) {
                myPrm.setMsg(R.string.Move89)
                return ret(vec, 29)
            } else {
                myPrm.setMsg(R.string.Move90)
            }
            118 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move91)
                myPrm.setMoveSnd(SID.WARP); return ret(Vec.VS, 2)
            }
            119 -> if (!checkBit(6, 3)) {
                myPrm.setMsg(R.string.Move92)
                myPrm.setMoveSnd(SID.STEPIN); return ret(vec, 28)
            } else {
                myPrm.setMsg(R.string.Move93)
            }
            120 -> myPrm.setMsg(R.string.Move94)
            121 -> if (checkBit(wall, 1)) {
                myPrm.setMsg(R.string.Move95)
                myPrm.setMoveSnd(SID.WARP); return ret(Vec.VS, 2)
            }
            // Moves on only while the wall 6 bit 3 switch is set, the same switch that makes
            // drawInitWall show 440 for this wall.
            122 -> if (checkBit(6, 3)) {
                myPrm.updateHintMask(160)
                myPrm.setMsg(R.string.Move96)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 31)
            } else {
                myPrm.setMsg(R.string.Move97)
            }
            123 -> myPrm.setMsg(R.string.Move98)
            124 -> {
                myPrm.setMsg(R.string.Move99)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 30)
            }
            125 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move100)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 32)
            } else {
                myPrm.setMsg(R.string.Move101)
            }
            126 -> {
                myPrm.setMsg(R.string.Move102)
                myPrm.setMoveSnd(SID.STEP_GRASS); return ret(vec, 45)
            }
            129 -> {
                myPrm.setMsg(R.string.Move105)
                myPrm.setMoveSnd(SID.TURNON); return ret(Vec.VS, 2)
            }
            130 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move106)
                return ret(vec, 33)
            }
            131 -> {
                myPrm.setMsg(R.string.Move107)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 31)
            }
            132 -> {
                myPrm.setMsg(R.string.Move108)
                return ret(vec, 32)
            }
            // spChangePos(3, 3) runs before the move to room 34. The message depends on bit 4 of
            // getWall(2, Vec.VS), the bit wall 138 also uses for its overlays.
            134 -> if (checkBit(wall, 0)) {
                if (checkBit(getWall(2, Vec.VS), 4)) {
                    myPrm.setMsg(R.string.Move109)
                } else {
                    myPrm.setMsg(R.string.Move110)
                }
                myPrm.spChangePos(3, 3)
                myPrm.setMoveSnd(SID.STAIRS); return ret(Vec.VN, 34)
            } else {
                myPrm.setMsg(R.string.Move111)
            }
            // Never moves: at most a message, and only while bit 1 of getWall(34, Vec.VE) is set;
            // otherwise -1 with no message.
            136 -> if (checkBit(getWall(34, Vec.VE), 1)) {
                myPrm.setMsg(R.string.Move112)
            }
            // Gated by bit 3 of raw wall 138, not by this wall's own flags.
            137 -> if (!checkBit(138, 3)) {
                myPrm.setMsg(R.string.Move114)
            } else {
                myPrm.setMsg(R.string.Move113)
                myPrm.setMoveSnd(SID.PITFALL)
                return ret(vec, 42)
            }
            // Leaving here works only while bit 1 of getWall(34, Vec.VE) is clear. Walls 141, 145,
            // 148, 153 and 166 set that bit, and wall 136 draws its radar scenes only while it is
            // set.
            139 -> if (!checkBit(getWall(34, Vec.VE), 1)) {
                myPrm.setMsg(R.string.Move115)
                myPrm.setMoveSnd(SID.STAIRS); return ret(Vec.VS, 33)
            } else {
                myPrm.setMsg(R.string.Move116)
            }
            140 -> if (checkBit(wall, 4)) {
                myPrm.setMsg(R.string.Move117)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 36)
            } else {
                myPrm.setMsg(R.string.Move118)
            }
            // Walls 141 and 145 differ only in message and in the spChangePos arguments (0, 3)
            // against (0, 2); walls 148 and 153 make the same move without calling spChangePos.
            141 -> {
                myPrm.setMsg(R.string.Move119)
                myPrm.spChangePos(0, 3)
                setBit(getWall(34, Vec.VE), 1)
                myPrm.setMoveSnd(SID.TAKEOFF); return ret(Vec.VN, 34)
            }
            145 -> {
                myPrm.setMsg(R.string.Move120)
                myPrm.spChangePos(0, 2)
                setBit(getWall(34, Vec.VE), 1)
                myPrm.setMoveSnd(SID.TAKEOFF); return ret(Vec.VN, 34)
            }
            146 -> {
                myPrm.setMsg(R.string.Move121)
                myPrm.setMoveSnd(SID.WALKING); return ret(vec, 35)
            }
            148 -> {
                myPrm.setMsg(R.string.Move122)
                setBit(getWall(34, Vec.VE), 1)
                myPrm.setMoveSnd(SID.TAKEOFF); return ret(Vec.VN, 34)
            }
            153 -> {
                myPrm.setMsg(R.string.Move123)
                setBit(getWall(34, Vec.VE), 1)
                myPrm.setMoveSnd(SID.TAKEOFF); return ret(Vec.VN, 34)
            }
            154 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move124)
                myPrm.setMoveSnd(SID.AUTODOOR); return ret(vec, 39)
            } else {
                myPrm.setMsg(R.string.Move125)
            }
            // Clears its own bit 0 as it moves, so this exit works once. Later attempts return -1
            // with no message until something sets the bit again.
            156 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move126)
                resetBit(wall, 0); return ret(vec, 38)
            }
            159 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move127)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 40)
            }
            160 -> if (checkBit(wall, 0)) {
                myPrm.updateHintMask(205)
                myPrm.setMsg(R.string.Move128)
                myPrm.setMoveSnd(SID.LDOOROPEN); return ret(vec, 41)
            } else {
                myPrm.setMsg(R.string.Move129)
                myPrm.setMoveSnd(SID.HIT_SMALL)
            }
            161 -> {
                myPrm.setMsg(R.string.Move130)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 39)
            }
            // Three outcomes in order: bit 3 sends the player to room 34 facing VS and sets two
            // flags; otherwise bit 5 of getWall(41, Vec.VE) blocks with a message; otherwise the
            // move to room 40 succeeds.
            166 -> if (checkBit(wall, 3)) {
                setBit(getWall(34, Vec.VE), 1)
                setBit(getWall(38, Vec.VN), 5)
                myPrm.setMsg(R.string.Move131)
                myPrm.setMoveSnd(SID.TAKEOFF); return ret(Vec.VS, 34)
            } else if (checkBit(getWall(41, Vec.VE), 5)) {
                myPrm.setMsg(R.string.Move132)
            } else {
                myPrm.setMsg(R.string.Move133)
                myPrm.setMoveSnd(SID.LDOOROPEN); return ret(vec, 40)
            }
            // Walls 168 to 171 behave the same: one shared message and the DREAM sound, with no
            // move and a result of -1.
            168 -> {
                myPrm.setMsg(R.string.Move134)
                myPrm.setMoveSnd(SID.DREAM)
            }
            169 -> {
                myPrm.setMsg(R.string.Move134)
                myPrm.setMoveSnd(SID.DREAM)
            }
            170 -> {
                myPrm.setMsg(R.string.Move134)
                myPrm.setMoveSnd(SID.DREAM)
            }
            171 -> {
                myPrm.setMsg(R.string.Move134)
                myPrm.setMoveSnd(SID.DREAM)
            }
            // Ends the game instead of moving. Bit 1 of getWall(43, Vec.VN) picks ending 10 or
            // ending 9, each with its own sound.
            173 -> if (checkBit(getWall(43, Vec.VN), 1)) {
                gotoEnd(10)
                myPrm.setMoveSnd(SID.ENDING3)
            } else {
                gotoEnd(9)
                myPrm.setMoveSnd(SID.WALKING)
            }
            176 -> {
                myPrm.setMsg(R.string.Move62)
                myPrm.setMoveSnd(SID.STAIRS); return ret(vec, 17)
            }
            178 -> if (checkBit(wall, 0)) {
                myPrm.setMsg(R.string.Move63)
                myPrm.setMoveSnd(SID.WARP_MAP); return ret(Vec.VE, 27)
            }
            180 -> {
                myPrm.setMsg(R.string.Move103)
                myPrm.setMoveSnd(SID.STEP_GRASS); return ret(vec, 31)
            }
            182 -> myPrm.setMsg(R.string.Move104)
        }
        // Reached when no branch returned a wall, which includes every blocked move and every
        // ending; callers treat -1 as staying in place.
        return -1
    }
}
