/*
 * A FrameLayout that inflates a member card layout and fills it from a MemBerEntity. binData is
 * the entry point: it stores the click callback, hides the view for a null entity, or otherwise
 * sets the background corner radius, title, up to three item rows and up to three images. The
 * entity's text color is kept in a field and applied by setTextColor, so binData assigns it before
 * the title and items are colored. Any exception during binding is printed, not thrown.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetMemberCardViewBinding
import com.heytap.store.business.component.entity.MemBerEntity
import com.heytap.store.business.component.entity.MemBerItem
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils

class MemberCarView : FrameLayout, IOStoreView<PfHeytapBusinessWidgetMemberCardViewBinding> {

    /**
     * Default color, replaced by the entity's color on each non-null bind.
     */
    private var textColor = "#000000"

    private var clickCall: ((memBerEntity: MemBerEntity?) -> Unit)? = null

    /**
     * Inflated into this view during construction, so every constructor gets a ready binding.
     */
    private val mBinding: PfHeytapBusinessWidgetMemberCardViewBinding =
        PfHeytapBusinessWidgetMemberCardViewBinding.inflate(
            LayoutInflater.from(context), this
        )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getViewBinding(): PfHeytapBusinessWidgetMemberCardViewBinding {
        return mBinding
    }

    private fun setImage(images: List<String>) {
        val size = images.size
        // Only indices 0 to 2 map to views (background, left, right); extra URLs are skipped, and
        // views with no URL in a shorter list keep what they showed before.
        for (index in 0 until size) {
            when (index) {
                0 -> ImageLoader.load(images[index]).into(mBinding.ivBg)
                1 -> ImageLoader.load(images[index]).into(mBinding.ivLeft)
                2 -> ImageLoader.load(images[index]).into(mBinding.ivRight)
            }
        }
    }

    private fun setItem(items: List<MemBerItem>) {
        val size = items.size
        // Same mapping as setImage: items past the third are skipped, and rows without an item
        // keep earlier content.
        for (index in 0 until size) {
            when (index) {
                0 -> {
                    mBinding.tvItem1.text = items[index].itemTitle
                    ImageLoader.load(items[index].icon).into(mBinding.ivItem1)
                    setTextColor(mBinding.tvItem1)
                }
                1 -> {
                    mBinding.tvItem2.text = items[index].itemTitle
                    ImageLoader.load(items[index].icon).into(mBinding.ivItem2)
                    setTextColor(mBinding.tvItem2)
                }
                2 -> {
                    mBinding.tvItem3.text = items[index].itemTitle
                    ImageLoader.load(items[index].icon).into(mBinding.ivItem3)
                    setTextColor(mBinding.tvItem3)
                }
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string such as "#12", so
     * the text falls back to black.
     */
    private fun setTextColor(textView: TextView) {
        try {
            textView.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            textView.setTextColor(Color.parseColor("#000000"))
            e.printStackTrace()
        }
    }

    fun binData(
        memberCarEntity: MemBerEntity?, clickCallBack: ((memberCarEntity: MemBerEntity?) -> Unit)?,
    ) {
        try {
            this.clickCall = clickCallBack
            // A null entity hides the card, but the click listener below is still set and would
            // pass null.
            if (memberCarEntity == null) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                mBinding.ivBg.setRectRadius(SizeUtils.dp2px(memberCarEntity.radius))
                // Assigned before the title and items are colored, since setTextColor reads this
                // field.
                textColor = memberCarEntity.textColor
                mBinding.tvMemberTitle.text = memberCarEntity.title
                setTextColor(mBinding.tvMemberTitle)
                memberCarEntity.items?.let {
                    setItem(it)
                }
                memberCarEntity.images?.let {
                    setImage(it)
                }
            }
            // The lambda reads clickCall when clicked, so it calls whichever callback the latest
            // binData stored.
            mBinding.root.setOnClickListener {
                clickCall?.invoke(memberCarEntity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
