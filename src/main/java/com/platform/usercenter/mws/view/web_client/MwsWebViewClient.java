/*
 * Forwards the web view's load events to the owning member page after the base client has handled
 * them. The page uses them to time loads, close its loading view and show errors.
 */
package com.platform.usercenter.mws.view.web_client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.heytap.webpro.core.WebProViewClient;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

/** Tells the member web page when its page starts, finishes or fails to load. */
public class MwsWebViewClient extends WebProViewClient {

    public MwsWebViewClient(MwsWebExtFragment fragment) {
        super(fragment);
    }

    /**
     * Returns null once the reference no longer holds a member page, so events that arrive after
     * the page is gone are ignored.
     */
    private MwsWebExtFragment page() {
        return mFragmentReference.get() instanceof MwsWebExtFragment ? (MwsWebExtFragment) mFragmentReference.get() : null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MwsWebExtFragment page = page();
        if (page != null) {
            page.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MwsWebExtFragment page = page();
        if (page != null) {
            page.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        MwsWebExtFragment page = page();
        // Only main-frame failures reach the page, so a failed image or script leaves the loaded
        // content in place. A missing error reports code 0.
        if (page != null && request != null && request.isForMainFrame()) {
            page.onPageError(error == null ? 0 : error.getErrorCode());
        }
    }
}
