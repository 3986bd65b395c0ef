/*
 * Routes WebView file-chooser, permission and JS confirm events. onShowFileChooser stores the
 * WebView, callback and params, then picks a path from the first accept type: image types go to
 * the helper's image chooser, video types go to the WebPageController to record or pick, and empty
 * or other types go to the generic helper chooser. Permission requests are held as pending;
 * handlePermissionOrBack later grants a trusted origin, or navigates back when nothing is pending.
 * setWebViewCallback must be called first, otherwise every chooser request is answered with null.
 */
package app.webview2;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oppo.store.webview.FileChooserHelper;
import com.oppo.store.webview.WebPageController;
import com.oppo.store.webview.WebPermissionHelper;
import app.bridge.UrlMatcher;

public class FileChooserChromeClient extends BaseWebEventHandler {
    // 权限请求
    private PermissionRequest pendingPermission;
    // 文件选择
    public FileChooserHelper fileChooser;
    /** 文件选择回调 */
    private ValueCallback fileCallback;
    private ValueCallback uploadCallback;
    /**
     * Last WebView passed to onShowFileChooser; startFileChooser and the back navigation in
     * handlePermissionOrBack rely on it, so both need a prior chooser call.
     */
    private WebView webView;
    /**
     * Only updated when a request carries accept types, so a request without them leaves the
     * previous value in place.
     */
    private String acceptType;
    private WebPageController webViewCallback;
    private Activity activity;
    private WebChromeClient.FileChooserParams fileChooserParams;

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
        fileChooser = new FileChooserHelper(this.activity);
    }

    /**
     * Returns true on every path, including the immediate null answer, so the WebView treats the
     * callback as handled here.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.webView = webView;
        this.fileCallback = filePathCallback;
        this.fileChooserParams = fileChooserParams;
        // Without a controller or accept types, the callback gets null at once, so the page's
        // pending chooser request is completed instead of left open.
        if (webViewCallback != null && fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = (fileChooserParams.getAcceptTypes())[0];
            // Computed before branching, but only the video and generic branches read it.
            boolean isCapture = WebPermissionHelper.getInstance().isCaptureEnabled(webView, fileChooserParams, acceptType);
            if (TextUtils.isEmpty(acceptType)) {
                fileChooser.setFileCallback(filePathCallback);
                fileChooser.showChooser();
            } else if (acceptType.contains("image")) {
                fileChooser.setFileCallback(filePathCallback);
                fileChooser.showImageChooser();
            } else if (acceptType.contains("video")) {
                if (webViewCallback != null) {
                    webViewCallback.setCapture(isCapture);
                    webViewCallback.setFileCallback(filePathCallback);
                    // Capture decides between recording a new video and picking an existing one;
                    // the false argument is the same in both calls.
                    if (isCapture) {
                        webViewCallback.recordVideo(acceptType, false);
                    } else
                        webViewCallback.pickVideo(acceptType, false);
                }
            } else {
                // Whether the current page URL matches decides the first argument of
                // setChooserMode; capture is passed through unchanged.
                if (UrlMatcher.matches(webView.getUrl())) {
                    fileChooser.setChooserMode(true, isCapture);
                } else {
                    fileChooser.setChooserMode(false, isCapture);
                }
                fileChooser.setFileCallback(filePathCallback);
                fileChooser.showChooser();
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }

    /**
     * The request is stored even when no controller is set, so handlePermissionOrBack can still
     * grant it later.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        pendingPermission = request;
        if (webViewCallback != null) {
            // A trusted origin only triggers the controller's permission flow here; the actual
            // grant happens in handlePermissionOrBack.
            if (request.getOrigin() != null && WebPermissionHelper.getInstance().isTrustedOrigin(request.getOrigin().toString())) {
                webViewCallback.requestPermission(true, false);
            } else {
                webViewCallback.rejectPermission();
            }
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Every confirm dialog is accepted without showing any UI, so the page's confirm() always sees
     * true.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    public ValueCallback getFileCallback() {
        return fileCallback;
    }

    /**
     * Reuses the callback, accept type, WebView and params from the last onShowFileChooser call:
     * the granted path chooses directly by accept type, the other path shows the full chooser.
     * Returns whatever the helper reports.
     */
    public boolean startFileChooser(boolean isGranted) {
        if (isGranted) {
            if (WebPermissionHelper.getInstance().chooseFile(fileCallback, acceptType, activity)) {
                return true;
            }
        } else {
            if (WebPermissionHelper.getInstance().showFileChooser(webView, fileCallback, activity, fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    public void setWebViewCallback(WebPageController webPageController) {
        this.webViewCallback = webPageController;
    }

    /**
     * With a pending request, a trusted origin gets every requested resource, and the request is
     * cleared either way. A pending request with a null origin is neither granted nor cleared, and
     * it also blocks back navigation.
     */
    public void handlePermissionOrBack() {
        if (pendingPermission != null && pendingPermission.getOrigin() != null) {

            if (WebPermissionHelper.getInstance().isTrustedOrigin(pendingPermission.getOrigin().toString())) {
                this.pendingPermission.grant(pendingPermission.getResources());//  授权请求的全部资源
                pendingPermission.getOrigin();
            }
            pendingPermission = null;
        } else if (pendingPermission == null && webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
