/*
 * Opens the system share chooser for either plain text or a remote image. shareMenu first checks
 * the platform level: from Android 11 (R) it calls shareMenuProcess directly, and below that it
 * asks the current activity for storage permission first. For the image type, shareMenuProcess
 * downloads the link on a background thread through ShareAndroid7 and copies it into the app
 * cache. It then turns the file into a FileProvider content URI, posts it through LiveData and
 * shares it once the activity observes it. Every outcome reported to the callback carries an empty
 * JSONObject.
 */
package com.heytap.store.platform.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.listener.ShareMenuCallback
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.LogUtils
import java.io.File
import org.json.JSONObject

/**
 * 显示分享菜单的manager
 */
object ShowShareMenuManager {

    private const val TAG: String = "ShowShareMenuExecutor"

    const val KEY_TYPE = "type"

    const val KEY_LINK = "link"

    const val KEY_TEXT = "text"

    /**
     * Only this exact type value selects the image path; any other type, including an empty one,
     * falls through to text sharing.
     */
    private const val TYPE_IMAGE = "image"


    /**
     * No explicit component is set, so the system resolves share targets from the action and the
     * MIME type the caller adds.
     */
    private fun getSendIntent(): Intent {
        val intent = Intent()
        intent.component = null
        intent.action = Intent.ACTION_SEND
        return intent
    }


