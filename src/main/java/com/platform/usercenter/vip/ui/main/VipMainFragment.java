/*
 * Hosts the member portal's main screen: a ViewPager2 that cannot be swiped, paired with either a
 * bottom tab bar or a navigation rail depending on screen size, with tab building handed to
 * VipTabObserver. onViewCreated runs initView, initEvent and initData in that order, so views
 * exist before the observer and event subscriptions use them. On a fresh start, with no saved
 * state, it preloads home data. Three seconds later, on the UI thread, it handles intent extras,
 * checks notifications and runs token or silent-login checks. Link infos posted on the event bus
 * are held in mLinkInfo and opened on resume once a non-empty token arrives.
 */
package com.platform.usercenter.vip.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.grid.COUIResponsiveUtils;
import com.garberex.appcompat.navigationrail.COUINavigationRailView;
import com.garberex.appcompat.panel.PanelWindowUtils;
import com.google.android.material.tabs.TabLayout;
import com.heytap.store.platform.tools.thread.MainLooper;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.ui.home.observer.UpgradeCheckDialogObserver;
import com.platform.usercenter.vip.ui.splash.VipNotification;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import com.platform.usercenter.liveeventbus.EventKeys;

/**
 * DES： 会员页面的容器
 */
public class VipMainFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipMainFragment";

    /**
     * Event key: any post under it makes refreshTabData reload the tab list and the red dot.
     */
    public static final String REFRESH_DATA = "refreshData";

    /**
     * Set by VipMainFragment_MembersInjector. It must be present before initData, which uses it to
     * build both activity-scoped view models.
     */
    ViewModelProvider.Factory mFactory;
    VipMainViewModel viewModel;


    /**
     * Pending link from the LINK_INFO event. onResume opens it and nulls it once a non-empty token
     * is seen, so each delivered link opens at most once.
     */
    public LinkInfo mLinkInfo;

    TabLayout mTabLayout;
    public ViewPager2 mViewPager;
    COUINavigationRailView mNavigationRailView;
    private View viewParentContainer;
    private View viewTabLayout;
    private VipTabObserver mVipTabObserver;
    private UpgradeCheckDialogObserver mUpgradeCheckDialogObserver;

    public VipHomeViewModel mHomeViewModel;
    private VipNotification mNotification;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtra(intent);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The observer is created in initData, so a configuration change before that is ignored.
        // Otherwise the tabs are reloaded and the rail or tab bar is picked for the new size.
        if (mVipTabObserver != null) {
            mVipTabObserver.getTabVoList();
            updateNavigationViewState();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mNotification exists only when hasT is true; checkNotification repeats the same guard,
        // so it is never touched otherwise.
        if (Version.hasT()) {
            //请求通知权限
            mNotification = new VipNotification(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_vip_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, any pending link is kept for a later resume.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            return;
        }
        // The token arrives as LiveData tied to the fragment lifecycle. An empty token leaves
        // mLinkInfo untouched.
        CommonAccountHelper.getToken(requireContext()).observe(this, token -> {
            if (!TextUtils.isEmpty(token)) {
                if (mLinkInfo != null) {
                    mLinkInfo.open(requireActivity());
                    mLinkInfo = null;
                }
            }
        });

    }




    @Override
    public void onStop() {
        super.onStop();
        LogCollectManager.getInstance().flushLog(false);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the tab observer's state is saved; initData later passes the bundle back to a new
        // observer.
        if (null != mVipTabObserver) {
            mVipTabObserver.onSaveInstanceState(outState);
        }
    }

    /**
     * 延时初始化，切线程逻辑都放这
     */
    private void delayInitInMainThread() {
        // Runs the deferred work 3000 ms later on the UI thread, after the home preload has
        // started.
        BackgroundExecutor.runOnUiThread(this::delayInitInMainThreadInner, 3000L);
    }


    private void delayInitInMainThreadInner() {
        // The fragment may have been detached during the delay.
        if (getActivity() == null) {
            return;
        }
        handleIntentExtra(getActivity().getIntent());

        //检查通知
        if (Version.hasT()) {
            checkNotification();
        }

        //检测token
        CommonAccountHelper.getToken(getContext(), token -> {
            if (!StringUtil.isEmpty(token)) {
                checkTokenValid();
            } else {
                //检测静默登录
                IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/cta/provider").navigation();
                if (iPublicCtaProvider != null) {
                    if (iPublicCtaProvider.getCtaStatus() == 1) {
                        // Checked again because the callback can arrive after the fragment has
                        // been detached.
                        if (getActivity() == null) {
                            return;
                        }
                        CommonAccountHelper.reqLoginNoShowAcPage(getActivity(), null);
                    }
                }
            }
        });
    }

    private void checkTokenValid() {
        // The LiveData yields true when the token is invalid, which starts a full login flow;
        // observation ends with the view lifecycle.
        viewModel.checkTokenValid().observe(getViewLifecycleOwner(), isTokenInvalid -> {
            if (isTokenInvalid) {
                CommonAccountHelper.reqLogin(getActivity());
            }
        });
    }

    private void handleIntentExtra(Intent intent) {
        // Any exception while reading extras is logged instead of propagating to the caller.
        try {
            if (intent != null && intent.getExtras() != null) {
                boolean isJumpWarrantyCard = intent.getBooleanExtra("jump_warranty_card", false);
                if (isJumpWarrantyCard) {
                    VipJumpUtils.jumpWarrantyCard(intent);
                }
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 检测通知
     */
    public void checkNotification() {
        if (Version.hasT()) {
            mNotification.checkNotification();
        }
    }

    private void initData(@Nullable Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so other fragments in the same activity get
        // the same instances from this factory.
        viewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipMainViewModel.class);
        mVipTabObserver = new VipTabObserver(this, mTabLayout, mNavigationRailView, mViewPager, savedInstanceState,
                requireActivity().getIntent().getExtras(), viewModel);
        mUpgradeCheckDialogObserver = new UpgradeCheckDialogObserver(this);
        getLifecycle().addObserver(mUpgradeCheckDialogObserver);
        // On recreation the observer restores from the bundle, and the preload and delayed init
        // are skipped so they run only on a fresh start.
        if (savedInstanceState != null) {
            return;
        }
        mHomeViewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipHomeViewModel.class);
        mHomeViewModel.preLoadHomeData();
        //其他初始化放到延时后
        delayInitInMainThread();
    }

    private void initEvent() {
        // The refresh and login events follow the fragment lifecycle, while LINK_INFO follows the
        // view lifecycle, so links stop arriving once the view is destroyed.
        LiveEventBus.get(REFRESH_DATA).observe(this, o -> refreshTabData());
        LiveEventBus.get(EventKeys.LINK_INFO, LinkInfo.class).observe(getViewLifecycleOwner(), this::onChanged);
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observe(this, b -> loginStatusChange());
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class).observe(this, b -> loginStatusChange());
    }

    private void onChanged(LinkInfo linkInfo) {
        McLogUtil.i(TAG, "linkInfo onChanged");
        this.mLinkInfo = linkInfo;
    }

    private void loginStatusChange() {
        refreshTabData();
        // After refreshing tabs, login-dependent listeners are told to refresh via LOGIN_REFRESH
        // with the code 101.
        LiveEventBus.get(EventKeys.LOGIN_REFRESH).post(101);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        viewParentContainer = view.findViewById(R.id.parent_container);
        mViewPager = view.findViewById(R.id.ucvip_portal_vip_main_viewpager);
        // Swiping is disabled and the touch listener below consumes every touch, so pages change
        // only through the tab bar or rail.
        mViewPager.setUserInputEnabled(false);
        // ViewPager2 keeps its pages in an internal RecyclerView; up to six detached page views
        // are cached.
        View firstChild = mViewPager.getChildAt(0);
        if (firstChild != null && firstChild instanceof RecyclerView) {
            ((RecyclerView) firstChild).setItemViewCacheSize(6);
        }
        // The offscreen limit comes from the config center, defaulting to 4. Zero or a negative
        // value leaves ViewPager2's default unchanged, and a positive one is applied only after
        // the web preload delay.
        int defaultOffScreenLimit = UcConfigManager.getInstance().getValue(
                "mainTabOffscreenSize", 4, Integer.class);
        if (defaultOffScreenLimit > 0) {
            MainLooper.getMainHandler().postDelayed(() -> mViewPager.setOffscreenPageLimit(defaultOffScreenLimit),
                    WebPreloadManager.INSTANCE.getPreloadPageDelayTime());
        }
        mViewPager.setOnTouchListener((v, event) -> true);//不允许底部tab滑动

        viewTabLayout = view.findViewById(R.id.fl_tab);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mNavigationRailView = view.findViewById(R.id.navigation_rail);
        // Needs viewParentContainer, viewTabLayout and mNavigationRailView already looked up, so
        // it must stay after these findViewById calls.
        updateNavigationViewState();
        if (NavigationCommonUtils.isNeedAdapterNavigation()) {
            NavigationCommonUtils.scrollPageNoNeedPadding(requireActivity(), getActivity().getWindow().getDecorView());
        }
    }

    public void refreshTabData() {
        // Precondition: initData must have created mVipTabObserver and viewModel.
        mVipTabObserver.getTabVoList();
        viewModel.updateRedDot();
    }

    public void updateNavigationViewState() {
        boolean isLargeScreen = COUIResponsiveUtils.isLargeScreenDp(getResources().getConfiguration().screenWidthDp,
                getResources().getConfiguration().screenHeightDp);
        // Stays 0 on large screens, where the rail replaces the bottom tab bar.
        int bottomMargin = 0;
        if (isLargeScreen) {
            // 大屏幕，显示 navigationRail 布局
            mNavigationRailView.setVisibility(View.VISIBLE);
            viewTabLayout.setVisibility(View.GONE);
            //底部导航默认透明出血
            if (PanelWindowUtils.isNavigationBarShowing(getActivity())) {
                getActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
                //添加沉浸底部导航适配
                NavigationCommonUtils.scrollPageNoNeedPadding(requireActivity(), getActivity().getWindow().getDecorView());
            }
        } else {
            // The small-screen margin is the module dimension only when navigation adaptation is
            // needed, and 0 otherwise.
            bottomMargin = NavigationCommonUtils.isNeedAdapterNavigation() ? getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_moudle_m) : 0;
            // 小屏幕，显示默认的 tab 布局
            mNavigationRailView.setVisibility(View.GONE);
            viewTabLayout.setVisibility(View.VISIBLE);
            if (PanelWindowUtils.isNavigationBarShowing(getContext())) {
                getActivity().getWindow()
                        .setNavigationBarColor(com.garberex.appcompat.contextutil.COUIContextUtil.getAttrColor(getActivity(), R.attr.couiColorBar));
                NavigationCommonUtils.unScrollPage(getActivity(), com.garberex.appcompat.contextutil.COUIContextUtil.getAttrColor(getActivity(), R.attr.couiColorBar));
            }
        }

        // The parent container's layout params are cast to FrameLayout params; only the bottom
        // margin changes, and the other margins are kept.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewParentContainer.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
        viewParentContainer.setLayoutParams(params);
    }

    /**
     * Returns the observer's answer about whether the back press was consumed; before initData it
     * returns false.
     */
    public boolean handlerPressBack() {
        if (mVipTabObserver != null) {
            return mVipTabObserver.handlerPressBack();
        }
        return false;
    }

}
