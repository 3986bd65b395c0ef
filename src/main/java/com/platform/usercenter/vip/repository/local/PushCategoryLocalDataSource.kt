/*
 * Keeps the push notification category list in shared preferences as Gson JSON and rebuilds it
 * when loaded. saveCallResult writes the list under key_push_category_list.
 * loadDefaultPushCategoryList reads that key, uses a built-in four-category JSON with every switch
 * on when the key is empty, and parses the result. When the built-in list is used, because nothing
 * was stored or because reading or parsing threw, each known entity gets its title and description
 * from localized string resources. Lists read from storage keep the text they were saved with.
 */
package com.platform.usercenter.vip.repository.local

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.vip.sdk.storage.BsSpHelper
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.push.PushCategoryConstant

class PushCategoryLocalDataSource {

    companion object {
        private const val TAG = "PushCategoryLocalDataSource"
    }

    /**
     * Overwrites title and desc on each entity whose category is one of the four known constants,
     * using app string resources; other categories pass through unchanged. The entities are
     * changed in place, and the same objects are added to a new list in input order, so a caller
     * that ignores the return value still sees the new text. Empty input gives an empty list.
     */
    private fun addLocalPushNotificationItem(mineNotificationList: List<MineNotificationEntity>): List<MineNotificationEntity> {
        val pushNotificationList: MutableList<MineNotificationEntity> = ArrayList(6)
        for (mineNotificationEntity in mineNotificationList) {
            val productCategory = mineNotificationEntity.category

            if (productCategory == PushCategoryConstant.ACCOUNT_SECURITY) {
                var titleFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_title_accountsafety_v2)
                var descFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_accountsafety_desc)
                setLocalString(mineNotificationEntity, titleFromLocal, descFromLocal)
            } else if (productCategory == PushCategoryConstant.PROMOTIONS) {
                var titleFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_title_promotions)
                var descFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_promotions_desc)
                setLocalString(mineNotificationEntity, titleFromLocal, descFromLocal)
            } else if (productCategory == PushCategoryConstant.SERVICE_NOTICE) {
                var titleFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_title_servicenotice)
                var descFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_servicenotice_desc)
                setLocalString(mineNotificationEntity, titleFromLocal, descFromLocal)
            } else if (productCategory == PushCategoryConstant.VIP_RIGHTS) {
                var titleFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_title_memberbendfits)
                var descFromLocal =
                    McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_memberbendfits_desc)
                setLocalString(mineNotificationEntity, titleFromLocal, descFromLocal)
            } else {
                McLogUtil.d(TAG, "other type")
            }

            pushNotificationList.add(mineNotificationEntity)
        }

        return pushNotificationList
    }

    /**
     *保存MCPush分类
     */
    fun saveCallResult(pushNoticesList: List<MineNotificationEntity>?) {
        // Logs the whole list as JSON before the null check, so a null input is logged as the text
        // null.
        McLogUtil.d(TAG, "saveCallResult:" + Gson().toJson(pushNoticesList))
        // A null list leaves the stored value untouched, while an empty list is still saved, as
        // [].
        if (pushNoticesList == null) {
            McLogUtil.d(TAG, "saveCallResult:data is null $pushNoticesList")
            return
        }
        BsSpHelper.setSpValue(
            McBaseApp.getContext(),
            "key_push_category_list",
            Gson().toJson(pushNoticesList)
        )
    }

    /**
     * Fills local titles only when spJson is null or empty, which is the case where the built-in
     * default JSON was parsed instead of a stored one.
     */
    private fun firstLoad(spJson: String?, mDefaultNotificationList: List<MineNotificationEntity>) {
        if (TextUtils.isEmpty(spJson)) {
            addLocalPushNotificationItem(mDefaultNotificationList)
        }
    }

    private fun parseJson(
        mDefaultNotificationList: List<MineNotificationEntity>,
        cacheList: String
    ): List<MineNotificationEntity> {
        // Gson throws on malformed JSON, and loadDefaultPushCategoryList catches that and falls
        // back to its default list.
        return Gson().fromJson(
            cacheList,
            object : TypeToken<List<MineNotificationEntity?>?>() {}.type
        )
    }

    private fun setLocalString(
        mineNotificationEntity: MineNotificationEntity,
        titleFromLocal: String,
        descFromLocal: String
    ) {
        // Both fields are replaced outright, so any title or desc present in the parsed JSON is
        // discarded for the known categories.
        mineNotificationEntity.desc = descFromLocal
        mineNotificationEntity.title = titleFromLocal
    }

    /**
     * 初始化默认状态
     */
    fun loadDefaultPushCategoryList(): List<MineNotificationEntity> {
        val mDefaultNotificationList: MutableList<MineNotificationEntity> = ArrayList()
        // Declared outside the try so the firstLoad call after it can tell a stored list from the
        // built-in one.
        var spJson: String? = null
        val configList: List<MineNotificationEntity>
        try {
            spJson = BsSpHelper.getSpValue(
                McBaseApp.getContext(),
                "key_push_category_list",
                "",
                String.javaClass
            ) as String?
            val cacheList: String
            // An empty or missing stored value sends the method to the built-in list below.
            if (!TextUtils.isEmpty(spJson)) {
                McLogUtil.d(TAG, "spJson isNotEmpty")
                cacheList = spJson!!
            } else {
                // Built-in default holding the four known categories, each with switchStatus true
                // and no title or description until firstLoad fills them.
                cacheList =
                    "[\n  {\n    \"category\": \"ACCOUNT_SECURITY\",\n    \"switchStatus\": true\n  },\n  {\n    \"category\": \"SERVICE_NOTICE\",\n    \"switchStatus\": true\n  },\n  {\n    \"category\": \"VIP_RIGHTS\",\n    \"switchStatus\": true\n  },\n  {\n    \"category\": \"PROMOTIONS\",\n    \"switchStatus\": true\n  }\n]"
            }

            McLogUtil.d(TAG, "loadlocaldata spJson:$spJson")

            // If the stored JSON is malformed, Gson throws here and the catch block returns the
            // default list instead.
            configList = parseJson(mDefaultNotificationList, cacheList)
        } catch (e: Exception) {
            e.printStackTrace()
            McLogUtil.e(TAG, "loadDefaultPushCategoryList Json Parse Error$e")

            // Any failure, in the preference read or in parsing, ends with the same four-category
            // default, which gets local text and is returned directly.
            val defaultConfigList = parseJson(
                mDefaultNotificationList, "[\n" +
                        "  {\n" +
                        "    \"category\": \"ACCOUNT_SECURITY\",\n" +
                        "    \"switchStatus\": true\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"category\": \"SERVICE_NOTICE\",\n" +
                        "    \"switchStatus\": true\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"category\": \"VIP_RIGHTS\",\n" +
                        "    \"switchStatus\": true\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"category\": \"PROMOTIONS\",\n" +
                        "    \"switchStatus\": true\n" +
                        "  }\n" +
                        "]"
            )
            // 使用默认列表时，补充本地标题和描述
            firstLoad(null, defaultConfigList)
            return defaultConfigList

        }
        // A non-empty spJson means the stored list is returned as saved, with no local text
        // applied.
        firstLoad(spJson, configList)

        return configList

    }

}
