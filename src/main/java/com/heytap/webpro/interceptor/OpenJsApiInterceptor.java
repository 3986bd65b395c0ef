/*
 * Holds the executor for the page's "open" call; the outer class only groups it. A caller builds
 * an InnerOpenExecutor from the fragment, the call's arguments and the callback, may set the
 * network-URI function with onNetworkUri, then calls execute. Each path through execute that
 * returns normally answers the callback once: it fails on an empty address, or on a web address
 * with no function set.
 */
package com.heytap.webpro.interceptor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;

import org.json.JSONObject;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The page's "open" call: opens the address it names. */
public final class OpenJsApiInterceptor {
    /**
     * No instances: only the nested executor is used.
     */
    private OpenJsApiInterceptor() {
    }

    /**
     * Opens "url": a web address goes to the network-URI function (with "cancelDragType" and the
     * call's other string and boolean arguments as the page's extras), any other address to the
     * app that handles it.
     */
    public static class InnerOpenExecutor {
        private final WebProFragment fragment;
        private final JsApiObject apiObject;
        private final IJsApiCallback callback;
        /**
         * Null until onNetworkUri sets it; while null, every http or https address fails the call.
         */
        private Function3<? super Uri, ? super String, ? super Bundle, Unit> networkUriFunction;

        public InnerOpenExecutor(WebProFragment fragment, JsApiObject apiObject, IJsApiCallback callback) {
            this.fragment = fragment;
            this.apiObject = apiObject;
            this.callback = callback;
        }

        /**
         * Returns this so it can be chained; it must come before execute to take effect.
         */
        public InnerOpenExecutor onNetworkUri(Function3<? super Uri, ? super String, ? super Bundle, Unit> function) {
            this.networkUriFunction = function;
            return this;
        }

        public void execute() {
            String url = apiObject.getString("url");
            // getString gives "" for a missing or null "url", so both cases fail here.
            if (TextUtils.isEmpty(url)) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "url is empty");
                return;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                if (networkUriFunction == null) {
                    JsApiResponse.invokeFailed(callback);
                    return;
                }
                networkUriFunction.invoke(uri, apiObject.getString("cancelDragType"), extras());
                // Success is sent only after the function returns; if the function throws, nothing
                // is answered here.
                JsApiResponse.invokeSuccess(callback);
                return;
            }
            try {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // which the catch below turns into a failure.
                fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                JsApiResponse.invokeSuccess(callback);
            } catch (ActivityNotFoundException | IllegalStateException e) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, e.getMessage());
            }
        }

        private Bundle extras() {
            Bundle bundle = new Bundle();
            JSONObject object = apiObject.asObject();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.opt(key);
                // The address already goes to the function as the Uri.
                if ("url".equals(key)) {
                    continue;
                }
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
            return bundle;
        }
    }
}
