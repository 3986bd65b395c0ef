/*
 * Applies the current page theme's text color to list items during binding. Before each bind, the
 * footer view gets the parsed page text color if the holder is the footer type, with a translucent
 * black resource as fallback. After each bind, any holder implementing OnThemeChangedListener
 * receives the raw color string. A theme passed to updateThemeInfo only takes effect on later
 * binds.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.core.content.ContextCompat

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.view.HomeFooterLoadMoreView
import com.oplus.member.R

class ThemeControlDelegate(themeInfo: ThemeInfo?, private val footer: HomeFooterLoadMoreView?) :
    HolderStateWatcher {

    var themeInfo: ThemeInfo? = themeInfo

    private fun updateFooterTextColor(view: HomeFooterLoadMoreView?, holder: BaseRViewHolder<*>) {
        // With no theme, colors set earlier are left as they are.
        if (view == null || themeInfo == null) return
        // footer item view type
        if (holder.itemViewType == 268436002) {
            themeInfo!!.pageTextColor.let {
                view.setTextColor(
                    ThemeUtils.parseColorSafely(
                        it,
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.black_alpha_30
                        )
                    )
                )
            }
        }
    }

    private fun updateTextColor(holder: BaseRViewHolder<HomeDataBean>) {
        themeInfo ?: return
        // Running after the bind lets the theme color override whatever the holder's own bind just
        // set.
        if (holder is OnThemeChangedListener) {
            holder.onTextColorChanged(themeInfo!!.pageTextColor)
        }
    }

    override fun afterBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {
        super.afterBindViewHolder(holder)
        updateTextColor(holder)
    }

    override fun beforeBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {
        super.beforeBindViewHolder(holder)
        updateFooterTextColor(footer, holder)
    }

    fun updateThemeInfo(themeInfo: ThemeInfo?) {
        this.themeInfo = themeInfo
    }
}
