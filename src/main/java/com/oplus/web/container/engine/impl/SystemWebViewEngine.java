package com.oplus.web.container.engine.impl;

/**
 * The platform WebView engine (WebEngineHelper's SYSTEM type, and the fallback when the custom
 * engine can't be made): the same platform WebView the custom engine wraps. A page with its own
 * text-selection menu (isCustomerMenuWebView) keeps the platform's menu here, which has no custom one.
 */
public class SystemWebViewEngine extends CustomWebViewEngine {

    public SystemWebViewEngine() {
    }

    public SystemWebViewEngine(boolean isCustomerMenuWebView) {
    }
}
