/*
 * Passes download progress from OapsDownUtil into the web page shown by a JsApi fragment.
 * addLifecycleObserver attaches one observer per fragment hash code and tracks these codes in a
 * static set shared by all instances. The constructor initializes OapsDownUtil and registers an
 * interceptor. On each change the interceptor serializes the DownloadInfo with Gson and, on the UI
 * thread, calls the page's "appDownloadProgressNotify" function when the fragment is a
 * WebProFragment. onDestroy unregisters the interceptor and drops the hash code so the fragment
 * can be attached again later.
 */
package com.platform.usercenter.webview.executor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cdo.oaps.api.download.DownloadInfo;
import com.cdo.oaps.api.download.IDownloadIntercepter;
import com.google.gson.Gson;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.webview.util.OapsDownUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDownloadObserver implements DefaultLifecycleObserver {
    private static final String TAG = "WebViewDownloadObserver";
    /**
     * Hash codes of fragments that already have an observer; this static set is shared by all
     * instances, and each entry is removed in onDestroy.
     */
    private static Set<Integer> sfragmentSet = new HashSet<>();
    private IJsApiFragment mIJsApiFragment;

    private IDownloadIntercepter mDownloadInterceptor;

    public WebViewDownloadObserver(IJsApiFragment jsApiFragment) {
        mIJsApiFragment = jsApiFragment;
        register(jsApiFragment.getActivity());
    }

    public static void addLifecycleObserver(IJsApiFragment fragment) {
        // The set is checked before anything is created, so a second call for a fragment with the
        // same hashCode adds no second observer; the code is recorded only after the observer is
        // attached.
        if (sfragmentSet.contains(fragment.hashCode())) {
            return;
        }
        WebViewDownloadObserver observer = new WebViewDownloadObserver(fragment);
        fragment.addLifecycleObserver(observer);
        sfragmentSet.add(fragment.hashCode());
    }

    private void register(Context context) {
        // initOapsDown runs on every call, but the null check below means each instance creates
        // and registers only one interceptor.
        OapsDownUtil.initOapsDown(context);
        if (null != mDownloadInterceptor) {
            return;
        }
        mDownloadInterceptor = new IDownloadIntercepter() {
            @Override
            public void onChange(DownloadInfo downloadInfo) {
                if (mIJsApiFragment == null || downloadInfo == null) {
                    McLogUtil.w(TAG, "mIJsApiFragment == null || downloadInfo == null");
                    return;
                }
                // The info is serialized on the calling thread and parsed back into a JSONObject
                // on the UI thread, where it becomes the argument of the page function.
                String info = new Gson().toJson(downloadInfo);
                BackgroundExecutor.runOnUiThread(() -> {
                    try {
                        // Only WebProFragment exposes callJsFunction, so other IJsApiFragment
                        // types receive no progress notification.
                        if (mIJsApiFragment instanceof WebProFragment) {
                            ((WebProFragment) mIJsApiFragment).callJsFunction("appDownloadProgressNotify", new JSONObject(info));
                        }
                    } catch (JSONException e) {
                        McLogUtil.e(TAG, e);
                    }
                });
            }
        };
        OapsDownUtil.register(mDownloadInterceptor);
    }

    private void unRegisterDownload() {
        if (null != mDownloadInterceptor) {
            OapsDownUtil.unRegister(mDownloadInterceptor);
        }
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unRegisterDownload();
        // Removing the hash lets addLifecycleObserver attach a fresh observer if the same fragment
        // object is used again.
        sfragmentSet.remove(mIJsApiFragment.hashCode());
    }
}
