package com.heytap.webpro;

import android.content.Context;
import android.webkit.WebView;

import com.heytap.webpro.config.IRouterInterceptor;

/**
 * The web container's settings, set once at start: debug mode (lets the page's web view be
 * inspected) and the router interceptors WebProRouter asks before it opens a page.
 */
public final class WebProManager {
    private static final WebProManager INSTANCE = new WebProManager();

    private final RouterInterceptorGroup routerInterceptors = new RouterInterceptorGroup();
    private Context context;
    private boolean debug;

    private WebProManager() {
    }

    public static WebProManager with(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public static WebProManager getInstance() {
        return INSTANCE;
    }

    public WebProManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WebProManager setRouterInterceptor(IRouterInterceptor interceptor) {
        routerInterceptors.add(interceptor);
        return this;
    }

    public void init() {
        try {
            WebView.setWebContentsDebuggingEnabled(debug);
        } catch (RuntimeException e) {
            // no web view provider on this device: pages can't be inspected, nothing else changes
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public IRouterInterceptor getRouterInterceptor() {
        return routerInterceptors;
    }
}
