/*
 * Shares a ShareBean to QQ or QQ Zone through the Tencent QQ SDK from an Activity. share() checks
 * the network, creates the shared listener and the Tencent instance on first use, and checks that
 * the app is installed. It then builds a Bundle whose title and summary are capped to fixed
 * lengths, and posts the SDK call to the UI thread. The outcome comes back through the Activity's
 * onActivityResult, which the caller must route to isQQResult so the SDK can invoke
 * QQShareListener. That listener toasts, calls the bean's callback and posts a "share" RxBus
 * event. shareQQ is a separate plain-text send intent, and release frees the SDK resources.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.bean.ShareResultBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 *
 * 分享qq wrapper
 *
 */
class QqShareApiWrapper(context: Activity) {

    /**
     * The Activity that SDK calls and shareQQ launch from; shareToQQ also reads its resources
     * through context!!.
     */
    private var context: Activity? = context

    /**
     * Created on the first share() and then reused; while it is null, doShareToQQ and
     * doShareToQzone do nothing.
     */
    private var mTencent: Tencent? = null

    /**
     * Holds the bean of the latest share() call, so the listener reports to whichever bean passed
     * through last.
     */
    private var mShareBean: ShareBean? = null

    /**
     * A single listener shared by every share and by isQQResult and onActivityResultData.
     */
    private var qqShareListener: IUiListener? = null

    /**
     * Starts at -1 and records the tag of the latest share() call; it is only read by the
     * comparison there.
     */
    private var shareAppTag = -1

    /**
     * 检查QQ是否安装
     */
    private val isQQClientAvailable: Boolean
        get() =
            if (DeviceInfoUtil.checkPackage(ContextGetterUtils.app, "com.tencent.mobileqq")) {
                true
            } else {
                // Each read of this property re-checks the package and shows this toast as a side
                // effect when QQ is missing.
                ToastUtil.show(ContextGetterUtils.app, R.string.share_qq_not_install)
                false
            }

    /**
     * 检查qq空间是否安装
     */
    private val isQQZoneAvailable: Boolean
        get() = if (DeviceInfoUtil.checkPackage(
                ContextGetterUtils.app,
                "com.tencent.mobileqq"
            )
            || DeviceInfoUtil.checkPackage(ContextGetterUtils.app, "com.qzone")
        ) {
            // QZone sharing is allowed when either the QQ package or the QZone package is
            // installed.
            true
        } else {
            ToastUtil.show(ContextGetterUtils.app, R.string.share_qq_not_install)
            false
        }

    private fun getQqShareListener(): IUiListener {
        if (qqShareListener == null) {
            qqShareListener = QQShareListener()
        }
        return qqShareListener!!
    }

    /**
     * With no url this uses req_type 3 and a fixed target link, and doShareToQzone routes it to
     * publishToQzone. With a url it uses req_type 1, a link share through shareToQzone.
     */
    protected fun shareToQZone(shareBean: ShareBean, listener: IUiListener?) {
        val bundle = Bundle()
        if (TextUtils.isEmpty(shareBean.url)) {
            bundle.putInt("req_type", 3)
            var title: String
            // A 250-char title becomes its first 199 chars, and one of exactly 200 is kept. An
            // empty title falls back to the string resource.
            if (shareBean.title.length > 200) {
                title = shareBean.title.substring(0, 199)
            } else if (TextUtils.isEmpty(shareBean.title)) {
                title = ContextGetterUtils.app.resources.getString(R.string.post_share_title_text)
            } else {
                title = shareBean.title
            }
            bundle.putString("title", title)
            bundle.putString("targetUrl", "http://www.brand.example")
            bundle.putStringArrayList("imageUrl", shareBean.imageList)
        } else {
            bundle.putInt("req_type", 1)
            var title: String
            if (shareBean.title.length > 200) {
                title = shareBean.title.substring(0, 199)
            } else if (TextUtils.isEmpty(shareBean.title)) {
                title = ContextGetterUtils.app.resources.getString(R.string.post_share_title_text)
            } else {
                title = shareBean.title
            }
            bundle.putString("title", title)

            var summary: String
            // Summaries over 600 chars keep their first 599; for example, 700 chars become 599.
            if (shareBean.desc.length > 600) {
                summary = shareBean.desc.substring(0, 599)
            } else if (TextUtils.isEmpty(shareBean.desc)) {
                summary =
                    ContextGetterUtils.app.resources.getString(R.string.post_share_content_text)
            } else {
                summary = shareBean.desc
            }
            bundle.putString("summary", summary)
            bundle.putString("targetUrl", shareBean.url)

            bundle.putStringArrayList("imageUrl", shareBean.imageList)
        }

        doShareToQzone(bundle, listener)
    }

    /**
     * With no url this uses req_type 5 and sends imageUrl as a local image path. Otherwise it
     * makes a link share with tighter caps than QZone.
     */
    private fun shareToQQ(shareBean: ShareBean, listener: IUiListener?) {
        val bundle = Bundle()
        if (TextUtils.isEmpty(shareBean.url)) {
            bundle.putInt("req_type", 5)
            bundle.putString("imageLocalUrl", shareBean.imageUrl)
        } else {
            bundle.putInt("req_type", 1)
            bundle.putString("imageUrl", shareBean.imageUrl)
            var title: String
            // A 35-char title keeps its first 29 chars, and 30 chars stay as they are.
            if (shareBean.title.length > 30) {
                title = shareBean.title.substring(0, 29)
            } else if (TextUtils.isEmpty(shareBean.title)) {
                title = context!!.resources.getString(R.string.post_share_title_text)
            } else {
                title = shareBean.title
            }
            bundle.putString("title", title)

            var pDesc: String
            // A 50-char description keeps its first 39 chars; an empty one uses the string
            // resource.
            if (shareBean.desc.length > 40) {
                pDesc = shareBean.desc.substring(0, 39)
            } else if (TextUtils.isEmpty(shareBean.desc)) {
                pDesc = context!!.resources.getString(R.string.post_share_content_text)
            } else {
                pDesc = shareBean.desc
            }
            bundle.putString("summary", pDesc)
            bundle.putString("targetUrl", shareBean.url)
        }

        doShareToQQ(bundle, listener)
    }

