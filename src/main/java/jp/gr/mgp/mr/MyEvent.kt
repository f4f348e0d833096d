package jp.gr.mgp.mr

import android.content.res.Resources
import java.util.Random

/**
 * Thin facade over MyDraw: every wall, bit and scene call below forwards unchanged, so behaviour
 * and argument ranges are whatever MyDraw defines.
 */
class MyEvent(val res: Resources,  val myPrm: MyParam,  val myDraw: MyDraw) {

    var rd = 0
    // Shared message strings
    val NOTGET_STR: String = res.getString(R.string.MSG_NOTGET)
    val THISIS_STR: String = res.getString(R.string.MSG_THISIS)
    val NOITEM_STR: String = res.getString(R.string.MSG_NOITEM)
    val NOEFFECT_STR: String = res.getString(R.string.MSG_NOEFFECT)

    /**
     * One shared generator, unseeded, so event outcomes differ between runs.
     */
    val rnd = Random()
    
    fun getWall(room: Int, vec: Vec): Int {
        return myDraw.getWall(room, vec)
    }

    fun setBit(wall: Int, scene: Int) {
        myDraw.setBit(wall, scene)
    }

    fun setBitEE(wall: Int, scene: Int) {
        myDraw.setBitEE(wall, scene)
    }

    fun resetBit(wall: Int, scene: Int) {
        myDraw.resetBit(wall, scene)
    }

    fun checkBit(wall: Int, scene: Int): Boolean {
        return myDraw.checkBit(wall, scene)
    }

    fun drawScene(sceneNum: Int) {
        myDraw.drawScene(sceneNum)
    }

    fun drawInitWall(wall: Int) {
        myDraw.drawInitWall(wall)
    }

    fun gotoEnd(endNo: Int) {
        myDraw.gotoEnd(endNo)
    }

}
