/*
 * Shows a horizontally scrolling banner of a HomeDataBean's details, with an optional header, a
 * background image or color, and a page indicator. The companion's create builds the holder and
 * picks its scrolling setup. On pad it uses a plain linear layout manager with fixed-width items.
 * Otherwise it uses a BannerLayoutManager with snapping, prefetch and activity lifecycle
 * observation. bindData then hands the details to the adapter, scrolls far into the adapter's
 * range and sets which decorations are visible. stopBanner and startBanner reach only the
 * BannerLayoutManager, while stopPlay and startPlay toggle the adapter's banner status.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeBannerAdapter
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

class HomeBannerViewHolder(
    itemView: View,
    private val tabName: String,
    private val omsId: String
) : BaseRViewHolder<HomeDataBean>(itemView), VideoProvider, OnThemeChangedListener {
    companion object : HolderCreator {
        private const val TAG = "HomeBannerViewHolder"

        /**
         * Multiplied by the real item count to get the starting adapter position, e.g. 3 details
         * give position 30000.
         */
        private const val FIRST_POSITION_FACTOR = 10000

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {

            val holder = HomeBannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_store_banner_layout, parent, false),
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
            // bindData reads isPad to hide the indicator, so it is set here before any bind.
            holder.isPad = homeEnvironment.isPad
            if (homeEnvironment.isPad) {
                // The pad path gives each item a fixed width and wrapped height, with spacing
                // supplied by an item decoration instead of an adapter interval.
                holder.lm = CrashCatchLinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                holder.adapter = HomeBannerAdapter(
                    homeEnvironment.tabName, homeEnvironment.omsId, holder.lm as CrashCatchLinearLayoutManager,
                    isPad = true
                )
                holder.adapter?.setItemMax(false)

                holder.adapter?.setItemLayoutWidth(parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_banner_item_pad_width))
                holder.adapter?.setItemLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                val interval = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                val padding = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_banner_item__padding)
                holder.rv.addItemDecoration(
                    LinearHorizontalItemDecoration(
                        padding,
                        interval,
                        interval
                    )
                )
            }else{
                // Assigning a BannerLayoutManager to lm compiles only because it is a
                // CrashCatchLinearLayoutManager, so later code can downcast with as? to reach
                // banner-only calls.
                holder.lm = BannerLayoutManager(parent.context, holder.rv, RecyclerView.HORIZONTAL)
                (holder.lm as BannerLayoutManager).setTimeSmooth(150f)
                (holder.lm as BannerLayoutManager).setItemPrefetchEnabled(true)
                (holder.lm as BannerLayoutManager).setInitialPrefetchItemCount(3)
                // Only an AppCompatActivity host gets lifecycle-driven pause and resume; any other
                // host relies on stopBanner and startBanner.
                if(parent.context is AppCompatActivity) {
                    (parent.context as AppCompatActivity).lifecycle.addObserver(holder.lm as BannerLayoutManager)
                }
                holder.adapter = HomeBannerAdapter(holder.tabName,holder.omsId
                    , holder.lm as BannerLayoutManager)
                holder.adapter?.setItemInterval(parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding))
                holder.adapter?.setItemMax(true)
                // After a fling settles, the snap helper's target is reported to the adapter's
                // listener only once scrolling is idle.
                holder.rv.addOnScrollListener(SnapOnScrollListener(
                    (holder.lm as BannerLayoutManager).snapHelper,
                    SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    holder.adapter?.onScrollListener
                ))
            }
            // Runs after both branches so the layout manager and adapter are already built and
            // linked to each other.
            holder.rv.layoutManager = holder.lm
            holder.rv.adapter = holder.adapter
            // Inside HomeEventsActivity the banner starts in the active state without waiting for
            // startPlay.
            if (parent.context is HomeEventsActivity) {
                holder.adapter?.updateBannerStatus(true)
            }

            return holder
        }
    }

    private val rv: RecyclerView = itemView.findViewById(R.id.store_banner_rv)!!
    /**
     * Number of real details in the last bind, used to scale the start position and decide whether
     * the indicator shows.
     */
    private var realCount: Int = 0

    /**
     * Set only by create; stays null if the holder is built some other way, and every use is
     * null-safe.
     */
    private var lm: CrashCatchLinearLayoutManager? = null
    private var adapter: HomeBannerAdapter? = null

    private val bg: ImageView = itemView.findViewById(R.id.store_banner_background)!!

    private val headView: HomeProductHeaderLayout = itemView.findViewById(R.id.head_layout)!!

    private val indicator: BannerIndicatorView = itemView.findViewById(R.id.store_banner_indicator)!!

    private var isPad: Boolean = false
    init {
        indicator.setLightColor(itemView.context)
        if(itemView.context is HomeEventsActivity){
            adapter?.updateBannerStatus(true)
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // Falls back to -999999 when the bean or its seq is missing.
        adapter?.setWeight(bean?.seq ?: -999999)
        // The first row in the list gets no top gap, and every other row gets 10dp.
        if (itemView.layoutParams is RecyclerView.LayoutParams) {
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                if (layoutPosition == 0) 0 else DisplayUtil.dip2px(10f)
        }
        realCount = if (bean?.details?.size == null || bean.details!!.isEmpty()) {
            0
        } else {
            bean.details!!.size
        }
        // With no details the method returns here, so header, background and indicator keep
        // whatever state an earlier bind left.
        if (realCount == 0) {
            return
        }

        if (bean?.headerInfo == null) {
            headView.visibility = View.GONE
        } else {
            headView.visibility = View.VISIBLE
            headView.updateHeaderInfo(bean,tabName)
        }

        (rv.layoutManager as? BannerLayoutManager)?.setRealCount(realCount)

        // bean?.id.toString() yields the text "null" when the id is missing, not an empty string.
        adapter?.setContent(bean?.details ?: emptyList(), bean?.title ?: "",bean?.id.toString())

        // start far into the virtual list so the banner can scroll in both directions
        val firstPosition: Int = realCount * FIRST_POSITION_FACTOR

        (lm as? BannerLayoutManager)?.setFirstPosition(firstPosition)

        // The scroll happens only when the adapter reports more items than the start position,
        // e.g. more than 30000 for 3 details.
        if (adapter?.itemCount!! > firstPosition) {
            lm?.scrollToPosition(firstPosition)
        }

        // A background picture takes priority, then a background color, and with neither the
        // background view is hidden.
        if (!bean?.styleInfo?.backgroundPic.isNullOrBlank()) {
            bg.visibility = View.VISIBLE
            bean?.styleInfo?.backgroundPic?.let { ImageLoader.load(it, bg) }
        } else {
            if (!bean?.styleInfo?.backgroundColor.isNullOrBlank()) {
                bg.visibility = View.VISIBLE
                val bgColor = bean?.styleInfo?.backgroundColor
                // Clears any image an earlier bind loaded into this recycled view, so the color is
                // not covered.
                bg.setImageResource(0)
                // A color string that cannot be parsed falls back to 0, which is fully transparent
                // as an Android color int.
                bg.setBackgroundColor(
                    ThemeUtils.parseColorSafely(
                        bgColor,
                        0
                    )
                )
            } else {
                bg.visibility = View.GONE
            }
        }
        // The indicator is rebound on each bind, and only when at least two items exist and the
        // device is not a pad.
        if (realCount>=2 && !isPad) {
            indicator.visibility = View.VISIBLE
            indicator.bindRecyclerView(rv)
        }else{
            indicator.visibility = View.GONE
        }
    }

    /**
     * Releases only the adapter's video manager; the layout manager's lifecycle observer is not
     * removed here.
     */
    override fun destroy() {
        adapter?.videoManager?.destroy()
    }

    override fun getControlDelegate() {

    }

    /**
     * A no-op on pad, where lm is not a BannerLayoutManager.
     */
    fun stopBanner() {
        if (lm is BannerLayoutManager) {
            (lm as BannerLayoutManager).onPause()
        }
    }

    fun startBanner() {
        if (lm is BannerLayoutManager) {
            (lm as BannerLayoutManager).onResume()
        }
    }

    /**
     * Acts on the adapter's banner status, separate from the layout manager pause in stopBanner.
     */
    override fun stopPlay() {
        adapter?.updateBannerStatus(false)
    }

    override fun startPlay() {
        adapter?.updateBannerStatus(true)
    }

    override fun onTextColorChanged(color: String?) {
        // Any exception from recoloring the header is reported and logged rather than allowed to
        // propagate into the theme change.
        try {
            headView.setTitleColor(color)
            headView.setMoreColor(color)
        }catch (e:Exception){
            reportExceptionEvent(e)
            LogUtils.d(TAG,"index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }
}
