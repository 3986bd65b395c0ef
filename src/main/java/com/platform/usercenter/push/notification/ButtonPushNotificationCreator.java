/*
 * Builds and posts a notification from a push data message, with an optional tap target and one
 * optional action button, both routed through a broadcast receiver. The public showNotification
 * validates the bean, then either posts at once or chains two Glide loads, icon first and big
 * image second, each stage continuing even when its load fails. Every load reports its URL and any
 * error to the trace uploader. The post uses the message's notify ID, or its hash when that ID is
 * zero, and stores the ID in shared preferences under last_notify_id.
 */
package com.platform.usercenter.push.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.heytap.msp.push.mode.DataMessage;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.push.OPushProcessor;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.Map;

public class ButtonPushNotificationCreator {
    private static final String TAG = "PushNotificationCreator";
    public static ButtonPushNotificationCreator INSTANCE = new ButtonPushNotificationCreator();

    /**
     * Preference key under which each posted notification ID is written, replacing the previous
     * value.
     */
    public static final String KEY_LAST_NOTIFY_ID = "last_notify_id";

    /**
     * Process type that sets needToMain to false; any other value, including null, sets it to
     * true.
     */
    public static final String PUSHED_TYPE = "PUSHED";

    /**
     * Drops a bean missing title or content, and starts image loading only when icon or image is
     * an http or https URL.
     */
    public void showNotification(ButtonNotificationBean notification, DataMessage dataMessage) {
        if (!notificationValid(notification)) {
            McLogUtil.i(TAG, "notificationBean is invalid");
            return;
        }
        String iconUrl = URLUtil.isNetworkUrl(notification.iconUrl) ? notification.iconUrl : null;
        String imageUrl = URLUtil.isNetworkUrl(notification.imageUrl) ? notification.imageUrl : null;

        if (iconUrl != null || imageUrl != null) {
            // If only imageUrl is a network URL, the icon load still runs first on the raw
            // iconUrl, and its failure path goes on to the image load with a null icon.
            loadIcon(notification, dataMessage);
        } else {
            showNotification(notification, null, null, dataMessage);
        }

    }

