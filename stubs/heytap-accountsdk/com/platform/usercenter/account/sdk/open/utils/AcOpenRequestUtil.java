/*
 * Stand-in for the open account SDK's request helper: whether a response carries a body, by
 * OkHttp's own rule (HEAD, 1xx, 204 and 304 carry none unless a length or chunking says so).
 */
package com.platform.usercenter.account.sdk.open.utils;

import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

public final class AcOpenRequestUtil {

    private AcOpenRequestUtil() {
    }

    public static boolean hasBody(Response response) {
        return HttpHeaders.promisesBody(response);
    }
}
