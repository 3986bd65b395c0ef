package com.platform.usercenter.mctools

import android.content.Context

/**
 * Holds the application context for the member toolkit; set once at start by UcCommonInit.
 */
object McBaseApp {

    private var sContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        sContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = sContext ?: throw IllegalStateException("McBaseApp.init was not called")

    @get:JvmName("context")
    val context: Context
        get() = getContext()

    /**
     * This program is the member app itself, not the user-centre SDK build.
     */
    @JvmStatic
    fun isUcSdkVersion(): Boolean = false
}
