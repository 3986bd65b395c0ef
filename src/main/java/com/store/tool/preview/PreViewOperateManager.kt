/*
 * Keeps process-wide preview-mode state in a singleton and wraps the preview network calls. Shared
 * state lives in LiveData: whether the preview button shows, the chosen preview timestamp, and a
 * drag flag. Every caller reads the same instance. checkIsShowPreViewBtn only reports the server's
 * answer, so callers push it back with setShowPreViewBtn. The QR scan and the time dialog return
 * their results through callbacks.
 */
package com.store.tool.preview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.picker.COUITimePicker
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.barcode.ScanScheduler
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.tools.request
import com.oplus.member.R
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref.LongRef
import org.json.JSONObject
import com.store.tool.preview.api.PreViewApi

object PreViewOperateManager {
    private val TAG = "PreViewOperateManager"
    private var preViewEnabled: Boolean = false
    private val showPreViewBtnLiveData = MutableLiveData<Boolean>()
    /**
     * selectedTimeEvent below is this same object under a second name, so setPreViewTime writes
     * what getPreViewTime and getSelectedTimeEvent read.
     */
    private val preViewTimeEvent = SingleLiveEvent<Long>()
    private val selectedTimeEvent = preViewTimeEvent
    private val dragStateLiveData = MutableLiveData<Boolean>()

    /** The code of the tab the preview asks the home page to show (the home root selects it while previewing). */
    val dragState = MutableLiveData<Int>()

    /**
     * Created on the first API call, not when the object loads.
     */
    private val apiService: PreViewApi by lazy {
        RetrofitManager.getApiService(PreViewApi::class.java)
    }

    /**
     * Returns the Observable unchanged; the caller subscribes and handles threading and errors.
     */
    fun requestPreViewCode(code: String, time: String): Observable<String> {
        return apiService.checkPreviewCode(code, time)
    }

    /**
     * Note the argument order: the API takes the time first and the flag second.
     */
    fun updatePreViewTime(preEnable: Boolean, time: Long): Observable<String> {
        return apiService.setPreviewTime(time, preEnable)
    }

    fun getDragStateLiveData() = dragStateLiveData

    /**
     * 返回预览的时间戳
     */
    fun getPreViewTime() = selectedTimeEvent.value ?: System.currentTimeMillis()

    /**
     * 返回预览时间选择模型。
     */
    fun getSelectedTimeEvent() = selectedTimeEvent

    /**
     * An unset value counts as false.
     */
    fun isShowPreViewBtn() = showPreViewBtnLiveData.value ?: false

    fun getShowPreViewBtnLiveData() = showPreViewBtnLiveData

    /**
     * The response body is parsed as a JSON string. A network failure reports (false, ""), just
     * like an unknown code.
     */
    fun checkIsShowPreViewBtn(resultCallback: (Boolean, String) -> Unit) {
        apiService.getPreviewBtnState().request(onFail = {
            resultCallback.invoke(false, "")
        }) {
            val resultJson = JSONObject(it)
            when (resultJson.getInt("code")) {
                200 -> {
                    // getJSONObject and getBoolean throw if data or showPreviewBtn is missing.
                    val show = resultJson.getJSONObject("data").getBoolean("showPreviewBtn")
                    resultCallback.invoke(show, "")
                }
                // Only this code passes a message on, taken from errorMessage and defaulting to
                // "".
                1000400 -> resultCallback.invoke(
                    false, resultJson.optString("errorMessage", ""),
                )
                else -> resultCallback.invoke(false, "")
            }

        }
    }

    /**
     * 设置预览按钮的显示。
     */
    fun setShowPreViewBtn(isShow: Boolean) {
        // Skipping equal values avoids waking observers for no change. setValue must run on the
        // main thread.
        if (showPreViewBtnLiveData.value != isShow) {
            showPreViewBtnLiveData.value = isShow
        }
    }

