package com.platform.usercenter.mws.view.web_client;

import android.webkit.WebView;

import com.heytap.webpro.core.WebProChromeClient;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

/** Shows the title of the member web page's document in its tool bar. */
public class MwsWebViewChromeClient extends WebProChromeClient {

    public MwsWebViewChromeClient(MwsWebExtFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mFragmentReference.get() instanceof MwsWebExtFragment) {
            ((MwsWebExtFragment) mFragmentReference.get()).setTitleText(title);
        }
    }
}
