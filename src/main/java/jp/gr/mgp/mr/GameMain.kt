/*
 * Ties the game's parts together and turns UI actions into changes on shared game state. `create`
 * must run first, because it fills every `lateinit` field that the other methods read. The state
 * lives in `myPrm`: `usr` holds per-game data that is saved to bundles and JSON files, `ap` holds
 * app settings, and `wk` holds working values. Movement methods ask `myDraw` for a destination
 * wall, then redraw and play a sound. Action buttons only set `usr.nowSelect`, and `handleEvent`
 * later runs the event with that choice and redraws.
 */
package jp.gr.mgp.mr

import android.content.Context
import android.content.res.Resources
import android.os.BaseBundle
import android.widget.Toast
import java.io.File

internal class GameMain(private val context: Context, private val res: Resources) {
    private lateinit var wnd: MainActivity

    private lateinit var myDraw: MyDraw
    private lateinit var myEvent: MyEvent
    private lateinit var mySnd: MySnd
    private lateinit var myPrm: MyParam
    private lateinit var sfView: MySurfaceView

    /**
     * The order matters: `MyParam.initSingleton` must come before `getInstance`, and `myPrm` must
     * exist before `MyDraw` and `MyEvent` receive it. Calling any other method before this one
     * throws `UninitializedPropertyAccessException`.
     */
    fun create(act: MainActivity, view: MySurfaceView) {
        wnd = act
        MyData.init(wnd)
        MyParam.initSingleton(res)
        myPrm = MyParam.getInstance()
        mySnd = MySnd(context)
        myDraw = MyDraw(myPrm)
        myEvent = MyEvent(res, myPrm, myDraw)
        MyScene.loadImage(res)
        sfView = view
        sfView.init(wnd)
    }

    /**
     * Sound loading is kept apart from `create`, but it still needs `create` to have set `mySnd`
     * first.
     */
    fun delayInit() {
        mySnd.loadSound()
    }

    /**
     * Applies the sound setting, drops the working `curObj`, rebuilds the current wall and clears
     * the selection rectangle before a full redraw.
     */
    fun reloadGame() {
        mySnd.setEnable(myPrm.ap.soundOut)
        myPrm.wk.curObj = null
        myDraw.drawInitWall(myPrm.usr.curWall)
        sfView.setSelectRect(null)
        sfView.startDraw(true)
    }

    /**
     * The keys must match those read in `readParamFromBundle`.
     */
    fun writeParamToBundle(bundle: BaseBundle) {
        bundle.putIntArray("stateFlags",  myPrm.usr.stateFlags)
        bundle.putIntArray("stockItems",  myPrm.usr.stockItems)
        bundle.putIntArray("carryItems",  myPrm.usr.carryItems)
        bundle.putIntArray("drawScenes",  myPrm.usr.drawScenes)
        bundle.putInt("curWall",  myPrm.usr.curWall)
        bundle.putInt("gameEnd",  myPrm.usr.gameEnd)
        bundle.putInt("nowSelect",  myPrm.usr.nowSelect)
        bundle.putInt("eventPt",  myPrm.usr.eventPt)
        bundle.putInt("hintMask",  myPrm.usr.hintMask)
        bundle.putString("strMessage",  myPrm.usr.strMessage)
    }

    /**
     * The `!!` calls throw `NullPointerException` if any array or string key is absent. A missing
     * int key quietly reads as 0.
     */
    fun readParamFromBundle(bundle: BaseBundle) {
        myPrm.usr.stateFlags =  bundle.getIntArray("stateFlags")!!
        myPrm.usr.stockItems =  bundle.getIntArray("stockItems")!!
        myPrm.usr.carryItems =  bundle.getIntArray("carryItems")!!
        myPrm.usr.drawScenes =  bundle.getIntArray("drawScenes")!!
        myPrm.usr.curWall =  bundle.getInt("curWall")
        myPrm.usr.gameEnd =  bundle.getInt("gameEnd")
        myPrm.usr.nowSelect =  bundle.getInt("nowSelect")
        myPrm.usr.eventPt =  bundle.getInt("eventPt")
        myPrm.usr.hintMask =  bundle.getInt("hintMask")
        myPrm.usr.strMessage =  bundle.getString("strMessage")!!
    }

