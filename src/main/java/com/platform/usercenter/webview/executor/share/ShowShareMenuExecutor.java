/*
 * Implements the "showShareMenu" JsApi. With type "image" it downloads the linked picture into the
 * app cache, turns it into a FileProvider content Uri and opens the system share chooser with that
 * Uri. Any other type shares the link itself as plain text. The image route runs the blocking
 * Glide download on the networkIO executor and returns the Uri through LiveData observed on the
 * activity, so the chooser starts on the main thread.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * JsApi展示分享菜单
 * value = "showShareMenu"
 */
@JsApi(method = "showShareMenu")
public class ShowShareMenuExecutor implements IJsApiExecutor {
    private static final String TAG = "ShowShareMenuExecutor";
    private static final String TYPE_IMAGE = "image";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LINK = "link";

    /**
     * Cache-file route: downloads the link into the app cache folder and turns the file into a
     * content Uri, doing the work off the main thread and reporting through LiveData.
     */
    private static class ShareAndroid7 {
        /**
         * 下载图片
         */
        public File downloadImgForFile(String imgUrl) {
            File file = null;
            if (!isWebUrl(imgUrl)) {
                McLogUtil.w(TAG, "unsupported link scheme");
                return null;
            }
            try {
                file = new File(parseUrl2FileName(imgUrl));
                // The canonical parent of the target must equal the canonical images folder. A
                // name of ".." is rejected because it resolves one level up, and so is a link
                // ending in "/", which yields the folder itself. Both return null before anything
                // is deleted or written.
                if (!new File(getFilePath()).getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                    McLogUtil.w(TAG, "invalid image name");
                    return null;
                }
                // An earlier file with the same name is deleted before the fresh download is
                // copied in.
                if (file.exists()) {
                    FileUtils.deleteDir(file);
                }
                // get() blocks until Glide finishes, which is why this method is only called from
                // the networkIO task in fetchFileUri.
                File webFile = Glide.with(McBaseApp.getContext())
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                // The folder is created only after the download succeeds, just before the copy.
                File dir = new File(getFilePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileUtils.copyFile(webFile, file);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                return null;
            }
            // Null is returned for a rejected link, an invalid name or after an exception.
            return file;
        }

        public String getFilePath() {
            // Resolves to "<cacheDir>/h5jsb/images"; parseUrl2FileName and the canonical check in
            // downloadImgForFile both depend on this value.
            return (McBaseApp.getContext().getCacheDir()) + File.separator + "h5jsb" + File.separator + "images";
        }

        public String parseUrl2FileName(String imgUrl) {
            return new File(getFilePath(), SavePictureToAlbumExecutor.getNameFromUrl(imgUrl)).getPath();
        }

        public LiveData<Uri> fetchFileUri(String imgUrl) {
            // Posts null when the download fails, otherwise the FileProvider Uri; postValue is
            // needed because the value is set from the executor thread.
            MutableLiveData<Uri> data = new MutableLiveData<>();
            AppExecutors.getInstance().networkIO().execute(() -> {
                File file = downloadImgForFile(imgUrl);
                if (null == file) {
                    data.postValue(null);
                    return;
                }
                Uri uri = getFileUriForAndroid7(file);
                data.postValue(uri);
            });
            return data;
        }
    }

    private static class ShareAndroid6 {

        /**
         * Album route: downloads a Bitmap, saves it through MediaStore and posts the resulting
         * content Uri or null, with the inner observer bound to the given activity.
         */
        public LiveData<Uri> fetchFileUri(FragmentActivity activity, String imgUrl) {
            MutableLiveData<Uri> data = new MutableLiveData<>();
            SavePictureToAlbumExecutor.downloadImgForBitmap(imgUrl)
                    .observe(activity, bitmap -> {
                        if (null == bitmap) {
                            data.postValue(null);
                            return;
                        }
                        Uri uri = SavePictureToAlbumExecutor.savePictureToAlbum(McBaseApp.getContext(), bitmap,
                                SavePictureToAlbumExecutor.getNameFromUrl(imgUrl));
                        data.postValue(uri);
                    });
            return data;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static Uri getFileUriForAndroid7(File file) {
        if (file == null) {
            return null;
        }
        // The authority is the package name plus ".fileprovider", for example
        // "com.example.app.fileprovider"; a null file yields null instead of a Uri.
        return FileProvider.getUriForFile(McBaseApp.getContext(), McBaseApp.getContext().getPackageName() + ".fileprovider", file);
    }

    @NonNull
    private Intent getSendIntent() {
        Intent send_intent = new Intent();
        // With no component set, the intent stays implicit, so the chooser can list the apps that
        // accept ACTION_SEND for the chosen type.
        send_intent.setComponent(null);
        send_intent.setAction(Intent.ACTION_SEND);
        return send_intent;
    }

    @Override
    public void execute(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        String type = jsApiObject.getString(KEY_TYPE, "");
        String link = jsApiObject.getString(KEY_LINK, "");
        // Only the link is required; a missing or unknown type falls through to text sharing.
        if (StringUtil.isEmpty(link)) {
            iJsApiCallback.fail(new JSONObject(), "link cannot be empty");
            return;
        }
        if (TYPE_IMAGE.equals(type)) {
            // A null Uri here means the download or the name check failed; on success,
            // shareImageMenu reports success after starting the chooser.
            new ShareAndroid7().fetchFileUri(link)
                    .observe(iJsApiFragment.getActivity(), uri -> {
                        if (null == uri) {
                            iJsApiCallback.fail(new JSONObject(), "uri is empty");
                            return;
                        }
                        McLogUtil.i(TAG, "uri:" + uri.toString());
                        shareImageMenu(iJsApiFragment.getActivity(), uri, iJsApiCallback);
                    });
        } else {
            shareTextMenu(iJsApiFragment.getActivity(), link);
            // Text sharing reports success right after the chooser starts, without waiting for the
            // user's pick.
            iJsApiCallback.success(new JSONObject());
        }
    }

    void shareImageMenu(Activity activity, Uri uri, IJsApiCallback iJsApiCallback) {
        Intent intent = getSendIntent();
        // The content Uri goes in EXTRA_STREAM with an image MIME type, so receivers get the
        // cached file rather than the web link.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, null));
        iJsApiCallback.success(new JSONObject());
    }

    void shareTextMenu(Activity activity, String text) {
        Intent intent = getSendIntent();
        //设置分享文字
        intent.putExtra(Intent.EXTRA_TEXT, text);
        //分享文本的设置，其实还有图片以及视频的设置
        intent.setType("text/plain");
        // A null chooser title leaves the heading to the system default.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
