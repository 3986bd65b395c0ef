/*
 * Binds a recommended product card in the two-card layout and sizes the product image from the
 * ratio ImageSizeUtil returns for its URL. For items that are not product details, title tags come
 * as image URLs carrying _w_ and _h_ values. Each tag is scaled to a fixed height and added to a
 * row, and the title is indented by a span as wide as that row. Mask handling matches the one-card
 * holder. The more button opens the mask, and so does a long press when showNoInterested is set.
 * The goods label is hidden while the mask shows.
 */
package com.heytap.store.product_support.viewholder

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.span.SpaceSpan
import com.heytap.store.base.widget.util.setPrefix
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.adpter.updateDiscount
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBinding
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel
import com.oplus.member.R

class RecommendTwoCardViewHolder @JvmOverloads constructor(
    val binding: PfProductRecomendTwoCardItemBinding,
    private var showNoInterested: Boolean = false
) : RecommendCardBaseViewHolder(binding.root) {
    private var layoutId = R.layout.pf_product_recommend_two_card_mask_view

    init {
        binding.pfProductRecommendCardBtnMore.setOnClickListener {
            showMaskView(it.context)
        }

        //长按直接弹出maskview
        itemView.setOnLongClickListener {
            if (showNoInterested) {
                showMaskView(context = it.context)
            }
            // Returning true consumes the long press in both cases, so nothing else receives it
            // even when the mask is not offered.
            true
        }
    }

    /**
     * Fills tagLayout with one ImageView per usable tag URL and indents the title by the row's
     * width. The height defaults to 16dp in pixels, and maxWidth is the width budget for the tag
     * images.
     */
    private fun TextView.setRecommendTagsPrefix(
        tagLayout: LinearLayoutCompat,
        tagList: List<String>,
        title: String?,
        maxWidth: Int,
        height: Int = SizeUtils.dp2px(16f)
    ) {
        // Holders are reused, so old tags must be cleared. An empty list hides the row with
        // INVISIBLE, which keeps its space, and shows the plain title.
        tagLayout.removeAllViews()
        if (tagList.isEmpty()) {
            tagLayout.visibility = View.INVISIBLE
            this.text = title
            return
        }
        var totalWidth = 0
        // Only URLs containing _w_=<digits>&_h_=<digits> produce a view; empty strings and other
        // URLs are skipped.
        val regex = "_w_=(\\d+)&_h_=(\\d+)".toRegex()

        for (tagUrl in tagList) {
            if (tagUrl.isNotEmpty()) {
                val matchResult = regex.find(tagUrl)
                if (matchResult != null) {
                    val (widthStr, heightStr) = matchResult.destructured
                    if (heightStr != "0") {
                        // Keeps the aspect ratio at the target height using integer math. For
                        // example, _w_=60&_h_=20 with a height of 48px gives a width of 60*48/20 =
                        // 144px.
                        val imgWidth = (widthStr.toInt() * height / heightStr.toInt())
                        // stop adding tags once the next one would exceed the available width
                        if (totalWidth + imgWidth > maxWidth) {
                            break
                        }
                        // Each added tag contributes its width plus a 4dp gap, matching the 4dp
                        // end margin set below, so totalWidth includes the trailing gap.
                        totalWidth += DisplayUtil.dip2px(4f) + imgWidth

                        val layoutLp = LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                        )

                        ImageView(tagLayout.context).apply {
                            layoutParams = layoutLp
                        }.also { iv ->
                            val textPaddingBottom =
                                paint.fontMetrics.bottom
                            val textPaddingTop =
                                paint.fontMetrics.ascent
                            val ivHeight = height
                            // The size is fixed before Glide loads asynchronously, so the row
                            // width does not depend on when the image arrives.
                            iv.layoutParams.width = imgWidth
                            iv.layoutParams.height = ivHeight
                            (iv.layoutParams as LinearLayoutCompat.LayoutParams).marginEnd =
                                DisplayUtil.dip2px(4.0f)
                            Glide.with(iv.context)
                                .load(tagUrl)
                                .into(iv)
                            tagLayout.addView(iv)
                        }
                    }


                }
            }
        }
        // If no URL produced a view, the title is shown unindented, the same as in the empty-list
        // case.
        if (tagLayout.childCount == 0) {
            tagLayout.visibility = View.INVISIBLE
            this.text = title
        } else {
            tagLayout.visibility = View.VISIBLE
            val sb =
                SpannableStringBuilder().apply {
                    // The placeholder text appended next carries a SpaceSpan built from
                    // totalWidth, and the title follows it, leaving the tag row's width ahead of
                    // the title.
                    val spaceSpan = SpaceSpan(totalWidth)
                    val spanStart = this.length
                    this.append("间距")
                    this.setSpan(
                        spaceSpan,
                        spanStart,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    this.append(title)
                }
            // SpannedString makes an immutable copy of the builder for the TextView.
            this.text = SpannedString(sb)
        }
    }


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun hideMaskView() {
        super.hideMaskView()
        binding.viewModel?.let {
            if (it.getPlaceholderLabelVis() == View.VISIBLE) {
                binding.tvGoodsLabel.visibility = View.VISIBLE
            }
        }
    }


    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)

        binding.apply {

            viewModel = RecommendCardViewModel(data, showNoInterested)

            pfProductRecommendCardProductName.maxLines = data.titleMaxLine
            if (data.isProductDetail) {
                setPrefix(
                    pfProductRecommendCardProductName,
                    pfProductRecommendCardProductNameLabel,
                    data.nameLabel,
                    data.title
                )
                pfProductRecommendCardProductNameLabelLl.visibility = View.GONE
                // The VIP discount view shows only when vipDiscounts is present, but
                // updateDiscount receives the value either way.
                pfProductRecommendCardVipDiscount.visibility =
                    if (data.vipDiscounts != null) View.VISIBLE else View.GONE
                pfProductRecommendCardVipDiscount.updateDiscount(data.vipDiscounts)
                pfProductRecommendCardLabelLayout.updateLabels(data.discountLabels)
            } else {
                pfProductRecommendCardProductNameLabel.visibility = View.GONE
                pfProductRecommendCardVipDiscount.visibility = View.GONE
                pfProductRecommendCardProductName.text = data.title

                // The activity labels and the tag prefix wait for a post. They are skipped if the
                // host activity is finishing or destroyed by the time the post runs.
                itemView.post {
                    val activity = pfProductRecommendCardProductNameLabelLl.context as? Activity
                    if (activity != null && activity.isFinishing
                        || activity?.isDestroyed == true
                    ) return@post
                    pfProductRecommendCardLabelLayout.updateNetLabels(data.activityList ?: arrayListOf())

                    // Tag images may use at most 60dp of width. A tag that would push the total
                    // past that is dropped, and so is every tag after it.
                    val textWidth = DisplayUtil.dip2px(60.0f)

                    pfProductRecommendCardProductName.setRecommendTagsPrefix(
                        pfProductRecommendCardProductNameLabelLl,
                        data.namePrefixLabel ?: arrayListOf(),
                        data.title,
                        textWidth
                    )

                }

            }

            //依据图片设置维度
            val imageSize = ImageSizeUtil.getImageSize(data.picUrl)
            val layoutParams =
                pfProductRecommendCardProductImage.layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                // The ratio is set only when both values are non-zero; for example, [750, 1000]
                // gives 750:1000. Otherwise the ratio already on the params, possibly from an
                // earlier bind, is kept.
                if (imageSize[0] != 0 && imageSize[1] != 0) {
                    layoutParams.dimensionRatio = "${imageSize[0]}:${imageSize[1]}"
                }
                // Reassigning the params makes the view lay out again with the new ratio.
                pfProductRecommendCardProductImage.layoutParams = layoutParams
            }

            ImageLoader.load(data.picUrl)
                .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
                .into(pfProductRecommendCardProductImage)

            // Applies the new view model's bindings immediately, so a reused card does not show
            // the previous item for a frame.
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
