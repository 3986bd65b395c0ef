package com.platform.usercenter.upgrade.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.heytap.upgrade.CheckParam;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.UpgradeSDK;
import com.oplus.member.R;

/**
 * The self-upgrade work queue. The automatic check and queued work are an upgrade check in the
 * background, whose result AutoCheckListener takes; the manual check, an offered version and the
 * notification open UpgradeActivity. The screen showing registers here for the download steps, which
 * UpgradeDownloadListener hands on.
 */
public class UpgradeMonitorService extends JobIntentService {
    private static final int JOB_ID = 0x7570;
    private static final int NOTIFICATION_ID = 0x7570;
    private static final String CHANNEL_ID = "self_upgrade";

    private static volatile IUpgradeDownloadListener sDownloadListener;

    /**
     * The automatic check (the SDK checks off the caller's thread); AutoCheckListener takes the
     * result. The download folder is the SDK's to use; the stand-in takes none.
     */
    public static void startAutoCheck(Context context, String storeDir) {
        checkInBackground(context);
    }

    /** The check the user asks for: the screen shows its progress and result. */
    public static void startManualCheck(Context context, String storeDir) {
        context.startActivity(upgradeScreen(context, UpgradeActivity.CMD_DO_MANUAL_CHECK));
    }

    /** Offers the new version: the screen checks again and shows the offer. */
    public static void startUpgradeView(Context context) {
        context.startActivity(upgradeScreen(context, UpgradeActivity.CMD_SHOW_DIALOG)
                .putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE));
    }

    /** Tells of the new version in the status bar; a tap offers it. */
    public static void showUpgradeNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.uc_member_upgrade_new_version), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent open = upgradeScreen(context, UpgradeActivity.CMD_SHOW_DIALOG)
                .putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE)
                .putExtra(UpgradeActivity.EXTRA_IS_FROM_NOTI, true);
        PendingIntent tap = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.uc_member_upgrade_new_version))
                .setContentText(context.getString(R.string.uc_member_upgrade_notification_text))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, UpgradeMonitorService.class, JOB_ID, work);
    }

    public static void setUpgradeDownloadListener(IUpgradeDownloadListener listener) {
        sDownloadListener = listener;
    }

    static IUpgradeDownloadListener getUpgradeDownloadListener() {
        return sDownloadListener;
    }

    private static Intent upgradeScreen(Context context, int cmd) {
        return new Intent(context, UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_CMD, cmd)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void checkInBackground(Context context) {
        UpgradeSDK.instance.checkUpgrade(CheckParam.create(context.getPackageName(),
                new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId()), new AutoCheckListener()));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        checkInBackground(this);
    }
}
