package com.heytap.store.apm.config;

/** How the store's APM client runs: logging, whether the user agreed to reporting, page timing. */
public class ApmConfig {

    private boolean logEnable = false;
    private boolean ctaPassed = false;
    private boolean pageTrackerEnable = true;

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public boolean isCtaPassed() {
        return ctaPassed;
    }

    public void setCtaPassed(boolean ctaPassed) {
        this.ctaPassed = ctaPassed;
    }

    public boolean isPageTrackerEnable() {
        return pageTrackerEnable;
    }

    public void setPageTrackerEnable(boolean pageTrackerEnable) {
        this.pageTrackerEnable = pageTrackerEnable;
    }
}
