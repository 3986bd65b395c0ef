/*
 * Watches the SMS content provider while at least one listener is registered. On each change it
 * reads the newest inbox message and offers it to every registered listener. The observer is added
 * when the first callback id registers and removed when the last one leaves, so an idle dispatcher
 * watches nothing. A single instance per process, built on the application context, holds the
 * registrations keyed by callback id; registering an id again replaces its length and listener.
 */
package com.heytap.store.base.core.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Hands device events to the pages that wait for them: a verification code of a given length in
 * a newly received SMS goes to every listener registered for that length. Reading the inbox
 * needs the READ_SMS permission; without it no code is found.
 */
class DeviceStatusDispatcher private constructor(context: Context) {

    fun interface SmsCodeListener {
        fun onSmsCode(callbackId: Int, smsCode: String?)
    }

    private class SmsRegistration(val smsLength: Int, val listener: SmsCodeListener)

    private val appContext: Context = context.applicationContext
    private val smsRegistrations = LinkedHashMap<Int, SmsRegistration>()
    /**
     * Id of the last message dispatched. A provider change that leaves the newest id unchanged is
     * ignored, so one SMS is not delivered twice when several change notifications arrive.
     */
    private var lastSmsId = -1L

    /**
     * The handler on the main looper means onChange, and with it the inbox query, runs on the main
     * thread.
     */
    private val smsObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            dispatchLatestSms()
        }
    }

    @Synchronized
    fun regitserSms(callbackId: Int, smsLength: Int, listener: SmsCodeListener) {
        if (smsRegistrations.isEmpty()) {
            appContext.contentResolver.registerContentObserver(SMS_URI, true, smsObserver)
        }
        smsRegistrations[callbackId] = SmsRegistration(smsLength, listener)
    }

    @Synchronized
    fun unRegitserSms(callbackId: Int) {
        if (smsRegistrations.remove(callbackId) != null && smsRegistrations.isEmpty()) {
            appContext.contentResolver.unregisterContentObserver(smsObserver)
        }
    }

    private fun dispatchLatestSms() {
        val body = try {
            appContext.contentResolver.query(
                SMS_INBOX_URI, arrayOf("_id", "body"), null, null, "date desc"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return
                val id = cursor.getLong(0)
                if (id == lastSmsId) return
                lastSmsId = id
                cursor.getString(1)
            }
        } catch (e: SecurityException) {
            // Without READ_SMS the query throws SecurityException, and the message is then treated
            // as missing.
            null
        } ?: return
        // A copy taken under the lock lets listeners register or unregister from inside their
        // callback while the loop runs.
        val registrations = synchronized(this) { smsRegistrations.toList() }
        for ((callbackId, registration) in registrations) {
            val code = findCode(body, registration.smsLength) ?: continue
            registration.listener.onSmsCode(callbackId, code)
        }
    }

    companion object {
        private val SMS_URI: Uri = Uri.parse("content://sms")
        private val SMS_INBOX_URI: Uri = Uri.parse("content://sms/inbox")

        @Volatile
        private var instance: DeviceStatusDispatcher? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceStatusDispatcher {
            // Double-checked: the volatile read skips the lock once an instance exists. The
            // context of the first call is the one kept; later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: DeviceStatusDispatcher(context).also { instance = it }
            }
        }

        /** The first run of exactly [length] digits in the message. */
        private fun findCode(body: String, length: Int): String? {
            // The lookarounds refuse digits next to the run. For length 6, "code 123456, ref
            // 98765432" yields "123456" and never a slice of the longer number.
            return Regex("(?<!\\d)\\d{$length}(?!\\d)").find(body)?.value
        }
    }
}
