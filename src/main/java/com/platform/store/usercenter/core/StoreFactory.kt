/*
 * Builds IStore wrappers over SharedPreferences, with a new StoreProxy on each call. getCacheProxy
 * uses the default store for the name "default" and a named file for any other name. Builder and
 * init only switch the shared debug and multi-process flags on.
 */
package com.platform.store.usercenter.core

import android.content.Context

object StoreFactory {
  private const val defaultName = "default"
  private var sIsDebug = false
  private var sMultiProcessMode = false

  private fun getCacheHelper(context: Context): IPreferencesHelper {
    // Always passes MODE_PRIVATE, and the provider keeps only the first mode it receives, so named
    // files opened here are private.
    SPreferencesProvider.init(context, sIsDebug, Context.MODE_PRIVATE)
    return SPreferencesProvider
  }

  /**
   * Access the internal SP Proxy
   */
  @JvmStatic
  @Synchronized
  fun getCacheProxy(context: Context, fileName: String): IStore {
    if (fileName.isNotEmpty()) {
      return if (fileName == defaultName) {
        StoreProxy(getCacheHelper(context).getDefaultSharedPreferences(context))
      } else {
        StoreProxy(getCacheHelper(context).getSharedPreferences(context, fileName))
      }
    }
    // Only an empty name reaches this line, and it fails with IllegalArgumentException.
    throw IllegalArgumentException("2st parameter must not be empty")
  }

  /**
   * Access to the default internal SP Proxy
   */
  @JvmStatic
  @Synchronized
  fun getDefaultCacheProxy(context: Context): IStore {
    return getCacheProxy(context, defaultName)
  }

  fun init(isDebug: Boolean, isMultiProcessMode: Boolean) {
    Builder()
      .setDebug(isDebug)
      .setMultiProcessMode(isMultiProcessMode)
      .build()
  }

  class Builder {
    private var mIsDebug = false
    private var mMultiProcessMode = false
    fun setDebug(isDebug: Boolean): Builder {
      mIsDebug = isDebug
      return this
    }

    fun setMultiProcessMode(multiProcessMode: Boolean): Builder {
      mMultiProcessMode = multiProcessMode
      return this
    }

    /**
     * Flags can only be switched on: building with false after an earlier true leaves them true.
     */
    fun build() {
      if (mIsDebug) {
        sIsDebug = true
      }
      if (mMultiProcessMode) {
        sMultiProcessMode = true
      }
    }
  }
}
