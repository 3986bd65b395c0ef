/*
 * Shows a row of half-width home cards and picks a live, sec-kill or universal pager layout for
 * each item from its cardType. setDataList replaces the data and restarts an AutoChangeRunnable on
 * a Handler. That runnable calls changePage on every holder the adapter has created, then posts
 * itself again after PAGE_CHANGE_DURATION. Attaching to the RecyclerView delays the loop by one
 * period, and detaching stops it. Binding stores the position as a view tag and attaches exposure
 * reporting, and a click reads that tag back to follow the item's deep link.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.utils.startChangeAnimation
import com.heytap.store.homemodule.widget.FadePagerTransformer
import com.heytap.store.homemodule.widget.LiveCardView
import com.heytap.store.homemodule.widget.SecKillCardView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

/**
 * tabName and moduleName are combined into the module name for both click and exposure events, and
 * omsId is reported as the code field; isBlackCardArea only changes the universal card background.
 */
class OneHalfCardAdapter(
    val tabName: String,
    val isPadLandscape: Boolean,
    val omsId: String,
    val isBlackCardArea: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so page
     * changes run on that thread.
     */
    private var handler: Handler? = Handler()
    /**
     * Holders are appended in onCreateViewHolder and never removed here, so the auto-change loop
     * also reaches holders that are currently recycled or off screen.
     */
    private val holderList = mutableListOf<BaseOneHalfContentViewHolder>()
    private var autoRunnable: AutoChangeRunnable? = null
    /**
     * A missing or non-Int position tag becomes -1, which fails the bounds check, so the click
     * does nothing; navigation also needs an Activity context and a non-empty link.
     */
    private val onClickListener = View.OnClickListener {
        val pos = it.getTag(R.id.pf_home_item_pos_key) as? Int ?: -1
        if (NullObjectUtil.isIndexInOfBounds(dataList, pos)) {
            val bean = dataList[pos]
            var loginInterceptor: LoginInterceptor? = null
            if (it.context is Activity && bean.link.isNotEmpty()) {
                // Only items flagged isLogin get a LoginInterceptor, and the others jump with a
                // null interceptor.
                if (bean.isLogin) {
                    loginInterceptor = LoginInterceptor()
                }
                (it.context as Activity).jumpDeepLinkAndReport(
                    bean.link,
                    loginInterceptor,
                    lastMethod = OneHalfCardClickAction(this, bean, it, pos))
            }
        }
    }
    /**
     * Passed unchanged to each holder's setContent on bind; -1 means no request time has been set.
     */
    var requestElapsedRealtime = -1L
    var moduleName = ""
    var id = ""
    /**
     * Sent as a string in the click event's weight field.
     */
    var weight = -999999
    private var dataList: MutableList<HomeItemDetail> = mutableListOf()
    /**
     * Read only when a sec-kill holder is created, so holders built before a later setDataList
     * keep the type they were constructed with.
     */
    var type: Int = 2
    /**
     * Like type, captured by holders at creation rather than at bind.
     */
    private var isHaveBg: Boolean = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseOneHalfContentViewHolder {
        // view type 2: live card, 3: sec-kill card, anything else: universal card page
        val viewHolder: BaseOneHalfContentViewHolder = when (viewType) {
            2 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_item_card_live_layout, parent, false).apply {
                        // Live and sec-kill cards get a fixed height from
                        // pf_home_one_half_card_height, while the universal card keeps the
                        // layout's own height.
                        layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen.pf_home_one_half_card_height)
                        )
                    }
                OneHalfLiveCardViewHolder(itemView, isPadLandscape, isHaveBg)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_item_card_sec_kill_layout, parent, false).apply {
                        layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen.pf_home_one_half_card_height)
                        )
                    }
                OneHalfSecKillViewHolder(itemView, isPadLandscape, type, isHaveBg)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_item_one_half_card_universal_layout, parent, false
                )
                val cardPageViewHolder = OneHalfCardPageViewHolder(itemView, isPadLandscape, isHaveBg)
                // The standard card background is used only in pad landscape outside the black
                // card area; otherwise the inflated layout's background is cleared.
                if (isPadLandscape && !isBlackCardArea) {
                    itemView.background = parent.context.getDrawable(R.drawable.pf_home_card_standard_bg)
                } else {
                    itemView.background = null
                }
                cardPageViewHolder
            }
        }
        // Registers the holder so AutoChangeRunnable will call its changePage.
        holderList.add(viewHolder)
        viewHolder.itemView.setOnClickListener(onClickListener)
        return viewHolder
    }

    /**
     * Sends storeapp_ad_clk with adPosition as the zero-based index passed in; transparent is
     * added only when it is non-empty.
     */
    internal fun clickDataReport(bean: HomeItemDetail, context: Context, index: Int) {
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
        sensorsBean.setValue("adPosition", (index).toString())
        sensorsBean.setValue("attach", bean.title)
        sensorsBean.setValue("attach2", bean.link)
        sensorsBean.setValue("module_code", id)
        sensorsBean.setValue("weight", weight.toString())
        sensorsBean.setValue("code", omsId)
        if (bean.transparent.isNotEmpty()) {
            sensorsBean.setValue("transparent", bean.transparent)
        }
        StatisticsUtil.sensorsStatistics(
            "storeapp_ad_clk",
            sensorsBean
        )
    }

    /**
     * adId falls back to an empty string when goodsForm or its skuId is null, and toolid is always
     * "0000".
     */
    private fun exposeDataReport(bean: HomeItemDetail, itemView: View, index: Int) {
        val exposureJson = HomeExposureJson()
        exposureJson.module = StoreExposureUtils.getModuleName(itemView.context, tabName, moduleName)
        exposureJson.toolid = "0000"
        exposureJson.adPosition = index.toString()
        exposureJson.adId = bean.goodsForm?.skuId?.toString() ?: ""
        exposureJson.adName = bean.title
        exposureJson.module_code = id
        exposureJson.code = omsId
        StoreExposureUtils.attachHomePageExposure(itemView, exposureJson, null)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * An in-range position returns the item's cardType, so 2 gives a live card, 3 a sec-kill card
     * and any other value such as 0 or 1 a universal card. An out-of-range position gets the
     * default type 0, which also becomes a universal card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!NullObjectUtil.isIndexInOfBounds(dataList, position)) {
            super.getItemViewType(position)
        } else {
            dataList[position].cardType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!NullObjectUtil.isIndexInOfBounds(dataList, position)) {
            return
        }
        // This tag must be set before any click, because the shared click listener reads the
        // position from it.
        holder.itemView.setTag(R.id.pf_home_item_pos_key, position)
        (holder as? BaseOneHalfContentViewHolder)?.setContent(dataList[position], requestElapsedRealtime)
        // Exposure is attached again on every bind of the item view.
        exposeDataReport(dataList[position],holder.itemView,position)
    }

    /**
     * A null or empty list leaves the adapter empty. The runnable is still restarted.
     */
    fun setDataList(list: List<HomeItemDetail>?, type: Int,isHaveBg:Boolean = false) {
        this.type = type
        this.isHaveBg = isHaveBg
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        // Removing the old runnable before posting a new one keeps only one loop running; two
        // loops would change pages twice per period.
        autoRunnable?.apply { handler?.removeCallbacks(this) }
        AutoChangeRunnable().let {
            // post runs the first page change on the next looper pass, and the runnable then
            // reposts itself every PAGE_CHANGE_DURATION.
            handler?.post(it)
            this.autoRunnable = it
        }

        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Clearing pending callbacks first avoids a duplicate loop, and the first change after
        // attach waits a full period.
        autoRunnable?.let {
            handler?.removeCallbacks(it)
            handler?.postDelayed(it, PAGE_CHANGE_DURATION)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The runnable reference is kept, so a later attach can restart the same loop.
        autoRunnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Both methods are no-ops by default, and the live holder does not override changePage, so
     * live cards never rotate.
     */
    open class BaseOneHalfContentViewHolder(
        item: View
    ) : RecyclerView.ViewHolder(item) {
        open fun setContent(dataBean: HomeItemDetail, requestElapsedRealtime: Long = -1L) {}
        open fun changePage() {}
    }

    class OneHalfCardPageViewHolder(
        item: View,
        isPadLandscape: Boolean,
        val isHaveBg: Boolean
    ) : BaseOneHalfContentViewHolder(item) {
        /**
         * Each view is looked up lazily with !!, so a missing id throws on first access.
         */
        private val cardBg by lazy { item.findViewById<LoadImageView>(R.id.card_item_bg)!! }
        private val cardTitle by lazy { item.findViewById<TextView>(R.id.card_first_title)!! }
        private val cardSecondTitle by lazy { item.findViewById<TextView>(R.id.card_second_title)!! }
        private val contentViewpager by lazy { item.findViewById<ViewPager2>(R.id.card_content_list)!! }
        private val pagerAdapter by lazy { OneHalfCardContentPagerAdapter() }
        init {
            // Touching contentViewpager here resolves it at construction. Because user input is
            // disabled, the vertical pager moves only through changePage.
            contentViewpager.apply {
                adapter = pagerAdapter
                orientation = ViewPager2.ORIENTATION_VERTICAL
                isUserInputEnabled = false
                setPageTransformer(FadePagerTransformer(1))
            }
            if (isPadLandscape) {
                item.addOutlineProvider(DisplayUtil.dip2px(12f))
            }
            // Outline clipping is always enabled, but only pad landscape installs the 12dp rounded
            // outline provider.
            item.clipToOutline = true
        }

        override fun setContent(dataBean: HomeItemDetail, requestElapsedRealtime: Long) {
            clearLastStatus()
            cardBg.visibility = View.VISIBLE
            // backgroundPicJson takes precedence over backgroundPic, and with neither the image is
            // hidden.
            if (dataBean.backgroundPicJson.isNotEmpty()) {
                cardBg.setImageResource(dataBean.backgroundPicJson)
            } else if (dataBean.backgroundPic.isNotEmpty()) {
                cardBg.setImageResource(dataBean.backgroundPic)
            } else {
                cardBg.visibility = View.GONE
            }
            cardTitle.text = dataBean.title

            // The dark title color is used only when the adapter has no background and the card
            // image is hidden. For example, with isHaveBg false and both pictures empty the
            // background is GONE, so the default color applies; any other case uses the light
            // color.
            if (isHaveBg == false && cardBg.visibility != View.VISIBLE) {
                cardTitle.setTextColor(ContextCompat.getColor(cardTitle.context, R.color.pf_home_card_title_text_color))
            } else {
                cardTitle.setTextColor(ContextCompat.getColor(cardTitle.context, R.color.pf_home_card_title_text_light_color))
            }

            cardTitle.visibility = View.VISIBLE
            // clearLastStatus has already hidden the second title, so a recycled holder shows a
            // label only if this item has one.
            if (!dataBean.labelDetailsInfo?.name.isNullOrEmpty()) {
                cardSecondTitle.text = dataBean.labelDetailsInfo?.name
                cardSecondTitle.visibility = View.VISIBLE
            }
            pagerAdapter.data = dataBean.cardSpecialInfo
            pagerAdapter.notifyDataSetChanged()
        }

        override fun changePage() {
            contentViewpager?.apply {
                startChangeAnimation()
            }
        }

        /**
         * Resets visibility and the image before every bind, so nothing from the previously bound
         * item remains.
         */
        private fun clearLastStatus() {
            cardSecondTitle.visibility = View.GONE
            cardTitle.visibility = View.GONE
            cardBg.setImageResource("")
        }
    }

    class OneHalfSecKillViewHolder(
        item: View,
        isPadLandscape: Boolean,
        val type: Int,
        val isHaveBg: Boolean
    ) : BaseOneHalfContentViewHolder(item) {
        init {
            if (isPadLandscape) {
                item.addOutlineProvider(DisplayUtil.dip2px(12f))
            }
        }

        override fun setContent(dataBean: HomeItemDetail, requestElapsedRealtime: Long) {
            (itemView as? SecKillCardView)?.apply {
                // The view's type comes from the adapter at holder creation, and its cardType is
                // always set to 1 here.
                this.type = this@OneHalfSecKillViewHolder.type
                this.cardType = 1
                setContent(dataBean, requestElapsedRealtime, isHaveBg)
            }
        }

        override fun changePage() {
            (itemView as? SecKillCardView)?.changePosition()
        }
    }

    class OneHalfLiveCardViewHolder(
        item: View,
        isPadLandscape: Boolean,
        val isHaveBg: Boolean = false
    ) : BaseOneHalfContentViewHolder(item) {

        init {
            if (isPadLandscape) {
                item.addOutlineProvider(DisplayUtil.dip2px(12f))
            }
        }

        /**
         * The adapter's isHaveBg is passed to the live card as isLargeItem.
         */
        override fun setContent(dataBean: HomeItemDetail, requestElapsedRealtime: Long) {
            (itemView as? LiveCardView)?.setContent(dataBean, isLargeItem = isHaveBg)
        }
    }

    private inner class AutoChangeRunnable : Runnable {
        override fun run() {
            holderList.forEach {
                it.changePage()
            }
            // Reposting itself after each run keeps the rotation going until removeCallbacks is
            // called.
            handler?.postDelayed(this, PAGE_CHANGE_DURATION)
        }
    }

    companion object {
        /**
         * 10000 ms, that is one page change every 10 seconds.
         */
        private const val PAGE_CHANGE_DURATION = 10000L
    }
}
