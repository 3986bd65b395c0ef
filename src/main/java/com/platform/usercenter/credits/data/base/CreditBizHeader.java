package com.platform.usercenter.credits.data.base;

import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mctools.McBaseApp;

/**
 * The header the credits pages' parallel requests carry (as JSON): the app that opened them and
 * the region they serve.
 */
public class CreditBizHeader {
    public String fromPkg;
    public String buzRegion;

    public CreditBizHeader() {
        String pkg = ServiceManager.getInstance().getFromPkgName();
        fromPkg = pkg.isEmpty() ? McBaseApp.getContext().getPackageName() : pkg;
        buzRegion = ServiceManager.getInstance().getBuzRegion();
    }
}
