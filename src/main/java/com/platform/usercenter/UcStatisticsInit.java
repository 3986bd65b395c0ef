/*
 * Sets up the visit agent, the DCS statistics channel, automatic tracing and the technical event
 * tracker for the app. init stores the app version and then runs these in a fixed order. Every
 * step reads UcCommonInit.mApplication, so that field must be set before init is called.
 * initStatistics3 is separate and can be called per obus id; a synchronized map makes repeat calls
 * for the same id return early. Uploads from AutoTrace and AutoEventTracker both go through the
 * CommonExtProvider looked up with ARouter.
 */
package com.platform.usercenter;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.log.ISimpleLog;
import com.heytap.webpro.score.WebProScoreManager;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.membersdk.visit.UcVisitAgent;
import com.platform.usercenter.membersdk.visit.UcVisitManager;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.newcommon.log_collect.UcXLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.tracker.AutoEventTracker;
import com.platform.usercenter.tracker.network.RequestContextBean;

import statistics.UcDcsStatisticsConfig;
import statistics.UcTrackConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.android.arouter.launcher.ARouter;

public class UcStatisticsInit {

    private static final String TAG = "UcStatisticsInit";

    /**
     * Records each obus id that initStatistics3 has finished; an entry exists only after
     * initialization has completed.
     */
    public static ConcurrentHashMap<Integer, Boolean> concurrentHashMap = new ConcurrentHashMap<>();

    private static final String UC_LOG_TAG = "UserCenter";

    /**
     * 事件 ID
     */
    public static final String EVENT_ID = "event_id";
    /**
     * Map keys that the tracker uploader overwrites with the TEC values before each upload.
     */
    public static final String LOG_TAG = "log_tag";

    /**
     * TEC
     */
    private static final String TEC_LOG_TAG = "106";
    private static final String TEC_EVENT_ID = "10607100001";

    /**
     * CTA
     */
    private static final String CTA_LOG_TAG = "user_cta";

    public static final int NEW_OBUS_ID = 127900;

    private static final String APP_VERSION = "app_version";
    private static final String CUR_REGION = "curRegion";
    private static final String LOGIN_STATUS = "login_status";
    private static final String REGION = "region";
    private static final String REGION_MASK = "regionMask";
    private static final String REG_ID = "regid";
    private static final String REQ_PKG = "reqpkg";
    private static final String SSO_ID = "ssoid";
    private static final String STATISTICS_HELPER_K_IS_EXP = "StatisticsHelper.K_ISEXP";
    private static final String VALUE_0 = "0";
    private static final String VALUE_1 = "1";
    private static final String DCS_KEY = "channel";
    private static final String OBUS_CHANNEL = "obus";
    private static final String DCS_CHANNEL = "dcs_channel";
    private static final String OBUS_KEY_127900 = "YOUR_OBUS_APP_KEY";
    private static final String OBUS_SECRET_127900 = "YOUR_OBUS_APP_SECRET";

    public static String K_EVENT_RESULT = "event_result";
    public static String V_EVENT_RESULT_NEW_PAGE = "page";
    public static String V_EVENT_RESULT_JUMP_OUT = "jump_out";
    public static String V_EVENT_RESULT_EMPTY = "empty";

    /**
     * Set by init from the package version code; stays null until init runs.
     */
    private static String appVersion;

    /**
     * Version code is read before any setup, then the visit agent, DCS statistics, AutoTrace and
     * the event tracker are configured in that order.
     */
    public static void init(boolean isDebug, boolean trackCta) {
        Context applicationContext = UcCommonInit.mApplication;
        long versionCode = McApkInfoHelper.getVersionCode(applicationContext, applicationContext.getPackageName());
        appVersion = versionCode + "";
        initUcVisit(UcCommonInit.mApplication,isDebug);
        initStatisticsDcs(UcCommonInit.mApplication, isDebug);
        configAutoTrack(isDebug, trackCta);
        // TEC
        configEventTracker();
    }

