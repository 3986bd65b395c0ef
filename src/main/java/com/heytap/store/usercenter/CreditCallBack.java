package com.heytap.store.usercenter;

/** Outcome of IStoreUserService.getCredit: the user's credit, or the reason it could not be read. */
public interface CreditCallBack {
    void onSuccess(CreditEntity creditEntity);

    void onFailed(String reason);
}
