/*
 * Converts a MyParamUser to a JSON string and back by copying each saved field through SaveData,
 * using the default kotlinx Json configuration in both directions.
 */
package jp.gr.mgp.mr

import kotlinx.serialization.json.Json

object SaveMgr {
    // セーブデータを作成
    fun toJson(myUser: MyParamUser): String {
        val jsonData : SaveData = SaveData(
            myUser.stateFlags,
            myUser.stockItems,
            myUser.carryItems,
            myUser.drawScenes,
            myUser.curWall,
            myUser.gameEnd,
            myUser.nowSelect,
            myUser.eventPt,
            myUser.hintMask,
            myUser.strMessage,
        )
        return Json.encodeToString(jsonData)
    }

    // セーブデータから復元
    fun fromJson(jsonData: String): MyParamUser {
        // Default Json throws a SerializationException on malformed text, unknown keys or missing
        // fields, so a bad save fails here before any MyParamUser is built.
        val jsonObj : SaveData = Json.decodeFromString(jsonData)
        val myUser = MyParamUser()
        // The decoded arrays are assigned directly, replacing whatever the constructor set.
        myUser.stateFlags = jsonObj.stateFlags
        myUser.stockItems = jsonObj.stockItems
        myUser.carryItems = jsonObj.carryItems
        myUser.drawScenes = jsonObj.drawScenes
        myUser.curWall = jsonObj.curWall
        myUser.gameEnd = jsonObj.gameEnd
        myUser.nowSelect = jsonObj.nowSelect
        myUser.eventPt = jsonObj.eventPt
        myUser.hintMask = jsonObj.hintMask
        myUser.strMessage = jsonObj.strMessage
        return myUser
    }
}
