package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * What the credits module asks of the app it runs in: the region of its servers, its statistics,
 * and, on a host that hands in an account dispatcher, the account. The member app is the module's
 * own host and hands in none, so account calls take the app's own account (AccountHelper).
 */
public class UcCreditDispatcherManager {

    private static final UcCreditDispatcherManager INSTANCE = new UcCreditDispatcherManager();

    private UcCreditDispatcherManager() {
    }

    public static UcCreditDispatcherManager getInstance() {
        return INSTANCE;
    }

    /** The region whose credits servers the module talks to: the device's region. */
    public String getHostRegion() {
        return McDeviceInfoUtil.getCurRegion();
    }

    /** An event of the module: the map with its statistics id, log tag and event id, to the app's event pipeline. */
    public void onStatistics(String obusId, String logTag, String eventId, Map<String, String> map) {
        Map<String, String> trace = map == null ? new HashMap<>() : new HashMap<>(map);
        trace.put("obus_id", obusId);
        trace.put("log_tag", logTag);
        trace.put("event_id", eventId);
        AutoTrace.get().upload(trace);
    }

    /** Whether the module runs on another maker's device. */
    public boolean isExternalDevice(Context context) {
        return !McDeviceInfoUtil.isOppoBrand();
    }

    /** The account dispatcher a host hands in: none in the member app. */
    public Object getAccountDispatcher() {
        return null;
    }

    /** Without an account dispatcher there is no host account: the callback gets null. */
    public void getAccountEntity(Context context, AccountCallBack<AccountCallBack.AccountEntity> callBack) {
        if (callBack != null) {
            callBack.callBack(null);
        }
    }

    /** Without an account dispatcher there is no host sign-in: the callback gets null. */
    public void reqSignInAccount(Context context, AccountCallBack<AccountCallBack.ReSigninInfo> callBack) {
        if (callBack != null) {
            callBack.callBack(null);
        }
    }
}
