/*
 * Handles actions a web page asks the browser screen to perform: saving a downloaded image or PDF,
 * fetching share content and opening the share panel, returning calendar results to the page's
 * JavaScript, and two API calls. Sharing runs from getShareInfo through showShareInfo to
 * WebBrowserActivity.h5Share. Downloads go from downLoadFile through a permission check to
 * realDownFile. The calendar methods read the shared calendarJson field, so it must be set before
 * insertCalendarEvent or deleteCalendarRemind can act. Both API calls subscribe on the io
 * scheduler and deliver results on the Android main thread.
 */
package com.oppo.store.web.viewmodel

import android.Manifest
import android.app.Activity
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.ToastUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.calendar.bean.CalendarBean
import com.heytap.store.base.core.util.download.DownLoadTask
import com.heytap.store.base.core.util.download.DownloadManager
import com.heytap.store.base.core.util.file.FileUtils
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.ShareInfo
import com.heytap.store.platform.share.bean.SharePlatformInfoBean
import com.heytap.store.platform.share.utils.OStoreShareManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oplus.member.R
import com.oppo.store.web.WebBrowserActivity
import com.oppo.store.web.api.WebApiService
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.protobuf.Operation
import com.oppo.store.web.protobuf.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URLDecoder

class WebViewBrowserViewModel : BaseViewModel() {

    /**
     * JSON text that insertCalendarEvent parses into a CalendarBean; while it is null or empty,
     * insertCalendarEvent returns early and deleteCalendarRemind sends nothing to the page.
     */
    var calendarJson: String? = null
    var tabFlag = true


    fun downLoadFile(activity: Activity, downUrl: String?) {
        val requestStoragePermission = AppConfig.getInstance()
            .isNeedShowPermissionTips(Manifest.permission.READ_EXTERNAL_STORAGE)

        // PermissionDialog rechecks storage access with request code 109; when that returns false,
        // nothing is downloaded here.
        if (!PermissionDialog.reCheckStoragePermission(activity, 109)) {
            return
        }
        realDownFile(activity, downUrl)
    }

    /**
     * Does nothing if the activity is null or the url is null or empty.
     */
    private fun realDownFile(activity: Activity?, downUrl: String?) {
        if (activity == null) {
            return
        }
        if (downUrl == null || downUrl.isEmpty()) {
            return
        }
        if (downUrl.contains("pdf") || downUrl.contains("Pdf")) {
            DownloadManager.getInstance().download(activity, downUrl, null)
            return
        }

        // Only ".jpg" picks the jpg name, so "a.jpg?w=1" becomes web_photo.jpg, while "a.jpeg" or
        // "a.webp" become web_photo.png.
        val imgName = if (downUrl.contains(".jpg")) "web_photo.jpg" else "web_photo.png"

        // The same folder and name given at the end of this call are the ones onSuccess looks up,
        // so the two must stay in step.
        DownloadManager.getInstance().download(activity, downUrl, object : DownLoadTask.DownLoadListener<Any?> {
            override fun onDownLoadStart() {

            }

            override fun onFailure(any: Any?, throwable: Throwable?) {

            }

            override fun onSuccess(any: Any?, totalLength: Int) {
                if (null == activity) {
                    return
                }
                // The gallery step runs only if the file actually exists at the expected path;
                // otherwise a successful download ends with no toast.
                val imageFile = java.io.File(FileUtils.WEB_QR_CODE_PHOTO_PATH, imgName)
                if (imageFile.exists()) {
                    ToastUtils.show("图片已保存至相册", 0)
                    // A FileNotFoundException from insertImage is only printed; the media scan
                    // below still runs on the same path so the gallery can pick up the file.
                    try {
                        MediaStore.Images.Media.insertImage(
                            activity.contentResolver, imageFile.absolutePath, imgName, null
                        )
                    } catch (e: java.io.FileNotFoundException) {
                        e.printStackTrace()
                    }

                    val paths = arrayOf(imageFile.absolutePath)
                    MediaScannerConnection.scanFile(activity, paths, null, null)
                }
            }

            override fun updateProgress(any: Any?, total: Long, current: Long) {

            }

        }, FileUtils.WEB_QR_CODE_PHOTO_PATH, imgName)
    }

