/*
 * Builds and manages the main page's tab fragments inside the host fragment's child
 * FragmentManager. The constructor attaches the observer to the host's lifecycle and injects
 * mFactory, which getFragment and buildWebFragment use for activity-scoped view models.
 * setViewPagerFragment creates one fragment per TabVo and binds them to a ViewPager2 and
 * TabLayout, so list index matches tab position. changeTab records the current fragment, which
 * back handling and tab re-clicks use. preLoadNeighbourFragment adds web tabs ahead of time as
 * hidden fragments, and onDestroy hides everything and drops all references.
 */
package com.platform.usercenter.vip.ui.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.heytap.webpro.core.WebProFragment;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.shop.StoreWebFragment;
import com.platform.usercenter.store.home.StoreHomePageFragment;
import com.platform.usercenter.store.me.StoreMyFragment;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.observer.FloatGuideDialogObserver;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.utils.VipBundleUtil;
import com.platform.usercenter.vip.utils.VipConfigHelper;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面 Tab Fragment 逻辑管理
 */
public final class VipFragmentObserver extends MwsBaseObserver {
    private static final String TAG = "VipFragmentObserver";
    ViewModelProvider.Factory mFactory;
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment mCurrentFragment;
    /**
     * The host fragment; its child manager holds the tab fragments and its activity scopes the
     * view models.
     */
    private final Fragment mContext;
    VipMainPagerAdapter vipMainPagerAdapter = null;


    public VipFragmentObserver(Fragment pFragment) {
        mContext = pFragment;
        pFragment.getLifecycle().addObserver(this);
        VipInject.init(McBaseApp.getContext());
        VipInject.getInstance().androidInjector().inject(this);
    }

    /**
     * Queues a hide only when the fragment belongs to this manager, because hiding through another
     * manager throws. It returns false only when an exception was caught and logged, which tells
     * callers to drop the transaction.
     */
    private boolean verifyAndHideFragment(FragmentTransaction transaction,
                                          FragmentManager manager, Fragment fragment, String tag) {
        try {
            //获取Fragment所在的管理器，不是这个管理器移除fragment会抛出异常
            if (fragment.getParentFragmentManager() == manager) {
                transaction.hide(fragment);
            }
            return true;
        } catch (Exception e) {
            McLogUtil.e(tag, e);
            return false;
        }
    }

