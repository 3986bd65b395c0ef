/*
 * Ties battery monitoring and a binding to the battery app's remote service to a fragment's
 * lifecycle, and feeds both into DeviceViewModel. Construction registers the observer, so onCreate
 * registers a battery-changed receiver and binds the service, and onDestroy undoes both. The
 * service connection stores or clears the remote client on the view model. The receiver asks the
 * view model to recompute the remaining use time only when the charging status changes.
 */
package com.platform.usercenter.vip.ui.device.observer

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.IBinder

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.oplus.remote.policy.IRemoteClientInterface
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel

class BatteryObserver(val fragment: Fragment, val deviceViewModel: DeviceViewModel) : DefaultLifecycleObserver {

    companion object{
        const val BATTERY_PACK_NAME = "com.oplus.battery"
        const val BATTERY_REMOTE_CLIENT_SERVICE_ACTION = "com.oplus.battery.RemoteClientService"
        const val TAG = "BatteryObserver"
    }

    init {
        // addObserver replays the lifecycle events the fragment has already passed, so onCreate
        // still runs even if this object is built after the fragment is created.
        fragment.lifecycle.addObserver(this)
    }


    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder is wrapped as a client interface and stored on the view model, where
            // other code can reach it until a disconnect sets it back to null.
            deviceViewModel.batteryRemoteClient = IRemoteClientInterface.Stub.asInterface(service)
            McLogUtil.i(TAG, "onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            deviceViewModel.batteryRemoteClient = null
        }
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        // Last seen battery status; only a change refreshes the remaining use time
        var mStatus = -1
        override fun onReceive(context: Context?, intent: Intent) {
            // ACTION_BATTERY_CHANGED also fires on level changes. Comparing only the status means
            // a move from charging to discharging triggers one refresh, while many percentage
            // updates with the same status trigger none.
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            if (status != mStatus) {
                mStatus = status
                deviceViewModel.getLeftUseTime(context)
                McLogUtil.i(TAG, "onReceive status:$status")
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        try {
            val batteryIntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // The battery broadcast is sticky, so registering delivers the current state at once
            // and gives an initial use-time refresh.
            fragment.context?.registerReceiver(batteryReceiver, batteryIntentFilter)
            val intent = Intent(BATTERY_REMOTE_CLIENT_SERVICE_ACTION)
            intent.setPackage(BATTERY_PACK_NAME)
            // Both steps share one try block, so an exception while registering the receiver means
            // the service is never bound.
            fragment.context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            McLogUtil.e(TAG, e.message)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The receiver and the service are released through the fragment's current context,
        // matching how they were registered in onCreate.
        fragment.context?.unregisterReceiver(batteryReceiver)
        fragment.context?.unbindService(connection)
    }
}
