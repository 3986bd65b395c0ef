package com.heytap.store.business.configservice

import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.mvvm.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pulls configs (from the host's local store, then from the server) and posts them: one config's
 * entries on getConfigLiveData, all of them by config name on getConfigsLiveData.
 */
abstract class IConfigViewModel : BaseViewModel() {

    private val configLiveData = MutableLiveData<Map<String, String>>()
    private val configsLiveData = MutableLiveData<Map<String, Map<String, String>>>()
    private val configErrorData = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    fun getConfigLiveData(): MutableLiveData<Map<String, String>> = configLiveData

    fun getConfigsLiveData(): MutableLiveData<Map<String, Map<String, String>>> = configsLiveData

    fun getConfigErrorData(): MutableLiveData<Throwable> = configErrorData

    abstract fun requestConfig(configName: String)

    abstract fun requestLocalMultiConfig(configNames: List<String>, function: Function2<Boolean?, Throwable?, Unit>?)

    abstract fun requestMultiConfig(configNames: List<String>, checkInterval: Boolean, function: Function2<Boolean?, Throwable?, Unit>?)

    abstract fun requestRemoteMultiConfig(
        configNames: List<String>,
        checkInterval: Boolean,
        notifySkipped: Boolean,
        function: Function2<Boolean?, Throwable?, Unit>?
    )

    /** Runs the request off the main thread and hands its result or error over on the main thread. */
    protected fun <T : Any> request(observable: Observable<T>, error: (Throwable) -> Unit, complete: (T) -> Unit) {
        disposables.add(
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ complete(it) }, { error(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
