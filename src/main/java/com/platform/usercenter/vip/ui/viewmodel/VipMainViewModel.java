/*
 * Backs the member app's main screen. getTabVoList turns the repository's tab list into the bottom
 * tabs to show: it filters, caps and deduplicates them, falls back to a single PROFILE tab when
 * nothing usable arrives, and assigns a local icon for each page type. getChangePrivacy and
 * getPushNotification read the repository's privacy-change dialogs and notification prompt, then
 * check the dialogs against agreed versions and cache the prompt. Each observing method ties its
 * repository LiveData to the Fragment passed in, so results arrive only while that Fragment is
 * active. Every call starts a new observation. Quick-start, token and red-dot calls pass straight
 * through to the repository or RedDotManager.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.ui.home.manage.ChangePrivacyManage;
import com.platform.usercenter.vip.ui.home.manage.CustomNotificationHelper;
import com.platform.usercenter.vip.utils.PreRequestHelper;
import com.platform.usercenter.vip.utils.VipNetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VipMainViewModel extends ViewModel {
    private static final String TAG = "VipMainViewModel";

    private final IVipMainRepository repository;

    public MutableLiveData<Boolean> noUpgrade = new MutableLiveData<>();

    public MutableLiveData<Boolean> noChangePrivacy = new MutableLiveData<>();

    public MutableLiveData<Boolean> showPushNotification = new MutableLiveData<>();

    public MutableLiveData<Boolean> isExistHomeFragment = new MutableLiveData<>();

    /**
     * Scene of the prompt that asks the user to turn notifications on.
     */
    private static final String PUSH_NOTIFICATION_SCENE = "NOTIFICATION_PERMISSION";

    public VipMainViewModel(IVipMainRepository repository) {
        this.repository = repository;
    }

    public LiveData<Boolean> checkTokenValid() {
        return repository.checkTokenValid();
    }

    /**
     * Returns a fresh LiveData that mirrors each emission of repository.getTabList() after
     * filtering. Status, code and message are copied unchanged; only the list is replaced.
     */
    public LiveData<Resource<List<TabVo>>> getTabVoList(Fragment lifecycleOwner) {
        McLogUtil.i(TAG, "PageMonitor getTabVoList start");
        MutableLiveData<Resource<List<TabVo>>> data = new MutableLiveData<>();
        LiveData<Resource<List<TabVo>>> appConfigEntity = repository.getTabList();
        appConfigEntity.observe(lifecycleOwner, appConfigEntityResource -> {
            McLogUtil.i(TAG, "PageMonitor getTabVoList, status:  " + appConfigEntityResource.status + "   code:  " + appConfigEntityResource.code + "   message:  " + appConfigEntityResource.message);
            List<TabVo> tabEntityVos = appConfigEntityResource.data;
            // handleTabValid removes rejected entries in place, and this same list object is what
            // gets posted below.
            if (tabEntityVos != null) {
                VipMainViewModel.this.handleTabValid(tabEntityVos);
            }
            // Only a finished load, whether success or error, gets the fallback: if every tab was
            // rejected or none came back, the single default PROFILE tab is added so the bar is
            // not empty. While loading, a null or empty list is posted unchanged.
            if (Resource.isSuccessed(appConfigEntityResource.status) || Resource.isError(appConfigEntityResource.status)) {
                if (tabEntityVos == null) {
                    tabEntityVos = new ArrayList<>();
                }
                if (tabEntityVos.isEmpty()) {
                    tabEntityVos.add(getDefaultAppConfigEntity());
                }
            }

            // Every tab reaching here has a non-empty pageType, because handleTabValid drops tabs
            // without one and the default tab sets it. With a null list this returns at once.
            VipMainViewModel.this.handleDefaultTabIcon(tabEntityVos);
            data.setValue(new Resource<>(appConfigEntityResource.status, tabEntityVos, appConfigEntityResource.code, appConfigEntityResource.message));

            // A monitoring trace is uploaded for any emission whose code VipNetworkUtil does not
            // class as a network error, labelled with the tab-list path. An empty message is
            // replaced by a text that includes the code.
            if (VipNetworkUtil.isNotNetworkError(appConfigEntityResource.code)) {
                String errorMessage = appConfigEntityResource.message;
                TraceReporter.upload(VipTechnologyTrace.bizMonitorTab("api/client/v8.35/tab/list",
                        TextUtils.isEmpty(errorMessage) ? "get tab data unknow error, error code is " + appConfigEntityResource.code : errorMessage));
            }
        });

        return data;
    }

    /**
     * The privacy-change dialogs still to show, in the server's order: one of type 1 whose version
     * was agreed to, or another whose title and version were, is left out. Only the final result is
     * posted; an error posts an empty list.
     */
    public LiveData<Resource<List<PrivacyChangeDialogBean>>> getChangePrivacy(Fragment lifecycleOwner) {
        MutableLiveData<Resource<List<PrivacyChangeDialogBean>>> data = new MutableLiveData<>();
        repository.getChangePrivacy().observe(lifecycleOwner, resource -> {
            // Loading emissions are dropped, so only success and error results are posted.
            if (!Resource.isSuccessed(resource.status) && !Resource.isError(resource.status)) {
                return;
            }
            List<PrivacyChangeDialogBean> dialogs = new ArrayList<>();
            if (resource.data != null) {
                for (PrivacyChangeDialogBean dialog : resource.data) {
                    // Type 1 dialogs are looked up by version alone; any other type is looked up
                    // by title and version joined, so title "Terms" with version "3" is checked as
                    // "Terms3". A true result means the dialog was already agreed to.
                    boolean agreed = dialog.getType() == 1
                            ? ChangePrivacyManage.getIsShowDialogVersion(dialog.getVersion())
                            : ChangePrivacyManage.getIsShowCustomDialogVersion(dialog.getTitle() + dialog.getVersion());
                    if (!agreed) {
                        dialogs.add(dialog);
                    }
                }
            }
            data.setValue(new Resource<>(resource.status, dialogs, resource.code, resource.message));
        });
        return data;
    }

    /**
     * Fetches the notification prompt for its next showing and caches it; a success without one
     * clears the cache, an error keeps it.
     */
    public void getPushNotification(Fragment lifecycleOwner) {
        // With no owner there is nothing to observe with, so no request is made and the cache is
        // left as it was.
        if (lifecycleOwner == null) {
            return;
        }
        repository.getPushNotification(Collections.singletonList(PUSH_NOTIFICATION_SCENE)).observe(lifecycleOwner, resource -> {
            if (Resource.isSuccessed(resource.status)) {
                // Only the first prompt in the response is cached; null or empty data stores null.
                UcVipHomeEaCustomMessageVo message = resource.data == null || resource.data.isEmpty() ? null : resource.data.get(0);
                CustomNotificationHelper.INSTANCE.setPushNotificationDataCache(McBaseApp.getContext(), message);
            }
        });
    }

    public boolean isQuickStart() {
        return repository.isQuickStart();
    }

    public void saveQuickStart(String currentTab) {
        repository.saveQuickStart(currentTab);
    }

    /**
     * 更新所有红点的信息
     */
    public void updateRedDot() {
        // The remote red-dot refresh runs on the network IO executor, so this call returns without
        // waiting for it.
        AppExecutors.getInstance().networkIO().execute(() -> {
            RedDotManager.getInstance().updateRemoteData();
        });
    }


    /**
     * Maps pageType to drawableId. A WEBVIEW tab whose tabId is REWARDS gets its own icon instead
     * of the service one, and unknown page types keep whatever drawableId they already had.
     */
    private void handleDefaultTabIcon(List<TabVo> appConfigEntityResourceData) {
        if (appConfigEntityResourceData == null) {
            return;
        }
        for (TabVo tabEntityVo : appConfigEntityResourceData) {
            switch (tabEntityVo.pageType) {
                case "HOME_PAGE":
                    tabEntityVo.drawableId = R.drawable.ucvip_portal_vip_home_animated_selector_bg;
                    break;
                case "PROFILE":
                    tabEntityVo.drawableId = R.drawable.ucvip_portal_vip_my_animated_selector_bg;
                    break;
                case "CREDIT_WEBVIEW":
                    tabEntityVo.drawableId = R.drawable.ucvip_portal_credit_gift_animated_selector_bg;
                    break;
                case "STORE_WEBVIEW":
                    tabEntityVo.drawableId = R.drawable.ucvip_portal_shop_cart_animated_selector_bg;
                    break;
                case "WEBVIEW":
                    tabEntityVo.drawableId = R.drawable.ucvip_portal_service_animated_selector_bg;
                    if ("REWARDS".equals(tabEntityVo.tabId)) {
                        tabEntityVo.drawableId = R.drawable.ucvip_portal_heytap_vip_animated_selector_bg;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Walks the list once and removes three kinds of tab: those failing isNeedShowTab, those
     * repeating a tabId already kept, and any tab reached after five distinct tabs have been kept.
     * Each kept tab's link is queued for a delayed pre-request. Rejected tabs never enter the set,
     * so they don't count toward the cap. With seven valid tabs of distinct ids, the sixth and
     * seventh are removed; with ids A, B, A, the second A is removed.
     */
    private void handleTabValid(List<TabVo> appConfigEntityResourceData) {
        Iterator<TabVo> iterator = appConfigEntityResourceData.iterator();
        Set<String> tabIdSet = new HashSet<>();
        while (iterator.hasNext()) {
            TabVo tabEntityVo = iterator.next();
            if (tabIdSet.size() >= 5) {
                McLogUtil.e(TAG, "size is too big, remove");
                iterator.remove();
                continue;
            }

            boolean needShowTab = isNeedShowTab(tabEntityVo);
            if (!needShowTab) {
                iterator.remove();
                continue;
            }

            if (tabIdSet.contains(tabEntityVo.tabId)) {
                McLogUtil.e(TAG, "tabId is duplicate, remove");
                iterator.remove();
            } else {
                tabIdSet.add(tabEntityVo.tabId);
                PreRequestHelper.delayPreRequest(tabEntityVo.link);
            }
        }
    }

    /**
     * Accepts the same five page types that handleDefaultTabIcon maps to icons.
     */
    private boolean checkTabTypeValid(TabVo appConfigEntityVo) {
        return "WEBVIEW".equals(appConfigEntityVo.pageType) ||
                "CREDIT_WEBVIEW".equals(appConfigEntityVo.pageType) ||
                "HOME_PAGE".equals(appConfigEntityVo.pageType) ||
                "PROFILE".equals(appConfigEntityVo.pageType) ||
                "STORE_WEBVIEW".equals(appConfigEntityVo.pageType);
    }

    /**
     * A tab is usable only if tabId, tabName, pageType and imgUnSelected are all non-empty and
     * pageType is one of the five known types. WEBVIEW and CREDIT_WEBVIEW tabs also need a link
     * that URLUtil.isNetworkUrl accepts, meaning an http or https URL.
     */
    private boolean isValidTab(TabVo appConfigEntityVo) {
        if (appConfigEntityVo == null) {
            return false;
        }
        if (StringUtil.isEmpty(appConfigEntityVo.tabId) ||
                StringUtil.isEmpty(appConfigEntityVo.tabName) ||
                StringUtil.isEmpty(appConfigEntityVo.pageType) ||
                StringUtil.isEmpty(appConfigEntityVo.imgUnSelected)) {
            McLogUtil.e(TAG, "isValidTab " + JsonUtil.toJson(appConfigEntityVo));
            return false;
        }

        if (!checkTabTypeValid(appConfigEntityVo)) {
            McLogUtil.e(TAG, "isValidTab ");
            return false;
        }

        if ("WEBVIEW".equals(appConfigEntityVo.pageType) ||
                "CREDIT_WEBVIEW".equals(appConfigEntityVo.pageType)) {
            boolean linkOk = !StringUtil.isEmpty(appConfigEntityVo.link) && URLUtil.isNetworkUrl(appConfigEntityVo.link);
            if (!linkOk) {
                McLogUtil.e(TAG, "isValidTab linkError " + JsonUtil.toJson(appConfigEntityVo));
                return false;
            }
        }
        return true;
    }

    /**
     * A tab is hidden only when the boolean stored under its tabId is false. A missing key reads
     * as true, so tabs are shown by default.
     */
    private boolean isHideTab(TabVo appConfigEntityVo) {
        if ("omscode_027200".equalsIgnoreCase(appConfigEntityVo.tabId)) {
            // 该 tab 始终显示
            return false;
        }
        boolean spShow = McSpHelper.getStore(McBaseApp.getContext()).getBoolean(appConfigEntityVo.tabId, true);
        return !spShow;
    }

    /**
     * Validity is checked first, so isHideTab only sees non-null tabs with a non-empty tabId.
     */
    private boolean isNeedShowTab(TabVo appConfigEntityVo) {
        return isValidTab(appConfigEntityVo) && !isHideTab(appConfigEntityVo);
    }

    /**
     * Fallback for a finished load that yields no showable tab. It is added after handleTabValid
     * has run, so it is not filtered out.
     */
    private TabVo getDefaultAppConfigEntity() {
        TabVo appConfigEntityVo = new TabVo();
        appConfigEntityVo.tabName = McBaseApp.getContext().getString(R.string.ucvip_portal_main_tab_mine);
        appConfigEntityVo.drawableId = R.drawable.ucvip_portal_vn_mall_animated_selector_bg;
        appConfigEntityVo.pageType = "PROFILE";
        appConfigEntityVo.tabId = "PROFILE";
        return appConfigEntityVo;
    }
}
