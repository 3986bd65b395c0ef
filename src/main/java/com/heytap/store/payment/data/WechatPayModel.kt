package com.heytap.store.payment.data

import com.google.gson.annotations.SerializedName

/** The WeChat pay request in a prepay answer (the fields of WeChat's PayReq). */
class WechatPayModel {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    @SerializedName("package")
    var packageX: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
