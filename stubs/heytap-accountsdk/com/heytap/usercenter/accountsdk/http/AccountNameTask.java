/*
 * Stand-in for the account SDK's account request task (com.heytap.usercenter.accountsdk.http.AccountNameTask), which no
 * registry serves: the callback type the tree hands to the sign-in requests.
 */
package com.heytap.usercenter.accountsdk.http;

public class AccountNameTask {

    /**
     * Told when an account request starts, while it waits, and its result.
     */
    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T t);
    }
}
