/*
 * Fills a large recommendation card from one HomeItemDetail and makes it clickable. bindData
 * chooses which image view shows the picture, then sets the title, the marketing text, the price
 * and the stock label. A click opens the item's deep link and reports the click through
 * clickDataReport, using the title, tabName, moduleCode, omsId and weight given to the
 * constructor. itemConfig should be set before bindData, because it decides whether the title and
 * price are shown.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.home.databinding.PfHomeItemHomepageLargeCardLayoutBinding
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.ItemConfig
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.utils.getCurrencySymbol
import com.heytap.store.homemodule.utils.getPrevPrice
import com.heytap.store.homemodule.utils.setNoStockLabel
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

private typealias HomeLargeCardBinding = PfHomeItemHomepageLargeCardLayoutBinding

class HomePagingRecomendLargeCardHolder(
    itemView: View,
    var title: String?,
    var tabName: String,
    var moduleCode: String = "",
    var omsId: String = "",
    val weight: Int = -999999,
) : BaseRViewHolder<HomeItemDetail>(itemView) {

    /**
     * Read on every bindData call; when it is null, the title becomes INVISIBLE and the price
     * GONE.
     */
    var itemConfig: ItemConfig? = null

    /**
     * Null when itemView is not a data-binding layout root; bindData then changes no view and sets
     * no click listener.
     */
    private val binding: HomeLargeCardBinding? = DataBindingUtil.bind(itemView)

    init {
        // Clips the card to a rounded outline once per holder, using the radius from dimension
        // resources.
        addOutlineProvider(itemView, itemView.context.resources.getDimension(R.dimen.pf_home_base_item_radius))
    }

    override fun bindData(t: HomeItemDetail?, position: Int) {
        // A null item returns early, so a recycled holder keeps showing its previous content.
        val bean = t ?: return
        binding?.apply {
            //图片
            bean.pic?.let {
                // Type 2 shows imgProduct and any other value shows imgWithPic; INVISIBLE keeps
                // the hidden view's space. When pic is null, both views keep their old visibility
                // and image.
                if(bean.goodsPicType == 2){
                    imgProduct.visibility = View.VISIBLE
                    imgWithPic.visibility = View.INVISIBLE
                    ImageLoader.load(it, imgProduct)
                }else{
                    imgWithPic.visibility = View.VISIBLE
                    imgProduct.visibility = View.INVISIBLE
                    ImageLoader.load(it, imgWithPic)
                }
            }

            //标题
            tvProductName.visibility = if (itemConfig?.showTitle ?:false) View.VISIBLE else View.INVISIBLE
            tvProductName.text = bean.title

            //营销文案
            bean.goodsForm?.run {
                var value: String
                // A non-empty thirdTitle is used as is, and the composed text is skipped.
                if (!thirdTitle.isNullOrEmpty()) {
                    value = thirdTitle.orEmpty()
                } else {
                    // 由会员优惠和活动信息拼接营销文案
                    val dataList = activityList ?: arrayListOf()
                    val stringBuilder = StringBuilder()
                    vipDiscounts?.run {
                        // Example: label "VIP", price "99" and activities "A" and "B" give "VIP99
                        // | A | B". The separator after the member part is added only when there
                        // are activities.
                        stringBuilder.append(label).append(price)

                        if (dataList.isNotEmpty()) {
                            stringBuilder.append(" | ")
                        }
                    }
                    for (i in dataList.indices) {
                        stringBuilder.append(dataList[i].activityInfo)
                        if (i != dataList.size - 1) {
                            stringBuilder.append(" | ")
                        }
                    }
                    value = stringBuilder.toString()
                }
                // When goodsForm is null, this text is not reset and keeps any value from earlier
                // binding.
                tvProductMarketing.text = value
            }
            //价格
            tvPrice.visibility = if(itemConfig?.showPrice == true) View.VISIBLE else View.GONE
            tvPrice.update(
                currPrice = getCurrPrice(bean),
                isCurrPriceBold = true,
                prevPrice = getPrevPrice(bean),
                isStrikeThru = true,
                prixPrefix = bean.goodsForm?.pricePrefix?:"",
                priceSuffix = bean.goodsForm?.priceSuffix?:"",
                currencySymbol = getCurrencySymbol(bean)
            )


            val noStockTypeInt = bean.goodsForm?.noStockType
            setNoStockLabel(noStockTypeInt, bean.goodsForm?.noStockStr, tvItemGoodsLabel)
            //点击
            itemView.setOnClickListener {
                // The context is only cast to Activity; for any other context the click does
                // nothing.
                val activity = context as? Activity
                activity?.jumpDeepLinkAndReport(bean.link) {
                    // The report is passed as a callback to jumpDeepLinkAndReport, which decides
                    // when it runs. It uses the bean and position captured at bind time.
                    statisticOnClicked(bean, position, title?:"")
                }
            }

        }
    }

    /**
     * Prefers a non-empty marketPrice, then a non-empty price, and otherwise returns an empty
     * string.
     */
    fun getCurrPrice(bean: HomeItemDetail): String {
        return if (!bean.goodsForm?.marketPrice.isNullOrEmpty()) {
            bean.goodsForm?.marketPrice ?: ""
        } else if (!bean.goodsForm?.price.isNullOrEmpty()) {
            bean.goodsForm?.price ?: ""
        } else {
            ""
        }
    }

    internal fun statisticOnClicked(
        data: HomeItemDetail,
        position: Int,
        title: String?,
    ) {
        // A null title is reported as an empty string, and the weight is sent as weightInt.
        clickDataReport(
            context,
            position,
            tabName,
            title ?: "",
            data,
            moduleCode,
            omsId = omsId,
            weightInt = weight
        )
    }
}
