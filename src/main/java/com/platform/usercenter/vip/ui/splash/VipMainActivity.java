/*
 * Hosts the main fragment behind a Cta consent check, and handles back presses, orientation
 * changes and memory cleanup. onCreate injects mFactory, builds the view model and two observers,
 * then asks the Cta provider. A missing provider or a Cta result of 0 finishes the activity; any
 * other result, or consent already passed, runs afterCta. afterCta restores the main fragment when
 * the saved state holds LAST_TAB_ID, and runs init otherwise. Back presses go through an
 * OnBackPressedCallback that acts only when this activity is on top, offers the press to the
 * fragment observer first, and then disables itself for 2 seconds.
 */
package com.platform.usercenter.vip.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.garberex.appcompat.theme.COUIThemeOverlay;
import com.heytap.store.base.core.util.permission.PermissionDialog;
import com.heytap.usercenter.cta.common.api.ICtaCheck;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NavigationUtils;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.splash.fragment.VipFragmentChangeObserver;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import java.lang.ref.Reference;
import java.util.List;

import javax.inject.Inject;

@VisitPage(desc = "启动页", pid = "vip_main_activity")
@Route(path = "/vip/vipMain")
public class VipMainActivity extends BaseActivity implements ICtaCheck, IHomeContainer {
    private static final String TAG = "VipMainActivity";
    /**
     * Saved-state key. onSaveInstanceState writes it only when the container holds
     * VipMainFragment, and a non-empty value makes afterCta restore instead of init.
     */
    private static final String LAST_TAB_ID = "LAST_TAB_ID";
    public static final String FRAGMENT_TAG_FULL_SPLASH = "VipSplashPosterFragment";
    public static final String FRAGMENT_TAG_HALF_SPLASH = "VipSplashHalfPosterFragment";
    public static final String EVENT_MSG_REDDOT_REFERSH = "eventMsgRedDotRefersh";

    /**
     * Built in onCreate from the injected mFactory, so injection must run first.
     */
    VipSplashViewModel viewModel;
    @Inject
    ViewModelProvider.Factory mFactory;

    private PageMonitorObserver mPageMonitorObserver;
    private InitObserver mInitObserver;


    private CommonUiHookHelper mUiHookHelper;
    private OnBackPressedCallback pressedCallback;
    private VipFragmentChangeObserver mFragmentChangeObserver;
    /**
     * Last seen orientation. onConfigurationChanged compares against it so that only a real
     * rotation triggers onScreenSizeChangeEvent.
     */
    private int currentOrientation;
    /**
     * Time of the last Glide memory clear. A value of 0 lets the next onScreenSizeChangeEvent
     * clear at once.
     */
    private long lastScreenSizeChangeTime = 0L;


    @Override
    public int getDecorViewBgColor() {
        // White when getDarkLightStatus is true, black otherwise.
        return McDisplayUtil.getDarkLightStatus(this) ? Color.WHITE : Color.BLACK;
    }

    @Override
    public VipFragmentChangeObserver getFragmentChangeObserver() {
        return mFragmentChangeObserver;
    }

