// Stands in for the NetEase mobile-security SDK's token result (no registry serves the SDK).
package com.netease.mobsec.xs.network;

public class Result {
    /** 200 an online token, 201 an offline one, anything else a failure. */
    public final int code;
    public final String token;

    public Result(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
