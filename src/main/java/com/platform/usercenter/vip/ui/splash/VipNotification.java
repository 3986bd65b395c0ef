/*
 * Requests the notification-posting permission on API 33 and later at most twice, and reports
 * whether push is on. The constructor registers a permission launcher on the fragment and adds
 * itself to the fragment's lifecycle. checkNotification reports ON when the permission is granted.
 * Otherwise it reads a stored time to decide whether to launch the request, then reports OFF. A
 * denial in the launcher callback shows an explanation dialog.
 */
package com.platform.usercenter.vip.ui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import trace.TraceReporter;

import com.platform.usercenter.common.business.PermissionDialogTrace;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipHomePageTrace;

public class VipNotification extends BaseObserver {
    private final FragmentActivity mActivity;
    /**
     * Stored value: 0 means never asked, a future time means asked once and waiting, and
     * Long.MAX_VALUE means asked twice.
     */
    private static final String KEY_NOTIFICATION_TIME = "key_notification_time";
    Fragment mFragment;
    private ActivityResultLauncher<String> mNotificationLauncher;

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public VipNotification(Fragment mFragment) {
        this.mFragment = mFragment;
        // Read at construction, so the fragment must already be attached for the permission checks
        // to have an activity.
        this.mActivity = mFragment.getActivity();
        // registerForActivityResult has to run early in the fragment's lifecycle, so the launcher
        // is set up inside the constructor.
        initNotificationLauncher();
        this.mFragment.getLifecycle().addObserver(this);
    }

    /**
     * 检测通知
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void checkNotification() {
        boolean hasNotification;
        //申请开启通知栏
        hasNotification = PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS);
        if (hasNotification) {
            TraceReporter.report(VipHomePageTrace.appPushStatus(
                    "ON"));
        } else {
            long notificationTime = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_NOTIFICATION_TIME, 0L);
            if (notificationTime == 0L) {
                //第一次跳转权限申请页
                startLaunchNotification();
                //第一次申请之后，30天后再弹出申请权限的弹框
                notificationTime = System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L;
                McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_NOTIFICATION_TIME, notificationTime);
            } else if (System.currentTimeMillis() > notificationTime) {
                //第二次跳转权限申请页
                startLaunchNotification();
                // currentTimeMillis never exceeds Long.MAX_VALUE, so no third request can follow.
                McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_NOTIFICATION_TIME, Long.MAX_VALUE);
            }
            TraceReporter.report(VipHomePageTrace.appPushStatus(
                    "OFF"));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void initNotificationLauncher() {
        mNotificationLauncher = mFragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (!isGranted) {
                //拒绝后弹出权限说明框
                UcPermissionDialogHelper.showPermissionDeniedDialog(mFragment.getActivity(), () -> {
                }, Manifest.permission.POST_NOTIFICATIONS);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void startLaunchNotification() {
        // Checked again here, so an already granted permission launches nothing and reports no
        // view event.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            mNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            String perName = Manifest.permission.POST_NOTIFICATIONS;
            TraceReporter.report(PermissionDialogTrace.accessPermissionView(perName));
        }
    }

}
