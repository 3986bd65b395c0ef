/*
 * Reports web page monitoring events for one web fragment. The observer registers itself on the
 * fragment when it is built and takes its start time in onCreate. onPageFinish sends a load-time
 * event, and onPreDestroy sends a page-stay event. Both events are string maps that pass through
 * uploadData: a cloud-configured sample rate decides whether uploadDataInner adds the common
 * fields and hands the map to the upload provider. Once onPreDestroy clears the fragment, both
 * collectors return null and nothing more is sent.
 */
package com.platform.usercenter.mws.view.observer

import androidx.lifecycle.LifecycleOwner

import com.torlevex.usercenter.api.provider.ICommonExtProvider
import com.torlevex.usercenter.api.provider.IPublicServiceProvider
import com.platform.usercenter.mctools.algorithm.SampleHelper
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mws.util.gray.UwsGrayHelper
import com.platform.usercenter.mws.view.MwsWebExtFragment

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

class MwsMonitorObserver(fragment: MwsWebExtFragment?) : MwsBaseObserver() {
    /**
     * Set from System.nanoTime() in onCreate. It is only meaningful as a start point for the
     * elapsed stay time in collectMonitorData.
     */
    private var mCreateTime: Long = 0
    private var mFragment: MwsWebExtFragment? = fragment
    private val TAG = "UwsMonitorObserver"

    init {
        mFragment?.addLifecycleObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        mCreateTime = System.nanoTime()
    }

    private fun getUrlString(): String {
        val fragment = mFragment ?: return ""
        return fragment.mWebView?.url ?: ""
    }

    /**
     * An empty config gives the default rate of 1.0. Otherwise the "webview" number is read from a
     * JSON object, so {"webview":0.2} gives 0.2 and a missing key gives 1.0. Invalid JSON throws
     * here, and uploadData catches it, so that event is dropped.
     */
    private fun getSampleRateByConfig(sampleString: String) : Double{
        if (StringUtil.isEmpty(sampleString)) {
            return DEFAULT_SAMPLE_RATE
        }

        val jsonObject = JSONObject(sampleString)
        return jsonObject.optDouble("webview", DEFAULT_SAMPLE_RATE)
    }

    fun onPreDestroy() {
        // collect while the fragment is still referenced, then release it
        val data = collectMonitorData()
        mFragment = null
        data?.let { uploadData(it) }
    }

    /**
     * Reports only when the finished URL equals the web view's current URL, so a finish for a page
     * the view has already left produces no event.
     */
    fun onPageFinish(url: String) {
        var currentUrl = getUrlString()
        if (currentUrl != url) {
            return
        }
        val data = collectLoadData(url)
        data?.let { uploadData(it) }
    }

    private fun collectMonitorData(): MutableMap<String, String>? {
        val fragment = mFragment ?: return null
        if (fragment.mWebView == null) {
            return null
        }
        val arrayMap: MutableMap<String, String> = LinkedHashMap()
        arrayMap["business"] = "webview_monitor"
        val isWebViewNull = fragment.mWebView == null
        arrayMap["webview_is_null"] = if (isWebViewNull) "1" else "0"
        val urlString: String = getUrlString()
        val isGray = if (isWebViewNull) {
            false
        } else {
            // Marked gray ("1") when the gray helper maps the current URL to a different URL.
            urlString != UwsGrayHelper.getGrayUrl(urlString)
        }
        arrayMap["url_path"] = urlString
        arrayMap["gray"] = if (isGray) "1" else "0"
        // Elapsed time since onCreate, in milliseconds: nanoseconds are converted by truncation.
        arrayMap["page_stay_time"] = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mCreateTime).toString()
        arrayMap["fragment_path"] = fragment.javaClass.simpleName
        // Stored as "true" or "false" depending on whether the fragment has recorded a positive
        // page start time.
        arrayMap["page_start"] = (fragment.getPageStartTime() > 0).toString()
        return arrayMap
    }

    private fun collectLoadData(url: String): MutableMap<String, String>? {
        val fragment = mFragment ?: return null
        val arrayMap: MutableMap<String, String> = LinkedHashMap()
        arrayMap["business"] = "h5_time_consume"
        arrayMap["url_path"] = url
        arrayMap["url_current_path"] = fragment.mWebView.url!!
        arrayMap["net_type"] = McDeviceInfoUtil.getNetworkName(fragment.context?.applicationContext)
        arrayMap["operate_id"] = ""
        // The fragment's page start time is taken as a System.nanoTime() value here, so the
        // difference converts directly to milliseconds.
        val consumeMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - fragment.getPageStartTime())
        arrayMap["time_ms"] = consumeMs.toString()
        // Buckets the load time by whole seconds, capped at 5. For example, 999 ms gives "0", 3400
        // ms gives "3", and 7000 ms gives "5".
        arrayMap["time_rank"] = (if (consumeMs >= 5000) 5.toString() else ((consumeMs / 1000).toString()))
        arrayMap["pid"] = fragment.javaClass.simpleName
        return arrayMap
    }

    /**
     * Looks up the public service provider and the "monitorSample" cloud config for every event,
     * then uploads only when SampleHelper accepts the rate. Any failure in lookup, parsing or
     * upload is logged at debug level and the event is discarded.
     */
    private fun uploadData(baseMap: MutableMap<String, String>) {
        try {
            val iService = ARouter.getInstance()
                    .build("/PublicService/provider")
                    .navigation() as IPublicServiceProvider
            val config = iService.getCloudConfig("monitorSample")
            var sampleRate = getSampleRateByConfig(config)
            if (SampleHelper.isSampled(sampleRate)) {
                uploadDataInner(baseMap)
            }
        } catch (e: Throwable) {
            McLogUtil.d(TAG, e.message)
        }
    }

    /**
     * Adds the shared tag, event id, type and id fields to the caller's map, overwriting any
     * same-named keys, before passing it to the common upload provider.
     */
    private fun uploadDataInner(baseMap: MutableMap<String, String>) {
        try {
            baseMap["log_tag"] = LOG_TAG_TAG
            baseMap["event_id"] = LOG_EVENT_ID_MONITOR
            baseMap["type"] = "mws"
            baseMap["obus_id"] = "127900"
            val provider = ARouter.getInstance().build("/CommonBusiness/CommonExtProvider")
            .navigation() as ICommonExtProvider
            provider.upload(baseMap)
        } catch (e: Throwable) {
            McLogUtil.d(TAG, e.message)
        }
    }

    companion object {
        private const val LOG_EVENT_ID_MONITOR = "monitor"
        private const val LOG_TAG_TAG = "tech"
        private const val DEFAULT_SAMPLE_RATE = 1.0
    }
}
