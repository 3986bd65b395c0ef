/*
 * Exposes the "getVisitSessionInfo" JS API for the "vip" product. It passes the hosting activity's
 * hash code and the page's JSON arguments to the visit agent, then returns the session the agent
 * builds to the page through the success callback.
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

/**
 * Requires a security score of 60, lower than the 100 that the two visit-operating executors
 * require.
 */
@SecurityExecutor(score = 60)
@JsApi(method = "getVisitSessionInfo", product = "vip")
@Keep
public class GetVisitSessionExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback)
            throws JSONException, IllegalArgumentException {
        // The result of getVisitSession is the success payload. getActivity() must be non-null
        // here, because its hashCode is the first argument.
        invokeSuccess(callback, UcVisitAgent.getInstance().getVisitSession(fragment.getActivity().hashCode(), object.asObject()));
    }
}
