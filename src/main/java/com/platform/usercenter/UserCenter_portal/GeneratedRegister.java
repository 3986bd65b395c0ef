/*
 * Maps each JS API name that a web page can call to the executor class that handles it, by
 * registering eleven name and class pairs with the shared JsApiRegister instance; nothing is
 * registered until init is called.
 */
package com.platform.usercenter.UserCenter_portal;

import com.heytap.webpro.jsapi.JsApiRegister;
import com.platform.usercenter.vip.utils.executor.DeviceInfoServiceExecutor;
import com.platform.usercenter.webview.executor.CloseAppExecutor;
import com.platform.usercenter.webview.executor.DownLoadFileExecutor;
import com.platform.usercenter.webview.executor.FileSelectExecutor;
import com.platform.usercenter.webview.executor.FireBaseExecutor;
import com.platform.usercenter.webview.executor.GoToNotificationSettingExecutor;
import com.platform.usercenter.webview.executor.LogoutExecutor;
import com.platform.usercenter.webview.executor.NotificationStatusExecutor;
import com.platform.usercenter.webview.executor.SaveBase64FileExecutor;
import com.platform.usercenter.webview.executor.WebviewGoBackExecutor;
import com.platform.usercenter.webview.executor.share.SaveBase64ToAlbumExecutor;

/**
 * Registers the portal module's JS API executors (the @JsApi classes that
 * memberWebview.GeneratedRegister does not list) under "product.method".
 */
public final class GeneratedRegister {
    /**
     * Static and stateless, so it can be called without creating the class; each call registers
     * the same eleven pairs again.
     */
    public static final void init() {
        JsApiRegister register = JsApiRegister.INSTANCE;
        // The string is the exact name a page must call, and the executor is given as a class, not
        // as a ready instance.
        register.registerJsApiExecutor("vip.DownLoadFile", DownLoadFileExecutor.class);
        register.registerJsApiExecutor("vip.h5CloseApp", CloseAppExecutor.class);
        register.registerJsApiExecutor("vip.SaveBase64File", SaveBase64FileExecutor.class);
        register.registerJsApiExecutor("vip.goToNotificationSetting", GoToNotificationSettingExecutor.class);
        register.registerJsApiExecutor("vip.saveBase64ToAlbum", SaveBase64ToAlbumExecutor.class);
        register.registerJsApiExecutor("vip.webviewGoBack", WebviewGoBackExecutor.class);
        register.registerJsApiExecutor("vip.getNotificationStatus", NotificationStatusExecutor.class);
        register.registerJsApiExecutor("vip.fireBaseRecord", FireBaseExecutor.class);
        register.registerJsApiExecutor("vip.FileSelect", FileSelectExecutor.class);
        // This name repeats the class name instead of naming a method, so a page must call it
        // exactly as written here.
        register.registerJsApiExecutor("vip.LogoutExecutor", LogoutExecutor.class);
        // The only executor here taken from the vip utils package rather than the webview executor
        // package.
        register.registerJsApiExecutor("vip.deviceInfoService", DeviceInfoServiceExecutor.class);
    }
}
