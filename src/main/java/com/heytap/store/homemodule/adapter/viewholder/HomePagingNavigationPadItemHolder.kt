/*
 * Binds one navigation item: its image, its title and an optional bubble label, and it remembers
 * which bubbles the user has tapped. A bubble shows only when the item's label has a non-blank
 * name and its id is not a key in clickedIcon. hideBubbleIfNeeded, called by the section holder on
 * a tap, hides the bubble. It then records the label id both in clickedIcon and, on an io thread,
 * in saved preferences. The title colour comes from headerInfo, which the adapter sets before each
 * bind.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.oplus.member.R
import com.heytap.store.business.component.view.clickedIcon
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HomePagingNavigationPadItemHolder(view: View) : BaseRViewHolder<HomeItemDetail>(view) {

    private val image: LoadImageView = getView(R.id.home_store_navigation_item_image)

    private val title: TextView = getView(R.id.home_store_navigation_item_title)

    private val bubble: TextView = getView(R.id.home_store_navigation_item_bubble)

    /**
     * This must be assigned before bindData; the adapter does so in convert.
     */
    var headerInfo : HomeItemHeaderInfo? = null

    override fun bindData(bean: HomeItemDetail) {
        super.bindData(bean)
        image.apply {
            // picJson is used when it is non-empty; otherwise the plain pic is loaded.
            val picUrl = if (bean.picJson.isEmpty()) bean.pic else bean.picJson
            loadUrl(picUrl).autoPlay().intoTarget()
        }
        val labelDetailsInfo = bean.labelDetailsInfo
        val labelName = if (labelDetailsInfo?.name != null) labelDetailsInfo.name else ""
        // An item without a label gets id -1 and an empty name, so no bubble shows for it.
        val labelId = if (labelDetailsInfo?.id != null) labelDetailsInfo.id else -1


        if(!labelName.isNullOrBlank() && !clickedIcon.containsKey(labelId)){
            bubble.visibility = View.VISIBLE
            bubble.setText(labelDetailsInfo?.name)
        }else{
            bubble.visibility = View.GONE
        }

        title.setText(bean.title)
        // Example: in dark mode with a blank colorTitle, the title is white; with colorTitle set,
        // that colour is parsed, with white passed as the fallback.
        var defatultTitleColor = if(ThemeUtils.isDarkMode(itemView.context)) Color.WHITE else Color.BLACK
        headerInfo?.colorTitle?.takeIf { it.isNotBlank() }?.also {
            defatultTitleColor = ThemeUtils.parseColorSafely(it,defatultTitleColor)
        }
        title.setTextColor(defatultTitleColor)
    }

    private fun recordClickedBubble(bean: HomeItemDetail?) {
        if (bean == null) return
        val labelDetailsInfo = bean.labelDetailsInfo
        if (labelDetailsInfo == null) return
        val labelId = labelDetailsInfo.id
        // The in-memory map is updated at once, so later binds of this label stop showing the
        // bubble before the saved copy is written.
        clickedIcon[labelId] = System.currentTimeMillis()
        // The snapshot of clickedIcon is taken on the calling thread before the work moves to io.
        // Saved entries are loaded first and then overwritten by the snapshot, so the newest click
        // time wins for a repeated id.
        Observable.just(clickedIcon.toMap())
            .map { clickedMap ->
                try {
                    val cachedMap = mutableMapOf<Int, Long>()
                    val cachedData = SPUtils.getString(
                        "key_paging_navigation_clicked_icon",
                        ""
                    )
                    val gson = Gson()
                    if (cachedData != null && cachedData.isNotEmpty()) {
                        val map: Map<Int, Long> = gson.fromJson(
                            cachedData,
                            object : TypeToken<Map<Int, Long>>() {}.type
                        )
                        cachedMap.putAll(map.toMap())
                    }
                    cachedMap.putAll(clickedMap)
                    val result = gson.toJson(cachedMap)
                    SPUtils.putStringOnBackground(
                        "key_paging_navigation_clicked_icon",
                        result
                    )
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    LogUtils.e("HomePagingNavigationPadHolder", "recordClickedBubble error: e = " + e.message)
                }
                Unit
            }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun hideBubbleIfNeeded() {
        // Only a visible bubble is recorded, so repeated taps on the same item write the label
        // once.
        if (bubble.visibility != View.VISIBLE) return
        bubble.visibility = View.GONE
        recordClickedBubble(data)
    }
}
