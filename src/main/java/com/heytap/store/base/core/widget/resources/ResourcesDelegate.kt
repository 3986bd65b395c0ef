/*
 * Declares a contract for reading an app's strings, string arrays, drawables, dimensions, colors
 * and resource paths by ID, and for returning the app's Resources object.
 */
package com.heytap.store.base.core.widget.resources

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * APP级别的Resources代理，可获取各个宿主App的资源
 *
 */
interface ResourcesDelegate {

    fun getAppString(@StringRes stringRes: Int): String

    fun getAppString(@StringRes stringRes: Int, vararg formatArgs: Any?): String

    fun getAppStringArray(@ArrayRes arrayResId: Int): Array<String>

    fun getAppDrawable(@DrawableRes drawableResId: Int): Drawable?

    fun getAppDimension(@DimenRes dimenResId: Int): Float

    fun getAppDimensionPixelOffset(@DimenRes dimenResId: Int): Int

    /**
     * The default body asks getAppResources() for the pixel size, so implementers only need to
     * supply Resources for this call; Android rounds a nonzero dimension to at least one pixel.
     */
    fun getAppDimensionPixelSize(@DimenRes dimenResId: Int): Int {
        return getAppResources().getDimensionPixelSize(dimenResId)
    }

    fun getAppColor(@ColorRes colorResId: Int): Int

    fun getAppResourcesPath(@IdRes resourcesId: Int): String

    fun getAppResources(): Resources

}
