/*
 * Declares the Retrofit POST endpoints the member client calls for its tab bar, privacy-change and
 * notification-guide dialogs, floating notices, posters, home-page cards, home and profile service
 * lists, push-switch settings, update reports, desktop icons and member level. Every method takes
 * a single parameter object and sends it as the request body. Every method returns the reply as
 * LiveData wrapping ApiResponse and CoreResponse around the payload type, so callers observe a
 * result instead of blocking on the call. The interface keeps no state, and Retrofit generates its
 * implementation. Request classes such as BaseParam are shared by several endpoints.
 */
package com.platform.usercenter.vip.repository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.data.response.IconConfigResponse;
import com.platform.usercenter.vip.data.response.MemberLevelResponse;
import com.platform.usercenter.vip.data.vo.FeatureTaskReportResult;
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.net.params.CheckTokenValidParam;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.FeatureTaskReportParam;
import com.platform.usercenter.vip.net.params.FeatureTaskRewardParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.MulProductInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.net.params.PushNotificationParam;
import com.platform.usercenter.vip.net.params.PushSwitchParam;
import com.platform.usercenter.vip.net.params.UpdateRequestData;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Four methods share the path api/client/homePage/getPageCard: feature tasks, member card,
 * multi-product card and offline store. They differ only in their parameter class and in the
 * element type of the returned list, so the request body, not the URL, decides which card the
 * server returns. Because the methods return LiveData rather than Retrofit's own Call, the
 * Retrofit instance that builds this service needs a call adapter that can produce LiveData. Paths
 * without a leading slash resolve under the base URL's own path.
 */
public interface VipApiService {
    /**
     * 底部 Tab
     *
     * @param param {@link BaseParam}
     * @return {@link GetTabResponse}
     */
    @POST("api/client/v8.35/tab/list")
    LiveData<ApiResponse<CoreResponse<GetTabResponse>>> getTabList(@Body BaseParam param);

    /**
     * 隐私变更弹窗
     *
     * @return {@link PrivacyChangeDialogBean}
     */
    @POST("api/client/privacy/change-dialog")
    LiveData<ApiResponse<CoreResponse<List<PrivacyChangeDialogBean>>>> getChangePrivacy(@Body BaseParam param);

    /**
     * 通知权限引导弹窗，按场景查询
     *
     * @param param {@link PushNotificationParam}
     * @return {@link UcVipHomeEaCustomMessageVo}
     */
    @POST("api/client/guide/query")
    LiveData<ApiResponse<CoreResponse<List<UcVipHomeEaCustomMessageVo>>>> getPushNotification(@Body PushNotificationParam param);

    /**
     * 获取动态浮窗数据
     *
     * @param param {@link PopInfoParam}
     * @return {@link HomeFloatPopEntity}
     */
    @POST("api/client/v8.12/home-page-operating-notice")
    LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> getDynamicFloatGuideData(@Body PopInfoParam param);

    /**
     * 获取动态浮窗数据
     *
     * @param param {@link PopInfoParam}
     * @return {@link HomeFloatPopEntity}
     */
    @POST("api/client/v8.15/user-profile-operating-notice")
    LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> getMineDynamicFloatGuideData(@Body PopInfoParam param);

    /**
     * 首页海报
     *
     * @param param {@link BaseParam}
     * @return {@link PosterResult}
     */
    @POST("api/client/v8.5/poster/poster-info")
    LiveData<ApiResponse<CoreResponse<PosterResult>>> getPosterInfo(@Body BaseParam param);

    /**
     * 首页特性任务
     *
     * @param param {@link FeatureTaskParam}
     * @return {@link VipHomeFeatureTaskDto}
     */
    @POST("api/client/homePage/getPageCard")
    LiveData<ApiResponse<CoreResponse<List<VipHomeFeatureTaskDto>>>> getFeatureTaskData(@Body FeatureTaskParam param);

    /**
     * 根据触发条件获取任务奖励
     *
     * @param param {@link FeatureTaskRewardParam}
     * @return {@link FeatureTaskRewardResult}
     */
    @POST("api/client/task/award-grant/grant-task-award")
    LiveData<ApiResponse<CoreResponse<FeatureTaskRewardResult>>> getFeatureTaskRewardStatus(@Body FeatureTaskRewardParam param);

