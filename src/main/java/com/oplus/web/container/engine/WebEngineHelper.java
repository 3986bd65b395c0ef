/*
 * Chooses which factory builds an IWebEngine for a requested engine type and binds it to the
 * supplied lifecycle owner. SYSTEM and any other value use SystemWebViewEngine. CUSTOM tries
 * CustomWebViewEngine first and falls back to SystemWebViewEngine if creation throws. The second
 * method follows the same routing but passes the menu flag to SystemWebViewEngine only.
 */
package com.oplus.web.container.engine;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.oplus.web.container.engine.impl.CustomWebViewEngine;
import com.oplus.web.container.engine.impl.SystemWebViewEngine;

import webengine.IWebEngine;

public abstract class WebEngineHelper {

    public enum EngineType {
        SYSTEM, // 系统WebView
        CUSTOM  // 自定义WebView
    }

    public static IWebEngine createEngine(Context context, EngineType type, LifecycleOwner lifecycleOwner) {
        // A null type makes the switch throw NullPointerException before any case runs, so no
        // fallback engine is created.
        switch (type) {
            case SYSTEM:
                return new SystemWebViewEngine().createEngine(context, lifecycleOwner);
            case CUSTOM:
                // Any Exception thrown while the custom engine builds its WebView or registers its
                // lifecycle observer lands in the catch, and a system engine is built in its
                // place.
                try {
                    return new CustomWebViewEngine().createEngine(context, lifecycleOwner);
                } catch (Exception e) {
                    return new SystemWebViewEngine().createEngine(context, lifecycleOwner);
                }
            default:
                return new SystemWebViewEngine().createEngine(context, lifecycleOwner);
        }
    }

    public static IWebEngine createEngineWithOption(Context context, EngineType type, LifecycleOwner lifecycleOwner, boolean isCustomerMenuWebView) {
        switch (type) {
            case SYSTEM:
                return new SystemWebViewEngine(isCustomerMenuWebView).createEngine(context, lifecycleOwner);
            // isCustomerMenuWebView is not passed to the custom engine; only the system fallback
            // on failure receives it.
            case CUSTOM:
                try {
                    return new CustomWebViewEngine().createEngine(context, lifecycleOwner);
                } catch (Exception e) {
                    return new SystemWebViewEngine(isCustomerMenuWebView).createEngine(context, lifecycleOwner);
                }
            default:
                return new SystemWebViewEngine(isCustomerMenuWebView).createEngine(context, lifecycleOwner);
        }
    }
}
