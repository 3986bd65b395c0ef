/*
 * Contract that takes an OkHttp request and returns a repacked request.
 */
package com.heytap.store.http.paramencipt;

import okhttp3.Request;

public interface EnryptAble {

    Request packRequest(Request request);
}
