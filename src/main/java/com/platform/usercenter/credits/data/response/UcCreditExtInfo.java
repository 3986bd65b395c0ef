package com.platform.usercenter.credits.data.response;

/**
 * What the credits pages know of the user-centre app on this device: its package, version, whether
 * it is enabled and whether it opens the store.
 */
public class UcCreditExtInfo {
    public String ucPkgName;
    public String ucVerName;
    public long ucVerCode;
    public boolean ucEnabled;
    public boolean isSupportHeytapStore;
}
