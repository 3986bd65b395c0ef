package com.heytap.store.business.ccp;

public final class R {
    private R() {
    }
}
