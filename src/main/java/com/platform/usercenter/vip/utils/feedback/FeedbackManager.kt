/*
 * Configures the customer feedback SDK and then opens its screen for an activity. openFeedback
 * sets the orientation, account token, user id, region code, H5 callback and upload listener on
 * FeedbackHelper in that order. Only after all of these are set does it launch the SDK UI. The
 * region mask, callback and listener are kept in this singleton's state, so later calls reuse
 * them. An H5 callback with code 1 fetches the signed-in account and refreshes the token. A
 * successful upload triggers a public log upload on a worker thread.
 */
package com.platform.usercenter.vip.utils.feedback

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.H5Callback
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.helper.AccountHelper
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.BaseApp
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess
import com.platform.usercenter.tools.datastructure.StringUtil
import com.platform.usercenter.tools.device.UCDeviceInfoUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.os.Version
import com.torlevex.usercenter.api.provider.IPublicLogProvider
import com.platform.usercenter.tools.thread.BackgroundExecutor

object FeedbackManager {
    val TAG: String = FeedbackManager::class.java.simpleName

    /**
     * Cached region. It is read from the device only while empty, so after the first non-empty
     * read it is reused on every later call.
     */
    private var mRegionMask: String? = null
    private var h5Callback: H5Callback? = null
    private var uploadListener: FeedbackHelper.UploadListener? = null

    /**
     * 按地区获取
     */
    private fun getFbAreaCode(): Int {
        // 设置区域
        if (TextUtils.isEmpty(mRegionMask)) {
            mRegionMask = UCDeviceInfoUtil.getCurRegion()
        }
        // Case-insensitive mapping: "cn" gives 0, "IN" gives 1 and "vn" gives 2. Any other value,
        // including null or empty, gives 3.
        return when {
            "CN".equals(mRegionMask, true) -> 0
            "IN".equals(mRegionMask, true) -> 1
            "VN".equals(mRegionMask, true) -> 2
            else -> 3
        }
    }

    /**
     * Fallback order: the account's ssoid; then the GUID on Q and above when it is non-empty;
     * otherwise the APID; and finally the device id. It returns "" only if every source is empty.
     */
    private fun getId(context: Context): String {
        //登入id
        var id: String? = null
        //登入id
        val localEntity = AccountHelper.getAccountEntity(context)
        if (localEntity != null && !StringUtil.isEmpty(localEntity.ssoid)) {
            id = localEntity.ssoid
        } else {
            //未登入
            if (Version.hasQ() && !StringUtil.isEmpty(OpenidAccess.getGuid(context))) {
                id = OpenidAccess.getGuid(context)
            } else {
                id = OpenidAccess.getApid(context)
            }
        }
        //如果都获取不到，就使用设备id
        if (StringUtil.isEmpty(id)) {
            id = UCDeviceInfoUtil.getDeviceId(context)
        }
        return id ?: ""
    }

    private fun onFeedbackCallback(code: Int?, msg: String?) {
        UCLogUtil.i(TAG, "callback code=$code msg=$msg")
        // Only code 1 is acted on; every other code is just logged. A non-null sign-in result
        // replaces the token set in openFeedback, and a null result leaves it unchanged.
        when (code) {
            1 -> {
                AccountAgent.reqSignInAccount(
                    BaseApp.mContext,
                    null,
                    object : AccountNameTask.onReqAccountCallback<SignInAccount?> {
                        override fun onReqLoading() {}
                        override fun onReqStart() {}
                        override fun onReqFinish(result: SignInAccount?) {
                            result?.let {
                                FeedbackHelper.setAccountToken(result.token)
                            }
                        }
                    })
            }
        }
    }

    fun openFeedback(context: Activity?, ssoid: String?) {
        context ?: return
        FeedbackHelper.getInstance(context)?.setLargeScreenOrientation(3)
        FeedbackHelper.getInstance(context)
                ?.setCommonOrientationType(3)

        val accountToken = AccountAgent.getToken(context, "")
        // 设置账号token
        FeedbackHelper.setAccountToken(accountToken)
        //设置id
        FeedbackHelper.setId(if (ssoid?.isNotEmpty() == true) ssoid else getId(context))
        //网络异常时是否弹窗提示
        FeedbackHelper.setNetworkUserAgree(true)
        //设置区域
        FeedbackHelper.setDataSavedCountry(getFbAreaCode())
        // Created only once, so every later call registers the same callback instance.
        if (h5Callback == null) {
            h5Callback = H5Callback { code, msg, _ -> onFeedbackCallback(code, msg) }
        }
        FeedbackHelper.setH5Callback(h5Callback)
        // Lazily created like the callback and reused across calls. Failed uploads do nothing
        // here.
        if (uploadListener == null) {
            uploadListener = object : FeedbackHelper.UploadListener {
                override fun onUploaded(success: Boolean) {
                    if (success) {
                        BackgroundExecutor.runOnWorkThread(Runnable {
                            // If the routed provider is missing or is not an IPublicLogProvider,
                            // the cast throws. That error is caught and logged, so it stays on the
                            // worker thread and goes no further.
                            try {
                                val logProvider =
                                    ARouter.getInstance().build("/PublicLog/provider").navigation()
                                (logProvider as IPublicLogProvider).uploadLog()
                            } catch (e: Throwable) {
                                UCLogUtil.e(TAG, e.message)
                            }
                        })
                    }
                }
            }

        }
        FeedbackHelper.setUploadListener(uploadListener)
        //开始SDK界面
        FeedbackHelper.getInstance(context)?.openFeedback(context)
    }
}
