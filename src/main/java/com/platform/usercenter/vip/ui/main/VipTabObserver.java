/*
 * Keeps a fragment's tab bar, pad navigation rail and view pager in step with the tab list served
 * by the main view model. Tab data arrives through LiveData observed in getTabVoList, and the
 * loading, success or error status decides whether every tab is rebuilt, only the icons are
 * refreshed, or the shown tabs are kept. A rebuild hands the list to the pager and rail helpers,
 * recreates one custom tab view per entry and selects either a remembered tab id or the first tab.
 * From then on, tab selection drives the pager position, the page animation, the statistics and
 * the rail highlight. The selected index is written to saved state and, on destroy, to the
 * quick-start store.
 */
package com.platform.usercenter.vip.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.garberex.appcompat.grid.COUIResponsiveUtils;
import com.garberex.appcompat.navigationrail.COUINavigationRailView;
import com.google.android.material.tabs.TabLayout;
import com.oplus.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mws.util.UwsTranslucentBarUtil;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipMainPageTrace;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.enums.TabType;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.ui.NetworkStateMonitor;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.ui.widget.VipTabView;
import com.platform.usercenter.vip.utils.DeviceIdUtil;
import com.platform.usercenter.vip.utils.PreRequestHelper;
import com.platform.usercenter.vip.utils.UcTabReportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VipTabObserver extends MwsBaseObserver {

    /**
     * Filled from outside by VipTabObserver_MembersInjector through injectMFactory.
     */
    ViewModelProvider.Factory mFactory;
    private final Context mContext;
    private final Fragment mFragment;
    private final VipMainViewModel mMainViewModel;
    private ViewPager2 mViewPager;
    private final TabLayout mTabLayout;
    private final PadNavRailHelper mPadNavRailHelper;
    private NetworkStateMonitor mNetworkStateMonitor;
    private static final String TAG = "VipTabObserver";
    private final Bundle mIntentBundle;
    /**
     * Tab id restored from saved instance state under LAST_TAB_ID; handleParam falls back to it
     * when the intent gives no matching tab.
     */
    private String mTabIdFromSaveState;
    public static final String LAST_TAB_ID = "LAST_TAB_ID";
    private final VipFragmentObserver mVipFragmentObserver;
    private List<TabVo> mTabVoList;
    /**
     * Tab id to select on the next rebuild. handleParam sets it from the intent, saved state or
     * quick start, and setTabVoList sets it to the current selection before a list swap, so that
     * selection survives.
     */
    private String mDefaultSelectedTabId;
    /**
     * Position of the selected tab; it indexes mTabVoList in setTabVoList, onSaveInstanceState and
     * onDestroy.
     */
    private int mSelectedIndex = 0;
    /**
     * While true, the next showFragmentByTab plays no page animation; initTabByData sets it before
     * each selection it makes itself.
     */
    private boolean isFirstTabNoAnima = true;
    /**
     * Keeps click statistics from counting the first selection, which initTabByData makes, not the
     * user.
     */
    private boolean isFirstShow = true;
    /**
     * Keeps repeated rebuilds from stacking more than one selection listener on the TabLayout.
     */
    private boolean mTabListenerAdded = false;

    /**
     * Registers itself on the fragment lifecycle so onDestroy runs, then subscribes to tab data at
     * once; mContext comes from the fragment, so the fragment must already be attached.
     */
    public VipTabObserver(Fragment fragment, TabLayout tabLayout, COUINavigationRailView navRailView,
            ViewPager2 viewPager, Bundle savedInstanceState, Bundle intentBundle,
            VipMainViewModel vipMainViewModel) {
        mContext = fragment.getContext();
        mFragment = fragment;
        mMainViewModel = vipMainViewModel;
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mPadNavRailHelper = new PadNavRailHelper(fragment, mContext, navRailView, mTabLayout);
        mIntentBundle = intentBundle;
        if (savedInstanceState != null) {
            // Stays null when the saved bundle has no LAST_TAB_ID.
            mTabIdFromSaveState = savedInstanceState.getString(LAST_TAB_ID);
        }
        mVipFragmentObserver = new VipFragmentObserver(fragment);
        fragment.getLifecycle().addObserver(this);
        init();
    }

    private void init() {
        initEvent();
        getTabVoList();
        // The TabLayout's first child is its tab strip; the casts assume it is a LinearLayout with
        // FrameLayout parameters.
        LinearLayout vgTabContainer = (LinearLayout) mTabLayout.getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vgTabContainer.getLayoutParams();
        int lr = mTabLayout.getResources().getDimensionPixelSize(R.dimen.ucvip_portal_tab_margin_left_right);
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                McBaseApp.getContext().getResources().getDimensionPixelSize(R.dimen.ucvip_portal_tab_height));
        // Keeps the strip's existing top and bottom margins, replaces left and right with the
        // dimen value, and fixes the height.
        newParams.setMargins(lr, layoutParams.topMargin, lr, layoutParams.bottomMargin);
        vgTabContainer.setLayoutParams(newParams);
    }

    @SuppressLint("RestrictedApi")
    private void initEvent() {
        // The network listener is set up only when the device is offline at creation time.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            mNetworkStateMonitor = new NetworkStateMonitor(mFragment);
            mNetworkStateMonitor.registerNetwork();
            // Uses the view lifecycle owner, which the fragment library only provides once the
            // fragment's view exists.
            LiveEventBus.get("eventNetworkState").observe(mFragment.getViewLifecycleOwner(),
                    o -> {
                        boolean isConn = (Boolean) o;
                        if (isConn) {
                            if (mTabVoList != null) {
                                // After a reconnect the tabs are fetched again only when the
                                // current list holds exactly one entry.
                                if (mTabVoList.size() == 1) {
                                    getTabVoList();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 从model获取Tab数据
     */
    public void getTabVoList() {
        // Each call adds a new observer, with the fragment as lifecycle owner, to the LiveData
        // that the view model returns.
        mMainViewModel.getTabVoList(mFragment).observe(mFragment, resource -> {
            // Loading data fills the tabs only the first time, when nothing is shown yet; an empty
            // payload is ignored. handleParam runs only here and only after the list is set,
            // because filterTabId checks ids against mTabVoList.
            if (Resource.isLoading(resource.status)) {
                if (mTabVoList == null) {
                    if (resource.data == null || resource.data.isEmpty()) {
                        return;
                    }
                    setTabVoList(resource.data);
                    handleParam();
                    initTabByData();
                }
            } else if (Resource.isSuccessed(resource.status)) {
                // A change in count, names or ids causes a full rebuild. Otherwise the icons alone
                // are refreshed, but only when the count matches and the first tab is not showing
                // a cloud picture.
                if (compareList(resource.data)) {
                    setTabVoList(resource.data);
                    initTabByData();
                } else if (resource.data != null && compareTabStyle(resource.data)) {
                    // Assigned directly rather than through setTabVoList, since the tab set is
                    // unchanged and the selection stays where it is.
                    mTabVoList = resource.data;
                    changeAllTabStyle();
                    mPadNavRailHelper.initTabByData(mTabVoList);
                }
            } else if (Resource.isError(resource.status)) {
                // Error data is only a fallback: it is used when it is non-empty and no tabs are
                // shown yet.
                if (resource.data == null || resource.data.isEmpty()) {
                    return;
                }
                if (mTabVoList != null && !mTabVoList.isEmpty()) {
                    return;
                }
                setTabVoList(resource.data);
                initTabByData();
            }
        });
    }

    /**
     * Before a list of more than one tab is replaced, records the selected tab's id so
     * initTabByData can reselect it. Example: old list [A,B,C] with mSelectedIndex 2 makes
     * mDefaultSelectedTabId C's id; a null new list leaves it alone.
     */
    private void setTabVoList(List<TabVo> tabVoList) {
        if (mTabVoList != null && mTabVoList.size() > 1 && tabVoList != null) {
            mDefaultSelectedTabId = mTabVoList.get(mSelectedIndex).tabId;
        }
        mTabVoList = tabVoList;
    }

    private void changeAllTabStyle() {
        // Relies on the tab count matching mTabVoList's size, which compareTabStyle checked before
        // this is called.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            setTabIcon((VipTabView) tab.getCustomView(), mTabVoList.get(i));
        }
    }

    /**
     * True only when the sizes match and tab 0 has a custom view that is not showing a cloud
     * picture; the other tabs are not inspected.
     */
    private boolean compareTabStyle(List<TabVo> tabVoList) {
        if (tabVoList.size() != mTabLayout.getTabCount()) {
            return false;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab == null) {
            return false;
        }
        VipTabView scarletTab = (VipTabView) tab.getCustomView();
        if (scarletTab == null) {
            return false;
        }
        return !scarletTab.isCloudPic();
    }

    /**
     * True when the new list needs a full rebuild: it is non-empty, and either nothing is shown,
     * the size differs, or some position differs by name or id. Example: old [A,B] and new [A,C]
     * returns true at index 1, while the same names and ids with new icons return false.
     */
    private boolean compareList(List<TabVo> tabVoList) {
        if (tabVoList == null || tabVoList.isEmpty()) {
            return false;
        }
        if (mTabVoList == null || mTabVoList.isEmpty()) {
            return true;
        }
        if (mTabVoList.size() != tabVoList.size()) {
            return true;
        }
        for (int i = 0; i < mTabVoList.size(); i++) {
            // Calls equals on the current list's tabName and tabId, so those must be non-null.
            if (!mTabVoList.get(i).tabName.equals(tabVoList.get(i).tabName)
                    || !mTabVoList.get(i).tabId.equals(tabVoList.get(i).tabId)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    private void initTabByData() {

        // Pager fragments and rail items are set up from the list before the tab views are
        // recreated and selected below.
        mVipFragmentObserver.setViewPagerFragment(mTabLayout, mViewPager, mTabVoList);
        mPadNavRailHelper.initTabByData(mTabVoList);

        McLogUtil.d(TAG, "PageMonitor initTabByData start");
        boolean isSelectDefaultTab = false;
        if (mTabLayout.getTabCount() != 0) {
            mTabLayout.removeAllTabs();
        }
        McLogUtil.d(TAG, "initTabByData start 1");
        // Registered before the tabs are added, so the selectTab calls below already go through
        // onTabSelected.
        if (!mTabListenerAdded) {
            mTabListenerAdded = true;
            addTabListener();
        }
        int index = 0;
        for (TabVo tabVo : mTabVoList) {
            TabLayout.Tab newTab = mTabLayout.newTab();
            VipTabView tabView = new VipTabView(mContext);
            // Gives each tab view the fragment as its view-tree lifecycle owner, so
            // lifecycle-aware code inside the view can find one.
            ViewTreeLifecycleOwner.set(tabView, mFragment);
            newTab.setCustomView(tabView);
            tabView.setData(tabVo);
            setTabIcon(tabView, tabVo);
            // Added without selecting, so TabLayout does not select the first tab by itself; the
            // selection is made explicitly below.
            mTabLayout.addTab(newTab, false);
            newTab.setText(tabVo.tabName);
            // A tab matching the remembered id is selected with its animation suppressed and
            // reported with type 2.
            if (mDefaultSelectedTabId != null && mDefaultSelectedTabId.equals(tabVo.getTabId())) {
                isSelectDefaultTab = true;
                isFirstTabNoAnima = true;
                mTabLayout.selectTab(newTab);
                mPadNavRailHelper.setSelect(index);
                UcTabReportUtil.INSTANCE.createTabSensor(tabVo.tabName, 2);
            }
            index++;
        }
        McLogUtil.d(TAG, "PageMonitor initTabByData end");
        // With no match, the first tab is selected and reported with type 0.
        if (!isSelectDefaultTab) {
            isFirstTabNoAnima = true;
            TabLayout.Tab firstTab = mTabLayout.getTabAt(0);
            if (!mTabVoList.isEmpty()) {
                TabEntity tab = mTabVoList.get(0);
                UcTabReportUtil.INSTANCE.createTabSensor(tab.tabName, 0);
            }
            mTabLayout.selectTab(firstTab);
            mPadNavRailHelper.setSelect(0);
        }

        // Gives each child of the tab strip 1px horizontal padding; the cast assumes every tab
        // view is a LinearLayout.
        LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) tabLayout.getChildAt(i);
            int padding = 1;
            child.setPadding(padding, 0, padding, 0);
        }
    }

    private void addTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                McLogUtil.d(TAG, "onTabSelected start" + tab.getText());
                int lastSelected = mSelectedIndex;
                mSelectedIndex = tab.getPosition();
                // Moving to any tab other than 0 ends the web page preload.
                if (mSelectedIndex != 0) {
                    WebPreloadManager.INSTANCE.endPreloadPage();
                }
                VipTabView vipTab = (VipTabView) tab.getCustomView();
                if (vipTab != null) {
                    vipTab.setSelected(true);
                }
                McLogUtil.d(TAG, "onTabSelected showFragmentByTab start" + tab.getText());
                showFragmentByTab(tab.getPosition(), lastSelected);
                McLogUtil.d(TAG, "onTabSelected end" + tab.getText());
                performClickStatistic(mSelectedIndex, vipTab);
                // No smooth scroll here; the visible transition is the animation started in
                // showFragmentByTab.
                mViewPager.setCurrentItem(mSelectedIndex, false);
                mVipFragmentObserver.onTabSelect(mSelectedIndex);
                mPadNavRailHelper.setSelect(mSelectedIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                VipTabView vipTab = (VipTabView) tab.getCustomView();
                if (vipTab != null) {
                    vipTab.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting the current tab again is passed to clickByTab rather than changing
                // pages.
                clickByTab(tab.getPosition());
            }
        });
    }

    /**
     * Forwards a reselect to the fragment observer.
     */
    public void clickByTab(int position) {
        mVipFragmentObserver.clickByTab();
    }

    /**
     * Switches the fragment observer to the tab and pre-requests its link, then plays a slide
     * animation on the pager view unless it is suppressed. Returns early on a null or empty list.
     */
    public void showFragmentByTab(int position, int lastSelected) {
        if (mTabVoList == null || mTabVoList.isEmpty()) {
            return;
        }
        TabEntity tab = mTabVoList.get(position);
        mVipFragmentObserver.changeTab(position);
        PreRequestHelper.preRequest(tab.link);
        // Selecting tab 0 while the previous index is also 0, as on first setup, plays no
        // animation and clears the suppress flag.
        if (position == 0 && lastSelected == 0) {
            isFirstTabNoAnima = false;
            return;
        }
        if (isFirstTabNoAnima) {
            isFirstTabNoAnima = false;
            return;
        }
        // Large screens slide vertically by direction. Otherwise the slide is horizontal and
        // mirrored for RTL. Example: moving from 3 to 1 gives left_to_right in LTR and
        // right_to_left in RTL.
        int anim = -1;
        if (COUIResponsiveUtils.isLargeScreenDp(mContext.getResources().getConfiguration().screenWidthDp,
                mContext.getResources().getConfiguration().screenHeightDp)) {
            if (position < lastSelected) {
                anim = R.anim.ucvip_portal_tab_bottom_to_top;
            } else {
                anim = R.anim.ucvip_portal_tab_top_to_bottom;
            }
        } else {
            if ((DeviceIdUtil.isRtl() && position > lastSelected) || (!DeviceIdUtil.isRtl() && position < lastSelected )) {
                anim = R.anim.ucvip_portal_tab_left_to_right;
            } else {
                anim = R.anim.ucvip_portal_tab_right_to_left;
            }
        }
        // Animates the pager view found in the fragment's view; requireView throws if the view no
        // longer exists.
        mFragment.requireView().findViewById(R.id.ucvip_portal_vip_main_viewpager)
                .startAnimation(
                        AnimationUtils.loadAnimation(mFragment.getActivity(), anim));

        UwsTranslucentBarUtil.setStatusBarTextColor(mFragment.getActivity().getWindow(), true);
    }

    /**
     * The first call only clears isFirstShow, so the selection made during setup is never
     * reported.
     */
    private void performClickStatistic(int position, VipTabView vipTabView) {
        if (isFirstShow) {
            isFirstShow = false;
            return;
        }
        performClickStatisticInner(position, vipTabView);
    }

    /**
     * Reports a tab click, including whether the tab's red dot was showing.
     */
    private void performClickStatisticInner(int position, VipTabView vipTabView) {
        // User clicks are reported with type 1.
        TabVo tabVo = mTabVoList.get(position);
        UcTabReportUtil.INSTANCE.createTabSensor(tabVo.tabName, 1);
        boolean badgeVisibility =
                vipTabView != null && vipTabView.redDotView != null && vipTabView.redDotView.getVisibility() == View.VISIBLE;
        // The red dot counts as shown only when its view is visible and the tab has a non-empty
        // id.
        boolean isShowRedDot = badgeVisibility && !StringUtil.isEmpty(tabVo.tabId);
        AutoTrace.Companion.get().upload(
                VipMainPageTrace.tabClick(tabVo.tabId, isShowRedDot ? "1" : "0"));

        // A second event is sent with fixed values, the preload group id as type and the position
        // as url_current_path.
        Map<String, String> teMap = new HashMap<>();
        teMap.put("log_tag", "106");
        teMap.put("event_id", "10607100002");
        teMap.put("type", WebPreloadManager.INSTANCE.getGroupId());
        teMap.put("business", "tab_web_load");
        teMap.put("url_path", "null");
        teMap.put("url_current_path", String.valueOf(position));
        teMap.put("time_ms", "-2");
        AutoTrace.Companion.get().upload(teMap);
    }

    /**
     * With no unselected image path, shows the bundled drawableId at once, where 0 means none. The
     * bitmaps are then always loaded on the disk IO executor, and any failure clears them on the
     * main thread.
     */
    @SuppressLint("RestrictedApi")
    @WorkerThread
    private void setTabIcon(VipTabView vipTabView, TabVo tabBean) {
        if (vipTabView == null) {
            return;
        }
        if (StringUtil.isEmpty(tabBean.getImgUnSelectedFilePath())) {
            if (tabBean.drawableId != 0) {
                vipTabView.ivTab.setImageResource(tabBean.drawableId);
            }
        }
        // Glide's submit().get() blocks, so the load is kept off the calling thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                setTabIconInner(tabBean, vipTabView);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                AppExecutors.getInstance().mainThread().execute(() -> {
                    vipTabView.setBitmap(null, null);
                });
            }
        });
    }

    /**
     * Loads both bitmaps synchronously: the plain paths when getDarkLightStatus returns true, the
     * night paths otherwise. A failed load throws to setTabIcon's catch.
     */
    private void setTabIconInner(TabVo tabBean, VipTabView vipTabView)
            throws ExecutionException, InterruptedException {
        Bitmap unselectedCopy;
        Bitmap selectedCopy;

        if (McDisplayUtil.getDarkLightStatus(McBaseApp.getContext())) {
            unselectedCopy = Glide.with(mContext).asBitmap().load(tabBean.getImgUnSelectedFilePath()).submit().get();
            selectedCopy = Glide.with(mContext).asBitmap().load(tabBean.getImgSelectedFilePath()).submit().get();
        } else {
            unselectedCopy =
                    Glide.with(mContext).asBitmap().load(tabBean.getImgUnSelectedNightFilePath()).submit().get();
            selectedCopy =
                    Glide.with(mContext).asBitmap().load(tabBean.getImgSelectedNightFilePath()).submit().get();
        }
        // setBitmap is posted to the main thread because view changes must happen there.
        AppExecutors.getInstance().mainThread().execute(() -> {
            vipTabView.setBitmap(unselectedCopy, selectedCopy);
        });
    }

    /**
     * Uses the unselected bitmap only when the view is not focused, selected, pressed or
     * activated, and the selected bitmap for focused, selected or pressed without activated. Order
     * matters, since a state list uses the first entry whose states match.
     */
    private AnimatedStateListDrawableCompat getDrawableCompat(Bitmap unselectedBitmap, Bitmap selectedBitmap) {
        AnimatedStateListDrawableCompat drawableCompat = new AnimatedStateListDrawableCompat();
        addDrawableState(drawableCompat, new int[] {-android.R.attr.state_focused, -android.R.attr.state_selected,
                -android.R.attr.state_pressed, -android.R.attr.state_activated}, unselectedBitmap);

        addDrawableState(drawableCompat,
                new int[] {-android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed,
                        -android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(drawableCompat,
                new int[] {android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed,
                        -android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(drawableCompat,
                new int[] {android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed,
                        -android.R.attr.state_activated}, selectedBitmap);

        addDrawableState(drawableCompat,
                new int[] {android.R.attr.state_selected, android.R.attr.state_pressed, -android.R.attr.state_activated},
                selectedBitmap);

        addDrawableState(drawableCompat, new int[] {android.R.attr.state_pressed, -android.R.attr.state_activated},
                selectedBitmap);

        addDrawableState(drawableCompat, new int[] {android.R.attr.state_selected, -android.R.attr.state_activated},
                selectedBitmap);

        return drawableCompat;
    }

    @SuppressLint("RestrictedApi")
    private void addDrawableState(AnimatedStateListDrawableCompat drawableCompat, int[] states, Bitmap bitmap) {
        // Built with the context resources so the bitmap is scaled for the screen density.
        Resources res = mContext.getResources();
        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        drawableCompat.addState(states, drawable);
    }

    /**
     * Resets the selection to the first tab; onDestroy calls it after the current id has been
     * saved.
     */
    public void clearTabSelected() {
        mSelectedIndex = 0;
    }

    /**
     * Resolves the tab to select, in priority order: the intent's KEY_TAB_ID, then the saved-state
     * id, then the stored last-selected id when quick start is on. Each is filtered against the
     * current list, so an unknown id ends up empty. Exceptions are logged and swallowed, keeping
     * whatever id was set so far.
     */
    public void handleParam() {
        try {
            if (mIntentBundle != null && mIntentBundle.containsKey("KEY_TAB_ID")) {
                mDefaultSelectedTabId = filterTabId(mIntentBundle.getString("KEY_TAB_ID"));
            }
            if (StringUtil.isEmpty(mDefaultSelectedTabId)) {
                mDefaultSelectedTabId = filterTabId(mTabIdFromSaveState);
            }
            if (StringUtil.isEmpty(mDefaultSelectedTabId) && mMainViewModel.isQuickStart()) {
                String id = McSpHelper.getStore(McBaseApp.getContext())
                        .getString("KEY_LAST_SELECTED_TAB_ID", "");
                if (!TextUtils.isEmpty(id)) {
                    mDefaultSelectedTabId = filterTabId(id);
                }
            }
            McLogUtil.d(TAG, "handleParam " + mDefaultSelectedTabId);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 过滤外部传入的参数tabId
     */
    private String filterTabId(String tabId) {
        // Returns the id unchanged on a direct match. Otherwise, for a native type, returns the id
        // of the first tab whose pageType equals it. Example: an input equal to some tab's
        // pageType yields that tab's tabId. Returns an empty string when there is no list, the
        // input is empty, or nothing matches.
        String filterTabId = "";
        if (mTabVoList == null || mTabVoList.isEmpty() || StringUtil.isEmpty(tabId)) {
            return filterTabId;
        }
        for (TabVo item : mTabVoList) {
            if (tabId.equals(item.getTabId())) {
                filterTabId = tabId;
                return filterTabId;
            }
        }
        if (TabType.isNativeType(tabId)) {
            for (TabVo item : mTabVoList) {
                if (tabId.equals(item.pageType)) {
                    filterTabId = item.getTabId();
                    return filterTabId;
                }
            }
        }
        return filterTabId;
    }

    public boolean handlerPressBack() {

        // Returns the fragment observer's result, or false when there is none.
        return mVipFragmentObserver != null && mVipFragmentObserver.handlerPressBack();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // The selected tab's id is kept for quick start only when the index is within the list.
        if (mTabVoList != null && mTabVoList.size() > mSelectedIndex) {
            mMainViewModel.saveQuickStart(mTabVoList.get(mSelectedIndex).tabId);
        }
        clearTabSelected();
        if (mViewPager != null) {
            // The adapter is detached from the pager after the index is reset.
            mViewPager.setAdapter(null);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Nothing is written before any tab list has arrived; the constructor reads this id back
        // on recreation.
        if (mTabVoList == null) {
            return;
        }
        String tabId = mTabVoList.get(mSelectedIndex).tabId;
        bundle.putString(LAST_TAB_ID, tabId);
    }
}
