/*
 * Lets an activity or fragment open the system content picker and receive the chosen Uri and its
 * resolved file path through a SelectFileCallback. Each host is keyed by the string of its
 * hashCode. register creates and stores an ActivityResultLauncher under that key, and openSelector
 * stores the callback under the same key and then launches. The result handler looks the callback
 * up by that key when the picker returns, and unregister drops both entries. register must run
 * before openSelector, and AndroidX only allows registerForActivityResult before the host is
 * started.
 */
package com.heytap.store.platform.web

import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.heytap.store.platform.listener.SelectFileCallback
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.UriUtils
import org.json.JSONObject

object FileSelectorManager {

    private const val TAG = "FileSelectorUtil"
    private var launchers: MutableMap<String, ActivityResultLauncher<String>> = mutableMapOf()
    /**
     * Stays null until the first openSelector call, which creates the map.
     */
    private var callbacks: MutableMap<String, SelectFileCallback>? = null


    private fun create(context: AppCompatActivity): ActivityResultLauncher<String> {
        // The callback is looked up when the result arrives, not captured here, so the latest
        // openSelector call for this host receives it. A cancelled picker gives a null Uri, which
        // ends in fail.
        val launcher = context.registerForActivityResult(ActivityResultContracts.GetContent()) {
            //Invoked after the user picks a file or closes the picker
            val callback = callbacks?.get(context.hashCode().toString())
            if (it == null) {
                callback?.fail(JSONObject(), "uri is empty")
            } else {
                val path = UriUtils.getFilePathFromURI(context, it)
                LogUtils.d(TAG, "uri=$it")
                LogUtils.d(TAG, "pathFromURI=$path")
                callback?.success(it, path)
            }
        }
        return launcher
    }

    private fun create(context: Fragment): ActivityResultLauncher<String> {
        val launcher = context.registerForActivityResult(ActivityResultContracts.GetContent()) {
            //Invoked after the user picks a file or closes the picker
            val callback = callbacks?.get(context.hashCode().toString())
            if (it == null) {
                callback?.fail(JSONObject(), "uri is empty")
            } else {
                // A fragment resolves the path through its host Context, and requireContext throws
                // if the fragment is detached by the time the result arrives.
                val path = UriUtils.getFilePathFromURI(context.requireContext(), it)
                LogUtils.d(TAG, "uri=$it")
                LogUtils.d(TAG, "pathFromURI=$path")
                callback?.success(it, path)
            }
        }
        return launcher
    }

    /**
     * register the event to launch selector
     */
    fun register(context: AppCompatActivity) {
        // A launcher is created only when this host has none, so repeated register calls keep the
        // first launcher.
        if (launchers.isEmpty()) {
            launchers[context.hashCode().toString()] = create(context)
        } else if (launchers[context.hashCode().toString()] == null) {
            launchers[context.hashCode().toString()] = create(context)
        }
    }

    /**
     * register the event to launch selector.
     */
    fun register(context: Fragment) {
        if (launchers.isEmpty()) {
            launchers = mutableMapOf()
            launchers[context.hashCode().toString()] = create(context)
        } else if (launchers[context.hashCode().toString()] == null) {
            launchers[context.hashCode().toString()] = create(context)
        }
    }

    fun unregister(context: AppCompatActivity) = unregister(context.hashCode().toString())

    fun unregister(context: Fragment) = unregister(context.hashCode().toString())

    /**
     * The launcher leaves the map before it is unregistered, and then the host's stored callback
     * is dropped. An unknown key changes nothing.
     */
    private fun unregister(key: String) {
        val launcher = launchers[key]
        launcher?.run { launchers.remove(key) }
        launcher?.unregister()
        val callback = callbacks?.get(key)
        callback ?: return
        callbacks?.remove(key)
    }

    /**
     * 在开始前register()
     */
    fun openSelector(context: AppCompatActivity, type: String, callback: SelectFileCallback) {
        openSelector(context.hashCode().toString(), type, callback)
    }

    /**
     * 在开始前register()
     */
    fun openSelector(context: Fragment, type: String, callback: SelectFileCallback) {
        openSelector(context.hashCode().toString(), type, callback)
    }

    private fun openSelector(key: String, type: String, callback: SelectFileCallback) {
        // The callback is stored before any check, so the failure paths below report through it
        // and a later result can find it.
        if (callbacks == null || callbacks!!.isEmpty()) {
            callbacks = mutableMapOf(Pair(key, callback))
        } else {
            callbacks!![key] = callback
        }
        // An empty launcher map, or no launcher for this key, means register was not called for
        // this host, so the callback gets fail instead of a launch.
        if (launchers.isEmpty()) {
            callback.fail(JSONObject(), "Please initialize first")
            return
        }
        val launcher = launchers[key]
        val callback = callbacks?.get(key)
        if (launcher == null) {
            callback?.fail(JSONObject(), "Please initialize first")
        } else {
            try {
                if (TextUtils.isEmpty(type)) {
                    launcher.launch("*/*")
                } else {
                    launcher.launch(type)
                }

            } catch (e: Exception) {
                // Any exception thrown by launch is logged and reported to the callback as a type
                // error.
                LogUtils.d(TAG, "openSelector fail")
                callback?.fail(JSONObject(), "type error")
            }
        }
    }

}
