/*
 * Reward-claim request for a task, where taskRecordId may be null; setting the user token signs
 * the request again.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * @describe:
 * <p>
 *  特权能力-任务中心 请求Param
 */
@Keep
class FeatureTaskRewardParam(
    var taskId: String,
    var taskRecordId: String?,
    var source: String
) : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        // Runs after the parent stores the token, so the signature is built with it in place.
        generateSign()
    }
}
