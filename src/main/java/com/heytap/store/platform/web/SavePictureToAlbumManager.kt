/*
 * Saves images to the device gallery from either a URL or a base64 string and reports the outcome
 * through a SavePictureCallback. Below Android 11, both entry points first request storage
 * permission through the current activity and fail on denial, while from Android 11 on they
 * proceed directly. A URL is loaded into a Bitmap with Glide and delivered through LiveData
 * observed on the activity, and a base64 string is decoded inside doAsync. Both paths end in
 * savePictureToAlbum, which writes a JPEG into MediaStore and returns its Uri, or null when the
 * write fails.
 */
package com.heytap.store.platform.web

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.util.BitmapUtils
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.listener.SavePictureCallback
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.LogUtils
import java.io.File
import org.json.JSONObject
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

object SavePictureToAlbumManager {

    fun savePictureToAlbum(
        context: FragmentActivity,
        imgUrl: String,
        callback: SavePictureCallback?
    ) {
        // From Android 11 (R), the MediaStore insert proceeds without a storage permission
        // request. Older versions ask first and continue only when permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadImgSaveBitmap(context, imgUrl, callback)
        } else {
            ActivityHelper.currentActivity()?.requestStoragePermissions { isPermission ->
                if (isPermission) {
                    downloadImgSaveBitmap(context, imgUrl, callback)
                } else {
                    callback?.fail(JSONObject(), "denial storage permissions")
                }
            }
        }
    }

    fun saveBase64PictureToAlbum(context: FragmentActivity, base64: String, fileName: String?, callback: SavePictureCallback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Decoding and writing run inside doAsync, so the callback is invoked from within that
            // block rather than directly by the caller.
            doAsync {
                saveBase64PictureSaveBitmap(context, base64, fileName, callback)
            }
        } else {
            ActivityHelper.currentActivity()?.requestStoragePermissions { isPermission ->
                if (isPermission) {
                    doAsync {
                        saveBase64PictureSaveBitmap(context, base64, fileName, callback)
                    }
                } else {
                    callback?.fail(JSONObject(), "denial storage permissions")
                }
            }
        }
    }

    private fun downloadImgSaveBitmap(
        context: FragmentActivity,
        imgUrl: String,
        callback: SavePictureCallback?
    ) {
        // The activity is the lifecycle owner, so the handler runs after Glide posts a value while
        // the activity is at least started. A null value means loading failed. The saved file
        // takes its name from the last URL segment.
        downloadImgForBitmap(context, imgUrl).observe(context) {
            if (it == null) {
                callback?.fail(JSONObject(), "save fail")
            } else {
                val uri = savePictureToAlbum(context, it, getNameFromUrl(imgUrl))
                if (uri == null) {
                    callback?.fail(JSONObject(), "uri is empty")
                } else {
                    callback?.success(uri, it)
                }
            }

        }
    }

     private fun saveBase64PictureSaveBitmap(
        context: FragmentActivity,
        base64: String,
        fileName: String?,
        callback: SavePictureCallback?
    ) {
         // A string that stringToBitmap cannot turn into a Bitmap yields null and ends in fail. A
         // null fileName is passed on, and savePictureToAlbum then generates a name.
         val bitmap = BitmapUtils.stringToBitmap(base64)
         if (bitmap == null) {
             callback?.fail(JSONObject(), "save fail")
         } else {
             val uri = savePictureToAlbum(context, bitmap, fileName)
             if (uri == null) {
                 callback?.fail(JSONObject(), "uri is empty")
             } else {
                 callback?.success(uri, bitmap)
             }
         }


    }

    fun downloadImgForBitmap(context: Context, imgUrl: String?): LiveData<Bitmap> {
        // postValue lets Glide deliver from any thread. Failure posts null and success posts the
        // loaded Bitmap, so observers must handle both.
        val data = MutableLiveData<Bitmap>()
        Glide.with(context).asBitmap().load(imgUrl).into(object : SimpleTarget<Bitmap>() {
            //图片加载失败
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                data.postValue(null)
            }

            override fun onResourceReady(
                // 这里将获得图片的bitmap传递出去
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                data.postValue(resource)
            }
        })
        return data
    }

    /**
     * Inserts the bitmap into MediaStore under DCIM/Store (from Android 10) and asks the media
     * scanner to pick it up.
     */
    fun savePictureToAlbum(context: Context, bitmap: Bitmap, fileName: String?): Uri? {
        val values = ContentValues()
        // This resolves to DCIM/Store and is used both as the MediaStore relative path and in the
        // scan broadcast path.
        val relativePath = "${Environment.DIRECTORY_DCIM}/Store"
        values.put(
            MediaStore.Images.Media.DISPLAY_NAME,
            if (TextUtils.isEmpty(fileName)) "image_" + System.currentTimeMillis() else fileName
        )
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // 这里文件的格式，可以直接设置jpeg，也可以设置其他
        // The relative-path column exists from Android 10; below it the provider picks the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        }
        try {
            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null Uri from insert or a null stream throws at !!, and the catch below turns that
            // into a null return.
            val outputStream = context.contentResolver.openOutputStream(uri!!)
            // Whatever the source format, the bitmap is written as JPEG at quality 100, matching
            // the MIME type set above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!) // 这里进行压缩，转换成功之后再进行图片的保存工作
            outputStream!!.close()
            //发送广播  插入到图库中
            val path =
                Environment.getExternalStorageDirectory().path + "/$relativePath" + "/$fileName"
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(File(path))
            }
            context.sendBroadcast(intent)
            return uri
        } catch (e: Exception) {
            // Any failure in insert, write or broadcast is only logged, and the caller receives
            // null.
            LogUtils.d(e.toString())
        }
        return null
    }

    /**
     * Returns the text after the last slash, so a/b/c.png gives c.png and a/b.jpg?x=1 gives
     * b.jpg?x=1. A null url gives an empty string, and text without a slash comes back whole.
     */
    fun getNameFromUrl(url: String?): String {
        url ?: return ""
        return if (url.contains("/")) {
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            url
        }
    }

}
