package com.heytap.store.business.livevideo.service;

public final class R {
    private R() {
    }
}