    /**
     * 分享图片
     */
    private fun shareImageMenu(activity: Activity, uri: Uri, sendText: String) {
        val shareIntent = getSendIntent()
        // The caption is attached only when non-empty, so an image share without text carries just
        // the stream.
        if (!TextUtils.isEmpty(sendText)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, sendText)
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/*"
        // A null chooser title still forces the system chooser instead of silently using a default
        // app.
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * 判断是什么类型的分享
     * @param activity Activity
     * @param type String
     * @param link String
     * @param text String
     * @param callback ShareMenuCallback?
     */
    fun shareMenuProcess(
        activity: FragmentActivity, type: String, link: String, text: String,
        callback: ShareMenuCallback?
    ) {
        if (TYPE_IMAGE == type) {
            // An empty link fails at once, before any download starts.
            if (TextUtils.isEmpty(link)) {
                val jsDataObj = JSONObject()
                callback?.fail(jsDataObj, "link cannot be empty")
                return
            }
            val uriLiveData = ShareAndroid7().fetchFileUri(
                activity,
                link
            )
            // Each call gets a fresh LiveData, so this lifecycle-bound observer sees the single
            // posted value, delivered on the main thread while the activity is at least started.
            uriLiveData.observe(activity) { uri ->
                if (uri == null) {
                    val jsDataObj = JSONObject()
                    callback?.fail(jsDataObj, "uri is empty")
                    return@observe
                }
                LogUtils.i(TAG,"uri:$uri")
                shareImageMenu(activity, uri, text)
                val jsDataObj = JSONObject()
                // Success means the chooser was launched, not that the user picked a target.
                callback?.success(jsDataObj)
            }
        } else {
            // The text path does no validation, so empty text still opens the chooser and reports
            // success.
            shareTextMenu(activity, text)
            val jsDataObj = JSONObject()
            callback?.success(jsDataObj)
        }
    }

    /**
     * 分享文本
     */
    private fun shareTextMenu(activity: Activity, sendText: String) {
        val shareIntent = getSendIntent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, sendText)
        shareIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * 7.0通过FileProvider的方式访问File
     */
    fun getFileUriForAndroid7(context: Context, file: File?): Uri? {
        if (file == null) {
            return null
        }
        // The authority is the package name plus ".utilcode.provider". getUriForFile throws if the
        // file lies outside the paths configured for that provider.
        return FileProvider.getUriForFile(context, "${context.packageName}.utilcode.provider", file)
    }



    internal class ShareAndroid7 {

        /**
         * Glide's downloadOnly(...).get() blocks until the download finishes. This is why the
         * method runs only inside doAsync in fetchFileUri. Int.MIN_VALUE asks for the original
         * size.
         */
        private fun downloadImgForFile(context: Context, imgUrl: String?): File? {
            var files: File? = null
            try {
                val path = parseUrl2FileName(context, imgUrl)
                files = File(path)
                // An existing entry at the target path is removed, so each share gets a freshly
                // downloaded copy.
                if (files.exists()) {

                    FileUtils.deleteDir(files)
                }
                val listener = Glide.with(context).load(imgUrl)
                    .downloadOnly(Int.MIN_VALUE, Int.MIN_VALUE)
                val file = listener.get()
                // The images directory is created before the copy, because the target file lives
                // inside it.
                val imgDir = File(getFilePath(context))
                if (!imgDir.exists()) {
                    imgDir.mkdirs()
                }
                FileUtils.copyFile(file, files)
            } catch (e: Exception) {
                LogUtils.e(e.toString())
                files = null
            }
            // Failures are logged and the caller gets null.
            return files
        }

        /**
         * If the name from the URL is null, empty, "." or "..", the URL's hashCode string is used
         * instead. This keeps the path a file inside the images directory rather than the
         * directory itself or its parent.
         */
        private fun parseUrl2FileName(context: Context, url: String?): String {
            val name = SavePictureToAlbumManager.getNameFromUrl(url)
            return File(getFilePath(context), if (name.isNullOrEmpty() || name == "." || name == "..") url.hashCode().toString() else name).path
        }

        /**
         * The work runs in doAsync, and postValue hands the URI or null from that background
         * thread to main-thread observers.
         */
        fun fetchFileUri(context: Context, link: String?): LiveData<Uri?> {
            val uriLiveData = MutableLiveData<Uri?>()
            doAsync {
                val imageFile = downloadImgForFile(context, link)

                if(imageFile == null){
                    uriLiveData.postValue(null)
                }else{
                    val imageUri = getFileUriForAndroid7(context, imageFile)
                    uriLiveData.postValue(imageUri)
                }

            }
            return uriLiveData
        }


        private fun getFilePath(context: Context): String {
            // For example, a cacheDir of /data/.../cache gives /data/.../cache/h5jsb/images.
            return context.cacheDir.toString() + File.separator + "h5jsb" + File.separator + "images"
        }

    }


    internal class ShareAndroid6 {

        /**
         * This variant decodes a bitmap instead, saves it to the album under the URL-derived name,
         * and posts whatever savePictureToAlbum returns, or null if no bitmap arrived.
         */
        fun fetchFileUri(activity: FragmentActivity, link: String?): LiveData<Uri?> {
            val uriLiveData = MutableLiveData<Uri?>()
            val bitmapLiveData =
                SavePictureToAlbumManager.downloadImgForBitmap(activity.baseContext, link)
            bitmapLiveData.observe(activity) { bitmap ->
                if (bitmap != null) {
                    val picName =
                        SavePictureToAlbumManager.getNameFromUrl(link)
                    val path = SavePictureToAlbumManager.savePictureToAlbum(
                        activity.baseContext,
                        bitmap, picName
                    )
                    uriLiveData.postValue(path)
                } else {
                    uriLiveData.postValue(null)
                }
            }
            return uriLiveData
        }

    }

    /**
     * 统一调用 Api<30才会申请存储权限
     */
    fun shareMenu(fragmentActivity: FragmentActivity, type: String, link: String, text: String, callback: ShareMenuCallback?) {
        // From API 30 on, no storage permission is requested before sharing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            shareMenuProcess(fragmentActivity, type, link, text, callback)
            return
        } else {
            // The permission request goes through ActivityHelper's current activity, not
            // fragmentActivity. When that is null, neither the share nor the callback runs.
            ActivityHelper.currentActivity()?.let {
                it.requestStoragePermissions { allGranted ->
                    if (allGranted) {
                        shareMenuProcess(fragmentActivity, type, link, text, callback)
                    } else {
                        val jsDataObj = JSONObject()
                        callback?.fail(jsDataObj, "denial storage permissions")
                    }
                }
            }
        }

    }
}
