package com.heytap.store.base.statistic;

public final class R {
    private R() {
    }
}
