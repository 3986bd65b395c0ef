/*
 * Exposes static entry points for credit features: a JSON snapshot of extension info, sign-in data
 * as LiveData, and five page launches. Every call except getExtInfo goes through
 * JfCtaCheckerManager.checkCtaAndExecute with the same arguments and does its work inside the
 * callback, handing it to one shared CreditAgentWrapper. Each entry point reports its name through
 * CreditStatisticsUtil. For the launches, that report sits inside the callback, so it is only sent
 * when the callback runs.
 */
package com.heytap.store.sdk.jfstore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.sdk.core.cta.JfCtaCheckerManager;
import com.heytap.store.sdk.jfstore.response.CreditResponse;
import com.heytap.store.sdk.jfstore.response.CreditSignInBean;
import com.heytap.store.sdk.jfstore.response.UcCreditExtInfo;
import com.heytap.store.sdk.jfstore.sdk.CreditAgentWrapper;
import com.heytap.store.sdk.jfstore.util.CreditHelper;
import com.heytap.store.sdk.jfstore.util.CreditStatisticsUtil;

import java.lang.reflect.Type;

import kotlin.Unit;

@Deprecated
@Keep
public class UCCreditAgent {

    /**
     * One wrapper instance serves every call; the wrapper declares no instance fields, so sharing
     * it carries no per-caller state.
     */
    private static CreditAgentWrapper mAgentWrapper = new CreditAgentWrapper();

    /**
     * 获取扩展信息
     *
     * @param context 上下文
     */
    public static String getExtInfo(Context context) {
        // The usage report is sent before the info is read, so it is counted even if reading or
        // serializing fails.
        CreditStatisticsUtil.INSTANCE.reportCreditApi("getExtInfo", false);
        UcCreditExtInfo extInfoBean = CreditHelper.getExtInfo(context);
        return new Gson().toJson(extInfoBean);
    }

    /**
     * 获取签到信息
     *
     * @param context 上下文
     * @return 返回的是签到信息，如果获取失败，返回的 code 不为 200
     */
    public static LiveData<CreditResponse<CreditSignInBean>> getSignInfo(ComponentActivity context) {
        // Returned at once and empty until the wrapper's LiveData emits inside the callback, so
        // callers must observe it rather than read its value immediately.
        MutableLiveData<CreditResponse<CreditSignInBean>> retLiveData = new MutableLiveData<>();
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(context, 4, "", "",()->{
            // Observed with the activity as lifecycle owner, so updates arrive only while it is
            // started and the observer is removed when it is destroyed.
            mAgentWrapper.getSignInfo(context).observe(context, new Observer<String>() {
                @Override
                public void onChanged(String jsonStr) {
                    //解析成实体类对象
                    Type itemializedType = new TypeToken<CreditResponse<CreditSignInBean>>() {
                    }.getType();
                    // The wrapper emits either the raw server body or, on request failure, a
                    // serialized CreditResponse with code 986001, so both parse to the same type
                    // here and a failure shows up as a code other than 200.
                    CreditResponse<CreditSignInBean> creditResponse = GsonUtils.INSTANCE.fromJson(jsonStr, itemializedType);
                    retLiveData.postValue(creditResponse);
                }
            });
            return Unit.INSTANCE;
        });
        // Unlike the launch methods, this report is sent outside the callback, so it is counted
        // whether or not the callback runs.
        CreditStatisticsUtil.INSTANCE.reportCreditApi("getSignInfo", false);
        return retLiveData;
    }

    /**
     * 启动积分明细页
     */
    public static void startCreditHistoryActivity(Activity activity, @Nullable Bundle bundle) {
        // The launch and its usage report both happen only if the manager invokes this callback.
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(activity, 4, "", "",()->{
            mAgentWrapper.startCreditHistoryActivity(activity, bundle);
            CreditStatisticsUtil.INSTANCE.reportCreditApi("startCreditHistoryActivity", false);
            return Unit.INSTANCE;
        });
    }

    /**
     * 启动积分说明页
     */
    public static void startCreditInstructionsActivity(Activity activity, @Nullable Bundle bundle) {
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(activity, 4, "", "",()->{
            mAgentWrapper.startCreditInstructionsActivity(activity, bundle);
            CreditStatisticsUtil.INSTANCE.reportCreditApi("startCreditInstructionsActivity", false);
            return Unit.INSTANCE;
        });
    }

    /**
     * 启动积分商城
     */
    public static void startCreditMarketActivity(Activity activity, @Nullable Bundle bundle) {
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(activity, 4, "", "",()->{
            mAgentWrapper.startCreditMarketActivity(activity, bundle);
            CreditStatisticsUtil.INSTANCE.reportCreditApi("startCreditMarketActivity", false);
            return Unit.INSTANCE;
        });
    }

    /**
     * 启动签到页
     */
    public static void startCreditSignActivity(Activity activity, @Nullable Bundle bundle) {
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(activity, 4, "", "",()->{
            mAgentWrapper.startCreditSignActivity(activity, bundle);
            CreditStatisticsUtil.INSTANCE.reportCreditApi("startCreditSignActivity", false);
            return Unit.INSTANCE;
        });
    }

    /**
     * 启动会员主页
     */
    public static void startMemberActivity(Activity activity, @Nullable Bundle bundle) {
        JfCtaCheckerManager.INSTANCE.checkCtaAndExecute(activity, 4, "", "",()->{
            mAgentWrapper.startMemberActivity(activity, bundle);
            CreditStatisticsUtil.INSTANCE.reportCreditApi("startMemberActivity", false);
            return Unit.INSTANCE;
        });
    }

}
