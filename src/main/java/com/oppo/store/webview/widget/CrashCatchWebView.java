/*
 * A WebView subclass that stamps the current wall-clock time into WebMonitor whenever a URL load
 * is requested. It also swallows exceptions thrown while setting the over-scroll mode. All three
 * constructors funnel into initView, so shared setup sits in one place. A scroll callback can be
 * stored and read back through its setter and getter.
 */
package com.oppo.store.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

import app.bridge.WebMonitor;

public class CrashCatchWebView extends WebView {

    private ScrollChangedCallback onScrollChangedCallback;
    public interface ScrollChangedCallback {
    }

    public CrashCatchWebView(Context context) {
        super(context);
        initView(context);
    }

    public CrashCatchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrashCatchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
    }

    public ScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    public void loadUrl(String url) {
        recordLoadTime();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map additionalHttpHeaders) {
        recordLoadTime();
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Called before super.loadUrl in both loadUrl overloads, so the recorded value is the moment
     * the load was requested, in epoch milliseconds. Loads started through other WebView methods
     * record nothing here.
     */
    private void recordLoadTime() {
        WebMonitor.INSTANCE.setElapsedTime(System.currentTimeMillis());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }


    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any exception from the framework call is printed and dropped rather than propagated, so
        // the caller carries on as if the call had returned normally.
        try {
            super.setOverScrollMode(overScrollMode);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
