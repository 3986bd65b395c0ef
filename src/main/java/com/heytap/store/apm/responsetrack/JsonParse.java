package com.heytap.store.apm.responsetrack;

import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.platform.tools.GsonUtils;

import okhttp3.Response;

/** Object parser: the response object is read as its JSON text (see StringParse). */
public class JsonParse implements IResponseCodeParse {

    @Override
    public NetworkTraceBean ParseCode(Response response, Object content) {
        return new StringParse().ParseCode(response, GsonUtils.toJson(content));
    }
}
