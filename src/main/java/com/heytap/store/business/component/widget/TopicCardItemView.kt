/*
 * Shows one topic card: the binding is inflated as the view is built, styling and click listeners
 * are set up once, and bindData then fills the texts and images and swaps in the callbacks.
 * Listeners read the stored callbacks at tap time, so a reused card rebound with new data needs no
 * new listeners.
 */
package com.heytap.store.business.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetTopicCardItemBinding
import com.heytap.store.business.component.entity.TopicCardItemEntity
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils

class TopicCardItemView : ConstraintLayout,
    IOStoreView<PfHeytapBusinessWidgetTopicCardItemBinding> {

    /**
     * Stay null until bindData runs, so taps before binding do nothing.
     */
    private var itemClick: (() -> Unit)? = null
    private var topicClick: (() -> Unit)? = null

    /**
     * Declared above the init block, so it is already inflated when initView runs.
     */
    private val mBinding: PfHeytapBusinessWidgetTopicCardItemBinding =
        PfHeytapBusinessWidgetTopicCardItemBinding.inflate(LayoutInflater.from(context), this)

    override fun getViewBinding(): PfHeytapBusinessWidgetTopicCardItemBinding = mBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        initView()
    }

    private fun initView() {
        // Topic label gets a rounded background with a 41dp corner radius, filled with
        // semi-transparent black.
        mBinding.tvTopic.background = GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(41).toFloat()
            setColor(Color.parseColor("#66000000"))
        }
        mBinding.root.setRectRadius(SizeUtils.dp2px(12).toFloat())

        mBinding.root.setOnClickListener {
            itemClick?.invoke()
        }

        mBinding.tvTopic.setOnClickListener {
            topicClick?.invoke()
        }
    }

    /**
     * Passing null for a callback clears the one from an earlier bind.
     */
    fun bindData(entity: TopicCardItemEntity, itemClick: (() -> Unit)?, topicClick: (() -> Unit)?) {
        this.itemClick = itemClick
        this.topicClick = topicClick

        mBinding.tvTopic.text = entity.topicName
        mBinding.tvTitle.text = entity.title
        mBinding.tvUserName.text = entity.userName

        ImageLoader.load(entity.coverUrl).into(mBinding.ivCover)
        // Avatar is cropped to a circle, unlike the cover.
        ImageLoader.load(entity.userAvatar).asCircle().into(mBinding.ivAvatar)
    }
}
