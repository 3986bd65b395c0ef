/*
 * Decides whether a WebView shows a blank white page by drawing it into a bitmap and measuring
 * what share of its pixels are pure opaque white. startCheck runs on the hosting activity's
 * lifecycleScope: on the IO dispatcher it waits, captures a bitmap with captureViewBitmap, and
 * hands it to checkIsEmptyPage. That step computes a percentage rate and compares it with a
 * configured threshold. Results go back on the Main dispatcher, where exactly one of succeed or
 * isWhitePage runs, followed by completed. Every early exit goes through finishCheck, which treats
 * the page as not white.
 */
package com.oppo.store.webview.whitePage

import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.util.WebViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 白屏检测：截取WebView的Bitmap，按白色像素所占比例判断是否为白屏
 */
class WhitePageChecker(private val webView: WebView, private val url: String) {
    /**
     * Percentage in the range 0..100 read from config in init, with 95 as the default; a page
     * counts as white only when the rate is strictly above it.
     */
    private var whitePageThreshold = 0.0f
    private var whitePixelCount = 0f
    /**
     * Stays 0 when no white pixel is found, so such a page always passes.
     */
    private var whitePageRate = 0.0f

    init {
        whitePageThreshold = WebViewUtils.getFloatConfig("WHITE_PAGE_RATE", "whitePageRate", 95.0f)
    }

    /**
     * 将view绘制到bitmap上，截取范围为view的宽高
     */
    private fun drawViewToBitmap(webView: WebView): Bitmap? {
        // Bitmap.createBitmap throws when width or height is 0, for example for a view not yet
        // laid out; inside startCheck that exception is caught and ends as success.
        val bitmap =
            Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        webView.draw(canvas)
        return bitmap
    }

    /**
     * 利用api获取Picture
     */
    private fun capturePictureToBitmap(webView: WebView): Bitmap {
        val picture = webView.capturePicture()
        val bitmap =
            Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        picture.draw(canvas)
        return bitmap
    }

    /**
     * A null or recycled bitmap is not judged and ends as success; otherwise the bitmap is
     * scanned, saved to a file if it counts as white, and recycled before the callbacks run.
     */
    private fun checkIsEmptyPage(
        bitmap: Bitmap?,
        succeed: () -> Unit,
        isWhitePage: (rate: Float) -> Unit,
        completed: () -> Unit
    ) {
        if (bitmap == null || bitmap.isRecycled) {
            finishCheck(findLifecycleScope(), succeed, completed)
            return
        }
        val width = bitmap.width
        val height = bitmap.height
        // Only exactly opaque white pixels are counted, so near-white or transparent pixels lower
        // the rate.
        for (x in 0 until width) {
            for (y in 0 until height) {
                // #00000000是透明像素，#ffffffff是白色像素
                if (bitmap.getPixel(x, y) == -0x1) {
                    whitePixelCount++
                }
            }
        }
        if (whitePixelCount > 0) {
            // Percentage of white pixels, e.g. 19,500 white pixels in a 100×200 bitmap gives
            // 19500*100/100/200 = 97.5, which is above the default 95.
            whitePageRate = whitePixelCount * 100 / width / height
        }
        LogUtils.d(WhitePageWebHook.TAG, "检测白屏， 白屏比例rate=${whitePageRate}%")
        if (whitePageRate > whitePageThreshold) { // 当白屏比例大于某个阈值便认为是白屏页面
            FileUtils.saveBitmapToFile(
                bitmap,
                FileUtils.TRIBUNE_STORAGE_PIC_PATH + "white_page" + System.currentTimeMillis() + ".jpg"
            )
        }
        // Recycled here, so the bitmap must not be touched afterwards; the coroutine below only
        // uses the computed rate.
        bitmap.recycle()
        findLifecycleScope()?.launch(Dispatchers.Main) {
            if (whitePageRate > whitePageThreshold) {
                isWhitePage(whitePageRate)
            } else {
                succeed()
            }
            completed()
        }
    }

