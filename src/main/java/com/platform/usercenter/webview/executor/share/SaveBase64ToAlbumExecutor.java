/*
 * Handles a web page's request to save a base64 image to the device album: it reads the image data
 * and file name from the call, passes them with the host activity to the shared save manager, and
 * replies through the callback when the manager reports the outcome. Success replies carry the
 * saved image's Uri under "url"; failures send an empty JSON object plus a message.
 */
package com.platform.usercenter.webview.executor.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.store.platform.listener.SavePictureCallback;
import com.heytap.store.platform.web.SavePictureToAlbumManager;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "saveBase64ToAlbum", product = "vip")
public class SaveBase64ToAlbumExecutor implements IJsApiExecutor {

    private static final String TAG = "SaveBase64ToAlbumExecutor";
    private static final String KEY_FILE_DATA = "fileData";
    private static final String FILE_NAME = "fileName";

    @Override
    public void execute(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        // Absent keys fall back to empty strings rather than null.
        final String fileData = jsApiObject.getString(KEY_FILE_DATA, "");
        final String fileName = jsApiObject.getString(FILE_NAME, "");
        SavePictureToAlbumManager.INSTANCE.saveBase64PictureToAlbum(iJsApiFragment.getActivity(), fileData, fileName, new SavePictureCallback() {
            @Override
            public void success(@NonNull Uri url, @NonNull Bitmap bitmap) {
                // 保存成功，返回结果给H5
                JSONObject result = new JSONObject();
                try {
                    // If this put throws, the error is only logged and the page still gets a
                    // success reply with an empty object.
                    result.put("url", url);
                } catch (JSONException e) {
                    McLogUtil.d(TAG, e.getMessage());
                }
                iJsApiCallback.success(result);
            }

            @Override
            public void fail(@NonNull Object t, @NonNull String message) {
                JSONObject result = new JSONObject();
                // A null or empty message is replaced with "save fail", so the page always
                // receives a reason.
                iJsApiCallback.fail(result, TextUtils.isEmpty(message) ? "save fail" : message);
            }
        });
    }
}
