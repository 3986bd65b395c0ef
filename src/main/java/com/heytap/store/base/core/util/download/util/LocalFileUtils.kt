/*
 * Reads and writes whole text files, here holding JSON strings. Both methods catch and print I/O
 * errors instead of throwing, and close their stream in finally blocks. Callers learn of failure
 * only from an empty string or a false result.
 */
package com.heytap.store.base.core.util.download.util

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class LocalFileUtils {

    companion object{
        fun readJson(path: String?): String {
            val file = File(path)
            // A missing path or a directory yields an empty string, the same as an empty file.
            if (!file.exists() || !file.isFile()) {
                return ""
            }
            val buffer = StringBuffer()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(file))
                var line: String? = ""
                while (reader.readLine().also { line = it } != null) {
                    // readLine strips line breaks and none are added back, so a multi-line file
                    // comes back as one joined line.
                    buffer.append(line)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return buffer.toString()
        }

        fun writeToJsonFile(json: String, path: String?): Boolean {
            var writer: BufferedWriter? = null
            val file = File(path)
            var parentFileDir = file.parentFile
            // Directories and the file are created here only when the parent is missing; otherwise
            // FileWriter creates the file itself.
            if (!parentFileDir.exists()){
                try {
                    parentFileDir.mkdirs()
                    file.createNewFile()
                }catch (exc:IOException){
                    exc.printStackTrace()
                }
            }
            try {
                // FileWriter without append truncates any existing content.
                writer = BufferedWriter(FileWriter(file))
                writer.write(json)
                // The finally block still closes the writer after this return.
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }
}
