package com.heytap.store.homemodule.delegate;

import android.os.Bundle;
import android.view.ViewGroup;

import com.heytap.store.homemodule.listener.IHomeFloatingViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of one home sub page. It creates them over one {@link DelegateEnv}, hands each
 * page event (arguments, view created, configuration change, destroy) to all of them, and lets
 * them find each other.
 */
public class DelegateManagement {
    private final DelegateEnv env;
    private final List<IHomeSubFragmentDelegate> delegateList = new ArrayList<>();
    private RefreshAndBackgroundDelegate refreshAndBgDelegate;
    private ThemeDelegate themeDelegate;
    private LoginDelegate loginDelegate;
    private TwoLevelGuideDelegate twoLevelGuideDelegate;
    private RecycleDelegate recycleDelegate;
    private WebDelegate webDelegate;
    private HomeFloatingAdsController floatingAdManager;

    public DelegateManagement(DelegateEnv env) {
        this.env = env;
    }

    private <T extends IHomeSubFragmentDelegate> T register(T delegate) {
        delegate.setDelegateManagement(this);
        delegateList.add(delegate);
        return delegate;
    }

    /** The delegates every page has: refresh and background, theme, login and the two-level guide. */
    public void createDelegate() {
        refreshAndBgDelegate = register(new RefreshAndBackgroundDelegate(env));
        themeDelegate = register(new ThemeDelegate(env));
        loginDelegate = register(new LoginDelegate(env));
        twoLevelGuideDelegate = register(new TwoLevelGuideDelegate(env));
    }

    /** The list of a component page (tab type 1). */
    public void createRecycleDelegate() {
        recycleDelegate = register(new RecycleDelegate(env));
    }

    /** The H5 page of a web tab (tab type 2). */
    public void createWebDelegate() {
        webDelegate = register(new WebDelegate(env));
    }

    /** The floating and bottom ads shown in {@code container}; {@code listener} hears whether a floating ad came. */
    public void createFloatAdDelegate(ViewGroup container, IHomeFloatingViewListener listener) {
        if (floatingAdManager != null) {
            delegateList.remove(floatingAdManager);
            floatingAdManager.onDestroy();
        }
        HomeFloatingAdsController controller = register(new HomeFloatingAdsController(container, env));
        controller.setIHomeFloatingViewListener(listener);
        floatingAdManager = controller;
    }

    public void initArgs(Bundle args) {
        for (IHomeSubFragmentDelegate delegate : new ArrayList<>(delegateList)) {
            delegate.initArgs(args);
        }
    }

    public void onViewCreated() {
        for (IHomeSubFragmentDelegate delegate : new ArrayList<>(delegateList)) {
            delegate.onViewCreated();
        }
    }

    public void onDestroy() {
        for (IHomeSubFragmentDelegate delegate : new ArrayList<>(delegateList)) {
            delegate.onDestroy();
        }
    }

    public void onConfigurationChanged() {
        if (floatingAdManager != null) {
            floatingAdManager.onConfigurationChanged();
        }
    }

    /** Plays the bottom ad's image animation with {@code url}. */
    public void setFloatAdBottomImgAnim(String url) {
        if (floatingAdManager != null && url != null) {
            floatingAdManager.startImgAnimation(url);
        }
    }

    /** Loads the bottom ad's linked bubble page ahead. */
    public void proLoadBubbleLinkAgeUrl(String url) {
        if (floatingAdManager != null && url != null) {
            floatingAdManager.proLoadBubbleLinkAgeUrl(url);
        }
    }

    public DelegateEnv getEnv() {
        return env;
    }

    public List<IHomeSubFragmentDelegate> getDelegateList() {
        return delegateList;
    }

    public RefreshAndBackgroundDelegate getRefreshAndBgDelegate() {
        return refreshAndBgDelegate;
    }

    public ThemeDelegate getThemeDelegate() {
        return themeDelegate;
    }

    public LoginDelegate getLoginDelegate() {
        return loginDelegate;
    }

    public TwoLevelGuideDelegate getTwoLevelGuideDelegate() {
        return twoLevelGuideDelegate;
    }

    public RecycleDelegate getRecycleDelegate() {
        return recycleDelegate;
    }

    public WebDelegate getWebDelegate() {
        return webDelegate;
    }

    public HomeFloatingAdsController getFloatingAdManager() {
        return floatingAdManager;
    }

    public void setFloatingAdManager(HomeFloatingAdsController floatingAdManager) {
        this.floatingAdManager = floatingAdManager;
    }
}
