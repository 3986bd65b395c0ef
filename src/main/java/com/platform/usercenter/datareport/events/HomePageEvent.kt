/*
 * Builds analytics payloads for clicks and exposures on the home screen and its components, and
 * hands each one to AnalyticsHelper.onEvent. Every public method goes through
 * homePageGeneralParameters, which starts from FbEventManager.generalParameters(), copies the
 * caller's key/value pairs in order, and then stamps the screen name. The only shared state is the
 * set of constant event ids and key values. Click and exposure events for the same component use
 * separate event ids. The ButtonName overload and the short recProductClick overload forward to
 * the fuller versions. No call order is required, and each call sends exactly one event.
 */
package com.platform.usercenter.datareport.events

import com.platform.usercenter.datareport.analytics.AnalyticsHelper

/**
 * @desc：homepage
 */
object HomePageEvent {

    private const val CURRENT_SCREEN = "myoppo_homepage"
    private const val EVENT_CLICK = "myoppo_homepage_clk"
    private const val EVENT_BROWSE = "myoppo_homepage_exp"

    //节点组件
    private const val MYOPPO_COMPONENTS_EXP = "myoppo_components_exp"
    /**
     * Shared by giftCardClick, giftCardTitleClick, recProductClick and mulProductClick, while the
     * exposure id above is shared by giftCardExp, recProductExp and mulProductExp.
     */
    private const val MYOPPO_COMPONENTS_CLK = "myoppo_components_clk"

    //离线门店组件
    private const val MYOPPO_HOMEPAGE_STORE_EXP = "myoppo_homepage_store_exp"
    /**
     * Both offlineStoreItemClick and offlineStoreClick report under this id; they differ in
     * whether module is fixed or supplied by the caller, and in whether info is sent.
     */
    private const val MYOPPO_HOMEPAGE_STORE_CLK = "myoppo_homepage_store_clk"

    //以旧换新组件
    private const val EVENT_TRAD_IN_CLICK = "myoppo_tradein_clk"
    private const val EVENT_TRAD_IN_EXP = "myoppo_tradein_exp"

    //弹出框
    private const val MYOPPO_POPUP_EXP = "myoppo_popup_exp"
    private const val MYOPPO_POPUP_CLK = "myoppo_popup_clk"

    // 增加参数
    private const val NEARBY_STORES = "Nearby Stores"




