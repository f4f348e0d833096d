/*
 * Serializable snapshot of MyParamUser fields, which SaveMgr fills from a user and copies back
 * after decoding JSON.
 */
package jp.gr.mgp.mr

import kotlinx.serialization.Serializable

@Serializable
data class SaveData(
    val stateFlags: IntArray,
    val stockItems: IntArray,
    val carryItems: IntArray,
    val drawScenes: IntArray,
    val curWall: Int,
    var gameEnd: Int,
    var nowSelect: Int,
    var eventPt: Int,
    var hintMask: Int,
    var strMessage: String
)
