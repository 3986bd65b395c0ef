package com.heytap.store.homemodule.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.product_support.interfaces.INestedScrollListener

/**
 * What one home list hands to every holder it creates: the page (tab name, oms id, tab type and
 * position), the screen (pad, landscape, bottom tab padding), the page's state (visible, last
 * request time, stay-strategy refresh, theme) and the listeners of the page. HomeMainAdapter builds
 * it once and updates the mutable parts; holder creators read it.
 */
class HomeEnvironment(
    var isPad: Boolean,
    var isLandscape: Boolean,
    var requestElapsedRealtime: Long,
    var isAdapterPageBegunVisible: Boolean,
    val fm: FragmentManager,
    val lifecycle: Lifecycle,
    val tabName: String,
    val omsId: String,
    val tabType: Int,
    var bottomTabPadding: Int,
    var theme: ThemeInfo? = null,
    val recommendAction: String = "",
    val tabPosition: Int = 0,
    val nestedScrollListener: INestedScrollListener? = null,
    val pageChangeListener: HomeParallaxBannerHolder.PageChangeCallBack? = null,
    val isBlackCardArea: Boolean = false,
    entrySceneReveal: String = "",
) {
    /** The scene the page was entered from; the recommend holders pass it on with their requests. */
    val sceneReveal: String = entrySceneReveal

    /** Set while the recommend list is refreshed by the stay strategy (RecycleDelegate). */
    var isFromStayStrategy: Boolean = false

    /** The holders read the stay-strategy flag under this name. */
    val fromStayStrategy: Boolean get() = isFromStayStrategy

    /** The list this environment's adapter is attached to, null while detached. */
    var recyclerView: RecyclerView? = null
}
