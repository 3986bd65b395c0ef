/*
 * Wraps the Weibo SDK so an Activity can share a ShareBean and learn the outcome. share lazily
 * creates and registers the SDK client, checks the network and that Weibo is installed, and stores
 * the bean. For tag 6 it loads bitmaps asynchronously through ShareModel before shareToWB builds
 * and sends the message. The SDK reports back only after the host passes its result Intent to
 * doResultIntent, which routes it to this object's WbShareCallback methods. Each callback shows a
 * toast, calls the bean's result callback with 0, -1 or -2, and posts a ShareResultBean on the
 * RxBus "share" channel.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.Toast

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.bean.ShareResultBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

/**
 *
 * 与微博分享相关的操作类
 *
 */

class WeiboShareApiWrapper(context: Activity) : WbShareCallback {

    private var context: Activity? = null
    private var shareAppTag = -1 //表示哪种分享
    /**
     * Null until the first share call; initWeiBo creates it once and it is reused after that.
     */
    private var mWbApi: IWBAPI? = null
    /**
     * Holds the bean from the latest share call, which the callbacks use to report results; a
     * later share replaces it.
     */
    private var mShareBean: ShareBean? = null


    init {
        this.context = context
    }


    companion object {
        const val REQUEST_WEIBO_SHARE = 10001
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private fun getTextObj(text: String?): TextObject? {
        // A null or empty text falls back to the default share string resource.
        val textObject = TextObject()
        if (TextUtils.isEmpty(text)) {
            textObject.text = ContextGetterUtils.getApp().resources.getString(R.string.post_share_content_text)
        } else {
            textObject.text = text
        }
        return textObject
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private fun getTextObj(title: String?, url: String?): TextObject? {
        val textObject = TextObject()
        if (TextUtils.isEmpty(title)) {
            textObject.text = ContextGetterUtils.getApp().resources.getString(R.string.post_share_content_text)
        } else {
            // Title and url are joined with no separator. An empty title drops the url as well and
            // uses the default text.
            textObject.text = title + url
        }
        return textObject
    }

    private fun getImageObj(bitmap: Bitmap?): ImageObject? {
        val imageObject = ImageObject()
        imageObject.setImageData(bitmap)
        return imageObject
    }

    /**
     * 创建多媒体（网页）消息对象。
     * @param shareBean
     *
     * @return 多媒体（网页）消息对象。
     */
    private fun getWebpageObj(shareBean: ShareBean): WebpageObject? {
        val mediaObject = WebpageObject()

        // A random UUID gives each webpage object a distinct identifier.
        mediaObject.identify = UUID.randomUUID().toString()
        mediaObject.title = if (TextUtils.isEmpty(shareBean.title)) ContextGetterUtils.getApp().resources.getString(R.string.post_share_title_text) else shareBean.title
        mediaObject.description = shareBean.desc
        val baos = ByteArrayOutputStream()
        try {
            // Without a thumbnail nothing is written, so thumbData is set to an empty array.
            shareBean.thumbBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            mediaObject.thumbData = baos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //设置 Web 页面的 URL 地址。
        mediaObject.actionUrl = shareBean.url
        return mediaObject
    }

    /**
     * 初始化微博SDK.
     */
    private fun initWeiBo(bean: ShareBean) {
        // Registration runs only while no client exists, so the app key resolved from the first
        // bean is kept for every later share.
        if (mWbApi == null) {
            val mWbApi = WBAPIFactory.createWBAPI(context?.application)
            // The app key comes from getWBAppKey; the redirect URL and scope list passed to
            // AuthInfo are fixed.
            mWbApi.registerApp(context, AuthInfo(context, Util.getWBAppKey(context?.application,bean), "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"))
            this.mWbApi = mWbApi
        }
    }

    /**
     * 判断是否安装微博
     *
     * @return 是否安装微博
     */
    private fun isWeiboAvailible(): Boolean {
        // When the Weibo package is missing, this shows a not-installed toast and returns false.
        if (DeviceInfoUtil.checkPackage(ContextGetterUtils.getApp(), "com.sina.weibo")) {
            return true
        }
        ToastUtil.show(ContextGetterUtils.getApp(), R.string.share_wb_not_install)
        return false
    }

    private fun shareToWB(bean: ShareBean) {
            // 初始化微博的分享消息
            val weiboMessage = WeiboMultiMessage()
            // Plain text has priority and is sent alone. Otherwise a loaded image yields text plus
            // image, and without one a webpage card is sent with the title as text.
            if (!TextUtils.isEmpty(bean.plainText)) {
                weiboMessage.textObject = getTextObj(bean.plainText)
            } else {
                if (bean.imgBitmap != null) {
                    weiboMessage.textObject = getTextObj(bean.title, bean.url)
                    weiboMessage.imageObject = getImageObj(bean.imgBitmap)
                } else {
                    weiboMessage.mediaObject = getWebpageObj(bean)
                    weiboMessage.textObject = getTextObj(bean.title)
                }
            }
            mWbApi?.shareMessage(context, weiboMessage, false)

    }

    /**
     * 从微博载入的回调里获取分享结果
     *
     * @param intent intent
     */
    fun doResultIntent(intent: Intent?) {
        // Must receive the result Intent from the host Activity; until it does, none of the
        // callbacks below run.
        mWbApi?.doResultIntent(intent, this)
    }

    /**
     * 释放资源
     */

    fun release() {

    }

    /**
     * 进行微博分享
     *
     * @param shareAppTag 分享到的app
     * @param shareBean   shareBean
     * @return 是否发起了分享
     */
    fun share(shareAppTag: Int, shareBean: ShareBean): Boolean {
        // Initialisation runs before the checks, so the client exists even when this call returns
        // false.
        initWeiBo(shareBean)
        if (ConnectivityManagerProxy.checkNetworkState(ContextGetterUtils.getApp().baseContext) && isWeiboAvailible()) {
            if (this.shareAppTag != shareAppTag) {
                this.shareAppTag = shareAppTag
            }
            mShareBean = shareBean
            // Only tag 6 starts a share. Any other tag returns false, though mShareBean and
            // shareAppTag have already been updated.
            if (6 == shareAppTag) {
                // The message is built in onComplete, so it uses whatever imgBitmap and
                // thumbBitmap the bean holds once loading ends. The true returned below means only
                // that loading has started.
                ShareModel.getShareBitmapAsync(shareBean, true,object : HttpResultSubscriber<Void?>() {
                    override fun onSuccess(baseResponse: Void?) {

                    }

                    override fun onComplete() {
                        shareToWB(shareBean)
                    }
                })

                return true
            }
        }
        return false
    }



    override fun onCancel() {
        ToastUtil.show("分享取消", Toast.LENGTH_SHORT)
        // -2 marks a cancel; the first argument, 6, is the Weibo tag used throughout.
        val resultBean = ShareResultBean(6, -2)
        mShareBean?.shareResultCallback?.callBack(-2, "分享取消", SharePlatform.WEIBO)
        RxBus.get().post(RxBus.Event("share", resultBean))
    }

    override fun onComplete() {
        ToastUtil.show("分享成功", Toast.LENGTH_SHORT)
        // 0 marks success and is reported to both the bean's callback and the RxBus.
        val resultBean = ShareResultBean(6, 0)
        mShareBean?.shareResultCallback?.callBack(0, "分享成功", SharePlatform.WEIBO)
        RxBus.get().post(RxBus.Event("share", resultBean))
    }

    override fun onError(e: UiError) {
        ToastUtil.show("分享失败", Toast.LENGTH_SHORT)
        // -1 marks failure; the UiError details are not passed on.
        val resultBean = ShareResultBean(6, -1)
        mShareBean?.shareResultCallback?.callBack(-1, "分享失败", SharePlatform.WEIBO)
        RxBus.get().post(RxBus.Event("share", resultBean))
    }
}
