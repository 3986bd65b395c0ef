package com.platform.usercenter.credits.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.platform.usercenter.credits.util.CreditHelper;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;

/**
 * A credits web page: the member web page opened on the address in its "url" argument, which may
 * come from a push ("com.usercenter.action.activity.FROM_PUSH"). Every address the page navigates
 * to passes shouldOverrideUrlByCredit first.
 */
public class CreditWebExtFragment extends MwsWebExtFragment {

    public static final String KEY_URL = "url";
    public static final String KEY_FROM_PUSH = "com.usercenter.action.activity.FROM_PUSH";

    /** The page's address. */
    protected String mUrlString = "";
    /** The address the page was opened on. */
    protected String mOriUrl = "";
    protected boolean mIsFromPush = false;
    /** Whether startLoad loads mUrlString; false for a page that loads its address itself. */
    protected boolean mUseDefaultLoad = true;

    private CreditWebViewClient mCreditWebViewClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealParam();
    }

    /** Reads the page's arguments. */
    protected void dealParam() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        mUrlString = args.getString(KEY_URL, "");
        mOriUrl = mUrlString;
        mIsFromPush = args.getBoolean(KEY_FROM_PUSH, false);
    }

    @Override
    protected void startLoad() {
        if (mUseDefaultLoad && mWebView != null && !TextUtils.isEmpty(mUrlString)) {
            mWebView.loadUrl(mUrlString);
        }
    }

    @Override
    public String getProductId() {
        return getContext() == null ? "" : CreditHelper.getProductId(getContext());
    }

    @Override
    protected MwsWebViewClient onCreateWebViewClient() {
        mCreditWebViewClient = new CreditWebViewClient(this);
        return mCreditWebViewClient;
    }

    /**
     * True when the page handles the address itself and the web view doesn't load it. Here the web
     * page's rule: web addresses load, any other scheme opens the app that takes it.
     */
    protected boolean shouldOverrideUrlByCredit(WebView view, String url) {
        return mCreditWebViewClient != null && mCreditWebViewClient.overrideByDefault(view, url);
    }

    private static class CreditWebViewClient extends MwsWebViewClient {
        private final CreditWebExtFragment mFragment;

        CreditWebViewClient(CreditWebExtFragment fragment) {
            super(fragment);
            mFragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mFragment.shouldOverrideUrlByCredit(view, url);
        }

        boolean overrideByDefault(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
