/*
 * Tracks one preload's state and hands its result to a consumer on the UI thread. loadData marks
 * the loader LOADING and starts the caller's loader. handlePreloadResult delivers at once if
 * loading has finished. Otherwise it installs mDataPreLoaderResultListener, whose onCompleted must
 * be called after loadState is final, and it waits at most ten seconds before asking for a new
 * request.
 */
package com.heytap.store.base.core.loader

import android.os.CountDownTimer
import com.heytap.store.base.core.util.runOnUiThread

open class DataPreLoader(
    private val mType: Int
) {

    companion object {
        var NONE = 0

        var LOADING = 1

        var LOADED_SUCCESS = 2

        var LOADED_FAIL = 3
    }

    var loadState = NONE
    var isCanceled: Boolean = false
    var mDataPreLoaderResultListener: IDataPreLoaderResultListener? = null
    var data: Any? = null
    var dataUsed = false

    interface IDataPreLoaderResultListener {
        fun onCompleted()
    }

    interface IDataPreLoaderListener {
        fun onLoadData()
    }

    fun handlePreloadResult(
        showDataCallback: ((DataPreLoader) -> Unit)?,
        reRequestCallback: (() -> Unit)?
    ) {
        if (loadState == LOADING) {
            // Clears a flag that an earlier timeout may have left set.
            isCanceled = false
            // Ten-second timeout; ticks are ignored, and onFinish marks the wait canceled and then
            // asks for a new request.
            val timeOutTimer = object : CountDownTimer(10 * 1000L, 1000L) {
                override fun onFinish() {
                    //超时
                    isCanceled = true;
                    runOnUiThread { reRequestCallback?.invoke() }
                }

                override fun onTick(phmilisUntilFinished: Long) {
                }
            }
            timeOutTimer.start()
            mDataPreLoaderResultListener = object : IDataPreLoaderResultListener {
                override fun onCompleted() {
                    //取消超时任务
                    timeOutTimer.cancel()
                    mDataPreLoaderResultListener = null
                    // A completion after the timeout is dropped, since reRequestCallback has
                    // already run.
                    if (isCanceled) {
                        //已经超时了，则不处理了
                        loadState = NONE;
                        return
                    }

                    //在到时时间的最后一刻才返回的数据
                    if (loadState == LOADED_SUCCESS) {
                        // On success, show the data; on failure, ask for a new request; any other
                        // state does nothing.
                        runOnUiThread { showDataCallback?.invoke(this@DataPreLoader) }
                    } else if (loadState == LOADED_FAIL) {
                        runOnUiThread { reRequestCallback?.invoke() }
                    }
                }
            }
        } else if (loadState == LOADED_SUCCESS) {
            runOnUiThread { showDataCallback?.invoke(this) }
        } else {
            // Any other state, such as NONE or LOADED_FAIL, has nothing usable, so ask for a new
            // request.
            runOnUiThread { reRequestCallback?.invoke() }
        }
    }

    /**
     * A null listener leaves loadState unchanged.
     */
    fun loadData(listener: IDataPreLoaderListener?) {
        if (listener != null) {
            loadState = LOADING
            listener.onLoadData()
        }
    }

    fun type(): Int {
        return mType
    }

}
