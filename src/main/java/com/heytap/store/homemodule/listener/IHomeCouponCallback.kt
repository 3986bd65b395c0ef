package com.heytap.store.homemodule.listener

import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult

/** A coupon card waiting on HomeCouponViewModel: found by its list id, told the coupon list and the claim result (null: failed). */
interface IHomeCouponCallback {

    fun getCouponListId(): String

    fun onResponseCouponList(data: List<HomeCouponData>?)

    fun onResponseGetCoupon(data: HomeGetCouponResult?)
}
