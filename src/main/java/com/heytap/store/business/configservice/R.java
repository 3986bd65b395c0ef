package com.heytap.store.business.configservice;

public final class R {
    private R() {
    }
}
