/*
 * Shows a home-page block whose items sit in a nested two-column grid RecyclerView, with an
 * optional header and outer background. The constructor configures the inner list once from
 * viewType: 814 and 836 get their own margins, background, spacing and clipping. bindData sends
 * the bean through setContent, which resets the outer background, sets the title through
 * setupTitle and hands the details list to MultiTypeBlockAdapter. All view work depends on binding
 * being non-null, so when the inflated view has no data binding the holder shows nothing.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.res.Resources
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.home.databinding.PfHomeStoreItemCommonLayoutBinding
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.MultiTypeBlockAdapter
import com.heytap.store.homemodule.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.oplus.member.R

class HomePageMultiTypeBlockHolder
constructor(
    view: View,
    private var tabName: String,
    private var omsId: String,
    private val viewType: Int
) :
    BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {

    // This is null when the view was not inflated from a data-binding layout, and every method
    // checks for that before touching views.
    private val binding = DataBindingUtil.bind<PfHomeStoreItemCommonLayoutBinding>(view)
    val res: Resources by lazy { context.getResources() }

    // A single adapter belongs to each holder and is reused across binds, and setContent replaces
    // its data list each time.
    private val mAdapter by lazy { MultiTypeBlockAdapter(tabName, viewType, omsId) }

    // Starts at -1. setContent copies whatever value is here to the adapter, so a caller must set
    // it before bindData for it to be forwarded.
    var requestElapsedRealtime: Long = -1

    init {

        if (binding != null) {
            if (viewType == 814) {
                binding.itemInnerBg.background = ContextCompat.getDrawable(context, R.drawable.pf_home_product_card_standard_bg)
            }
            with(binding.itemList) {
                // The grid has two columns, and the spacing between cells comes from
                // getItemDecoration.
                layoutManager = CrashCatchGridLayoutManager(view.context, 2)
                addItemDecoration(getItemDecoration())
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    when (viewType) {
                        814 -> {
                            it.marginStart = res.getDimensionPixelSize((R.dimen.pf_home_base_content_padding))
                            it.marginEnd = res.getDimensionPixelSize((R.dimen.pf_home_base_content_padding))
                        }
                        836 -> {
                            // goneTopMargin takes effect only while the view that the list's top
                            // is constrained to is GONE.
                            it.goneTopMargin = res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt()
                        }
                        else -> {

                        }
                    }
                }
                // Every type except 836 gets rounded corners clipped to the list's current width
                // and height, while 836 enables nested scrolling instead.
                if (viewType != 836) {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            view?.let {
                                outline?.setRoundRect(
                                    0,
                                    0,
                                    view.width,
                                    view.height,
                                    res.getDimension(R.dimen.pf_home_base_item_radius)
                                )
                                // Clipping is switched on inside getOutline, so it takes effect
                                // once the framework first asks for the outline.
                                view.clipToOutline = true
                            }
                        }
                    }
                } else {
                    this.isNestedScrollingEnabled = true
                }
                adapter = mAdapter
            }
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        setContent(bean)
    }

    private fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Both branches add spacing only on the right and top of each cell. 814 uses the in-box
        // card space and every other type uses the multi-block card space.
        return if (viewType == 814) {
            GridSpaceItemDecoration(
                right = res.getDimension(R.dimen.pf_home_card_block_in_box_card_space).toInt(),
                top = res.getDimension(R.dimen.pf_home_card_block_in_box_card_space).toInt()
            )
        } else {
            GridSpaceItemDecoration(
                right = res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt(),
                top = res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt()
            )
        }
    }

    private fun setContent(bean: HomeDataBean?) {
        bean?.run {
            if (binding != null) {
                with(binding) {
                    binding.multiTypeHeader.idTitleLayout.resetHeaderMargin()
                    (itemList.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        val margin = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
                        it.marginStart = margin
                        it.marginEnd = margin
                        itemList.layoutParams = it
                    }
                    // The outer background is cleared and hidden first, so a recycled holder does
                    // not show the previous bean's image or colour when the new bean has neither.
                    Glide.with(context).clear(itemOuterBg)
                    itemOuterBg.background = null
                    itemOuterBg.visibility = View.GONE
                    styleInfo?.run {
                        // A non-empty picture takes precedence over the colour, and when both
                        // strings are empty the view stays hidden.
                        if (backgroundPic.isNotEmpty()) {
                            Glide.with(context)
                                .load(backgroundPic)
                                .into(itemOuterBg)
                            itemOuterBg.visibility = View.VISIBLE
                        } else if (backgroundColor.isNotEmpty()) {
                            itemOuterBg.setBackgroundColor(ThemeUtils.parseColorSafely(backgroundColor))
                            itemOuterBg.visibility = View.VISIBLE
                        }
                    }
                    setupTitle(bean)
                    mAdapter.apply {
                        // The bean's seq becomes the adapter's weight and its id is passed as a
                        // string. Its details become the grid's items.
                        weight = bean.seq
                        setModuleName(bean.title)
                        requestElapsedRealtime = this@HomePageMultiTypeBlockHolder.requestElapsedRealtime
                        id = bean.id.toString()
                        setDataList(bean.details)
                    }
                }
            }
        }
    }

    private fun setupTitle(bean: HomeDataBean?) {
        if (binding == null) return
        // A missing bean or missing headerInfo hides the header, and nothing in this method makes
        // it visible again.
        if (bean == null || bean.headerInfo == null) {
            binding.multiTypeHeader.idTitleLayout.visibility = View.GONE
        } else {
            binding.multiTypeHeader.idTitleLayout.updateHeaderInfo(
                bean,
                tabName
            )
        }
        // Both plain title views are always hidden, so the header layout is the only title that
        // can show.
        binding.itemTitle.run {
            visibility = View.GONE
        }
        binding.itemSecondTitle.run {
            visibility = View.GONE
        }
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // The view is inflated without attaching it to the parent, as RecyclerView requires.
            // viewType is passed through so the constructor can style the block by type.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_item_common_layout, parent, false)
            return HomePageMultiTypeBlockHolder(
                view,
                homeEnvironment.tabName,
                homeEnvironment.omsId,
                viewType
            )
        }
    }
}
