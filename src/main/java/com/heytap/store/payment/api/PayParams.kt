package com.heytap.store.payment.api

import java.io.Serializable

/**
 * One payment: the order, the pay method picked (and its instalments), the prepay data the server
 * answered (payMsg), and the recommended way to open the pay app ("app" or "miniprogram"), which
 * the prepay request sends as bankCode.
 */
class PayParams : Serializable {
    var serial: String = ""
    var channel: String = ""
    var payMethod: String = ""
    var payParentMethod: String = ""
    var payMsg: String = ""
    var fqType: String = ""
    var qiShu: String = ""
    var isFree: Boolean = false
    var installment: String = ""
    var amount: Double? = null
    var firstPrice: Double? = null
    var lastPrice: Double? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var latitude: String = ""
    var longitude: String = ""
    var recommendPayMethods: List<String>? = null
    var onlyOne: Boolean = false
    var lastRecommendPayMethod: String = ""
    var isHBPay: Boolean = false

    /** The prepay request's parameters; empty ones are left out. */
    fun toMap(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["serial"] = serial
        map["payMethod"] = payMethod
        map["isFree"] = if (isFree) 1 else 0
        if (channel.isNotEmpty()) map["channel"] = channel
        if (payParentMethod.isNotEmpty()) map["payParentMethod"] = payParentMethod
        if (fqType.isNotEmpty()) map["fqType"] = fqType
        if (qiShu.isNotEmpty()) map["qiShu"] = qiShu
        if (lastRecommendPayMethod.isNotEmpty()) map["bankCode"] = lastRecommendPayMethod
        if (latitude.isNotEmpty()) map["latitude"] = latitude
        if (longitude.isNotEmpty()) map["longitude"] = longitude
        return map
    }

    /** The prepay request of a payment finished in the WeChat mini program. */
    fun toWebMiniPryMap(): MutableMap<String, Any> {
        val map = toMap()
        map["bankCode"] = "miniprogram"
        return map
    }

    override fun toString(): String {
        return "PayParams(serial=$serial, channel=$channel, payMethod=$payMethod, payParentMethod=$payParentMethod, " +
            "fqType=$fqType, qiShu=$qiShu, isFree=$isFree, amount=$amount, lastRecommendPayMethod=$lastRecommendPayMethod)"
    }
}
