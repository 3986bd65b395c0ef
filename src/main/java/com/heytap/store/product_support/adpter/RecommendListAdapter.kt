/*
 * A RecyclerView adapter for a mixed recommendation feed of product cards, live cards, banners and
 * community posts, with paging handled by OStoreLoadModule. onCreateDefViewHolder builds a holder
 * for each view type and attaches click listeners that navigate and report the click. convert
 * fills each holder and sets up its exposure report. setReportData stores the report data and tab
 * title that creation, binding and clicks read later, so holders created earlier keep the module
 * values they captured. updateLikeState and updateLiveSubscribeState change matching items in
 * place and refresh their rows.
 */
package com.heytap.store.product_support.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.module.OStoreLoadModule
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.databinding.PfProductMultiCommunityContentLayoutBinding
import com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBinding
import com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBinding
import com.heytap.store.product_support.databinding.PfProductRecommendBannerCardLayoutBinding
import com.heytap.store.product_support.databinding.PfProductRecommendLiveCardLayoutBindingImpl
import com.heytap.store.product_support.util.navigation
import com.heytap.store.product_support.util.recommendAdClick
import com.heytap.store.product_support.util.recommendExposure
import com.heytap.store.product_support.viewholder.CommunityContentViewHolder
import com.heytap.store.product_support.viewholder.RecommendBannerHolder
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.heytap.store.product_support.viewholder.RecommendLiveViewHolder
import com.heytap.store.product_support.viewholder.RecommendOneCardViewHolder
import com.heytap.store.product_support.viewholder.RecommendTwoCardViewHolder
import com.oplus.member.R
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * cardType chooses the layout for view type 1: the value 2 gives the one-card item, and any other
 * value gives the two-card item.
 */
