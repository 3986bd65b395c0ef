package com.heytap.store.homemodule.listener

import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult

/**
 * A coupon module registered with HomeCouponViewModel: the id of its list (the tag its requests
 * carry) and the answers to its list request (null on failure) and to a draw (null on failure).
 */
interface IHomeCouponCallback {
    fun getCouponListId(): String

    fun onResponseCouponList(data: List<HomeCouponData>?)

    fun onResponseGetCoupon(data: HomeGetCouponResult?)
}
