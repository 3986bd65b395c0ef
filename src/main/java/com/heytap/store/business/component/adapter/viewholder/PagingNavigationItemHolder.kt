/*
 * Binds one navigation lantern: it sizes and loads the icon, sets the title, optional description
 * and title color, and shows a label bubble until that label is clicked. The shared clickedIcon
 * map is read in bindData to decide bubble visibility and written by hideBubbleIfNeeded.
 * hideBubbleIfNeeded also merges the clicked ids into shared preferences on an IO thread. Callers
 * set lanternType and headerInfo before bindData, because bindData reads them for bubble mirroring
 * and title color.
 */
package com.heytap.store.business.component.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.business.component.view.clickedIcon
import com.heytap.store.business.component.widget.paging.LanternBubbleView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * desc :单个灯笼ViewHolder
 */
class PagingNavigationItemHolder(view: View) : OStoreBaseRViewHolder<OStoreItemDetail>(view) {
    /**
     * The bubble, image and title views must exist in the layout, and the non-null assertions fail
     * at construction if they don't. The description view is optional.
     */
    private val bubble: LanternBubbleView = view.findViewById(R.id.store_navigation_item_bubble)!!
    private val image: LoadImageView = view.findViewById(R.id.store_navigation_item_image)!!
    private val title: TextView = view.findViewById(R.id.store_navigation_item_title)!!
    private val titleDec: TextView? = view.findViewById(R.id.store_navigation_item_title_dec)
    var headerInfo: OStoreHeaderInfo? = null
    var lanternType: Int = OStorePagingNavigation.TYPE_PIC_UP.type

    override fun bindData(data: OStoreItemDetail) {
        super.bindData(data)
        // Items not flagged as locally real skip everything after the base bind, so the views keep
        // whatever they last showed.
        if (!data.localRealData) return
        val size: Int? = data.picSize
        // A null or 0 picSize keeps the layout's own icon size; otherwise a value such as 40 dp
        // becomes a square of the converted pixels. After that, picJson is loaded instead of pic
        // whenever it is non-empty.
        if (size != null && size != 0) {
            val sizePx = DisplayUtil.dip2px(size)
            image.layoutParams.width = sizePx
            image.layoutParams.height = sizePx
        }
        (if (data.picJson.isEmpty()) data.pic else data.picJson)
            .let { image.loadUrl(it) }.autoPlay().intoTarget()
        // Missing label fields fall back to an empty name and id -1, and a blank name never shows
        // a bubble.
        val newTag = data.labelDetailsInfo?.name ?: ""
        val newTagId = data.labelDetailsInfo?.id ?: -1
        // 还没有点击过的bubble标签才显示
        if (newTag.isNotBlank() && !clickedIcon.containsKey(newTagId)) {
            bubble.visibility = View.VISIBLE
            // 图片在左时, Bubble不跟随图标镜像
            bubble.setData(
                data.labelDetailsInfo?.name ?: "",
                lanternType != OStorePagingNavigation.TYPE_PIC_LEFT.type
            )
        } else {
            // The bubble is hidden explicitly because a recycled holder may still show a previous
            // item's bubble.
            bubble.visibility = View.GONE
        }
        title.text = data.title
        titleDec?.text = data.titleDec
        // The default color resource is passed to parseColorSafely as the fallback for a missing
        // or unparsable headerInfo colorTitle.
        var titleColor = ContextCompat.getColor(
            title.context, com.oplus.member.R.color.pf_heytap_business_widget_black_alpha_60
        )
        headerInfo?.colorTitle.parseColorSafely(titleColor).let { titleColor = it }
        title.setTextColor(titleColor)
    }

    /**
     * 气泡显示时将其隐藏
     */
    fun hideBubbleIfNeeded() {
        // Returns early when the bubble is already hidden, so repeated calls do not record the
        // click again.
        if (bubble.visibility != View.VISIBLE) return
        bubble.visibility = View.GONE
        // 记录点击过的bubble的Id，下次bind时不再更新bubble;  PreView 打开, 不记录
        if (!PreViewOperateManager.isShowPreViewBtn()) recordClickedBubble(data)
    }

    /**
     * The in-memory map is updated at once, so the next bind already hides the bubble; saving to
     * preferences follows asynchronously.
     */
    private fun recordClickedBubble(detail: OStoreItemDetail?) {
        detail?.labelDetailsInfo?.let { labelInfo ->
            clickedIcon[labelInfo.id] = System.currentTimeMillis()
            // The snapshot of clickedIcon is taken on the calling thread when just is evaluated,
            // before subscribeOn moves the remaining work to IO.
            val submitClickedIconRunnable = Observable.just(clickedIcon.map { it.key to it.value }.toMap())
            submitClickedIconRunnable
                .map { newMapData ->
                    val old = mutableMapOf<Int, Long>()
                    try {
                        val clickedData =
                            SPUtils.getString("key_paging_navigation_clicked_icon", "")
                        val gson = Gson()
                        // The stored map goes in first and the in-memory entries are laid over it,
                        // so the newer timestamp wins. For example, stored {7: 100} with memory
                        // {7: 200, 9: 300} saves {7: 200, 9: 300}.
                        if (!clickedData.isNullOrEmpty()) {
                            val oldData = gson.fromJson<Map<Int, Long>>(
                                clickedData,
                                object : TypeToken<Map<Int, Long>>() {}.type
                            )
                            old.putAll(oldData.toMap())
                        }
                        old.putAll(newMapData)
                        SPUtils.putStringOnBackground(
                            "key_paging_navigation_clicked_icon",
                            gson.toJson(old)
                        )
                    } catch (e: Exception) {
                        // A read, parse or write error is reported and logged, and the stream
                        // still completes without saving. The in-memory record stays intact.
                        e.reportExceptionEvent()
                        LogUtils.e("PagingNavigationItemHolder", "recordClickedBubble error: e = ${e.message}")
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }
}
