/*
 * Implements the VIP module's provider service, registered under a router path so other modules
 * can look it up. It decides whether the logged-in account belongs to a country other than CN,
 * either synchronously on a worker thread or as LiveData filled from a background handler. It also
 * shows a cross-user dialog that is reused by tag, reads boolean preference flags that default to
 * true, hands an order to the payment helper once an account token arrives, and opens URLs in a
 * web fragment hosted by a compat activity.
 */
package com.platform.usercenter.vip.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.heytap.webpro.core.WebProRouter;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.webview.util.pay.PayTaskHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.ui.cross.CrossUserFragment;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.utils.LocationUtils;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

import org.json.JSONObject;

/**
 * The type Vip provider.
 * 会员模块对外服务接口的实现
 */
@Route(path = "/vip/provider")
public class VipProviderImpl implements IVipProvider {

    private static final String TAG = VipProviderImpl.class.getSimpleName();
    private Context mContext;

    private long mCurSsidRequireStamp;
    private String mSsid;

    /**
     * Country code compared with the account's country: any other non-empty code counts as
     * cross-domain.
     */
    private static final String CHINA = "CN";
    private static final String K_SP_BIND_PUSHID = "BIND_PUSHID";

    static {
        initKeyOfTab();
        initTabOfType();
    }

    private static void initKeyOfTab() {
    }

    private static void initTabOfType() {
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 在工作线程中查询账号所属国家，判断是否为跨域用户
     */
    @WorkerThread
    @Override
    public boolean isCrossDomainUser() {
        // 检查登陆状态
        if (!CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            // A logged-out account is never treated as cross-domain, so the country request below
            // only runs for a logged-in account.
            return false;
        }

        String country = AccountAgent.reqAccountCountry(McBaseApp.getContext());
        if (TextUtils.isEmpty(country)) {
            // A null or empty country also yields false rather than cross-domain.
            return false;
        }

        McLogUtil.i(TAG, "country:" + country);
        // Example: "CN" gives false and "US" gives true. The comparison is case-sensitive, so "cn"
        // would also give true.
        return !CHINA.equals(country);
    }

    @Override
    public LiveData<Boolean> isCrossDomainUserLiveData() {
        // Each call gets a fresh LiveData with no initial value, and observers receive the single
        // result once the background task finishes. postValue is used because the value is set off
        // the main thread.
        MutableLiveData<Boolean> data = new MutableLiveData<>();

        BackgroundExecutor.runOnWorkHandler(() -> {
            data.postValue(isCrossDomainUser());
        });
        return data;
    }

    @Override
    public LiveData<Boolean> showCrossDomainUser(FragmentManager fm, boolean inChina) {
        // Looking the dialog up by tag lets repeated calls reuse the shown instance instead of
        // stacking a second one. inChina only takes effect when a new instance is created.
        CrossUserFragment loadingDialog = (CrossUserFragment) fm.findFragmentByTag("CrossUserFragment");
        if (loadingDialog == null) {
            loadingDialog = CrossUserFragment.newInstance(inChina);
        }
        // Calling show on a fragment that is already added would throw, so show is skipped in that
        // case.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(fm, "CrossUserFragment");
        }
        // The caller observes the user's answer through the fragment's own mResult LiveData.
        return loadingDialog.mResult;
    }

    /**
     * Like the two getters below, this returns true when the key was never stored, because
     * Boolean.TRUE is passed as the default.
     */
    public boolean isOcloudStatus(Context context) {
        // 云相册开关状态
        return (boolean) BsSpHelper.getSpValue(context, "cloudStatus", Boolean.TRUE, boolean.class);
    }

    public boolean isFindPhoneStatus(Context context) {
        return (boolean) BsSpHelper.getSpValue(context, "findPhoneStatus", Boolean.TRUE, boolean.class);
    }

    public boolean isFamilyShareStatus(Context context) {
        // 家庭共享状态
        return (boolean) BsSpHelper.getSpValue(
                context, "FAIMLY_SHARING", Boolean.TRUE, boolean.class);
    }

    public Class getVipMainActClass() {
        return VipMainActivity.class;
    }

    @Override
    public String wifiSsid() {
        return "";
    }

    public void bindPushId(Context context) {

    }

    public void unbindPushId() {
        // 不处理
    }

    @Override
    public void nativePay(final Context context, final JSONObject orderInfo) {
        // The token arrives through a callback. A null or empty token means no login, so the order
        // is dropped with only a log line and the caller is not told.
        CommonAccountHelper.getToken(context, token -> {
            if (TextUtils.isEmpty(token)) {
                McLogUtil.i(TAG, "nativePay noLogin");
                return;
            }
            PayTaskHelper.pay(context, token, orderInfo, null, null);
        });
    }

    public void upgradeData() {

    }

    public void autoCheckUpgrade(AppCompatActivity activity) {
        return;
    }

    public void notifyEventChannel(Object eventInfo) {

    }

    public String getKeyOfTab(String type) {
        return "";
    }

    public String getTabOfType(String type) {
        return "";
    }

    @Override
    public boolean startVipFragment(Context activity, String urls) {
        // Any exception while routing is logged and reported as false.
        try {
            WebProRouter router = new WebProRouter()
                    .setUrl(urls)
                    .setFragment(UcVipWebExtFragment.class, UcVipWebCompatActivity.class);
            // A non-Activity context, such as the application context, has no task to launch into,
            // so FLAG_ACTIVITY_NEW_TASK is required there.
            if (!(activity instanceof Activity)) {
                router.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Returns whatever startUrl reports. The catch below turns a thrown exception into
            // false.
            return router.startUrl(activity);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    @Override
    public boolean startUcVipFragment(Context context, String url, Bundle bundle) {
        // Stays false unless startUrl completes, so a failure while building or starting the
        // router returns false. Unlike startVipFragment, this passes the bundle through addExt.
        boolean result = false;
        try {
            WebProRouter router = new WebProRouter()
                    .setUrl(url)
                    .addExt(bundle)
                    .setFragment(UcVipWebExtFragment.class, UcVipWebCompatActivity.class);
            if (!(context instanceof Activity)) {
                router.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            result = router.startUrl(context);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return result;
    }

    public boolean startMergeWebFragment(Context context, String url, Bundle bundle) {
        return false;
    }

    public String getSelectCityInfo() {
        return LocationUtils.getSelectCityInfo();
    }
}
