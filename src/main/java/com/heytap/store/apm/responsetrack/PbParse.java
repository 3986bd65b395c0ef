package com.heytap.store.apm.responsetrack;

import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.platform.tools.ReflectUtil;

import okhttp3.Response;

/**
 * Protobuf parser: the store's Wire responses carry a "meta" message whose code and errorMessage
 * are the business result. A message without meta counts as success.
 */
public class PbParse implements IResponseCodeParse {

    @Override
    public NetworkTraceBean ParseCode(Response response, Object content) {
        NetworkTraceBean networkTraceBean = new NetworkTraceBean();
        networkTraceBean.setHttpCode(response != null ? response.code() : 0);
        Object meta = ReflectUtil.getFieldValue(content, "meta");
        Object code = ReflectUtil.getFieldValue(meta, "code");
        if (code instanceof Integer) {
            networkTraceBean.setBusinessCode((Integer) code);
            Object message = ReflectUtil.getFieldValue(meta, "errorMessage");
            networkTraceBean.setBusinessMsg(message != null ? message.toString() : null);
        } else {
            networkTraceBean.setBusinessCode(200);
        }
        return networkTraceBean;
    }
}
