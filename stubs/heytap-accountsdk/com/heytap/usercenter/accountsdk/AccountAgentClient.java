/*
 * Stand-in for the account SDK's client (com.heytap.usercenter.accountsdk.AccountAgentClient), which no registry
 * serves: it keeps the configuration the app starts the SDK with.
 */
package com.heytap.usercenter.accountsdk;

public final class AccountAgentClient {

    private static final AccountAgentClient INSTANCE = new AccountAgentClient();

    private AccountSDKConfig config;

    private AccountAgentClient() {
    }

    public static AccountAgentClient get() {
        return INSTANCE;
    }

    public void init(AccountSDKConfig config) {
        this.config = config;
    }

    public AccountSDKConfig getConfig() {
        return config;
    }
}