open class RecommendListAdapter @JvmOverloads constructor(cardType: Int = 1) :
    BaseMultiItemQuickAdapter<RecommendProductCardInfoBean, BaseViewHolder>(ArrayList<RecommendProductCardInfoBean>()),
    LoadMoreModule {
    /**
     * Read only when a holder is created, so a change affects only holders created afterwards.
     */
    var cardType: Int = cardType
    /**
     * Passed to live, banner and community holders when they are created, and copied onto them
     * again at bind time.
     */
    var spanCount: Int = 2
    /**
     * While this is null, click reports and non-banner exposure reports are skipped.
     */
    private var reportData: RecommendReportData? = null
    private var tabTitle = ""
    var isShowNoInterestedButton = false
    /**
     * Zero means the footer text colour is left as it is.
     */
    var noMoreColor: Int = 0
    var needEmptyLoadView = true
    /**
     * Null leaves each item's background unchanged.
     */
    var itemBgColor: Int? = null
    var loadMoreView: FooterLoadMoreView? = null
    /**
     * Handed to banner holders when they are created.
     */
    var getCurrentTabPosition: (() -> Pair<Int, Int>)? = null
    /**
     * Given only to product and community holders, and only when they are created, so it must be
     * set before those rows appear.
     */
    var onItemRemoveCallback: ((Int) -> Unit)? = null

    /**
     * Returns OStoreLoadModule in place of the library's default load-more module.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return OStoreLoadModule(baseQuickAdapter)
    }

    /**
     * Only RecommendCardBaseViewHolder subclasses are filled; any other holder is left untouched.
     */
    override fun convert(holder: BaseViewHolder, product: RecommendProductCardInfoBean) {
        if (holder is RecommendCardBaseViewHolder) {
            this.itemBgColor?.let { holder.itemView.setBackgroundColor(it) }
            // Picks the layout that carries the exposure report for each holder type; live,
            // community and banner holders also receive the current spanCount. Unknown subclasses
            // get null, so they send no exposure report.
            val exposureConstraintLayout = when (holder) {
                is RecommendOneCardViewHolder -> holder.binding.exposureLayout
                is RecommendTwoCardViewHolder -> holder.binding.exposureLayout
                is CommunityContentViewHolder -> {
                    holder.binding.exposureLayout.also {
                        holder.spanCount = this.spanCount
                    }
                }
                is RecommendLiveViewHolder -> {
                    holder.binding.exposureLayout.also {
                        holder.spanCount = this.spanCount
                    }
                }
                is RecommendBannerHolder -> {
                    holder.spanCount = this.spanCount
                    holder.binding.exposureLayout
                }
                else -> null
            }
            exposureConstraintLayout?.enableScrollPause = true
            holder.setContent(product)
            // The banner holder gets the report data and title and handles its own reporting.
            if (holder is RecommendBannerHolder) {
                holder.setReportData(this.reportData, tabTitle)
            } else {
                // Works on a clone so the per-item values written below do not end up in the
                // shared exposureReportBean.
                val clone = this.reportData?.exposureReportBean?.clone()
                // Items with recommendType 2 send a sensors exposure event with content fields and
                // return early, skipping recommendExposure. With no report data the clone is null,
                // and the block at 98 is skipped too.
                if (clone != null && product.recommendType == 2) {
                    clone.apply {
                        setValue("adPosition", holder.adapterPosition.toString())
                        reportData?.let {
                            it.weight?.let {
                                setValue("weight", it)
                            }
                        }
                        setValue("transparent", product.contentTransparent)
                        setValue("content_id", product.informationFlowThreadVO?.tid)
                        setValue("content_detail", product.informationFlowThreadVO?.uid)
                        setValue("content_title", product.informationFlowThreadVO?.title)
                    }
                    // When the bean has no reportEvent, the event name falls back to
                    // "Prod_Source_Exp".
                    exposureConstraintLayout?.sensorsStatistics(clone.reportEvent ?: "Prod_Source_Exp", clone)
                    return
                }
                this.reportData?.let {
                    exposureConstraintLayout.recommendExposure(holder.adapterPosition.toString(), product, it, tabTitle)
                }
            }
        }
    }

    /**
     * A nonzero noMoreColor is applied to the footer on every bind, so a later change still shows
     * up.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (this.noMoreColor != 0) {
            this.loadMoreView?.setTextColor(noMoreColor)
        }
        // Set before super, which runs convert, so the community holder already has its span count
        // and position when its content is set.
        if (holder is CommunityContentViewHolder) {
            holder.spanCount = this.spanCount
            holder.setBindingPosition(position)
        }
        super.onBindViewHolder(holder, position)
    }


    /**
     * The banner plays only while its view is attached and stops on detach.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is RecommendBannerHolder) {
            holder.startPlayBanner()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RecommendBannerHolder) {
            holder.stopBanner()
        }
    }

    /**
     * View types: 1 gives a product card, 3 a live card, 4 a banner, and every other value a
     * community content card.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        LogUtils.d("ItemViewType", viewType.toString())
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder =
            when (viewType) {
                1 -> {
                    //长列表内容，一行显示一个
                    val holder = if (this.cardType == 2) {
                        // Inflated with a null parent and not attached; the RecyclerView attaches
                        // the item view itself.
                        val binding = DataBindingUtil.inflate<PfProductRecomendOneCardItemBinding>(
                            layoutInflater,
                            R.layout.pf_product_recomend_one_card_item,
                            null,
                            false
                        )
                        RecommendOneCardViewHolder(binding, this.isShowNoInterestedButton)
                    } else {
                        val binding = DataBindingUtil.inflate<PfProductRecomendTwoCardItemBinding>(
                            layoutInflater,
                            R.layout.pf_product_recomend_two_card_item,
                            null,
                            false
                        )
                        RecommendTwoCardViewHolder(binding, this.isShowNoInterestedButton)
                    }
                    // The callback is copied in at this point, so a callback set later does not
                    // reach this holder.
                    onItemRemoveCallback?.let { holder.onItemRemoveCallback = it }

                    // If the parent view's tag holds a card holder, that card's mask is hidden and
                    // the tag is cleared before navigating, so the mask is dismissed once.
                    holder.itemView.setOnClickListener { view ->
                        if (view.parent is View) {
                            val parent = view.parent as View
                            if (parent.tag is RecommendCardBaseViewHolder) {
                                (parent.tag as RecommendCardBaseViewHolder).hideMaskView()
                                parent.tag = null
                            }
                        }
                        // With no bound data, a tap does nothing beyond dismissing the mask.
                        holder.data?.let {
                            navigation(it.link, view.context)
                            // Stores the tapped item's transparent value in SensorsBean's shared
                            // field.
                            SensorsBean.transparent = it.transparent
                            this.reportData?.let { reportData ->
                                holder.adapterPosition?.toString()?.let { adapterPosition ->
                                    recommendAdClick(adapterPosition, it, reportData, this.tabTitle)
                                }
                            }
                        }
                    }
                    // Report data is read once here, so a later setReportData call does not change
                    // this holder's module values.
                    this.reportData?.let { holder.setReportData(it.moduleName, it.sectionId, it.moduleCode) }
                    holder.isShowNoInterestedButton = this.isShowNoInterestedButton
                    holder
                }
                3 -> {
                    val binding =
                        DataBindingUtil.inflate<PfProductRecommendLiveCardLayoutBindingImpl>(
                            layoutInflater,
                            R.layout.pf_product_recommend_live_card_layout,
                            null,
                            false
                        )
                    // The module name falls back to an empty string when report data has not been
                    // set yet.
                    val holder = RecommendLiveViewHolder(
                        this.spanCount,
                        reportData?.moduleName ?: "",
                        binding
                    )
                    // Navigates to the live stream URL, or to an empty string when the item has no
                    // live info.
                    holder.itemView.setOnClickListener {
                        holder.data?.let {
                            navigation(it.liveInfoVO?.streamJumpUrl ?: "", parent.context)
                            this.reportData?.let { reportData ->
                                holder.adapterPosition?.toString()?.let { adapterPosition ->
                                    recommendAdClick(adapterPosition, it, reportData, this.tabTitle)
                                }
                            }

                        }
                    }
                    holder
                }
                4 -> {
                    val binding =
                        DataBindingUtil.inflate<PfProductRecommendBannerCardLayoutBinding>(
                            layoutInflater,
                            R.layout.pf_product_recommend_banner_card_layout,
                            null,
                            false
                        )
                    val holder = RecommendBannerHolder(
                        this.spanCount,
                        this.reportData?.moduleName ?: "",
                        binding
                    )
                    // Copies the callback as it is at creation.
                    holder.getCurrentTabPosition = getCurrentTabPosition
                    holder
                }
                else -> {
                    val binding = DataBindingUtil.inflate<PfProductMultiCommunityContentLayoutBinding>(
                        layoutInflater,
                        R.layout.pf_product_multi_community_content_layout,
                        null,
                        false
                    )
                    // The no-interest flag is passed to the constructor and also set on the holder
                    // afterwards.
                    val holder = CommunityContentViewHolder(this.spanCount, binding, this.isShowNoInterestedButton)
                    holder.isShowNoInterestedButton = this.isShowNoInterestedButton
                    holder.setReportData(this.reportData)
                    onItemRemoveCallback?.let { holder.onItemRemoveCallback = it }
                    holder.itemView.setOnClickListener {
                        if (it.parent is View) {
                            val parent = it.parent as View
                            if (parent.tag is RecommendCardBaseViewHolder) {
                                (parent.tag as RecommendCardBaseViewHolder).hideMaskView()
                                parent.tag = null
                            }
                        }
                        holder.data?.let {
                            // A missing thread passes an empty link to navigation.
                            navigation(it.informationFlowThreadVO?.link ?: "", parent.context)
                            this.reportData?.let { reportData ->
                                holder.adapterPosition?.toString()?.let { adapterPosition ->
                                    recommendAdClick(adapterPosition, it, reportData, this.tabTitle)
                                }
                            }
                        }
                    }
                    holder
                }
            }
        return viewHolder
    }


    /**
     * 设置数据
     */
    public fun setReportData(reportData: RecommendReportData?, title: String = "") {
        // The title defaults to empty. Both values are only stored and take effect on the next
        // bind, click or holder creation.
        this.tabTitle = title
        this.reportData = reportData
    }

    /**
     * Collects every item whose thread tid matches, then toggles praiseStatus and adjusts the
     * count. For example, isLike true with praiseNum 10 sets status 0 and count 9; isLike false
     * sets status 1 and count 11.
     */
    fun updateLikeState(tid: String, isLike: Boolean) {
        if (data.isNotEmpty()) {
            val findList = mutableListOf<RecommendProductCardInfoBean>()
            this.data.forEach {
                if (it.informationFlowThreadVO?.tid == tid) {
                    findList.add(it)
                }
            }
            // Items without a thread never match, because tid is non-null.
            if (findList.isNotEmpty()) {
                findList.forEach {
                    it.informationFlowThreadVO?.let { object1 ->
                        object1.praiseStatus = if (isLike) 0 else 1
                        val praiseStatus = object1.praiseStatus
                        val praiseNum = object1.praiseNum

                        object1.praiseNum =
                            if (praiseStatus == 0) praiseNum.minus(1) else praiseNum.plus(1)
                    }
                    // Refreshes the row at the item's index in data, found with indexOf.
                    val indexOf = this.data.indexOf(it)
                    if (indexOf < itemCount) {
                        notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when data is empty or the id is null. Matching live items are only ever set to
     * subscribed, never back, and their rows are refreshed.
     */
    fun updateLiveSubscribeState(steamId: Long?) {
        if (data.isNotEmpty() && steamId != null) {

            val findList = mutableListOf<RecommendProductCardInfoBean>()
            this.data.forEach {
                if (it.liveInfoVO?.streamId == steamId) {
                    findList.add(it)
                }
            }
            if (findList.isNotEmpty()) {
                findList.forEach {
                    it.liveInfoVO?.let { object1 ->
                        object1.subscribe = true
                    }
                    val indexOf = this.data.indexOf(it)
                    if (indexOf < itemCount) {
                        notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }
}
