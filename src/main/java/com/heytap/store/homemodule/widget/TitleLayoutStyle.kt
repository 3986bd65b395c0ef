package com.heytap.store.homemodule.widget

/** How a home module's header shows its title (HomeItemHeaderInfo.titleStyle): as text, as an image, or not at all. */
enum class TitleLayoutStyle {
    TEXT,
    IMAGE,
    HIDE
}
