/*
 * Loads images into ImageViews through GlideManager, skipping views whose activity is finishing or
 * destroyed. loadImageView moves the work onto the main thread when called from another thread.
 * loadImage then checks the view's context and uses a rounded load when radius is positive, or a
 * plain load otherwise. setDefaultCardBackground shows one of two placeholder drawables depending
 * on login state.
 */
package com.platform.usercenter.vip.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.oplus.member.R
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.util.CommonAccountHelper

class ImageLoaderUtil {

    companion object {
        /**
         * Only an Activity context can be reported as finishing or destroyed. A null context or
         * any other context, such as an application context, counts as alive, so loading proceeds.
         */
        private fun isActivityDestroy(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            if (context is Activity) {
                val activity = context
                return activity.isFinishing || activity.isDestroyed
            }
            return false
        }

        private fun isActivityDestroyByView(view: View?): Boolean {
            if (view == null) {
                return false
            }
            return isActivityDestroy(view.context)
        }

        private fun loadImage(imageView: ImageView?, url: String?, radius: Int) {
            if (imageView == null) {
                return
            }
            if (isActivityDestroyByView(imageView)) {
                return
            }
            if (radius > 0) {
                GlideManager.instance.setCircularImage(imageView, url, true, radius)
            } else {
                GlideManager.instance.loadView(imageView.context, url, imageView)
            }
        }

        fun loadImageView(imageView: ImageView, url: String?, radius: Int) {
            // A null url returns before any thread switch, so the view keeps whatever image it
            // already had.
            if (url == null) {
                return
            }
            if (BackgroundExecutor.isMainThread()) {
                loadImage(imageView, url, radius)
            } else {
                // The posted task checks for a dying activity when it runs on the main thread, not
                // at the moment it is posted.
                AppExecutors.getInstance().mainThread().execute { loadImage(imageView, url, radius) }
            }
        }

        fun setDefaultCardBackground(imageView: ImageView, radius: Int) {
            val bgResId: Int
            bgResId = if (CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
                R.drawable.ucvip_portal_default_login
            } else {
                R.drawable.ucvip_portal_default_nologin
            }
            if (isActivityDestroyByView(imageView)) {
                return
            }
            GlideManager.instance.setCircularImage(imageView, bgResId, true, radius)
        }
    }
}
