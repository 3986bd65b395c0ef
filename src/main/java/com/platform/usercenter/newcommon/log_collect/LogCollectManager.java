/*
 * Sets up one process-wide file logger and routes the app's McLogUtil output into it. It then lets
 * callers flush buffered logs, raise console verbosity and push collected logs for upload. Callers
 * get the single instance through getInstance and must call an init overload first. Init stores
 * the context and debug flag, builds the logger settings with identity providers, and installs a
 * UcXLogUtil that wraps the logger's simple log. flushLog, synSysLogStatus and uploadLog all use
 * the logger built there and skip it while it is still null.
 */
package com.platform.usercenter.newcommon.log_collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.heytap.cloud.sdk.cloudstorage.common.IStatisticsDispatcher;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSdkOptions;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncAgent;
import com.heytap.cloud.sdk.cloudstorage.http.HostProvider;
import com.heytap.log.ISimpleLog;
import com.heytap.log.Logger;
import com.heytap.log.Settings;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.log_collect.impl.HLogPushServiceImpl;

import java.util.Map;

public final class LogCollectManager {

    /**
     * 单个文件的大小 100M
     */
    private static final long FILE_SIZE = 100 * 1024 * 1024L;

    private static final String TAG = "LogCollectManager";

    /**
     * app key
     */
    private static final String MDP_APP_KEY = "YOUR_MDP_APP_KEY";
    /**
     * app secret
     */
    private static final String MDP_APP_SECRET = "YOUR_MDP_APP_SECRET";
    /**
     * 上传日志的业务类型
     */
    public static final String MDP_BUSINESS = "usercenter";

    private Context mContext = null;
    /**
     * Debug state chosen at init and afterwards only switched from false to true by
     * synSysLogStatus; true selects console level 2 and false selects 4.
     */
    private boolean mLogStatus;
    private Logger mLog;
    private HLogPushServiceImpl mHLogPushService;

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, which is the first
     * getInstance call, and class initialization guarantees a single instance without explicit
     * locking.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static LogCollectManager INSTANCE = new LogCollectManager();
    }

    private LogCollectManager() {
    }

    /**
     * Takes the debug flag from McLogUtil's current decision before building the logger; calling
     * init again builds a new Logger and replaces the McLogUtil implementation.
     */
    public void init(@NonNull Context context) {
        String logPath = getLogDirPath();
        boolean debug = McLogUtil.getDecideResult();
        onCreateLogger(context, debug, logPath);
    }

    public void init(@NonNull Context context, boolean debug, String cachePath, String path) {
        onCreateLogger(context, debug, cachePath);
    }

    public static LogCollectManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * On Android R and later it prefers the app-specific path and falls back to the app data path
     * when that lookup returns null; earlier versions always use the app data path.
     */
    private String getLogDirPath() {
        boolean hasR = Version.hasR();
        if (hasR) {
            // Android R及以上优先使用应用专属存储路径
            McLogUtil.e("LogCollectManager call Scoped Storage");
            String publicPath = XLogDirPath.getLogAppSpecificFilePath(McBaseApp.getContext());
            if (null != publicPath) {
                return publicPath;
            }
        }
        // 否则将用默认的应用数据存储路径
        return XLogDirPath.getLogDirOnAppDataFilePath(McBaseApp.getContext());
    }

    /**
     * Returns the first non-empty identifier in the order GUID, APID, OUID; if all three are empty
     * it returns whatever getOuid gave, which may itself be empty or null.
     */
    private static String getOpenId() {
        String openId = OpenidAccess.getGuid(McBaseApp.getContext());
        if (TextUtils.isEmpty(openId)) {
            openId = OpenidAccess.getApid(McBaseApp.getContext());
            if (TextUtils.isEmpty(openId)) {
                openId = OpenidAccess.getOuid(McBaseApp.getContext());
            }
        }
        return openId;
    }

    /**
     * Configures the cloud storage SDK with the DNS host, the identifier chosen by getOpenId and
     * the region mark; the statistics dispatcher ignores every event and release call.
     */
    private void initOCloud(Context context) {
        OCloudSdkOptions options = new OCloudSdkOptions();
        options.setDNSHost(HostProvider.getDnsHost())
                .setDeviceId(getOpenId())
                .setRegionMark(McDeviceInfoUtil.getRegionMark())
                .setStatisticsDispatcher(new IStatisticsDispatcher() {

                    @Override
                    public void onCommon(Context context, String event, Map<String, String> params) {
                    }

                    @Override
                    public void release() {
                    }
                });
        OCloudSyncAgent.init(context, options);
    }

    private void onCreateLogger(@NonNull Context context,
                                boolean debug, String cacheDir
    ) {
        // Both fields must be set before the builder below, which reads mContext and mLogStatus.
        mContext = context;
        mLogStatus = debug;
        // The custom ID is always an empty string, while the open-ID getters query OpenidAccess
        // afresh on each call, using the context passed in here.
        Settings.ICustomIDProvider customIDProvider = () -> "";
        Settings.IOpenIdProvider openIdProvider = new Settings.IOpenIdProvider() {

            @Override
            public String getDuid() {
                return OpenidAccess.getDuid(context);
            }

            @Override
            public String getGuid() {
                return OpenidAccess.getGuid(context);
            }

            @Override
            public String getOuid() {
                return OpenidAccess.getOuid(context);
            }
        };
        // File logging uses level 3 whatever the debug flag is; only the console level depends on
        // mLogStatus and can later be lowered to 2 by synSysLogStatus.
        Settings settings = new Settings.Builder(mContext, MDP_BUSINESS, MDP_APP_KEY, MDP_APP_SECRET, customIDProvider, openIdProvider)
                // 采集本地Log的级别
                .fileLogLevel(3)
                //  打印到logcat 的级别
                .consoleLogLevel(mLogStatus ? 2 : 4)
                .build();
        mLog = new Logger();
        mLog.init(settings);
        // When a simple-log delegate exists, McLogUtil calls are redirected into this logger
        // through UcXLogUtil; if it is null, McLogUtil keeps its previous implementation.
        Logger log = mLog;
        if (null != log) {
            ISimpleLog logDelegate = log.getSimpleLog();
            if (null != logDelegate) {
                McLogUtil.setLogImpl(new UcXLogUtil(logDelegate));
            }
        }
    }

    /**
     * 刷新缓存
     */
    public void flushLog(boolean appExit) {
        // Does nothing before init; appExit is handed unchanged to the logger's flush.
        if (null != mLog) {
            mLog.flush(appExit);
        }
    }

    /**
     * 同步系统日志开关，开启后提升控制台日志级别
     */
    public void synSysLogStatus() {
        // Refreshes McLogUtil's decision first so getDecideResult reflects the current system
        // switch.
        McLogUtil.synSysLogStatus();
        if (!mLogStatus && McLogUtil.getDecideResult() && null != mLog) {
            // One-way switch: a later false decision never raises the console level back to 4.
            mLogStatus = true;
            mLog.getLogConfig().setConsoleLogLevel(2);
        }
    }

    @WorkerThread
    public void uploadLog(@NonNull String fromDate) {
        McLogUtil.i(TAG, "Received uploadLog");
        // The class-level lock makes the lazy creation of the push service and each push run
        // happen one caller at a time; fromDate is forwarded unchanged.
        synchronized (LogCollectManager.class) {
            if (null == mHLogPushService) {
                mHLogPushService = new HLogPushServiceImpl();
            }
            if (null != mLog) {
                mHLogPushService.onPushMsg(mLog, fromDate);
            } else {
                McLogUtil.i(TAG, "mLog is null");
            }
        }
    }
}
