/*
 * Opens the system share chooser from a FragmentActivity and reports two things to an
 * ISystemShareEvent listener: whether the chooser panel appeared, and which target the user
 * picked. perform adds this view-less fragment synchronously so that onCreate registers the result
 * launcher before it is used. It then registers a broadcast receiver whose PendingIntent the
 * chooser fires on selection, and launches the chooser. The result callback reports
 * panelShowResult and then detaches the fragment, while the receiver reports onItemClick and
 * unregisters itself. shareReceiver and receiverContext are set together in perform and cleared
 * together in unregisterShareReceiver.
 */
package com.heytap.store.base.core.datareport

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityResultFragment : Fragment() {
    private var listener: ISystemShareEvent? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Set to true when the fragment pauses, which happens once the chooser covers the host. The
     * result callback reads it, so if no pause came before the result, false is reported.
     */
    private var sharePanelShowed = false
    private var shareReceiver: BroadcastReceiver? = null
    private var receiverContext: Context? = null

    companion object {
        fun newInstance(iSystemShareEventListener: ISystemShareEvent?): ActivityResultFragment {
            return ActivityResultFragment().apply {
                this.listener = iSystemShareEventListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered in onCreate because it must be registered before the fragment
        // starts, and perform relies on executePendingTransactions having already run this. The
        // ActivityResult itself is ignored; only the pause flag is reported.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                listener?.panelShowResult(sharePanelShowed)
                detach()
            }

        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        launcher?.unregister()
        launcher = null
        unregisterShareReceiver()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        sharePanelShowed = true
    }

    fun perform(context: Context, startIntent: Intent) {
        try {
            val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
            fragmentManager?.let {
                val transaction = fragmentManager.beginTransaction()
                transaction.add(this@ActivityResultFragment, ActivityResultFragment::class.java.simpleName)
                transaction.commitAllowingStateLoss()
                // The add runs immediately so that onCreate has set launcher before it is checked
                // below. If context is not a FragmentActivity, nothing is added and launcher stays
                // null.
                fragmentManager.executePendingTransactions()
            }
            val actionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    unregisterShareReceiver()
                    val clickedComponent =
                        intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    Log.d(
                        "ActivityResultFragment",
                        "clickedComponent： ${clickedComponent?.packageName}"
                    )
                    listener?.onItemClick(clickedComponent)
                }
            }

            // For package com.example.app the action is com.example.app_SHARE_ACTION. The same
            // string backs both the PendingIntent and the IntentFilter, so the chooser's broadcast
            // reaches this receiver.
            val action = "${context.packageName}_SHARE_ACTION"
            val sender = PendingIntent.getBroadcast(context, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)
            if(Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(actionReceiver, IntentFilter(action), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(actionReceiver, IntentFilter(action))
            }
            shareReceiver = actionReceiver
            receiverContext = context
            val chooseIntent = Intent.createChooser(startIntent, null, sender.intentSender)
            // Without a launcher the chooser is never launched, so the receiver is removed here
            // rather than left registered.
            if (launcher == null) {
                unregisterShareReceiver()
            }
            launcher?.launch(chooseIntent)
        } catch (e: Exception) {
            unregisterShareReceiver()
            e.printStackTrace()
        }
    }

    private fun unregisterShareReceiver() {
        // Clearing the field first turns repeat calls from onReceive, onDetach and the catch
        // blocks into no-ops.
        val receiver = shareReceiver ?: return
        shareReceiver = null
        try {
            receiverContext?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        receiverContext = null
    }

    internal fun detach() {
        try {
            if(parentFragment != null){
                parentFragment?.childFragmentManager?.let {
                    val transaction = it.beginTransaction()
                    transaction?.detach(this)
                    transaction?.commitAllowingStateLoss()
                }
                childFragmentManager.executePendingTransactions()
            } else if (activity != null) {
                var fragmentManager = activity?.supportFragmentManager
                fragmentManager?.let {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.detach(this)
                    transaction.remove(this)
                    transaction.commitAllowingStateLoss()
                    fragmentManager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
