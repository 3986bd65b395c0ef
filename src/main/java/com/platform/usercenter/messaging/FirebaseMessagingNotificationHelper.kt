/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications, and opens the url a
 * push carried when it launches an activity. showNotify first loads the optional image through
 * Glide. Inside that callback it ensures the channel and its group exist, builds the notification
 * and attaches a PendingIntent made from the data payload's url. Both the notification path and
 * the launch path turn url strings into intents through createIntent, and initFirebasePushToken
 * only fetches and logs the token.
 */
package com.platform.usercenter.messaging

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.oplus.member.R
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.Version
import com.platform.usercenter.support.glide.GlideCallback
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.router.wrapper.IntentWrapper
import com.platform.usercenter.util.AppInfoUtil
import com.bumptech.glide.load.engine.GlideException

object FirebaseMessagingNotificationHelper {
    private const val GOOGLE_MESSAGE_ID = "google.message_id"
    private const val URL = "url"
    private const val CHANNEL_ID = "my_oppo_fire_base"
    private const val CHANNEL_GROUP_ID = "my_oppo_fire_base_group"


    // Opens the url carried by a Firebase message that launched this activity
    @JvmStatic
    fun checkFirebaseMessagingJumpDeeplink(activity: Activity) {
        // This return leaves the whole function because apply is inlined, so extras without a
        // non-empty message id are ignored and ordinary launches are untouched.
        activity.intent?.extras?.apply {
            val messageId = getString(GOOGLE_MESSAGE_ID)
            if (messageId.isNullOrEmpty()) {
                return
            }
            val urlStr = getString(URL)
            // A null or unparseable url yields no intent, and then nothing is started.
            createIntent(activity, urlStr)?.also {
                activity.startActivity(it)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(manager: NotificationManager, context: Context) {
        val channelName = context.getString(R.string.notificaiton_channel_push)
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = ""
        channel.name = channelName
        // The group is ensured before the channel refers to it by ID.
        createChannelGroup(manager, context)
        channel.group = CHANNEL_GROUP_ID
        manager.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannelGroup(manager: NotificationManager, context: Context) {
        // Below API 28 the group cannot be queried, so it is always created, and from API 28 on it
        // is created only when absent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ||
            manager.getNotificationChannelGroup(CHANNEL_GROUP_ID) == null) {
            manager.createNotificationChannelGroup(NotificationChannelGroup(CHANNEL_GROUP_ID,
                McApkInfoHelper.getAppName(context, context.packageName)))
        }
    }

    private fun loadImageBitmap(uri: Uri?, callback: (bitmap: Bitmap?) -> Unit) {
        // Without an image the callback runs synchronously, so the notification is posted at once
        // on the calling thread.
        if (uri == null) {
            callback.invoke(null)
            return
        }
        // The callback fires once per outcome: with null on a load failure and with the bitmap on
        // success.
        GlideManager.instance.loadLister(McBaseApp.context, uri.toString(), object : GlideCallback {
            override fun onLoadFailed(e: GlideException): Boolean {
                callback.invoke(null)
                return true
            }

            override fun onResourceReady(img: Bitmap): Boolean {
                callback.invoke(img)
                return true
            }
        })
    }

    private fun createIntent(context: Context, url: String?): Intent? {
        return url?.let { IntentWrapper.parseUriSecurity(context, url, 1) }
    }


    @JvmStatic
    fun initFirebasePushToken() {
        // The token is requested asynchronously and is only logged, while a failed task logs its
        // exception and stops.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                McLogUtil.w("TAG", "Fetching FCM registration token failed${task.exception}")
                return@addOnCompleteListener
            }
            McLogUtil.d("FCM Token complete: ${task.result}")
        }
    }


    @JvmStatic
    fun showNotify(context: Context, message: RemoteMessage) {
        // Everything below runs only after the image load settles, so a slow image delays the
        // whole notification.
        loadImageBitmap(message.notification?.imageUrl) { bitmap ->
            val urlStr = message.data[URL]
            val contentTitle = message.notification?.title ?: ""
            val contentText: String = message.notification?.body ?: ""
            val manager = context.getSystemService(NotificationManager::class.java)!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(manager, context)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            builder.setSmallIcon(AppInfoUtil.getAppIconId())
            builder.setContentTitle(contentTitle)
            builder.setContentText(contentText)
            builder.setAutoCancel(true).setColorized(true)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            // The expanded big-picture style is used only when an image loaded, and otherwise only
            // the plain title and text show.
            bitmap?.also {
                builder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(contentTitle)
                        .bigLargeIcon(it)
                        .setSummaryText(contentText)
                        .bigPicture(it)
                )
            }
            createIntent(context, urlStr)?.also {
                // The uptime in milliseconds, truncated to Int, serves as the request code, so
                // 90000 ms gives 90000 and each push normally keeps its own PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context,
                    SystemClock.uptimeMillis().toInt(),
                    it,
                    if (Version.hasS()) (PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE) else PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setContentIntent(pendingIntent)
            }
            // Uptime is read again for the notification ID, so separate pushes normally appear
            // side by side instead of replacing each other.
            manager.notify(SystemClock.uptimeMillis().toInt(), builder.build())
        }
    }
}
