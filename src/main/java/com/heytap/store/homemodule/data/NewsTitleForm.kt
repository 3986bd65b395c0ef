package com.heytap.store.homemodule.data

/**
 * The news ticker of a news module: its messages (newsDetailss) and the "more" entry (moreLink,
 * moreIsLogin 1: only after signing in).
 */
class NewsTitleForm(
    var moreLink: String? = null,
    var moreIsLogin: Int = 0,
    var newsDetailss: List<Detail>? = null
) {
    /** One message: its title and link, and the icon for day (lightUrl) and night (darkUrl). */
    class Detail(
        var id: Long = 0,
        var title: String? = null,
        var link: String? = null,
        var lightUrl: String? = null,
        var darkUrl: String? = null
    )
}
