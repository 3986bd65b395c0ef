package com.heytap.store.platform.tools

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.heytap.store.platform.tools.thread.MainLooper

/**
 * One connectivity receiver for all NetworkUtils listeners. It registers with the application
 * when the first listener comes and unregisters when the last one goes.
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    private val listeners = LinkedHashSet<OnNetworkStatusChangedListener>()

    fun registerListener(listener: OnNetworkStatusChangedListener?) {
        if (listener == null) return
        MainLooper.runOnUiThread {
            val first = listeners.isEmpty()
            listeners.add(listener)
            if (first) {
                @Suppress("DEPRECATION")
                ContextGetterUtils.getApp().registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    fun isRegistered(listener: OnNetworkStatusChangedListener?): Boolean = listener != null && listeners.contains(listener)

    fun unregisterListener(listener: OnNetworkStatusChangedListener?) {
        if (listener == null) return
        MainLooper.runOnUiThread {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                ContextGetterUtils.getApp().unregisterReceiver(this)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        if (ConnectivityManager.CONNECTIVITY_ACTION != intent.action) return
        val info = NetworkUtils.getActiveNetworkInfo()
        val snapshot = listeners.toList()
        if (info != null && info.isConnected) {
            val simple = NetworkUtils.simplizeNetworkInfo(context, info)
            snapshot.forEach { it.onConnected(simple) }
        } else {
            snapshot.forEach { it.onDisconnected() }
        }
    }

    companion object {
        private val instance by lazy { NetworkChangedReceiver() }

        @JvmStatic
        fun get(): NetworkChangedReceiver = instance
    }
}
