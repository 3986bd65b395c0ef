/*
 * Sends click and exposure analytics for the me screen through AnalyticsHelper.onEvent. Each
 * public method builds its pairs with modulePair and buttonPair and passes them to the private
 * homePageGeneralParameters. That method layers them over FbEventManager.generalParameters() and
 * finally sets current_screen to this screen's name. The resulting map is then sent under the
 * click or browse event id.
 */
package com.platform.usercenter.datareport.events

import com.platform.usercenter.datareport.analytics.AnalyticsHelper

/**
 * @desc：me page
 */
object MePageEvent {
    private const val CURRENT_SCREEN = "myoppo_me_page"
    private const val EVENT_CLICK = "myoppo_me_page_clk"
    private const val EVENT_BROWSE = "myoppo_me_page_exp"

    /**
     * Key names used by modulePair and buttonPair, so every module and button_name entry in this
     * screen's events is spelled the same way.
     */
    private const val PARAM_MODULE = "module"
    private const val PARAM_BUTTON_NAME = "button_name"

    /**
     * 关于通用参数
     */
    private fun homePageGeneralParameters(vararg parameters: Pair<String, Any?>): HashMap<String, Any?> {
        val event = FbEventManager.generalParameters()
        parameters.forEach{
            event[it.first] = it.second
        }
        // Written after the caller pairs, so it always wins over any current_screen key they
        // carry.
        event["current_screen"] = CURRENT_SCREEN
        return event
    }

    private fun modulePair(module: String): Pair<String, String> {
        return PARAM_MODULE to module
    }

    private fun buttonPair(buttonName: String): Pair<String, String> {
        return PARAM_BUTTON_NAME to buttonName
    }


    /**
     * 头部入口点击
     * @param buttonName 按钮名称
     */
    fun topEntry(buttonName: ButtonName) {
        // Only a ButtonName overload exists for the top button, so its button_name always comes
        // from ButtonName.text.
        val event = homePageGeneralParameters(
            modulePair("top_button"),
            buttonPair(buttonName.text)
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * 头像入口点击
     *
     * @param buttonName 按钮名称
     */
    fun avatarEntry(buttonName: String? = "") {
        val event = homePageGeneralParameters(
            modulePair("avatar_button"),
            buttonPair(buttonName.toString())
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }
    /**
     * 头像入口点击
     */
    fun avatarEntry(buttonName: ButtonName) {
        // Forwards the text, so both avatar overloads send the same module and key layout.
        avatarEntry(buttonName.text)
    }

    /**
     * 我的建议入口点击
     * @param buttonName 按钮名称
     */
    fun suggestEntry(buttonName: String? = "", itemId: Int? = 0) {
        // itemId defaults to 0 and is sent as "0"; a null itemId or buttonName is sent as "null".
        val event = homePageGeneralParameters(
            modulePair("suggested"),
            buttonPair(buttonName.toString()),
            "item_id" to itemId.toString(),
        )
        AnalyticsHelper.onEvent(eventId = EVENT_CLICK, event)
    }

    /**
     * 我的浏览曝光
     * @param scroll 页面距离
     */
    fun pageShow(scroll: String? = "") {
        // Unlike the home screen's pageShow, this exposure carries a module pair fixed to the
        // whole page, plus the stringified scroll value.
        val event = homePageGeneralParameters(
            modulePair("entire_page"),
            "scroll" to scroll.toString()
        )
        AnalyticsHelper.onEvent(eventId = EVENT_BROWSE, event)
    }
}
