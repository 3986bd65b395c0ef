/*
 * Passes the VIP home screen's data requests through to an IVipHomeRepository. For each request it
 * builds a parameter object, and for some requests it adds a display mode taken from the system
 * dark/light status. Every loader returns the repository's LiveData of Resource unchanged. The
 * view model also holds the home item list and two LiveData signals for item updates, neither of
 * which is written in the shown code.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.vip.data.vo.FeatureTaskReportResult;
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.FeatureTaskReportParam;
import com.platform.usercenter.vip.net.params.FeatureTaskRewardParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.repository.IVipHomeRepository;

import java.util.ArrayList;
import java.util.List;

public class VipHomeViewModel extends ViewModel {
    public static final String DISPLAY_MODE_LIGHT = "LIGHT";
    public static final String DISPLAY_MODE_DARK = "DARK";
    private final IVipHomeRepository repository;
    /**
     * Fixed page size sent with every home-data page request.
     */
    public final static int PAGE_SIZE = 10;
    /**
     * Lives in the ViewModel, so the list outlives configuration changes of the screen that owns
     * it.
     */
    public final ArrayList<VipHomeDto.HomeDto> mHomeLists = new ArrayList<>();
    /**
     * Item数据修改
     */
    public MutableLiveData<Integer> mDataItemChangeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> mDataItemNotifyLiveData = new MutableLiveData<>();

    public VipHomeViewModel(IVipHomeRepository repository) {
        this.repository = repository;
    }

    public void preLoadHomeData() {
        String displayMode = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? DISPLAY_MODE_LIGHT : DISPLAY_MODE_DARK;
        new HomeServiceParam(1, PAGE_SIZE, displayMode);
    }

    public LiveData<Resource<HomeDataResult>> getHomeData(int page) {
        // A true dark/light status maps to "LIGHT" and false maps to "DARK".
        final String displayMode = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? DISPLAY_MODE_LIGHT : DISPLAY_MODE_DARK;
        // Pages are requested with the caller's page number and PAGE_SIZE; for example, page 2
        // asks for the second block of 10 items.
        final HomeServiceParam param = new HomeServiceParam(page, PAGE_SIZE, displayMode);
        return repository.getHomeData(param);
    }

    public LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData() {
        return repository.getDynamicFloatGuideData();
    }

    public LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(String province, String city, String region, String townships, String nextKey) {
        final String displayMode = getClickDisplayMode();
        // The constructor takes the location fields in reverse of this method's order (nextKey,
        // townships, region, city, province), so keep this order when editing.
        final OfflineStoreParam param = new OfflineStoreParam(displayMode, nextKey, townships, region, city, province);
        return repository.getOfflineStoreData(param);
    }

    public LiveData<Resource<List<Object>>> getMemberInfoData(String memberIds) {
        final String displayMode = getClickDisplayMode();
        // The member id string is forwarded as given, together with the current display mode.
        final MemberInfoParam memberInfoParam = new MemberInfoParam(memberIds, displayMode);
        return repository.getMemberInfoData(memberInfoParam);
    }

    public LiveData<Resource<List<VipHomeMulProductDto>>> getMulProductData(String cardCode, String cateName) {
        // No display mode is sent for multi-product data, unlike the offline-store and member-info
        // requests.
        return repository.getMulProductData(cardCode, cateName);
    }

    @NonNull
    private static String getClickDisplayMode() {
        // Same status-to-mode mapping as getHomeData, shared by the offline-store and member-info
        // requests.
        return McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? DISPLAY_MODE_LIGHT : DISPLAY_MODE_DARK;
    }

    public LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(String pageId) {
        FeatureTaskParam param = new FeatureTaskParam(pageId);
        return repository.getFeatureTaskData(param);
    }

    public LiveData<Resource<FeatureTaskRewardResult>> getFeatureTaskRewardStatus(String taskId, String advertCode, String rewardCode) {
        FeatureTaskRewardParam param = new FeatureTaskRewardParam(taskId, advertCode, rewardCode);
        return repository.getFeatureTaskRewardStatus(param);
    }

    public LiveData<Resource<FeatureTaskReportResult>> reportFeatureTaskStatus(String taskId, String taskCode, String targetCode, String reportMsgId) {
        FeatureTaskReportParam param = new FeatureTaskReportParam(taskId, taskCode, targetCode, reportMsgId);
        return repository.reportFeatureTaskStatus(param);
    }

    /**
     * Removal is handled entirely by the repository; mHomeLists is not changed here.
     */
    public void removeHomeDataByCardCode(String cardCode) {
        repository.removeHomeDataByCardCode(cardCode);
    }
}
