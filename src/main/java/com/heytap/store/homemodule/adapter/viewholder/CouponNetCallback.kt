/*
 * Passes the risk-control token to HomeCouponViewModel.getCoupon for the given coupon. On failure
 * the claim still goes ahead, with an empty token, instead of being dropped.
 */
package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.business.util.riskcontrol.RiskControlUtil
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.viewmodel.HomeCouponViewModel

class CouponNetCallback(private val model: HomeCouponViewModel, private val data: HomeCouponData) :
    RiskControlUtil.IRiskResultCallback {
    override fun onFail(code: Int, msg: String) {
        model.getCoupon("", data)
    }

    override fun onSuccess(token: String) {
        model.getCoupon(token, data)
    }
}
