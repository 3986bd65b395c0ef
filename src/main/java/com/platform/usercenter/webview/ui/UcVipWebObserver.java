/*
 * Follows the lifetime of one UcVipWebExtFragment as a lifecycle observer and reports page traces
 * for it. At creation it records the start URL from the fragment arguments, a timestamp and the
 * traffic counter totals, then sends a page-start trace. Resume, stop and destroy events, along
 * with calls from the fragment, send life traces, while uploadLoadTrace sends a load trace at most
 * once. Each life or load trace carries the elapsed milliseconds, the WebView's current URL with
 * its whitelist result, and the average upload and download bytes per second since creation.
 */
package com.platform.usercenter.webview.ui;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.tech.support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.usercenter.memberwebview.WebviewPageTrace;

import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;
import traffic.TrafficCounter;

public class UcVipWebObserver extends MwsBaseObserver {

    private static final String TAG = "UcVipWebObserver";
    private UcVipWebExtFragment mFragment;
    private String mOriginalUrl;
    /**
     * Set in onCreate; the elapsed time and byte rates in every trace are measured from it.
     */
    private long mCreateTime;
    /**
     * Guards uploadLoadTrace so repeated calls report only once per observer.
     */
    private boolean mUploadedLoad;
    /**
     * Traffic counter totals captured in onCreate and subtracted later, so traces count only
     * traffic since creation.
     */
    private Long startTotalTransferBytes = 0L;
    private Long startTotalReceiveBytes = 0L;

    public UcVipWebObserver(UcVipWebExtFragment fragment) {
        this.mFragment = fragment;
        // Registering in the constructor lets the observer receive the fragment's lifecycle
        // events, including onCreate, where its start URL and baselines are set.
        this.mFragment.getLifecycle().addObserver(this);
    }

    private String getUrlPath() {
        // Returns "" when there are no arguments; otherwise it returns the "url" argument, falling
        // back to the "$webext_fragment_uri" Uri.
        if (mFragment.getArguments() == null) {
            return "";
        }
        String url = mFragment.getArguments().getString("url", "");
        if (StringUtil.isEmpty(url)) {
            Uri uri = mFragment.getArguments().getParcelable("$webext_fragment_uri");
            if (uri != null) {
                url = uri.toString();
            }
        }
        return url;
    }

    private boolean isWhite(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        try {
            // A URL counts as whitelisted when its WebPro score is positive; empty URLs and
            // scoring failures count as not whitelisted.
            return WebProScoreManager.getInstance().getScoreByUrl(url) > 0;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }

    private void uploadPageStartTrace() {
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        int ctaStatus = 0;
        if (iPublicCtaProvider != null) {
            ctaStatus = iPublicCtaProvider.getCtaStatus();
        }
        TraceReporter.report(WebviewPageTrace.pageStart("page_start", UcVisitAnnotationHelper.getAnnotationDetail(mFragment.getClass()).pid, mOriginalUrl, ctaStatus + ""));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The start URL and baselines are captured before the page-start trace, so that trace
        // carries the URL.
        mOriginalUrl = getUrlPath();

        mCreateTime = System.currentTimeMillis();
        TrafficCounter counter = TrafficCounter.INSTANCE;
        startTotalReceiveBytes = counter.getReceiveBytes();
        startTotalTransferBytes = counter.getTransferBytes();
        uploadPageStartTrace();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        uploadLifeTrace("h5_destroy");
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        uploadLifeTrace("h5_resume");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
        uploadLifeTrace("h5_stop");
    }

    public void onViewCreated() {
    }

    public void uploadLifeTrace(String event) {
        String startUrl = mOriginalUrl;
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        int ctaStatus = 0;
        if (iPublicCtaProvider != null) {
            ctaStatus = iPublicCtaProvider.getCtaStatus();
        }
        String loadSuccessUrl = "";
        // The WebView's current URL stands in as the loaded URL; it stays empty when the fragment
        // or its WebView is absent.
        if (mFragment != null && mFragment.mWebView != null) {
            loadSuccessUrl = mFragment.mWebView.getUrl();
        }
        long totalReceiveBytes = TrafficCounter.INSTANCE.getReceiveBytes() - startTotalReceiveBytes;
        long totalTransferBytes = TrafficCounter.INSTANCE.getTransferBytes() - startTotalTransferBytes;
        // Elapsed seconds used for the rates: 500000 bytes received over 2500 ms gives a receive
        // rate of 200000.0 bytes per second; with no elapsed time the double division yields
        // Infinity, or NaN when no bytes were counted.
        double interval = (System.currentTimeMillis() - mCreateTime) / 1_000.0;
        TraceReporter.report(WebviewPageTrace.pageLife(event, startUrl, loadSuccessUrl, ctaStatus + "",
                (System.currentTimeMillis() - mCreateTime) + "", isWhite(loadSuccessUrl) + "", totalTransferBytes / interval + "",
                totalReceiveBytes / interval + "", McDeviceInfoUtil.getNetworkName(McBaseApp.getContext()), "", "0"));
    }

    public void uploadLoadTrace() {
        // Only the first call reports, so a second page-finished signal adds no load trace.
        if (mUploadedLoad) {
            return;
        }
        mUploadedLoad = true;
        String startUrl = mOriginalUrl;
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        int ctaStatus = 0;
        if (iPublicCtaProvider != null) {
            ctaStatus = iPublicCtaProvider.getCtaStatus();
        }
        String loadSuccessUrl = "";
        if (mFragment != null && mFragment.mWebView != null) {
            loadSuccessUrl = mFragment.mWebView.getUrl();
        }
        long totalReceiveBytes = TrafficCounter.INSTANCE.getReceiveBytes() - startTotalReceiveBytes;
        long totalTransferBytes = TrafficCounter.INSTANCE.getTransferBytes() - startTotalTransferBytes;
        // Same rate calculation as in uploadLifeTrace, measured from creation rather than from the
        // load start.
        double interval = (System.currentTimeMillis() - mCreateTime) / 1_000.0;
        TraceReporter.report(WebviewPageTrace.pageLoad(startUrl, loadSuccessUrl, ctaStatus + "",
                (System.currentTimeMillis() - mCreateTime) + "", isWhite(loadSuccessUrl) + "", totalTransferBytes / interval + "",
                totalReceiveBytes / interval + "", McDeviceInfoUtil.getNetworkName(McBaseApp.getContext()), "", "0"));
    }
}