    /**
     * A null entranceId makes no request, and no toast is shown in that case.
     */
    fun getShareInfo(fragment: Fragment?, entranceId: String?, miniProgram: Int) {
        entranceId?.let {
            OStoreShareManager.getShareInfo(it, object : HttpResultSubscriber<ShareInfo>() {
                public override fun onSuccess(shareInfo: ShareInfo) {
                    Log.d("sharetest", "onSuccess:" + shareInfo)
                    val shareDetailList = shareInfo.data
                    // Only the first entry of the returned list is used. If that entry is null,
                    // nothing is shown at all, while an empty or null list shows the share-null
                    // toast.
                    if (!shareDetailList.isNullOrEmpty()) {
                        val shareDetail = shareDetailList[0]
                        if (shareDetail != null) {
                            val shareBean = ShareBean()
                            shareBean.title = shareDetail.mainTitle
                            shareBean.desc = shareDetail.subTitle
                            shareBean.url = shareDetail.linkAppHome
                            shareBean.imageUrl = shareDetail.imageUrl
                            val miniProgramUrl = shareDetail.linkHome
                            // With 1 the share is always a mini program, even when linkHome is
                            // empty. With -1 it is one only when linkHome has text, for example ""
                            // gives isMiniProgram false and an empty miniProgramUrl. Any other
                            // value leaves the ShareBean defaults untouched.
                            when (miniProgram) {
                                1 -> {
                                    shareBean.isMiniProgram = true
                                    shareBean.miniProgramUrl = miniProgramUrl
                                }

                                -1 -> if (TextUtils.isEmpty(miniProgramUrl)) {
                                    shareBean.isMiniProgram = false
                                    shareBean.miniProgramUrl = ""
                                } else {
                                    shareBean.isMiniProgram = true
                                    shareBean.miniProgramUrl = miniProgramUrl
                                }
                            }
                            shareBean.sharePlatformInfoBean = SharePlatformInfoBean(
                                null, shareDetail.wechatKey
                            )
                            shareBean.platform = 0
                            shareBean.customShow = "1,2,4,5,6,7,8"
                            showShareInfo(fragment, shareBean)
                        }
                    } else {
                        ToastUtil.show(
                            fragment?.activity,
                            R.string.webbrowser_share_null
                        )
                    }
                }

                // A failed request goes through showShareInfo with a null bean, which shows the
                // same share-null toast as an empty result.
                public override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    showShareInfo(fragment, null)
                }
            })
        }
    }

    // Extracts the page url to return to from an Alipay payment url
    fun getUrl(url: String): String {
        var showUrl = ""
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        if (url.contains("openapi.alipay.com")) {
            val urls = url.split("quit_url%22%3A%22").toTypedArray()
            if (urls.size > 1) {
                val tempUrl = urls[1]
                if (!TextUtils.isEmpty(tempUrl)) {
                    if (tempUrl.contains("%22%2C%22")) {
                        val showUrls = tempUrl.split("%22%2C%22").toTypedArray()
                        if (showUrls.size > 1) {
                            showUrl = URLDecoder.decode(showUrls[0]).replace("\\", "")
                        }
                    }
                }
            }
        } else if (url.contains("mclient.alipay.com")) {
            val urls = url.split("show_url=").toTypedArray()
            if (urls.size > 1) {
                val tempUrl = urls[1]
                if (!TextUtils.isEmpty(tempUrl)) {
                    if (tempUrl.contains("&")) {
                        val showUrls = tempUrl.split("&").toTypedArray()
                        if (showUrls.size > 1) {
                            showUrl = URLDecoder.decode(showUrls[0])
                        }
                    }
                }
            }
        }
        return showUrl
    }


    /**
     * Reports code "200" and "success" only while the fragment has an activity and is added.
     */
    private fun calendarInsertSuccess(fragment: Fragment?, web: WebView) {
        fragment?.let {
            if (null != it.activity && it.isAdded) {
                JavaCallJsUtil.getCalendarJs("200", "success", web)
            }
        }
    }

    /**
     * Sends the numeric code as text with msg, only while the fragment is added; a null web is
     * passed straight through to JavaCallJsUtil.
     */
    fun calendarInsertFail(fragment: Fragment?, web: WebView?, httpCode: Int, msg: String) {
        fragment?.let {
            if (it.isAdded) {
                JavaCallJsUtil.getCalendarJs("$httpCode", msg, web)
            }
        }
    }

    /**
     * Reads the "calendar_description" preference asynchronously with "" as default. Inside the
     * callback it fills a map with the sign-in title and fixed values, then reports code 2 with a
     * failure message to the page.
     */
    fun insertCalendarEvent1(fragment: Fragment?, webView: WebView, calendarResultId: Int) {
        if (fragment == null || fragment.activity == null) {
            return
        }
        SpUtil.getStringAsync("calendar_description", "", object : SpUtil.SpResultSubscriber<String>() {
            override fun onSuccess(description: String) {
                val calendar: MutableMap<String, String?> = HashMap<String, String?>()
                calendar["startTime"] = ""
                calendar["endTime"] = ""
                calendar["title"] = fragment.getString(R.string.webbrowser_sign_calendar)
                calendar["description"] = description
                calendar["timeZone"] = ""
                calendar["minutes"] = "0"
                calendar["method"] = "1"
                calendar["hasAlarm"] = "1"
                calendar["allDay"] = "0"
                calendar["rrule"] = ""
                calendarInsertFail(fragment, webView, 2, "添加日历事件失败")
            }
        })
    }

    /**
     * Needs an attached activity and a non-empty calendarJson; otherwise it returns without
     * telling the page anything.
     */
    fun insertCalendarEvent(fragment: Fragment?, webView: WebView, calendarResultId: Int) {
        if (fragment == null || fragment.activity == null) {
            return
        }
        if (TextUtils.isEmpty(calendarJson)) {
            return
        }
        // If Gson yields null, the method returns quietly.
        val bean: CalendarBean? = calendarJson?.run {
            GsonUtils.fromJson(this, CalendarBean::class.java)
        }
        if (bean == null) {
            return
        }
        // The "minutes" entry takes bean.mutators, not a field named minutes. After the map is
        // filled, the page is sent code 2 with a failure message.
        val calendar: MutableMap<String, String> = HashMap<String, String>().apply {
            put("startTime", bean.startTime)
            put("endTime", bean.endTime)
            put("title", bean.title)
            put("description", bean.description)
            put("timeZone", bean.timeZone)
            put("minutes", bean.mutators)
            put("method", bean.method)
            put("hasAlarm", bean.hasAlarm)
            put("allDay", bean.allDay)
            put("rrule", bean.rrule)
        }


        calendarInsertFail(fragment, webView, 2, "添加日历事件失败")
    }

    /**
     * Ids of 0 or below do nothing. For 1 and above, with both activity and web present, the page
     * receives code "102" and the delete-failed text from app resources.
     */
    fun deleteCalendar(calendarResultId: Int, web: WebView?, activity: FragmentActivity?) {
        if (calendarResultId >= 1) {
            if (null == activity) {
                return
            }
            if (null == web) {
                return
            }
            JavaCallJsUtil.getCalendarJs(
                "102", ContextGetterUtils.getApp().resources.getString(
                    R.string.webbrowser_calendar_delete_fail
                ), web
            )
        }
    }

    /**
     * Sends code "102" with a not-found message only when calendarJson has text, and only for an
     * attached fragment with an activity.
     */
    fun deleteCalendarRemind(fragment: Fragment?, web: WebView?) {
        if (fragment == null || fragment.activity == null || !fragment.isAdded) {
            return
        }
        if (!calendarJson.isNullOrEmpty()) {
            JavaCallJsUtil.getCalendarJs("102", "未查询到日历", web)
        }
    }

    fun showShareInfo(fragment: Fragment?, shareBean: ShareBean?) {
        if (fragment == null) {
            return
        }
        // This returns only when the fragment has no activity and is also not added; either one
        // alone lets the call continue.
        if (fragment.activity == null && !fragment.isAdded) {
            return
        }
        // A non-null bean goes to the host's h5Share, so the fragment's activity must be a
        // non-null WebBrowserActivity or the cast throws; a null bean shows the share-null toast.
        if (shareBean != null) {
            (fragment.activity as WebBrowserActivity).h5Share(shareBean, true, null)
        } else {
            ToastUtil.show(fragment.activity, R.string.webbrowser_share_null)
        }
    }


    /**
     * Fetches the user info; when oid has text, it logs statistics in with it and writes it into
     * the cookie distinct id for the given url. An empty oid changes nothing.
     */
    fun bindSensorsId(url: String?) {
        HTStoreFacade.getInstance().networkProxy.getApiService(
            WebApiService::class.java
        ).openAvatar
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserInfo>() {
                override fun onSuccess(data: UserInfo) {
                    if (!data.oid.isNullOrEmpty()) {
                        StatisticsUtil.login(data.oid)
                        HttpUtils.updateCookieDistinctId(
                            ContextGetterUtils.getApp(),
                            url, data.oid
                        )
                    }
                }
            })
    }

    /**
     * Reports a share result to the server; the returned Operation is ignored.
     */
    fun pushShareResult() {
        HTStoreFacade.getInstance().networkProxy.getApiService(
            WebApiService::class.java
        ).pushShareResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<Operation>() {
                override fun onSuccess(result: Operation) {
                }
            })
    }

    /**
     * Wraps downLoadFile as a no-argument function with the activity and url captured. It is inner
     * so it can call the enclosing view model.
     */
    private inner class DownLoadFileAction(
        private val activity: Activity,
        private val downUrl: String
    ) : () -> Unit {
        override fun invoke() {
            downLoadFile(activity, downUrl)
        }
    }

    /**
     * A function value that does nothing when invoked.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
