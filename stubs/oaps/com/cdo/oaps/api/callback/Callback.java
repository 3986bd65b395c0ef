package com.cdo.oaps.api.callback;

/** Stands in for the OAPS SDK's answer to a market link: code 1 opened, -9 no app took it. */
public abstract class Callback {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILED = -9;

    public static class Response {
        private final int code;

        public Response(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public abstract void onResponse(Response response);
}
