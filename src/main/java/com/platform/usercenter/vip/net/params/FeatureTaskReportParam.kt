/*
 * Task-report request holding task, event, data-type and source values, which is signed again
 * whenever the user token is set.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * @describe:
 * <p>
 *  特权能力-任务中心 请求Param
 */
@Keep
class FeatureTaskReportParam(
    var taskId: String,
    var eventId: String,
    var taskDataType: String,
    var source: String
) : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        // Set the constructor fields before the token, because only setUserToken triggers signing
        // in this class.
        generateSign()
    }
}
