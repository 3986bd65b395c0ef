/*
 * Holds one device navigation entry read from JSON by Gson, where the JSON "name" key fills title
 * rather than name. The name and linkInfo fields are marked transient, so Gson neither reads nor
 * writes them and code must set them.
 */
package com.platform.usercenter.vip.net.entity.device

import com.google.gson.annotations.SerializedName
import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.proxy.entity.LinkDataAccount

@Keep
class DeviceNavigationItemVo {
    var trackId: String? = null
    @Transient
    var linkInfo: LinkInfo? = null
    @Transient
    var name: String? = null
    /**
     * The JSON "name" key lands in this field, not in the transient name field above.
     */
    @SerializedName("name")
    var title: String? = null
    @SerializedName("description")
    var des: String? = null
    @SerializedName("icon")
    var iconUrl: String? = null
    @SerializedName("bgImgUrl")
    var bgImgUrl: String? = null
    @SerializedName("darkImgUrl")
    var darkImgUrl: String? = null
    @SerializedName("type")
    var tpye: NavigationItemType? = null
    @SerializedName("linkInfo")
    var linkData: LinkDataAccount? = null


}
