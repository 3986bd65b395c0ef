/*
 * Receives Firebase messages and tokens for the app, handing every received message to
 * FirebaseMessagingNotificationHelper.showNotify and only logging a refreshed token.
 */
package com.platform.usercenter.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.platform.usercenter.mctools.log.McLogUtil

class FirebaseMessagingServiceImp : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        FirebaseMessagingNotificationHelper.showNotify(this, message)
    }

    override fun onNewToken(deviceToken: String) {
        super.onNewToken(deviceToken)
        McLogUtil.d("FCM Token upgrade : $deviceToken")
    }
}
