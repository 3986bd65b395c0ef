package com.platform.usercenter.newcommon.util;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * The app's notification builder and styles: AndroidX's NotificationCompat with the app's names
 * for "cancel on tap" (setCancelable) and "play the default sound" (setDefaultSound).
 */
public class UCNotificationCompat {

    private UCNotificationCompat() {
    }

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context) {
            super(context, NotificationHelper.CHANNEL_ID);
        }

        @Override
        public Builder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        /** Whether a tap on the notification removes it. */
        public Builder setCancelable(boolean cancelable) {
            setAutoCancel(cancelable);
            return this;
        }

        /** Any value but 0 plays the default notification sound. */
        public Builder setDefaultSound(int defaultSound) {
            setDefaults(defaultSound == 0 ? 0 : Notification.DEFAULT_SOUND);
            return this;
        }
    }

    public static class BigTextStyle extends NotificationCompat.BigTextStyle {

        /** The text the expanded notification shows in full. */
        public BigTextStyle setBigText(CharSequence text) {
            bigText(text);
            return this;
        }
    }

    public static class BigPictureStyle extends NotificationCompat.BigPictureStyle {
    }
}
