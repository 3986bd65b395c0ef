/*
 * Helpers for the share flow: image encoding, platform lookup and app-id resolution.
 * getHtmlByteArray downloads a resource through inputStreamToByte. When the payload exceeds 32 KB,
 * it decodes the payload as a bitmap and passes it to compressByQuality, which binary searches the
 * JPEG quality toward that size. getWBAppKey, getWXAPPID and getQQAPPID resolve an id in the same
 * order: a non-empty value on the ShareBean, then application meta-data read by getAppMetaInfo,
 * then a fixed default string. The object keeps no state beyond its log tag.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log

import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.tools.ContextGetterUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object Util {

    private const val TAG = "SDK_Sample.Util"

    /**
     * Returns JPEG bytes as close to maxByteSize as quality allows. Quality 100 is returned if it
     * already fits, and quality 0 is returned if even that is too large; otherwise the quality is
     * binary searched. When recycle is true, every return path recycles src, so the caller must
     * not use it afterwards.
     */
    private fun compressByQuality(src: Bitmap, maxByteSize: Long, recycle: Boolean): ByteArray {
        val baos = ByteArrayOutputStream()
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        //第一次以最高质量压缩
        Log.e(TAG, "compressByQuality: ${baos.toByteArray().size}")

        if (baos.size() <= maxByteSize) {
            //第一次满足则直接返回
            val array = baos.toByteArray()
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
            return array
        }
        baos.reset()

        src.compress(Bitmap.CompressFormat.JPEG, 0, baos)
        var maxQuality = 100
        var minQuality = 0
        if (baos.size() >= maxByteSize) {
            // 最差质量情况下仍无法满足, 说明一定无法满足
            val array = baos.toByteArray()
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
            return array
        }
        var aim = 0
        // 二分循环进行质量压缩,一定范围后实在无法压缩结束循环
        while (minQuality < maxQuality) {
            aim = (minQuality + maxQuality) / 2
            baos.reset()
            src.compress(Bitmap.CompressFormat.JPEG, aim, baos)
            val size: Long = baos.size().toLong()
            if (size == maxByteSize) {
                break
            } else if (size > maxByteSize) {
                maxQuality = aim - 1
            } else {
                minQuality = aim + 1
            }
        }
        // If the last step lowered the upper bound, the stream holds an oversized result, so the
        // bitmap is encoded again at minQuality.
        if (maxQuality == aim - 1) {
            baos.reset()
            src.compress(Bitmap.CompressFormat.JPEG, minQuality, baos)
        }
        val array = baos.toByteArray()
        if (recycle && !src.isRecycled) {
            src.recycle()
        }
        return array
    }

    /**
     * Copies the stream one byte at a time until read returns -1. A null stream makes the !!
     * throw, and the catch turns that into a null result, so callers get null for both a missing
     * stream and a read failure. The stream is not closed here; getHtmlByteArray closes it.
     */
    private fun inputStreamToByte(`is`: InputStream?): ByteArray? {
        try {
            val bytestream = ByteArrayOutputStream()
            var ch: Int
            while ((`is`!!.read().also { ch = it }) != -1) {
                bytestream.write(ch)
            }
            val imgdata = bytestream.toByteArray()
            bytestream.close()
            return imgdata
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * bitmap->ByteArray
     *
     * @param bmp         bmp
     * @param needRecycle 是否回收
     * @return ByteArray
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        var output: ByteArrayOutputStream? = null
        var result: ByteArray? = null
        try {
            output = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            // Recycling happens after compress has written the encoded bytes into output, so the
            // result is unaffected, but bmp cannot be reused afterwards.
            if (needRecycle) {
                bmp.recycle()
            }
            result = output.toByteArray()
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 过滤出同时存在于后台配置中的渠道，无匹配时返回空字符串
     */

    fun filterSpecSharePlatform(input: String, config: String): String {
        // Entries are trimmed and kept in input order, duplicates included. For example, input "1,
        // 2,6" with config "6,1" yields "1,6", and input "3" with config "1" yields the empty
        // string.
        val customList = input.split(",").map { it.trim() }
        val specList = config.split(",").map { it.trim() }
        val set = specList.toSet()
        val resultList = customList.filter { it in set }
        return resultList.takeIf { it.isNotEmpty() }?.joinToString(",") ?: ""
    }

    /**
     * Reads the app's own meta-data bundle. It returns null when the bundle is absent or lacks the
     * key; a missing key also prints to stdout. Otherwise the value comes back through the getter
     * matching its runtime type, and any other type is returned as the raw Bundle entry.
     */
    fun getAppMetaInfo(context: Context, key: String): Any? {
        val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val bundle: Bundle = applicationInfo.metaData ?: return null
        if (bundle.containsKey(key)) {
            return when (val value = bundle[key]) {
                is String -> {
                    bundle.getString(key)
                }
                is Int -> {
                    bundle.getInt(key)
                }
                is Boolean -> {
                    bundle.getBoolean(key)
                }
                is Float -> {
                    bundle.getFloat(key)
                }
                else -> {
                    bundle.get(key)
                }
            }
        } else {
            println("meta-data 不存在")
        }
        return null
    }

    /**
     * 从指定的网址下拿出[ByteArray]
     *
     * @param urlString 网址
     * @return url所指向的东西的[ByteArray]
     */



    fun getHtmlByteArray(urlString: String?): ByteArray? {
        // Only a 200 response yields a stream. Other codes and connection errors leave `in` null,
        // which inputStreamToByte turns into a null result.
        var `in`: InputStream? = null
        var conn: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            conn = url.openConnection() as HttpURLConnection
            `in` = if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                // 通过输入流获取html二进制数据
                conn.inputStream
            } else {
                null
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var datas = inputStreamToByte(`in`)
        try {
            `in`?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        conn?.disconnect()
        if (datas != null) {
            // The limit is 32 * 1024 = 32768 bytes. A larger payload that BitmapFactory can decode
            // is replaced by compressByQuality's JPEG output, with the temporary bitmap recycled.
            // A payload that does not decode is returned at full size.
            val maxSize = 32 * 1024L
            if (datas.size > maxSize) {
                val bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.size)
                if (bitmap != null) {
                    datas = compressByQuality(bitmap,maxSize,true)
                }
            }
        }
        return datas
    }

    /**
     * 将int类型的shareTag转化为对应的分享平台
     *
     * @param shareTag shareTag
     * @return 分享类型的常量
     */

    fun getSharePlatform(shareTag: Int): SharePlatform? {
        // Tags 1 to 8 and -9 map to platforms; 6 is the tag WeiboShareApiWrapper checks. Any other
        // value gives null, which callers must handle.
        return when (shareTag) {
            1 -> SharePlatform.WX
            2 -> SharePlatform.WX_FIREND
            3 -> SharePlatform.WX_MINIGRAM
            4 -> SharePlatform.QQ
            5 -> SharePlatform.QQ_ZONE
            6 -> SharePlatform.WEIBO
            7 -> SharePlatform.SMS
            8 -> SharePlatform.COPYLINK
            -9 -> SharePlatform.CUSTORM
            else -> null
        }
    }


    /**
     * 分享到微博的APP_KEY值，优先取shareBean中的配置，其次取meta-data，否则使用默认值
     *
     * @param context Context
     * @param shareBean ShareBean
     * @return 分享的appkey
     */
    fun getWBAppKey(context: Context?, shareBean: ShareBean?): String {
        // Without a context the meta-data cannot be read, so the default string is returned
        // directly.
        if (context == null) {
            return "YOUR_WEIBO_APP_KEY"
        }
        // The !! chain below is reached only after isNullOrEmpty has shown that every link is
        // non-null. Meta-data of any type is converted with toString.
        val qqAppId = shareBean?.sharePlatformInfoBean?.wbAppKey
        if (qqAppId.isNullOrEmpty()) {
            return Util.getAppMetaInfo(context, "share_sdk_weibo_appKey")?.toString() ?: "YOUR_WEIBO_APP_KEY"
        }
        return shareBean!!.sharePlatformInfoBean!!.wbAppKey!!
    }

    /**
     * Uses the same lookup order as getWBAppKey, but the fallback default depends on isOPPOStore;
     * getQQAPPID below follows the same pattern.
     */
    fun getWXAPPID(context: Context, shareBean: ShareBean?): String {
        val wxAppId = shareBean?.sharePlatformInfoBean?.wxAppId
        if (wxAppId.isNullOrEmpty()) {
            return Util.getAppMetaInfo(context, "share_sdk_wx_appId")?.toString() ?: if (isOPPOStore()) "YOUR_WX_APP_ID_STORE" else "YOUR_WX_APP_ID"
        }
        return shareBean!!.sharePlatformInfoBean!!.wxAppId!!
    }

    /**
     * 分享到QQ的AppID
     * @param context Context
     * @param shareBean ShareBean
     * @return QQ的AppID
     */
    fun getQQAPPID(context: Context, shareBean: ShareBean?): String {
        val qqAppId = shareBean?.sharePlatformInfoBean?.qqAppId
        if (qqAppId.isNullOrEmpty()) {
            return Util.getAppMetaInfo(context, "share_sdk_qq_appId")?.toString() ?: if (isOPPOStore()) "YOUR_QQ_APP_ID_STORE" else "YOUR_QQ_APP_ID"
        }
        return shareBean!!.sharePlatformInfoBean!!.qqAppId!!
    }
    /**
     * Check if is OPPO store
     * @return True means it is a OPPO store app
     */
    fun isOPPOStore():Boolean{
         // True when the running app's package name equals the fixed package string, or when
         // AppConfig's sdkEnv flag is true. The == true comparison treats a null flag as false.
         return  "com.oppo.store" == ContextGetterUtils.getApp().getPackageName() ||
                AppConfig.getInstance().sdkEnv == true
    }
    /**
     * 向微信发送授权申请
     *
     * @param context the context
     * @param wxAppId the wx application id
     */
    fun wxOAuthReq(context: Context,wxAppId:String){
        // A new API instance is built on every call with signature checking disabled. The scope
        // asks for user info, and the state is a fixed string.
        var api = WXAPIFactory.createWXAPI(context, wxAppId, false)
        var req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "com_oppo_store"
        api.sendReq(req)
    }
}
