/*
 * Reports the outcome of a calendar operation to the page as a boolean status, in the same way as
 * the anonymous callback in PermissionsResultHelper. The web view is read through a shared Ref
 * when the callback fires, not when it is constructed.
 */
package com.oppo.store.web.helper

import android.text.TextUtils
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.widget.ScrollInterceptWebView
import kotlin.jvm.internal.Ref

internal class CalendarStatuCallback(
    private val helper: CalendarHelper,
    val webViewRef: Ref.ObjectRef<ScrollInterceptWebView?>
) : ICalendarStatuCallBack {

    override fun onFail(errorCode: Int, reason: String?) {
        if (!helper.fragment.isAdded) {
            return
        }
        JavaCallJsUtil.setCalendarStatu(false, webViewRef.element)
    }

    /**
     * A success with null or empty text still reports false. After the fragment detaches, nothing
     * is reported.
     */
    override fun onSuccess(o: String?) {
        if (!helper.fragment.isAdded) {
            return
        }
        if (TextUtils.isEmpty(o)) {
            JavaCallJsUtil.setCalendarStatu(false, webViewRef.element)
        } else {
            JavaCallJsUtil.setCalendarStatu(true, webViewRef.element)
        }
    }
}
