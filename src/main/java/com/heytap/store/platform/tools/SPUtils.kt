package com.heytap.store.platform.tools

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * The store's preferences (one file). The *OnBackground writers apply asynchronously; the plain
 * writers commit at once.
 */
object SPUtils {

    private const val SP_NAME = "heytap_store_sp"

    private fun sp(): SharedPreferences =
        ContextGetterUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String? = ""): String? = sp().getString(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp().getBoolean(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = sp().getInt(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = sp().getLong(key, defValue)

    /** Reads on an io thread and hands the value to [subscriber] on the main thread. */
    @JvmStatic
    fun getStringAsync(key: String, defValue: String, subscriber: SpResultSubscriber<String>) {
        Observable.fromCallable { sp().getString(key, defValue) ?: defValue }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        sp().edit().putString(key, value).commit()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        sp().edit().putInt(key, value).commit()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        sp().edit().putLong(key, value).commit()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        sp().edit().putBoolean(key, value).commit()
    }

    /** Writes a String, Boolean, Int, Long or Float under [key]. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp().edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.commit()
    }

    @JvmStatic
    fun putStringOnBackground(key: String, value: String?) {
        sp().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBooleanOnBackground(key: String, value: Boolean) {
        sp().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putIntegerOnBackground(key: String, value: Int) {
        sp().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putLongOnBackground(key: String, value: Long) {
        sp().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun clearValues(vararg keys: String) {
        val editor = sp().edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    /** Receives an asynchronously read value. */
    abstract class SpResultSubscriber<T : Any> : DisposableObserver<T>() {

        protected abstract fun onSuccess(t: T)

        override fun onNext(t: T) = onSuccess(t)

        override fun onError(e: Throwable) {
            LogUtils.e("SPUtils", e.message)
        }

        override fun onComplete() {}
    }
}