    /**
     * 根据触发点上报使用次数
     *
     * @param param {@link FeatureTaskReportParam}
     * @return {@link FeatureTaskReportResult}
     */
    @POST("api/client/task/event/report")
    LiveData<ApiResponse<CoreResponse<FeatureTaskReportResult>>> reportFeatureTaskStatus(@Body FeatureTaskReportParam param);

    /**
     * 首页会员卡片
     *
     * @param param {@link MemberInfoParam}
     * @return {@link Object}
     */
    @POST("api/client/homePage/getPageCard")
    LiveData<ApiResponse<CoreResponse<List<Object>>>> getMemberInfoData(@Body MemberInfoParam param);

    /**
     * 首页多品类商品卡片，按分类查询
     *
     * @param param {@link MulProductInfoParam}
     * @return {@link VipHomeMulProductDto}
     */
    @POST("api/client/homePage/getPageCard")
    LiveData<ApiResponse<CoreResponse<List<VipHomeMulProductDto>>>> getMulProductData(@Body MulProductInfoParam param);

    /**
     * 首页服务
     *
     * @param param {@link HomeServiceParam}
     * @return {@link HomeDataResult}
     */
    @POST("api/client/v8.34/operating-resource-list")
    LiveData<ApiResponse<CoreResponse<HomeDataResult>>> getHomeServiceList(@Body HomeServiceParam param);

    /**
     * 首页线下门店
     *
     * @param param {@link OfflineStoreParam}
     * @return {@link VipHomeOfflineStoreDto}
     */
    @POST("api/client/homePage/getPageCard")
    LiveData<ApiResponse<CoreResponse<List<VipHomeOfflineStoreDto>>>> getOfflineStoreData(@Body OfflineStoreParam param);

    /**
     * 我的列表
     *
     * @param param {@link MineServiceParam}
     * @return {@link MineServiceDto}
     */
    @POST("api/client/v8.35/operating-resource")
    LiveData<ApiResponse<CoreResponse<MineServiceDto>>> getMineListData(@Body MineServiceParam param);

    /**
     * 检测会员版校验token是否有效
     *
     * @param param {@link CheckTokenValidParam}
     */
    @POST("api/message-center/message/user/latest-message")
    LiveData<ApiResponse<CoreResponse<Object>>> checkTokenValid(@Body CheckTokenValidParam param);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. With a base URL ending in /gw/, api/x becomes /gw/api/x, but /api/x
     * stays /api/x. The reply payload here is a single Boolean.
     */
    @POST("/api/client/app/upgrade/report")
    LiveData<ApiResponse<CoreResponse<Boolean>>> update(@Body UpdateRequestData requestData);

    /**
     * This path is also rooted at the host because of its leading slash. The other icon call,
     * getIconConfig, uses a relative path and stays under the base URL's path.
     */
    @POST("/api/client/v8.35/desktop/icon/list")
    LiveData<ApiResponse<CoreResponse<GetDesktopIconList>>> getDesktopIconList(@Body BaseParam baseParam);

    /**
     * 获取各设置项开关状态
     *
     * @param param {@link BaseParam}
     */
    @POST("api/client//v8.29/push-category/query-switch")
    LiveData<ApiResponse<CoreResponse<List<MineNotificationEntity>>>> getAppPushConfigs(@Body BaseParam param);

    /**
     * 设置公告-功能开关:开启/关闭
     */
    @POST("api/client/v8.29/push-category/save-switch")
    LiveData<ApiResponse<CoreResponse<Object>>> changePushSwitchState(@Body PushSwitchParam param);

    /**
     * 个人中心通知卡片数据查询
     *
     * @param param {@link BaseParam}
     */
    @POST("api/client/v8.74/profile/setting-config")
    LiveData<ApiResponse<CoreResponse<SettingsInfoResult>>> getSettingsInfo(@Body BaseParam param);

    /**
     * Desktop icon the launcher shows for this account.
     */
    @POST("api/client/icon/config")
    LiveData<ApiResponse<CoreResponse<IconConfigResponse>>> getIconConfig(@Body BaseParam param);

    /**
     * Member level of the signed-in account.
     */
    @POST("api/client/member/level")
    LiveData<ApiResponse<CoreResponse<MemberLevelResponse>>> getMemberLevel(@Body BaseParam param);
}
