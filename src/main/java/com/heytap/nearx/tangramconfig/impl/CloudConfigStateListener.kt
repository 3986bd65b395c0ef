/*
 * Tracks the lifecycle of each config id in a map of ConfigTrace objects and passes every state
 * event on to registered listeners. Each callback creates the trace when missing, updates its
 * type, version, path, step or flags, and sets a numeric state before notifying listeners. Update,
 * new-version and failure events also reach the DataSourceManager. buildConfigList records ids
 * announced by onConfigBuild, and traces created or refreshed on the cache, hardcode and
 * version-checking paths take their preload flag from it.
 */
package com.heytap.nearx.tangramconfig.impl

import com.heytap.common.Logger
import com.heytap.nearx.tangramconfig.api.IConfigStateListener
import com.heytap.nearx.tangramconfig.bean.ConfigData
import com.heytap.nearx.tangramconfig.bean.ConfigTrace
import com.heytap.nearx.tangramconfig.datasource.DataSourceManager
import com.heytap.nearx.tangramconfig.datasource.DirConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList

class CloudConfigStateListener(
    private val callback: DataSourceManager, private val dirConfig: DirConfig,
    private val logger: Logger
) : IConfigStateListener {

    /**
     * Ids from onConfigBuild, kept in arrival order without duplicates; the list also orders
     * checkingList.
     */
    private val buildConfigList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * One trace per config id; missing traces are inserted with putIfAbsent and then read back, so
     * concurrent callers share the stored instance.
     */
    private val configMap = ConcurrentHashMap<String, ConfigTrace>()
    private val stateListeners: CopyOnWriteArrayList<IConfigStateListener> = CopyOnWriteArrayList()

    override fun onConfigUpdated(configData: ConfigData, path: String) {
        onConfigUpdated(
            configData.configType,
            configData.configId,
            configData.configVersion,
            path
        )
    }

    override fun onConfigUpdated(
        configType: Int,
        configId: String,
        configVersion: Int,
        path: String
    ) {
        out("onConfigUpdated .. [$configId, $configType, $configVersion] -> $path")
        // An empty path leaves the version recorded in dirConfig unchanged, though the trace still
        // takes the empty path.
        if (path.isNotEmpty()) {
            dirConfig.updateConfigVersion(configId, configVersion)
        }
        if (configMap[configId] == null) {
            //configMap 不包含 configId
            configMap.putIfAbsent(configId, ConfigTrace(dirConfig, configId))
            out("new Trace[$configId] is create when onConfigUpdated....")
        }
        configMap[configId]?.let { trace ->
            trace.configType = configType
            trace.configPath = path
            trace.configVersion = configVersion
            // A positive version gives state 101; zero or a negative version gives -8.
            trace.changeState(if (configVersion > 0) 101 else -8)
        }
        // Listeners are called on a copy of the list, so one added during dispatch misses this
        // event.
        stateListeners.toList().forEach { it.onConfigUpdated(configType, configId, configVersion, path) }
        // The DataSourceManager gets onResult here whatever the version, with 0 and null for the
        // last two ConfigData fields.
        callback.onResult(ConfigData(configId, configType, configVersion, 0, null))
    }


    private fun out(msg: String) {
        logger.d("ConfigState", msg)
    }

    private fun logWarning(msg: String) {
        logger.w("ConfigState", msg)
    }


    override fun addConfigStateListener(stateListener: IConfigStateListener) {
        // A listener equal to one already registered is ignored.
        if (!stateListeners.contains(stateListener)) {
            stateListeners.add(stateListener)
        }
    }

    fun checkingList(): List<String> {
        return if (configMap.isNotEmpty()) {
            // Build ids come first in their order, then tracked ids not in that list. Example:
            // build [a, b] and traces {b, c} give [a, b, c]; the order of the extra ids follows
            // the map's key iteration.
            buildConfigList + (configMap.keys - buildConfigList)
        } else {
            buildConfigList
        }
    }

    override fun onCacheConfigLoaded(configList: MutableList<ConfigData>) {
        out("onConfig cached .. $configList")
        configList.forEach { configVersion ->
            dirConfig.updateConfigVersion(configVersion.configId, configVersion.configVersion)
            // A trace created from cache is not marked hardcode; an existing one keeps its
            // hardcode flag and only has type, version and preload refreshed.
            if (configMap[configVersion.configId] == null) {
                configMap[configVersion.configId] =
                    ConfigTrace(
                        dirConfig, configVersion.configId, configVersion.configType,
                        configVersion.configVersion, false, buildConfigList.contains(configVersion.configId)
                    )
                out("new Trace[${configVersion.configId}] is create when onCacheConfigLoaded....")

            } else {
                configMap[configVersion.configId]!!.also {
                    it.configType = configVersion.configType
                    it.configVersion = configVersion.configVersion
                    it.preload = buildConfigList.contains(configVersion.configId)
                }
            }
            configMap[configVersion.configId]?.also {
                // The path is derived by dirConfig from the cached id, version and type before
                // state 1 is set.
                it.configPath = it.dirConfig.filePath(configVersion.configId, configVersion.configVersion, configVersion.configType)
                it.changeState(1)
            }

        }
        stateListeners.toList().forEach { it.onCacheConfigLoaded(configList) }
    }

    override fun onConfigBuild(configIdList: MutableList<String>) {
        out("onConfigBuild and preload.. $configIdList")

        if (configIdList.isNotEmpty()) {
            // The lock makes filter-then-add atomic between build calls, so an id is appended only
            // once even if two calls race.
            synchronized(buildConfigList) {
                configIdList.filter {
                    !buildConfigList.contains(it)
                }.also {
                    it.forEach {
                        configMap[it]?.preload = true
                    }
                }.also {
                    buildConfigList.addAll(it)
                }
            }

            // Listeners receive the full incoming list, including ids already recorded; an empty
            // list is neither recorded nor forwarded.
            stateListeners.toList().forEach { stateListener ->
                stateListener.onConfigBuild(configIdList)
            }
        }
    }

    override fun onConfigLoadFailed(
        configType: Int,
        configId: String,
        errorCode: Int,
        exception: Throwable?
    ) {
        logWarning("onConfig loading failed.. [$configId, $configType] -> $errorCode(message:$exception)")
        // A failure for an untracked id creates no trace; a tracked one stores the error code as
        // its step and gets state 200.
        configMap[configId]?.also {
            it.currStep = errorCode
            it.changeState(200)
        }

        stateListeners.toList().forEach { stateListener ->
            stateListener.onConfigLoadFailed(configType, configId, errorCode, exception)
        }
        // With no exception given, the callback receives an IllegalStateException naming the error
        // code.
        callback.onFailure(
            exception ?: IllegalStateException(
                "download failed, current step is "
                        + errorCode
            )
        )
    }

    override fun onConfigLoading(configType: Int, configId: String, step: Int) {
        if (configMap[configId] == null) {
            configMap.putIfAbsent(configId, ConfigTrace(dirConfig, configId))
            out("new Trace[$configId] is create when onConfigLoading....")
        }
        configMap[configId]?.also {
            it.currStep = step
            it.changeState(40)
        }

        stateListeners.toList().forEach { stateListener ->
            stateListener.onConfigLoading(configType, configId, step)
        }
    }

    override fun onConfigNewVersion(configType: Int, configId: String, configVersion: Int) {
        if (configMap[configId] == null) {
            configMap.putIfAbsent(configId, ConfigTrace(dirConfig, configId))
            out("new Trace[$configId] is create when onConfigNewVersion....")
        }
        configMap[configId]?.also {
            // Only type and state change here; the new version goes to listeners and
            // callOnConfigChecked but is not stored in the trace.
            it.configType = configType
            it.changeState(20)
        }

        stateListeners.toList().forEach { stateListener ->
            stateListener.onConfigNewVersion(configType, configId, configVersion)
        }
        callback.callOnConfigChecked(configId, configType, configVersion)
    }

    override fun onConfigVersionChecking(configId: String) {
        if (configMap[configId] == null) {
            configMap.putIfAbsent(configId,
                ConfigTrace(dirConfig, configId, 0, 0, false, buildConfigList.contains(configId)))
            out("new Trace[$configId] is create when onConfigVersionChecking....")
        }
        configMap[configId]?.also {
            it.changeState(10)
        }

        stateListeners.toList().forEach { stateListener ->
            stateListener.onConfigVersionChecking(configId)
        }
    }

    override fun onHardCodeLoaded(configList: MutableList<ConfigData>) {
        out("on hardcoded Configs copied and preload.. $configList")
        configList.forEach { it ->
            if (configMap[it.configId] == null) {
                configMap[it.configId] = ConfigTrace(
                    dirConfig, it.configId, it.configType, it.configVersion,
                    true, buildConfigList.contains(it.configId)
                )
                out("new Trace[${it.configId}] is create when onHardCodeLoaded....")
            } else {
                configMap[it.configId]!!.also { cfgTrace ->
                    cfgTrace.configType = it.configType
                    cfgTrace.configVersion = it.configVersion
                    cfgTrace.hardcode = true
                    cfgTrace.preload = buildConfigList.contains(it.configId)
                }
            }
        }
        stateListeners.toList().forEach { stateListener ->
            stateListener.onHardCodeLoaded(configList)
        }
    }

    override fun onNetStateChanged(networkType: String) {
        // Network changes are only forwarded; no trace is touched and the callback is not called.
        stateListeners.toList().forEach { stateListener ->
            stateListener.onNetStateChanged(networkType)
        }
    }


    fun trace(configId: String): ConfigTrace {
        // If another thread inserts first, putIfAbsent returns that instance, so the trace
        // returned is always the one held in the map.
        return configMap[configId] ?: let {
            ConfigTrace(dirConfig, configId).also {
                out("new Trace[${configId}] is created.")
            }.let {
                ((configMap as ConcurrentMap<String, ConfigTrace>).putIfAbsent(configId, it) ?: it)
            }
        }
    }

}