    /**
     * 我的设备列表点击
     */
    fun deviceEntry(){
        // Sends only the module pair on top of the general parameters, with no button_name.
        val event = homePageGeneralParameters(
            "module" to "device_page_entry"
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * 通用参数
     */
    private fun homePageGeneralParameters(vararg parameters: Pair<String, Any?>): HashMap<String, Any?> {
        // The caller's pairs are written into this base map, so a caller key equal to a base key
        // replaces the base value.
        val event = FbEventManager.generalParameters()
        // Pairs are applied in argument order, so a repeated key keeps its last value.
        parameters.forEach{
            event[it.first] = it.second
        }
        // Set after the caller pairs, so a current_screen pair passed by a caller is always
        // overwritten with this screen's name.
        event["current_screen"] = CURRENT_SCREEN
        return event
    }

    /**
    1、我的设备列表页点击
     */
    fun idCardEntry(buttonName: String? = "") {
        // toString on a nullable String turns an explicit null into the text "null" while the
        // default stays empty; for example, idCardEntry(null) sends button_name = "null" and
        // idCardEntry() sends "".
        val event = homePageGeneralParameters(
            "module" to "id_card",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    fun idCardEntry(buttonName: ButtonName) {
        // Forwards the ButtonName's text, so both overloads produce the same payload shape.
        idCardEntry(buttonName.text)
    }

    /**
     * 灯笼入口点击
     * @param buttonName 按钮文本
     */
    fun lanternEntry(buttonName: String? = "") {
        val event = homePageGeneralParameters(
            "module" to "lantern",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * top入口点击
     *
     * @param buttonName 按钮名称
     */
    fun topEntry(buttonName: String? = "") {
        val event = homePageGeneralParameters(
            "module" to "top_entry",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * 公告栏入口点击
     */
    fun noticeEntry(buttonName: String? = "") {
        val event = homePageGeneralParameters(
            "module" to "notice_board",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     *底部tab栏入口点击
     *
     * @param buttonName 按钮名称
     */
    fun tabEntry(buttonName: String? = "") {
        val event = homePageGeneralParameters(
            "module" to "bottom_tab",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * 浏览曝光
     * @param scroll 页面滑动距离
     * @param level 页面标注
     */
    fun pageShow(scroll: String? = "", level: String? = "", status: Boolean? = false, reason: String? = "") {
        // Each argument is stringified: the defaults give scroll "", level "", status "false" and
        // reason "", while a null status gives "null". No module key is added.
        val event = homePageGeneralParameters(
            "scroll" to scroll.toString(),
            "level" to level.toString(),
            "status" to status.toString(),
            "reason" to reason.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_BROWSE, event)
    }


    /**
     * 灯笼公告栏节点组件点击
     *
     * @param itemId 唯一标识
     * @param title 标题
     * @param info 内容
     */
    fun giftCardClick(
        itemId: String?,
        itemName: String?,
        title: String? = "",
        info: String? = "",
    ) {
        val event = homePageGeneralParameters(
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),
            "module" to "gift_card",
            "title" to title.toString(),
            "info" to info.toString(),
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_CLK, event)
    }

    /**
     * 灯笼公告栏节点组件曝光
     *
     * @param itemId 唯一标识
     */
    fun giftCardExp(itemId: String?) {
        // This exposure carries no module key, and item_name is fixed to the component name rather
        // than taken from the caller as giftCardClick does.
        val event = homePageGeneralParameters(
            "item_id" to itemId.toString() ,
            "item_name" to  "gift_card"
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_EXP, event)
    }

    /**
     * 灯笼公告栏节点组件点击
     *
     * @param itemId 唯一标识
     * @param itemName  具体组件
     * @param buttonName 按钮名称
     */
    fun giftCardTitleClick(
        itemId: String?,
        itemName: String?,
        buttonName: String?,

    ) {
        // Same event id and module as giftCardClick, but records button_name instead of title and
        // info.
        val event = homePageGeneralParameters(
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),
            "module" to "gift_card",
            "button_name" to buttonName.toString()
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_CLK, event)
    }

    /**
     * 节点组件-离线门店点击
     * @param title 标题
     * @param itemId 唯一标识
     * @param info 离线门店所属品牌
     */
    fun offlineStoreItemClick(title: String?, itemId: String?, info: String?) {
        // info uses ?: so a null brand is sent as an empty string, while a null title or itemId
        // still becomes "null".
        val event = homePageGeneralParameters(
           "module" to "nearby_stores",
            "item_id" to itemId.toString(),
           "item_name" to NEARBY_STORES,
            "title" to title.toString(),
            "info" to (info ?: ""),
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_HOMEPAGE_STORE_CLK, event)
    }

    /**
     * 离线门店出现曝光
     * @param title 标题
     * @param itemId 唯一标识
     * @param info 离线门店所属品牌
     * @param storeType 门店类型
     */
    fun offlineStoreExp(title: String?, itemId: String?, info: String?, storeType: String?) {
        // Here info goes through toString, so a null brand is sent as "null"; store_type is
        // reported on this exposure but not on either store click.
        val event = homePageGeneralParameters(
            "module" to "nearby_stores",
            "item_id" to itemId.toString(),
            "item_name" to NEARBY_STORES,
            "title" to title.toString(),
            "info" to info.toString(),
            "store_type" to storeType.toString(),
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_HOMEPAGE_STORE_EXP, event)
    }


    /**
     * 离线门店点击
     * @param title 标题
     * @param itemId 唯一标识
     * @param moduleName 组件名称
     */
    fun offlineStoreClick(title: String?, itemId: String?, moduleName: String?) {
        // module comes from the caller, with null becoming empty, instead of the fixed
        // nearby_stores value, and no info key is sent.
        val event = homePageGeneralParameters(
            "module" to (moduleName ?: ""),
            "item_id" to itemId.toString(),
            "item_name" to NEARBY_STORES,
            "title" to title.toString(),
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_HOMEPAGE_STORE_CLK, event)
    }

    /**
     * 节点组件-推荐点
     */
    fun recProductExp(itemId: String?) {
        val event = homePageGeneralParameters(
            "item_id" to itemId.toString() ,
            "item_name" to  "product_recommend"
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_EXP, event)
    }

    /**
     * 节点组件-推荐位点击
     *
     * @param title 标题
     * @param itemId 唯一标识
     * @param storeType 门店类型
     */
    fun recProductClick(
        itemId: String?,
        title: String?,
        itemName: String?,
        storeType: String?,
        info: String?
    ) {

        // All five arguments are stringified, so any null one is recorded as "null".
        val event = homePageGeneralParameters(
            "module" to "product_recommend",
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),
            "store_type" to storeType.toString(),
            "title" to title.toString(),
            "info" to info.toString(),

            )

        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_CLK, event)
    }

    /**
     * 节点组件-推荐位点击
     */
    fun recProductClick(
        itemId: String?,
        title: String?,
        itemName: String?,
        storeType: String?,
    ) {
        // Passes null for info, which the full overload records as the string "null".
        recProductClick(itemId, title, itemName, storeType, null)
    }

    /**
     *节点组件-组合位点击
     *
     * @param itemName 组件名称
     * @param buttonName 按钮名称
     * @param storeType 门店类型
     */
    fun mulProductClick(
        itemId: String?,
        buttonName: String?,
        itemName: String?,
        storeType: String?,
    ) {
        // Records button_name where recProductClick records title and info, under the same
        // component click id.
        val event = homePageGeneralParameters(
            "module" to "multiple_product_card",
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),
            "button_name" to buttonName.toString(),
            "store_type" to storeType.toString(),
            )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_CLK, event)
    }

    /**
     * 节点组件-组合点
     */
    fun mulProductExp(itemId: String?) {
        val event = homePageGeneralParameters(
            "item_id" to itemId.toString() ,
            "item_name" to "multiple_product_card"
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_COMPONENTS_EXP, event)
    }
    /**
     * 节点组件-以旧换新位点击
     *
     * @param itemName 组件名称
     * @param buttonName 按钮名称
     * @param title 标题
     */
    fun tradeInClick(
        title: String?,
        itemId: String?,
        itemName: String?,
        buttonName: String? = "",
    ) {
        // Uses the dedicated trade-in click id rather than the shared component click id;
        // buttonName defaults to empty, giving button_name "".
        val event = homePageGeneralParameters(
            "module" to "tradein",
            "title" to title.toString(),
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),
            "button_name" to buttonName.toString(),

            )
        AnalyticsHelper.onEvent(eventId = EVENT_TRAD_IN_CLICK, event)
    }
    /**
     * 节点组件-以旧换新位曝光
     *
     * @param itemName 组件名称
     * @param title 标题
     */
    fun tradeInExp(
        title: String?,
        itemId: String?,
        itemName: String?,
    ) {
        val event = homePageGeneralParameters(
            "module" to "tradein",
            "title" to title.toString(),
            "item_id" to itemId.toString(),
            "item_name" to itemName.toString(),

            )
        AnalyticsHelper.onEvent(eventId = EVENT_TRAD_IN_EXP, event)
    }


    /**
     * 推送弹窗点击
     *
     * @param itemName 组件名称
     * @param buttonName 按钮名称
     * @param info 内容，点击单个内容
     */
    fun pushDialogClick(
        buttonName: String?,
        itemName: String?,
        info: String,
    ) {
        // info is non-null and stored as is, while buttonName and itemName are stringified, so
        // null ones become "null".
        val event = homePageGeneralParameters(
            "module" to "notification",
            "info" to info,
            "button_name" to buttonName.toString(),
            "item_name" to  itemName.toString(),
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_POPUP_CLK, event)
    }

    /**
     * 推送弹窗曝光
     *
     * @param info 内容，点击单个内容
     */
    fun pushDialogExp(
        info: String,
    ) {
        // The exposure carries only module and info, with no item_name or button_name.
        val event = homePageGeneralParameters(
            "module" to "notification",
            "info" to info,
        )
        AnalyticsHelper.onEvent(eventId = MYOPPO_POPUP_EXP, event)
    }


}
