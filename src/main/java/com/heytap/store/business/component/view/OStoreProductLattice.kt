/*
 * Shows a product grid card made of a header, an optional banner image with a pendant, and a
 * RecyclerView of product items. On pads the items sit in a horizontal list; elsewhere they use a
 * 2- or 3-column grid. The constructor reads styled attributes for text sizes, item spacing and
 * title and recycler margins. Each bindData call works out the pad flags again, rebuilds the
 * layout manager, decorations and adapter, adjusts margins and backgrounds, and then hands the
 * details to the adapter. Click codes from the header, pendant and top image reach mClickAction
 * with -1 in both trailing arguments.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.OStoreProductContentCommunityPadAdapter
import com.heytap.store.business.component.adapter.OStoreProductContentListPadAdapter
import com.heytap.store.business.component.adapter.OStoreProductGridContentListAdapter
import com.heytap.store.business.component.adapter.viewholder.ProductGridCarouselViewHolder
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetProductLatticeLayoutBinding
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.entity.ProductLatticeEntity
import com.heytap.store.business.component.itemdecration.OStoreGridItemDecoration
import com.heytap.store.business.component.itemdecration.OStoreLineaHorizontalItemDecoration
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.handleProductGrid
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.getActualWidth
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

/**
 * A vertical LinearLayout that inflates its binding into itself and exposes it through
 * IOStoreView. State set in init and onFinishInflate (the XML margins and the outer margins) is
 * read again by every bindData call.
 */
class OStoreProductLattice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetProductLatticeLayoutBinding> {


