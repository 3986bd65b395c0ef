/*
 * ARouter provider contract for account state. Token, ssoid, account entity and login status can
 * be read in three styles: synchronous return, AccountCallback, or LiveData. Login can be
 * requested with or without showing the login page, and local token, account and ssoid can be
 * cleared.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;

import callback.AccountCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

public interface IPublicAccountProvider extends IProvider {

    void initAccountSdk(Context context);

    /**
     * The sync-prefixed methods hand their answer back as the return value instead of through a
     * callback or LiveData.
     */
    PublicAccountEntity syncGetAccountEntity(Context context);

    String syncGetToken(Context context);

    boolean syncIsLogin(Context context);


    /**
     * 获取或更新本地Token
     */
    void getToken(Context context, AccountCallback callback);

    /**
     * 清除本地Token、Account、Ssoid
     */
    void clearUserTokenSsoid(Context context);

    /**
     * 获取或更新 Account
     */
    void getAccountEntity(Context context, AccountCallback callback);

    /**
     * 获取本地存储的 Account
     */
    PublicAccountEntity getDbAccountEntity(Context context);

    /**
     * 获取 Ssoid
     */
    void getSsoid(Context context, AccountCallback callback);

    /**
     * 判断是否登录
     */
    void isLogin(Context context, AccountCallback callback);

    /**
     * 获取 Ssoid in LiveData
     */
    LiveData getSsoid(Context context);

    /**
     * 获取 Token in LiveData
     */
    LiveData getToken(Context context);

    /**
     * 获取 Account in LiveData
     */
    LiveData getAccountEntity(Context context);

    /**
     * 判断是否登录 in LiveData
     */
    LiveData isLogin(Context context);

    /**
     * 统一登陆，用户需要登陆，调用此方法，如有Token刷新不了会弹出登陆UI
     */
    void reqLogin(Context context);

    /**
     * 统一登陆，
     * 用户需要登陆，调用此方法，如有Token刷新不了会弹出登陆UI
     * AccountCallback存在，则返回登录结果的回调
     */
    void reqLogin(Context context, AccountCallback callback);

    /**
     * 用户需要登陆，调用此方法，如有Token刷新不了不会弹出登陆UI
     * AccountCallback存在，则返回登录结果的回调
     */
    void reqLoginNoShowAcPage(Context context, AccountCallback callback);

}
