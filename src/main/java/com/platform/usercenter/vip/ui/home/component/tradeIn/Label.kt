/*
 * Product label kinds, each carrying its string type value.
 */
package com.platform.usercenter.vip.ui.home.component.tradeIn

enum class Label(val type: String) {
    NEW("NEW"),
    GIFT("GIFT")
}
