/*
 * Binds one home-feed coupon module: a header plus a horizontal RecyclerView of coupon cards. The
 * card data arrives from a HomeCouponViewModel scoped to the hosting fragment. Each bindData
 * collapses the item, rebuilds the adapter, registers HomeCouponCallback and requests the list
 * under a fresh timestamp tag. The callback then reveals the item and fills the cards. Taps route
 * by coupon kind: black-card coupons go through an eligibility check and a bottom sheet, credit
 * coupons through a confirm dialog, and others claim directly. Each claim goes through
 * getCouponForNet, which fetches a risk-control token first. onViewRecycled unregisters the
 * callback that bindData registered.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.business.util.riskcontrol.RiskControlUtil
import com.heytap.store.homemodule.BlackCardCouponFragment
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HolderLifecycle
import com.heytap.store.homemodule.adapter.HomeCouponAdapter
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.utils.bindOStoreHeaderInfo
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.viewmodel.HomeCouponViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.ToastUtil

import com.oplus.member.R

/**
 * A null fragment leaves vm null, so list requests, claims and black-card checks all become
 * no-ops. isBlackCardArea changes backgrounds, paddings, margins and the success toast.
 */
class HomeCouponHolder(
    itemView: View,
    fragment: Fragment?,
    internal val tabName: String,
    private val isPadLandscape: Boolean,
    val omsId: String,
    val isBlackCardArea: Boolean = false
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener, HolderLifecycle {

    internal val TAG: String = HomeCouponHolder::class.java.simpleName
    /**
     * Holds the purposeId of the bean's first detail, or empty, and is sent with each list
     * request.
     */
    private var code: String = ""
    /**
     * Holds the millisecond timestamp made on each bind. It is passed to getCouponList and read
     * back through HomeCouponCallback.getCouponListId.
     */
    internal var tagOnly: String = ""
    internal val rv = getView<RecyclerView>(R.id.home_coupon_rv)
    private val header = getView<OStoreHeaderView>(R.id.home_coupon_header)
    private val lm by lazy { CrashCatchLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
    /**
     * Gives the pixel gap placed before every card except the first. HomeCouponCallback reuses it
     * in its row-width estimate.
     */
    internal val spacing by lazy { context.resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing) }
    /**
     * Is null until the first bind, and initRecyclerView replaces it with a new instance on every
     * bind.
     */
    internal var adapter: HomeCouponAdapter? = null
    /**
     * Is a single instance per holder, so the register call in bindData and the unregister call in
     * onViewRecycled refer to the same object.
     */
    private val callback by lazy { HomeCouponCallback(this, itemView) }
    /**
     * Both are recreated on each showBlackCardCouponDialog call. updateCouponFragmentData writes
     * claim results into blackCardFragment while the sheet is showing.
     */
    var couponDialogFragment: COUIBottomSheetDialogFragment? = null
    var blackCardFragment: BlackCardCouponFragment? = null

    private var vm: HomeCouponViewModel? = null

    init {
        if (fragment != null) {
            // ViewModelProvider returns the same HomeCouponViewModel to every holder created under
            // one fragment.
            vm = ViewModelProvider(fragment)[HomeCouponViewModel::class.java]
        }
        setVisibility(false)

        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Example with three cards: the left offsets are 0, spacing and spacing, which
                // matches the spacing*(n-1) term in the width estimate.
                if (parent.getChildLayoutPosition(view) == 0) {
                    return
                } else {
                    outRect.left = spacing
                }
            }
        })
    }

    override fun bindData(data: HomeDataBean) {
        // Collapses first, so a reused view hides the previous module's cards until the new list
        // arrives.
        setVisibility(false)
        // The adapter is rebuilt before the callback is registered and the list is requested, so
        // responses find the current adapter.
        initRecyclerView()
        vm?.registerCallback(callback)
        code = data.details?.firstOrNull()?.purposeId ?: ""
        tagOnly = System.currentTimeMillis().toString()
        vm?.getCouponList(code, tagOnly)

        adapter?.title = data.title
        adapter?.moduleId = data.id.toString()
        adapter?.weight = data.seq
        adapter?.styleType = data.styleInfo?.couponsStyle ?: 0

        // Style 0 outside the black-card area is the add-price style; most paddings, margins,
        // radius and background below depend on it.
        val showAddPriceStyleCoupon = (adapter?.styleType == 0) && !isBlackCardArea
        // Uses a corner radius of 0 for the add-price style and 12 dp otherwise.
        val padding = SizeUtils.dp2px(if (showAddPriceStyleCoupon) 0F else 12F)
        // The layout must contain ll_coupon_root; the !! throws otherwise.
        val rootView = itemView.findViewById<LinearLayout>(R.id.ll_coupon_root)!!
        rootView.setRectRadius(padding)

        // The add-price style uses tighter header insets: 8 dp instead of 16 dp title start
        // margin, and 4 dp instead of 12 dp more-link end margin.
        header.getViewBinding()?.let {
            val titleMarginStart =
                if (showAddPriceStyleCoupon) DisplayUtil.dip2px(8f) else DisplayUtil.dip2px(16f)
            val moreMarginEnd =
                if (showAddPriceStyleCoupon) DisplayUtil.dip2px(4f) else DisplayUtil.dip2px(12f)
            it.idLeftTitle?.apply {
                (layoutParams as ConstraintLayout.LayoutParams?)?.setMarginStart(titleMarginStart)
            }
            it.tvMoreTitle2?.apply {
                (layoutParams as ConstraintLayout.LayoutParams?)?.setMarginEnd(moreMarginEnd)
            }
        }

        if (isBlackCardArea) {
            // In the black-card area there is no top padding, 18 dp bottom padding, the base
            // background and screen-adapted side margins.
            rootView.setPadding(
                rootView.paddingLeft,
                0,
                rootView.paddingRight,
                DisplayUtil.dip2px(18f)
            )
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.pf_heytap_business_widget_base_background_color
                )
            )
            rootView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val horizontalMargin: Int =
                    OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
            }
        } else {
            // The add-price style sits on a transparent background; the other style gets the base
            // background colour.
            rootView.setBackgroundColor(
                if (showAddPriceStyleCoupon) {
                    Color.TRANSPARENT
                } else {
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pf_heytap_business_widget_base_background_color
                    )
                }
            )

            rootView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val horizontalMargin: Int =
                    OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
                // Both branches set the same side margins and differ only in padding: none for the
                // add-price style, and 6 dp top with 12 dp bottom otherwise.
                if (showAddPriceStyleCoupon) {
                    marginStart = horizontalMargin
                    marginEnd = horizontalMargin
                    rootView.setPadding(0, 0, 0, 0)
                } else {
                    marginStart = horizontalMargin
                    marginEnd = horizontalMargin
                    rootView.setPadding(
                        0,
                        DisplayUtil.dip2px(6F),
                        0,
                        DisplayUtil.dip2px(12F)
                    )
                }
            }
        }

        // Insets the card list 12 dp on each side, or 0 for the add-price style, and keeps the
        // vertical padding.
        rv.setPadding(
            DisplayUtil.dip2px(if (showAddPriceStyleCoupon) 0F else 12F),
            rv.paddingTop,
            DisplayUtil.dip2px(if (showAddPriceStyleCoupon) 0F else 12F),
            rv.paddingBottom
        )

        super.bindData(data)
        bindHeaderData(data, showAddPriceStyleCoupon)
        val moduleName = StoreExposureUtils.getModuleName(context, tabName, data.title)
        bindExposure(
            itemView,
            module = moduleName,
            moduleCode = data.id.toString(),
            adPosition = "0",
            weight = data.seq,
            omsId = this.omsId,
        )
    }

    /**
     * Sets the item's top padding to 0 for the add-price style. Otherwise it uses 6 dp when the
     * header is visible after bindOStoreHeaderInfo, and 12 dp when it is not.
     */
    private fun bindHeaderData(
        bean: HomeDataBean,
        showAddPriceStyleCoupon: Boolean
    ) {
        bindOStoreHeaderInfo(header, bean, tabName)
        itemView.apply {
            if (showAddPriceStyleCoupon) {
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                // This return exits bindHeaderData itself, not only the apply block.
                return
            }

            if (header.visibility == View.VISIBLE) {
                setPadding(paddingLeft, SizeUtils.dp2px(6F), paddingRight, paddingBottom)
            } else {
                setPadding(paddingLeft, SizeUtils.dp2px(12F), paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Does nothing when data or the view model is null. The token is requested with the
     * application context, and CouponNetCallback claims with or without it.
     */
    private fun getCouponForNet(data: HomeCouponData?) {
        if (data != null) {
            vm?.let {
                RiskControlUtil.getToken(
                    ContextGetterUtils.getApp(),
                    CouponNetCallback(it, data)
                )
            }
        }
    }

    /**
     * Hides the item by shrinking its layout params to 0 by 0 with no top margin, not by changing
     * visibility, so the feed keeps no gap. Showing restores wrap-content height, full width and
     * the standard top margin.
     */
    fun setVisibility(visible: Boolean) {
        (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            if (visible) {
                topMargin = itemView.context.resources
                    .getDimension(R.dimen.pf_home_base_item_content_padding_vertical).toInt()
                height = RecyclerView.LayoutParams.WRAP_CONTENT
                width = RecyclerView.LayoutParams.MATCH_PARENT
            } else {
                topMargin = 0
                height = 0
                width = 0
            }
            // In the black-card area the vertical gap becomes top padding instead of margin, so
            // the item's own background covers it.
            if (isBlackCardArea && visible) {
                topMargin = 0
                itemView.setPadding(
                    0,
                    itemView.context.resources
                        .getDimension(R.dimen.pf_home_base_item_content_padding_vertical).toInt(),
                    0,
                    0
                )
            }
            // Setting the params again is what applies the changed values, because setLayoutParams
            // requests a new layout.
            itemView.layoutParams = this
        }
    }

    private fun initRecyclerView() {
        if (adapter != null) {
            adapter = null
        }

        // Built fresh on each bind. The click listener captures this instance, which
        // BlackCardStatusCallback uses for its toast context.
        val adapter = HomeCouponAdapter(isPadLandscape, tabName, this.omsId)
        adapter.getCouponOnClickListener = {
            if (it.isBlackCardCoupon()) {
                vm?.checkBlackCardStatus(
                    it.cashGiftNum ?: 0, callback = BlackCardStatusCallback(this, it, adapter)
                )
            } else {
                // drawCondition 2 asks for confirmation before claiming; any other value claims at
                // once.
                if (it.drawCondition == 2) {
                    // 积分兑换
                    showCreditsExchangeDialog(it)
                } else {
                    getCouponForNet(it)
                }
            }
        }
        this.adapter = adapter
        rv.adapter = adapter
        rv.layoutManager = lm
        // Item clicks are forwarded to the adapter's own handler, read through this.adapter when
        // the click happens.
        this.adapter?.setOnItemClickListener { adapter, view, position ->
            this.adapter?.onCouponItemClick(adapter, view, position)
        }
    }

    /**
     * Acts only when the item view's context is a FragmentActivity. Each call builds a new sheet
     * and fragment and resets the coupon's black-card change flag. The close button dismisses the
     * sheet, and the commit button claims through getCouponForNet.
     */
    fun showBlackCardCouponDialog(data: HomeCouponData) {
        if (itemView.context is FragmentActivity) {
            (itemView.context as FragmentActivity).apply {
                couponDialogFragment = COUIBottomSheetDialogFragment()
                data.setBlackCardChangeSuccess(false)
                blackCardFragment = BlackCardCouponFragment(
                    mData = data,
                    clickAction = { viewId, inData ->
                        if (viewId == R.id.img_blackcard_close) {
                            couponDialogFragment?.dismiss()
                        } else if (viewId == R.id.tv_commit) {
                            getCouponForNet(inData)
                        }
                    })

                couponDialogFragment?.apply {
                    setMainPanelFragment(blackCardFragment)
                    setHeight(DisplayUtil.dip2px(540F))
                    show(supportFragmentManager, "couponFragment")
                }
            }
        }
    }

    private fun showCreditsExchangeDialog(data: HomeCouponData) {
        // The message shows the coupon's credits. Confirming claims through the same token path as
        // other coupons; cancelling does nothing.
        val builder = COUIAlertDialogBuilder(itemView.context)
        builder.setTitle("积分兑换")
        builder.setMessage("确认使用 ${data.credits} 积分兑换？")
        builder.setPositiveButton("确认") { dialog, which ->
            getCouponForNet(data)
        }
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    /**
     * The negative button always dismisses. The positive button opens the deep link and appears
     * only when both the link and its text are non-blank. The context must be an Activity, or the
     * cast throws.
     */
    fun showDialog(title: String?, positive: String?, negative: String?, link: String?) {
        val builder = COUIAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setNegativeButton(negative) { dialog, _ ->
            dialog.dismiss()
        }
        if (!link.isNullOrBlank() && !positive.isNullOrBlank()) {
            builder.setPositiveButton(positive) { dialog, _ ->
                (context as Activity).jumpDeepLink(link)
                dialog.dismiss()
            }
        }
        builder.show()
    }

    fun showToast(msg: String?) {
        // The context must be an Activity here too, or the cast throws.
        ToastUtil.showToastSafely(context as Activity, msg)
    }

    fun updateCouponFragmentData(data: HomeCouponData?) {
        data ?: return
        // Forwards the result only while the sheet's dialog is showing. A later open builds a new
        // fragment from the coupon data anyway.
        if (couponDialogFragment != null && couponDialogFragment?.dialog?.isShowing == true) {
            blackCardFragment?.updateData(data)
        }
    }

    override fun onTextColorChanged(textColor: String?) {
        // Exceptions from recolouring the header are reported and logged instead of propagating.
        try {
            header.apply {
                setTitleColor(textColor)
                setMoreColor(textColor)
            }
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d(TAG, "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Matches the registerCallback call made in bindData for this same callback instance.
        vm?.unregisterCallback(callback)
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // findFragment throws IllegalStateException when the RecyclerView is not inside a
            // fragment. The holder is then built without a view model.
            val fragment  = try {
                homeEnvironment.recyclerView?.findFragment<Fragment>()
            } catch (e: IllegalStateException) {
                e.reportExceptionEvent()
                null
            }

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_coupon_item_layout, parent, false)
            // The black-card area gets its own item background; bindData later styles the inner
            // root separately.
            if (homeEnvironment.isBlackCardArea) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
            }
            return HomeCouponHolder(
                view,
                fragment,
                homeEnvironment.tabName,
                homeEnvironment.isPad,
                homeEnvironment.omsId,
                homeEnvironment.isBlackCardArea
            )
        }
    }
}
