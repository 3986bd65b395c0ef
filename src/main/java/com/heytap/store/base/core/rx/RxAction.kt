/*
 * Builds a tagged error consumer for subscribe calls: it logs the throwable's message and, only
 * when the device is online, also reports the tag, the message and the full stack trace.
 */
@file:JvmName("RxAction")

package com.heytap.store.base.core.rx

import com.heytap.store.base.core.datareport.helper.ReportDataHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NetworkUtils
import io.reactivex.functions.Consumer
import java.io.PrintWriter
import java.io.StringWriter

fun errorPrint(tag: String): Consumer<Throwable> {
    return Consumer { throwable ->
        LogUtils.e("errorThrowable:" + tag + ":" + throwable.message)
        val sw = StringWriter()
        // Printing into the StringWriter turns the whole stack trace into one string for the
        // report.
        throwable.printStackTrace(PrintWriter(sw))
        if (NetworkUtils.isConnected(ContextGetterUtils.app)) {
            // A null message is sent as the text "null", because toString on a null reference
            // returns that text.
            ReportDataHelper.reportRxActionError(tag, throwable.message.toString(),sw.toString())
        }
    }
}
