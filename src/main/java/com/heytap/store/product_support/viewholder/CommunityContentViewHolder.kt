/*
 * Binds one community post card in the recommendation feed: setContent reads the post from the
 * bean, sizes the cover's aspect ratio, loads cover and avatar, and sets the title, author, like
 * count and marks. The holder reports holderType 2 and a mask layout, so the not-interested mask
 * from RecommendCardBaseViewHolder uses its content wording here. The base class keeps the bound
 * bean, which the mask's feedback request later reads.
 */
package com.heytap.store.product_support.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.databinding.PfProductMultiCommunityContentLayoutBinding
import com.oplus.member.R

/**
 * Cover-sizing mode for a post without a usable cover size; the cover then falls back to a fixed
 * ratio.
 */
internal const val TYPE_WIDTH = 0

/**
 * Cover-sizing mode for a post whose cover width and height are both positive; the cover then
 * keeps its own ratio.
 */
internal const val TYPE_WIDTH_HEIGHT = 1

/**
 * A community post of the feed: its cover (as tall as the cover's own proportions, TYPE_WIDTH_HEIGHT,
 * or a fixed 3:4 when the post gives no size, TYPE_WIDTH), title, author and likes; a video mark on
 * videos and a live mark on live pictures. A long press opens the not-interested mask (content
 * wording) when the tab shows that button.
 */
class CommunityContentViewHolder(
    var spanCount: Int = 2,
    val binding: PfProductMultiCommunityContentLayoutBinding,
    private val showNoInterested: Boolean = false
) : RecommendCardBaseViewHolder(binding.root) {

    /**
     * Value 2 makes showMaskView in the base class replace the three button texts with content
     * wording.
     */
    override var holderType = 2
    /**
     * Layout inflated by the base class's showMaskView; the base default of 0 cannot be inflated.
     */
    override fun getLayoutId(): Int = R.layout.pf_product_recommend_two_card_mask_view

    private var reportData: RecommendReportData? = null
    private var bindingPosition = 0

    init {
        // Returning true consumes every long press, even when no mask is shown.
        itemView.setOnLongClickListener {
            if (showNoInterested) {
                showMaskView(it.context)
            }
            true
        }
    }

    fun setReportData(reportData: RecommendReportData?) {
        this.reportData = reportData
    }

    fun setBindingPosition(position: Int) {
        bindingPosition = position
    }

    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)
        val thread = data.informationFlowThreadVO
        binding.apply {
            val width = thread?.coverWidth ?: 0
            val height = thread?.coverHeight ?: 0
            // Both sizes must be positive: 1080 by 1440 gives TYPE_WIDTH_HEIGHT, while 1080 by 0
            // falls back to TYPE_WIDTH.
            val type = if (width > 0 && height > 0) TYPE_WIDTH_HEIGHT else TYPE_WIDTH
            (imgCommunityContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // For 1080 by 1440 the ratio string is "1080:1440"; assigning the params back
                // makes the view lay out again.
                it.dimensionRatio = if (type == TYPE_WIDTH_HEIGHT) "$width:$height" else "3:4"
                imgCommunityContent.layoutParams = it
            }
            ImageLoader.load(thread?.cover ?: "")
                .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
                .into(imgCommunityContent)
            tvCommunityTitle.text = thread?.title
            tvCommunityTitle.visibility = if (thread?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            ImageLoader.load(thread?.avatar ?: "").asCircle().into(imgCommunityUser)
            tvCommunityUserName.text = thread?.userName
            val praiseNum = thread?.praiseNum ?: 0
            // A count of 0 or less shows an empty label instead of "0".
            tvCommunityLikeNum.text = if (praiseNum > 0) praiseNum.toString() else ""
            lottieLikeNum.isSelected = thread?.praiseStatus == 1
            // Any post type other than 0 shows the video mark; a missing thread hides it.
            imgCommunityVideo.visibility = if (thread != null && thread.type != 0) View.VISIBLE else View.GONE
            // The live mark needs both type 0 and imageType 3, so it never shows together with the
            // video mark.
            liveTagContainer.visibility =
                if (thread?.type == 0 && thread.imageType == 3) View.VISIBLE else View.GONE
        }
    }
}
