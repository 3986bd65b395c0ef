package com.heytap.store.platform.tools

import android.content.Context

/**
 * Image sizes read from the image URL: the CMS names its images with their pixel size,
 * as "..._WIDTHxHEIGHT.ext" (the last "NxM" in the path). Unknown sizes are 0.
 */
object ImageSizeUtil {

    private val SIZE = Regex("(\\d+)[xX*](\\d+)")

    /** [width, height] in pixels, or [0, 0] when the URL names no size. */
    @JvmStatic
    fun getImageSize(url: String?): IntArray {
        val path = url?.substringBefore('?') ?: return intArrayOf(0, 0)
        val match = SIZE.findAll(path).lastOrNull() ?: return intArrayOf(0, 0)
        val width = match.groupValues[1].toIntOrNull() ?: 0
        val height = match.groupValues[2].toIntOrNull() ?: 0
        return intArrayOf(width, height)
    }

    @JvmStatic
    fun getImageOriginalWight(url: String?): Int = getImageSize(url)[0]

    @JvmStatic
    fun getImageOriginalHeight(url: String?): Int = getImageSize(url)[1]

    /**
     * Height of the image shown across the screen width less [margin] pixels, keeping its ratio;
     * 0 when the size is unknown.
     */
    @JvmStatic
    @JvmOverloads
    fun getImageScaleHeight(url: String?, margin: Int = 0, context: Context? = null): Int {
        val size = getImageSize(url)
        if (size[0] <= 0 || size[1] <= 0) return 0
        val width = DisplayUtil.getScreenWidth(context ?: ContextGetterUtils.getApp()) - margin
        return (width.toFloat() * size[1] / size[0]).toInt()
    }
}
