package com.platform.usercenter.statistic.monitor.chain;

import okhttp3.Response;

/**
 * The outcome of a report chain run: whether a report was sent, and the server's response (null
 * when none came back).
 */
public final class ChainResult {
    public final boolean reported;
    public final Response response;

    public ChainResult(boolean reported, Response response) {
        this.reported = reported;
        this.response = response;
    }
}
