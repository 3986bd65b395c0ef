/*
 * Implements the "savePictureToAlbum" JsApi for the "vip" product. It reads the page's "link",
 * downloads it as a Bitmap with Glide and writes it as a JPEG into the shared image collection
 * through MediaStore. It then reports success or failure to the JS callback. The download result
 * comes back as LiveData observed on the fragment's activity, so the save runs on the main thread
 * after Glide delivers, and only while that activity is active. ShowShareMenuExecutor reuses the
 * static helpers.
 */
package com.platform.usercenter.webview.executor.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * JsApi保存图片至相册
 * value = "savePictureToAlbum"
 */
@JsApi(product = "vip", method = "savePictureToAlbum")
public class SavePictureToAlbumExecutor implements IJsApiExecutor {
    private static final String TAG = "SavePictureToAlbumExecutor";
    private static final String KEY_LINK = "link";

    /**
     * 下载Bitmap
     */
    public static LiveData<Bitmap> downloadImgForBitmap(String imgUrl) {
        // Null is posted both for links that are not http(s) and for Glide failures, so observers
        // must handle a null value; postValue lets the result be set from any thread.
        MutableLiveData<Bitmap> liveData = new MutableLiveData<>();
        if (!isWebUrl(imgUrl)) {
            McLogUtil.w(TAG, "unsupported link scheme");
            liveData.postValue(null);
            return liveData;
        }
        Glide.with(McBaseApp.getContext())
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        liveData.postValue(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 获取链接的名称
     */
    public static String getNameFromUrl(String link) {
        if (null == link) {
            return "";
        }
        if (!link.contains("/")) {
            return link;
        }
        return link.substring(link.lastIndexOf("/") + 1);
    }

    /**
     * 保存图片至相册
     */
    public static Uri savePictureToAlbum(Context context, Bitmap bmp, String displayName) {
        // Returns the content Uri of the newly inserted MediaStore row, or null when any step
        // throws; the exception is logged rather than rethrown.
        ContentValues contentValues = new ContentValues();
        //拼接路径
        String path = Environment.DIRECTORY_DCIM + "/Store";
        //同时也用于生成文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, displayName);
        //指定文件格式
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //文件的路径path,系统会自动创建
        // The column exists from Android 10; below it the provider picks the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        }
        try {
            Uri url = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // The bitmap is compressed as JPEG at quality 100 and written straight into the
            // inserted MediaStore entry.
            OutputStream outputStream = context.getContentResolver().openOutputStream(url);
            //压缩的格式 JPEG,也可以 PNG格式,要根据实际情况填写
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            //通知媒体库扫描该文件
            String filePathString = Environment.getExternalStorageDirectory().getPath() + "/" + path + "/" + displayName;
            // The scan broadcast uses a file path of external storage root, DCIM/Store and the
            // display name, for example "<root>/DCIM/Store/p.jpg"; the method still returns the
            // content Uri, not this file Uri.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePathString));
            intent.setData(uri);
            context.sendBroadcast(intent);
            return url;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    @Override
    public void execute(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        // A missing link becomes an empty string, which fails the scheme check and is reported as
        // "download fail".
        String link = jsApiObject.getString(KEY_LINK, "");
        downloadImgForBitmap(link)
                .observe(iJsApiFragment.getActivity(), bitmap -> {
                    if (null == bitmap) {
                        iJsApiCallback.fail(new JSONObject(), "download fail");
                        return;
                    }
                    // The last path segment of the link is used as both the display name and the
                    // description of the saved image.
                    Uri uri = savePictureToAlbum(McBaseApp.getContext(), bitmap, getNameFromUrl(link));
                    if (null == uri) {
                        iJsApiCallback.fail(new JSONObject(), "uri is empty");
                    } else {
                        iJsApiCallback.success(new JSONObject());
                    }
                });
    }
}
