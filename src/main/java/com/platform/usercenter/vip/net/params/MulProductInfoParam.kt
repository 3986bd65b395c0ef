/*
 * Builds a multi-device service query from a card code and a cateName. The cateName is folded into
 * a JSON string stored in extraParam. Setting the user token runs generateSign afterwards.
 */
package com.platform.usercenter.vip.net.params

import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * 多设备服务查询实体
 */
@Keep
class MulProductInfoParam(

        var cardCode: String,
        cateName: String,

        ) : BaseParam() {
    /**
     * {"cateName":"${cateName}"}
     */
    var extraParam: String = ""

    /**
     * Example: a cateName of "phone" gives an extraParam of {"cateName":"phone"}.
     */
    init {
        val param: MutableMap<String, String> = HashMap<String, String>(2)
        param["cateName"] = cateName
        extraParam = GsonUtil.toJson(param)
    }

    /**
     * generateSign runs after the base setter, so it sees the new token.
     */
    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        generateSign()
    }
}
