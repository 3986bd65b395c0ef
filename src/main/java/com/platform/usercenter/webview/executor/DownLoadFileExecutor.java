/*
 * Handles the web call "DownLoadFile": reads a link and a file name from the call, reduces the
 * name to its last path segment and asks DownLoadManager to download. The page is answered
 * asynchronously through the listener. Success returns {"url": ...}, and failure returns an empty
 * JSON object with the message. Progress and start events are ignored, and handleJsApi itself
 * returns without answering.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.store.platform.listener.DownloadFileListener;
import com.heytap.store.platform.web.DownLoadManager;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "DownLoadFile", product = "vip")
@Keep
public class DownLoadFileExecutor extends MwsBaseExecutor {
    private static final String TAG = "DownLoadFileExecutor";

    private static final String KEY_LINK = "link";
    private static final String FILE_NAME = "fileName";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        // Missing keys default to empty strings, which are passed on as they are.
        String link = jsApiObject.getString(KEY_LINK, "");
        String fileName = toBaseName(jsApiObject.getString(FILE_NAME, ""));
        DownLoadManager.INSTANCE
                .downLoadFile(link, fileName, new DownloadFileListener() {
                    @Override
                    public void success(@NonNull String url) {
                        JSONObject jo = new JSONObject();
                        try {
                            // A JSONException here is only logged; the callback still receives the
                            // object, possibly without "url".
                            jo.put("url", url);
                        } catch (JSONException e) {
                            McLogUtil.d(TAG, e.getMessage());
                        }
                        iJsApiCallback.success(jo);
                    }

                    @Override
                    public void fetchProgress(int progress, long downloadByteSize) {

                    }

                    @Override
                    public void startDownLoad() {

                    }

                    @Override
                    public void fail(@NonNull Object errCode, @NonNull String msg) {
                        // The error code is dropped; only the message, or "" when it is empty,
                        // reaches the page.
                        iJsApiCallback.fail(new JSONObject(), TextUtils.isEmpty(msg) ? "" : msg);
                    }
                });

    }

    /**
     * Keeps only the text after the last separator, whichever of '/' or '\\' comes later, and
     * turns "." and ".." into "". Example: "a/b\\c.pdf" gives "c.pdf", "docs/.." gives "", and
     * "dir/" gives "". A name with no separator has both indexes at -1, so substring(0) keeps it
     * whole.
     */
    private static String toBaseName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        return ".".equals(name) || "..".equals(name) ? "" : name;
    }

}
