/*
 * Callback contract that gathers WebChromeClient and WebViewClient events, plus a destroy hook,
 * into one listener type. Its methods mirror the platform callbacks of the same name, so one
 * object can receive page-loading, error, JS dialog, permission and UI events together.
 */
package app.webview2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewListener {
    void onProgressChanged(WebView view, int newProgress);
    /**
     * Uses the typed Uri[] callback; the platform method expects that callback to be answered
     * exactly once, with null when the request is cancelled.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    void onPermissionRequest(PermissionRequest request);
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    void onHideCustomView();
    boolean onConsoleMessage(ConsoleMessage consoleMessage);
    void onReceivedTitle(WebView view, String title);
    boolean onJsAlert(WebView view, String url, String message, JsResult result);
    boolean onJsConfirm(WebView view, String url, String message, JsResult result);
    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);
    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onPageFinished(WebView view, String url);
    /**
     * Not a platform callback; a teardown hook that receives the WebView being destroyed.
     */
    void onDestroy(WebView webView);
    /**
     * Older overload carrying an error code and failing URL; the next one carries the request and
     * error objects.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    /**
     * Both overloads mirror WebViewClient, where a null response lets the WebView load the
     * resource normally.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
    WebResourceResponse shouldInterceptRequest(WebView view, String url);
    boolean shouldOverrideUrlLoading(WebView view, String url);
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * In the platform callback, returning true means the app has handled the lost renderer and
     * will not use that WebView again.
     */
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
}
