/*
 * Configures a feedback SDK through FeedbackHelper and opens its feedback screen. openFeedback
 * sets orientation, account token, feedback id, data region, UI mode, an H5 callback and an upload
 * listener, and opens the screen only after all of these are in place. The H5 callback and upload
 * listener are built once and kept in this object for later calls, and the region string is cached
 * in mRegionMask. handleCallback, reached from the SDK side, can request a login and push the new
 * token back into FeedbackHelper.
 */
package com.platform.usercenter.vip.ui.feedback

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.H5Callback
import com.torlevex.usercenter.api.provider.IPublicLogProvider
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.Version
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.util.CommonAccountHelper

object FeedbackManager {

    internal val TAG = FeedbackManager::class.java.simpleName

    /**
     * Cached region string; it is read from the device again whenever it is null or empty, so an
     * empty result is fetched again on the next call.
     */
    private var mRegionMask: String? = null

    private var h5Callback: H5Callback? = null

    private var uploadListener: FeedbackHelper.UploadListener? = null

    /**
     * 获取地区 mask
     */
    private fun getFbAreaCode(): Int {
        if (TextUtils.isEmpty(mRegionMask)) {
            mRegionMask = McDeviceInfoUtil.getCurRegion()
        }
        // Matching ignores case, so a region of "in" gives 1; null or any unlisted region such as
        // "US" falls to 3.
        return when {
            "CN".equals(mRegionMask, ignoreCase = true) -> {
                0
            }
            "IN".equals(mRegionMask, ignoreCase = true) -> {
                1
            }
            "VN".equals(mRegionMask, ignoreCase = true) -> {
                2
            }
            else -> {
                3
            }
        }
    }

    /**
     * 获取反馈 id：优先使用账号 ssoid，其次 guid（Android Q 及以上），否则 apid
     */
    private fun getId(context: Context): String {
        val accountEntity = CommonAccountHelper.syncGetAccountEntity(context)
        // The guid branch runs only on Android Q and later; when ssoid and guid are both empty the
        // apid is used, and a null apid becomes an empty string.
        return when {
            (accountEntity != null && !StringUtil.isEmpty(accountEntity.ssoid)) -> {
                accountEntity.ssoid
            }
            (Version.hasQ() && !StringUtil.isEmpty(
                OpenidAccess.getGuid(
                    context
                )
            )) -> {
                OpenidAccess.getGuid(context)
            }
            else -> {
                OpenidAccess.getApid(context)
            }
        } ?: ""
    }

    /**
     * 处理原生外壳回调
     * 1：可以刷新app token
     */
    @JvmStatic
    fun handleCallback(code: Int, msg: String?, extra: String?) {
        McLogUtil.i(TAG, "callback code=$code msg=$msg")
        // Code 1 triggers a login request, and the token it returns replaces the one set in
        // openFeedback. McBaseApp.getContext() is used, so no Activity is captured.
        if (code == 1) {
            CommonAccountHelper.reqLogin(McBaseApp.getContext()) {
                FeedbackHelper.setAccountToken(it.token)
            }
        }
    }

    /**
     * 唤起原生反馈
     *
     * @param id  反馈 id，为空时使用账号或设备 id
     */
    fun openFeedback(context: Activity?, id: String?) {
        if (context == null) return
        // getInstance may yield null, in which case the safe calls skip both orientation settings
        // and the final open.
        FeedbackHelper.getInstance(context)?.setLargeScreenOrientation(3)
        FeedbackHelper.getInstance(context)?.setCommonOrientationType(3)
        FeedbackHelper.setAccountToken(CommonAccountHelper.syncGetToken(context))
        FeedbackHelper.setId(if (id.isNullOrEmpty()) getId(context) else id)
        FeedbackHelper.setNetworkUserAgree(true)
        FeedbackHelper.setDataSavedCountry(getFbAreaCode())
        FeedbackHelper.setUiMode(1)
        if (h5Callback == null) {
            h5Callback = FeedbackH5Callback()
        }
        FeedbackHelper.setH5Callback(h5Callback)
        // log
        if (uploadListener == null) uploadListener = object : FeedbackHelper.UploadListener {
            override fun onUploaded(checked: Boolean) {
                if (checked) {
                    BackgroundExecutor.runOnWorkThread {
                        try {
                            ARouter.getInstance().build("/PublicLog/provider")
                                .navigation().let {
                                    it as IPublicLogProvider
                                    it.uploadLog()
                                }
                        } catch (th: Throwable) {
                            McLogUtil.e(TAG, th.message)
                        }

                    }

                }
            }
        }
        FeedbackHelper.setUploadListener(uploadListener)
        // open
        FeedbackHelper.getInstance(context)?.openFeedback(context)
    }
}
