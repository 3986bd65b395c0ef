/*
 * Renders one home-page block as a grid of product cards inside a nested RecyclerView backed by
 * OneHalfCardAdapter. The companion creator inflates the layout and passes the tab name, omsId,
 * pad flag and black-card flag from HomeEnvironment into the holder. Each bind runs setContent,
 * which resets header and list margins and rebuilds the nested list's layout manager, decorations
 * and adapter through initRecyclerView. It then applies an optional outer background picture or
 * color and the header, and last pushes the details, span count and metadata into the new adapter.
 * requestElapsedRealtime must be set before binding for the adapter to receive it.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.home.databinding.PfHomeStoreOneHalfLayoutBinding
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.OneHalfCardAdapter
import com.heytap.store.homemodule.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

class HomePageOneHalfBlockHolder(
    view: View,
    private var tabName: String,
    private var omsId: String,
    private val viewType: Int,
    private var isPad:Boolean,
    private var isBlackCardArea: Boolean = false,
):BaseRViewHolder<HomeDataBean>(view),OnThemeChangedListener {

    companion object : HolderCreator {

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_one_half_layout, parent, false)
            // The black-card background is applied once, when the view is created, rather than on
            // every bind.
            if (homeEnvironment.isBlackCardArea) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
            }
            return HomePageOneHalfBlockHolder(view, homeEnvironment.tabName,homeEnvironment.omsId, viewType,homeEnvironment.isPad, homeEnvironment.isBlackCardArea)
        }
    }

    private val binding = DataBindingUtil.bind<PfHomeStoreOneHalfLayoutBinding>(view)
    private var isPadLandscape = false
    private var mAdapter: OneHalfCardAdapter? = null

    /**
     * Stays -1 until a caller assigns it; it is copied into the adapter on each setContent.
     */
    var requestElapsedRealtime = -1L

    override fun bindData(item: HomeDataBean?) {
        super.bindData(item)
        setContent(item)
    }

    /**
     * Resources are fetched lazily from the holder's context and cached for the holder's lifetime.
     */
    val res by lazy {
        context.resources
    }

    /**
     * Pad landscape gets horizontal spacing between items. Every other case gets grid spacing with
     * zero outer edges and the same card-spacing dimension for both inner gaps.
     */
    private fun getItemDecoration(isLandscapeScreen: Boolean): RecyclerView.ItemDecoration {
        return if (isLandscapeScreen) {
            LinearHorizontalItemDecoration(
                res.getDimension(R.dimen.pf_home_universal_card_spacing).toInt()
            )
        } else {
            GridSpaceItemDecoration(
                0,
                0,
                0,
                0,
                res.getDimension(R.dimen.pf_home_universal_card_spacing).toInt(),
                res.getDimension(R.dimen.pf_home_universal_card_spacing).toInt()
            )
        }
    }

    private fun initRecyclerView() {
        // The pad flag is recomputed from the context on every bind and overrides the constructor
        // value, so configuration changes are picked up.
        isPad = isPad(itemView.context)
        isPadLandscape = isPad && itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding?.itemList?.apply {
            if (itemDecorationCount != 0) {
                for (i in 0 until itemDecorationCount) {
                    removeItemDecorationAt(i)
                }
            }
            // A new adapter is created on each bind, so no list state from a previous block
            // carries over.
            mAdapter = OneHalfCardAdapter(tabName, isPad, omsId, isBlackCardArea)
            // Rounded outline clipping is applied only on phones.
            if (!isPad) {
                addOutlineProvider(
                    this,
                    context.resources.getDimension(R.dimen.pf_home_product_base_item_radius)
                )
            }
            // Pad landscape starts with 4 columns and everything else with 2. setContent may
            // change this afterwards.
            layoutManager =
                CrashCatchGridLayoutManager(itemView.context, if (isPadLandscape) 4 else 2)
            // The black-card background takes precedence. Pads get no background but do get item
            // spacing. Phones get the standard card background.
            if (isBlackCardArea) {
                binding?.itemList?.background = itemView.context.resources.getDrawable(
                    R.drawable.pf_home_product_card_standard_blackcard_bg
                )
            } else if (isPad) {
                binding?.itemList?.background = null
                val itemDecoration = getItemDecoration(isPadLandscape)
                addItemDecoration(itemDecoration)
            } else {
                binding?.itemList?.background = itemView.context.resources.getDrawable(
                    R.drawable.pf_home_card_standard_bg
                )
            }

            // This runs after setContent has set margins on the same params object, so these
            // base-padding values replace the screen-adapter margins.
            val itemListLP = layoutParams
            (if (itemListLP is ConstraintLayout.LayoutParams) itemListLP else null)?.apply {
                marginStart =
                    res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                marginEnd =
                    res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
            }

            this.isNestedScrollingEnabled = true
            adapter = mAdapter
        }
    }

    private fun setContent(
        item: HomeDataBean?
    ) {
        // A null item leaves the views as they were from the previous bind.
        if (item == null) return
        binding?.run {
            multiTypeHeader.idTitleLayout.resetHeaderMargin()
            val itemListLP = itemList.layoutParams
            (if (itemListLP is ConstraintLayout.LayoutParams) itemListLP else null)?.apply {
                val marginHorizontal = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
                marginStart = marginHorizontal
                marginEnd = marginHorizontal
                itemList.layoutParams = this
            }
            initRecyclerView()
            // Any pending Glide load and the old background are cleared and the view is hidden.
            // Without this, a recycled holder could show another block's image.
            Glide.with(context).clear(itemOuterBg)
            itemOuterBg.background = null
            itemOuterBg.visibility = View.GONE
            item.styleInfo?.run {
                // A picture wins over a color. If both are empty, the outer background stays
                // hidden.
                when {
                    backgroundPic.isNotEmpty() -> {
                        ImageLoader.load(backgroundPic, itemOuterBg)
                        itemOuterBg.visibility = View.VISIBLE
                    }
                    backgroundColor.isNotEmpty() -> {
                        itemOuterBg.setBackgroundColor(
                            ThemeUtils.parseColorSafely(
                                backgroundColor
                            )
                        )
                        itemOuterBg.visibility = View.VISIBLE
                    }
                }
            }
            setupTitle(item)
            mAdapter?.run {
                weight = item.seq
                moduleName = item.title
                id = item.id.toString()
                requestElapsedRealtime = this@HomePageOneHalfBlockHolder.requestElapsedRealtime
                // The span count ends up 4 only for a pad in landscape with exactly 4 details.
                // Every other case gets 2. For example, a pad in landscape with 3 details drops
                // from the initial 4 columns to 2.
                var spanCount = 2
                if (isPad && item.details?.size == 2) {
                    (itemList.layoutManager as? CrashCatchGridLayoutManager)?.spanCount = spanCount
                } else if (isPad && item.details?.size == 4) {
                    spanCount = if (isPadLandscape) 4 else 2
                    (itemList.layoutManager as? CrashCatchGridLayoutManager)?.spanCount = spanCount
                } else {
                    (itemList.layoutManager as? CrashCatchGridLayoutManager)?.spanCount = spanCount
                }
                // The last argument tells the adapter whether the outer background is showing.
                setDataList(item.details, spanCount, itemOuterBg.visibility == View.VISIBLE)
            }
        }
    }


    private fun setupTitle(item: HomeDataBean?) {
        binding?.apply {
            // The shared header is filled when header info exists and hidden otherwise. The
            // holder's own title views are always hidden.
            if (item?.headerInfo != null) {
                multiTypeHeader.idTitleLayout.updateHeaderInfo(item, tabName)
            } else {
                multiTypeHeader.idTitleLayout.visibility = View.GONE
            }
            itemTitle.visibility = View.GONE
            itemSecondTitle.visibility = View.GONE
        }
    }
}
