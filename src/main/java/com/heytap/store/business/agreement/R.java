package com.heytap.store.business.agreement;

public final class R {
    private R() {
    }
}