    /**
     * With no scope the callbacks run at once on the calling thread; with a scope they are posted
     * to Main; succeed always comes before completed.
     */
    private fun finishCheck(lifecycleScope: LifecycleCoroutineScope?, succeed: () -> Unit, completed: () -> Unit) {
        if (lifecycleScope == null) {
            succeed()
            completed()
            return
        }
        lifecycleScope?.launch(Dispatchers.Main) {
            succeed()
            completed()
        }
    }

    /**
     * Unwraps one MutableContextWrapper level, then returns the activity's lifecycleScope. Any
     * other context yields null.
     */
    private fun findLifecycleScope(): LifecycleCoroutineScope? {
        var context = webView.context
        if (context is MutableContextWrapper) {
            context = context.baseContext
            if (context is ComponentActivity) {
                return context.lifecycleScope
            }
        }
        if (context is ComponentActivity) {
            return context.lifecycleScope
        }
        return null
    }

    /**
     * Prefers a mutable ARGB_8888 copy of the drawing cache, so the cache can be destroyed without
     * affecting the returned bitmap; otherwise it draws the view directly.
     */
    private fun captureViewBitmap(webView: WebView): Bitmap? {
        var bitmap: Bitmap? = null
        webView.isDrawingCacheEnabled = false
        webView.buildDrawingCache()
        val drawingCache = webView.drawingCache
        if (drawingCache != null) {
            //获取到当前视图缓存的Bitmap
            val copy = drawingCache.copy(Bitmap.Config.ARGB_8888, true)
            bitmap = copy
            // 关闭缓存，关闭后系统回收缓存的Bitmap
            webView.isDrawingCacheEnabled = false
            webView.destroyDrawingCache()
        } else {
            LogUtils.d(WhitePageWebHook.TAG, "未获取到缓存Bitmap。。。")
            bitmap = drawViewToBitmap(webView)
            if (bitmap == null) {
                bitmap = capturePictureToBitmap(webView)
            }
        }
        return bitmap
    }

    /**
     * Without a lifecycle scope no capture is attempted and the result is reported as success
     * right away.
     */
    fun startCheck(succeed: () -> Unit, isWhitePage: (rate: Float) -> Unit, completed: () -> Unit) {
        val lifecycleScope = findLifecycleScope()
        if (lifecycleScope == null) {
            finishCheck(null, succeed, completed)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // When WhitePageChecker2.isWhitePage(url) returns true, no capture happens and the
            // page is reported as not white.
            if (WhitePageChecker2.isWhitePage(url)) {
                LogUtils.d(WhitePageWebHook.TAG, "属于忽略白屏检测列表，跳出检测，url=${url}")
                finishCheck(lifecycleScope, succeed, completed)
                return@launch
            }
            // Blocks the IO thread for two seconds so the page has time to render before the
            // capture.
            Thread.sleep(2000)
            try {
                // Looks up the scope again after the wait; if the context no longer yields one, it
                // finishes without capturing.
                if (findLifecycleScope() == null) {
                    LogUtils.d(WhitePageWebHook.TAG, "页面被关闭，返回，不检测")
                    finishCheck(lifecycleScope, succeed, completed)
                    return@launch
                }
                val bitmap = captureViewBitmap(webView)
                if (bitmap != null) {
                    LogUtils.d(WhitePageWebHook.TAG, "获取到Bitmap，开始检测白屏。。。")
                    checkIsEmptyPage(bitmap, succeed, isWhitePage, completed)
                } else {
                    LogUtils.d(WhitePageWebHook.TAG, "未获取到截屏的Bitmap，返回。。。")
                    finishCheck(lifecycleScope, succeed, completed)
                }
            } catch (e: Exception) {
                e.message?.let { LogUtils.e(it) }
                finishCheck(lifecycleScope, succeed, completed)
            }
        }
    }
}
