/*
 * Shows home-page coupon cards in a RecyclerView and handles taps on them. getItemViewType picks a
 * CouponCardType from the list size, styleType and each item's actionDisable flag.
 * onCreateDefViewHolder inflates the layout for that type and sets the card width from screen
 * width, content padding and card spacing. convert then hands each item to its holder. The
 * caller-set fields styleType, title, moduleId and weight are read when holders are created and
 * when clicks are reported, so styleType should be set before data is shown. Taps are debounced
 * and gated on login, then either call getCouponOnClickListener or open a deep link, and each path
 * ends in clickReport.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.widget.recyclerview.BaseMultiItemRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.viewholder.HomeCouponInnerHolder
import com.heytap.store.homemodule.config.HomeGlobalConfigViewModel
import com.heytap.store.homemodule.data.coupon.CouponCardType
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R

class HomeCouponAdapter(
    private val isPadLandscape: Boolean,
    val tabName: String,
    val omsId: String
) : BaseMultiItemRVAdapter<HomeCouponData, BaseRViewHolder<HomeCouponData>>(null) {

    /**
     * Selects the card family: 0 maps to red types, 1 to golden types, and 2 to
     * HALF_COUPON_OUT_OF_DATE or FULL_COUPON_ONE_DATA; any other value falls through to MULTI_RED
     * in getItemViewType.
     */
    var styleType = 0
    var title = ""
    var moduleId = ""
    /**
     * Sent as the weight of every click statistic; it keeps this default until a caller assigns
     * it.
     */
    var weight = -999999
    /**
     * Called with the tapped coupon on the claim paths of onCouponItemClick, always followed by
     * clickReport.
     */
    var getCouponOnClickListener: ((HomeCouponData) -> Unit)? = null
    /**
     * Time of the last accepted tap in milliseconds, used by the debounce in onCouponItemClick.
     */
    private var lastClickTime = 0L

    override fun convert(holder: BaseRViewHolder<HomeCouponData>, data: HomeCouponData) {
        holder.bindData(data)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRViewHolder<HomeCouponData> {
        // Pad detection is read from the parent's context at creation time and drives both the
        // layout choice and the width rules below.
        val isPad = isPad(parent.context)
        // On a pad, the half and multi red types reuse the full red layouts, while on a phone they
        // get the multi red layouts; the golden types use the same layout on both.
        val view: View =
            if (viewType == CouponCardType.HALF_RED.value || viewType == CouponCardType.MULTI_RED.value) {
                LayoutInflater.from(parent.context).inflate(
                    if (!isPad) R.layout.pf_home_coupon_multi_red_card_item_normal_layout else R.layout.pf_home_coupon_full_red_card_item_normal_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.HALF_RED_OUT_OF_DATE.value || viewType == CouponCardType.MULTI_RED_OUT_OF_DATE.value) {
                LayoutInflater.from(parent.context).inflate(
                    if (!isPad) R.layout.pf_home_coupon_multi_red_card_item_out_of_date_layout else R.layout.pf_home_coupon_full_red_card_item_out_of_date_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.HALF_GOLDEN.value || viewType == CouponCardType.MULTI_GOLDEN.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_multi_golden_card_item_nomal_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.HALF_GOLDEN_OUT_OF_DATE.value || viewType == CouponCardType.MULTI_GOLDEN_OUT_OF_DATE.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_multi_golden_card_item_out_of_date_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.FULL_GOLDEN.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_golden_card_item_normal_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.FULL_GOLDEN_OUT_OF_DATE.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_golden_card_item_out_of_date_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.FULL_RED_OUT_OF_DATE.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_red_card_item_out_of_date_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.FULL_COUPON_ONE_DATA.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_one_card_item_out_of_date_layout,
                    parent, false
                )
            } else if (viewType == CouponCardType.HALF_COUPON_OUT_OF_DATE.value) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_muti_card_item_out_of_date_layout,
                    parent, false
                )
            } else {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_coupon_full_red_card_item_normal_layout,
                    parent, false
                )
            }

        // On a pad, width depends on styleType and data.size, not on viewType, so every card type
        // is resized here.
        if (isPad) {
            if (styleType == 0) {
                val maxPx = DisplayUtil.getScreenWidth(view.context)
                val contentPadding = view.context.resources.getDimension(
                    R.dimen.pf_home_base_content_padding
                ).toInt()

                val horizontalInterval = view.context.resources.getDimensionPixelSize(
                    R.dimen.pf_home_product_grid_card_spacing
                )
                // Example with screen 1000px, padding 20px and spacing 10px: two items give (1000
                // - 40 - 10) / 2 = 475px each; three or more give a fixed 304dp; one item gives
                // 960px.
                view.layoutParams.width = if (data.size > 1) {
                    if (data.size > 2) {
                        DisplayUtil.dip2px(304f)
                    } else {
                        (maxPx - contentPadding * 2 - horizontalInterval) / 2
                    }
                } else {
                    (view.findViewById<Guideline>(R.id.home_coupon_card_gl_start)!!.layoutParams as ConstraintLayout.LayoutParams).guidePercent =
                        0.17f
                    maxPx - contentPadding * 2
                }
            } else {
                // Pad styles other than 0 use one fixed width from dimens, whatever the item
                // count.
                view.layoutParams.width =
                    view.context.resources.getDimensionPixelOffset(R.dimen.pf_home_coupon_multi_isPad_card_item_width)

            }
        } else if (viewType == CouponCardType.HALF_RED.value || viewType == CouponCardType.MULTI_RED.value || viewType == CouponCardType.HALF_RED_OUT_OF_DATE.value || viewType == CouponCardType.MULTI_RED_OUT_OF_DATE.value || viewType == CouponCardType.HALF_GOLDEN.value || viewType == CouponCardType.MULTI_GOLDEN.value || viewType == CouponCardType.HALF_GOLDEN_OUT_OF_DATE.value || viewType == CouponCardType.MULTI_GOLDEN_OUT_OF_DATE.value || viewType == CouponCardType.HALF_COUPON_OUT_OF_DATE.value) {

            // Only the half, multi and HALF_COUPON types are resized on a phone; full-card types
            // keep the width from their layout.
            val maxPx = DisplayUtil.getScreenWidth(view.context)
            val contentPadding = view.context.resources.getDimensionPixelSize(
                R.dimen.pf_home_base_content_padding
            )

            val horizontalInterval = view.context.resources.getDimensionPixelSize(
                R.dimen.pf_home_product_grid_card_spacing
            )
            view.layoutParams.width = if (styleType == 0) {
                if (data.size > 2) {
                    // This branch runs only when isPad is false, so the fixed width here is 156dp,
                    // leaving more than two cards to scroll.
                    DisplayUtil.dip2px(if (isPad) 304f else 156f)
                } else {
                    (maxPx - contentPadding * 2 - horizontalInterval) / 2
                }
            } else {
                (maxPx - contentPadding * 2 - horizontalInterval) / 2
            }
        }
        // The holder is told whether styleType is 2 and whether it is 0.
        return HomeCouponInnerHolder(view, styleType == 2, styleType == 0)
    }


    /**
     * Every item shares the same size and styleType inputs, so the items in one list differ only
     * by their own actionDisable flag. Example: three items with styleType 0 and an enabled item
     * match no earlier branch and get MULTI_RED; with styleType 2, actionDisable is ignored.
     */
    override fun getItemViewType(position: Int): Int {
        var isDisableData = false
        val size = data?.size ?: 0
        // A position past the end of the list is treated as an enabled item.
        if (position < data.size) {
            isDisableData = data[position].actionDisable
        }
        return if (size < 2 && styleType == 0 && isDisableData) {// 一个 红色卡片
            CouponCardType.FULL_RED_OUT_OF_DATE.value
        } else if (size < 2 && styleType == 0 && !isDisableData) {
            CouponCardType.FULL_RED.value
        } else if (size < 2 && styleType == 1 && isDisableData) {
            CouponCardType.FULL_GOLDEN_OUT_OF_DATE.value
        } else if (size < 2 && styleType == 1 && !isDisableData) {
            CouponCardType.FULL_GOLDEN.value
        } else if (size == 2 && styleType == 0 && isDisableData) {
            CouponCardType.HALF_RED_OUT_OF_DATE.value
        } else if (size == 2 && styleType == 0 && !isDisableData) {
            CouponCardType.HALF_RED.value
        } else if (size == 2 && styleType == 1 && isDisableData) {
            CouponCardType.HALF_GOLDEN_OUT_OF_DATE.value
        } else if (size == 2 && styleType == 1 && !isDisableData) {
            CouponCardType.HALF_GOLDEN.value
        } else if (size > 2 && styleType == 1 && isDisableData) {
            CouponCardType.MULTI_GOLDEN_OUT_OF_DATE.value
        } else if (size > 2 && styleType == 1 && !isDisableData) {
            CouponCardType.MULTI_GOLDEN.value
        } else if (size > 2 && styleType == 0 && isDisableData) {
            CouponCardType.MULTI_RED_OUT_OF_DATE.value
        } else if (size >= 2 && styleType == 2) {
            CouponCardType.HALF_COUPON_OUT_OF_DATE.value
        } else if (size < 2 && styleType == 2) {
            CouponCardType.FULL_COUPON_ONE_DATA.value
        } else {
            CouponCardType.MULTI_RED.value
        }
    }

    /**
     * The debounce window comes from the config key GET_COUPON_FAST_CLICK_TIME, default 800ms. The
     * timestamp is stored before the item checks, so a tap on a disabled or missing item still
     * starts a new window.
     */
    fun onCouponItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < HomeGlobalConfigViewModel.getIntConfig("common_config", "GET_COUPON_FAST_CLICK_TIME", 800)) return
        lastClickTime = currentTime
        // A null adapter or an item that is not HomeCouponData ends the tap silently.
        val data = adapter?.getItem(position) as? HomeCouponData ?: return
        if (data.actionDisable) {
            return
        }

        // If the user service is not registered, the safe call makes the tap do nothing; the
        // coupon action runs only from loginSuccess.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(
            false,
            object : LoginCallBack {
                override fun loginFailed() {
                    // Calls isLogin again with true and no callback, so the coupon action is not
                    // resumed from this tap.
                    HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                        ?.isLogin(true, null)
                }

                override fun loginSuccess(account: AccountInfo) {
                    // Black-card coupons are checked first, so they always go to the listener even
                    // when goToLink is also set.
                    if (data.isBlackCardCoupon) {
                        getCouponOnClickListener?.invoke(data)
                        clickReport(view, position, data)
                    } else if (data.goToLink) {
                        // The deep link is opened only when the tapped view's context is an
                        // Activity; otherwise nothing happens and no click is reported.
                        val activity = view?.context as? Activity
                        if (activity != null) {
                            // Reporting is passed as lastMethod, so it runs when
                            // jumpDeepLinkAndReport calls it and not before.
                            activity.jumpDeepLinkAndReport(
                                data.link,
                                lastMethod = {
                                    clickReport(view, position, data)
                                })
                        }
                    } else {
                        getCouponOnClickListener?.invoke(data)
                        clickReport(view, position, data)
                    }
                }
            }
        )


    }

    fun clickReport(view: View?, position: Int, data: HomeCouponData) {
        // With no view, the module name sent is an empty string; otherwise it is built from the
        // view's context, tabName and title.
        val moduleName = if (view == null) "" else StoreExposureUtils.getModuleName(
            view.context,
            tabName, title
        )
        // The adapter position is sent as a string adPosition, and the coupon's activity id as a
        // string couponId.
        statisticAdClick(
            module = moduleName,
            moduleCode = moduleId,
            adPosition = position.toString(),
            couponId = data.couponActivityId.toString(),
            attach2 = data.link,
            omsId = omsId,
            weight = weight
        )
    }

}