    /**
     * Until a value is set, getPreViewTime returns the current time. postValue applies the new
     * value later on the main thread, so a read right after this call can still see the old time.
     */
    fun setPreViewTime(preViewTime: Long) {
        LogUtils.d(TAG, "PreViewOperateManager setPreViewTime $preViewTime, ${selectedTimeEvent.value}")
        if (preViewTimeEvent.value != preViewTime) {
            preViewTimeEvent.postValue(preViewTime)
        }
    }

    fun setPreViewEnabled(isEnable: Boolean) {
        preViewEnabled = isEnable
    }

    /**
     * With a null context the callback is never called. A non-null context must be an Activity, or
     * the cast fails.
     */
    fun scanPreViewQrCode(context: Context?, resultCallback: (String?) -> Unit) {
        context ?: return
        val scheduler = ScanScheduler.getInstance()
        scheduler.run {
            setScanCallback {
                onScanResult(resultCallback, scheduler, it)
            }
            scanBarCode(context as Activity)
        }
    }

    private fun onScanResult(
        resultCallback: (String?) -> Unit,
        scheduler: ScanScheduler,
        code: String?,
    ) {
        // The callback is cleared after delivery, so later scans on the shared scheduler do not
        // reach this caller.
        resultCallback.invoke(code)
        scheduler.setScanCallback(null)
    }

    /**
     * The callback gets (true, time) on confirm and (false, time) on cancel. Both carry the last
     * picked time, or the starting time (selectedTime, else getPreViewTime()) if the picker never
     * moved. The message text shows the starting time and does not follow picker changes.
     */
    fun showTimeSelectDialog(
        context: Context?, selectedTime: Long?,
        timeCallBack: (Boolean, Long) -> Unit,
    ) {
        context ?: return
        // A mutable holder that the picker listener and both button handlers share.
        val selectedTimeRef = LongRef().apply {
            element = selectedTime ?: getPreViewTime()
        }
        val builder = COUIAlertDialogBuilder(context, R.style.previewTimeSelectDialog)
        builder.setTitle("选择预览时间")
        val timeStr = TimeUtils.getCustormFormatTime(selectedTime ?: getPreViewTime(),
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分")).toString()
        builder.setMessage(timeStr)
        builder.setPositiveButton("确定") { dialog, which ->
            onConfirmTime(timeCallBack, selectedTimeRef, dialog, which)
        }
        builder.setNegativeButton("取消") { dialog, which ->
            onCancelTime(timeCallBack, selectedTimeRef, dialog, which)
        }
        builder.setWindowGravity(Gravity.BOTTOM)
        val alertDialog = builder.show()
        // The picker is looked up after show(). If the layout lacks it, no listener is set and
        // confirm returns the starting time.
        alertDialog?.findViewById<COUITimePicker>(R.id.nx_timedata_picker)?.let { time ->
            val calendarInstance = Calendar.getInstance()
            calendarInstance.timeInMillis = selectedTime ?: getPreViewTime()
            time.setTimePicker(calendarInstance)
            time.setOnTimeChangeListener { view, calendar ->
                onTimeChanged(selectedTimeRef, view, calendar)
            }
        }
    }

    private fun onTimeChanged(
        selectedTimeRef: LongRef,
        view: View?,
        calendar: Calendar,
    ) {
        // Stores the picked time as epoch milliseconds.
        selectedTimeRef.element = calendar.time.time
    }

    private fun onConfirmTime(
        timeCallBack: (Boolean, Long) -> Unit,
        selectedTimeRef: LongRef,
        dialog: DialogInterface?,
        which: Int,
    ) {
        timeCallBack.invoke(true, selectedTimeRef.element)
    }

    private fun onCancelTime(
        timeCallBack: (Boolean, Long) -> Unit,
        selectedTimeRef: LongRef,
        dialog: DialogInterface?,
        which: Int,
    ) {
        timeCallBack.invoke(false, selectedTimeRef.element)
    }


}