    /**
     * Rebuilt in every bindData call with a span count of 3 for the community pad and 2 otherwise.
     * checkIsHaveGrid adds it to the list only when the bean reports a grid, and removes it first
     * on each call.
     */
    private var gridItemDecoration: OStoreGridItemDecoration? = null
    /**
     * Both flags are recomputed at the start of bindData. They are never true together, because
     * isPad excludes the community pad case.
     */
    private var isOppoCommunityPad = false
    private var isPad = false
    private val mBinding: PfHeytapBusinessWidgetProductLatticeLayoutBinding =
        PfHeytapBusinessWidgetProductLatticeLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    private val edge: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
    }
    /**
     * These hold the outer margins this view has in its parent. They are captured in
     * onFinishInflate and initView, restored on non-pad binds, and subtracted when the adapter's
     * available width is computed.
     */
    private var itemViewDefaultEndMargin = 0;
    private var itemViewDefaultStartMargin = 0;
    private var mData: ProductLatticeEntity? = null
    private var mAdapter: OStoreProductGridContentListAdapter? = null
    /**
     * Receives (action code, id, position). Every call made in this file passes -1 for the id and
     * the position.
     */
    var mClickAction: ((Int, Long, Int) -> Unit)? = null
    /**
     * A value of -1 means the attribute was not set. These two are overwritten later by initView
     * and checkIsHaveGrid, while the xml copies below keep the raw attribute values.
     */
    private var titleStartMargin: Int = -1
    private var moreTextEndMargin: Int = -1
    private var xmlTitleStartMargin: Int = -1
    private var xmlMoreTextEndMargin: Int = -1

    private var smallMargin = DisplayUtil.dip2px(24f)

    private var largeMargin = DisplayUtil.dip2px(32f)

    /**
     * Used as the title start margin when the header is drawn over a rounded card that has no
     * grid.
     */
    val contentPading = context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_list_content_padding)

    /**
     * Reacts only when data with a header is bound. A tap on the top image sends action code 5.
     */
    private val onClicked: OnClickListener = OnClickListener { v ->
        mData?.let {
            if (it.headerInfo == null) {
                return@let
            }
            when (v) {
                mBinding.productGridTopImg -> {
                    mClickAction?.invoke(5, -1, -1)
                }

                else -> {}
            }
        }
    }

    private var headTitleSize = 0f
    private var moreTitleSize = 0f
    private var itemSpace = 0f
    /**
     * This is the horizontal spacing decoration used on pads. It is set to null whenever
     * initRecyclerView clears the list's decorations, so a new one is created for the next pad
     * bind.
     */
    var oStoreLinearItemDecoration: OStoreLineaHorizontalItemDecoration? = null

    private var recyclerStartMargin = 0f;
    private var recyclerViewEndMargin = 0f;

    /**
     * True only when the XML sets both the title start margin and the more-text end margin. The
     * computed defaults then never replace them.
     */
    private var isSetTitleMargin: Boolean = false

    init {
        orientation = LinearLayout.VERTICAL
        headTitleSize =
            context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_size)
        moreTitleSize =
            context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_more_size)
        itemSpace =
            context.resources.getDimension(R.dimen.pf_heytap_business_widget_product_grid_card_spacing)

        // The attributes are read by index. When an index is absent, the dimension resources above
        // or -1/0 act as fallbacks. The TypedArray is recycled once all values are applied.
        context.obtainStyledAttributes(
            attrs,
            com.platform.usercenter.oplus.member.R.styleable.OStoreProductLattice
        )?.apply {

            itemSpace = this.getDimension(4,  context.resources.getDimension(R.dimen.pf_heytap_business_widget_product_grid_card_spacing))
            headTitleSize = this.getDimension(3,  context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_size))
            moreTitleSize = this.getDimension(1, context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_more_size))



            titleStartMargin = this.getDimension(2, -1f).toInt()

            moreTextEndMargin = this.getDimension(0, -1f).toInt()
            // If only one of the two margins is set, both are treated as unset. Example:
            // titleStartMargin 16 and moreTextEndMargin -1 give false.
            isSetTitleMargin = ((titleStartMargin != -1) && (moreTextEndMargin != -1))
            xmlTitleStartMargin = titleStartMargin
            xmlMoreTextEndMargin = moreTextEndMargin

            recyclerStartMargin = this.getDimension(6, 0f)
            recyclerViewEndMargin = this.getDimension(5, 0f)

            // 改变recyclerstart和end
            mBinding.productGridContentList?.apply {
                layoutParams?.apply {
                    when(this) {
                        is LayoutParams ->  {this.marginStart = recyclerStartMargin.toInt(); this.marginEnd = recyclerViewEndMargin.toInt() }
                        else -> {}
                    }
                }
            }
            // Puts the XML title margins straight onto the header's ConstraintLayout children so
            // they take effect before any data is bound.
            if (isSetTitleMargin) {
                mBinding.cvProductLatticHead?.getViewBinding()?.idLeftTitle?.apply {
                    layoutParams?.apply {
                        (this as ConstraintLayout.LayoutParams).marginStart = titleStartMargin
                    }
                }
                mBinding.cvProductLatticHead?.getViewBinding()?.tvMoreTitle2?.apply {
                    layoutParams?.apply {
                        (this as ConstraintLayout.LayoutParams).marginEnd = moreTextEndMargin
                    }
                }
            }

        }?.recycle()

        // The top image shares the onClicked listener, which turns a tap into action code 5.
        mBinding.productGridTopImg?.setOnClickListener(onClicked)
        mBinding.cvProductLatticHead?.getViewBinding()?.apply {
            this.idLeftTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, headTitleSize)
        }
        mBinding.cvProductLatticHead?.getViewBinding()?.apply {
            this.tvMoreTitle2?.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTitleSize)
        }

    }

    override fun getViewBinding(): PfHeytapBusinessWidgetProductLatticeLayoutBinding {
        return mBinding
    }

    /**
     * Sets the header margins, spacing, background and rounded outline according to the device
     * type and the grid and cover flags. It must run after initRecyclerView so that the list it
     * decorates already has its new layout manager.
     */
    private fun checkIsHaveGrid(
        isHaveGrid: Boolean? = null,
        isAllPic: Boolean = false,
        isCoverHead: Boolean? = false
    ) {

        val defStartMargin =
            context.resources.getDimension(R.dimen.pf_heytap_business_widget_header_nocard_start_margin_default)
                .toInt()
        val defEndMargin =
            context.resources.getDimension(R.dimen.pf_heytap_business_widget_header_nocard_end_margin_default)
                .toInt();
        // Pad branch: the background is transparent, the title and more text use the XML margins
        // or the no-card defaults, and the title background is inset on both sides by the screen
        // adapter distance.
        if (isPad) {
            setBackgroundColor(Color.TRANSPARENT)
            // 设置title的header
            mBinding.cvProductLatticHead?.getViewBinding()?.idLeftTitle?.apply {
                layoutParams?.apply {
                    (this as ConstraintLayout.LayoutParams).marginStart =
                        if (isSetTitleMargin) titleStartMargin else defStartMargin
                }
            }

            // 设置more的 end
            mBinding.cvProductLatticHead?.getViewBinding()?.tvMoreTitle2?.apply {
                layoutParams?.apply {
                    (this as ConstraintLayout.LayoutParams).marginEnd =
                        if (isSetTitleMargin) moreTextEndMargin else defEndMargin
                }
            }


            mBinding.cvProductLatticHead?.getViewBinding()?.idTitleBg?.apply {
                layoutParams?.apply {
                    val margin = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(this@OStoreProductLattice.context)
                    (this as ConstraintLayout.LayoutParams).apply {
                        marginStart = margin
                        marginEnd = margin
                    }
                }
            }
        } else {
            mBinding.productGridContentList?.apply {
                // A null grid flag leaves the non-pad list untouched, and no decoration or
                // background changes are made.
                if (isHaveGrid == null) {
                    return@apply
                }
                // Removing the old grid decoration first stops decorations from piling up when
                // bindData runs again on the same view.
                if (itemDecorationCount != 0) {
                    gridItemDecoration?.let {
                        removeItemDecoration(it)
                    }
                }
                // This view's own margin in its parent is read so the header can make up only the
                // part of the default inset that is still missing.
                val startMargin = when (this@OStoreProductLattice.layoutParams) {
                    is RecyclerView.LayoutParams -> (this@OStoreProductLattice.layoutParams as RecyclerView.LayoutParams).marginStart
                    is ConstraintLayout.LayoutParams -> (this@OStoreProductLattice.layoutParams as ConstraintLayout.LayoutParams).marginStart
                    else -> 0;
                }
                val endMargin = when (this@OStoreProductLattice.layoutParams) {
                    is RecyclerView.LayoutParams -> (this@OStoreProductLattice.layoutParams as RecyclerView.LayoutParams).marginEnd
                    is ConstraintLayout.LayoutParams -> (this@OStoreProductLattice.layoutParams as ConstraintLayout.LayoutParams).marginEnd
                    else -> 0;
                }
                if (!isSetTitleMargin) {
                    // The title inset equals the default minus this view's own margin, with a
                    // floor of zero. Example: a default of 48 px and a 32 px view margin give 16
                    // px; a 60 px view margin gives 0.
                    titleStartMargin =
                        if (startMargin >= defStartMargin) 0 else (defStartMargin - startMargin)
                    moreTextEndMargin =
                        if (endMargin >= defEndMargin) 0 else (defEndMargin - endMargin)
                    // 设置title的header
                    mBinding.cvProductLatticHead?.getViewBinding()?.idLeftTitle?.apply {
                        layoutParams?.apply {
                            (this as ConstraintLayout.LayoutParams).marginStart = titleStartMargin
                        }
                    }
                    // 设置more的 end
                    mBinding.cvProductLatticHead?.getViewBinding()?.tvMoreTitle2?.apply {
                        layoutParams?.apply {
                            (this as ConstraintLayout.LayoutParams).marginEnd = moreTextEndMargin
                        }
                    }
                }

                // A 6 dp gap above the header and below the list is used only when there is no
                // grid and isCoverHead is true or null. Otherwise both margins are 0.
                val margin = DisplayUtil.dip2px(if (!isHaveGrid && isCoverHead != false) 6f else 0f)
                (mBinding.cvProductLatticHead?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = margin
                (layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = margin
                // White shows only when there is no grid and isCoverHead is not false. A grid, or
                // an explicit false, leaves the background transparent.
                this@OStoreProductLattice.setBackgroundColor(if (isHaveGrid || isCoverHead == false) Color.TRANSPARENT  else {
                    Color.WHITE
                })
                // With a grid, the grid decoration spaces the items. Without one, the card is
                // rounded with the base item radius.
                if (isHaveGrid) {
                    gridItemDecoration?.also {
                        addItemDecoration(it)
                    }
                } else {
                    val radius =
                        context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_item_radius)
                            .toFloat();
                    // When the header is covered, the whole view is rounded and the header text is
                    // inset by the content paddings. Otherwise only the list gets the rounded
                    // outline.
                    if (isCoverHead == true) {
                        this@OStoreProductLattice.addOutlineProvider(radius)
                        mBinding.cvProductLatticHead?.getViewBinding()?.idLeftTitle?.apply {
                            layoutParams?.apply {
                                (this as ConstraintLayout.LayoutParams).marginStart =
                                    contentPading.toInt()
                            }
                        }
                        mBinding.cvProductLatticHead?.getViewBinding()?.tvMoreTitle2?.apply {
                            layoutParams?.apply {
                                (this as ConstraintLayout.LayoutParams).marginEnd =
                                    this@OStoreProductLattice.context.resources.getDimension(R.dimen.pf_heytap_business_widget_item_content_padding_horizontal)
                                        .toInt()
                            }
                        }
                    } else {
                        this@apply.addOutlineProvider(radius)
                    }
                }
            }
        }
    }


    /**
     * Clears the existing decorations, then picks the layout manager, decoration, margins and a
     * new adapter from the pad flags. Because the adapter is replaced on every call, bindData has
     * to configure mAdapter after this method runs.
     */
    private fun initRecyclerView() {
        mBinding.productGridContentList?.apply {
            if (itemDecorationCount != 0) {
                repeat(itemDecorationCount) {
                    this@apply.removeItemDecorationAt(it)
                }
                oStoreLinearItemDecoration = null
            }
            val listRecyclerMargin =
                this.context.resources.getDimensionPixelOffset(R.dimen.pf_heytap_business_widget_base_list_content_padding)
            // Pads scroll horizontally. The community pad uses 3 columns and other devices use 2,
            // which matches the span count of gridItemDecoration.
            layoutManager = when {
                isPad -> CrashCatchLinearLayoutManager(this.context, HORIZONTAL, false)
                else -> CrashCatchGridLayoutManager(this.context, if (isOppoCommunityPad) 3 else 2)
            }

            // On pads the list loses its background and uses horizontal item spacing, with the
            // list content padding at both ends.
            if (isPad) {
                background = null
                val gridPadItemSpace =
                    this.context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_grid_item_pad_horizontal)
                oStoreLinearItemDecoration = oStoreLinearItemDecoration ?: OStoreLineaHorizontalItemDecoration(
                        gridPadItemSpace,
                        listRecyclerMargin,
                        listRecyclerMargin
                    )
                oStoreLinearItemDecoration?.apply {
                    this@apply.let {
                        addItemDecoration(it)
                    }
                }
                
            }
            
            layoutParams?.apply {
                when (this) {
                    is LinearLayout.LayoutParams -> {
                        // pad需要去掉 margin
                        this.marginStart = if(isPad) 0 else recyclerStartMargin.toInt()
                        this.marginEnd = if(isPad) 0 else recyclerViewEndMargin.toInt()
                    }

                    else -> {}
                }
            }

            mAdapter = when {
                isPad -> OStoreProductContentListPadAdapter()
                isOppoCommunityPad -> OStoreProductContentCommunityPadAdapter()
                else -> OStoreProductGridContentListAdapter()
            }
            // The adapter has just been assigned in every branch of the when, so the non-null
            // assertion holds here.
            adapter = mAdapter!!
        }
    }

    /**
     * Syncs the remembered outer margins with this view's current layout params. The values are
     * kept only when at least one of them is non-zero, so params reset to 0 do not erase the saved
     * values.
     */
    private fun initView() {
        when (this@OStoreProductLattice.layoutParams) {
            is RecyclerView.LayoutParams -> {
                (this@OStoreProductLattice.layoutParams as RecyclerView.LayoutParams).let {
                    if (it.marginStart != 0 || it.marginEnd != 0) {
                        itemViewDefaultStartMargin = it.marginStart
                        itemViewDefaultEndMargin = it.marginEnd
                    }
                    // On pads the title inset is the XML value plus this view's margin; for
                    // example, 16 + 24 gives 40. On other devices the saved margins are written
                    // back onto the params.
                    if (isPad) {
                        titleStartMargin = xmlTitleStartMargin + it.marginStart
                        moreTextEndMargin = xmlMoreTextEndMargin + it.marginEnd
                    } else {
                        it.marginStart = itemViewDefaultStartMargin
                        it.marginEnd = itemViewDefaultEndMargin
                    }
                }
            }

            is ConstraintLayout.LayoutParams -> {
                (this@OStoreProductLattice.layoutParams as ConstraintLayout.LayoutParams).let {
                    if (it.marginStart != 0 || it.marginEnd != 0) {
                        itemViewDefaultStartMargin = it.marginStart
                        itemViewDefaultEndMargin = it.marginEnd
                    }
                    if (isPad) {
                        titleStartMargin = xmlTitleStartMargin + it.marginStart
                        moreTextEndMargin = xmlMoreTextEndMargin + it.marginEnd
                    } else {
                        it.marginStart = itemViewDefaultStartMargin
                        it.marginEnd = itemViewDefaultEndMargin
                    }
                }
            }

            else -> {}
        }
    }

    // 之前的老的头部样式
    private fun setBannerData(headbeanner: OStoreHeaderInfo, isHaveGrid: Boolean, bindListener: IOStoreCompentBindListener? = null) {
        if (headbeanner.isShowPic && headbeanner.pic.isNullOrBlank().not()) {
            mBinding.productGridTopConstraint?.visibility = View.VISIBLE
            // On pads the banner is inset from both edges by the screen adapter distance, which
            // matches the title background inset.
            if (isPad) {
                val margin = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
                mBinding.productGridTopConstraint?.layoutParams?.apply {
                    (this as? LayoutParams)?.apply {
                        marginStart = margin;
                        marginEnd = margin
                    }
                }
            } else {
                mBinding.productGridTopConstraint?.layoutParams?.apply {
                    when (this) {
                        is LayoutParams -> {}

                        else -> {}
                    }
                }
            }
        } else {
            mBinding.productGridTopConstraint?.visibility = View.GONE
            return
        }
        // The pendant forwards its click code through this view's mClickAction, with -1 for the id
        // and the position.
        if (headbeanner.pendantShow) {
            mBinding.productGridTopCardpendant?.setAdvertInfo(headbeanner.advertPendantInfo, listener = bindListener)
            mBinding.productGridTopCardpendant?.apply {
                mClickAction = { this@OStoreProductLattice.mClickAction?.invoke(it, -1, -1) }
            }
        } else {
            mBinding.productGridTopCardpendant?.visibility = View.GONE
        }
        mBinding.productGridTopImg?.apply {
            // The height is set only once getActualWidth reports a width. The image height is
            // scaled for the screen width minus that width.
            getActualWidth { width ->
                // 确定高度再设置
                var maxHeight = 0
                val w = DisplayUtil.getScreenWidth(this@OStoreProductLattice.context) - width
                mBinding.productGridTopImg?.layoutParams?.apply {
                    maxHeight =
                        ImageSizeUtil.getImageScaleHeight(headbeanner.pic, w)
                    // If the scale height cannot be derived (the result is 0 or less), a fixed 252
                    // px is used.
                    if (maxHeight <= 0) {
                        maxHeight = 252;
                    }
                    height =  maxHeight
                }
                mBinding.productGridTopImg?.layoutParams = layoutParams
                // Rounds the banner corners with the base item radius and turns on clipping from
                // inside getOutline, so the image is cut to the rounded shape.
                mBinding.productGridTopImg?.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            this@OStoreProductLattice.context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius)
                        )
                        view.clipToOutline = true
                    }
                }
                mBinding.productGridTopImg?.apply {
                    ImageLoader.load(headbeanner.pic, this)
                }
            }
        }
    }


    /**
     * Order matters here. The pad flags must exist before initView and initRecyclerView, the grid
     * decoration must exist before checkIsHaveGrid adds it, and the adapter settings must follow
     * initRecyclerView because it creates a new adapter. A null bean still rebuilds the list, and
     * then the adapter receives whatever handleProductGrid returns for null.
     */
    fun bindData(
        bean: ProductLatticeEntity?,
        clickAction: ((Int, Long, Int) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null,
    ) {
        // The community pad mode needs both a pad device and the bean flag. A null bean counts as
        // false.
        isOppoCommunityPad = com.heytap.store.business.component.utils.isPad(this.context) && (bean?.isOppoCommunityPad ?: false)
        isPad = com.heytap.store.business.component.utils.isPad(context) && !isOppoCommunityPad
        gridItemDecoration =
            OStoreGridItemDecoration(if (isOppoCommunityPad) 3 else 2, itemSpace.toInt(), false, false)
        initView()
        initRecyclerView()
        this.mData = bean;
        // 配置itemdecoration策略
        checkIsHaveGrid(bean?.isHaveGrid, bean?.isAllPic ?: false, bean?.isCoverHead)
        mClickAction = clickAction;
        mAdapter?.also {
            // A null bean or a missing flag is treated as having a grid.
            it.isHaveGrid = bean?.isHaveGrid ?: true
        }

        mAdapter?.also {
           it.itemSpace = itemSpace
        }

        mAdapter?.run {
            // The adapter gets the list's start margin as a float. Params that are not margin
            // params give 0.
            recyclerStartLeftMargin = (mBinding.productGridContentList?.layoutParams?.run {
                when {
                    this is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(
                        this
                    )

                    else -> {
                        0
                    }
                }
            } ?: 0).toFloat()
        }

        mAdapter?.run {
            recyclerStartEndMargin = (mBinding.productGridContentList?.layoutParams?.run {
                when {
                    this is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginEnd(
                        this
                    )

                    else -> {
                        0
                    }
                }
            } ?: 0).toFloat()
        }

        mAdapter?.setMClickAction(clickAction)
        mAdapter?.setBindListener(bindListener)

        // 是否可以跨宽卡 即 信息流卡器宽度和产品宫格一致
        if (!isPad && !isOppoCommunityPad){
            mAdapter?.apply {
                isCardAdaptAspectRatio = this@OStoreProductLattice.mData?.isCardAdaptAspectRatio ?: false
            }
            mAdapter?.apply {
                // 设置可用宽度
                availableWidth = DisplayUtil.getScreenWidth(this@OStoreProductLattice.context) - itemViewDefaultStartMargin - itemViewDefaultEndMargin - recyclerStartLeftMargin.toInt() - recyclerStartEndMargin.toInt() - this@OStoreProductLattice.itemSpace.toInt()
            }
        }

        // The details pass through handleProductGrid before they reach the adapter. When the bean
        // does not say, it is treated as a fold window pad.
        mAdapter?.setData(
            handleProductGrid(bean, context)?.details,
            itemSpace,
            bean?.isFoldWindowPad ?: true
        )

        bean?.run {
            // Header updates and the header click forwarding happen only when a header exists. The
            // old-style banner is drawn only for beans flagged isOldProductLattic.
            headerInfo?.run {
                mBinding.cvProductLatticHead?.updateHeaderInfo(this)
                mBinding.cvProductLatticHead?.setMClickAction {
                    this@OStoreProductLattice.mClickAction?.invoke(it, -1, -1)
                }
                if (isOldProductLattic) {
                    setBannerData(this, bean.isHaveGrid, bindListener)
                }
            }
        }
    }

    /**
     * Finds where the product id sits in the adapter list and returns the isInnerPosition,
     * inner_position and position keys. The result is null when there is no adapter or the list is
     * empty. When the id is not found, the map holds false and -1 values.
     */
    fun findReportAdPosition(id: Long): Map<String, Any>? {
        mAdapter?.dataList?.let {
            if (it.isNullOrEmpty()) return null
            var isInnerPosition = false
            var innerPosition = -1
            var position = -1
            var hasFindPosition = false
            for (index in 0 until it.size) {
                val entity = it[index]
                val extendObj: List<ProductLatticeDetail?>?
                val isWide: Boolean
                // A wide card has gridType and cardType both equal to 1, or both equal to 2. Its
                // children come from extendObj; all other entries use childDetails.
                if ((entity.gridType == 1 && entity.cardType == 1) || (entity.gridType == 2 && entity.cardType == 2)) {
                    isWide = true
                    extendObj = entity.extendObj
                } else {
                    isWide = false
                    extendObj = entity.childDetails
                }
                if (!extendObj.isNullOrEmpty()) {
                    for (j in 0 until extendObj.size) {
                        if (extendObj[j]?.id == id) {
                            // A match in a normal card gives the parent's position and the child
                            // index; for example, a match at child 2 of an entry at position 5
                            // gives position 5 and inner_position 2. A wide card instead takes the
                            // child's own position and leaves inner_position at -1.
                            if (!isWide) {
                                position = entity.position
                                innerPosition = j
                            } else {
                                position = extendObj[j]?.position ?: -1
                            }
                            isInnerPosition = true
                            hasFindPosition = true
                            break
                        }
                    }
                } else {
                    // An entry with no children matches on its own id and is reported as not
                    // inner.
                    if (entity.id == id) {
                        position = entity.position
                        isInnerPosition = false
                        hasFindPosition = true
                    }
                }
                // The search stops at the first match, so a duplicated id reports only its
                // earliest occurrence.
                if (hasFindPosition) {
                    break
                }
            }
            return mutableMapOf<String, Any>(
                "isInnerPosition" to isInnerPosition,
                "inner_position" to innerPosition,
                "position" to position
            )
        }
        return null
    }

    /**
     * Captures the outer margins the layout gave this view at inflation time. initView and the
     * available width calculation use them later.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        when (layoutParams) {
            is RecyclerView.LayoutParams -> {
                itemViewDefaultEndMargin = (layoutParams as RecyclerView.LayoutParams).marginEnd
                itemViewDefaultStartMargin = (layoutParams as RecyclerView.LayoutParams).marginStart
            }

            is ConstraintLayout.LayoutParams -> {
                itemViewDefaultEndMargin = (layoutParams as ConstraintLayout.LayoutParams).marginEnd
                itemViewDefaultStartMargin =
                    (layoutParams as ConstraintLayout.LayoutParams).marginStart
            }
        }

    }


    /**
     * Colors the header title and the more text. Any exception is reported and logged instead of
     * thrown, so a failing color change leaves the card displayed.
     */
    fun onTextColorChanged(color: String?) {
        try {
            mBinding.cvProductLatticHead?.setTitleColor(color)
            mBinding.cvProductLatticHead?.setMoreColor(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
            LogUtils.d(
                "OStoreProductLattice",
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }
    }

    /**
     * Resets every carousel holder in the visible range. This works only when the list uses a
     * CrashCatchGridLayoutManager; otherwise the positions are null and nothing happens.
     */
    fun reset() {
        val layoutManager = mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager
        val firstPosition = layoutManager?.findFirstVisibleItemPosition()
        val lastPosition = (mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager)?.findLastVisibleItemPosition()
        if (firstPosition != null && lastPosition != null) {
            for (i in firstPosition..lastPosition) {
                // A position without a holder gives null, which fails the type check and is
                // skipped.
                val holder = mBinding.productGridContentList?.findViewHolderForAdapterPosition(i)
                if (holder is ProductGridCarouselViewHolder) {
                    holder.reset()
                }
            }
        }
    }

    /**
     * Starts the banner rotation of the visible carousel holders, using the same grid-only visible
     * range as reset.
     */
    fun startBanner() {
        val layoutManager =
            mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager
        val  firstPosition = layoutManager?.findFirstVisibleItemPosition()
        val  lastPosition =
            (mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager)?.findLastVisibleItemPosition()
        if (firstPosition != null && lastPosition != null) {
            for (i in firstPosition..lastPosition) {
                val holder = mBinding.productGridContentList?.findViewHolderForAdapterPosition(i)
                if (holder is ProductGridCarouselViewHolder) {
                    holder.startBanner()
                }
            }
        }
    }

    /**
     * Stops the banner rotation of the visible carousel holders. Holders that are not carousels
     * are left alone.
     */
    fun stopBanner() {
        val  layoutManager =
            mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager
        val  firstPosition = layoutManager?.findFirstVisibleItemPosition()
        val  lastPosition =
            (mBinding.productGridContentList?.layoutManager as? CrashCatchGridLayoutManager)?.findLastVisibleItemPosition()
        if (firstPosition != null && lastPosition != null) {
            for (i in firstPosition..lastPosition) {
                val holder = mBinding.productGridContentList?.findViewHolderForAdapterPosition(i)
                if (holder is ProductGridCarouselViewHolder) {
                    holder.stopBanner()
                }
            }
        }
    }
}
