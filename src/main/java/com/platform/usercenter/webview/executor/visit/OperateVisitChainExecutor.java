/*
 * Exposes the "operateVisitChain" JS API for the "vip" product. It forwards the page's JSON
 * arguments, together with the hosting activity's hash code, to the visit agent's chain operation,
 * then reports success to the page with no data.
 */
package com.platform.usercenter.webview.executor.visit;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.membersdk.visit.UcVisitAgent;

import org.json.JSONException;

@SecurityExecutor(score = 100)
@JsApi(method = "operateVisitChain", product = "vip")
@Keep
public class OperateVisitChainExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback)
            throws JSONException, IllegalArgumentException {
        // If asObject or the agent throws, invokeSuccess below is skipped and the exception leaves
        // handleJsApi.
        UcVisitAgent.getInstance().operateVisitChain(fragment.getActivity().hashCode(), object.asObject());
        // Reached only after operateVisitChain has returned, so success means the call completed
        // without throwing.
        invokeSuccess(callback);
    }
}
