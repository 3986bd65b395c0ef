/*
 * Stand-in for the account SDK's default agent (com.heytap.usercenter.accountsdk.AccountAgentWrapper), which no registry
 * serves: AccountAgentInterface over the static AccountAgent. There is no account service here, so no one is signed in.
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

public class AccountAgentWrapper implements AccountAgentInterface {

    @Override
    public AccountEntity getAccountEntity(Context context, String appCode) {
        return AccountAgent.getAccountEntity(context, appCode);
    }

    @Override
    public String getAccountName(Context context, String appCode) {
        AccountEntity entity = getAccountEntity(context, appCode);
        return entity == null ? null : entity.accountName;
    }

    @Override
    public AccountResult getAccountResult(Context context, String appCode) {
        return AccountAgent.getAccountResult(context, appCode);
    }

    @Override
    public void getSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        AccountAgent.getSignInAccount(context, appCode, callback);
    }

    @Override
    public String getToken(Context context, String appCode) {
        return AccountAgent.getToken(context, appCode);
    }

    @Override
    public String getUserName(Context context, String appCode) {
        return AccountAgent.getUserName(context, appCode);
    }

    @Override
    public boolean isLogin(Context context, String appCode) {
        return AccountAgent.isLogin(context, appCode);
    }

    @Override
    public String reqAccountCountry(Context context) {
        return AccountAgent.reqAccountCountry(context);
    }

    @Override
    public void reqLogout(Context context, String appCode) {
        AccountAgent.reqLogout(context, appCode);
    }

    @Override
    public void reqSignInAccount(Context context, String appCode, AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        AccountAgent.reqSignInAccount(context, appCode, callback);
    }

    /**
     * The account service app is not installed here.
     */
    @Override
    public boolean hasUserCenterApp(Context context) {
        return false;
    }

    @Override
    public void init(Context context, IStatistics statistics, IEnvConstant envConstant) {
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return reqAccountCountry(context) != null;
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return false;
    }

    @Override
    public void reqReSignin(Context context, Handler handler, String appCode) {
        reqSignInAccount(context, appCode, null);
    }

    @Override
    public void reqToken(Context context, Handler handler, String appCode) {
        reqSignInAccount(context, appCode, null);
    }

    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
    }

    @Override
    public void startAccountSettingActivity(Context context, String appCode) {
    }
}
