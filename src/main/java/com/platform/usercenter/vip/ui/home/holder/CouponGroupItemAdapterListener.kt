/*
 * Builds the coupon card on the vip home page: a grid of coupon tiles inside one list row, plus
 * view and click analytics. The outer listener creates a row holder and passes it only
 * CouponCardDto items. The row holder sets up its grid once, puts a fresh inner adapter on it at
 * each bind, and reports a view event on a worker thread. The inner adapter caps how many coupons
 * show, and each tile holder fills its texts, formats the coupon amount and opens the coupon's
 * link on tap.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.CouponCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardCouponItemBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.garberex.appcompat.contextutil.COUIContextUtil

class CouponGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, CouponGroupItemAdapterListener.CouponGroupViewHolder> {

    companion object {

        private const val TAG = "CouponGroupItemAdapterListener"
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CouponGroupViewHolder {
        val binding = UcvipPortalLinearRecycleviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return CouponGroupViewHolder(binding)
    }

    override fun onBind(holder: CouponGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Other HomeDto types are skipped without touching the holder, so this listener must only
        // be mapped to the coupon view type.
        if (item !is CouponCardDto) {
            return
        }
        holder.onBind(position, item)
    }

    class CouponGroupViewHolder(val binding: UcvipPortalLinearRecycleviewBinding) : BaseQuickViewHolder<CouponCardDto>(binding) {
        companion object {
            const val PAD_NUM = 6
            const val PHONE_NUM = 2
        }

        private var mAdapter: CouponAdapter? = null

        /**
         * A card with no contents hides the whole row, so later binds must set it back to VISIBLE,
         * which happens below.
         */
        override fun onBind(position: Int, item: CouponCardDto) {
            val contents = item.contents
            if (contents.isNullOrEmpty()) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.visibility = View.GONE
                return
            }

            // Wide grids show six columns, phones show two
            val rowCount = if (ScreenAdapterUtil.isGridLeast8(context)) {
                PAD_NUM
            } else {
                PHONE_NUM
            }

            binding.root.visibility = View.VISIBLE
            // The layout manager and decoration are set only on the first bind; adding the
            // decoration on every rebind would stack spacing. The column count is therefore fixed
            // at first bind and is not re-evaluated later.
            if (mAdapter == null) {
                binding.linearRecycleview.layoutManager = GridLayoutManager(context, rowCount)
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // A new inner adapter is built on every bind, so no item state carries over from an
            // earlier card bound to this holder.
            mAdapter = CouponAdapter()
            mAdapter!!.submitList(item.contents)
            binding.linearRecycleview.adapter = mAdapter
            // The analytics work runs off the main thread and reads the DTO passed to it, not the
            // views.
            BackgroundExecutor.runOnWorkThread {
                showStatistic(item)
            }
        }

        /**
         * Joins every non-empty content title with a trailing comma. For example, titles "A", ""
         * and "B" give "A,B,", and no titles give "". A null dto yields an empty title and detail.
         */
        private fun showStatistic(dto: CouponCardDto?) {
            val title = dto?.title ?: ""
            var subTitle = ""
            val contents = dto?.contents
            if (contents != null) {
                for (data in contents) {
                    val txt = data.title
                    if (TextUtils.isEmpty(txt)) {
                        continue
                    }
                    if (TextUtils.isEmpty(subTitle)) {
                        subTitle = txt + ","
                    } else {
                        subTitle = subTitle + txt + ","
                    }
                }
            }
            DyBuryingPointMethod.showStatisticMap(
                "index",
                "index_item", "", null, "native_page",
                mapOf("item_title" to title, "item_detail" to subTitle), ""
            )
        }


        /**
         * Inner grid adapter for one card's coupons; it holds no data beyond the list submitted to
         * it.
         */
        class CouponAdapter : BaseQuickAdapter<CouponCardDto.ItemData, CouponAdapter.CouponItemHolder>() {
            /**
             * Lazy, so the screen-width check runs once per adapter on first use, after the
             * adapter has a context.
             */
            private val isGrid8: Boolean by lazy { ScreenAdapterUtil.isGridLeast8(context) }

            override fun onBindViewHolder(
                holder: CouponItemHolder,
                position: Int,
                item: CouponCardDto.ItemData?
            ) {
                if (item == null) {
                    return
                }
                holder.onBind(position, item)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CouponItemHolder {
                return CouponItemHolder.from(parent)
            }

            /**
             * Shows at most six coupons on wide grids and two otherwise.
             */
            override fun getItemCount(items: List<CouponCardDto.ItemData>): Int {
                // For example, 8 coupons on a phone show 2, and 3 coupons on a wide grid show 3.
                return Math.min(items.size, if (isGrid8) PAD_NUM else PHONE_NUM)
            }


            class CouponItemHolder(private val binding: UcvipPortalCardCouponItemBinding) :
                BaseQuickViewHolder<CouponCardDto.ItemData>(binding) {

                override fun onBind(position: Int, item: CouponCardDto.ItemData) {
                    if (StringUtil.isEmpty(item.btnText)) {
                        // INVISIBLE rather than GONE keeps the button's space, so tiles with and
                        // without a button keep the same layout.
                        binding.tvBtn.visibility = View.INVISIBLE
                    } else {
                        binding.tvBtn.text = item.btnText
                        binding.tvBtn.visibility = View.VISIBLE
                    }
                    binding.tvSubTitle.text = item.title

                    if (StringUtil.isEmpty(item.levelName)) {
                        binding.tvLevelTag.visibility = View.GONE
                    } else {
                        binding.tvLevelTag.visibility = View.VISIBLE
                        binding.tvLevelTag.text = item.levelName
                    }
                    PressAnimHelper.setAnimation(binding.root)
                    // Link info is resolved from the account data on each tap, and a missing
                    // trackId is reported as "".
                    binding.root.setOnClickListener {
                        val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, item.linkDataAccount)
                        DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
                        clickStatistic(item, linkInfo?.trackId ?: "")
                    }
                    // For a value of 50, the text is "50" plus the unit string, and only the first
                    // two characters, the digits, get the 32dp size span. A zero value shows the
                    // unit alone.
                    if (item.couponValue != 0) {
                        val text = item.couponValue.toString()
                        val unit = context.getString(R.string.ucvip_portal_dy_exchange_coupon_unit)
                        val spanText = SpannableString(text + unit)
                        spanText.setSpan(
                            AbsoluteSizeSpan(McDisplayUtil.dp2px(McBaseApp.getContext(), 32)),
                            0,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvKekecoin.text = spanText
                    } else {
                        binding.tvKekecoin.setText(R.string.ucvip_portal_dy_exchange_coupon_unit)
                    }

                    // Reward points take priority over the subtitle and are drawn in the theme's
                    // red.
                    if (!StringUtil.isEmpty(item.rewardsPoints)) {
                        binding.tvPrice.text = item.rewardsPoints
                        binding.tvPrice.setTextColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorRed))
                    } else if (!StringUtil.isEmpty(item.subTitle)) {
                        binding.tvPrice.text = item.subTitle
                    }
                }

                /**
                 * The keys are swapped relative to the item fields: item_title carries subTitle
                 * and item_detail carries title. Null fields stay null in the map.
                 */
                fun clickStatistic(itemData: CouponCardDto.ItemData, trackId: String) {
                    val statisticParam = HashMap<String, String?>()
                    statisticParam["item_title"] = itemData.subTitle
                    statisticParam["btn_text"] = itemData.btnText
                    statisticParam["item_id"] = itemData.id.toString()
                    statisticParam["item_detail"] = itemData.title
                    DyBuryingPointMethod.clickStatisticMap(
                        "index",
                        "index_item_btn", "", null, "native_page",
                        statisticParam, trackId
                    )
                }

                companion object {
                    /**
                     * Inflates with the parent for layout params but does not attach, as
                     * RecyclerView requires.
                     */
                    fun from(parent: ViewGroup): CouponItemHolder {
                        val view =
                            UcvipPortalCardCouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        return CouponItemHolder(view)
                    }
                }

            }


        }
    }

}