    fun setAppConf(sndOut: Boolean, animSpeed: Int) {
        myPrm.ap.soundOut = sndOut
        myPrm.ap.animSpeed = animSpeed
    }

    fun reloadAchieve(value: Int) {
        myPrm.ap.reloadAchieve(value)
    }

    fun newGame() {
        myPrm.resetUserData()
        reloadGame()
    }

    fun selectLoadData() {
        val selector = MySelector(wnd, myPrm)
        selector.selectLoadData(object : MySelectorCB {
            override fun onSelect(idx: Int) {
                // An index outside `strSaveFile`, such as a negative value from the selector, is
                // ignored.
                if (idx >= 0 && idx < MyData.strSaveFile.size) {
                    loadData(idx)
                }
            }
        })
    }

    fun selectSaveData() {
        val selector = MySelector(wnd, myPrm)
        selector.selectSaveData(object : MySelectorCB {
            override fun onSelect(idx: Int) {
                if (idx >= 0 && idx < MyData.strSaveFile.size) {
                    saveData(idx)
                }
            }
        })
    }

    /**
     * Returns false when `idx` is past the end or the file does not exist (the load-failure toast
     * is shown only in the second case). Otherwise the whole file is read as UTF-8 text and handed
     * to `setJsonToUser`.
     */
    fun loadData(idx: Int): Boolean {
        if (idx >= MyData.strSaveFile.size) return false
        val strFileName = MyData.strSaveFile[idx]
        val fileIn = File(context.filesDir, strFileName)
        if (!fileIn.exists()) {
            Toast.makeText(context, R.string.LoadFail, Toast.LENGTH_SHORT).show()
            return false
        }
        val jsonStr = fileIn.bufferedReader().use { it.readText() }
        myPrm.setJsonToUser(jsonStr)
        Toast.makeText(context, R.string.LoadDone, Toast.LENGTH_SHORT).show()

        // The loaded wall is set up again, the selection cleared and a full redraw forced, because
        // the loaded wall and items can differ from what is on screen.
        myDraw.drawInitWall(myPrm.usr.curWall)
        sfView.clearSelect()
        sfView.startDraw(true)
        wnd.updateGameUI()
        return true
    }

    /**
     * Writes the user data as UTF-8 JSON, replacing any existing file in that slot.
     */
    fun saveData(idx: Int): Boolean {
        if (idx >= MyData.strSaveFile.size) return false
        val strFileName = MyData.strSaveFile[idx]
        val jsonStr = myPrm.getJsonFromUser()
        val fileOut = File(context.filesDir, strFileName)
        fileOut.writer().use{ it.write(jsonStr) }
        Toast.makeText(context, R.string.SaveDone, Toast.LENGTH_SHORT).show()
        return true
    }

    fun getViewInfo(): ViewInfo {
        myPrm.updateViewInfo()
        return myPrm.vi
    }

    fun getCurHint(): Pair<Int, String> {
        return myPrm.getCurHint()
    }

    fun getCurAchieve(): String {
        var msg = ""
        // Runs from 1 to `END_NUM` inclusive. A checked box is shown when `checkAchieve(i)`
        // returns false.
        for (i in 1..MyData.END_NUM) {
            msg += if (!myPrm.ap.checkAchieve(i)) {
                "\u2611 " // BALLOT BOX WITH CHECK U+2611
            } else {
                "\u2610 " // BALLOT BOX U+2610
            }

            val strIdTitle = "MsgEndTitle" + i
            // The title is looked up by name, for example i=3 gives `MsgEndTitle3`. An unknown
            // name yields id 0, and `getString` then throws `Resources.NotFoundException`.
            val iDTitle = res.getIdentifier(strIdTitle, "string", wnd.packageName)
            msg += res.getString(iDTitle)
            msg += "\n"
        }
        return msg
    }

