package com.heytap.webpro.jsapi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;

import org.json.JSONObject;

/** The web page a JS API call comes from. */
public interface IJsApiFragment {
    FragmentActivity getActivity();

    <T> T getWebView(Class<T> type);

    /** Asks the user for the permissions; the answer maps each one to whether it is granted. */
    LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions);

    /** Ties the observer to the page's lifecycle (by default the activity's). */
    default void addLifecycleObserver(LifecycleObserver observer) {
        getActivity().getLifecycle().addObserver(observer);
    }
}
