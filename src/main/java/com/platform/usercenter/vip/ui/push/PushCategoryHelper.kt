/*
 * Serializes notification-category switch states into a JSON array string and replaces one
 * category's state with a new value. The class is never instantiated, because its init block
 * throws. Callers use only the companion function.
 */
package com.platform.usercenter.vip.ui.push

import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity

import org.json.JSONArray
import org.json.JSONObject

class PushCategoryHelper {
    init {
        throw IllegalStateException("PushLocalHelper class")
    }

    companion object {
        /**
         * Builds a JSON array string of category switch states from the entries of [list]
         * starting at index 1; the entry whose category equals [type] takes [isChecked].
         */
        fun <T> splicingJsonParam(type: String, isChecked: Boolean, list: List<T>?): String {
            val jsonArray = JSONArray()
            // Index 0 is skipped. A null list throws through the not-null assertion, and a list
            // with zero or one entries yields "[]".
            for (i in 1 until list!!.size) {
                McLogUtil.d("splicingJsonParam entity${list[i]}")
                // Any entry from index 1 onward that is not a MineNotificationEntity throws a
                // ClassCastException here.
                val entity = list[i] as MineNotificationEntity
                val jsonObject = JSONObject()
                // Example: with type B and isChecked false, the list [x, A, B] gives two objects.
                // A keeps its stored switchStatus and B gets false. If several entries share the
                // category, each of them takes isChecked.
                if (type == entity.category) {
                    jsonObject.put(PushCategoryConstant.PUSH_PARAM_SWITCHSTATUS, isChecked)
                    jsonObject.put(PushCategoryConstant.PUSH_PARAM_CATEGORY, entity.category)
                } else {
                    jsonObject.put(
                        PushCategoryConstant.PUSH_PARAM_SWITCHSTATUS,
                        entity.switchStatus
                    )
                    jsonObject.put(PushCategoryConstant.PUSH_PARAM_CATEGORY, entity.category)
                }
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }
    }

}
