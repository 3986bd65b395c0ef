/*
 * Registers with IConfigService a local storage backend that keeps config tables in ConfigKvProxy
 * under names prefixed "store_". Saves write strings straight through, while reads wrap the
 * LiveData from ConfigKvProxy in an RxJava Observable. The observers for those reads are attached
 * on the UI thread and detach after their first value. A single-table read reports a null stored
 * value as an error. A multi-table read emits one map once every distinct name has produced a
 * value.
 */
package com.platform.usercenter.shop.common.configcenter

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.LocalConfigDbService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.runOnUiThread
import com.platform.usercenter.configcenter.ConfigKvProxy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.LinkedHashMap

/**
 * @description  存储中台化的配置中心
 */
class StoreConfigCenterDb {

    /**
     * 注册SDK
     */
    fun registerConfigCenterDb() {

        // Registration is skipped when the router returns no IConfigService.
        HTAliasRouter.getInstance().getService(IConfigService::class.java)?.registerLocalDbService(object : LocalConfigDbService {
            override fun onSaveListToDb(tabNames: List<String>, dataListStr: String?) {
                LogUtils.i("configSDK onSaveListToDb  tabNames: $tabNames ")
                // Each top-level key of the JSON is a table name and its object value is
                // re-serialized; for input {"a":{"x":1}} the string {"x":1} is stored under
                // store_a.
                val dataListJsonObject = GsonUtils.jsonToObject(dataListStr, JsonObject::class.java)
                dataListJsonObject?.keySet()?.forEach {
                    val value = dataListJsonObject.get(it)?.asJsonObject?.toString()
                    val realConfigName = "store_${it}"
                    ConfigKvProxy.getInstance().setString(realConfigName, value)
                }
            }

            override fun onSaveToDb(tabName: String, data: String?) {
                // This prefix matches the read paths, so tables written here are found by
                // getLocalConfig and getLocalMultiConfig.
                val realConfigName = "store_${tabName}"
                LogUtils.i("configSDK 存储配置 key : ${tabName}  value：$data")
                ConfigKvProxy.getInstance().setString(realConfigName, data)
            }

            override fun getLocalConfig(tabName: String): Observable<String> {

                LogUtils.i("configSDK getLocalConfig  $tabName")
                // 注意，这里的key  要加上 store_
                return getLocalConfigAction("store_${tabName}")
            }

            override fun getLocalMultiConfig(tabNames: MutableList<String>): Observable<Map<String, String>> {
                return Observable.create { emitter: ObservableEmitter<Map<String, String>> ->
                    val map = LinkedHashMap<String, String>()
                    LogUtils.i("configSDK getLocalMultiConfig  获取多个key $tabNames ")
                    // An empty list completes at once with an empty map, since no observer would
                    // ever fire to emit it.
                    if (tabNames.isEmpty()) {
                        emitter.onNext(map)
                        emitter.onComplete()
                        return@create
                    }
                    // Duplicate names overwrite the same map key, so they count once; with names
                    // [a, a, b] the map is emitted when it holds a and b.
                    val expectedSize = tabNames.toSet().size
                    // Observers are attached on the UI thread, so the map is filled there as
                    // values arrive.
                    runOnUiThread {
                        for (tabNameItem in tabNames) {
                            val realConfigName = "store_${tabNameItem}"
                            val tempData: LiveData<String> = ConfigKvProxy.getInstance().getString(realConfigName)
                            tempData.observeForever(object : Observer<String> {
                                override fun onChanged(value: String) {
                                    try {
                                        map[tabNameItem] = value
                                    } catch (e: java.lang.Exception) {
                                        map[tabNameItem] = ""
                                    }
                                    // Emits only once there is one entry per distinct name.
                                    if (map.size == expectedSize) {
                                        LogUtils.i("configSDK getLocalMultiConfig onComplete tabNames: $tabNames values $map")
                                        emitter.onNext(map)
                                        emitter.onComplete()
                                    }
                                    // Each observer detaches after its first value, so later
                                    // changes to a key never reach the map after it was emitted.
                                    tempData.removeObserver(this)
                                }
                            })
                        }
                    }
                }
            }
        })
    }

    // 注意切换线程，在主线程中观察本地配置
    private fun getLocalConfigAction(realConfigName: String): Observable<String> {
        // Observable.create defers the read until subscription, and each new subscriber starts its
        // own read.
        return Observable.create { emitter ->
            runOnUiThread {
                val configDataObject = ConfigKvProxy.getInstance().getString(realConfigName)
                // This observer detaches after the first value, so the key is read once.
                configDataObject.observeForever(object : Observer<String?> {
                    override fun onChanged(data: String?) {
                        LogUtils.i("configSDK 发送数据的执行线程 tabName is $realConfigName is Main："
                                + (Looper.getMainLooper() == Looper.myLooper()) + " 数据字段是 $data")
                        // A null stored value is signalled as an error rather than an item;
                        // tryOnError does nothing if the downstream is already disposed.
                        if (data == null) {
                            emitter.tryOnError(Exception("local db config is empty"))
                        } else {
                            emitter.onNext(data)
                        }
                        // After an error, the emitter ignores this onComplete, so both branches
                        // end the stream.
                        emitter.onComplete()
                        configDataObject.removeObserver(this)
                    }
                })
            }
        }
    }
}
