/*
 * Shows a titled card with one text item per topic and forwards taps to a listener. initComponent
 * or updateData stores a TopicInfo and then calls bindView, which rebuilds every item from the
 * list, so each call replaces what was shown before. Only initComponent sets the listener:
 * updateData keeps the one already stored, and before any initComponent call, taps do nothing.
 */
package com.heytap.store.business.component.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetTopicViewBinding
import com.heytap.store.business.component.utils.debounceClick
import com.oplus.member.R

class TopicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mData: TopicInfo? = null
    private var mListener: ITopicActionListener? = null
    private var mBinding: PfHeytapBusinessWidgetTopicViewBinding? = null

    init {
        mBinding = PfHeytapBusinessWidgetTopicViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindView() {
        mBinding?.titleContainer?.debounceClick {
            mListener?.moreClick()
        }

        // Clearing first keeps repeated binds from stacking duplicate items.
        mBinding?.topicContainer?.removeAllViews()
        mBinding?.title?.text = mData?.title

        // Each item is inflated with this view as parent but not attached, so it gets
        // LayoutParams, and is then added to topicContainer instead.
        mData?.data?.forEachIndexed { index, bean ->
            val topicItem = LayoutInflater.from(context)
                .inflate(R.layout.pf_heytap_business_widget_item_topic, this, false) as TextView?
            topicItem?.let {
                it.text = bean.title
                mBinding?.topicContainer?.addView(it)
                it.debounceClick {
                    // index is the position in mData.data, so the third topic reports 2.
                    mListener?.click(bean, index)
                }
            }
        }
    }

    fun initComponent(data: TopicInfo, listener: ITopicActionListener?){
        mData = data
        mListener = listener
        bindView()
    }

    fun updateData(data: TopicInfo) {
        mData = data
        bindView()
    }


}
