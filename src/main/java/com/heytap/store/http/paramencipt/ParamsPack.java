/*
 * Rebuilds an outgoing OkHttp request with shared headers. It starts from the request's own
 * headers and layers on the common headers from GlobalParams. It then adds statistics ids and
 * re-applies the caller's encryption and token headers. Finally it swaps the whole header set into
 * a new request.
 */
package com.heytap.store.http.paramencipt;

import android.text.TextUtils;

import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.statistics.StatisticsUtil;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * @Description 组装通用数据.<BR>
 */
public class ParamsPack implements EnryptAble {

    public static EnryptAble create() {
        return new ParamsPack();
    }

    @Override
    public Request packRequest(Request request) {
        Request.Builder newReqBuilder = request.newBuilder();
        Headers.Builder headBuilder = request.headers().newBuilder();

        try {//header即便拼接失败也要往下跑
            headBuilder = GlobalParams.addCommonHeaderForRequest(headBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sa_distinct_id takes the distinct id, or else the anonymous id, and is left out when
        // both are empty; sa_device_id comes only from the anonymous id.
        String distinct = StatisticsUtil.getDistinctId();
        String anonymousId = StatisticsUtil.getAnonymousId();
        if (!TextUtils.isEmpty(distinct)) {
            headBuilder.add("sa_distinct_id", distinct);
        } else if (!TextUtils.isEmpty(anonymousId)) { //都拿不到，还是需要传sa_distinct_id，用anonymousId 兜底
            headBuilder.add("sa_distinct_id", anonymousId);
        }
        if (!TextUtils.isEmpty(anonymousId)) {
            headBuilder.add("sa_device_id", anonymousId);
        }
        // The builder still holds the original headers here, so these reads see what the caller
        // sent. set() then collapses any copy the common headers added, and a missing
        // is_encryption becomes "false".
        String isEncryption = newReqBuilder.build().header("is_encryption");

        if (TextUtils.isEmpty(isEncryption)) {
            headBuilder.add("is_encryption", "false");
        } else {
            headBuilder.set("is_encryption", isEncryption);
        }
        String encryption = newReqBuilder.build().header("encryption");
        if (!TextUtils.isEmpty(encryption)) {
            headBuilder.set("encryption", encryption);
        }
        String constToken = newReqBuilder.build().header("constToken");
        // Only null is skipped, so an empty constToken is still copied.
        if (constToken != null) {
            headBuilder.set("constToken", constToken);
        }
        newReqBuilder.headers(headBuilder.build());
        return newReqBuilder.build();
    }
}
