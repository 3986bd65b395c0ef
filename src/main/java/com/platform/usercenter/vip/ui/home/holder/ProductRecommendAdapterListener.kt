/*
 * Renders the home-page recommended-products card. The listener inflates the card view, reports an
 * exposure event and passes each VipHomeRecProductDto to ProductRecommendViewHolder. That holder
 * fills a horizontal RecyclerView with ProductRecommendAdapter tiles, sizes and drives a page
 * indicator from scroll position, and styles the title, button and background. The holder keeps
 * its adapter, scroll listener and current page across binds, so rebinding reuses the same list.
 * Each tile shows a product's image, prices, description and new/gift labels. A tile click reports
 * the card code and title that the holder hands over through setEventParam.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.oplus.member.R
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceTypeFactory
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.ProductVo
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeRecProductDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipProductRecommendBinding
import com.platform.usercenter.vip.databinding.UcvipPortalVipProductRecommendItemBinding
import com.platform.usercenter.vip.ui.home.component.tradeIn.Label
import com.platform.usercenter.vip.ui.home.itemdecoration.RecProductItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.PriceUtils
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod

class ProductRecommendAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, ProductRecommendAdapterListener.ProductRecommendViewHolder> {

    override fun onBind(holder: ProductRecommendViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Any other home item type, and a null item, is skipped without an exposure event or a
        // bind.
        if (item !is VipHomeRecProductDto) {
            return
        }
        // The exposure event fires on every bind, so rebinding the same card reports it again.
        HomePageEvent.recProductExp(item.cardCode)
        holder.onBind(position, item)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        itemType: Int
    ): ProductRecommendViewHolder {
        val binding = UcvipPortalVipProductRecommendBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ProductRecommendViewHolder(binding)
    }

    /**
     * A null itemWidth leaves the tile's own layout width. When isRecProduct is true, tiles use
     * full height, the multi-product background and the recProductClick event. When it is false or
     * null, they use the card background and the mulProductClick event.
     */
    class ProductRecommendAdapter(
        private val itemWidth:Int? = null,
        private val isRecProduct: Boolean? = false
    ) : BaseQuickAdapter<ProductVo, ProductRecommendAdapter.ProductRecommendItemViewHolder>() {

        override fun onBindViewHolder(
            holder: ProductRecommendItemViewHolder, position: Int, item: ProductVo?
        ) {
            if (item == null) {
                return
            }
            holder.onBind(position, item)
        }

        /**
         * Declared inner so the click listener reads the adapter's current cardCode and titleName.
         * onCreateViewHolder fills its width and style flags with the adapter's values.
         */
        inner class ProductRecommendItemViewHolder(
            private val itemWidth:Int? = null,
            private val isRecProduct: Boolean? = false,
            private val binding: UcvipPortalVipProductRecommendItemBinding
        ) : BaseQuickViewHolder<ProductVo>(binding) {
            override fun onBind(position: Int, item: ProductVo) {

                // The container's own layout params object, with the new width, is given to the
                // root view. For example, the card holder passes 144dp, so every tile is that
                // wide.
                itemWidth?.let {
                    val productLayoutParam = binding.clProductContainer.layoutParams
                    productLayoutParam.width = itemWidth
                    if (isRecProduct == true) {
                        productLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    binding.root.layoutParams = productLayoutParam
                }

                // Both branches set a color, so a recycled tile never keeps the background from
                // another mode.
                if (isRecProduct == true) {
                    binding.clProductContainer.setBackgroundColor(context.getColor(R.color.ucvip_portal_mul_product_bg))
                } else {
                    binding.clProductContainer.setBackgroundColor(context.getColor(R.color.ucvip_portal_card_bg))
                }

                item.let {
                    binding.ivProduct.let { iv ->
                        ImageLoaderUtil.loadImageView(
                            iv, it.imageUrl, 0
                        )
                    }
                    // Both branches set visibility, because a recycled view may carry state from
                    // an earlier product.
                    if (TextUtils.isEmpty(it.discount)) {
                        binding.tvDiscountTitle.setVisibility(View.GONE)
                    } else {
                        binding.tvDiscountTitle.setVisibility(View.VISIBLE)
                        binding.tvDiscountTitle.setText(it.discount)
                    }
                    binding.tvTitle.setText(it.title)
                    binding.tvTag.setText(it.labels?.firstOrNull())
                    binding.tvNowPrice.setText(
                        PriceUtils.formatCurrencySymbolAndPrice(
                            it.currencySymbol, it.nowPrice, it.symbolInFront, it.decimalPrecision
                        )
                    )
                    // A null originPrice hides the old price. An originPrice that compares equal
                    // to nowPrice also hides it. If nowPrice is null, the fallback of -1 keeps the
                    // old price visible. For example, nowPrice 99 and originPrice 129 show 129
                    // struck through.
                    it.originPrice?.let { originPrice ->
                        if ((it.nowPrice?.compareTo(originPrice) ?: -1) == 0) {
                            binding.tvOriginPrice.setVisibility(View.GONE)
                        } else {
                            binding.tvOriginPrice.setVisibility(View.VISIBLE)
                            binding.tvOriginPrice.setText(
                                PriceUtils.formatCurrencySymbolAndPrice(
                                    it.currencySymbol, it.originPrice,
                                    it.symbolInFront, it.decimalPrecision
                                )
                            )
                            // The strike-through bit is OR-ed in, so the paint's other flags are
                            // kept.
                            binding.tvOriginPrice.getPaint()
                                .setFlags(binding.tvOriginPrice.getPaint().flags or Paint.STRIKE_THRU_TEXT_FLAG)
                        }
                    } ?: binding.tvOriginPrice.setVisibility(View.GONE)
                    if (TextUtils.isEmpty(it.description)) {
                        binding.tvDesc.setVisibility(View.GONE)
                    } else {
                        binding.tvDesc.setVisibility(View.VISIBLE)
                        binding.tvDesc.setText(it.description)
                    }
                    // The click opens the product's linkInfo deep link. It then reports with the
                    // cardCode and titleName held by the adapter at click time, not at bind time.
                    binding.root.setOnClickListener { view ->
                        DeepLinkUtil.deepLink(context, it.linkInfo)
                        if (isRecProduct == true) {
                            HomePageEvent.recProductClick(cardCode, titleName, it.title, it.spuCode, it.linkInfo)
                        } else {
                            HomePageEvent.mulProductClick(cardCode, titleName, it.title, it.spuCode)
                        }
                    }
                    // 处理tag
                    var tag = ""
                    // The labels are scanned in order, so a later NEW or GIFT label overwrites an
                    // earlier one of the same type. Labels of any other type are ignored.
                    var gift = ""

                    if (it.goodsLabels == null || it.goodsLabels!!.isEmpty()) {
                        binding.clTag.setVisibility(View.GONE)
                    } else {
                        binding.clTag.setVisibility(View.VISIBLE)
                        it.goodsLabels?.let {
                            for (label in it) {
                                if (label.label == Label.NEW.type) {
                                    // A NEW label with an empty desc falls back to the localized
                                    // default text.
                                    tag = if (TextUtils.isEmpty(label.desc)) {
                                        context.getString(R.string.ucvip_portal_new)
                                    } else {
                                        label.desc ?: ""
                                    }
                                } else if (label.label == Label.GIFT.type) {
                                    // For example, the labels [NEW with empty desc, GIFT "Free
                                    // case"] give the default new text plus "Free case", and the
                                    // divider is shown.
                                    gift = if (TextUtils.isEmpty(label.desc)) {
                                        context.getString(R.string.ucvip_portal_gift)
                                    } else {
                                        label.desc ?: ""
                                    }
                                }
                            }
                        }
                    }
                    // The divider is reset to hidden on every bind and is shown only when both a
                    // tag and a gift were found.
                    binding.divider.setVisibility(View.GONE)
                    if (tag.isNotEmpty()) {
                        binding.tvTag.setVisibility(View.VISIBLE)
                        binding.tvTag.setText(tag)
                    } else {
                        binding.tvTag.setVisibility(View.GONE)
                    }
                    if (gift.isNotEmpty()) {
                        binding.tvProductGift.setVisibility(View.VISIBLE)
                        binding.tvProductGift.setText(gift)
                    } else {
                        binding.tvProductGift.setVisibility(View.GONE)
                    }
                    if (tag.isNotEmpty() && gift.isNotEmpty()) {
                        binding.divider.setVisibility(View.VISIBLE)
                    }
                }
            }
        }

        /**
         * These stay empty until setEventParam is called. Clicks before then report empty strings.
         */
        private var cardCode: String = ""
        private var titleName: String = ""
        fun setEventParam(cardCode: String, titleName: String) {
            this.cardCode = cardCode
            this.titleName = titleName
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ProductRecommendItemViewHolder {
            return ProductRecommendItemViewHolder(itemWidth, isRecProduct, UcvipPortalVipProductRecommendItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            ))
        }

    }

    /**
     * The card holder reuses its adapter, layout manager, decoration, scroll listener and
     * currentPage over every later bind of the same view.
     */
    class ProductRecommendViewHolder(val binding: UcvipPortalVipProductRecommendBinding) :
        BaseQuickViewHolder<VipHomeRecProductDto>(binding) {

        /**
         * Holds the last first-visible tile position seen by the scroll listener. Nothing here
         * resets it on rebind.
         */
        private var currentPage = 0

        /**
         * Kept so that the next bind can remove the old listener before adding a new one. Without
         * that, listeners would pile up on the RecyclerView.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null

        override fun onBind(position: Int, item: VipHomeRecProductDto) {
            // Only a non-null empty list hides the card. A null list carries on, submits null and
            // counts zero items.
            if (item.contents?.isEmpty() == true) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.setVisibility(View.GONE)
                return
            }
            binding.root.setVisibility(View.VISIBLE)

            // The adapter, layout manager and decoration are set up on the first bind only.
            // Later binds reuse them and submit the new contents and indicator count.
            val productItemWidth = McDisplayUtil.dp2px(McBaseApp.getContext(), 144)
            if (mAdapter == null) {
                binding.rvProduct.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rvProduct.addItemDecoration(RecProductItemDecoration())

                // True selects the recommended tile style and its click event.
                mAdapter = ProductRecommendAdapter(productItemWidth, true).apply {
                    submitList(item.contents)
                }

                binding.rvProduct.adapter = mAdapter
            } else {
                mAdapter?.submitList(item.contents)
            }
            val itemCount = item.contents?.size ?: 0
            // The dots are shown only for more than one scroll position. Otherwise the indicator
            // is hidden.
            val indicatorSize = getIndicatorSize(context, itemCount, productItemWidth)
            if (indicatorSize > 1) {
                binding.ucvipPortalIndicator.visibility = View.VISIBLE
                binding.ucvipPortalIndicator.setMarginBottom(0)
                binding.ucvipPortalIndicator.totalCount = indicatorSize
            } else {
                binding.ucvipPortalIndicator.visibility = View.GONE
            }


            scrollListener?.let { binding.rvProduct.removeOnScrollListener(it) }
            binding.rvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerView.layoutManager?.let {
                        if (it is LinearLayoutManager) {
                            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                            // -1 means no tile is visible. The indicator updates only when the
                            // first visible position actually changes.
                            if(firstVisibleItemPosition != -1 && currentPage != firstVisibleItemPosition){
                                currentPage = firstVisibleItemPosition
                                // Positions at or beyond totalCount pin the indicator to its last dot.
                                if(currentPage >= binding.ucvipPortalIndicator.totalCount){
                                    binding.ucvipPortalIndicator.setCurrentPosition(binding.ucvipPortalIndicator.totalCount - 1)
                                }else{
                                    binding.ucvipPortalIndicator.setCurrentPosition(currentPage)
                                }
                            }
                        }
                    }


                }
            }.also { scrollListener = it })

            // Called after submitList. A null title is reported as an empty string.
            mAdapter?.setEventParam(item.cardCode, item.title ?: "");
            // The button and its click listener exist only while btnText is non-empty. A click
            // opens the card-level link and reports btnText with no product code.
            if (TextUtils.isEmpty(item.btnText)) {
                binding.tvBtnTitle.setVisibility(View.GONE)
            } else {
                binding.tvBtnTitle.setVisibility(View.VISIBLE)
                binding.tvBtnTitle.setText(item.btnText)
                binding.tvBtnTitle.setOnClickListener {
                    DeepLinkUtil.deepLink(context, item.linkInfo)
                    HomePageEvent.recProductClick(
                        item.cardCode,
                        item.title,
                        item.btnText,
                        null,
                        item.linkInfo
                    )
                }
            }
            binding.tvTitle.setText(item.title)

            // The drawable is mutated before tinting, so the tint does not change other users of
            // the same drawable resource.
            var drawable = ContextCompat.getDrawable(context, R.drawable.ucvip_portal_icon_arrow)
            // The match is exact and case-sensitive. Any other value, null included, uses the
            // black colors.
            if (item.textColor == "WHITE") {
                binding.tvBtnTitle.setTextColor(
                    com.garberex.appcompat.contextutil.COUIContextUtil.getColor(
                        context, R.color.ucvip_portal_rec_product_btn_white
                    )
                )
                binding.tvTitle.setTextColor(
                    com.garberex.appcompat.contextutil.COUIContextUtil.getColor(
                        context, R.color.ucvip_portal_rec_product_title_white
                    )
                )
                drawable?.mutate()
                drawable?.setTint(
                    ContextCompat.getColor(
                        context, R.color.ucvip_portal_rec_product_title_white
                    )
                )
            } else {
                binding.tvBtnTitle.setTextColor(
                    com.garberex.appcompat.contextutil.COUIContextUtil.getColor(
                        context, R.color.ucvip_portal_rec_product_btn_black
                    )
                )
                binding.tvTitle.setTextColor(
                    com.garberex.appcompat.contextutil.COUIContextUtil.getColor(
                        context, R.color.ucvip_portal_rec_product_title_black
                    )
                )
                drawable?.mutate()
                drawable?.setTint(
                    ContextCompat.getColor(
                        context, R.color.ucvip_portal_rec_product_title_black
                    )
                )
            }

            // Places the tinted arrow after the button text, at the drawable's own size.
            binding.tvBtnTitle.setCompoundDrawablesWithIntrinsicBounds(
                null, null, drawable, null
            )

            var backgroundImageUrl: String?

            //pad使用tableBgImageUrl 背景图
            //手机使用bgImageUrl 背景图
            backgroundImageUrl = if (McDeviceTypeFactory.isPad(context)) {
                item.tableBgImageUrl
            } else {
                item.bgImageUrl
            }

            // An empty URL loads nothing and clears ivBackground.
            if (!TextUtils.isEmpty(backgroundImageUrl)) {
                // The corner radius comes from the theme attribute couiRoundCornerM.
                DyImageLoaderMethod.loadImageView(
                    binding.ivBackground,
                    backgroundImageUrl,
                    com.garberex.appcompat.contextutil.COUIContextUtil.getAttrDimens(context, R.attr.couiRoundCornerM)
                )
            } else {
                binding.ivBackground.setImageDrawable(null)
            }
        }

        /**
         * Returns the number of distinct first-visible positions, which is itemCount minus the
         * whole tiles that fit plus one. The usable width is the screen width minus both edge
         * distances minus 16dp. For example, take a 1080px screen, 48px edges, a 16dp margin of
         * 48px and 432px tiles. That gives 936 / 432 = 2 tiles that fit, so 6 items yield 5 dots
         * and 2 items yield 1, which hides the indicator. A non-Activity context falls back to
         * itemCount - 1.
         */
        private fun getIndicatorSize(
            context: Context,
            itemCount: Int,
            itemWidth: Int
        ): Int {
            return if (context is Activity) {
                val activity: Activity = context
                val horizontalEdgeDistance =
                    ScreenAdapterUtil.getScreenEdgeDistance(activity, false)
                itemCount - (McDisplayUtil.getScreenDisplayWidth(activity) - horizontalEdgeDistance * 2 - McDisplayUtil.dp2px(
                    activity,
                    16
                )) / itemWidth + 1
            } else {
                itemCount - 1
            }
        }

        /**
         * Null until the first bind creates it. After that it is kept and fed with new lists.
         */
        private var mAdapter: ProductRecommendAdapter? = null

    }


    companion object {
        /**
         * Log tag used by the holder.
         */
        private const val TAG = "ProductRecommendAdapterListener"
    }
}
