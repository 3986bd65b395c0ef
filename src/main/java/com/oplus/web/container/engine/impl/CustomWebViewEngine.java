/*
 * Builds an IWebEngine backed by a new android.webkit.WebView. createEngine constructs the view
 * and wraps it in an anonymous adapter that forwards navigation, JavaScript, saved state and
 * client calls to that one captured view. It then registers a lifecycle observer that relays
 * pause, resume and destroy from the owner to the adapter. Some adapter methods return null or
 * defer to the interface's default implementation instead of touching the view.
 */
package com.oplus.web.container.engine.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.web.container.engine.config.IWebViewSettings;

import enginesettings.EngineSettings;
import jscallback.JsResultCallback;
import requestclient.AsyncWebResourceRequestClient;
import webengine.IWebEngine;

import java.util.Map;
import java.util.Objects;

public class CustomWebViewEngine {

    /**
     * The engine must exist before bindLifecycle so the observer can capture it. A null
     * lifecycleOwner throws NullPointerException only after the WebView has already been
     * constructed.
     */
    public IWebEngine createEngine(Context context,
                                   LifecycleOwner lifecycleOwner) {
        // 创建WebView实例
        WebView webView = new WebView(context);
        // 包装为Web引擎
        IWebEngine aEngine = createWebEngine(webView);
        // 绑定生命周期
        bindLifecycle(lifecycleOwner, aEngine);
        return aEngine;
    }

    /**
     * 创建WebEngine
     */
    private IWebEngine createWebEngine(WebView webView) {
        // Every method of this adapter reaches the same webView instance captured from
        // createWebEngine's parameter.
        return new IWebEngine() {
            @Override
            public void applySettings(EngineSettings settings) {
                // Delegates to the interface's default implementation instead of configuring
                // webView directly.
                IWebEngine.super.applySettings(settings);
            }

            @Override
            public void setForceDarkAllowed(boolean allowed) {

            }

            @Override
            public void setAsyncWebResourceRequestClient(AsyncWebResourceRequestClient asyncWebResourceRequestClient) {

            }

            @Override
            public String getUrl() {
                return webView.getUrl();
            }

            @Override
            public IWebViewSettings getSettings() {
                // Returns null, so callers must not dereference the result of getSettings on this
                // engine.
                return null;
            }

            @Override
            public void addJavascriptInterface(Object object, String name) {
                webView.addJavascriptInterface(object, name);
            }

            @Override
            public void removeJavascriptInterface(String name) {
                webView.removeJavascriptInterface(name);
            }

            @Override
            public boolean canGoForward() {
                return webView.canGoForward();
            }

            @Override
            public boolean canGoBack() {
                return webView.canGoBack();
            }

            @Override
            public void goBack() {
                webView.goBack();
            }

            @Override
            public void goForward() {
                webView.goForward();
            }

            @Override
            public void stopLoading() {
                webView.stopLoading();
            }

            @Override
            public void saveState(Bundle outState) {
                webView.saveState(outState);
            }

            @Override
            public void restoreState(Bundle inState) {
                webView.restoreState(inState);
            }

            @Override
            public void destroy() {
                webView.destroy();
            }

            @Override
            public AsyncWebResourceRequestClient createAsyncWebResourceRequestClient(String destUrl, String method, String version) {
                return null;
            }

            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void loadUrl(String url, Map headers) {
                webView.loadUrl(url, headers);
            }

            @Override
            public void reload() {
                webView.reload();
            }

            @Override
            public void evaluateJavascript(String script, JsResultCallback callback) {
                // Rejects a null callback up front, because JsValueCallback would otherwise fail
                // only later, when the script's result arrives.
                Objects.requireNonNull(callback);
                webView.evaluateJavascript(script, new JsValueCallback(callback));
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void setBackgroundColor(int color) {
                IWebEngine.super.setBackgroundColor(color);
            }

            @Override
            public void setWebViewClient(Object client) {
                // Objects of any other type, including null, are ignored, so the view keeps
                // whatever client it had before.
                if (client instanceof WebViewClient) {
                    webView.setWebViewClient((WebViewClient) client);
                }
            }

            @Override
            public void setWebChromeClient(Object client) {
                // Same filtering as setWebViewClient: only WebChromeClient instances reach the
                // view.
                if (client instanceof WebChromeClient) {
                    webView.setWebChromeClient((WebChromeClient) client);
                }
            }

            @Override
            public View getWebView() {
                // Returns the interface default rather than the wrapped webView.
                return IWebEngine.super.getWebView();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                // Has the same effect as destroy(); the lifecycle observer reaches the view
                // through this method when the owner is destroyed.
                webView.destroy();
            }
        };
    }

    /**
     * 绑定生命周期
     *
     * @param lifecycleOwner 生命周期所有者
     * @param engine         Web引擎接口
     */
    private void bindLifecycle(LifecycleOwner lifecycleOwner, final IWebEngine engine) {
        // Each callback runs the observer's empty default first and then forwards to the engine,
        // so owner events drive webView.onPause, onResume and destroy. If the owner is already
        // resumed when the observer is added, the lifecycle library replays onCreate, onStart and
        // onResume at once, so engine.onResume fires immediately.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                engine.onPause();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                engine.onResume();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                engine.onDestroy();
            }
        });
    }
}
