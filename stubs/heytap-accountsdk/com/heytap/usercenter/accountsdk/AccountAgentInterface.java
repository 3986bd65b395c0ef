/*
 * Stand-in for the account SDK's agent interface (com.heytap.usercenter.accountsdk.AccountAgentInterface), which no
 * registry serves: the members the tree's own agent (UcAccountWrapper) implements.
 */
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.tools.env.IEnvConstant;

public interface AccountAgentInterface {

    AccountEntity getAccountEntity(Context context, String appCode);

    String getAccountName(Context context, String appCode);

    AccountResult getAccountResult(Context context, String appCode);

    void getSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    String getToken(Context context, String appCode);

    String getUserName(Context context, String appCode);

    boolean isLogin(Context context, String appCode);

    String reqAccountCountry(Context context);

    void reqLogout(Context context, String appCode);

    void reqSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> callback);

    boolean hasUserCenterApp(Context context);

    void init(Context context, IStatistics statistics, IEnvConstant envConstant);

    boolean isSupportAccountCountry(Context context);

    boolean isVersionUpV320(Context context);

    void reqReSignin(Context context, Handler handler, String appCode);

    void reqToken(Context context, Handler handler, String appCode);

    void sendSingleReqMessage(UserEntity userEntity);

    void startAccountSettingActivity(Context context, String appCode);
}
