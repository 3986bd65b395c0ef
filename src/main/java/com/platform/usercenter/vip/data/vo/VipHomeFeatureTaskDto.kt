/*
 * Holds one feature-task card for the VIP home page and the task items it lists, built by hand
 * from a Gson JsonObject. parse2Object copies only the keys that are present, so absent fields
 * keep their defaults: null, 0 or false. It passes each element of contents through
 * TaskItem.parse2Object, in array order. Each TaskItem keeps ext and linkInfo as raw strings and
 * turns them into objects lazily: getSource parses ext into an ExtItem on first use, and
 * getLinkInfo converts linkInfo into a LinkInfo once and caches it. isInitStatus and
 * isRewardStatus compare taskActionStatus with the TaskActionStatus constants.
 */
package com.platform.usercenter.vip.data.vo

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.proxy.entity.LinkDataAccount

/**
 * id and cardCode come from VipHomeDto.HomeDto; parse2Object fills them from the same JSON object
 * as the fields below.
 */
@Keep
class VipHomeFeatureTaskDto : VipHomeDto.HomeDto() {
    /**
     * Read from "pos"; stays 0 when the key is missing.
     */
    var pos: Int = 0
    var title: String? = null
    var subTitle: String? = null
    var btnText: String? = null
    /**
     * Null when the JSON has no contents key, and an empty list when contents is an empty array.
     */
    var contents: MutableList<TaskItem>? = null
    /**
     * Raw link text from the JSON, stored without parsing.
     */
    var linkInfo: String? = null

    @Expose
    var isCache = false // 如果是 true 代表数据来源于缓存

    @Expose
    var isAloneData = false // 是否可以单独获取数据

    companion object {
        /**
         * Values are read with asLong, asInt, asString or asJsonArray, so each present key must
         * hold a matching JSON type; has() is also true for an explicit JSON null, on which these
         * accessors throw.
         */
        @JvmStatic
        fun parse2Object(jsonObject: JsonObject): VipHomeFeatureTaskDto {
            val dto = VipHomeFeatureTaskDto()
            if (jsonObject.has("id")) {
                dto.id = jsonObject["id"].asLong
            }
            if (jsonObject.has("cardCode")) {
                dto.cardCode = jsonObject["cardCode"].asString
            }
            if (jsonObject.has("pos")) {
                dto.pos = jsonObject["pos"].asInt
            }
            if (jsonObject.has("btnText")) {
                dto.btnText = jsonObject["btnText"].asString
            }
            if (jsonObject.has("cardCode")) {
                dto.cardCode = jsonObject["cardCode"].asString
            }
            if (jsonObject.has("title")) {
                dto.title = jsonObject["title"].asString
            }
            if (jsonObject.has("subTitle")) {
                dto.subTitle = jsonObject["subTitle"].asString
            }
            if (jsonObject.has("linkInfo")) {
                dto.linkInfo = jsonObject["linkInfo"].asString
            }
            if (jsonObject.has("contents")) {
                // contents must be an array of objects, because asJsonObject throws for any other
                // element type.
                val jsonArray = jsonObject["contents"].asJsonArray
                val taskItemList: MutableList<TaskItem> = arrayListOf()
                for (json in jsonArray) {
                    val jo = json.asJsonObject
                    val taskItem = TaskItem.parse2Object(jo)
                    taskItemList.add(taskItem)
                }
                dto.contents = taskItemList
            }
            return dto
        }
    }

    @Keep
    class TaskItem {
        var taskDataType: String? = null            // 任务类型
        var taskActionStatus: String? = null        // 任务待完成时状态 INIT 可领取状态 WAIT_REWARD
        var imageUrl: String? = null
        var title: String? = null                   // 商品名称/任务名称
        var subTitle: String? = null                // 商品价格/任务副名称
        var btnText: String? = null                 // 按钮文案
        var eventId: String? = null                 // 埋点数据
        var appId: String? = null                   // 任务appId
        var taskId: String? = null                  // 任务Id
        var taskRecordId: String? = null            //完成任务id
        var awardType: MutableList<String>? = null  //任务可奖励的类型
        var linkInfo: String? = null                // 任务跳转地址
        /**
         * Raw JSON text for ExtItem; getSource parses it on demand.
         */
        var ext: String? = null
        /**
         * Cached result of parsing ext, filled by the first getSource call that finds ext
         * non-empty.
         */
        @Expose
        var extObj: ExtItem? = null

        @Expose
        var cardId: String? = null

        @Expose
        var cardName: String? = null

