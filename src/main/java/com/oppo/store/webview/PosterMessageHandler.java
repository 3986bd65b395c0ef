/*
 * Handles poster-generation messages for a fragment as a Handler.Callback. What 1 carries a poster
 * URL in message.obj, which is passed to the fragment's poster dialog on the UI thread. What 2
 * asks the fragment for the poster URL again, up to six times. What 3 logs an error. The retry
 * count is shared between these cases.
 */
package com.oppo.store.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.heytap.store.platform.share.PosterShareDialog;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.ToastUtil;

public class PosterMessageHandler implements Handler.Callback {
    public static final String TAG = "b";
    private WebBrowserFragment2 fragment;
    private int retryCount;

    PosterMessageHandler(WebBrowserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Without a fragment or its activity, nothing is handled; returning false lets the
        // handler's own handleMessage run.
        if(fragment == null || fragment.getActivity() == null) {
            return false;
        }

        Activity activity = fragment.getActivity();
        switch (message.what) {
            case 1:
                final String url = (String)message.obj;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A delivered poster resets the count, so later failures get a fresh six
                        // retries.
                        retryCount = 0;
                        PosterShareDialog posterDialog = fragment.getPosterDialog();
                        if(posterDialog != null) {
                            posterDialog.updatePoster(url);
                        } else {
                            ToastUtil.show(ContextGetterUtils.INSTANCE.getApp(),"poster dialog  is null");
                        }
                    }
                });
                break;
            case 2:
                // The count goes from 0 up to 6, so six re-requests are made and the seventh
                // failure only logs.
                if(retryCount < 6) {
                    retryCount = retryCount + 1;
                    // The handler that delivered this message is handed to getPosterUrl; with no
                    // target, no request is made though the count still rose.
                    final Handler target = message.getTarget();
                    if(target != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.getPosterUrl(target);
                            }
                        });
                    }
                } else  {
                    LogUtils.INSTANCE.e(TAG,"生成海报失败");
                }
                break;
            case 3:
                LogUtils.INSTANCE.e(TAG,"生成海报失败");
                break;
        }
        return false;
    }


}
