/*
 * Turns a Gson JsonObject into an offline-store card with a list of store items, parsed by hand.
 * The outer parse2Object copies each key that is present onto the card. For "contents", it hands
 * every array element to StoreItem.parse2Object and collects the results in order. Missing keys
 * leave the defaults of null, 0 or false. isCache and isAloneData are never filled from JSON here.
 */
package com.platform.usercenter.vip.data.vo

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.mctools.datastructure.StringUtil

@Keep
class VipHomeOfflineStoreDto : VipHomeDto.HomeDto() {
    var btnText: String? = null
    var title: String? = null
    var subTitle: String? = null
    var linkInfo: String? = null
    var contents: List<StoreItem>? = null
    /**
     * Card-level position, taken from the card's own "pos" key; each StoreItem keeps a separate
     * pos of its own.
     */
    var pos = 0


    @Expose
    var isCache = false

    @Expose
    var isAloneData: Boolean = false

    @Keep
    class StoreItem {
        var id: Long = 0
        var imageUrl: String? = null
        var linkInfo: String? = null
        var memberSysId: Long = 0
        var pos = 0
        var title: String? = null
        var subTitle: String? = null
        var btnText: String? = null
        var needGpsTips: Boolean = false

        /**
         * True only when btnText is non-null and not empty per StringUtil.isEmpty, so an item with
         * "btnText": "" is not treated as a location-request card.
         */
        fun isLocationRequestCard(): Boolean {
            return btnText != null && !StringUtil.isEmpty(btnText)
        }

        companion object {
            @JvmStatic
            fun parse2Object(jsonObject: JsonObject): StoreItem {
                val storeItem = StoreItem()
                if (jsonObject.has("id")) {
                    storeItem.id = jsonObject["id"].asLong
                }
                if (jsonObject.has("imageUrl")) {
                    storeItem.imageUrl = jsonObject["imageUrl"].asString
                }
                if (jsonObject.has("linkInfo")) {
                    storeItem.linkInfo = jsonObject["linkInfo"].asString
                }
                if (jsonObject.has("memberSysId")) {
                    storeItem.memberSysId = jsonObject["memberSysId"].asLong
                }
                if (jsonObject.has("pos")) {
                    storeItem.pos = jsonObject["pos"].asInt
                }
                if (jsonObject.has("title")) {
                    storeItem.title = jsonObject["title"].asString
                }
                if (jsonObject.has("subTitle")) {
                    storeItem.subTitle = jsonObject["subTitle"].asString
                }
                if (jsonObject.has("btnText")) {
                    storeItem.btnText = jsonObject["btnText"].asString
                }
                if (jsonObject.has("needGpsTips")) {
                    storeItem.needGpsTips = jsonObject["needGpsTips"].asBoolean
                }
                return storeItem
            }
        }
    }

    companion object {
        @JvmStatic
        fun parse2Object(jsonObject: JsonObject): VipHomeOfflineStoreDto {
            val dto = VipHomeOfflineStoreDto()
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
                // A present "contents" key always yields a list, even an empty one for [], while
                // an absent key leaves contents null. Every element must be a JSON object, or
                // asJsonObject throws.
                val array = jsonObject["contents"].asJsonArray
                val list = ArrayList<StoreItem>()
                for (entry in array) {
                    val entryObject = entry.asJsonObject
                    // Items keep array order, and a failing element aborts the whole parse, so no
                    // partial list is ever assigned to contents.
                    val item: StoreItem = StoreItem.parse2Object(entryObject)
                    list.add(item)
                }
                dto.contents = list
            }
            return dto
        }
    }
}
