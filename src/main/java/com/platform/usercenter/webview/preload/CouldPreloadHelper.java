/*
 * Keeps preloaded web resources in step with a cloud check code. Registering fetches the code
 * once, then again after every cloud config update. Each fetch runs on the io scheduler and
 * delivers on main. A received "checkCode" value is compared with the one saved in shared
 * preferences under KEY_PRELOAD_UPDATE. When they differ, the new value is saved and the preload
 * agent refreshes resources and parallel config; errors are only logged.
 */
package com.platform.usercenter.webview.preload;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.MemberPreloadAgent;

public class CouldPreloadHelper {
    private static final String TAG = "CouldPreloadHelper";
    public static final String KEY_PRELOAD_UPDATE = "key_preload_update";

    public static final String KEY_PRELOAD_RES_SWITCH = "key_preload_res_switch";

    public static final String KEY_PARALLEL_SWITCH = "key_parallel_switch";

    public static void addCouldPreload(Context context) {
        McLogUtil.e(TAG, "addCouldPreload");
        getPreloadResCheckCode(context.getApplicationContext());
        // Each cloud update fires this callback, so a changed check code is picked up without
        // restarting the app.
        UcConfigManager.getInstance().addCustomUpdateCallback((ConfigCommonResponse configCommonResponse) -> {
            McLogUtil.e(TAG, "cloud update");
            getPreloadResCheckCode(context.getApplicationContext());
        });
    }

    private static void getPreloadResCheckCode(Context context) {
        UcConfigManager.getInstance().getCloudConfigCtrlWrapper()
                .cloudConfigCtrl.create(PreloadUpdateService.class).getPreloadResCheckCode()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.main())
                .subscribe(
                        cloudConfigKeyValueEntity -> {
                            // Entries with any other key are ignored and cause no refresh.
                            if (TextUtils.equals(cloudConfigKeyValueEntity.key, "checkCode")) {
                                McLogUtil.e(TAG, "getPreloadResCheckCode");
                                String newVersion = cloudConfigKeyValueEntity.value;
                                // When nothing is saved yet the default "" comes back, so any
                                // non-empty cloud code counts as changed and triggers the first
                                // refresh.
                                String oldVersion = (String) BsSpHelper.getSpValue(context, KEY_PRELOAD_UPDATE, "", String.class);
                                // Refresh preload resources only when the cloud check code changed
                                if (!TextUtils.equals(newVersion, oldVersion)) {
                                    McLogUtil.e(TAG, "getPreloadResCheckCode update success");
                                    // The new code is saved before the refresh calls, so the same
                                    // code does not trigger another refresh on a later update.
                                    BsSpHelper.setSpValue(context, CouldPreloadHelper.KEY_PRELOAD_UPDATE, newVersion);
                                    MemberPreloadAgent.getInstance().refreshPreloadRes();
                                    MemberPreloadAgent.getInstance().refreshParallelConfig();
                                } else {
                                    McLogUtil.e(TAG, "getPreloadResCheckCode version is same, version:  " + newVersion);
                                }
                            }
                            // Both subscribe callbacks are value-returning functions, so they
                            // return null once the entry has been handled.
                            return null;
                        },
                        throwable -> {
                            McLogUtil.e(TAG, (Exception) throwable);
                            return null;
                        }
                );
    }
}
