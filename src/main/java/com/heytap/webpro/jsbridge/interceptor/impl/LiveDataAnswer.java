/*
 * Turns one LiveData value into one answer: success with the response data, or failure with its
 * message.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiResponse;

import org.json.JSONObject;

/** Answers a JS API call with the first value a LiveData of CommonResponse brings. */
final class LiveDataAnswer {
    private LiveDataAnswer() {
    }

    static void answerOnce(LifecycleOwner owner, LiveData<CommonResponse<JSONObject>> liveData, IJsApiCallback callback) {
        if (liveData == null) {
            // A null LiveData fails at once with CODE_FAILED and "".
            JsApiResponse.invokeFailed(callback);
            return;
        }
        // LiveData delivers only while the owner is at least started, and drops the observer when
        // the owner is destroyed, so no answer comes after that. A value already set arrives once
        // the owner is active.
        liveData.observe(owner, new Observer<CommonResponse<JSONObject>>() {
            @Override
            public void onChanged(CommonResponse<JSONObject> response) {
                // Removing the observer first makes the answer single-shot, so later values send
                // nothing more.
                liveData.removeObserver(this);
                if (response != null && response.success) {
                    JsApiResponse.invokeSuccess(callback, response.data);
                } else {
                    // A null response fails with ""; an unsuccessful one carries its message, with
                    // null turned into "".
                    JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, response == null ? "" : response.message);
                }
            }
        });
    }
}
