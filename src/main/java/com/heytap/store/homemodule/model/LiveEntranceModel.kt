/*
 * Holds live-stream status codes and booking-result codes, and subscribes the user to a live
 * stream once they are logged in. subscribe rejects a blank stream code with false, then asks the
 * user service for the login state. On login success it hands the stream code and the same
 * callback to requestLiveSubscribe.
 */
package com.heytap.store.homemodule.model

import androidx.annotation.IntDef
import com.heytap.store.business.component.utils.requestLiveSubscribe
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

class LiveEntranceModel {

    companion object {
        /** 直播状态-预约中 **/
        const val LIVE_STATUS_APPOINT = "0"

        /** 直播状态-直播中 **/
        const val LIVE_STATUS_PLAYING = "1"

        /** 直播状态-直播结束 **/
        const val LIVE_STATUS_ENDED = "2"

        /** 预约直播结果-成功 **/
        const val RESULT_SUCCESS = 10

        /** 预约直播结果-登录 **/
        const val RESULT_LOGIN = 0

        /** 预约直播结果-登录成功后需要授权通知 **/
        const val RESULT_NEED_NOTIFICATION = 1

        /** 预约直播结果-请求数据异常 **/
        const val RESULT_REQUEST_ERROR = 2

        /** 预约直播结果-检测异常 **/
        const val RESULT_CHECK_ERROR = 3

        /** 预约直播结果-登录失败 **/
        const val RESULT_LOGIN_FAIL = 4

        /** 预约直播结果-无效入参 **/
        const val RESULT_INVALID_PARAMS = 5

        const val TAG = "LiveEntranceModel"

        /**
         * SOURCE retention keeps the annotation out of the compiled classes, so it only lets tools
         * check that an Int is one of these seven codes.
         */
        @IntDef(
            RESULT_SUCCESS,
            RESULT_LOGIN,
            RESULT_NEED_NOTIFICATION,
            RESULT_REQUEST_ERROR,
            RESULT_CHECK_ERROR,
            RESULT_LOGIN_FAIL,
            RESULT_INVALID_PARAMS
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class SubscribeResult
    }

    // 登录后是否仍可操作，如预约、取消订阅
    var isStillOperateAfterLogin = true

    fun subscribe(streamCode: String?, callback: (Boolean, String) -> Unit) {
        if (streamCode.isNullOrBlank()) {
            callback.invoke(false, "")
            return
        }
        // If the user service is not found, nothing runs and the callback is not invoked.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.isLogin(true, object : LoginCallBack {
                // With isStillOperateAfterLogin false, a successful login ends here without
                // invoking the callback.
                override fun loginSuccess(account: AccountInfo) {
                    if (isStillOperateAfterLogin) {
                        requestLiveSubscribe(streamCode, callback)
                    }
                }

                override fun loginFailed() {
                    callback.invoke(false, "")
                }
            })
    }
}