    /**
     * Final stage: bigPicture selects the expanded style, and iconBitmap, which may be null,
     * becomes the large icon.
     */
    private void showNotification(ButtonNotificationBean notification, Bitmap bigPicture, Bitmap iconBitmap, DataMessage dataMessage) {
        McLogUtil.i(TAG, "showNotification");
        String title = notification.title;
        String content = notification.content;
        String linkedUrl = notification.linkedUrl;
        String channelId = notification.channelId;
        // A null or empty channel falls back to "usercenter".
        if (TextUtils.isEmpty(channelId)) {
            channelId = "usercenter";
        }
        boolean needToMain = !PUSHED_TYPE.equals(notification.pushProcessType);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(McBaseApp.getContext())
                .setChannelId(channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(AppInfoUtil.getAppIconId())
                .setLargeIcon(iconBitmap);
        if (bigPicture == null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(notification.title);
            builder.setStyle(bigTextStyle);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setSummaryText(notification.content);
            bigPictureStyle.setBigContentTitle(notification.title);
            bigPictureStyle.bigPicture(bigPicture);
            builder.setStyle(bigPictureStyle);
        }
        // Stays 0 without a data message; a message whose getNotifyID() is 0 uses its hashCode()
        // instead, so a zero ID from the message is never posted.
        int notifyId = 0;
        if (dataMessage != null) {
            McLogUtil.i(TAG, "PushNotificationCreator getNotifyID = " + ((dataMessage != null) ? dataMessage.getNotifyID() : "null"));
            notifyId = dataMessage.getNotifyID();
            if (notifyId == 0) {
                notifyId = dataMessage.hashCode();
            }
        }

        // If building the tap intent throws, the error is logged and the notification still posts
        // without a content intent.
        if (!TextUtils.isEmpty(linkedUrl)) {

            try {
                PendingIntent jumpPendingIntent = createPendingIntent(dataMessage, linkedUrl, notifyId, needToMain);
                builder.setContentIntent(jumpPendingIntent);

            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }

        // The button is added only when it has a name; it uses buttonLinkedUrl and the same
        // request code as the body intent.
        if (!TextUtils.isEmpty(notification.buttonName)) {
            try {
                PendingIntent jumpPendingIntent = createPendingIntent(dataMessage, notification.buttonLinkedUrl, notifyId, needToMain);
                builder.addAction(AppInfoUtil.getAppIconId(), notification.buttonName, jumpPendingIntent);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }


        NotificationHelper.notify(McBaseApp.getContext(), notifyId, builder.build());
        // Written after posting, so the stored ID matches the notification just shown.
        McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_LAST_NOTIFY_ID, notifyId);
    }


    /**
     * Wraps a broadcast to NotificationButtonClickReceiver carrying the link, notification ID,
     * routing flag and, when present, the data message serialized with Gson. The notify ID is the
     * request code, FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent, and
     * FLAG_IMMUTABLE prevents the sender from being modified.
     */
    private PendingIntent createPendingIntent(DataMessage mDetailMessage, String jumpLink, int notifyId, boolean needToMain) {
        McLogUtil.i(TAG, jumpLink);
        Intent buttonClickIntent = new Intent(McBaseApp.getContext(), NotificationButtonClickReceiver.class);
        if (mDetailMessage != null) {
            McLogUtil.i(TAG, "sptDataMessage!=null");
            buttonClickIntent.putExtra("sptDataMessage", new Gson().toJson(mDetailMessage));
        }
        // The link also goes into the action, so the body and the button intents stay distinct.
        buttonClickIntent.setAction(jumpLink);
        buttonClickIntent.putExtra("linkedUrl", jumpLink);
        buttonClickIntent.putExtra("notificationId", notifyId);
        buttonClickIntent.putExtra("needToMain", needToMain);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(McBaseApp.getContext(), notifyId, buttonClickIntent, flag);

    }

    /**
     * First stage of the image chain: whatever the icon load's outcome, it reports the icon URL,
     * then starts the big image load with the bitmap or with null.
     */
    private void loadIcon(ButtonNotificationBean entity, DataMessage dataMessage) {
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), entity.iconUrl, new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                statisticUpload(entity.iconUrl, e);
                loadImageBitmap(entity, null, dataMessage);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                statisticUpload(entity.iconUrl, null);
                loadImageBitmap(entity, resource, dataMessage);
                return true;
            }
        });
    }


    /**
     * Second stage: posts in both branches, with the loaded image or without one, so a failed
     * image never stops the notification, and then reports the image URL.
     */
    private void loadImageBitmap(ButtonNotificationBean entity, Bitmap icon, DataMessage dataMessage) {
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), entity.imageUrl, new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                showNotification(entity, null, icon, dataMessage);
                statisticUpload(entity.imageUrl, e);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                showNotification(entity, resource, icon, dataMessage);
                statisticUpload(entity.imageUrl, null);
                return true;
            }
        });
    }


    /**
     * Needs a non-null bean with non-empty title and content; the URLs, links and button fields
     * are optional.
     */
    private boolean notificationValid(ButtonNotificationBean notification) {
        if (notification == null) {
            return false;
        }
        if (TextUtils.isEmpty(notification.title) || TextUtils.isEmpty(notification.content)) {
            return false;
        }

        return true;
    }


    /**
     * Uploads only for a non-empty URL while the device has a network connection. It adds the URL
     * and the exception message to OPushProcessor's trace map, using an empty string when there is
     * no exception.
     */
    private void statisticUpload(String url, GlideException e) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            return;
        }
        Map<String, String> map = OPushProcessor.getTraceMap();
        map.put("push notification", url);
        map.put("exception", e == null ? "" : e.getMessage());
        AutoTrace.Companion.get().upload(map);
        McLogUtil.w(TAG, "push notification url load fail" + " url = " + url + "\n" + " exception = " + (e == null ? "" : e.getMessage()));
    }


}
