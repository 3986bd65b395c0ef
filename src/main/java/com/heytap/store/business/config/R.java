package com.heytap.store.business.config;

public final class R {
    private R() {
    }
}
