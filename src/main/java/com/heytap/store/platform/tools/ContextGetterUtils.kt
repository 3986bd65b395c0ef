/*
 * Keeps one Application for code that has no context of its own.
 */
package com.heytap.store.platform.tools

import android.app.Application
import android.content.Context

/**
 * Holds the store's Application, set once by StorePlatformInit.
 */
object ContextGetterUtils {

    /**
     * Java sees this getter as app(), so it doesn't clash with getApp().
     */
    @get:JvmName("app")
    lateinit var app: Application

    @JvmStatic
    fun init(context: Context) {
        app = context.applicationContext as? Application ?: context as Application
    }

    @JvmStatic
    fun getApp(): Application = app
}
