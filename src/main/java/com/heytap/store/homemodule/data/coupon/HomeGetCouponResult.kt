package com.heytap.store.homemodule.data.coupon

import com.heytap.store.homemodule.data.protobuf.CouponsResult

/**
 * The outcome of drawing one coupon: success (meta code 200), else the server's error type and
 * message, and whether to say it in a dialog (with the form's link and button text).
 */
class HomeGetCouponResult(
    var code: String = "",
    var couponActivityId: Long = 0,
    var success: Boolean = false,
    var errorTypeLocal: Int = -1,
    var errorMessage: String? = null,
    var showDialog: Boolean = false,
    var positiveText: String? = null,
    var negativeText: String? = null,
    var link: String? = null,
    var drawCondition: Int = -1
) {
    companion object {
        @JvmStatic
        fun fromGetCouponResponse(result: CouponsResult?, code: String, couponActivityId: Long): HomeGetCouponResult {
            val meta = result?.meta
            val form = result?.couponResult
            return HomeGetCouponResult(
                code = code,
                couponActivityId = couponActivityId,
                success = meta?.code == 200,
                errorTypeLocal = meta?.errorType?.toIntOrNull() ?: -1,
                errorMessage = meta?.errorMessage,
                showDialog = form?.isShow == true,
                positiveText = form?.text,
                link = form?.link
            )
        }
    }
}
