/*
 * Binds one home-feed product item onto a card whose layout depends on the column count, the
 * simple or standard style and the pad flag. bindData passes a non-null item to setContent, which
 * picks which setters run: two-column simple cards get image, title, selling point and price;
 * two-column standard cards also get the VIP discount row, the corner image label and the discount
 * labels; every other column count gets the VIP row, image, title and price. Every path ends by
 * updating the no-stock label. Views are looked up once per holder and reused across binds, so
 * whatever a setter leaves untouched keeps the previous item's state.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setPrefix
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.base.widget.view.VipDiscountTextView
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.VipDiscounts
import com.heytap.store.homemodule.utils.setNoStockLabel
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.product_support.widget.DiscountLabelLayout

import com.oplus.member.R

class ProductCardViewHolder @JvmOverloads constructor(
    itemView: View,
    val itemCount: Int = 2,
    private val isSimpleStyle: Boolean = true,
    private val titleMaxLine: Int = 2,
    private val isPad: Boolean = false,
) : BaseRViewHolder<HomeItemDetail>(itemView) {

    /**
     * itemCount is compared against both the SPAN_COUNT_* and STYLE_THREE_IN_ROW constants.
     * STYLE_THREE_IN_ROW and SPAN_COUNT_THREE are both 3, so either one matches a three-column
     * card.
     */
    companion object {
        const val STYLE_ONE_IN_ROW = 1
        const val STYLE_TWO_IN_ROW_SIMPLE = 20
        const val STYLE_TWO_IN_ROM_STANDARD = 21
        const val STYLE_THREE_IN_ROW = 3

        // 一行一个
        const val SPAN_COUNT_ONE = 1

        // 一行两个
        const val SPAN_COUNT_TWO = 2

        // 一行三个
        const val SPAN_COUNT_THREE = 3
    }

    /**
     * These lookups use !!, so a layout bound to this holder must contain each id, or the first
     * access throws NullPointerException.
     */
    private val productImage: ImageView by lazy {
        itemView.findViewById(R.id.base_card_product_image)!!
    }

    private val productName: TextView by lazy {
        itemView.findViewById(R.id.base_card_product_name)!!
    }

    private val productNameLabel: ImageView by lazy {
        itemView.findViewById(R.id.action_product_title_label)!!
    }

    private val labelLayout: DiscountLabelLayout by lazy {
        itemView.findViewById(R.id.base_card_label_layout)!!
    }

    private val priceTextView: PriceTextView by lazy {
        itemView.findViewById(R.id.base_card_price_tv)!!
    }

    /**
     * This view and the goods label may be absent from the layout, so callers reach them only
     * through null-safe calls.
     */
    private val vipDiscountView: VipDiscountTextView? by lazy {
        itemView.findViewById(R.id.base_card_vip_discount)
    }

    private val goodsLabelView: OStoreGoodsLabelView? by lazy {
        itemView.findViewById(R.id.tv_goods_label)
    }

    private val lagerImageSize: Float by lazy {
        context.resources.getDimension(R.dimen.pf_home_product_card_standard_image_len)
    }
    private val smallImageSize: Float by lazy {
        context.resources.getDimension(R.dimen.pf_home_product_card_simple_image_len)
    }

    /**
     * Unlike the lazy views above, these two are looked up at construction and may be null; their
     * setters then do nothing.
     */
    private var describeText: TextView? = itemView.findViewById(R.id.base_card_product_describe)

    private val restoreArea: ImageView? = itemView.findViewById(R.id.restore_area)

    var moduleName = ""
    var sectionId = ""

    init {
        // Clips the whole card to a rounded outline using the base item radius dimension.
        itemView.addOutlineProvider(itemView.context.resources.getDimension(R.dimen.pf_home_product_base_item_radius))
    }

    /**
     * A null bean still reaches the base class, but the views keep whatever the previous item set.
     */
    override fun bindData(bean: HomeItemDetail?) {
        super.bindData(bean)
        bean?.let {
            setContent(it)
        }
    }

    /**
     * Prefers marketPrice over price. For example, marketPrice "" with price "99" gives "99", and
     * both empty gives "".
     */
    private fun getCurrPrice(bean: HomeItemDetail): String {
        return if (!bean.goodsForm?.marketPrice.isNullOrEmpty()) {
            bean.goodsForm?.marketPrice ?: ""
        } else if (!bean.goodsForm?.price.isNullOrEmpty()) {
            bean.goodsForm?.price ?: ""
        } else ""
    }

    private fun getCurrencySymbol(bean: HomeItemDetail): String {
        // Returns "¥" when marketPrice is empty, so the price comes from the price field, or when
        // marketPrice contains an ASCII or full-width question mark. Otherwise it returns "", and
        // marketPrice is shown as given.
        return if(bean.goodsForm?.marketPrice.isNullOrEmpty() || !bean.goodsForm?.marketPrice.isNullOrEmpty() && (bean.goodsForm?.marketPrice?.contains("?") == true || bean.goodsForm?.marketPrice?.contains("？") == true)){
            "¥"
        } else ""
    }

    private fun getPrevPrice(bean: HomeItemDetail, spanCount: Int): String {
        val goodsForm = bean.goodsForm
        // A struck-through previous price is shown only when there is no marketPrice. Three
        // columns also require an empty prefix and suffix. For example, with marketPrice null,
        // originPrice "199" and pricePrefix "from", spanCount 3 gives "" while spanCount 2 gives
        // "199".
        val isNeedShowPrevPrice = if(goodsForm?.marketPrice.isNullOrEmpty()) {
            if(spanCount == SPAN_COUNT_THREE) {
                goodsForm?.originPrice.isNullOrEmpty().not()
                        && goodsForm?.pricePrefix.isNullOrEmpty()
                        && goodsForm?.priceSuffix.isNullOrEmpty()
            } else {
                goodsForm?.originPrice.isNullOrEmpty().not()
            }
        } else false
        return if(isNeedShowPrevPrice) goodsForm?.originPrice ?: "" else ""
    }

    /***
     * 设置卖点内容
     * @param bean HomeItemDetail
     */
    private fun setExtendInfo(bean: HomeItemDetail) {
        describeText?.apply {
            // The view has three states. The flag off gives GONE, so it takes no space. The flag
            // on with an empty first entry gives INVISIBLE, which keeps its space. Otherwise it
            // shows the first entry.
            if (bean.goodsForm?.isNeedExtendLayout == true) {
                if (!bean.goodsForm?.extendList.isNullOrEmpty() &&
                    !bean.goodsForm?.extendList?.get(0).isNullOrEmpty()
                ) {
                    text = bean.goodsForm?.extendList?.get(0)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /***
     * 处理折扣标签
     * 客户端不做匹配过滤，仅跳过 type 为 -1 的活动，按返回顺序显示
     * @param bean HomeItemDetail
     */
    private fun setLabels(bean: HomeItemDetail) {
        val activityList = bean.goodsForm?.activityList
        // The flag alone decides visibility, even when the activity list is null or empty, which
        // passes an empty list to updateLabels. A null activityInfo becomes "".
        labelLayout.visibility = if (bean.goodsForm?.isNeedDiscountLayout == true) View.VISIBLE else View.GONE
        if (labelLayout.visibility != View.GONE) {
            val labels = mutableListOf<Pair<Int, String>>()
            activityList?.forEach {
                if (it.type != -1) {
                    labels.add(Pair(it.type, it.activityInfo ?: ""))
                }
            }
            labelLayout.updateLabels(labels)
        }
    }

    private fun setPrice(bean: HomeItemDetail) {
        // itemCount is passed as the span count, so the three-column rule in getPrevPrice applies
        // when itemCount is 3.
        priceTextView.update(currPrice = getCurrPrice(bean), isStrikeThru = true, prevPrice = getPrevPrice(bean, itemCount), prixPrefix = bean.goodsForm?.pricePrefix ?: "", priceSuffix = bean.goodsForm?.priceSuffix ?: "", currencySymbol = getCurrencySymbol(bean))
    }

    private fun setProductImage(bean: HomeItemDetail) {
        // Visibility is set only on this branch; an empty pic clears the image but leaves its
        // visibility as it was.
        if (!bean.pic.isNullOrEmpty()) {
            ImageLoader.load(bean.pic)
                .placeholderColor(R.color.pf_home_base_card_bg)
                .into(productImage)
            productImage.visibility = View.VISIBLE
        } else {
            // Also cancels a load still running for the previous product, so it cannot land later.
            Glide.with(productImage).clear(productImage)
        }
    }

    private fun setProductTitle(bean: HomeItemDetail) {
        val nameLabel = bean.goodsForm?.nameLabel
        val title = bean.title
        productName.maxLines = titleMaxLine
        // The name label prefix is used only for standard-style cards in one or two columns; every
        // other case passes null as the label.
        if (!nameLabel.isNullOrEmpty() && !isSimpleStyle && (itemCount == SPAN_COUNT_TWO || itemCount == SPAN_COUNT_ONE)) {
            setPrefix(productName, productNameLabel, nameLabel, title)
        } else {
            setPrefix(productName, productNameLabel, null, title)
        }
    }

    /***
     * 仅限标准形态
     * imageLabel 有才显示，没有则隐藏
     *
     */
    private fun setRestoreArea(bean: HomeItemDetail) {
        // Runs only for two-column cards. In any other column count, restoreArea's visibility is
        // left as the layout or a previous bind set it.
        if (itemCount == SPAN_COUNT_TWO && restoreArea != null) {
            val imageLabel = bean.goodsForm?.imageLabel
            if (imageLabel.isNullOrEmpty()) {
                restoreArea.visibility = View.GONE
            } else {
                restoreArea.visibility = View.VISIBLE
                ImageLoader.load(imageLabel, restoreArea)
            }
        }
    }

    private fun setVipDiscount(vipDiscounts: VipDiscounts?, containVip: Boolean) {
        vipDiscountView?.also { view ->
            if (vipDiscounts == null) {
                // Without discount data, INVISIBLE keeps the row's space when the item asks for
                // the VIP layout; GONE collapses it.
                if (containVip) {
                    view.visibility = View.INVISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } else {
                // The discount text is stacked vertically only on three-column cards.
                view.isVertical = itemCount == STYLE_THREE_IN_ROW
                view.setVipTip(vipDiscounts.label)
                view.setDiscountTip(vipDiscounts.price)
                view.visibility = View.VISIBLE
            }

            // 非三列时，按 vip 视图是否占位调整价格的下边距
            if (itemCount != STYLE_THREE_IN_ROW) {
                val layoutParams = priceTextView.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.apply {
                    // A VIP view that is VISIBLE or INVISIBLE still takes space, so the price gets
                    // a 4dp bottom margin; GONE gives 0.
                    bottomMargin = if (view.visibility == View.VISIBLE || view.visibility == View.INVISIBLE) {
                        DisplayUtil.dip2px(4f)
                    } else {
                        0
                    }
                }
            }
        }
    }

    private fun updateLayoutIfNeeded() {
        // Only simple-style cards on pad resize the image, to a square of the pad width dimension;
        // all other cases keep the inflated size.
        if (!isSimpleStyle) return
        val padProductImageLen = context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
        if (isPad) {
            productImage.layoutParams?.width = padProductImageLen
            productImage.layoutParams?.height = padProductImageLen
        }
    }

    /**
     * Called from bindData. updateLayoutIfNeeded runs first, so the pad image size is set before
     * the image loads.
     */
    fun setContent(homeItemDetail: HomeItemDetail) {
        updateLayoutIfNeeded()
        if (itemCount == SPAN_COUNT_TWO) {
            if (isSimpleStyle) {
                setProductImage(homeItemDetail)
                setProductTitle(homeItemDetail)
                setExtendInfo(homeItemDetail)
                setPrice(homeItemDetail)
            } else {
                setVipDiscount(vipDiscounts = homeItemDetail.goodsForm?.vipDiscounts, containVip = homeItemDetail.goodsForm?.isNeedShowVipLayout ?: false)
                setRestoreArea(homeItemDetail)
                setProductImage(homeItemDetail)
                setProductTitle(homeItemDetail)
                setExtendInfo(homeItemDetail)
                setLabels(homeItemDetail)
                setPrice(homeItemDetail)
            }
        } else {
            setVipDiscount(vipDiscounts = homeItemDetail.goodsForm?.vipDiscounts, containVip = homeItemDetail.goodsForm?.isNeedShowVipLayout ?: false)
            setProductImage(homeItemDetail)
            setProductTitle(homeItemDetail)
            setPrice(homeItemDetail)

            // 商品标题
            if (itemCount == STYLE_THREE_IN_ROW) {
                val layoutParams = productName.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.apply {
                    // On three-column cards the title moves down to 25dp when the VIP layout is
                    // requested, and stays at 12dp otherwise.
                    topMargin = if (homeItemDetail.goodsForm?.isNeedShowVipLayout == true) DisplayUtil.dip2px(25f) else DisplayUtil.dip2px(12f)
                }
            }
        }
        // Runs for every column count and style; goodsLabelView may be null when the layout lacks
        // tv_goods_label.
        setNoStockLabel(homeItemDetail.goodsForm?.noStockType, homeItemDetail.goodsForm?.noStockStr, goodsLabelView)
    }
}
