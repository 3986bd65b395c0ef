/*
 * Account SDK start-up and app hooks, fetched as an ARouter provider. env and initFirst take the
 * environment and init config, and initAccount starts the account side. The getters hand out the
 * push, upgrade, CTA, feedback and statistics implementations, and processMessage takes a push
 * payload as text.
 */
package com.platform.usercenter.account.init;

import android.app.Application;
import android.database.ContentObserver;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.tools.env.IEnvConstant;

/**
 * The account SDK's start and its hooks into the app (route /account_init/account_init; the account SDK serves it).
 */
public interface IAccountInitProvider extends IProvider {

    void env(IEnvConstant envConstant);

    void initFirst(Application application, AccountManager.AccountInitConfig initConfig);

    void initAccount();

    void setAccountStatus(boolean status);

    boolean getAccountStatus();

    ContentObserver getContentObserver();

    AccountManager.IAcPush getPushImpl();

    AccountManager.IAcUpgrade getUpgradeImpl();

    void processMessage(String pushEntity);

    AccountManager.IAcCta getCtaImpl();

    AccountManager.IAcFeedBack getFeedBack();

    AccountManager.IAcStatistics getStatisticsImpl();
}
