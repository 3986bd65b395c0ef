package com.platform.usercenter.credits;

/**
 * What the credits pages keep for the process: the business region they serve and the package
 * of the app that opened them.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private volatile String buzRegion = "";
    private volatile String fromPkgName = "";

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public String getBuzRegion() {
        return buzRegion;
    }

    public void setBuzRegion(String buzRegion) {
        this.buzRegion = buzRegion == null ? "" : buzRegion;
    }

    public String getFromPkgName() {
        return fromPkgName;
    }

    public void setFromPkgName(String fromPkgName) {
        this.fromPkgName = fromPkgName == null ? "" : fromPkgName;
    }
}
