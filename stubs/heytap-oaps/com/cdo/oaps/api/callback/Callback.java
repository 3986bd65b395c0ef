/*
 * Stand-in for the app-store link SDK's answer callback (com.cdo.oaps.api.callback.Callback).
 */
package com.cdo.oaps.api.callback;

public abstract class Callback {

    public abstract void onResponse(Response response);

    public static class Response {
        private final int code;

        public Response(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
