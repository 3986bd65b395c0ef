/*
 * Renders a trade-in card from an OStoreChangeNewEntity. The binding is inflated straight into
 * this FrameLayout, and bindData fills the header, card, device image and price rows. Header and
 * card clicks open a deeplink through the hosting Activity, then report the entity with a position
 * code to the optional callback: 2 for the header, 1 for the card. The recycleUseScene value
 * decides whether the background, padding and header styling sit on the root or on the card. Price
 * and subsidy text are measured in a posted runnable, which picks one of two subsidy views by the
 * width left over.
 */
package com.heytap.store.business.component.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetStoreChangeNewBinding
import com.heytap.store.business.component.entity.OStoreChangeNewEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class OStoreChangeNewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetStoreChangeNewBinding> {
    /**
     * Passing this as the parent attaches the inflated layout to this view, so no separate addView
     * is needed.
     */
    private val mBinding =
        PfHeytapBusinessWidgetStoreChangeNewBinding.inflate(LayoutInflater.from(context), this)

    override fun getViewBinding(): PfHeytapBusinessWidgetStoreChangeNewBinding = mBinding
    /**
     * Holds the last non-null entity given to bindData; a null argument leaves it unchanged.
     */
    private var changeNewData: OStoreChangeNewEntity? = null

    /**
     * Navigation needs an Activity context; with any other context the click only reaches the
     * callback.
     */
    private fun jumpToOtherPage(link: String?) {
        (context as? Activity)?.let {
            DeeplinkHelper.navigation(it, link)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(
        changeNewData: OStoreChangeNewEntity?,
        function: ((t: OStoreChangeNewEntity, position: Int) -> Unit)? = null,
        onBind: ((t: OStoreChangeNewEntity) -> Unit)? = null
    ) {
        with(mBinding) {
            //重置头部外边距
            headerContainer.resetHeaderMargin()
            // Null data returns after the margin reset, so views and listeners from the previous
            // bind stay as they were.
            if (changeNewData == null) return
            //存储数据
            this@OStoreChangeNewView.changeNewData = changeNewData
            //回调绑定的实体
            onBind?.invoke(changeNewData)
            //是否显示头部
            var showHeader = false
            //头部
            changeNewData.headerInfo?.let {
                showHeader = true
                headerContainer.visibility = View.VISIBLE
                headerContainer.updateHeaderInfo(it)
                // The click reads headerInfo again when it fires, using the entity captured by
                // this bind.
                headerContainer.mClickAction = {
                    val headerInfo = changeNewData.headerInfo
                    jumpToOtherPage(headerInfo?.moreLink)
                    function?.invoke(changeNewData, 2)
                }
            }
            // Hiding the header explicitly keeps a reused view from showing a header left over
            // from earlier data.
            if (!showHeader) {
                headerContainer.visibility = View.GONE
            }
            //卡片区域
            cardContainer.setOnClickListener {
                jumpToOtherPage(changeNewData.recycleLink)
                function?.invoke(changeNewData, 1)
            }
            // 场景不为2时背景加在根布局上，否则加在卡片上
            if (changeNewData.recycleUseScene != 2) {
                root.setBackgroundResource(R.drawable.pf_heytap_business_widget_change_new_bg)
                root.setPadding(0,SizeUtils.dp2px(6f),0,SizeUtils.dp2px(6f))
                cardContainer.setPadding(0,SizeUtils.dp2px(10f),0,SizeUtils.dp2px(10f))
                cardContainer.setBackgroundResource(0)
                //头部
                (headerContainer.viewBinding?.idLeftTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = SizeUtils.dp2px(16)
                (headerContainer.viewBinding?.tvMoreTitle2?.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd = SizeUtils.dp2px(12)

                headerContainer.viewBinding?.let {
                    // Sizes go through dp2px and are applied in pixel units.
                    it.idLeftTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtils.dp2px(14).toFloat())
                    it.tvMoreTitle2?.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtils.dp2px(11).toFloat())
                }
            }else{
                cardContainer.setBackgroundResource(R.drawable.pf_heytap_business_widget_change_new_bg)
                cardContainer.setPadding(0,SizeUtils.dp2px(16f),0,SizeUtils.dp2px(16f))
                root.setPadding(0,0,0,0)
                root.setBackgroundResource(0)
                //头部
                (headerContainer.viewBinding?.idLeftTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = SizeUtils.dp2px(8)
                (headerContainer.viewBinding?.tvMoreTitle2?.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd = SizeUtils.dp2px(4)

                headerContainer.viewBinding?.let {
                    it.idLeftTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtils.dp2px(15).toFloat())
                    it.tvMoreTitle2?.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtils.dp2px(12).toFloat())
                }
            }
            // 以旧换新
            changeNewData.apply {
                //商品名称
                tvTitle.text = productName
                //在手上？
                tvTakeDevice.visibility = if (currentDevice == true) VISIBLE else GONE
                //商品图
                ImageLoader.load(picUrl ?: "").placeholderColor(R.color.pf_heytap_business_widget_base_card_bg)
                    .corners(SizeUtils.dp2px(6)).into(ivDeviceIcon)
                // 新品起价
                this@OStoreChangeNewView.post {
                    // leftEndX stays 0 when there is no price, so the subsidy check can use the
                    // full measured width.
                    var leftEndX = 0f
                    if (TextUtils.isEmpty(maxSellPrice)) {
                        tvPrice.visibility = View.GONE
                        tvPriceSign.visibility = View.GONE
                        tvPricePrefix.visibility = View.GONE
                    } else {
                        tvPrice.visibility = View.VISIBLE
                        tvPriceSign.visibility = View.VISIBLE
                        tvPricePrefix.visibility = View.VISIBLE
                        tvPricePrefix.text = prefix
                        tvPrice.text = maxSellPrice
                        // 固定数据测量
                        val prefix = tvPricePrefix.paint.measureText(prefix)
                        val priceSign = tvPriceSign.paint.measureText("¥")
                        val maxPrice = tvPrice.paint.measureText(maxSellPrice)
                        // Example: prefix 30px + sign 12px + price 60px + dp2px(166) as 498px
                        // gives leftEndX 600; on a 1080px view, 480px remain for the subsidy.
                        leftEndX = prefix + priceSign + maxPrice + SizeUtils.dp2px(166)
                    }
                    // 补贴金额
                    if (TextUtils.isEmpty(subsidyPrice)) {
                        tvPriceSubsidy.visibility = View.GONE
                        tvPriceSubsidy2.visibility = View.GONE
                    } else {
                        // This builds subsidyText, a space, then ¥ and the amount; a null
                        // subsidyText leaves only the leading space.
                        val priceSubsidy = "${subsidyText ?: ""}${" "}¥${subsidyPrice}"
                        val measureText = tvPriceSubsidy.paint.measureText(priceSubsidy)
                        val size = this@OStoreChangeNewView.measuredWidth - leftEndX
                        // If the text fits in the space left, tvPriceSubsidy shows it. Otherwise
                        // tvPriceSubsidy2 shows it. Exactly one of the two is visible.
                        if (size >= measureText) {
                            tvPriceSubsidy2.visibility = View.GONE
                            tvPriceSubsidy.visibility = View.VISIBLE
                            tvPriceSubsidy.text = priceSubsidy
                        } else {
                            tvPriceSubsidy.visibility = View.GONE
                            tvPriceSubsidy2.visibility = View.VISIBLE
                            tvPriceSubsidy2.text = priceSubsidy
                        }
                    }
                }
            }
        }
    }
}
