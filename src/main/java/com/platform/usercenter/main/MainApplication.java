/*
 * Application entry point that sets up shared services in stages. attachBaseContext runs the
 * first-stage common init in every process. onCreate does push registration, tracking upload,
 * member init and web preload setup, but only when ProcessUtil.isMainProcessOrEmpty passes.
 * getResources routes every resource lookup through McDisplayUtil. Preload setup runs on the UI
 * thread, and only after the UcCta check passes; it listens to the global config LiveData and
 * feeds the values to WebPreloadManager. On low memory the Glide memory cache is cleared, while
 * trim callbacks are only logged.
 */
package com.platform.usercenter.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.store.business.configservice.IConfigViewModel;
import com.heytap.usercenter.cta.UcCta;
import com.oppo.store.webview.widget.ScrollInterceptWebView;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.UCOplusTrackManager;
import com.platform.usercenter.UcCommonInit;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.msgcenter.PushGeneratedRegister;
import com.platform.usercenter.shop.common.configcenter.McGlobalConfigViewModel;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.util.ProcessUtil;

import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class MainApplication extends Application {
    private static final String TAG = "MainApplication";

    ScrollInterceptWebView gloabalWebview = null;

    /**
     * The work is posted to the UI thread because LiveData.observeForever must be called on the
     * main thread. Nothing below runs unless UcCta reports the check as passed.
     */
    private void initPreloadWebTab() {
        BackgroundExecutor.runOnUiThread(() -> {
            UcCta ucCta = new UcCta();
            if (ucCta.isPassCta()) {
                // ARouter resolves the provider by route path and can return null when nothing is
                // registered, which is why the null check follows.
                IAppDiffProvider iAppDiffProvider = (IAppDiffProvider) ARouter.getInstance().build("/AppDiff/Provider").navigation();
                if (iAppDiffProvider != null) {
                    iAppDiffProvider.jump2HeytapStore(null, "", null);
                }
                McGlobalConfigViewModel viewModel = McGlobalConfigViewModel.INSTANCE;
                IConfigViewModel configViewModel = viewModel.getConfigViewModel();
                if (configViewModel != null) {
                    MutableLiveData<Map<String, String>> liveData = configViewModel.getConfigLiveData();
                    // observeForever has no lifecycle owner, so this observer stays attached until
                    // it removes itself below. If the LiveData already holds a value, onChanged
                    // fires at once.
                    liveData.observeForever(new Observer<Map<String, String>>() {
                        @Override
                        public void onChanged(Map<String, String> stringStringMap) {
                            // A missing key yields null, and TextUtils.isEmpty treats null as
                            // empty, so an absent entry is simply skipped.
                            String webInterceptConfig = stringStringMap.get("APP_WEB_PRELOAD_CONFIG");
                            String webInterceptCompleteList = stringStringMap.get("APP_WEB_PRELOAD_COMPLETE_LIST");
                            // Stop observing once the preload config has been received
                            if (!TextUtils.isEmpty(webInterceptConfig)) {
                                WebPreloadManager.INSTANCE.receiveConfig(webInterceptConfig);
                                liveData.removeObserver(this);
                            }
                            // The list is still forwarded in the same call that removed the
                            // observer. A list that arrives only in a later change is not
                            // delivered, because the observer is already gone by then.
                            if (!TextUtils.isEmpty(webInterceptCompleteList)) {
                                WebPreloadManager.INSTANCE.receiveCompleteList(webInterceptCompleteList);
                            }

                        }
                    });
                }

                // Starts the config fetch whose result reaches the observer above. It is called
                // even when getConfigViewModel returned null.
                viewModel.requestCommonConfig();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before any content provider or onCreate.
        // It is not gated by the process check in onCreate.
        UcCommonInit.INSTANCE.initFirst(this);
    }

    @Override
    public Resources getResources() {
        // Each call passes the framework Resources to McDisplayUtil and returns whatever it gives
        // back.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes skip this whole block.
        if (ProcessUtil.isMainProcessOrEmpty(this)) {
            PushGeneratedRegister.init();
            new UCOplusTrackManager().uploadRoadLocStats();
            UcCommonInit.INSTANCE.initOnCreateMember(this);
            // Returns right after posting, so onCreate finishes before the preload setup actually
            // runs.
            initPreloadWebTab();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideManager.getInstance().clearImageMemoryCache(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the level; unlike onLowMemory, no cache is cleared here.
        McLogUtil.e(TAG, "onTrimMemory " + level);
    }
}
