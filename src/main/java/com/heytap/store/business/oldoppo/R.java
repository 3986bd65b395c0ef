package com.heytap.store.business.oldoppo;

public final class R {
    private R() {
    }
}