    /**
     * Only tabs whose page type is exactly "WEBVIEW" are preloaded, and only when config has not
     * turned preloading off and no fragment is already tagged with the tab id. The new fragment is
     * added to the pager container under the tab id tag and hidden in the same transaction, so it
     * is never shown. The commit is skipped if the manager has already been destroyed.
     */
    public void preLoadNeighbourFragment(TabVo pTabVo) {
        if (pTabVo == null) {
            return;
        }
        if (!"WEBVIEW".equals(pTabVo.pageType)) {
            return;
        }
        if ("CREDIT_WEBVIEW".equalsIgnoreCase(pTabVo.pageType)) {
            return;
        }
        if (VipConfigHelper.isCloseTabPreloading(pTabVo.pageType)) {
            McLogUtil.i(TAG, "close preloading tabType = " + pTabVo.pageType);
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment fromFragment = manager.findFragmentByTag(pTabVo.tabId);
        if (fromFragment != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment toFragment = getFragment(pTabVo);
        if (toFragment == null) {
            return;
        }
        if (!toFragment.isAdded()) {
            transaction.add(R.id.ucvip_portal_vip_main_viewpager, toFragment, pTabVo.tabId);
        }
        if (!verifyAndHideFragment(transaction, manager, toFragment, "VipFragmentManager internalPreLoad")) {
            return;
        }
        if (!manager.isDestroyed()) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Returns null only when there is no host fragment.
     */
    private FragmentManager getFragmentManager() {
        Fragment parent = mContext;
        if (parent == null) {
            return null;
        }
        return parent.getChildFragmentManager();
    }

    /**
     * Hides every added fragment in one transaction. If any hide fails, the method returns without
     * committing, so no fragment is hidden at all.
     */
    void hideAllFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.isDestroyed()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        List<Fragment> fragmentList = manager.getFragments();
        //隐藏所有Fragment
        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                continue;
            }
            if (!fragment.isAdded()) {
                continue;
            }
            //隐藏该Fragment
            if (!verifyAndHideFragment(ft, manager, fragment, "VipFragmentManager hideAllFragment")) {
                return;
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Returns the part after the first underscore of an "omscode"-prefixed tab id, such as "abc"
     * for "omscode_abc". An id with no underscore, such as "omscode", makes the index lookup throw
     * and returns the fixed fallback code. Empty or unprefixed ids return null.
     */
    private String getOmsCode(String tabId) {
        if (!TextUtils.isEmpty(tabId) && tabId.startsWith("omscode")) {
            try {
                return tabId.split("_")[1];
            } catch (Exception e) {
                return "027100";
            }
        } else {
            return null;
        }
    }

    /**
     * Picks the fragment by page type. When an oms code is present, HOME_PAGE and PROFILE tabs use
     * the store fragments, and the other versions are used otherwise. Unknown types get a plain
     * empty Fragment. The view-model lookups need the host fragment to be attached to an activity,
     * and every result is marked as a main-page fragment.
     */
    private Fragment getFragment(TabVo tabVo) {
        Fragment fragment;
        String omsCode = getOmsCode(tabVo.tabId);
        switch (tabVo.pageType) {
            case "HOME_PAGE":
                if (!TextUtils.isEmpty(omsCode)) {
                    StoreHomePageFragment pageFragment = StoreHomePageFragment.Companion.newInstance(omsCode, tabVo.tabName, tabVo.tabId);
                    VipHomeViewModel homeViewModel = ViewModelProviders.of(mContext.getActivity(), mFactory).get(VipHomeViewModel.class);
                    VipMainViewModel mainViewModel = ViewModelProviders.of(mContext.getActivity(), mFactory).get(VipMainViewModel.class);
                    pageFragment.setHomeDialogObserver(new FloatGuideDialogObserver(pageFragment, homeViewModel, mainViewModel));
                    fragment = pageFragment;
                } else {
                    fragment = VipHomeFragment.newInstance();
                }
                break;
            case "PROFILE":
                if (!TextUtils.isEmpty(omsCode)) {
                    omsCode = TextUtils.isEmpty(omsCode) ? "027101" : omsCode;
                    fragment = StoreMyFragment.Companion.newInstance(omsCode, tabVo.tabName, tabVo.tabId);
                } else {
                    fragment = VipMineFragment.newInstance();
                }
                break;
            case "WEBVIEW":
                fragment = buildWebFragment(tabVo, mContext.getActivity());
                break;
            case "STORE_WEBVIEW":
                fragment = StoreWebFragment.Companion.newInstance(tabVo.link);
                break;
            default:
                fragment = new Fragment();
                break;
        }
        VipBundleUtil.setFragmentArgument(fragment, "isMainPage", true);
        return fragment;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * Only a current StoreWebFragment can consume back; false tells the caller to handle it.
     */
    public boolean handlerPressBack() {
        Fragment page = getCurrentFragment();
        if (page instanceof StoreWebFragment) {
            return ((StoreWebFragment) page).onPressBack();
        }
        return false;
    }

    /**
     * Builds a web container fragment for the tab link, falling back to the application context
     * when there is no activity.
     */
    private Fragment buildWebFragment(TabVo pTabVo, Context pContext) {
        Context buildContext = pContext == null ? McBaseApp.getContext() : pContext;
        final Uri uri = Uri.parse(pTabVo.link);
        UcVipWebExtFragment fragment = (UcVipWebExtFragment) new WebProFragment.Builder()
                .setUri(uri)
                .disableDarkModel()
                .build(buildContext, UcVipWebExtFragment.class.getName());
        // Parsed with Uri.getBooleanQueryParameter, so a missing parameter gives false and "false"
        // or "0" count as false. When it is true, the page gets the same floating-guide observer,
        // toolbar set-up and login event bus that store home pages use.
        boolean showdialog = uri.getBooleanQueryParameter("showdialog", false);
        if (showdialog) {
            VipHomeViewModel home = ViewModelProviders.of(mContext.getActivity(), mFactory).get(VipHomeViewModel.class);
            VipMainViewModel main = ViewModelProviders.of(mContext.getActivity(), mFactory).get(VipMainViewModel.class);
            fragment.setHomeDialogObserver(new FloatGuideDialogObserver(fragment, home, main));
            StoreHomePageFragment.Companion.staticInitToolBar(null, null, null);
            StoreHomePageFragment.Companion.initLoginEventBus(pContext);
        }
        return fragment;
    }

    /**
     * Rebuilds the list in tab order so that a position in the ViewPager2, an index in fragments
     * and an index in tabVos all refer to the same tab; the mediator labels each tab from its
     * tabName.
     */
    void setViewPagerFragment(TabLayout pTabLayout, ViewPager2 pViewPager2, List<TabVo> tabVos) {
        fragments.clear();
        for (int i = 0; i < tabVos.size(); i++) {
            fragments.add(getFragment(tabVos.get(i)));
        }
        vipMainPagerAdapter = new VipMainPagerAdapter(mContext, fragments);
        pViewPager2.setAdapter(vipMainPagerAdapter);
        //tab状态切换监听
        TabLayoutMediator mediator = new TabLayoutMediator(pTabLayout, pViewPager2,
                (tab, position) -> tab.setText(tabVos.get(position).tabName));
        mediator.attach();
    }

    /**
     * Does nothing before setViewPagerFragment runs or after clearFragments.
     */
    void onTabSelect(int pTab) {
        if (vipMainPagerAdapter != null) {
            vipMainPagerAdapter.realShowFragment(pTab);
        }
    }

    void changeTab(int pPos) {
        try {
            if (fragments == null) {
                return;
            }
            // An index out of range is caught and logged, and the previous current fragment is
            // kept.
            mCurrentFragment = fragments.get(pPos);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    void clickByTab() {
        if (mCurrentFragment instanceof StoreHomePageFragment) {
            ((StoreHomePageFragment) mCurrentFragment).clickToTopByTab();
        }
    }

    /**
     * Hides first, before mCurrentFragment and the fragment list are cleared.
     */
    public void clearFragments() {
        hideAllFragment();
        mCurrentFragment = null;
        fragments.clear();
        vipMainPagerAdapter = null;
    }

    /**
     * Runs the base cleanup first, then hides and forgets the tab fragments so none are held after
     * the host is destroyed.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        clearFragments();
    }
}
