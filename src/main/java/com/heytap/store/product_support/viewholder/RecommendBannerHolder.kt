/*
 * Binds a carousel card of banners into the recommendation grid and reports each banner's exposure
 * and clicks. setContent sizes every banner to one grid column, builds a BannerEntity once and
 * caches it on the bean, and restores the page last saved in bannerInfoVOPos. The bind listener
 * sends exposure reports through recommendBannerExposure, and the click callback sends
 * recommendAdClick and opens the banner's deeplink. Both depend on setReportData having run first,
 * because without reportData nothing is reported. onPause and onResume stop and start autoplay;
 * stopBanner saves the current page on the bean so the next bind resumes there.
 */
package com.heytap.store.product_support.viewholder

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder
import com.heytap.store.business.component.entity.BannerEntity
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.databinding.PfProductRecommendBannerCardLayoutBinding
import com.heytap.store.product_support.util.CardOperatorInterface
import com.heytap.store.product_support.util.bannerInfoVOPbTpBean
import com.heytap.store.product_support.util.recommendAdClick
import com.heytap.store.product_support.util.recommendBannerExposure

class RecommendBannerHolder(
        var spanCount: Int = 2, val module_name: String,
        val binding: PfProductRecommendBannerCardLayoutBinding
) : RecommendCardBaseViewHolder(binding.root), OnThemeChangedListener, CardOperatorInterface {
    /**
     * Both are set only through setReportData; while reportData is null, neither exposure nor
     * click reports are sent.
     */
    private var reportData: RecommendReportData? = null
    private var tabTitle: String? = null

    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)
        // Width of the card row after 16dp margins on each side; for example, 1080px at density 3
        // gives 1080 - 96 = 984.
        val mSrceenWidth =
            DisplayUtil.getScreenWidth(binding.root.context) - DisplayUtil.dip2px(32f)
        // Column width after the 4dp gaps between columns: (984 - 12) / 2 = 486 for two columns.
        val viewWidth = (mSrceenWidth - DisplayUtil.dip2px(4f) * (spanCount - 1)) / spanCount
        var isNewBanner = false

        // The entity is built only on the first bind and stored on the bean below, so rebinding a
        // recycled holder reuses it.
        val bannerEntity =
            if (data.bannerEntity == null) {
                isNewBanner = true
                BannerEntity().apply {
                    details = bannerInfoVOPbTpBean(data.bannerInfoVO, viewWidth)
                }
            } else data.bannerEntity

        // A null position is not -1, so it still passes this check and starts the carousel at page
        // 0.
        if (data.bannerInfoVOPos != -1) bannerEntity?.currentFirstPosition =
            data.bannerInfoVOPos ?: 0

        // The width is reapplied on every bind, so a reused entity also follows a changed
        // spanCount.
        bannerEntity?.details?.forEach {
            it.viewWidth = viewWidth
        }

        if (isNewBanner) data.bannerEntity = bannerEntity
        binding.viewBannerCard.bindData(
            bannerEntity,
            layoutPosition,
            object : IOStoreBannerBindListener {
                override fun onBindViewHolder(
                    holder: OStoreBannerInnerViewHolder,
                    position: Int,
                    realPosition: Int
                ) {
                    // A missing list gives size -1, which makes every index out of range, so no
                    // item is looked up.
                    val bannerInfoSize = data?.bannerInfoVO?.size ?: -1
                    val bannerInfoB = if (realPosition < bannerInfoSize) {
                        data?.bannerInfoVO?.get(realPosition)
                    } else {
                        null
                    }
                    if (null != bannerInfoB) {
                        reportData?.apply {
                            // The report uses the false flag when no tab provider is set, or when
                            // there are several banners and the provider says this holder's tab is
                            // the current one.
                            if (getCurrentTabPosition == null || ((data?.bannerInfoVO?.size
                                    ?: 0) > 1 && getCurrentTabPosition!!.invoke().first == getCurrentTabPosition!!.invoke().second)
                            ) {
                                this.adDetail = realPosition.toString()
                                recommendBannerExposure(
                                    holder.itemView,
                                    realPosition.toString(),
                                    data,
                                    this,
                                    tabTitle ?: "",
                                    false,
                                    realPosition
                                )
                            } else {
                                this.adDetail = realPosition.toString()
                                // When the tab check fails, only a single-banner card is reported,
                                // with the true flag; a multi-banner card on another tab sends
                                // nothing.
                                if ((data?.bannerInfoVO?.size ?: 0) <= 1) {
                                    recommendBannerExposure(
                                        holder.itemView,
                                        realPosition.toString(),
                                        data,
                                        this,
                                        tabTitle ?: "",
                                        true,
                                        realPosition
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onCreateViewHolder(view: View) {
                }

                override fun onPageChange(pageIndex: Int) {
                }

            },
            { type, _, realPosition ->
                // type 2 is a click on a banner item
                if (type == 2) {
                    // Same bounds check as in the exposure path, so a stale realPosition beyond
                    // the list skips the click report.
                    val bannerInfoSize = data.bannerInfoVO?.size ?: -1
                    val bannerInfoB = if (realPosition < bannerInfoSize) {
                        data.bannerInfoVO?.get(realPosition)
                    } else {
                        null
                    }
                    if (null != bannerInfoB) {
                        reportData?.apply {
                            this.adDetail = realPosition.toString()
                            recommendAdClick(
                                realPosition.toString(),
                                data,
                                this,
                                tabTitle ?: "",
                                realPosition
                            )
                        }
                    }
                    (binding.root.context as? Activity)?.let { activity ->
                        DeeplinkHelper.navigation(activity, bannerInfoB?.link)
                    }
                }
            }
        )
    }

    /**
     * Must be called before binding for the exposure and click reports to be sent.
     */
    fun setReportData(reportData: RecommendReportData?, tabTitle: String) {
        this.reportData = reportData
        this.tabTitle = tabTitle
    }

    /**
     * Stopping also saves the current page through stopBanner.
     */
    override fun onPause() {
        stopBanner()
    }

    /**
     * 启动banner
     */
    override fun onResume(isReset: Boolean) {
        startBanner(isReset)
    }

    /**
     * Returns a pair whose two values are compared for equality in the exposure check; while it is
     * null, exposure is always reported with the false flag.
     */
    var getCurrentTabPosition: (() -> Pair<Int, Int>)? = null

    fun startBanner(isReset: Boolean) {
        binding.viewBannerCard.startPlay()
    }

    /**
     * 开始播放banner
     */
    fun startPlayBanner() {
        // Playback is stopped first, so a card that is only partly on screen stays paused rather
        // than keeping its earlier state.
        binding.viewBannerCard.stopPlay()
        val visibleRect = Rect()
        val isVisible = itemView.getLocalVisibleRect(visibleRect)
        // The local visible rect is checked against the item's own height. An item cut off at the top
        // or bottom does not autoplay.
        if (!isVisible || visibleRect.top > 0 || visibleRect.bottom < itemView.height) {
            return
        }
        binding.viewBannerCard.startPlay()
    }

    fun stopBanner() {
        binding.viewBannerCard.stopPlay()
        // The saved page is read back in setContent as currentFirstPosition.
        data?.bannerInfoVOPos = binding.viewBannerCard.currentPosition
    }

}
