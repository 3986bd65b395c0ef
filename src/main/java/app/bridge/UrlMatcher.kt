package app.bridge

/**
 * Tells the store's marketing page (the only page the web screens mark by its path): it opens with
 * the app bar hidden and the bar at the top edge.
 */
object UrlMatcher {

    private const val MARKETING_PAGE_PATH = "act/pluginMarketing"

    @JvmStatic
    fun matches(url: String?): Boolean = url?.contains(MARKETING_PAGE_PATH) == true
}