    @Override
    protected void onNewIntent(Intent intent) {//设置新的intent
        // Set first, so that later getIntent calls, such as the one in handleBackPressed, see the
        // new intent.
        setIntent(intent);
        Fragment fragment;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int isize = fragments.size();
        // Only the first VipBaseInjectFragment in the manager's list gets the new intent; the
        // break skips any later ones.
        for (int i = 0; i < isize; i++) {
            fragment = fragments.get(i);
            if (fragment instanceof VipBaseInjectFragment) {
                ((VipBaseInjectFragment) fragment).onNewIntent(intent);
                break;
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInitObserver != null) {
            getLifecycle().removeObserver(mInitObserver);
            mInitObserver = null;
        }
        if (mPageMonitorObserver != null) {
            mPageMonitorObserver = null;
        }
        if (mFragmentChangeObserver != null) {
            getLifecycle().removeObserver(mFragmentChangeObserver);
            mFragmentChangeObserver = null;
        }
        // Free Glide cache
        try {
            // A failed clear is only logged, so the rest of the teardown still runs.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            McLogUtil.e(TAG, "clear Glide memory cache error " + e);
        }
        mUiHookHelper = null;
        McLogUtil.d(TAG, "onDestroy: memory released");
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only a VipMainFragment in the container marks the state as restorable. With any other
        // fragment, LAST_TAB_ID stays absent and the next creation runs init.
        Fragment firstFragment = getSupportFragmentManager().findFragmentById(R.id.ucvip_portal_vip_splash_activity_container_view);
        if (firstFragment instanceof VipMainFragment) {
            outState.putString(LAST_TAB_ID, "VipMainFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.ucvip_portal_vip_main_activity);
        // VipInject must be initialised before inject(this) fills mFactory, which the view model
        // lookup below needs.
        VipInject.init(McBaseApp.getContext());
        VipInject.getInstance().androidInjector().inject(this);
        viewModel = ViewModelProviders.of(this, mFactory).get(VipSplashViewModel.class);
        mInitObserver = new InitObserver(viewModel, this);
        mFragmentChangeObserver = new VipFragmentChangeObserver(this);
        String lastTabId = null;
        if (savedInstanceState != null) {
            lastTabId = savedInstanceState.getString(LAST_TAB_ID);
        }
        boolean isRestore = !TextUtils.isEmpty(lastTabId);
        IPublicCtaProvider ctaProvider = VipCtaUtils.getCtaProvider();
        // With no Cta provider the activity finishes and returns early, so back handling is never
        // registered on this path.
        if (ctaProvider == null) {
            finish();
            return;
        }
        currentOrientation = getResources().getConfiguration().orientation;
        if (!ctaProvider.isPassCta()) {
            // The result arrives asynchronously. A value of 0 finishes the activity, and any other
            // value continues as if consent had already passed.
            ctaProvider.showCtaView(this, true).observe(this, integer -> {
                if (integer != 0) {
                    afterCta(savedInstanceState);
                } else {
                    finish();
                }
            });
        } else {
            afterCta(savedInstanceState);
        }
        // Registered on every path past the provider check, even while the Cta view is still
        // showing.
        enableBackPressed(true);
    }

    private void afterCta(Bundle savedInstanceState) {
        mPageMonitorObserver = new PageMonitorObserver(this);
        // The same test as isRestore in onCreate. It is repeated because afterCta can run later
        // from the Cta callback, with only the bundle passed along.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(LAST_TAB_ID))) {
            restoreFragment(savedInstanceState);
        } else {
            init(savedInstanceState);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDialog.onRequestPermissionsResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards the result to every non-null fragment, not only the one that made the request,
        // before the base handling runs.
        List<Fragment> lf = getSupportFragmentManager().getFragments();
        if (lf.size() > 0) {
            int icount = lf.size();
            for (int i = 0; i < icount; i++) {
                if (lf.get(i) != null) {
                    lf.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init(Bundle savedInstanceState) {
        // The init work runs only after consent; the fragment observer then adds the main fragment
        // hidden.
        mInitObserver.initAfterCta();
        mFragmentChangeObserver.addMainFragmentAndHide();
    }

    private void restoreFragment(Bundle savedInstanceState) {
        // The restore path skips initAfterCta and only asks the fragment observer to show the main
        // fragment.
        mFragmentChangeObserver.showMain();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Clears the night bits and sets UI_MODE_NIGHT_NO, so super and the fragments always see
        // day mode. For example, a night value of 0x20 becomes 0x10, and all other uiMode bits are
        // kept.
        newConfig.uiMode = (newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        super.onConfigurationChanged(newConfig);
        if (currentOrientation != newConfig.orientation) {
            currentOrientation = newConfig.orientation;
            // Resetting the timestamp bypasses the 1-second throttle, so every rotation clears the
            // Glide cache.
            lastScreenSizeChangeTime = 0;
            onScreenSizeChangeEvent();
        }
    }

    private void setStatusBar() {
        // The immersive, fullscreen and hide-navigation flags are set before the tint bar and the
        // transparent status bar colour are applied.
        getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        TranslucentBarUtil.generateTintBar(this, 0);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        COUIThemeOverlay.getInstance().applyThemeOverlays(this);
    }

    @Override
    public boolean supportCommonBack() {
        return false;
    }

    public PageMonitorObserver getPageMonitorObserver() {
        return mPageMonitorObserver;
    }

    public void handleBackPressed() {

        // The fragment observer gets the first chance; a true return means it consumed the press.
        if (mFragmentChangeObserver.handlerPressBack()) {
            return;
        }

        if (mUiHookHelper == null) {
            mUiHookHelper = new CommonUiHookHelper();
        }

        // A true return means the hook handled the press itself, so the back-off below is skipped.
        if (mUiHookHelper.hookFinishBackAlert(VipMainActivity.this, getIntent())) {
            return;
        }

        // The callback is disabled, so a second press within 2000 ms reaches the dispatcher's
        // default back handling instead of this callback.
        enableBackPressed(false);
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            enableBackPressed(true);
        }, 2000);
    }

    private void initBackPressed(boolean isEnabled) {
        // Created and registered once; after that, enableBackPressed only toggles it.
        if (pressedCallback == null) {
            pressedCallback = new OnBackPressedCallback(isEnabled) {
                @Override
                public void handleOnBackPressed() {
                    // When another activity is on top, the press is swallowed without any further
                    // handling.
                    if (!isTopMain(VipMainActivity.this)) {
                        return;
                    }
                    handleBackPressed();
                }
            };
            getOnBackPressedDispatcher().addCallback(this, pressedCallback);
        }
    }

    public void enableBackPressed(boolean isEnable) {
        // Disabling before the callback exists does nothing, and enabling creates and registers
        // it.
        if (pressedCallback != null) {
            pressedCallback.setEnabled(isEnable);
        } else if (isEnable) {
            initBackPressed(true);
        }
    }

    static boolean isTopMain(VipMainActivity mActivity) {
        return mActivity.getTopIsMain();
    }

    private boolean getTopIsMain() {
        try {
            // In gesture navigation mode the activity counts as top without checking the stack.
            if (NavigationUtils.isGestureNavMode(this)) {
                return true;
            }
            // The last Reference in this task's list is taken as the top. A missing task entry, an
            // empty list or any other exception is logged and falls through to true.
            List<Reference<Activity>> top = ActivityManager.mCreatActivityMap.get(getTaskId());
            Activity activity = top.get(top.size() - 1).get();
            if (activity != this) {
                McLogUtil.i(TAG, "activity is not top");
                return false;
            }
        } catch (Exception e) {
            McLogUtil.i(TAG, e.toString());
        }
        return true;
    }

    public void onScreenSizeChangeEvent() {
        // Clears at most once per second. For example, events at 0 ms and 600 ms clear once, and
        // an event at 1200 ms clears again.
        if ((System.currentTimeMillis() - lastScreenSizeChangeTime) > 1000) {
            lastScreenSizeChangeTime = System.currentTimeMillis();
            // Free Glide cache
            try {
                Glide.get(this).clearMemory();
            } catch (Exception e) {
                McLogUtil.e(TAG, "clear Glide memory cache error " + e);
            }
        }
    }
}
