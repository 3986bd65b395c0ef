/*
 * Reads dialog priorities and show-count limits from the "common_config" remote configuration,
 * falling back to built-in defaults. It also keeps the display history in the Room database.
 * Records go in through insertDialogRecord and are counted over a day window by
 * getShowedCountFromDB, while getPageParentTypeShowLimitCount supplies the limits separately.
 * deleteOldRecords prunes rows older than 30 days. Config and database errors are logged and
 * replaced by null, 0 or a default instead of being thrown.
 */
package com.heytap.store.dialogmanager.viewmodel

import com.google.gson.reflect.TypeToken
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.dialogmanager.constant.DialogPageType
import com.heytap.store.dialogmanager.constant.DialogParentType
import com.heytap.store.dialogmanager.db.DialogDatabase
import com.heytap.store.dialogmanager.db.DialogRecord
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils

object DialogControlViewModel {
    private const val TAG = "DialogControlViewModel"
    private const val COMMON_CONFIG_NAME = "common_config"
    private const val CONFIG_KEY_CHILD_TYPE_PRIORITY = "CHILD_TYPE_PRIORITY"
    /**
     * Resolved once, when the object is first used. If the router has no IConfigService, both
     * fields stay null and every config lookup falls back to its default.
     */
    private var configService: IConfigService? =
        HTAliasRouter.getInstance().getService(IConfigService::class.java)
    private var configViewModel: IConfigViewModel? = configService?.configViewModel
    private const val DIALOG_COUNT_LIMIT = "DIALOG_COUNT_LIMIT"
    /**
     * Built-in priorities by childType, used when the config has no entry for it.
     */
    val defaultChildTypPriorityMap: MutableMap<String, Int> = LinkedHashMap()

    init {
        defaultChildTypPriorityMap["splashAd"] = 0
        defaultChildTypPriorityMap["upgrade"] = 1
        defaultChildTypPriorityMap["private"] = 2
        defaultChildTypPriorityMap["recognition"] = 3
        defaultChildTypPriorityMap["msgSwitch"] = 4
        defaultChildTypPriorityMap["birthday"] = 5
        defaultChildTypPriorityMap["newcomer"] = 6
        defaultChildTypPriorityMap["operation"] = 7
        defaultChildTypPriorityMap["notDetention"] = 8
    }

    /**
     * 发起通用配置请求
     */
    fun requestConfig() {
        configViewModel?.requestConfig(COMMON_CONFIG_NAME)
    }

    /**
     * 获取通用配置String
     */
    private fun getStringConfig(key: String, defaultString: String): String {
        // Yields defaultString both when the service is missing and when the service returns null.
        return configService?.getStringConfig(COMMON_CONFIG_NAME, key, defaultString)
            ?: defaultString
    }

    /**
     * 30天前的数据，清除（放到子线程处理）
     */
    fun deleteOldRecords() {
        // 30 days is 2,592,000,000 ms, and the trailing L keeps that product in Long.
        val threshold = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L
        try {
            DialogDatabase.getInstance(ContextGetterUtils.getApp())
                .dialogRecordDao()
                .clearExpiredRecords(threshold)
        } catch (e: Exception) {
            LogUtils.e(TAG, "deleteOldRecords error: ${e.message}")
        }
    }

    /**
     * 获取指定子类型的优先级（数值越小优先级越大）
     * 配置中没有时取默认优先级，都没有时为99
     */
    fun getChildTypePriority(childType: String): Int {
        // The config is re-read and re-parsed on every call, including each IDialog.compareTo.
        val stringConfig = getStringConfig(CONFIG_KEY_CHILD_TYPE_PRIORITY, "")
        var priorityMap: Map<String, Int>? = null
        try {
            val mapType = object : TypeToken<Map<String, Int>>() {}.type
            priorityMap = GsonUtils.fromJson(stringConfig, mapType)
        } catch (e: Exception) {
            LogUtils.w(TAG, "getChildTypePriority, e:${e.message}")
        }
        // The config entry wins, then the built-in map, then 99. With no config, "birthday" gives
        // 5 and an unknown type gives 99.
        val priority = priorityMap?.get(childType) ?: defaultChildTypPriorityMap[childType]
        return priority ?: 99
    }

    /**
     * 获取指定页面和父类型下弹窗展示次数限制
     */
    fun getPageParentTypeShowLimitCount(page: String, parentType: String): Map<Int, Int>? {
        val stringConfig = getStringConfig(DIALOG_COUNT_LIMIT, "")
        var pageConfigMap: Map<String, Map<String, Map<Int, Int>>>? = null
        try {
            val mapType = object : TypeToken<Map<String, Map<String, Map<Int, Int>>>>() {}.type
            pageConfigMap = GsonUtils.fromJson(stringConfig, mapType)
        } catch (e: Exception) {
            LogUtils.w(TAG, "getPageParentTypeShowLimitCount, e:${e.message}")
        }
        // The expected shape is page → parent type → Int-keyed map of Int. A missing key or a
        // failed parse yields null.
        val limitCountMap = pageConfigMap?.get(page)?.get(parentType)
        LogUtils.d(
            TAG,
            "getPageParentTypeShowLimitCount, page:$page, parentType:$parentType, limitCountMap:$limitCountMap"
        )
        return limitCountMap
    }

    /**
     * 从DB中获取某个页面某个父类型下的弹窗以展示的次数（过期数据不包括）
     * @param page 为"all_page"代表所有页面，parentType为"all_type"时代表所有父类型
     * @param period 周期，以天为单位
     */
    suspend fun getShowedCountFromDB(page: String, parentType: String, period: Int): Int {
        // 校验周期参数
        if (period <= 0) {
            // A zero or negative window, PERIOD_SESSION included, counts as no earlier shows.
            LogUtils.w(TAG, "Invalid period: $period")
            return 0
        }

        // 计算时间戳
        val startTime = System.currentTimeMillis() - period * 24 * 60 * 60 * 1000L

        // 统一处理逻辑
        val queryPage = if (page == DialogPageType.ALL_PAGE.value) null else page
        val queryParentType = if (parentType == DialogParentType.ALL_TYPE.value) null else parentType

        // With period 7, startTime is now minus 604,800,000 ms. "all_page" and "all_type" become
        // null, so those filters are dropped.
        try {
            // No thread switch happens here, so the query runs on the caller's thread, and any
            // failure counts as 0.
            return DialogDatabase.getInstance(ContextGetterUtils.getApp()).dialogRecordDao()
                .getCount(queryPage, queryParentType, startTime)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getShowedCountFromDB error:${e.message}")
            return 0
        }
    }

    /**
     * 插入弹窗记录
     * @param record 弹窗记录
     */
    suspend fun insertDialogRecord(record: DialogRecord) {
        // Insert failures are only logged, which leaves later counts lower.
        try {
            DialogDatabase.getInstance(ContextGetterUtils.getApp()).dialogRecordDao()
                .insert(record)
        } catch (e: Exception) {
            LogUtils.e(TAG, "insertDialogRecord error: ${e.message}")
        }
    }
}
