/*
 * Renders one vote option as a progress bar, a title, a vote count and a check mark. initComponent
 * stores the option and two flags, then calls bindView, which colours the bar and texts by whether
 * the option is selected. The bar's progress is set and the count shown only when showResult is
 * true. needAnimation goes into the progress config and also fades in the count text.
 */
package com.heytap.store.business.component.widget.vote

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetVoteItemBinding
import com.heytap.store.business.component.utils.formatBigNumber
import com.oplus.member.R

class VoteOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mData: VoteItemBean? = null
    private var mNeedAnimation: Boolean = false
    private var mShowResult: Boolean = false
    private var mBinding: PfHeytapBusinessWidgetVoteItemBinding? = null

    init {
        mBinding = PfHeytapBusinessWidgetVoteItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun bindView() {
        mBinding?.let {
            val progressColor = "#0D000000"
            val selectColor = "#E1F5E6"
            // A selected option gets a different bar fill; parseColor reads these strings as
            // #RRGGBB or #AARRGGBB.
            val config = VoteProgressConfig(
                progressColor = Color.parseColor(if (mData?.selected==true) selectColor else progressColor),
                needAnimation = mNeedAnimation
            )
            it.progress.config(config)
            if (mShowResult) {
                // When results are hidden, setProgress is skipped; a null progress becomes 0f.
                it.progress.setProgress(mData?.progress?: 0f)
            }
            it.title.text = mData?.title
            it.title.setTextColor(Color.parseColor(if (mData?.selected==true) "#2DA74E" else "#191919"))
            // A null count is formatted as 0 before being inserted into the count string resource.
            it.result.text = String.format(context.resources.getString(R.string.pf_heytap_business_widget_vote_item_count), formatBigNumber(mData?.count ?: 0))
            it.result.setTextColor(Color.parseColor(if (mData?.selected==true) "#2DA74E" else "#737373"))
            // The check mark shows only for selected == true; null counts as not selected.
            it.done.isVisible = mData?.selected ?: false
            if(mNeedAnimation){
                createValueAnimate(it.result)
            }
            // The two negations cancel, so the count is visible exactly when mShowResult is true.
            it.result.isVisible = !mShowResult.not()
        }
    }

    private fun createValueAnimate(view: View) {
        // animatedFraction runs from 0 to 1 over 200 ms, taking the view's alpha from transparent
        // to opaque.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener { animatedValue ->
            view.alpha = animatedValue.animatedFraction
        }
        valueAnimator.duration = 200
        valueAnimator.start()
    }


    fun initComponent(data: VoteItemBean, needAnimation: Boolean, showResult: Boolean) {
        mData = data
        mNeedAnimation = needAnimation
        mShowResult = showResult
        bindView()
    }
}
