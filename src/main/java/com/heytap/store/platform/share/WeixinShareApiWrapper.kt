/*
 * Sends share requests to WeChat through its open SDK: plain text, images, web pages or
 * mini-program cards. share() checks the network and that WeChat is installed, creates and
 * registers the IWXAPI held in iWxApi on first use, then makes sure a bitmap is loaded before
 * calling switchPlatform. switchPlatform maps the tag to a chat or timeline scene and picks a
 * message builder. Each builder fills a WXMediaMessage, wraps it in a SendMessageToWX.Req and
 * sends it through iWxApi, so share() must have set that field first. Images are written to a PNG
 * and passed as a FileProvider URI when the WeChat version allows it.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ImageUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NullObjectUtil
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WeixinShareApiWrapper {

    /**
     * Created once in share() and reused by every later call, so the app ID comes from the
     * ShareBean of the first successful creation.
     */
    private var iWxApi: IWXAPI? = null
    val THUMB_WIDTH_SIZE = 210
    val THUMB_HEIGHT_SIZE = 360

    private var shareAppTag = -1

    // 1：分享给好友，2：分享到朋友圈，3：分享小程序
    private fun switchPlatform(
        tag: Int,
        shareBean: ShareBean
    ) {
        // Tags other than 1, 2 and 3 send nothing. For tags 1 and 2 a non-empty plainText wins
        // over any url or bitmap in the bean.
        when (tag) {
            1 -> {
                if (!TextUtils.isEmpty(shareBean.plainText)) {
                    shareTextToWX(shareBean.plainText!!, true)
                } else {
                    shareToWX(shareBean, true)
                }
            }
            2 -> {
                if (!TextUtils.isEmpty(shareBean.plainText)) {
                    shareTextToWX(shareBean.plainText!!, false)
                } else {
                    shareToWX(shareBean, false)
                }
            }
            3 -> {
                if (Util.isOPPOStore()) {
                    shareToMiniPrograms(shareBean)
                } else {
                    shareToWX(shareBean, true)
                }
            }
        }
    }

    /**
     * Returns false with nothing sent when there is no network or WeChat is missing; true means
     * the request was dispatched or scheduled, not that WeChat accepted it.
     */
    fun share(
        shareAppTag: Int,
        shareBean: ShareBean
    ): Boolean {
        if (!ConnectivityManagerProxy.checkNetworkState(ContextGetterUtils.getApp().baseContext)) {
            return false
        }
        if (!isWeixinAvilible()) {
            return false
        }
        if (this.shareAppTag != shareAppTag) {
            this.shareAppTag = shareAppTag
        }
        try {
            // A failed creation or registration is only logged, so iWxApi can still be null when a
            // builder later dereferences it.
            if (iWxApi == null) {
                val mAppid: String = Util.getWXAPPID(
                    ContextGetterUtils.getApp().baseContext,
                    shareBean
                )
                iWxApi = WXAPIFactory.createWXAPI(ContextGetterUtils.getApp(), mAppid, true)
                iWxApi!!.registerApp(mAppid)
            }
        } catch (e: java.lang.Exception) {
            LogUtils.w(
                WeixinShareApiWrapper::class.java.simpleName,
                "将App注册到微信出错！！！"
            )
        }
        if (shareBean.imgBitmap != null) {
            switchPlatform(
                shareAppTag,
                shareBean
            )
        } else {
            // With no imgBitmap yet, the share is deferred until the bitmap load finishes. The
            // flag passed is true only when Util.isOPPOStore() holds and the tag is 3 or the url
            // is empty.
            ShareModel.getShareBitmapAsync(
                shareBean,
                if (Util.isOPPOStore()) {
                    (3 == shareAppTag) || TextUtils.isEmpty(shareBean.url)
                } else {
                    false
                },
                object : HttpResultSubscriber<Void>() {
                    override fun onSuccess(`object`: Void) {}
                    // Dispatch is tied to onComplete, not onSuccess, whose body is empty, so
                    // switchPlatform runs after the load finishes and share() has already returned
                    // true.
                    override fun onComplete() {
                        switchPlatform(shareAppTag, shareBean)
                    }
                }
            )
        }
        return true
    }

    /**
     * 微信分享纯文本
     *
     * @param isFriend 是否分享给好友，否则分享到朋友圈
     */
    private fun shareTextToWX(
        plainText: String,
        isFriend: Boolean
    ) {
        val mSendMsg = WXTextObject()
        mSendMsg.text = plainText

        val mMediaMsg = WXMediaMessage()
        mMediaMsg.mediaObject = mSendMsg
        mMediaMsg.description = plainText

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = mMediaMsg
        // WXSceneSession sends to a chat and WXSceneTimeline posts to the timeline.
        req.scene =
            if (!isFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

        iWxApi!!.sendReq(req)
    }

    private fun buildTransaction(type: String?): String {
        // Appends the current epoch milliseconds to the type, for example "text" becomes "text"
        // followed by those digits; a null type yields the digits alone.
        return type?.let { it + System.currentTimeMillis() } ?: System.currentTimeMillis().toString()
    }

    /**
     * 微信分享网页或图片
     *
     * @param shareBean     分享内容
     * @param isFriend      是否分享给好友，否则分享到朋友圈
     */
    private fun shareToWX(
        shareBean: ShareBean,
        isFriend: Boolean
    ) {
        try {
            // An empty url means an image share; otherwise a web page is shared, with the bitmap
            // used only as its thumbnail.
            if (TextUtils.isEmpty(shareBean.url)) { // 图片
                val mediaobj = WXImageObject(
                    if (shareBean.imgBitmap == null) {
                        shareBean.thumbBitmap
                    } else shareBean.imgBitmap
                )
                val mediaMsg = WXMediaMessage()
                mediaMsg.mediaObject = mediaobj
                // 通过 FileProvider 共享本地图片
                if (checkAndroidNotBelowN() && checkVersionValid(ContextGetterUtils.getApp())) {
                    // Every image share writes to the same share_post.png, deleted and recreated
                    // first, so a new share overwrites the previous file.
                    val path = ContextGetterUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        ?.path + "/share_post.png"
                    val file = File(path)
                    file.delete()
                    if (!file.parentFile.exists()) {
                        file.parentFile.mkdirs()
                    }
                    file.createNewFile()
                    val out = FileOutputStream(file)
                    (shareBean.imgBitmap ?: shareBean.thumbBitmap)?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    // The PNG is written before the URI is set and WeChat reads it later through
                    // that URI. This branch depends only on checkVersionValid, because
                    // checkAndroidNotBelowN returns true.
                    mediaobj.setImagePath(getFileUri(ContextGetterUtils.getApp(), file))
                    out.close()
                }
                if (shareBean.imgBitmap != null) {
                    // Recycled only after the WXImageObject is built and the PNG written, since
                    // both still read the bitmap.
                    shareBean.imgBitmap!!.recycle()
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("img")
                req.message = mediaMsg
                req.scene =
                    if (!isFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                iWxApi!!.sendReq(req)
            } else { // 普通地址
                val webpageObject = WXWebpageObject()
                webpageObject.webpageUrl = shareBean.url
                val mediaMessage = WXMediaMessage(webpageObject)
                mediaMessage.title = if (TextUtils.isEmpty(shareBean.title)) ContextGetterUtils.getApp()
                    .resources.getString(R.string.post_share_title_text) else shareBean.title
                mediaMessage.description = if (TextUtils.isEmpty(shareBean.desc)) ContextGetterUtils.getApp()
                    .resources.getString(R.string.post_share_content_text) else shareBean.desc
                // Shrinks thumbBitmap in place on the bean before it is converted to thumbData
                // below.
                check32KbLimit(
                    shareBean,
                    3
                ) // 使用循环多次进行尺寸压缩
                mediaMessage.thumbData = Util.bmpToByteArray(
                    shareBean.thumbBitmap ?: shareBean.imgBitmap!!,
                    true
                )
                // 通过工具类转换
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = mediaMessage
                req.scene =
                    if (!isFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                // 向微信发送数据
                iWxApi!!.sendReq(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 校验是否超过缩放限定次数，是否已经压缩至限定大小以内
     * @param limitTime 限定次数
     */
    private fun check32KbLimit(
        bean: ShareBean,
        limitTime: Int
    ) {
        // 校验并限制
        var times = 0
        // Stops at the first of: no thumbnail, recycled, zero width or height, byteCount at or
        // below 38912, or limitTime halvings done. For example, a 400x400 bitmap at 4 bytes per
        // pixel (640000 bytes) becomes 200x200, then 100x100 (40000, still above), then 50x50
        // after the third halving.
        while (true) {
            if (bean.thumbBitmap == null) {
                break
            }
            if (bean.thumbBitmap!!.isRecycled) {
                break
            }
            if (bean.thumbBitmap!!.width == 0) {
                break
            }
            if (bean.thumbBitmap!!.height == 0) {
                break
            }
            if (bean.thumbBitmap!!.byteCount <= 38912) {
                break
            }
            if (times >= limitTime) {
                break
            }

            // Kept so the old bitmap can be recycled once the scaled copy has replaced it on the
            // bean.
            val originBitmap = bean.thumbBitmap!!
            times++
            // 宽高减半压缩取整
            bean.thumbBitmap = Bitmap.createScaledBitmap(
                originBitmap,
                originBitmap.width / 2,
                originBitmap.height / 2,
                true
            )
            // 释放源图片内存
            if (!originBitmap.isRecycled) {
                originBitmap.recycle()
            }
        }
    }

    /**
     * 判断微信客户端版本是否支持API
     *
     * @return true：支持，false：不支持
     */
    private fun checkVersionValid(context: Context): Boolean {
        // Throws if iWxApi is null, so this runs only after share() has created the API.
        val version: Int = iWxApi?.wxAppSupportAPI!!
        // The lowest WeChat API version that takes a FileProvider URI; every later one does too.
        return version >= 654314752
    }

    /**
     * 判断是否走本地图片共享处理，当前始终返回 true
     */
    private fun checkAndroidNotBelowN(): Boolean {
        return true
    }

    /**
     * 通过 FileProvider 将文件共享给微信
     */
    private fun getFileUri(
        context: Context,
        file: File?
    ): String {
        // Returns an empty string when the file is null or missing, leaving WeChat without a
        // usable image path.
        if (file != null && file.exists()) {
            val uri =
                FileProvider.getUriForFile(context, "com.oppo.store.fileprovider", file)
            // WeChat runs in its own package, so read access to the content URI is granted to
            // com.tencent.mm explicitly.
            context.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return uri.toString()
        }
        return ""
    }

    private fun shareToMiniPrograms(shareBean: ShareBean) {
        try {
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = shareBean.url
            // Uses the program name from the bean's platform info, or the fixed literal when none
            // is given.
            miniProgramObj.userName =
                shareBean.sharePlatformInfoBean?.wxProgramName
                    ?: "YOUR_MINI_PROGRAM_ORIGINAL_ID" // 小程序原始id
            val minProgramsVersionType =
                SPUtils.getString("current_min_program_type", "0")
            // The stored preference "1" maps to 1, "2" to 2, and any other value, including the
            // default "0", maps to 0.
            miniProgramObj.miniprogramType =
                if (minProgramsVersionType == "1") 1 else if (minProgramsVersionType == "2") 2 else 0
            // Without a miniProgramUrl, the page url is URL-encoded as UTF-8 into the webview page
            // query, for example "a b&c" becomes "a+b%26c".
            miniProgramObj.path = if (TextUtils.isEmpty(shareBean.miniProgramUrl))
                "pages/webview/webview?url=" + URLEncoder.encode(
                    shareBean.url,
                    "UTF-8"
                ) else shareBean.miniProgramUrl// 小程序页面路径
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = shareBean.title // 小程序消息title
            msg.description =
                shareBean.desc // 小程序消息desc
            // 小程序消息thumbData(图片小于128k)
            var thumbNeedDefault = false
            if (shareBean.imgBitmap != null && !shareBean.imgBitmap!!.isRecycled) {
                val bytes: ByteArray? = ImageUtils
                    .compressByQuality(shareBean.imgBitmap!!, 128 * 1024.toLong(), true)
                if (!NullObjectUtil.isNullOrEmpty(bytes) && bytes != null && bytes.size <= 128 * 1024) {
                    msg.thumbData = bytes
                } else {
                    thumbNeedDefault = true
                }
            } else {
                thumbNeedDefault = true
            }
            // 小程序消息thumbData(图片小于128k) 默认图
            if (thumbNeedDefault) {
                // Used whenever imgBitmap is missing, recycled or cannot be compressed under the
                // size limit; RGB_565 decoding keeps the default icon small.
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val bitmap = BitmapFactory
                    .decodeResource(
                        ContextGetterUtils.getApp().resources,
                        R.drawable.mini_programs_icon,
                        options
                    )
                msg.thumbData = Util.bmpToByteArray(
                    bitmap, true
                )
            }
            val req = SendMessageToWX.Req()
            req.transaction = ""
            // Mini-program cards always go to a chat, never to the timeline, and carry an empty
            // transaction string.
            req.scene = SendMessageToWX.Req.WXSceneSession
            req.message = msg
            iWxApi!!.sendReq(req)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * 检查是否安装微信
     */
    private fun isWeixinAvilible(): Boolean {
        // Checks only that the WeChat package is present; when it is missing, a toast tells the
        // user and share() stops.
        if (DeviceInfoUtil.checkPackage(ContextGetterUtils.getApp(), "com.tencent.mm")) {
            return true
        }
        ToastUtil.show(ContextGetterUtils.getApp(),R.string.share_wx_not_install)
        return false
    }

}