    fun isEventComplete(): Boolean {
        // EVENT_MAX is the only value counted as complete; any other eventPt value is not.
        return myPrm.usr.eventPt == MyData.EVENT_MAX
    }

    /**
     * Once `gameEnd` is positive, moves are blocked. `movePlace` takes 0 for left, 1 for right and
     * 2 for forward, and a negative result means there is nowhere to go.
     */
    fun actLeft() {
        if (myPrm.usr.gameEnd > 0) return
        val destWall = myDraw.movePlace(myPrm.usr.curWall, 0)
        if (destWall >= 0) {
            myPrm.usr.curWall = destWall
            myDraw.drawInitWall(myPrm.usr.curWall)
            sfView.startDraw(true)
            mySnd.play(myPrm.wk.curMoveSnd)
        }
    }

    fun actRight() {
        if (myPrm.usr.gameEnd > 0) return
        val destWall = myDraw.movePlace(myPrm.usr.curWall, 1)
        if (destWall >= 0) {
            myPrm.usr.curWall = destWall
            myDraw.drawInitWall(myPrm.usr.curWall)
            sfView.startDraw(true)
            mySnd.play(myPrm.wk.curMoveSnd)
        }
    }

    fun actGo() {
        if (myPrm.usr.gameEnd > 0) return
        val destWall = myDraw.movePlace(myPrm.usr.curWall, 2)
        if (destWall >= 0) {
            myPrm.usr.curWall = destWall
            myDraw.drawInitWall(myPrm.usr.curWall)
            sfView.startDraw(true)
            mySnd.play(myPrm.wk.curMoveSnd)
        } else {
            // `gameEnd` is read again after `movePlace`, so a value set during that call leads to
            // a full redraw and the move sound instead of the not-go message.
            if (myPrm.usr.gameEnd > 0) {
                sfView.startDraw(true)
                mySnd.play(myPrm.wk.curMoveSnd)
                return
            }

            // A message already present, such as one set by `movePlace`, is kept rather than
            // replaced.
            if (myPrm.usr.strMessage.isEmpty())
                myPrm.setMsg(R.string.Msg_NotGo)

            // A failed move plays its sound unless that sound is `STEP`.
            if(myPrm.wk.curMoveSnd != SID.STEP)
                mySnd.play(myPrm.wk.curMoveSnd)
        }
    }

    fun actLook() {
        myPrm.usr.nowSelect = Act.LOOK.id
    }
    fun actGet() {
        myPrm.usr.nowSelect = Act.GET.id
    }
    fun actPush() {
        myPrm.usr.nowSelect = Act.PUSH.id
    }
    fun actOpen() {
        myPrm.usr.nowSelect = Act.OPEN.id
    }
    fun actMove() {
        myPrm.usr.nowSelect = Act.MOVE.id
    }
    /**
     * A zero slot means the slot is empty. Otherwise the item value goes into `nowSelect`, the
     * same field the `Act` ids use. `btnIdx` must be within `carryItems`.
     */
    fun actItem(btnIdx: Int) {
        if (myPrm.usr.carryItems[btnIdx] != 0)
            myPrm.usr.nowSelect = myPrm.usr.carryItems[btnIdx]
    }
    fun handleEvent() {
        // The action sound is chosen before the event runs and played after it. Icons are reset
        // only while the game is still running, and the redraw passes false rather than forcing a
        // full one.
        myPrm.setActSnd()
        myEvent.handleEvent()
        mySnd.play(myPrm.wk.curActSnd)
        if (myPrm.usr.gameEnd <= 0)
            myPrm.resetIcon()
        sfView.startDraw(false)
    }
}
