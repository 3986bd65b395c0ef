/*
 * Tells whether a context is an Activity whose simple class name is MainActivity or
 * NoBgWindowMainActivity; a context that is not an Activity gives false.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.content.Context

object MainActivityChecker {

    fun isMainActivity(context: Context): Boolean {
        if (context is Activity) {
            val name = context.javaClass.simpleName
            if ("NoBgWindowMainActivity" == name || "MainActivity" == name) {
                return true
            }
        }
        return false
    }

}
