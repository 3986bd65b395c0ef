package com.heytap.store.homemodule.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.oplus.member.R

/** Asks to turn the app's notifications on so the live reminder can reach the user; [goSettings] opens the settings. */
fun Context.liveNotificationDialog(
    goSettings: DialogInterface.OnClickListener,
    cancel: DialogInterface.OnClickListener
): Dialog = AlertDialog.Builder(this)
    .setTitle(R.string.pf_home_live_notification_title)
    .setMessage(R.string.pf_home_live_notification_message)
    .setPositiveButton(R.string.pf_home_live_notification_open, goSettings)
    .setNegativeButton(R.string.pf_home_live_dialog_cancel, cancel)
    .create()

/** Tells that the live is booked and a reminder will come when it starts. */
fun Context.liveSubscribeSuccessDialog(confirm: DialogInterface.OnClickListener): Dialog =
    AlertDialog.Builder(this)
        .setTitle(R.string.pf_home_live_subscribe_success_title)
        .setMessage(R.string.pf_home_live_subscribe_success_message)
        .setPositiveButton(R.string.pf_home_live_dialog_confirm, confirm)
        .create()
