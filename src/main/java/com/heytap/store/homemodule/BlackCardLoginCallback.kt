/*
 * Handles the result of a black-card opening request from a HomeSubFragment. On success it opens a
 * transparent React Native payment page, and on failure it toasts any non-empty message.
 */
package com.heytap.store.homemodule

import com.heytap.store.business.rn.service.IRNService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ToastUtil

/**
 * 描述：开通黑卡
 *
 */
internal class BlackCardLoginCallback(private val homeSubFragment: HomeSubFragment) :
    (Boolean, String) -> Unit {

    override fun invoke(res: Boolean, msg: String) {
        if (res) {
            // The page is skipped while the fragment is paused, but the cleanup below still runs.
            if (!homeSubFragment.isPause) {
                // 开通回调(成功后)
                homeSubFragment.activity?.let {
                    HTAliasRouter.getInstance().getService(IRNService::class.java)?.navigationRNActivity(
                        it,
                        "storeapp://www.shop.example/app/store/local_rn/member/blackCardPay?transparentBg=true",
                        ""
                    )
                }
            }
        } else {
            if (msg.isNotEmpty()) {
                homeSubFragment.activity?.let {
                    ToastUtil.show(it, msg)
                }
            }

        }
        // The cleanup runs on both outcomes, including when the page is skipped or the activity is
        // null.
        homeSubFragment.mRotatingAlertDialog?.dismiss()
        homeSubFragment.isDoingBlackCardPay = false
    }

}
