package com.heytap.store.platform.tools

import java.io.File

object FileIOUtils {

    /** The text of the file at [path], or null when it cannot be read. */
    @JvmStatic
    fun readFile2String(path: String?): String? =
        path?.let { runCatching { File(it).takeIf { f -> f.isFile }?.readText() }.getOrNull() }

    /** Writes [content] to [path] (creating its folders); false when that fails. */
    @JvmStatic
    fun writeFileFromString(path: String?, content: String?): Boolean {
        if (path.isNullOrEmpty() || content == null) return false
        return runCatching {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(content)
            true
        }.getOrDefault(false)
    }
}
