package com.heytap.store.base.reacthander;

public final class R {
    private R() {
    }
}
