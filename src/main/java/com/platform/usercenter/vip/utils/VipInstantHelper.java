/*
 * Launches instant-app URLs through InstantLauncher and sets up Oaps, choosing an origin and key
 * pair from the identity of the running app. isGreen, isOPlus and isRed compare the app's package
 * name with names from McCommonXor8Provider and are tested in that order, with the first match
 * deciding. When none match, member package checks or a final default decide. All calls into
 * InstantLauncher and Oaps are wrapped in Throwable catches that only log, so a missing or failing
 * platform never propagates to callers.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;

import com.cdo.oaps.api.Oaps;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import instant.InstantLauncher;

import java.util.Map;

public class VipInstantHelper {
    /**
     * Origin and key pairs, each consumed together by one branch of startInstantInner.
     */
    private static final String KEY_INSTANT_ORIGIN = "YOUR_KEY_INSTANT_ORIGIN";
    private static final String KEY_INSTANT_SECRET = "YOUR_KEY_INSTANT_SECRET";
    private static final String VIP_KEY_INSTANT_ORIGIN = "YOUR_VIP_KEY_INSTANT_ORIGIN";
    private static final String VIP_KEY_INSTANT_SECRET = "YOUR_VIP_KEY_INSTANT_SECRET";
    private static final String OPLUS_KEY_INSTANT_ORIGIN = "YOUR_OPLUS_KEY_INSTANT_ORIGIN";
    private static final String OPLUS_KEY_INSTANT_SECRET = "YOUR_OPLUS_KEY_INSTANT_SECRET";
    private static final String OPLUS_MEMBER_KEY_INSTANT_ORIGIN = "YOUR_OPLUS_MEMBER_KEY_INSTANT_ORIGIN";
    private static final String OPLUS_MEMBER_KEY_INSTANT_SECRET = "YOUR_OPLUS_MEMBER_KEY_INSTANT_SECRET";
    private static final String HEYTAP_MEMBER_KEY_INSTANT_ORIGIN = "YOUR_HEYTAP_MEMBER_KEY_INSTANT_ORIGIN";
    private static final String HEYTAP_MEMBER_KEY_INSTANT_SECRET = "YOUR_HEYTAP_MEMBER_KEY_INSTANT_SECRET";
    private static final String ONEPLUS_MEMBER_KEY_INSTANT_ORIGIN = "YOUR_ONEPLUS_MEMBER_KEY_INSTANT_ORIGIN";
    private static final String ONEPLUS_MEMBER_KEY_INSTANT_SECRET = "YOUR_ONEPLUS_MEMBER_KEY_INSTANT_SECRET";

    private static final String HT_KEY_INSTANT_ORIGIN = "YOUR_HT_KEY_INSTANT_ORIGIN";
    private static final String HT_KEY_INSTANT_SECRET = "YOUR_HT_KEY_INSTANT_SECRET";


    private static final String KEY_TEST_INSTANT_URL = "hap://app/me.ele.xyy";
    private static final String TAG = "InstantHelper";

    /**
     * Holds Oaps origin and key pairs. Its static block runs once, when the JVM first initializes
     * this nested class, and calls Oaps.init with the pair that matches the app identity, checked
     * in the same order as startInstantInner.
     */
    private static class VipOapsWrapper {
        public static final String OAPS_PREFIX = "oap";

        public static final String OPLUS_OAPS_SKEY = "YOUR_OPLUS_OAPS_SKEY";
        public static final String OPLUS_OAPS_ORIGIN = "YOUR_OPLUS_OAPS_ORIGIN";
        public static final String OP_OAPS_SKEY = "YOUR_OP_OAPS_SKEY";
        public static final String OP_OAPS_ORIGIN = "YOUR_OP_OAPS_ORIGIN";

        public static final String SKEY = "YOUR_OAPS_SKEY";
        public static final String ORIGIN = "YOUR_OAPS_ORIGIN";

        public static final String HT_OAPS_SKEY = "YOUR_HT_OAPS_SKEY";
        public static final String HT_OAPS_ORIGIN = "YOUR_HT_OAPS_ORIGIN";

        public static void initOaps(String origin, String skey) {
            try {
                Oaps.init(origin, skey);
            } catch (Throwable e) {
                // Logged at info level and swallowed, so a failing Oaps.init does not fail the
                // initialization of VipOapsWrapper.
                McLogUtil.i(TAG, e.getMessage());
            }
        }

        static {
            if(VipInstantHelper.isGreen()) {
                initOaps(ORIGIN, SKEY);
            }else if(VipInstantHelper.isOPlus()) {
                initOaps(OPLUS_OAPS_ORIGIN, OPLUS_OAPS_SKEY);
            }else if(VipInstantHelper.isRed()) {
                initOaps(OP_OAPS_ORIGIN, OP_OAPS_SKEY);
            }else {
                initOaps(HT_OAPS_ORIGIN, HT_OAPS_SKEY);
            }
        }
    }

    /**
     * Any Throwable from InstantLauncher is logged, and the method returns an empty string
     * instead.
     */
    public static String getInstantVersion() {
        try {
            return InstantLauncher.getVersion(McBaseApp.getContext());
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    public static void setStatisticsProvider() {
        try {
            // Registers a callback that forwards each statistics record map unchanged to AutoTrace
            // for upload.
            InstantLauncher.setStatisticsProvider(record -> createStatistics(record));
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    private static void createStatistics(Map<String, String> record) {
        AutoTrace.Companion.get().upload(record);
    }

    /**
     * Public entry that shields callers: any Throwable from building or launching the request is
     * logged and dropped.
     */
    public static void startInstant(Context context, String StatSource, String url) {
        try {
            startInstantInner(context, StatSource, url);
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    private static void startInstantInner(Context context, String StatSource, String url) {
        // pkg comes from the passed context. It is written into every launch as the calling
        // package and, in the fallback branches, also picks the member pair.
        String pkg = McApkInfoHelper.getPackageName(context);
        InstantLauncher.RequestBuilder instantRequest = InstantLauncher.requestBuilder().setUrl(url);
        // Nothing is launched when the instant platform is not installed; only a debug log is
        // written.
        if (InstantLauncher.isPlatformInstalled(context)) {
            // These three checks use McBaseApp's context package, while the member checks below
            // use pkg from the passed context. Each branch builds the same request, with only the
            // origin and key changed.
            if (isGreen()) {
                InstantLauncher.builder(KEY_INSTANT_ORIGIN, KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                        .launch(context);
            }else if(isOPlus()) {
                InstantLauncher.builder(OPLUS_KEY_INSTANT_ORIGIN, OPLUS_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                        .launch(context);
            }else if(isRed()) {
                InstantLauncher.builder(VIP_KEY_INSTANT_ORIGIN, VIP_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                        .launch(context);
            }else {
                // Reached only when the app matches none of the three identities. pkg is compared
                // with each member package name, and an unmatched package falls through to the HT
                // pair.
                if (McCommonXor8Provider.getPkOpMember().equals(pkg)) {
                    InstantLauncher.builder(OPLUS_MEMBER_KEY_INSTANT_ORIGIN, OPLUS_MEMBER_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                            .launch(context);
                }else if (McCommonXor8Provider.getPkHtMember().equals(pkg)) {
                    InstantLauncher.builder(HEYTAP_MEMBER_KEY_INSTANT_ORIGIN, HEYTAP_MEMBER_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                            .launch(context);
                }else if (McCommonXor8Provider.getPkOneMember().equals(pkg)) {
                    InstantLauncher.builder(ONEPLUS_MEMBER_KEY_INSTANT_ORIGIN, ONEPLUS_MEMBER_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                            .launch(context);
                }else {
                    InstantLauncher.builder(HT_KEY_INSTANT_ORIGIN, HT_KEY_INSTANT_SECRET).setRequest(instantRequest.build()).setPackage(pkg).setFrom(StatSource).build()
                            .launch(context);
                }
            }
        } else {
            McLogUtil.d("instant is uninstall");
        }
    }

    /**
     * 判断是不是绿色应用
     */
    public static boolean isGreen() {
        // Same comparison as VIPConstant.isGreen; isOPlus and isRed differ only in which provider
        // name they compare with. Each one reads the context package on every call.
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }

    public static boolean isOPlus() {
        return McCommonXor8Provider.getPkgnameOPlusXor8().equals(McBaseApp.getContext().getPackageName());
    }

    public static boolean isRed() {
        return McCommonXor8Provider.getPkgnameUcPlusXor8().equals(McBaseApp.getContext().getPackageName());
    }
}
