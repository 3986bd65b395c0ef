/*
 * Extends the shared web view client to trace page lifecycle and report load failures. Page start
 * and finish are forwarded to the observer of a UcVipWebExtFragment, and four kinds of failure go
 * through receivedError, which tags each with a numeric type and the network state before
 * reporting it. Deep links open as ACTION_VIEW activities.
 */
package com.platform.usercenter.webview.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.basic.utils.log.Logger;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;
import com.platform.usercenter.webview.util.WebViewReportUtil;

public class PortalWebViewClient extends MwsWebViewClient {

    private static final String TAG = "PortalWebViewClient";
    private boolean mIsShowLoading;

    public PortalWebViewClient(@NonNull MwsWebExtFragment webExtFragment, boolean isShowLoading) {
        super(webExtFragment);
        mIsShowLoading = isShowLoading;
    }

    @Override
    public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mFragmentReference != null && mFragmentReference.get() != null) {
            // Only UcVipWebExtFragment hosts carry the observer; other fragments get no trace.
            if (mFragmentReference.get() instanceof UcVipWebExtFragment) {
                ((UcVipWebExtFragment) mFragmentReference.get()).mWebObserver.uploadLifeTrace("h5_page_start");
            }
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        super.onPageFinished(view, url);
        if (mFragmentReference != null && mFragmentReference.get() != null) {
            if (mFragmentReference.get() instanceof UcVipWebExtFragment) {
                ((UcVipWebExtFragment) mFragmentReference.get()).mWebObserver.uploadLoadTrace();
            }
        }
    }

    @Override
    public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description, @NonNull String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        McLogUtil.d(TAG, "onReceivedError: error description = " + description + ",errorCode = " + errorCode + ",failingUrl = " + failingUrl);
        // Error types passed on: 1 general load error, 2 HTTP error response, 3 SSL error, 4 login
        // request.
        receivedError(1, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        McLogUtil.d(TAG, "onReceivedHttpError: error description = " + errorResponse.getReasonPhrase() + ",failingUrl = " + request.getUrl().toString());
        receivedError(2, errorResponse.getReasonPhrase(), request.getUrl().toString());
    }

    @Override
    public void onReceivedSslError(@NonNull WebView view, @NonNull SslErrorHandler handler, @NonNull SslError error) {
        super.onReceivedSslError(view, handler, error);
        McLogUtil.d(TAG, "onReceivedSslError: error description = " + error.getPrimaryError() + ",failingUrl = " + view.getUrl());
        // The primary error code is turned into text, e.g. 3 becomes "3", and the URL is taken
        // from the view.
        receivedError(3, "" + error.getPrimaryError(),
                view.getUrl());
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(webView, realm, account, args);
        McLogUtil.d(TAG, "onReceivedLoginRequest: failingUrl = " + webView.getUrl());
        receivedError(4, "", webView.getUrl());
    }

    /**
     * H5加载异常上报
     *
     * @param errorType       错误类型
     * @param errorDescr      错误描述
     * @param failingUrl      错误url
     */
    private void receivedError(int errorType, String errorDescr, String failingUrl) {
        // Skips reporting once the fragment is gone or detached, since its context is needed for
        // the network check.
        if (mFragmentReference == null || mFragmentReference.get() == null || !mFragmentReference.get().isAdded()) {
            return;
        }
        // 上报
        int netStatus = NetInfoHelper.isConnectNet(mFragmentReference.get().getContext()) ? 1 : 2;
        // Null description or URL becomes an empty string before reporting.
        errorDescr = (errorDescr == null) ? "" : errorDescr;
        failingUrl = (failingUrl == null) ? "" : failingUrl;
        WebViewReportUtil.INSTANCE.reportWebViewLoadError(failingUrl, errorType, netStatus, errorDescr);
    }

    @Override
    protected boolean handleDeeplink(WebView webView, @Nullable String url, Uri parse) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            intent.setAction(Intent.ACTION_VIEW);
            // The intent's data ends up as url parsed again, replacing the parse value passed to
            // the constructor.
            intent.setData(Uri.parse(url));
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e("BaseWebViewClient", "handleDeeplink start activity failed! ", e);
        }
        // Returns true even when starting the activity fails, so the web view never loads a deep
        // link itself.
        return true;
    }

}
