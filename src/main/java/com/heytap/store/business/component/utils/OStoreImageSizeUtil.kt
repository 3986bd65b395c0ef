package com.heytap.store.business.component.utils

import android.content.Context
import com.heytap.store.platform.tools.ImageSizeUtil

/** The component views' access to [ImageSizeUtil]: picture sizes read from the picture's URL. */
object OStoreImageSizeUtil {

    @JvmStatic
    fun getImageSize(url: String?): IntArray = ImageSizeUtil.getImageSize(url)

    /** Height of the picture across the screen less [mBanderMargin] pixels; 0 when its size is unknown. */
    @JvmStatic
    fun getImageScaleHeight(data: String?, mBanderMargin: Int = 0, context: Context? = null): Int =
        ImageSizeUtil.getImageScaleHeight(data, mBanderMargin, context)

    @JvmStatic
    fun getImageScaleHeight(data: String?, context: Context?): Int =
        ImageSizeUtil.getImageScaleHeight(data, 0, context)
}
