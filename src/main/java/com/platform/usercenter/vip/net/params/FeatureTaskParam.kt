/*
 * Task-center request carrying a card code, which is signed again each time the user token is set.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * @describe:
 * <p>
 *  特权能力-任务中心 请求Param
 */
@Keep
class FeatureTaskParam(var cardCode: String) : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        // Runs after super.setUserToken, so signing sees the stored token.
        generateSign()
    }
}
