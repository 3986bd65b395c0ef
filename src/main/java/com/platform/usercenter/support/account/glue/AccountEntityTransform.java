/*
 * Converts the imported AccountEntity and SignInAccount account models into PublicAccountEntity
 * objects. Each static method returns null for null input. Otherwise it builds either a logged-in
 * entity with copied fields or a short logged-out form.
 */
package com.platform.usercenter.support.account.glue;

import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.tools.datastructure.StringUtil;

public class AccountEntityTransform {


    /**
     * 关联账户实体类转换为对内账户实体类接口
     */
    public static PublicAccountEntity parseAccountEntity2Entity(AccountEntity accountEntity) {
        PublicAccountEntity publicAccountEntity = null;
        if (accountEntity == null) {
            return null;
        }
        // A non-empty authToken alone decides the login state. Only account name, token, ssoid and
        // device ID are copied; every other constructor argument is null, false or 0L.
        if (!StringUtil.isEmpty(accountEntity.authToken)) {
            publicAccountEntity = new PublicAccountEntity(accountEntity.accountName, accountEntity.authToken, accountEntity.ssoid, accountEntity.deviceId, null, null, null, null, null, null, null, null, false, 0L, null, null, null);
            publicAccountEntity.isLogin = true;
        } else {
            // The same three-argument form used below, here with false and two empty strings, so
            // ssoid and deviceId from the input are not carried over.
            publicAccountEntity = new PublicAccountEntity(false, "", "");
        }
        return publicAccountEntity;
    }


    public static PublicAccountEntity parseSignInAccount2Entity(SignInAccount signInAccount) {
        PublicAccountEntity publicAccountEntity = null;
        if (signInAccount == null) {
            return null;
        }
        BasicUserInfo ui = signInAccount.userInfo;
        boolean isLogin = signInAccount.isLogin;
        // A full copy needs both the login flag and a non-null userInfo. A logged-in account with
        // null userInfo falls to the short form and keeps isLogin true.
        if (isLogin && ui != null) {
            publicAccountEntity = new PublicAccountEntity(ui.accountName, signInAccount.token, ui.ssoid, signInAccount.deviceId, ui.avatarUrl, ui.boundEmail, ui.boundPhone, ui.country, ui.countryCallingCode, ui.status, ui.userName, ui.gender, ui.userNameNeedModify, ui.validTime, ui.jsonString, ui.registerTime, ui.classifyByAge);
            // Assigned after construction; it is always true here because the branch requires it.
            publicAccountEntity.isLogin = signInAccount.isLogin;
        } else {
            publicAccountEntity = new PublicAccountEntity(isLogin, signInAccount.token, signInAccount.deviceId);
        }
        return publicAccountEntity;
    }

}
