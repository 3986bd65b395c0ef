package com.heytap.webpro.jsapi;

import androidx.fragment.app.FragmentActivity;

/** The web page a JS API call comes from. */
public interface IJsApiFragment {
    FragmentActivity getActivity();

    <T> T getWebView(Class<T> type);
}
