/*
 * Builds a trace record for a failed call: the HTTP code is fixed at 101 and the content's
 * toString becomes the business message.
 */
package com.heytap.store.apm.responsetrack;

import com.heytap.store.apm.Net.data.NetworkTraceBean;

import okhttp3.Response;

public class ExceptionParse implements IResponseCodeParse {

    @Override
    public NetworkTraceBean ParseCode(Response response, Object content) {
        NetworkTraceBean networkTraceBean = new NetworkTraceBean();
        networkTraceBean.setHttpCode(101);
        networkTraceBean.setBusinessMsg(content.toString());
        return networkTraceBean;
    }
}
