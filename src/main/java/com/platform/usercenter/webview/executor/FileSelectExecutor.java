/*
 * Handles the web call "FileSelect": reads the requested "type" and opens FileSelectorManager's
 * picker on the calling fragment. The answer comes later through the callback. A chosen file
 * yields {"url", "path"}, with the path set to "" when absent, and a failure yields an empty JSON
 * object plus the message. handleJsApi returns before the page is answered.
 */
package com.platform.usercenter.webview.executor;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.heytap.store.platform.listener.SelectFileCallback;
import com.heytap.store.platform.web.FileSelectorManager;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "FileSelect", product = "vip")
@Keep
public class FileSelectExecutor extends MwsBaseExecutor {

    private static final String TAG = "FileSelectExecutor";

    private static final String KEY_TYPE = "type";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        String type = jsApiObject.getString(KEY_TYPE, "");
        // The cast requires the IJsApiFragment to be an androidx Fragment; any other
        // implementation throws ClassCastException before the picker opens.
        FileSelectorManager.INSTANCE.openSelector((Fragment) iJsApiFragment, type, new SelectFileCallback() {
            @Override
            public void success(@NonNull Uri url, @Nullable String path) {
                JSONObject jo = new JSONObject();
                try {
                    // The Uri object itself is stored; JSONObject writes it out through its
                    // toString when serialised.
                    jo.put("url", url);
                    // A null or empty path becomes "", so the field is always present for the
                    // page.
                    jo.put("path", TextUtils.isEmpty(path) ? "" : path);
                } catch (JSONException e) {
                    McLogUtil.d(TAG, e.getMessage());
                }
                iJsApiCallback.success(jo);
            }


            @Override
            public void fail(@NonNull Object errCode, @NonNull String msg) {
                // The error code is discarded, and a missing message is sent as "".
                iJsApiCallback.fail(new JSONObject(), TextUtils.isEmpty(msg) ? "" : msg);
            }
        });
    }

}
