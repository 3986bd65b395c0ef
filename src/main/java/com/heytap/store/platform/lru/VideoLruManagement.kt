/*
 * Keeps an index of locally cached video files, keyed by URL and saved as JSON in the app cache
 * directory, and deletes the least recently used files when there are more than maxSize of them.
 * The first lookup loads and trims the index on a background HandlerThread, then returns the
 * result on the main thread. Later lookups read the in-memory map directly, refresh the entry's
 * timestamp and queue a write of a snapshot on the same background thread. Entries are only
 * recorded once a lookup has loaded the map, because localMap stays null until then.
 */
package com.heytap.store.platform.lru

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.util.download.util.LocalFileUtils
import com.heytap.store.platform.data.LocalFileLruBean
import com.heytap.store.platform.tools.ContextGetterUtils
import java.io.File
import java.lang.reflect.Type

object VideoLruManagement {

    private var SFX_LRU_CONFIG_NAME = ContextGetterUtils.getApp().cacheDir.toString() + "/sfx_video_config.dat"

    private var maxSize = 4

    /**
     * 是否已加载过配置
     */
    @Volatile
    private var hasRead = false

    /**
     * One background thread both loads the index and writes it, so these jobs run one at a time in
     * the order they were posted.
     */
    private val thread = HandlerThread("sfxHandlerThread").apply { start() }
    private val backHandler = Handler(thread.looper)

    private val gson = Gson()
    private var localMap: MutableMap<String, LocalFileLruBean>? = null

    /**
     * 设置本地文件缓存大小
     */
    private fun setMaxSize(size: Int) {
        maxSize = size
    }

    /**
     * hasRead makes sure the index is parsed and trimmed only once, even when several lookups were
     * queued before localMap was set.
     */
    @Synchronized
    private fun readLocalFile(url: String, result: (LocalFileLruBean?) -> Unit) {
        if (!hasRead) {
            // 读取本地配置
            val json = LocalFileUtils.readJson(SFX_LRU_CONFIG_NAME)
            val type: Type = object : TypeToken<MutableMap<String, LocalFileLruBean>>() {}.type
            // A null result, which Gson returns for empty input, becomes an empty map.
            var map: MutableMap<String, LocalFileLruBean>? = gson.fromJson(json, type)
            if (map == null) {
                map = mutableMapOf()
            }

            val oldList = map.values.toList()
            // 本地文件大于最大存储大小则进行删除操作
            if (oldList.size > maxSize) {
                val netList: MutableList<LocalFileLruBean> = mutableListOf()
                netList.addAll(oldList)

                // 根据时间戳作升序排序
                if (netList.size > 1) {
                    netList.sortBy { lruBean -> lruBean.timeStamp }
                }

                val imgRemoveKeys = mutableSetOf<String>()
                // 取要被删除的版本
                while (netList.size > maxSize) {
                    val localBean = netList[0]
                    netList.removeAt(0)
                    // An entry with a null key still has its file deleted, but it stays in the
                    // map.
                    localBean.key?.let { imgRemoveKeys.add(it) }
                    val file = File("${localBean.filePath}/${localBean.fileName}")
                    if (file.exists()) {
                        file.delete()
                    }
                }

                // 删除本地配置中的相应数据
                imgRemoveKeys.forEach { key ->
                    map.remove(key)
                }
            }
            // The trimmed map is written to disk only at the next updateUseData call.
            localMap = map
            hasRead = true
        }
        // The first result is always returned on the main thread.
        Handler(Looper.getMainLooper()).post {
            realGetLocalFile(url, result)
        }
    }

    /**
     * 真正获取本地缓存文件
     * @param url String            key
     * @param result                回调本地文件信息，不存在时为null
     */
    private fun realGetLocalFile(url: String, result: (LocalFileLruBean?) -> Unit) {
        val map = localMap
        val localFileLruBean = map?.get(url)
        if (localFileLruBean == null) {
            result.invoke(null)
        } else {
            // The callback runs before the timestamp is refreshed, so it sees the previous value.
            result.invoke(localFileLruBean)
            // 切换时间戳
            localFileLruBean.timeStamp = System.currentTimeMillis()
            updateUseData()
        }
    }

    /**
     * 保存至配置文件
     */
    private fun updateUseData() {
        localMap?.let { map ->
            val newMap = mutableMapOf<String, LocalFileLruBean>()
            // The write is built from a copy of the map, so later changes to localMap don't affect
            // the queued write; the bean objects themselves are shared.
            newMap.putAll(map)
            backHandler.post {
                val json = gson.toJson(newMap)
                LocalFileUtils.writeToJsonFile(json, SFX_LRU_CONFIG_NAME)
            }
        }
    }

    /**
     * 添加新的内容
     */
    fun addNewData(localBean:LocalFileLruBean) {
        localBean.timeStamp = System.currentTimeMillis()
        // A bean with a null key is stored under an empty key.
        localMap?.put(localBean.key ?: "", localBean)
        updateUseData()
    }

    /**
     * 获取URL对应本地文件
     */
    fun getLocalFile(url: String, result: (LocalFileLruBean?) -> Unit) {
        if (localMap != null) {
            // Once the map is loaded, the callback runs on the caller's thread.
            realGetLocalFile(url, result)
        } else {
            backHandler.post {
                readLocalFile(url, result)
            }
        }
    }

}
