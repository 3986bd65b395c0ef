/*
 * Applies the coupon view model's responses to one HomeCouponHolder's views. A list response shows
 * or collapses the item and fills the adapter. It then estimates the row's pixel width to decide
 * whether to put NoInterceptViewPager's do-not-intercept tag on the RecyclerView. A claim response
 * redraws the matching card and any open black-card sheet. On success it toasts and reports
 * statistics; on failure it shows the error as a dialog or a toast.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View

import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult
import com.heytap.store.homemodule.listener.IHomeCouponCallback
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.statisticGetCoupon
import com.heytap.store.homemodule.utils.getStoreStringResource
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R

class HomeCouponCallback(
    private val holder: HomeCouponHolder, private val itemView: View
) : IHomeCouponCallback {

    /**
     * Returns the timestamp tag that bindData creates and passes to getCouponList, so it changes
     * on every rebind.
     */
    override fun getCouponListId(): String {
        return holder.tagOnly
    }

    override fun onResponseCouponList(data: List<HomeCouponData>?) {
        LogUtils.d(holder.TAG, "onResponseCouponList: data = $data")
        // A null or empty list collapses the item to zero size, so no empty coupon row is left in
        // the feed.
        if (data.isNullOrEmpty()) {
            holder.setVisibility(false)
        } else {
            holder.setVisibility(true)
            // Only the first coupon is checked. A black-card coupon there switches the adapter to
            // style 2 before the data is set, overriding the style chosen in bindData.
            if (data[0].isBlackCardCoupon()) {
                holder.adapter?.styleType = 2
            }
            holder.adapter?.replaceData(data)

            val dataNum = holder.adapter?.itemCount ?: 0

            // With two or fewer cards the tag is always cleared. Example: three cards sum two list
            // paddings, two content paddings, two spacing gaps and three card widths. If that sum
            // is 1200 px on a 1080 px screen, the tag is set.
            if (dataNum > 2) {
                if (isPad(itemView.context)) {
                    // All values are pixels from getDimension. This pad branch differs from the
                    // phone branch only in the card width it uses.
                    val padding =
                        2 * itemView.context.resources.getDimension(R.dimen.pf_home_base_list_content_padding) + itemView.context.resources.getDimension(
                            R.dimen.pf_home_base_content_padding
                        ) * 2 + holder.spacing * (dataNum - 1) + dataNum * itemView.context.resources.getDimension(
                            R.dimen.pf_home_coupon_multi_isPad_card_item_width
                        )
                    holder.rv.setTag(
                        NoInterceptViewPager.DO_NOT_INTERCEPT_KEY,
                        if (padding > DisplayUtil.getFullScreenWidth()) {
                            "do_not_intercept"
                        } else {
                            null
                        }
                    )
                } else {
                    val padding =
                        2 * itemView.context.resources.getDimension(R.dimen.pf_home_base_list_content_padding) + itemView.context.resources.getDimension(
                            R.dimen.pf_home_base_content_padding
                        ) * 2 + holder.spacing * (dataNum - 1) + dataNum * itemView.context.resources.getDimension(
                            R.dimen.pf_home_coupon_multi_card_item_width
                        )
                    holder.rv.setTag(
                        NoInterceptViewPager.DO_NOT_INTERCEPT_KEY,
                        if (padding > DisplayUtil.getFullScreenWidth()) {
                            "do_not_intercept"
                        } else {
                            null
                        }
                    )
                }
            } else {
                // Clears a tag that may be left on the reused view from an earlier, longer list.
                holder.rv.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, null)
            }

        }
    }

    override fun onResponseGetCoupon(data: HomeGetCouponResult?) {
        data ?: return
        var index = -1
        var couponActivityID: Long = -1
        var couponData: HomeCouponData? = null
        // The scan does not stop at a match, so with duplicate activity ids the last match wins.
        // With no match, the index and id stay -1 and the data stays null.
        holder.adapter?.data?.forEachIndexed { index1, dataBean ->
            if (dataBean.couponActivityId == data.couponActivityId) {
                index = index1
                couponActivityID = dataBean.couponActivityId
                couponData = dataBean
            }
        }

        holder.adapter?.data?.size?.let {
            // This bounds check also rejects the no-match index of -1. Only a found card is
            // redrawn and pushed to the open black-card sheet.
            if (index >= 0 && index < it) {
                holder.adapter?.notifyItemChanged(index)
                holder.updateCouponFragmentData(couponData)
            }
        }

        if (data.success) {
            // The success toast appears only in the black-card area. drawCondition 1 picks the
            // get-success text, and any other value picks the exchange-success text.
            if (holder.isBlackCardArea) {
                ToastUtil.show(
                    holder.context,
                    getStoreStringResource(
                        if (data.drawCondition == 1) R.string.pf_home_coupon_get_success
                        else R.string.pf_home_coupon_exchange_success
                    )
                )
            }
            // The module name uses the bound bean's header title, or empty when it is missing. An
            // unmatched result reports "-1" as the activity id.
            val moduleName = StoreExposureUtils.getModuleName(
                holder.context,
                holder.tabName,
                holder.data.headerInfo?.title ?: ""
            )
            statisticGetCoupon(moduleName, "$couponActivityID")
        } else {
            // The response's showDialog flag picks between a dialog, with an optional deep-link
            // button, and a plain toast of the error message.
            if (data.showDialog) {
                holder.showDialog(data.errorMessage, data.positiveText, data.negativeText, data.link)
            } else {
                holder.showToast(data.errorMessage)
            }
        }
    }
}
