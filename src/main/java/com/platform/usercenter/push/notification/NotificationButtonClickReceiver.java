package com.platform.usercenter.push.notification;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.platform.usercenter.router.wrapper.IntentWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a button push notification or on its button: removes the notification and opens the
 * link ("linkedUrl", an intent URI) over the app's main page when "needToMain" asks for it.
 */
public class NotificationButtonClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notificationId", 0));
        List<Intent> intents = new ArrayList<>();
        if (intent.getBooleanExtra("needToMain", true)) {
            Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (main != null) {
                intents.add(main);
            }
        }
        String linkedUrl = intent.getStringExtra("linkedUrl");
        Intent link = TextUtils.isEmpty(linkedUrl) ? null
                : IntentWrapper.parseUriSecurity(context, linkedUrl, Intent.URI_INTENT_SCHEME);
        if (link != null) {
            intents.add(link);
        }
        if (!intents.isEmpty()) {
            intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivities(intents.toArray(new Intent[0]));
            } catch (ActivityNotFoundException ignored) {
                // the linked app or page is not present on this device
            }
        }
    }
}
