package com.heytap.store.base.core.dpback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.oplus.member.R

/**
 * The "back to the calling app" chip of store pages opened from another app's deep link:
 * [backAPPDeepLink] is that app's link; while it is set, each store page shows a chip that opens it.
 */
class BackViewHelper {

    /** Adds the chip to [activity]'s content once; nothing when no back link is set. */
    fun showBackView(activity: Activity) {
        val link = backAPPDeepLink
        if (link.isNullOrEmpty() || activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<TextView>(TAG) != null) return
        val chip = TextView(activity).apply {
            tag = TAG
            setText(R.string.pf_core_back_to_app)
            setBackgroundResource(R.color.pf_core_back_view_bg)
            setTextColor(activity.resources.getColor(R.color.pf_core_back_view_text))
            setPadding(24, 12, 24, 12)
            setOnClickListener { openBackLink(activity) }
        }
        content.addView(chip, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.BOTTOM))
    }

    /** True when closing the page was taken over (no rule of the store does so: pages close). */
    fun backIntercept(): Boolean = false

    private fun openBackLink(activity: Activity) {
        val link = backAPPDeepLink ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            backAPPDeepLink = null
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "pf_core_back_view"
        private val INSTANCE = BackViewHelper()

        /** The calling app's deep link, or null when the store was not opened by one. */
        @JvmStatic
        var backAPPDeepLink: String? = null

        @JvmStatic
        fun getInstance(): BackViewHelper = INSTANCE

        /** Removes the chip from [activity] (the page is going away). */
        @JvmStatic
        fun clear(activity: Activity) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            content.findViewWithTag<TextView>(TAG)?.let { content.removeView(it) }
        }
    }
}
