/*
 * Handles the black-card eligibility result passed to checkBlackCardStatus. If the coupon can be
 * shown, it opens the holder's black-card coupon dialog. Otherwise it toasts the message, and
 * stays silent when the message is empty.
 */
package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.homemodule.adapter.HomeCouponAdapter
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.platform.tools.ToastUtil

class BlackCardStatusCallback(
    private val holder: HomeCouponHolder,
    private val data: HomeCouponData,
    private val adapter: HomeCouponAdapter
) : ((Boolean, String) -> Unit) {

    override fun invoke(canShow: Boolean, msg: String) {
        if (canShow) {
            holder.showBlackCardCouponDialog(data)
        } else {
            if (msg.isNotEmpty()) {
                ToastUtil.show(adapter.context, msg)
            }
        }
    }
}
