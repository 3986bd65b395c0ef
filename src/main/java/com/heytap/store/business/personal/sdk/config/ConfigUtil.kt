/*
 * Reads recommendation settings from the setting config through SettingGlobalConfigViewModel and
 * turns the recommend-page value into a RecommendPageBean. Callers parse the page once with
 * getRecommendPage and then pass that result, possibly null, to the field getters. The getters
 * fall back to an empty string or to a default the caller supplies.
 */
package com.heytap.store.business.personal.sdk.config

import com.heytap.store.business.personal.sdk.data.entity.RecommendPageBean
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.platform.tools.GsonUtils

object ConfigUtil {
    /**
     * The getter reads the config again on every access and uses its built-in deep link when the
     * lookup yields the default.
     */
    val recommendUrl: String
        get() = SettingGlobalConfigViewModel.getStringConfig("SETTING_RECOMMEND_URL","oppostore://www.opposhop.cn/app/store/setting/recommend")
    /**
     * defaultString goes to the config lookup and is also the result when no config service is
     * available.
     */
    fun getRecommendItem(defaultString: String = "") =
        SettingGlobalConfigViewModel.getStringConfig("SETTING_RECOMMEND_ITEM", defaultString)

    /**
     * The community variant reads the same key with a prefix, giving
     * COMMUNITY_SETTING_RECOMMEND_PAGE. Returns null when the value is empty or when formatting or
     * JSON parsing throws.
     */
    fun getRecommendPage(isCommunity: Boolean) :RecommendPageBean?{
        try {
            val prefix = if (isCommunity)"COMMUNITY_" else ""
            val value = SettingGlobalConfigViewModel.getStringConfig("${prefix}SETTING_RECOMMEND_PAGE")
            if (value.isNotEmpty()){
                val result = PersonalSdkUtil.formatString(value)
                return GsonUtils.jsonToObject(result, RecommendPageBean::class.java)
            }
        }catch (e :Exception){

        }
        return null
    }

    /**
     * The switch summary and the titles fall back to an empty string, while the child summary and
     * dialog texts take a caller default.
     */
    fun getRecommendSwitchSummary(pageObj : RecommendPageBean?) :String{
        return pageObj?.swSummary?:""
    }
    fun getRecommendSwitchSummaryChild(pageObj : RecommendPageBean?,defaultString: String = "") :String{
        return pageObj?.swChildSummary?:defaultString
    }
    fun getRecommendSwitchTitle(pageObj : RecommendPageBean?) :String{
        return pageObj?.swTitle?:""
    }
    fun getRecommendMainTitle(pageObj : RecommendPageBean?) :String{
        return pageObj?.title?:""
    }
    /**
     * Unlike the other getters, this returns null when the page or its content is missing.
     */
    fun getRecommendContent(pageObj : RecommendPageBean?) :List<String>?{
        return pageObj?.content
    }
    fun getRecommendDialogTitle(pageObj : RecommendPageBean?,defaultString: String = "") :String{
        return pageObj?.dialogTitle?:defaultString
    }
    fun getRecommendDialogContent(pageObj : RecommendPageBean?,defaultString: String = "") :String{
        return pageObj?.dialogContent?:defaultString
    }
    fun getRecommendDialogPositive(pageObj : RecommendPageBean?,defaultString: String = "") :String{
        return pageObj?.dialogPositive?:defaultString
    }
    fun getRecommendDialogNegative(pageObj : RecommendPageBean?,defaultString: String = "") :String{
        return pageObj?.dialogNegative?:defaultString
    }
}
