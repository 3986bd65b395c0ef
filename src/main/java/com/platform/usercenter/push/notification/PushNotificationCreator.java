/*
 * Builds and posts a notification from a PushEntity that opens a link activity directly when
 * tapped. The flow matches the button creator: validate the bean, then, when either URL is http or
 * https, load the icon and then the big image through Glide, each stage continuing on failure. The
 * post uses the entity's notify ID, or its hash when that ID is zero. The tap intent is parsed
 * from the link as an intent URI, and the posted ID is saved under the same last_notify_id key
 * string the button creator uses.
 */
package com.platform.usercenter.push.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.load.engine.GlideException;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.newcommon.util.UCNotificationCompat;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * @Package com.platform.usercenter.push.notification
 */
public class PushNotificationCreator {
    private static final String TAG = "PushNotificationCreator";
    public static PushNotificationCreator INSTANCE = new PushNotificationCreator();

    /**
     * Same key string and same preference store as in ButtonPushNotificationCreator, so whichever
     * creator posts last owns the stored ID.
     */
    public static final String KEY_LAST_NOTIFY_ID = "last_notify_id";

    /**
     * Returns early for a bean missing title or content, and chains the image loads only when at
     * least one URL is http or https.
     */
    public void showNotification(NotificationBean notification, PushEntity pushEntity) {
        if (!notificationValid(notification)) {
            McLogUtil.i(TAG, "notificationBean is invalid");
            return;
        }
        String iconUrl = URLUtil.isNetworkUrl(notification.iconUrl) ? notification.iconUrl : null;
        String imageUrl = URLUtil.isNetworkUrl(notification.imageUrl) ? notification.imageUrl : null;

        if (iconUrl != null || imageUrl != null) {
            loadIcon(notification, pushEntity);
        } else {
            showNotification(notification, null, null, pushEntity);
        }

    }

    /**
     * Final stage: assembles the notification with the cancelable flag and default sound setting,
     * then posts it with the large icon and optional big picture.
     */
    private void showNotification(NotificationBean notification, Bitmap bigPicture, Bitmap iconBitmap, PushEntity pushEntity) {
        McLogUtil.i(TAG, "showNotification");
        String title = notification.title;
        String content = notification.content;
        String linkedUrl = notification.linkedUrl;
        String channelId = notification.channelId;
        if (TextUtils.isEmpty(channelId)) {
            channelId = "usercenter";
        }

        UCNotificationCompat.Builder builder = new UCNotificationCompat.Builder(McBaseApp.getContext())
                .setChannelId(channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setCancelable(true)
                .setSmallIcon(AppInfoUtil.getAppIconId())
                .setDefaultSound(1)
                .setLargeIcon(iconBitmap);
        // Unlike the button creator, the text style also carries the full content as its big text.
        if (bigPicture == null) {
            UCNotificationCompat.BigTextStyle bigTextStyle = new UCNotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(notification.title);
            bigTextStyle.setBigText(notification.content);
            builder.setStyle(bigTextStyle);
        } else {
            UCNotificationCompat.BigPictureStyle bigPictureStyle = new UCNotificationCompat.BigPictureStyle();
            bigPictureStyle.setSummaryText(notification.content);
            bigPictureStyle.setBigContentTitle(notification.title);
            bigPictureStyle.bigPicture(bigPicture);
            builder.setStyle(bigPictureStyle);
        }
        // Stays 0 without an entity; an mNotifyID of 0 is replaced by the entity's hashCode().
        int notifyId = 0;
        if (pushEntity != null) {
            McLogUtil.i("PushNotificationCreator getNotifyID = " + pushEntity.mNotifyID);
            notifyId = pushEntity.mNotifyID;
            if (notifyId == 0) {
                notifyId = pushEntity.hashCode();
            }
        }

        if (!TextUtils.isEmpty(linkedUrl)) {

            try {

                // When the link cannot be parsed into an intent, this returns from the whole
                // method, so nothing is posted and no ID is stored.
                Intent jumpIntent = IntentWrapper.parseUriSecurity(McBaseApp.getContext(), linkedUrl, Intent.URI_INTENT_SCHEME);
                if (jumpIntent == null) {
                    McLogUtil.e(TAG, "jumpIntent == null:" + linkedUrl);
                    return;
                }
                final PendingIntent jumpPendingIntent;
                // On Android 12 (S) and later, pending intents must declare their mutability, so
                // FLAG_IMMUTABLE is added only on those versions.
                if (Version.hasS()) {
                    jumpPendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), notifyId, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    jumpPendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), notifyId, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                builder.setContentIntent(jumpPendingIntent);

            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        NotificationHelper.notify(McBaseApp.getContext(), notifyId, builder.build());
        McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_LAST_NOTIFY_ID, notifyId);
    }


    /**
     * Icon stage: reports the icon URL, then always continues to the image load with either the
     * bitmap or null.
     */
    private void loadIcon(NotificationBean entity, PushEntity dataMessage) {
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
     * Image stage: posts in both branches, with or without a big picture, then reports the image
     * URL.
     */
    private void loadImageBitmap(NotificationBean entity, Bitmap icon, PushEntity dataMessage) {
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
     * Needs a non-null bean with non-empty title and content.
     */
    private boolean notificationValid(NotificationBean notification) {
        if (notification == null) {
            return false;
        }
        if (TextUtils.isEmpty(notification.title) || TextUtils.isEmpty(notification.content)) {
            return false;
        }

        return true;
    }


    /**
     * Skips empty URLs and offline devices. Builds its own trace map with fixed tag, event and bus
     * ID fields plus the URL and the exception message, using an empty string when there is no
     * exception.
     */
    private void statisticUpload(String url, GlideException e) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("log_tag", "tech");
        map.put("event_id", "exception");
        map.put("push notification", url);
        map.put("exception", e == null ? "" : e.getMessage());
        map.put("obus_id", String.valueOf(127900));
        AutoTrace.Companion.get().upload(map);
        McLogUtil.w(TAG, "push notification url load fail" + " url = " + url + "\n" + " exception = " + (e == null ? "" : e.getMessage()));
    }


}