        @Expose
        var index: String? = null
        fun getSource(): String {
            // Parses ext only while extObj is still null, so later calls reuse it. Example: ext
            // {"source":"banner"} returns "banner"; a null or empty ext, or one without source,
            // returns "".
            if (this.extObj == null && !this.ext.isNullOrEmpty()) {
                this.extObj = ExtItem.parse2Object(this.ext)
            }
            return this.extObj?.source ?: ""
        }
        /**
         * 任务的状态
         */
        object TaskActionStatus {
            const val INIT = "INIT"       // 未完成或者可完成的状态
            const val WAIT_REWARD = "WAIT_REWARD"
        }

        /**
         * 任务类型
         */
        object TaskType {
            const val TASK_TYPE_LOGIN: String = "64"
        }

        /**
         * Cache for getLinkInfo; once it holds a value, the linkInfo string is no longer read.
         */
        @Expose
        private var realLinkInfo: LinkInfo? = null

        fun getLinkInfo(context: Context): LinkInfo? {
            // Converts only while the cache is empty, and then clears the raw string, so linkInfo
            // reads back as null after the first call.
            if (realLinkInfo == null) {
                realLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(
                    context,
                    JsonUtil.stringToClass(linkInfo, LinkDataAccount::class.java)
                )
                linkInfo = null
            }
            return realLinkInfo
        }

        /**
         * 任务是否为待完成状态
         */
        fun isInitStatus(): Boolean {
            // A null taskActionStatus makes both this and isRewardStatus return false.
            return taskActionStatus == TaskActionStatus.INIT
        }

        /**
         * 任务是否为可领取状态
         */
        fun isRewardStatus(): Boolean {
            return taskActionStatus == TaskActionStatus.WAIT_REWARD
        }

        @Keep
        class ExtItem {
            var source: String? = null

            companion object {
                @JvmStatic
                fun parse2Object(jsonString: String?): ExtItem {
                    // A null string gives an empty ExtItem with source null, without calling Gson.
                    if (jsonString == null) {
                        return ExtItem()
                    }
                    // Any non-null text goes to GsonUtil unchanged.
                    return GsonUtil.fromJson(jsonString, ExtItem::class.java)
                }
            }
        }

        companion object {
            /**
             * Follows the same rule as the card parser: only present keys are copied, each through
             * asString, so a present key holding JSON null, an object or an array throws.
             */
            @JvmStatic
            fun parse2Object(jsonObject: JsonObject): TaskItem {
                val taskItem = TaskItem()
                if (jsonObject.has("taskDataType")) {
                    taskItem.taskDataType = jsonObject["taskDataType"].asString
                }
                if (jsonObject.has("taskActionStatus")) {
                    taskItem.taskActionStatus = jsonObject["taskActionStatus"].asString
                }
                if (jsonObject.has("imageUrl")) {
                    taskItem.imageUrl = jsonObject["imageUrl"].asString
                }
                if (jsonObject.has("title")) {
                    taskItem.title = jsonObject["title"].asString
                }
                if (jsonObject.has("subTitle")) {
                    taskItem.subTitle = jsonObject["subTitle"].asString
                }
                if (jsonObject.has("btnText")) {
                    taskItem.btnText = jsonObject["btnText"].asString
                }
                if (jsonObject.has("eventId")) {
                    taskItem.eventId = jsonObject["eventId"].asString
                }
                if (jsonObject.has("appId")) {
                    taskItem.appId = jsonObject["appId"].asString
                }
                if (jsonObject.has("taskId")) {
                    taskItem.taskId = jsonObject["taskId"].asString
                }
                // When both taskId and activityType are present, activityType is read last and is
                // the value left in taskId.
                if (jsonObject.has("activityType")) {
                    taskItem.taskId = jsonObject["activityType"].asString
                }
                if (jsonObject.has("taskRecordId")) {
                    taskItem.taskRecordId = jsonObject["taskRecordId"].asString
                }
                if (jsonObject.has("awardType")) {
                    // Each awardType element is taken with asString and the array order is kept; a
                    // numeric element becomes its text form, such as 3 becoming "3".
                    val jsonArray = jsonObject["awardType"].asJsonArray
                    val awardTypeList: MutableList<String> = arrayListOf()
                    for (json in jsonArray) {
                        awardTypeList.add(json.asString)
                    }
                    taskItem.awardType = awardTypeList
                }
                if (jsonObject.has("linkInfo")) {
                    taskItem.linkInfo = jsonObject["linkInfo"].asString
                }
                if (jsonObject.has("ext")) {
                    // ext stays as text here; ExtItem is built later in getSource.
                    taskItem.ext = jsonObject["ext"].asString
                }
                return taskItem
            }
        }
    }
}
