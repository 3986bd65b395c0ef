/*
 * Hosts the web page in a child fragment made by StoreWebFragmentCreator inside the
 * fl_store_web_fragment container, instead of the base class's own container, and takes that
 * fragment's WebView as mWebView. After the base view setup, the inherited web and chrome clients
 * are handed to the creator.
 */
package com.platform.usercenter.webview.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.webpro.annotation.Style;
import com.oplus.member.R;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;

/**
 * 大一统会员扩展web页面
 * @see UcVipWebExtFragment
 */
@Style(activity = UcVipWebCompatActivity.class, name = "vip")
@VisitPage(ignore = true, pid = "merge_web_fragment", desc = "")
@Keep
public class UcMergeWebExtFragment extends UcVipWebExtFragment {
    /**
     * One creator per fragment instance; both overrides use it.
     */
    StoreWebFragmentCreator storeCreator = new StoreWebFragmentCreator();

    @Override
    protected void addWebViewContainer() {
        try {
            // Runs before created, which receives mUrlString.
            processUrl();
            storeCreator.created(getChildFragmentManager(), mUrlString, R.id.fl_store_web_fragment);
            mWebView = storeCreator.getWebView(getActivity());
        } catch (Exception e) {
            // Any exception is only printed, so this method leaves mWebView unset on failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, passing the inherited clients to the creator.
        storeCreator.registerWebClient(mWebViewClient);
        storeCreator.registerWebChromeClient(mWebChromeClient);
    }
}
