/*
 * Turns an OkHttp response and its decoded content into a trace record.
 */
package com.heytap.store.apm.responsetrack;

import com.heytap.store.apm.Net.data.NetworkTraceBean;

import okhttp3.Response;

public interface IResponseCodeParse {

    NetworkTraceBean ParseCode(Response response, Object content);
}
