/*
 * Shows a home-feed item's details as rotating announcements and reports their exposures and
 * clicks. Binding turns each detail into an AnnounceBean: community entries (landingType 1) get a
 * built article deeplink, and the others keep their raw landing data as the link. The announcement
 * view calls the listener given to it, which tracks with the path info resolved during binding and
 * navigates on clicks. Scrolling starts after binding; pauseScroll and resumeScroll stop and
 * restart it.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.heytap.store.base.core.statistics.PagePathMap
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.widget.announcement.AnnounceBean
import com.heytap.store.business.component.widget.announcement.AnnounceConfig
import com.heytap.store.business.component.widget.announcement.AnnounceType
import com.heytap.store.business.component.widget.announcement.AnnouncementView
import com.heytap.store.business.component.widget.announcement.IAnnounceActionListener
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.placardContentClk
import com.heytap.store.homemodule.statistics.placardContentExp
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class HomePlacardHolder(
    val item: View, val lifecycle: Lifecycle, val tabName: String, val omsId: String) : BaseRViewHolder<HomeDataBean>(item) {

    /**
     * Keeps the bound item for the listener and for click reporting, which run after bindData
     * returns.
     */
    private var mData: HomeDataBean? = null
    /**
     * Resolved on each non-empty bind and read by the built links, exposure reports and click
     * reports.
     */
    private var mPathInfo: PagePathMap.PathInfo? = null

    /**
     * Factory used by the adapter; takes the lifecycle, tab name and omsId from the shared home
     * environment.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomePlacardHolder(
                inflateItemView(R.layout.pf_home_store_item_placard_layout, parent),
                homeEnvironment.lifecycle,
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }
    }

    override fun bindData(mData: HomeDataBean?) {
        itemView.setMarginInList()
        // Rebinding the same instance only reapplies margins, so the view is not rebuilt and its
        // rotation is not restarted.
        if (data === mData) return
        super.bindData(mData)
        this.mData = mData
        // Null or empty details hide the view and return before mPathInfo is refreshed.
        if (data?.details.isNullOrEmpty()) {
            itemView.findViewById<AnnouncementView>(R.id.announcementView)?.visibility = View.GONE
            return
        }
        itemView.findViewById<AnnouncementView>(R.id.announcementView)?.visibility = View.VISIBLE
        val list = arrayListOf<AnnounceBean>()

        mPathInfo = PagePathMap.getPathInfo(StoreExposureUtils.getModuleName(context, tabName, mData?.title))
        data?.details?.forEach {
            // community articles are opened through an article deeplink carrying the page source
            val link =
                if (it.landingType == 1) {
                    "appstore://www.shop.example/app/community/article/detail?article_id=" + (it.landingData ?: "") +
                        "&page_source=" + mPathInfo?.fistPath + mPathInfo?.secondPath
                } else {
                    // Non-community entries use landingData as the link, or an empty string when
                    // it is null.
                    it.landingData ?: ""
                }
            // Only community entries carry an id. For example, landingType 1 with landingData "42"
            // gives id "42" and a link with article_id=42, while any other type gives an empty id.
            list.add(
                AnnounceBean(
                    id = if (it.landingType == 1) it.landingData else "",
                    title = it.title ?: "",
                    subtitle = it.secondTitle,
                    type = if (it.prefixType == 2) AnnounceType.COMMUNITY else AnnounceType.STORE,
                    link = link
                )
            )
        }
        itemView.findViewById<AnnouncementView>(R.id.announcementView)?.initComponent(
            list,
            AnnounceConfig(3000),
            object : IAnnounceActionListener {
                override fun onExposure(bean: AnnounceBean) {
                    // adPosition comes from the item view's position tag and falls back to "-1"
                    // when the tag is unset; missing module fields are sent as empty strings.
                    placardContentExp(
                        code = omsId,
                        firstPath = mPathInfo?.fistPath ?: "",
                        secondPath = mPathInfo?.secondPath ?: "",
                        moduleName = this@HomePlacardHolder.mData?.title ?: "",
                        moduleId = this@HomePlacardHolder.mData?.id?.toString() ?: "",
                        adPosition = itemView.getTag(R.id.pf_home_item_pos_key)?.toString() ?: "-1",
                        weight = this@HomePlacardHolder.mData?.seq?.toString() ?: "",
                        adName = bean.title ?: "",
                        adTitle = bean.subtitle ?: ""
                    )
                }

                override fun onClick(bean: AnnounceBean) {
                    // The cast requires the holder's context to be an Activity, and navigation
                    // runs before the click report.
                    DeeplinkHelper.navigation(context as Activity, bean.link)
                    reportContentClick(
                        itemView.getTag(R.id.pf_home_item_pos_key)?.toString()?:"-1", bean)
                }
            }
        )
        resumeScroll()
    }

    /**
     * adUrl: a community item reports its landingData id, while a store item (empty id) reports its
     * link.
     */
    private fun reportContentClick(index: String, bean: AnnounceBean) {
        // Module fields fall back to empty strings exactly as in the exposure report, so clicks
        // and exposures share the same keys.
        placardContentClk(
            firstPath = mPathInfo?.fistPath ?: "",
            secondPath = mPathInfo?.secondPath ?: "",
            code = omsId,
            moduleName = mData?.title ?: "",
            moduleId = mData?.id?.toString() ?: "",
            adPosition = index,
            weight = mData?.seq?.toString() ?: "",
            adName = bean.title ?: "",
            adTitle = bean.subtitle?:"",
            adUrl = bean.id?.takeIf { it.isNotEmpty() } ?: bean.link ?: ""
        )
    }

    fun pauseScroll() {
        // Does nothing when the layout has no announcement view.
        itemView.findViewById<AnnouncementView>(R.id.announcementView)?.stopScroll()
    }

    fun resumeScroll() {
        val localRect = Rect()
        // getLocalVisibleRect returns false when the item is entirely off screen, so a card
        // scrolled away is not restarted.
        val visible = itemView.getLocalVisibleRect(localRect)
        // only scroll while some of the card is on screen
        if (visible) {
            val announcement = itemView.findViewById<AnnouncementView>(R.id.announcementView)
            if (announcement != null) {
                // The exposure list is reset before scrolling restarts, so each resume starts from
                // a fresh list.
                announcement.resetExposeList()
                announcement.startScroll()
            }
        }
    }
}
