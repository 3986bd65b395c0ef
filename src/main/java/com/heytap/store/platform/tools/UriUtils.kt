package com.heytap.store.platform.tools

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object UriUtils {

    /** The file path behind [uri], or null when it has none. */
    @JvmStatic
    fun getFilePathFromURI(context: Context, uri: Uri): String? = FileUtils.getRealPathFromURI(uri, context)

    /** The file behind a file: or media [uri], or null. */
    @JvmStatic
    fun uri2File(uri: Uri?): File? {
        uri ?: return null
        val path = FileUtils.getRealPathFromURI(uri, ContextGetterUtils.getApp()) ?: return null
        return File(path)
    }

    /** A content URI for [file], through the app's FileProvider ("<package>.fileprovider"); the file's own URI without one. */
    @JvmStatic
    fun file2Uri(file: File): Uri {
        val app = ContextGetterUtils.getApp()
        return runCatching { FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file) }
            .getOrElse { Uri.fromFile(file) }
    }

    /** Copies the image at [imagePath] into the media entry [uri] and returns [uri]; null when that fails. */
    @JvmStatic
    fun imagePathToUri(uri: Uri, imagePath: String): Uri? = runCatching {
        ContextGetterUtils.getApp().contentResolver.openOutputStream(uri)?.use { out ->
            File(imagePath).inputStream().use { it.copyTo(out) }
        } ?: return null
        uri
    }.getOrNull()
}
