/*
 * Small view helpers: sizing RecyclerView items to a share of the screen width, setting visibility
 * on several views at once, and deciding whether the lantern red dot shows. The red-dot check
 * needs a logged-in account and a non-empty type. It then compares the current time with a
 * per-type timestamp stored under key_lantern_red_dot_time plus the type.
 */
package com.platform.usercenter.vip.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.heytap.vip.sdk.storage.BsSpHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.util.CommonAccountHelper

class ViewUtil {

    companion object {

        /**
         * The screen width and margin are in dp, and the integer division happens before the
         * dp-to-px conversion. For example, 360 dp with margin 24 and proportion 2 gives 168 dp.
         * proportion must be non-zero, and the view must already carry RecyclerView.LayoutParams.
         */
        fun setProportion(view: View, margin: Int, proportion: Int) {
            val screenWidthDp = McBaseApp.getContext().resources.configuration.screenWidthDp
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.width = McDisplayUtil.dip2px(McBaseApp.getContext(), (screenWidthDp - margin) / proportion)
            view.layoutParams = params
        }


        fun setWidthMatchParent(view: View) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }

        @JvmStatic
        fun setViewGone(vararg views: View?) {
            for (view in views) {
                if (view != null) {
                    view.visibility = View.GONE
                }
            }
        }

        /**
         * Set View visible.
         */
        @JvmStatic
        fun setViewVisible(vararg views: View?) {
            for (view in views) {
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
            }
        }


        /**
         * 灯笼红点展示处理
         */
        fun showLanternRedDot(
            context: Context,
            view: FrameLayout,
            type: String?,
            isShow: Boolean
        ) {
            if (isShow) {
                if (isShowLanternRedDot(context, type)) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }


        /**
         * 是否显示灯笼红点
         */
        fun isShowLanternRedDot(context: Context, type: String?): Boolean {
            if (!CommonAccountHelper.syncIsLogin(context)) {
                return false
            }
            if (TextUtils.isEmpty(type)) {
                return false
            }
            // A stored value of 0, which is also the default when the key is absent, shows the
            // dot.
            val oldTime = BsSpHelper.getSpValue(
                context,
                "key_lantern_red_dot_time$type",
                0L,
                Long::class.java
            ) as Long?
            if (oldTime == 0L) {
                //首次打开
                return true
            }
            val newTime = System.currentTimeMillis()
            //90(单位：天)
            return (newTime - oldTime!!) > 90 * 24 * 60 * 60 * 1000L
        }
    }
}
