package com.heytap.store.apm.responsetrack;

import com.heytap.store.apm.Net.data.NetworkTraceBean;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Text parser: a JSON body's "code" is the business result ("msg" or "message" its text); a body
 * that is not JSON, or has no code, counts as success.
 */
public class StringParse implements IResponseCodeParse {

    @Override
    public NetworkTraceBean ParseCode(Response response, Object content) {
        NetworkTraceBean networkTraceBean = new NetworkTraceBean();
        networkTraceBean.setHttpCode(response != null ? response.code() : 0);
        networkTraceBean.setBusinessCode(200);
        try {
            JSONObject json = new JSONObject(String.valueOf(content));
            if (json.has("code")) {
                networkTraceBean.setBusinessCode(json.optInt("code", 200));
                String message = json.optString("msg", json.optString("message", ""));
                networkTraceBean.setBusinessMsg(message.isEmpty() ? json.toString() : message);
            }
        } catch (Exception e) {
            // Not JSON: nothing to read a business code from.
        }
        return networkTraceBean;
    }
}
