package com.heytap.store.business.personal.sdk.util

import com.heytap.store.business.personal.sdk.data.entity.PersonalizedConfigResp
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils

/**
 * 描述：个性化推荐配置缓存工具类
 *
 */
object PersonalizedSpUtil {

    // 存储 Key 前缀
    private const val KEY_SWITCH_PREFIX = "personalized_switch_"
    private const val KEY_LABEL_PREFIX = "personalized_label_"

    /**
     * 生成用于存储推荐总开关的 Key
     * @param userId 用户唯一标识
     * @param isCommunity 是否为社区业务场景
     */
    private fun getSwitchKey(userId: String, isCommunity: Boolean = false): String {
        // Community keys get a leading "community_". For user "42" that gives
        // "community_personalized_switch_42" versus "personalized_switch_42", so the two scenes
        // never share a stored value.
        val prefix = if (isCommunity) "community_" else ""
        return "$prefix$KEY_SWITCH_PREFIX$userId"
    }

    /**
     * 生成用于存储推荐标签列表的 Key
     * @param userId 用户唯一标识
     * @param isCommunity 是否为社区业务场景
     */
    private fun getLabelKey(userId: String, isCommunity: Boolean = false): String {
        val prefix = if (isCommunity) "community_" else ""
        return "$prefix$KEY_LABEL_PREFIX$userId"
    }

    /**
     * 存储个性化推荐总开关状态
     * @param userId 用户ID
     * @param switchStatus 总开关状态
     * @param isCommunity 是否为社区业务场景
     */
    fun saveRecommendSwitch(userId: String, switchStatus: Int, isCommunity: Boolean = false) {
        val key = getSwitchKey(userId, isCommunity)
        SPUtils.putInt(key, switchStatus)
    }

    /**
     * 存储个性化推荐标签
     * @param userId 用户ID
     * @param config 包含标签列表的配置对象
     * @param isCommunity 是否为社区业务场景
     */
    fun saveRecommendLabels(userId: String, config: PersonalizedConfigResp, isCommunity: Boolean = false) {
        val key = getLabelKey(userId, isCommunity)
        val jsonStr = GsonUtils.toJsonString(config)
        SPUtils.putString(key, jsonStr)
    }

    /**
     * 获取本地存储的个性化推荐总开关状态
     * @param userId 用户ID
     * @param isCommunity 是否为社区业务场景
     * @return 开关状态，-1:未设置
     */
    fun getRecommendSwitch(userId: String, isCommunity: Boolean = false): Int {
        val key = getSwitchKey(userId, isCommunity)
        // -1 is the "not set" marker that hasRecommendSwitch tests against, and
        // clearRecommendConfig writes it back. It cannot double as a real switch state.
        var switchStatus = SPUtils.getInt(key, -1)
        return switchStatus
    }

    /**
     * 获取本地缓存的个性化标签列表
     * @param userId 用户ID
     * @param isCommunity 是否为社区业务场景
     * @return 包含标签的配置对象，未设置或解析失败则返回 null
     */
    fun getRecommendLabels(userId: String, isCommunity: Boolean = false): PersonalizedConfigResp? {
        val key = getLabelKey(userId, isCommunity)
        val jsonStr = SPUtils.getString(key, "")
        // clearRecommendConfig stores "", so a cleared entry and a never-written one both return
        // null here.
        if (jsonStr.isNullOrEmpty()) return null
        
        // Malformed or incompatible JSON returns null instead of throwing to the caller.
        return try {
            GsonUtils.jsonToObject(jsonStr, PersonalizedConfigResp::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断本地是否已经设置过个性化推荐的总开关状态
     * @param userId 用户ID
     * @param isCommunity 是否为社区业务场景
     * @return true 已设置，false 未设置
     */
    fun hasRecommendSwitch(userId: String, isCommunity: Boolean = false): Boolean {
        return getRecommendSwitch(userId, isCommunity) != -1
    }

    /**
     * 清空所有缓存的个性化推荐配置，并重置总开关
     * @param userId 用户ID
     * @param isCommunity 是否为社区业务场景
     */
    fun clearRecommendConfig(userId: String, isCommunity: Boolean = false) {
        // 将总开关重置为未设置 (-1)
        saveRecommendSwitch(userId, -1, isCommunity)
        
        // 清空标签缓存
        val key = getLabelKey(userId, isCommunity)
        // The key is overwritten with an empty string rather than removed, which
        // getRecommendLabels treats as absent.
        SPUtils.putString(key, "")

        // This flag key has no userId or community part. Clearing any user's config, in either
        // scene, sets the same shared flag.
        SPUtils.putBooleanOnBackground("key_recommend_switch", true)
    }
}
