/*
 * Keeps the game's global constants and lookup tables in one singleton: room and item names, hint
 * thresholds, direction and action labels, format strings and save file names. init, given the
 * MainActivity, must run before any lateinit table is read, because those fields are filled only
 * there from string resources. Wall numbers pack a room number and a direction into one Int, built
 * by getWall and turned back into a room name by getPlaceName. Hint progress is a bit mask, mapped
 * to hintInfo entries by getHintBit and read back by getHintRate.
 */
package jp.gr.mgp.mr

import android.annotation.SuppressLint
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import android.util.Log
import java.util.Locale

object MyData {
    const val MAX_DRAW_SCENE = 10
    /**
     * Wall number of room 1 facing Vec.VN, which is 4 plus that direction's id (see getWall).
     */
    val INIT_WALL = getWall(1, Vec.VN)
    const val END_NUM = 10
    const val EVENT_MAX = 158
    const val colBg = Color.BLACK
    const val colFg = Color.GREEN
    const val colRadar = Color.YELLOW
    const val colSel = Color.RED

    const val colBtnDisabled = Color.BLACK

    var colBtnSelect = Color.parseColor("#00ff00")
    var colBtnNormal = Color.parseColor("#B0B0B0")

    val ANIM_WAIT = intArrayOf(-1, 1, 15, 50)

    val room_data_file = R.raw.mr_room2d

    private const val ROOM_NUM = 45 //部屋の数
    const val WALL_NUM = 184
    private const val ITEM_NUM = 103

    private const val HINT_NUM = 31

    const val prefKeyDisplayCM = "displayCM7"
    const val prefKeyAchieveEnd = "achieveEnd"
    const val prefKeySndOut = "sndOut"
    const val prefKeyAnimSpeed = "animSpeed"

    const val CARRY_ITEM = 4 //携行数

    val ITEM_SCENE = intArrayOf(19, 21, 377, 281)
    /**
     * Four scenes times 8 gives 32.
     */
    var STOCK_ITEM = ITEM_SCENE.size * 8 //所持ストック数

    lateinit var strItem: Map<Int, String>
    private lateinit var strRoom: Map<Int, String>
    private lateinit var hintInfo: Array<HintInfo>

    lateinit var strVec: Array<String>
    lateinit var strAct: Array<String>
    lateinit var strItemEmpty: Array<String>
    lateinit var strStatusFormat: String
    lateinit var strLocationFormat: String
    lateinit var strSummaryFormat: String

    lateinit var strWelcome: String

    val strSaveFile = arrayOf(
        "SavePoint1.dat",
        "SavePoint2.dat",
        "SavePoint3.dat",
        "SavePoint4.dat",
        "SavePoint5.dat",
    )