    /**
     * 分享到QQ或QQ空间
     *
     * @param shareAppTag
     * // 4:分享到QQ
     * // 5:分享到QQ空间
     */
    fun share(shareAppTag: Int, shareBean: ShareBean): Boolean {
        //首先判断是否有网络，没有则跳出
        if (!ConnectivityManagerProxy.checkNetworkState(ContextGetterUtils.app.baseContext)) {
            // Returns false while offline, before the listener, bean or SDK instance are touched.
            return false
        }

        qqShareListener = getQqShareListener()
        mShareBean = shareBean

        if (this.shareAppTag != shareAppTag) {   //如果发生了变化
            this.shareAppTag = shareAppTag
        }
        try {
            // The app id comes from the first bean that reaches here, and later calls reuse the
            // same instance. If creation throws, it is only logged, the null checks skip the SDK
            // call, and share() still returns true.
            if (mTencent == null) {
                val qqAppId = Util.getQQAPPID(ContextGetterUtils.app.baseContext, shareBean)
                mTencent = Tencent.createInstance(qqAppId, ContextGetterUtils.app)
            }
        } catch (e: Exception) {
            LogUtils.w(QqShareApiWrapper::class.java.simpleName, "将App注册到QQ出错！！！")
        }

        // Tag 4 means QQ and 5 means QZone; any other tag returns false. True only means the
        // request was posted, and the real outcome arrives through QQShareListener.
        if (4 == shareAppTag) {
            if (isQQClientAvailable) {
                shareToQQ(shareBean, qqShareListener)
            } else {
                return false
            }
        } else if (5 == shareAppTag) {
            if (isQQZoneAvailable) {
                shareToQZone(shareBean, qqShareListener)
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * 判断qq返回值
     */
    fun isQQResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Only these two request codes are forwarded, with the shared listener; true tells the
        // caller the result was consumed.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener)
            return true
        }
        return false
    }

    /**
     * Does the same forwarding as isQQResult but reports nothing back.
     */
    protected fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener)
        }
    }

    private fun doShareToQQ(params: Bundle, listener: IUiListener?) {
        // Posted to the UI thread, so mTencent is read when the runnable runs rather than when
        // this method is called.
        ThreadUtils.runOnUiThread {
            mTencent?.shareToQQ(context, params, listener)
        }

    }

    private fun doShareToQzone(params: Bundle, listener: IUiListener?) {
        ThreadUtils.runOnUiThread {
            if (mTencent != null) {
                // A missing req_type counts as 1, so only the req_type 3 bundle from shareToQZone
                // takes the publishToQzone path.
                val type = params.getInt("req_type", 1)
                if (type == 1) {
                    mTencent!!.shareToQzone(context, params, listener)
                } else {
                    mTencent!!.publishToQzone(context, params, listener)
                }
            }
        }

    }

    //qq 分享回调
    inner class QQShareListener : IUiListener {

        /**
         * Each outcome toasts, passes its code (0, -2 or -1) to the bean's callback with
         * SharePlatform.QQ, and posts a ShareResultBean with the same code. That bean always
         * carries 4, even after a QZone share.
         */
        override fun onComplete(response: Any) {
            ToastUtil.show(ContextGetterUtils.app, R.string.errcode_success)
            val shareResultBean = ShareResultBean(4, 0)
            if (mShareBean != null) {
                val iShareResultCallback = mShareBean!!.shareResultCallback
                iShareResultCallback?.callBack(0, "分享成功", SharePlatform.QQ)
            }
            RxBus.get().post(RxBus.Event("share", shareResultBean))
        }

        override fun onCancel() {
            ToastUtil.show(ContextGetterUtils.app, R.string.errcode_cancel)
            val shareResultBean = ShareResultBean(4, -2)

            if (mShareBean != null) {
                val iShareResultCallback = mShareBean!!.shareResultCallback
                iShareResultCallback?.callBack(-2, "分享取消", SharePlatform.QQ)
            }
            RxBus.get().post(RxBus.Event("share", shareResultBean))
        }

        override fun onError(uiError: UiError) {
            ToastUtil.show(ContextGetterUtils.app, R.string.errcode_deny)
            val shareResultBean = ShareResultBean(4, -1)
            if (mShareBean != null) {
                val iShareResultCallback = mShareBean!!.shareResultCallback
                iShareResultCallback?.callBack(-1, "分享失败", SharePlatform.QQ)

            }
            RxBus.get().post(RxBus.Event("share", shareResultBean))
        }

        /**
         * Warnings produce no toast, callback or RxBus event.
         */
        override fun onWarning(code: Int) {
        }
    }

    /**
     * Bypasses the SDK by aiming a plain-text ACTION_SEND at QQ's JumpActivity inside a chooser.
     * It needs no network check or Tencent instance.
     */
    fun shareQQ(content: String) {
        val shareQqIntent = Intent(Intent.ACTION_SEND)
        shareQqIntent.type = "text/plain"
        shareQqIntent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        shareQqIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareQqIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareQqIntent.component = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")

        context?.startActivity(Intent.createChooser(shareQqIntent, "Share"))
    }

    fun release() {
        if (mTencent != null) {
            // mTencent is not cleared here, so a later share() reuses the released instance.
            mTencent!!.releaseResource()
        }
    }


}
