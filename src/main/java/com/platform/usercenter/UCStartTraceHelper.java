/*
 * Reports how the app was started and runs a sampled, once-a-day background-start report.
 * uploadStartTrace builds a map from a fixed tag set, the CTA status and a page id. It takes the
 * page id from an annotation, or else from the activity class name. That id selects a push,
 * deeplink or main-launch reader that adds fields from the intent, and TraceReporter uploads the
 * map 500 ms later. BackgroundStart gathers CTA flags, privacy URLs from preferences and, on
 * Android R and later, process exit reasons. It uploads them at most once per local day, and only
 * when sampled.
 */
package com.platform.usercenter;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import trace.TraceReporter;

import com.heytap.usercenter.cta.UcCta;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.repository.AppConfigViewModel;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.SampleHelper;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.tech.support.visit.entity.UcVisitPageInfo;
import com.platform.usercenter.tech.support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.util.ActivityManager;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class UCStartTraceHelper {

    /**
     * Map keys written by the intent readers below; KEY_TYPE_OPEN always gets one of the
     * VALUE_TYPE_* constants.
     */
    private static final String KEY_PUSH_PARAMS = "push_params";
    private static final String KEY_TYPE_OPEN = "type_open";
    private static final String KEY_PATH = "start_uri_path";
    private static final String KEY_URL = "from_url";
    private static final String KEY_PID = "pid";

    private static final String VALUE_TYPE_PUSH = "type_push";
    private static final String VALUE_TYPE_DEEPLINK = "type_deeplink";
    private static final String VALUE_TYPE_MAIN_LAUNCH = "type_main_launch";
    /**
     * Page ids matched against the resolved pid to pick which intent reader runs.
     */
    private static final String PID_OPUSH = "opush_dispatcher_activity";
    private static final String PID_DEEP_LINK = "deeplink_activity";

    private static final String TAG = "UCStartTraceHelper";

    /**
     * Marks the start as a deeplink and records the full data URI as a string; the path key is
     * left out when the intent carries no data.
     */
    private static void getDeepLinkUrl(Intent intent, Map<String, String> maps) {
        maps.put(KEY_TYPE_OPEN, VALUE_TYPE_DEEPLINK);
        Uri data = intent.getData();
        if (data != null) {
            maps.put(KEY_PATH, data.toString());
        }
    }

    /**
     * Only intents with a "targetIntent" extra are read, and only then is the type set; the nested
     * intent string is parsed and only the path of its data URI is kept.
     */
    private static void getMainUrl(Intent intent, Map<String, String> maps) {
        if (intent.hasExtra("targetIntent")) {
            try {
                maps.put(KEY_TYPE_OPEN, VALUE_TYPE_MAIN_LAUNCH);
                String targetIntentString = intent.getStringExtra("targetIntent");
                Intent targetIntent = IntentWrapper.parseUri(targetIntentString, 1);
                Uri targetData = targetIntent.getData();
                if (targetData != null) {
                    String action = targetData.getPath();
                    maps.put(KEY_URL, action);
                }
            } catch (URISyntaxException e) {
                McLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * Records a push start together with the push parameters extra.
     */
    private static void getOPushUrl(Intent intent, Map<String, String> maps) {
        try {
            maps.put(KEY_TYPE_OPEN, VALUE_TYPE_PUSH);
            String push_params = intent.getStringExtra("EXTRA_PUSH_PARAMS");
            // Null and empty extras both get the fixed fallback, so the push_params key is always
            // filled.
            if (TextUtils.isEmpty(push_params)) {
                push_params = "1@1001";
            }
            maps.put(KEY_PUSH_PARAMS, push_params);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * Does nothing unless ActivityManager.mCreatActivityMap is empty at call time.
     */
    public static void uploadStartTrace(Activity activity) {
        if (ActivityManager.mCreatActivityMap.size() == 0) {

            Map<String, String> maps = new HashMap<>();

            maps.put("log_tag", "oplus_on");
            maps.put("event_id", "desktop_icon");
            maps.put("method_id", "start");
            maps.put("channel", "dcs_channel,obus");

            IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
            if (ctaProvider != null) {
                // Concatenation turns the status into a string; the key is missing if the CTA
                // provider lookup returns null.
                maps.put("cta_status", ctaProvider.getCtaStatus() + "");
            }

            String pId;
            //判断当前的activity是否经过改造，获取其最终的pid
            UcVisitPageInfo uiPageAnnotation = UcVisitAnnotationHelper.getAnnotationDetail(activity.getClass());
            // An annotated activity reports its declared pid; otherwise the fully qualified class
            // name is used, and that never matches the three ids below.
            if (uiPageAnnotation != null) {
                pId = uiPageAnnotation.pid;
            } else {
                pId = activity.getClass().getName();
            }
            maps.put(KEY_PID, pId);
            // At most one reader runs; for any other pid the map holds only the fixed tags, the
            // CTA status and the pid.
            if (TextUtils.equals(pId, PID_OPUSH)) {
                getOPushUrl(activity.getIntent(), maps);
            } else if (TextUtils.equals(pId, PID_DEEP_LINK)) {
                getDeepLinkUrl(activity.getIntent(), maps);
            } else if (TextUtils.equals(pId, "vip_main_activity")) {
                getMainUrl(activity.getIntent(), maps);
            }

            // The lambda captures maps, which is not changed after this line, so the delayed
            // upload sends exactly what was built above.
            BackgroundExecutor.runOnWorkHandlerDelay(() -> TraceReporter.upload(maps), 500);

            IPublicCtaProvider ctaEvent = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
            // The server start report needs a non-null provider, passed CTA and the
            // "server_report_start_enable" config, which defaults to true.
            if (ctaEvent != null && ctaEvent.isPassCta() && UcConfigManager.getInstance().getValue("server_report_start_enable", true, Boolean.class)) {
                AppConfigViewModel viewModel = new AppConfigViewModel();
                viewModel.reportStart();
            }
        }
    }


    /**
     * Background-start report, kept apart from the activity start trace and guarded by its own
     * daily preference key.
     */
    public static class BackgroundStart {

        private static String KEY_SP_BACK_START_DATE = "KEY_SP_BACK_START_DATE";

        /**
         * Every URL comes from preferences with an empty default, so all seven keys are always
         * present, some possibly empty.
         */
        private Map<String, String> getCustomMap() {

            Map<String, String> map = new ArrayMap<String, String>();

            boolean alterCta = new UcCta().isPassAlterCta();

            // 业务线
            map.put("business", "background_start");
            // 渠道标识
            map.put("channel", "dcs_channel");
            // 是否通过弹框 CTA
            map.put("alter_cta", alterCta + "");

            String privacyPolicy = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_privacy_policy", "", String.class);
            //隐私政策
            map.put("privacy_url", privacyPolicy);

            String creditPrivacy = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_credit_privacy", "", String.class);
            //征信授权协议
            map.put("credit_url", creditPrivacy);

            String privacyPolicySummary = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_privacy_policy_summary", "", String.class);
            //隐私协议摘要
            map.put("policy_summary_url", privacyPolicySummary);

            String personalInfo = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_personal_info_list_privacy", "", String.class);
            //个人信息清单
            map.put("personal_url", personalInfo);

            String infoList = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_third_info_list_privacy", "", String.class);
            //个人信息与第三方共享清单
            map.put("third_url", infoList);

            String infoListPrivacy = BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_permission_and_use_privacy", "", String.class);
            //权限使用说明
            map.put("permission_url", infoListPrivacy);

            return map;
        }

        /**
         * Same eight-digit local-day format as the navigation tracker, used for the daily upload
         * guard.
         */
        private String getDateString(Date date) {
            return new SimpleDateFormat("yyyyMMdd").format(date);
        }

        /**
         * Exit reasons exist only from Android R (API 30). Up to 20 records for this package,
         * across all pids, are returned as JSON. The result is null when there are none or on older
         * releases, and the caller then leaves out exitReason.
         */
        private String getProcessExitReason() {
            // The service is fetched before the version check, so on older releases it is obtained
            // but not used.
            android.app.ActivityManager manager = (android.app.ActivityManager) McBaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<ApplicationExitInfo> list = manager.getHistoricalProcessExitReasons(McBaseApp.getContext().getPackageName(), 0, 20);
                if (list == null || list.isEmpty()) {
                    return null;
                }
                return JsonUtil.toJson(list);
            } else {
                return null;
            }

        }

        /**
         * True when the stored day differs from today, including the empty first-run default.
         */
        private boolean isNeedUpload() {

            String re = BsSpHelper.getSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, "", String.class);

            return !getDateString(new Date()).equals(re);
        }

        private void uploadStartTrackInner() {

            if (!isNeedUpload()) {
                return;
            }

            // Reads the rate from config with 0.3 as default and lets SampleHelper decide whether
            // this day reports.
            double sampleRate = UcConfigManager.getInstance().getValue("backgroundStartRate", 0.3, Double.class);
            if (!SampleHelper.isSampled(sampleRate)) {
                // An unsampled day is still marked as done, so sampling is tried once per day, not
                // on every call.
                BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, getDateString(new Date()));
                McLogUtil.w(TAG, "background_start no Sampled curr rate:" + sampleRate);
                return;
            }
            McLogUtil.w(TAG, "background_start up rate:" + sampleRate);

            IPublicStatisticProvider serviceProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
            // Upload and date store both depend on a non-null provider lookup; if it returns null
            // the day stays unmarked and a later call retries.
            if (serviceProvider != null) {
                Map<String, String> map = getCustomMap();
                map.put("log_tag", "tech");
                map.put("event_id", "background_start");
                map.put("sampleRate", sampleRate + "");
                map.put("obus_id", "127900");
                // Added only when exit records exist, so the key is left out on releases before
                // Android R.
                String processExitReason = getProcessExitReason();
                if (processExitReason != null) {
                    map.put("exitReason", processExitReason);
                }
                TraceReporter.upload(map);
                BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, getDateString(new Date()));
            }
        }

        /**
         * The UCOplusTrackManager launch event is sent on every call and comes first; if it
         * throws, the daily upload is skipped and only the message is logged.
         */
        public void uploadStartTrackStats() {
            AppExecutors.getInstance().networkIO().execute(() -> {
                        try {
                            new UCOplusTrackManager().setStatisticsCountdown(McBaseApp.getContext());
                            uploadStartTrackInner();
                        } catch (Exception e) {
                            McLogUtil.w(TAG, e.getMessage());
                        }
                    }
            );
        }
    }
}