    /**
     * Room and item names are found by building resource names such as Room3_Name at run time, so
     * every index from 1 to ROOM_NUM or ITEM_NUM needs a matching string resource; getIdentifier
     * returns 0 for a missing one, and getString then throws Resources.NotFoundException.
     */
    fun init(@SuppressLint("StaticFieldLeak") act: MainActivity) {
        strRoom = buildMap {
            put(0, "") //not use
            for (i in 1..ROOM_NUM) {
                val name = "Room${i}_Name"
                val resId = act.resources.getIdentifier(name, "string", act.packageName)
                val s = act.getString(resId)
                put(i, s)
            }
        }
        strItem = buildMap {
            put(0, "") //not use
            for (i in 1..ITEM_NUM) {
                val name = "Item${i}_Name"
                val resId = act.resources.getIdentifier(name, "string", act.packageName)
                val s = act.getString(resId)
                put(i, s)
            }
        }
        // Entries rise in both id and rate, ending at rate 100; the bit mask uses their array
        // position, not their id.
        act.resources.also { res ->
            hintInfo = arrayOf(
                HintInfo(0, res.getString(R.string.Hint0), 0),
                HintInfo(10, res.getString(R.string.Hint10), 2),
                HintInfo(20, res.getString(R.string.Hint20), 4),
                HintInfo(30, res.getString(R.string.Hint30), 6),
                HintInfo(40, res.getString(R.string.Hint40), 8),
                HintInfo(50, res.getString(R.string.Hint50), 10),
                HintInfo(60, res.getString(R.string.Hint60), 12),
                HintInfo(70, res.getString(R.string.Hint70), 15),
                HintInfo(80, res.getString(R.string.Hint80), 20),
                HintInfo(90, res.getString(R.string.Hint90), 23),
                HintInfo(100, res.getString(R.string.Hint100), 25),
                HintInfo(110, res.getString(R.string.Hint110), 27),
                HintInfo(120, res.getString(R.string.Hint120), 30),
                HintInfo(125, res.getString(R.string.Hint125), 35),
                HintInfo(130, res.getString(R.string.Hint130), 40),
                HintInfo(140, res.getString(R.string.Hint140), 45),
                HintInfo(150, res.getString(R.string.Hint150), 50),
                HintInfo(155, res.getString(R.string.Hint155), 55),
                HintInfo(160, res.getString(R.string.Hint160), 60),
                HintInfo(170, res.getString(R.string.Hint170), 70),
                HintInfo(180, res.getString(R.string.Hint180), 80),
                HintInfo(190, res.getString(R.string.Hint190), 85),
                HintInfo(195, res.getString(R.string.Hint195), 88),
                HintInfo(200, res.getString(R.string.Hint200), 90),
                HintInfo(205, res.getString(R.string.Hint205), 93),
                HintInfo(210, res.getString(R.string.Hint210), 95),
                HintInfo(215, res.getString(R.string.Hint215), 96),
                HintInfo(218, res.getString(R.string.Hint218), 97),
                HintInfo(220, res.getString(R.string.Hint220), 98),
                HintInfo(230, res.getString(R.string.Hint230), 99),
                HintInfo(240, res.getString(R.string.HintEnd), 100),
            )
            strVec = arrayOf(
                res.getString(R.string.Vec_North),
                res.getString(R.string.Vec_East),
                res.getString(R.string.Vec_South),
                res.getString(R.string.Vec_West),
            )
            // Index 0 is left blank so indices 1 to 5 follow LOOK, GET, PUSH, OPEN, MOVE, the same
            // order as the high byte of each Act id.
            strAct = arrayOf(
                "",
                res.getString(R.string.Act_Look),
                res.getString(R.string.Act_Get),
                res.getString(R.string.Act_Push),
                res.getString(R.string.Act_Open),
                res.getString(R.string.Act_Move),
            )
            strItemEmpty = arrayOf(
                res.getString(R.string.Default_ItemA),
                res.getString(R.string.Default_ItemB),
                res.getString(R.string.Default_ItemC),
                res.getString(R.string.Default_ItemD),
            )
            strStatusFormat = res.getString(R.string.Status_Format)
            strLocationFormat = res.getString(R.string.Location_Format)
            strSummaryFormat = res.getString(R.string.Summary_Format)

            strWelcome = res.getString(R.string.Msg_Welcome)
        }
    }

    fun getLocalDateStr(time: Long): String {
        val locale = Locale.getDefault()
        // The skeleton asks for weekday, short month, day, 12-hour hour, minute and second; the
        // platform orders these and adds separators to suit the locale.
        val p = DateFormat.getBestDateTimePattern(locale, "EEEMMMdhms")
        return SimpleDateFormat(p, locale).format(time)
    }

    /**
     * Drops the two direction bits, so wall 14 gives room 3.
     */
    private fun getRoom(w: Int): Int {
        return w shr 2
    }

    // 部屋番号を上位ビット、方角を下位2ビットにした壁番号
    fun getWall(r: Int, v: Vec): Int {
        return (r shl 2) or v.id
    }

    fun getPlaceName(w: Int): String {
        // The !! throws a NullPointerException when the room part lies outside 0 to ROOM_NUM,
        // since strRoom has no other keys.
        return strRoom[getRoom(w)]!!
    }

    /**
     * Returns the bit one below the matching entry's position, so position 1 (id 10) gives bit 0,
     * value 1, and position 5 (id 50) gives bit 4, value 16; an id not in the table returns 0 and
     * adds no bit.
     */
    fun getHintBit(id: Int): Int {
        for (i in 0 until HINT_NUM) {
            if (hintInfo[i].id == id) {
                return 1 shl (i - 1)
            }
        }
        return 0
    }

    /**
     * Counts the unbroken run of set bits starting at bit 0 and returns the rate and message of
     * the entry right after that run: mask 0 gives entry 0 (rate 0), mask 1 gives id 10 (rate 2),
     * and mask 7 gives id 30 (rate 6). A clear bit ends the scan, so bits above a gap are ignored.
     */
    fun getHintRate(hintMask: Int): Pair<Int, String> {
        var i = 0
        while (i < HINT_NUM) {
            if (0 == (hintMask and (1 shl i))) {
                break
            }
            i++
        }
        val rate = hintInfo[i].rate
        val msg = hintInfo[i].msg
        return Pair(rate, msg)
    }

}

const val enableLog = true

/**
 * These three helpers write to the Android log under the tag Myst, at debug, warning and error
 * level.
 */
fun logD(msg: String) {
    Log.d("Myst", msg)
}

fun logW(msg: String) {
    Log.w("Myst", msg)
}

fun logE(msg: String) {
    Log.e("Myst", msg)
}
