/*
 * Binds a one-column recommended product card through data binding, building a fresh
 * RecommendCardViewModel for each item. The base class gets its mask layout from the id held here.
 * While the mask shows, the goods label is hidden. On hide, the label comes back only if the view
 * model still reports it visible.
 */
package com.heytap.store.product_support.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import com.heytap.store.base.widget.util.setPrefix
import com.heytap.store.base.widget.util.setTagsPrefix
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBinding
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel
import com.oplus.member.R

class RecommendOneCardViewHolder @JvmOverloads constructor(
    val binding: PfProductRecomendOneCardItemBinding,
    private var showNoInterested: Boolean = false
) : RecommendCardBaseViewHolder(binding.root) {

    /**
     * Mask layout handed to the base class through getLayoutId; setLayoutId can replace it.
     */
    private var layoutId : Int = R.layout.pf_product_recommend_one_card_mask_view

    init {
        binding.pfProductRecommendCardBtnMore.setOnClickListener {
            showMaskView(it.context)
        }

    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun hideMaskView() {
        super.hideMaskView()
        binding.viewModel?.let {
            // A label that the view model keeps hidden stays hidden after the mask closes.
            if (it.getPlaceholderLabelVis() == View.VISIBLE) {
                binding.tvGoodsLabel.visibility = View.VISIBLE
            }
        }
    }


    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)

        binding.apply {

            // Rebuilt on every bind so the views reflect this item and the current
            // showNoInterested flag.
            viewModel = RecommendCardViewModel(data, showNoInterested)

            pfProductRecommendCardProductName.maxLines = data.titleMaxLine
            // Product-detail items prefix the title with one text label and show discount labels.
            // Other items use network activity labels and a list of prefix tags.
            if (data.isProductDetail) {
                setPrefix(
                    pfProductRecommendCardProductName,
                    pfProductRecommendCardProductNameLabel,
                    data.nameLabel,
                    data.title
                )
                pfProductRecommendCardProductNameLabelLl.visibility = View.GONE
                pfProductRecommendCardLabelLayout.updateLabels(data.discountLabels)
            } else {
                pfProductRecommendCardProductNameLabel.visibility = View.GONE
                pfProductRecommendCardLabelLayout.updateNetLabels(data.activityList ?: arrayListOf())


                //这里获取view宽度，需要等待所有父布局都确定下来
                itemView.post {
                    val activity = pfProductRecommendCardProductNameLabelLl.context as? Activity
                    // The post runs later, so the host activity may already be finishing or
                    // destroyed; the prefix is then not laid out.
                    if (activity != null && activity.isFinishing || activity?.isDestroyed == true) return@post
                    setTagsPrefix(
                        pfProductRecommendCardProductName,
                        pfProductRecommendCardProductNameLabelLl,
                        data.namePrefixLabel ?: arrayListOf(),
                        data.title,
                        itemView.width
                    )
                }
            }

            ImageLoader.load(data.picUrl)
                .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
                .into(pfProductRecommendCardProductImage)

            // Applies the new view model's bindings now rather than on the next frame, so a reused
            // card does not briefly show the old item.
            executePendingBindings()
        }


    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun showMaskView(context: Context) {
        super.showMaskView(context)
        if (binding.tvGoodsLabel.visibility == View.VISIBLE) {
            binding.tvGoodsLabel.visibility = View.GONE
        }
    }


}
