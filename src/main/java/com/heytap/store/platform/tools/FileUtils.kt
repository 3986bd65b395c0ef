package com.heytap.store.platform.tools

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/** Files of the store: its folders in the app's storage and the small file helpers its pages use. */
object FileUtils {

    const val PDF_FILE = ".pdf"

    /** The name (without extension) a page's QR code image is saved under, and the two extensions. */
    val WEB_QR_CODE_FILE_NAME = "web_qr_code"
    val SAVE_FORMAT_NAME_JPEG = ".jpg"
    val SAVE_FORMAT_NAME_PNG = ".png"

    private fun baseDir(): File =
        ContextGetterUtils.getApp().let { it.getExternalFilesDir(null) ?: it.filesDir }

    val DOWNLOAD_STORE_PATH: String
        get() = File(baseDir(), "download").path

    /** Ends with a separator: callers append the file name. */
    val TRIBUNE_STORAGE_PIC_PATH: String
        get() = File(baseDir(), "pictures").path + File.separator

    val VIDEO_CACHE_STORAGE_PATH: String
        get() = File(ContextGetterUtils.getApp().cacheDir, "video").path + File.separator

    val WEB_QR_CODE_PHOTO_PATH: String
        get() = File(baseDir(), "qrcode").path

    /** The image a share hands to the other app (removed when the share ends). */
    val shareImgFile: File
        get() = File(baseDir(), "share" + File.separator + "share_img.jpg")

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Deletes the file at [path]; false when there was none or it could not be deleted. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).delete()

    @JvmStatic
    fun readJson(path: String?): String? = FileIOUtils.readFile2String(path)

    @JvmStatic
    fun writeToJsonFile(json: String?, path: String?): Boolean = FileIOUtils.writeFileFromString(path, json)

    @JvmStatic
    fun copyFile(source: File, target: File) {
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }

    @JvmStatic
    fun deleteDir(dir: File?): Boolean = dir != null && dir.deleteRecursively()

    /** Writes [bitmap] as a JPEG (PNG for a .png path) to [path]; false when that fails or there is none. */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap?, path: String): Boolean = bitmap != null && runCatching {
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    }.getOrDefault(false)

    /** Decodes a Base64 image (a data: URL or bare Base64) into the file at [path]. */
    @JvmStatic
    fun base64ToFile(base64: String, path: String): Boolean = runCatching {
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        true
    }.getOrDefault(false)

    /** A new entry named [fileName] in the shared Downloads (Android 10+), else a file in the store's download folder. */
    @JvmStatic
    fun createDownloadPathUri(fileName: String): Uri? {
        val app = ContextGetterUtils.getApp()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            runCatching { app.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) }.getOrNull()
        } else {
            val dir = File(DOWNLOAD_STORE_PATH).apply { mkdirs() }
            Uri.fromFile(File(dir, fileName))
        }
    }

    /** A descriptor to write the content at [uri], which the caller closes; null when it cannot be opened. */
    @JvmStatic
    fun getFileDescriptorW(uri: Uri): ParcelFileDescriptor? =
        runCatching { ContextGetterUtils.getApp().contentResolver.openFileDescriptor(uri, "w") }.getOrNull()

    /** The file path behind [uri] (a file: URI, or a media entry's DATA column). */
    @JvmStatic
    fun getRealPathFromURI(uri: Uri, context: Context): String? {
        if ("file" == uri.scheme) return uri.path
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }

    /** Tells the media scanner about [file] so it shows in the gallery. */
    @JvmStatic
    fun updatePhotoMedia(file: File, context: Context) {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
