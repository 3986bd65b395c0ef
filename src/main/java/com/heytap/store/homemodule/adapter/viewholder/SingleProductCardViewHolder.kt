/*
 * Fills one product card from a HomeItemDetail: product image, an optional corner image, a title
 * with an optional prefix label, a third title, activity labels, a VIP discount, the price and a
 * stock label. bindData hands the item to setContent. setContent sets the title first, then
 * measures whether it wraps at a fixed width. That result, together with whether a third title and
 * activity labels are present, picks the price view's top margin. Three helpers choose the price
 * strings from marketPrice, price and originPrice.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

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

class SingleProductCardViewHolder(itemView: View) : BaseRViewHolder<HomeItemDetail>(itemView){

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this runs
        // before the view lookups below.
        itemView.addOutlineProvider(itemView.context.resources.getDimension(R.dimen.pf_home_product_base_item_radius))
    }

    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val productImg: ImageView = itemView.findViewById(R.id.action_product_img)!!
    private val productName: TextView = itemView.findViewById(R.id.action_product_title)!!
    private val productNameLabel: ImageView = itemView.findViewById(R.id.action_product_title_label)!!
    private val subTitleTextView: TextView = itemView.findViewById(R.id.action_product_sub_title)!!
    private val restoreArea: ImageView = itemView.findViewById(R.id.restore_area)!!
    private val labelLayout: DiscountLabelLayout = itemView.findViewById(R.id.sale_label_area)!!
    private val priceTextView: PriceTextView = itemView.findViewById<PriceTextView>(R.id.base_card_price_tv)!!
    /**
     * Looked up lazily, so a missing id only throws on the first setVipDiscount call.
     */
    private val vipDiscountView: VipDiscountTextView by lazy { itemView.findViewById(R.id.base_card_vip_discount)!! }
    /**
     * Has no !!, so a missing view reaches setNoStockLabel as null.
     */
    private val goodsLabelView by lazy { itemView.findViewById<OStoreGoodsLabelView>(R.id.tv_goods_label) }

    override fun bindData(detail: HomeItemDetail?) {
        super.bindData(detail)
        setContent(detail)
    }

    /**
     * marketPrice wins when non-empty, then price, else an empty string; e.g. marketPrice "" and
     * price "99" give "99".
     */
    private fun getCurrPrice(bean : HomeItemDetail): String {
        return  if (!bean.goodsForm?.marketPrice.isNullOrEmpty()) {
            bean.goodsForm?.marketPrice?:""
        } else if (!bean.goodsForm?.price.isNullOrEmpty()) {
            bean.goodsForm?.price?:""
        } else {
            ""
        }
    }

    private fun getCurrencySymbol(bean : HomeItemDetail): String {
        // Gives "¥" when marketPrice is empty or contains an ASCII or full-width question mark.
        // Gives an empty symbol for any other non-empty marketPrice; e.g. "1999" gives "" and a
        // price-only item gives "¥".
        return if (!TextUtils.isEmpty(bean.goodsForm?.marketPrice) && (bean.goodsForm?.marketPrice?.contains("?") == true || bean.goodsForm?.marketPrice?.contains("？") == true)) {
            "¥"
        } else if (!TextUtils.isEmpty(bean.goodsForm?.marketPrice)) {
            ""
        } else {
            "¥"
        }
    }

    private fun getPrevPrice(bean : HomeItemDetail): String? {
        val nowPrice = bean.goodsForm?.marketPrice
        val prevPrice = bean.goodsForm?.originPrice
        // Yields originPrice only when marketPrice is empty and originPrice is not; every other
        // case yields an empty string.
        return if (nowPrice.isNullOrEmpty() && prevPrice.isNullOrEmpty()) {
            ""
        } else if (nowPrice.isNullOrEmpty()) {
            prevPrice
        } else {
            ""
        }
    }

    private fun setVipDiscount(discounts: VipDiscounts?) {
        // A null discount hides the view; otherwise it is shown in horizontal form with the label
        // and price.
        if (discounts == null) {
            vipDiscountView.visibility = View.GONE
        } else {
            vipDiscountView.apply {
                isVertical = false
                setVipTip(discounts.label)
                setDiscountTip(discounts.price)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 判断一行，文字是否超出一行
     */
    fun isShowMoreOneLine(tvTitle: TextView): Boolean {
        val text = tvTitle.text.toString()
        var isShowMore = false
        if (text != null) {
            // Lays the title out with its own paint at 184dp, converted to pixels, and counts the
            // resulting lines.
            val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, tvTitle.paint, DisplayUtil.dip2px(184f)).build()
            if (staticLayout.lineCount > 1) {
                isShowMore = true
            }
        }
        return isShowMore

    }


    fun setContent(detail: HomeItemDetail?){
        detail?.apply {

            setVipDiscount(goodsForm?.vipDiscounts)

            val restoreImg = goodsForm?.imageLabel
            // The corner image is loaded only when imageLabel is non-empty; otherwise the view is
            // hidden and keeps its old image.
            restoreArea.visibility = if (restoreImg.isNullOrEmpty()) {
                View.GONE
            } else {
                ImageLoader.load(restoreImg, restoreArea)
                View.VISIBLE
            }
            ImageLoader.load(pic).placeholderColor(R.color.pf_home_base_card_bg).into(productImg)

            val nameLabel = goodsForm?.nameLabel
            // An empty nameLabel is passed as null.
            setPrefix(productName, productNameLabel, if (nameLabel.isNullOrEmpty()) null else nameLabel, title)

            // Must come after setPrefix, so the measurement sees this item's title rather than the
            // recycled one.
            val showMoreOneLine = isShowMoreOneLine(productName)

            var hasSubTitle = false
            //第三标题
            if(!goodsForm?.thirdTitle.isNullOrEmpty()){
                hasSubTitle = true
                subTitleTextView.visibility = View.VISIBLE
                subTitleTextView.text = goodsForm?.thirdTitle
            }else{
                subTitleTextView.visibility = View.GONE
            }

            //价格标签
            val activityList = goodsForm?.activityList
            // A null or empty activity list hides the label area and skips building labels.
            val noTag =  activityList == null || activityList.isEmpty()
            val hasTags = !noTag
            labelLayout.visibility = if (noTag) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (labelLayout.visibility != View.GONE){
                val labels = mutableListOf<Pair<Int, String>>()
                var i = 0
                while (activityList != null && i<activityList.size){
                    val bean = activityList[i]
                    // Entries with type -1 are dropped and a missing activityInfo becomes ""; e.g.
                    // types [1, -1, 2] give two labels.
                    if(bean.type != -1 ){
                        labels.add(Pair(bean.type, bean.activityInfo?:""))
                    }
                    i++
                }
                labelLayout.updateLabels(labels)
            }

            val column0 = (priceTextView.layoutParams as? ConstraintLayout.LayoutParams)
            // Neither third title nor tags gives 40dp if the title wraps, else 60dp. Both give
            // 12/20dp, and exactly one gives 20/40dp. For example, a third title only with a
            // wrapped title gives 20dp.
            column0?.topMargin = if(!hasSubTitle && !hasTags){
               if(showMoreOneLine) DisplayUtil.dip2px(40f) else DisplayUtil.dip2px(60f)
            }else if(hasSubTitle && hasTags){
                if(showMoreOneLine) DisplayUtil.dip2px(12f) else DisplayUtil.dip2px(20f)
            }else{
                if(showMoreOneLine) DisplayUtil.dip2px(20f) else DisplayUtil.dip2px(40f)
            }
            // Only the current price, previous price, prefix, suffix and currency symbol are
            // passed; the other arguments stay null.
            priceTextView.update(
                getCurrPrice(detail),
                null,null,
                getPrevPrice(detail),
                null,
                true,
                null,
                goodsForm?.pricePrefix?:"",
                null,
                goodsForm?.priceSuffix?:"",
                null,null, null, null,
                getCurrencySymbol(detail),
                null)

            // Uses the lazily found label view, which may be null.
            setNoStockLabel(goodsForm?.noStockType,goodsForm?.noStockStr,goodsLabelView)
        }
    }

}
