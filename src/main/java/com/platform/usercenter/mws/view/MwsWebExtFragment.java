package com.platform.usercenter.mws.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.oplus.member.R;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.core.ViewReceiver;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProRouter;
import com.heytap.webpro.interceptor.OpenJsApiInterceptor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.mws.api.IShare;
import com.platform.usercenter.mws.util.gray.UwsGrayHelper;
import com.platform.usercenter.mws.view.observer.MwsMonitorObserver;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

import kotlin.Unit;

/**
 * The member app's web page: a tool bar over the web view, a loading/error view over the page
 * until it has loaded, the page's title in the bar, the gray form of the address, and the load
 * monitor. Page kinds refine it through the hooks below.
 */
public class MwsWebExtFragment extends WebProFragment {
    /** Tool bar types: 0 shown, 1 hidden, 3 gradual, 4 translucent (3 and 4 draw the bar without background). */
    protected int mToolBarType = 0;
    /** Whether the loading view shows while the page loads. */
    protected boolean mIsLoadingDefault = true;
    protected MwsLoadingErrorView mErrorView;
    protected Toolbar mToolbar;
    protected AppBarLayout mColorAppBarLayout;
    protected FrameLayout mWebViewContainer;
    protected IShare mShareListener;

    private MwsMonitorObserver mMonitorObserver;
    private long mPageStartTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMonitorObserver = new MwsMonitorObserver(this);
    }

    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver receiver) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mColorAppBarLayout = new AppBarLayout(requireContext());
        mToolbar = new Toolbar(requireContext());
        mColorAppBarLayout.addView(mToolbar, new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mColorAppBarLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(requireContext());
        mWebViewContainer = new FrameLayout(requireContext());
        mWebViewContainer.setId(R.id.fl_store_web_fragment);
        content.addView(mWebViewContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mErrorView = new MwsLoadingErrorView(requireContext());
        mErrorView.setOnClickListener(v -> {
            mErrorView.startLoading();
            startLoad();
        });
        content.addView(mErrorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        receiver.setContentView(root);
        receiver.setWebView(new WebView(requireContext()));
        addWebViewContainer();
    }

    /** Puts the web view into its place in the page. */
    protected void addWebViewContainer() {
        if (mWebView != null && mWebView.getParent() == null) {
            mWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        if (mToolBarType == 1) {
            mColorAppBarLayout.setVisibility(android.view.View.GONE);
        } else if (mToolBarType == 3 || mToolBarType == 4) {
            mColorAppBarLayout.setBackground(null);
        }
        if (mIsLoadingDefault) {
            mErrorView.startLoading();
        } else {
            mErrorView.endLoading();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** Loads the page's address, in its gray form when the address is staged. */
    @Override
    protected void startLoad() {
        if (mWebView != null && getUri() != null) {
            mWebView.loadUrl(UwsGrayHelper.getGrayUrl(getUri().toString()));
        }
    }

    @Override
    protected MwsWebViewClient onCreateWebViewClient() {
        return new MwsWebViewClient(this);
    }

    @Override
    protected MwsWebViewChromeClient onCreateWebChromeClient() {
        return new MwsWebViewChromeClient(this);
    }

    @Override
    public void onDestroy() {
        if (mMonitorObserver != null) {
            mMonitorObserver.onPreDestroy();
        }
        if (mErrorView != null) {
            mErrorView.onDestroy();
        }
        super.onDestroy();
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    /** System.nanoTime() when the current page started loading (0 before the first page). */
    public long getPageStartTime() {
        return mPageStartTime;
    }

    /** Called by the web view client as a page starts and finishes loading. */
    public void onPageStarted(String url) {
        mPageStartTime = System.nanoTime();
    }

    public void onPageFinished(String url) {
        if (mErrorView != null) {
            mErrorView.endLoading();
        }
        if (mMonitorObserver != null) {
            mMonitorObserver.onPageFinish(url);
        }
    }

    /** The main page failed to load: the error view stays, a tap reloads. */
    public void onPageError(int errorCode) {
        if (mErrorView != null) {
            mErrorView.endLoading(errorCode);
        }
    }

    /** The product code of the page kind (empty: none). */
    public String getProductId() {
        return "";
    }

    public String getTitleText() {
        if (mToolbar != null && mToolbar.getTitle() != null) {
            return mToolbar.getTitle().toString();
        }
        return mWebView == null || mWebView.getTitle() == null ? "" : mWebView.getTitle();
    }

    /** Shows the title the page or the web view names in the tool bar. */
    public void setTitleText(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /** The page's own title ("title"). */
    protected void setClientTitle(JsApiObject object, IJsApiCallback callback) {
        String title = object.getString("title");
        if (TextUtils.isEmpty(title)) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "title is empty");
            return;
        }
        setTitleText(title);
        JsApiResponse.invokeSuccess(callback);
    }

    /** Whether the app can share the page (a share channel is there). */
    protected boolean siHaveWxAppId() {
        return false;
    }

    /** The page's "common.open": opens another address. */
    @JsApi(method = "open")
    public final void openWebView(JsApiObject object, IJsApiCallback callback) {
        realOpenWebView(object, callback);
    }

    /** Opens a web address as a new page of this kind, any other address in the app that handles it. */
    protected void realOpenWebView(JsApiObject object, IJsApiCallback callback) {
        new OpenJsApiInterceptor.InnerOpenExecutor(this, object, callback).onNetworkUri((uri, cancelDragType, extras) -> {
            new WebProRouter().setUri(uri).addExt(extras)
                    .setFragment(getClass(), requireActivity().getClass())
                    .startUrl(requireActivity());
            return Unit.INSTANCE;
        }).execute();
    }

    /** The page's "common.domLoadFinish": its document is ready. */
    @JsApi(method = "domLoadFinish")
    public final void domLoadFinish(JsApiObject object, IJsApiCallback callback) {
        onDomLoadFinish(object, callback);
    }

    public void onDomLoadFinish(JsApiObject callbackParams, IJsApiCallback callbackJs) {
        if (mErrorView != null) {
            mErrorView.endLoading();
        }
        JsApiResponse.invokeSuccess(callbackJs);
    }
}