    private static void configEventTracker() {
        // Called for each report to attach the current visit session id, so it reflects the
        // session at report time, not at setup.
        AutoEventTracker.Companion.getInstance().getNetworkConfig().setReportContextProvider(() -> {
            /*
            通过callback为上报layer提供request相关信息
             */
            String sessionId = UcVisitManager.getInstance().getSessionId();
            return new RequestContextBean(sessionId);
        });
        // Looked up once here and captured by the uploader; if it is null now, tracker events are
        // dropped for good.
        ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        ISimpleLog log = null;
        // A debug log delegate exists only when the active log implementation is UcXLogUtil.
        if (McLogUtil.getLogImp() instanceof UcXLogUtil) {
            log =((UcXLogUtil) McLogUtil.getLogImp()).getLogDelegate();
        }
        ISimpleLog finalLog = log;
        AutoEventTracker.Companion.getInstance()
                .setLogImpl(((message, isDebug) -> {
                    if (isDebug && finalLog != null) {
                        finalLog.i(UC_LOG_TAG, message, false);
                    } else if (!isDebug) {
                        McLogUtil.i(message);
                    }
                }))
                .setUploader(map -> {
                    if (provider != null) {
                        // Any log_tag and event_id already in the map are replaced with the TEC
                        // constants.
                        map.put(LOG_TAG, TEC_LOG_TAG);
                        map.put(EVENT_ID, TEC_EVENT_ID);
                        provider.upload(map);
                    }
                });
    }

    private static void configAutoTrack(boolean isDebug, boolean trackCta) {
        new AutoTrace.Builder()
                .setUploadExecutor(AppExecutors.getInstance().diskIO())
                .addTraceInterceptor(traceParams -> {
                    // Passes every trace unchanged.
                    return traceParams;
                })
                .uploadFactory(traceParams -> {
                    // Unlike the tracker uploader, this looks up the provider on each upload, so a
                    // provider that becomes available later is still used.
                    ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
                    if (provider != null) {
                        provider.upload(traceParams);
                    }
                })
                .create();
    }

    public static void initUcVisit(Application application,boolean isDebug) {
        UcVisitAgent.Builder builder = new UcVisitAgent.Builder(application);
        builder.setDebug(isDebug)
                .setOpenLog(false)
                .setNodeStrategy(UcVisitNodeStrategyEnum.EASY)
                .setUcDomainChecker(url -> WebProScoreManager.getInstance().getScoreByUrl(url) > 89)
                .create();
    }

    /**
     * Returns the same key and secret pair whatever obusId is passed.
     */
    private static String[] getStatisticsKeyAndSecret(int obusId) {

        String[] result = new String[2];
        result[0] = OBUS_KEY_127900;
        result[1] = OBUS_SECRET_127900;

        return result;
    }

    /**
     * Synchronized so two threads cannot both pass the check for the same id; the id is recorded
     * only after both init calls return, so a throw leaves it unrecorded and a retry is allowed.
     */
    public static synchronized void initStatistics3(boolean debug, boolean track, int obusId) {

        if (concurrentHashMap.get(obusId) != null) {
            McLogUtil.e(TAG, "this is obusId is inited, obusId is " + obusId);
            return;
        }

        String[] secret = getStatisticsKeyAndSecret(obusId);

        String key = secret[0];
        String secrets = secret[1];

        // The region mask is read on each call and passed into the track config with the id's key
        // and secret.
        String mask = McDeviceInfoUtil.getRegionMark();
        IPublicStatisticProvider serviceProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
        serviceProvider.initUcTrack(new UcTrackConfig.Builder(UcCommonInit.mApplication, mask, obusId, key, secrets).setDebug(debug).build());
        serviceProvider.ucTraceApi(obusId).cta(track);

        concurrentHashMap.put(obusId, true);
    }


    /**
     * Initializes DCS statistics under NEW_OBUS_ID with the debug flag passed to init.
     */
    private static void initStatisticsDcs(@NonNull Application application, boolean debug) {

        IPublicStatisticProvider serviceProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();
        serviceProvider.initUcDcsStatistics(new UcDcsStatisticsConfig.Builder(application, NEW_OBUS_ID).setDebug(debug).build());
    }

}
