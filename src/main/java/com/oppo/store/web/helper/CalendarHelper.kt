/*
 * Keeps the calendar-reminder state for one web browser fragment. Each JS entry point stores the
 * page's JSON in the view model, records the requested action in flag and then reports a status to
 * the page. After a calendar permission result, PermissionsResultHelper reads flag to choose which
 * insert or query to run.
 */
package com.oppo.store.web.helper

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.heytap.store.base.core.util.dialog.CalendarDialog
import com.oplus.member.R
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

class CalendarHelper(
    internal val fragment: WebBrowserFragment,
    private val viewModel: WebViewBrowserViewModel
) {

    /**
     * Pending action: 1 is set, 2 is query, 3 is a dialog open click and 4 is delete. It stays 0
     * until one of these runs.
     */
    var flag = 0

    val activity: FragmentActivity

    /**
     * requireActivity throws unless the fragment is already attached when the helper is
     * constructed.
     */
    init {
        activity = fragment.requireActivity()
    }

    /**
     * A detached fragment returns before anything changes, so flag and the stored JSON keep their
     * previous values.
     */
    fun getCalendarRemind(titleJson: String?, javaCallJs: JavaCallJs?) {
        if (!fragment.isAdded) {
            return
        }
        viewModel?.calendarJson = titleJson
        flag = 2
        checkCalendarPermission()
    }

    /**
     * Reports code 300 when no JSON has been stored by a JS call. Otherwise it always calls onFail
     * with code 5.
     */
    fun getCalendarRemind(iCalendarStatuCallBack: ICalendarStatuCallBack?) {
        if (TextUtils.isEmpty(viewModel?.calendarJson)) {
            iCalendarStatuCallBack?.onFail(
                300,
                activity.resources.getString(R.string.webbrowser_calendar_insert_title)
            )
            return
        }

        iCalendarStatuCallBack?.onFail(5, "未查询到日历")
    }

    /**
     * Only flag 2 sends a false status to the page here. Other flags send nothing at this point.
     */
    private fun checkCalendarPermission() {
        val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
        if (flag == 2) {
            JavaCallJsUtil.setCalendarStatu(false, webView)
        }
    }

    fun deleteCalendar(titleJson: String?, javaCallJs: JavaCallJs?) {
        if (!fragment.isAdded) {
            return
        }
        viewModel?.calendarJson = titleJson
        flag = 4
        checkCalendarPermission()
    }

    /**
     * Needs the fragment attached and a non-null web view. It passes 2, while insertCalendarEvent1
     * passes 1.
     */
    fun insertCalendarEvent() {
        val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
        if (fragment.isAdded) {
            webView?.let { viewModel?.insertCalendarEvent(fragment, it, 2) }
        }
    }

    fun insertCalendarEvent1() {
        val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
        if (fragment.isAdded) {
            webView?.let { viewModel?.insertCalendarEvent1(fragment, it, 1) }
        }
    }

    fun setCalendarRemind(titleJson: String?, javaCallJs: JavaCallJs?) {
        if (!fragment.isAdded) {
            return
        }
        viewModel?.calendarJson = titleJson
        flag = 1
        checkCalendarPermission()
    }

    fun showCalendarRemind() {
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
        fragment.delegateManager?.webViewSettingDelegate?.webBrowserDialog?.showCalendarDialog(
            fragment.activity,
            webView,
            object : CalendarDialog.OnOpenClick {
                override fun click(view: View?) {
                    // Flag 3 makes a later calendar permission grant run insertCalendarEvent1.
                    // Close does nothing.
                    flag = 3
                    checkCalendarPermission()
                }

                override fun close(view: View?) {
                }
            })
    }

    fun showCalendarRemindAlert(javaCallJs: JavaCallJs?) {
        if (!fragment.isAdded) {
            return
        }
        showCalendarRemind()
    }
}
