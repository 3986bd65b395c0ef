/*
 * Fixed button labels, each holding the text sent for that button.
 */
package com.platform.usercenter.datareport.events

enum class ButtonName(val text: String){

    HOME_ID_CARD_NAME("top_position"),
    ME_TOP_SETTINGS("setting button"),
    ME_TOP_HELP("Help"),
    ME_AVATAR_NAME("avatar"),
    ME_AVATAR_CHECK_IN("Check in");

}
