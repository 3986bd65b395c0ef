/*
 * Looks up a readable name for the current device and hands it back as LiveData that is filled on
 * a background executor. When the brand check passes, the name comes from a global settings key.
 * Otherwise it comes from a map of model code to name, built from a CSV in the app's files
 * directory, then from a bundled asset CSV, and last from Build.BRAND plus Build.MODEL. Reading
 * the files CSV also starts an asynchronous download that overwrites that file, so the new copy
 * helps only later lookups. All these paths share the map and the success flag.
 */
package com.platform.usercenter.vip.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.io.FileUtils
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * des 品牌工具
 */
object ModelsUtils {


    private const val LOG_TAG = "ModelsUtils"

    /**
     * Keyed by the first CSV column, which getModelName matches against Build.MODEL; each load
     * clears it first, so it holds the contents of only one file at a time.
     */
    private val models = HashMap<String, ModelsEntity>()

    private val context: Context by lazy {
        McBaseApp.getContext()
    }

    private val cacheFile: File by lazy {
        FileUtils.getFileDirPatch(context, "models.csv")
    }

    private val modelsUrl: String by lazy {
        "https://app.static-cdn.example/app/csv/models_new.csv"
    }

    /**
     * Set only after a downloaded body has been written to cacheFile; while false, every
     * file-cache load starts another download.
     */
    private var loadSuccess: Boolean = false

    private class DownLoadCallback : Callback {
        override fun onFailure(call: Call, exception: IOException) {
            McLogUtil.e(LOG_TAG, "start load models.csv file failure")
        }

        override fun onResponse(call: Call, response: Response) {
            McLogUtil.i(LOG_TAG, "start load models.csv file success")
            // use closes the response on every path, including the early return for a non-2xx
            // status.
            response.use { resp ->
                if (!resp.isSuccessful) return
                resp.body?.byteStream()?.let {
                    // The file is written and the flag set only when the target file exists or
                    // could be created; otherwise the body is dropped and a later load tries
                    // again.
                    if (FileUtils.makeSureFileExist(cacheFile)) {
                        McLogUtil.i(LOG_TAG, "save models.csv file")
                        FileUtils.saveToFile(cacheFile, it)
                        loadSuccess = true
                    }
                }
            }
        }

    }


    private fun downloadForFile() {

        McLogUtil.i(LOG_TAG, "start load models.csv file")

        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(modelsUrl).build()
        okHttpClient.newCall(request).enqueue(DownLoadCallback())
    }


    private fun fetchModelsFile() {
        // Skips the network once a save succeeded in this process, but a failed or unsuccessful
        // download leaves the flag false.
        if (loadSuccess) return
        downloadForFile()
    }

    @WorkerThread
    private fun getDeviceNameInner(): String {
        if (isOppoDevice()) {
            return getOppoDeviceName()
        }
        var deviceName = getModelName()
        // The in-memory map may already hold entries from an earlier call, so it is tried before
        // any file is read.
        if (deviceName.isEmpty()) {
            loadFileCache()
            deviceName = getModelName()
        }
        // Reached when the files CSV is missing, unreadable or lacks this model; loading the
        // assets replaces whatever the file cache put in the map.
        if (deviceName.isEmpty()) {
            loadAssetsCache()
            deviceName = getModelName()
        }
        // Final fallback, for example "BRAND MODEL" built from the two Build fields separated by a
        // space.
        if (deviceName.isEmpty()) {
            deviceName = "${Build.BRAND} ${Build.MODEL}"
        }
        return deviceName

    }

    @JvmStatic
    fun getDeviceNameLiveData(): LiveData<String> {
        val data = MutableLiveData<String>()
        // The lookup reads files and must stay off the main thread; postValue delivers the result
        // to observers asynchronously, so the returned LiveData starts out empty.
        BackgroundExecutor.getWorkExecutor().execute {
            data.postValue(getDeviceNameInner())
        }
        return data
    }

    private fun loadAssetsCache() {
        McLogUtil.i(LOG_TAG, "load models.csv assets file")
        models.clear()
        try {
            val assetManager = context.assets
            BufferedReader(InputStreamReader(assetManager.open("models.csv", 0)))
                .use {
                    readLines(it)
                    McLogUtil.i(
                        LOG_TAG,
                        "load models.csv assets file success, cache models size ${models.size}"
                    )
                }
        } catch (e: Exception) {
            McLogUtil.e(LOG_TAG, "load models.csv assets failed ${e.message}")
        }
    }


    private fun loadFileCache() {
        McLogUtil.i(LOG_TAG, "load models.csv cache file")
        // Clearing first means a missing or broken cache file leaves the map empty rather than
        // stale.
        models.clear()
        try {
            BufferedReader(InputStreamReader(FileInputStream(cacheFile)))
                .use {
                    readLines(it)
                    McLogUtil.i(
                        LOG_TAG,
                        "load models.csv cache file success , cache models size ${models.size}"
                    )
                }
        } catch (e: Exception) {
            McLogUtil.e(LOG_TAG, "load models.csv file failed ${e.message}")
        }
        // Runs after the read, whether it succeeded or not, so the download refreshes the file for
        // the next lookup and not this one.
        fetchModelsFile()
    }

    private fun readLines(bufferedReader: BufferedReader) {
        while (true) {
            val line = bufferedReader.readLine() ?: break
            // Trailing empty fields are dropped, so "a,b,c,d,e,f,g,,," keeps seven fields and is
            // skipped by the size check below.
            val list = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            // Rows with fewer than eight fields, such as headers of another shape or blank lines,
            // are ignored; any extra fields beyond eight are ignored as well.
            if (list.size < 8) continue
            val mode = ModelsEntity(
                list[0], list[1], list[2], list[3],
                list[4], list[5], list[6], list[7]
            )
            // If a model code appears twice, the later row overwrites the earlier one.
            models[mode.model] = mode
        }
    }

    private fun getModelName(): String {
        // An empty string is the miss signal that drives the fallback chain in getDeviceNameInner.
        return models[Build.MODEL]?.modelName ?: ""
    }


    private fun getOppoDeviceName(): String {
        return Settings.Global.getString(
            context.contentResolver,
            "device_name"
        )
    }

    data class ModelsEntity(
        val model: String,
        val dType: String,
        val brand: String,
        val brandTitle: String,
        val code: String,
        val codeAlias: String,
        val modelName: String,
        val verName: String
    )

    private fun isOppoDevice(): Boolean {
        return McDeviceInfoUtil.isOppoBrand()
    }
}
