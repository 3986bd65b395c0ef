/*
 * Tracks red dots by key, using two stores. refreshRedDotData writes the latest id for each key
 * into redDotStore. recordRedDot copies the current id into recordStore. A dot shows only while
 * the stored id is greater than the recorded one, so a recorded dot comes back only after a
 * refresh brings a larger id. Missing keys read as -1 in both stores.
 */
package com.platform.usercenter.vip.reddot

import com.platform.store.usercenter.core.IStore
import com.platform.store.usercenter.core.StoreFactory
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.vip.data.response.RedDotDtoResponse
import com.platform.usercenter.vip.reddot.bus.RedDotDataBus
import org.greenrobot.eventbus.EventBus

/**
 * 新小红点框架
 */
object NewRedDotManager {
    const val PAGE_CODE_SETTINGS_PAGE = "MYOPPO_SETTING_PAGE"
    const val PAGE_POSITION_SETTINGS_ICON = "SettingsIcon"
    const val PAGE_CODE_TAB = "MYOPPO_TAB"
    const val PAGE_CODE_ME_PAGE = "MYOPPO_ME_PAGE"
    const val PAGE_POSITION_OPERATION = "OperationPosition"
    private const val DEFAULT_ID_VALUE = -1
    private const val RED_DOT_SP_FILE_NAME = "NewRedDotCacheMapping"
    private const val RECORD_SP_FILE_NAME = "NewRedDotRecordCacheMapping"

    private val redDotStore: IStore = StoreFactory.getCacheProxy(McBaseApp.getContext(), RED_DOT_SP_FILE_NAME)
    private val recordStore: IStore = StoreFactory.getCacheProxy(McBaseApp.getContext(), RECORD_SP_FILE_NAME)


    private fun formatNameFix(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        return "_$name"
    }

    /**
     * Example: ("MYOPPO_ME_PAGE", "OperationPosition", 3) gives
     * "MYOPPO_ME_PAGE_OperationPosition_3". A null cardResource becomes the text "null" and adds
     * "_null", and the shorter overloads pass 0, so getRedDot("MYOPPO_TAB") reads the key
     * "MYOPPO_TAB_0".
     */
    private fun formatName(pageCode: String?, pagePosition: String?, cardResource: Int?): String {
        return "$pageCode${formatNameFix(pagePosition)}${formatNameFix(cardResource.toString())}"
    }

    /**
     * Example: a key missing from both stores compares -1 > -1, so no dot shows. An id of 5 with
     * no record shows a dot until recordRedDot stores 5.
     */
    private fun getDot(name: String): Boolean {
        val recordRedDot = recordStore.getInt(name, DEFAULT_ID_VALUE)
        val singleRedDot = redDotStore.getInt(name, DEFAULT_ID_VALUE)
        return singleRedDot > recordRedDot
    }

    @JvmStatic
    fun getRedDot(pageCode: String?): Boolean {
        return getRedDot(pageCode, "")
    }

    @JvmStatic
    fun getRedDot(pageCode: String?, pagePosition: String?): Boolean {
        return getRedDot(pageCode, pagePosition, 0)
    }

    @JvmStatic
    fun getRedDot(pageCode: String?, pagePosition: String?, cardResource: Int?): Boolean {
        return getDot(formatName(pageCode, pagePosition, cardResource))
    }

    /**
     * If the key is absent from redDotStore, -1 is recorded, which matches the read default.
     */
    private fun recordRedDocClick(name: String) {
        val id = redDotStore.getInt(name, DEFAULT_ID_VALUE)
        recordStore.putInt(name, id)
    }

    @JvmStatic
    fun recordRedDot(pageCode: String?) {
        recordRedDot(pageCode, "")
    }

    @JvmStatic
    fun recordRedDot(pageCode: String?, pagePosition: String?) {
        recordRedDot(pageCode, pagePosition, 0)

    }

    @JvmStatic
    fun recordRedDot(pageCode: String?, pagePosition: String?, cardResource: Int?) {
        recordRedDocClick(formatName(pageCode, pagePosition, cardResource))
    }


    /**
     * Clearing first drops the dots for keys missing from the new list. A null list therefore
     * clears every dot, and the event is still posted so that listeners can read the dots again.
     */
    fun refreshRedDotData(recordDot: MutableList<RedDotDtoResponse.RedDotDto>?) {
        //先清楚红点集合
        redDotStore.clear()
        recordDot?.forEach {
            val formatName = formatName(it.pageCode, it.pagePosition, it.cardResource)
            redDotStore.putInt(formatName, it.id)
        }
        EventBus.getDefault().post(RedDotDataBus())
    }

}
