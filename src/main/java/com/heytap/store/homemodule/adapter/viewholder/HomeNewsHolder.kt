/*
 * Binds a news item on the home page. The constructor passes the tab name, OMS id and lifecycle to
 * the embedded HomeNewsLayout once. Each bindData call then sets side margins, passes the item and
 * its title to that layout, and paints the background image view. The companion object is the
 * HolderCreator that inflates the item layout and takes those values from the HomeEnvironment.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.view.HomeNewsLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

class HomeNewsHolder(
    itemView: View, lifecycle: Lifecycle, tabName: String, omsId: String) : BaseRViewHolder<HomeDataBean>(itemView) {
    private val newsLayout: HomeNewsLayout = getView(R.id.home_news_layout)
    private val bg: ImageView = getView(R.id.home_news_bg)

    init {
        newsLayout.setTabName(tabName)
        newsLayout.setOmsId(omsId)
        newsLayout.setLifecycle(lifecycle)
        // The background image view is excluded from the system's forced dark rendering, so its
        // picture or colour is drawn as given.
        bg.setForceDarkAllowed(false)
    }

    override fun bindData(itemValue: HomeDataBean) {
        // Binding the same instance again (a reference check, not equality) does nothing, so
        // re-binding an unchanged bean skips all layout and image work.
        if (data !== itemValue) {
            super.bindData(itemValue)
            // Margins are applied only when the layout's params are FrameLayout params; with any
            // other parent type they are left as they are.
            var params: ViewGroup.MarginLayoutParams? = newsLayout.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                itemView.context.resources.getDimension(R.dimen.pf_home_base_list_content_padding).toInt().apply {
                    params.marginStart = this
                    params.marginEnd = this
                }
                newsLayout.layoutParams = params
            }
            val title = data?.title ?: ""
            newsLayout.setContent(itemValue, title)
            // A picture takes precedence over a colour, and blank strings count as absent in both
            // checks.
            val hasPic = !itemValue.styleInfo?.backgroundPic.isNullOrBlank()
            val hasColor = !itemValue.styleInfo?.backgroundColor.isNullOrBlank()
            if (hasPic) {
                itemValue.styleInfo?.backgroundPic?.let { ImageLoader.load(it, bg) }
            } else if (hasColor) {
                Glide.with(itemView.context)
                    .load(ColorDrawable(ThemeUtils.parseColorSafely(itemValue.styleInfo!!.backgroundColor, 0)))
                    .into(bg)
            } else {
                // With neither a picture nor a colour, the view is cleared so a recycled holder
                // does not keep the previous item's background.
                Glide.with(itemView.context).clear(bg)
            }
        }
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomeNewsHolder(
                itemView = inflateItemView(R.layout.pf_home_store_item_news_layout, parent),
                lifecycle = homeEnvironment.lifecycle,
                tabName = homeEnvironment.tabName,
                omsId = homeEnvironment.omsId,
            )
        }
    }
}
