/*
 * Shows a vote card: title, description, an optional background image, a status line driven by the
 * start and end times, a formatted vote total and one VoteOptionView row per item. initComponent
 * stores the data and the click callback, and updateComponent swaps the data and turns row
 * animation on. Both derive mVoted from the items' selected flags and then call bindView. bindView
 * fills the binding and rebuilds the rows, deciding mShowResult from the policy before any row is
 * created.
 */
package com.heytap.store.business.component.widget.vote

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetVoteBinding
import com.heytap.store.business.component.utils.LiveTimeUtil
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.debounceClick
import com.heytap.store.business.component.utils.formatBigNumber
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.RequestListener
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import java.util.Calendar

class VoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * True when at least one item has selected == true. Null data or a null list counts as not
     * voted.
     */
    private var mVoted: Boolean = false

    private var mShowResult: Boolean = false

    /**
     * Stays false until the first updateComponent, then remains true for every later rebuild.
     */
    private var mNeedAnimation: Boolean = false

    private var mBinding: PfHeytapBusinessWidgetVoteBinding? = null

    private var mData: VoteBean? = null

    private var mListener: ((VoteItemBean) -> Unit)? = null

    init {
        mBinding = PfHeytapBusinessWidgetVoteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindView() {
        mBinding?.apply {
            title.text = mData?.title
            desc.text = mData?.desc
            // bg becomes visible as soon as the load is requested. On success it gets an 8dp
            // rounded outline and the root background turns transparent. On failure the root
            // background is left unchanged.
            mData?.bg?.let {
                ImageLoader
                    .load(it)
                    .into(bg, object : RequestListener {
                        override fun onReady(bitmap: Bitmap) {
                            mBinding!!.bg.addOutlineProvider(SizeUtils.dp2px(8f).toFloat())
                            mBinding?.voteRoot?.setBackgroundColor(Color.TRANSPARENT)
                        }

                        override fun onFailure(e: Throwable) {
                        }

                    })
                mBinding?.bg?.visibility = View.VISIBLE
            }
            setTime(this)

            // A missing voteCount is shown as formatBigNumber(0).
            voteCount.text = context.resources.getString(R.string.pf_heytap_business_widget_vote_count)
                .format(
                    formatBigNumber(mData?.voteCount ?: 0L)
                )

            initVoteOptionLayout(this)
        }
    }

    private fun initVoteOptionLayout(binding: PfHeytapBusinessWidgetVoteBinding) {
        // Rows are rebuilt from scratch on each bind, so updates never duplicate them. The result
        // flag is refreshed first because each row receives it when created.
        binding.voteContainer.removeAllViews()
        shouldShowResult()
        mData?.data?.forEach {
            val item: View = initVoteProgressView(it)
            // A click refreshes the status text and passes the tapped item to the callback. It
            // does not change mVoted or the rows, which change only through initComponent or
            // updateComponent.
            item.debounceClick {
                setTime(binding)
                mListener?.invoke(it)
            }
            binding.voteContainer.addView(item)
        }


    }

    private fun initVoteProgressView(bean: VoteItemBean): View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = SizeUtils.dp2px(8f)
        return VoteOptionView(context, null).apply {
            layoutParams = params
            initComponent(bean, mNeedAnimation, mShowResult)
        }
    }

    /**
     * Times are epoch milliseconds. With no data both are 0, so the status reads as ended. Between
     * start and end it shows the end moment in the device's default time zone.
     */
    private fun setTime(binding: PfHeytapBusinessWidgetVoteBinding) {
        val endTime: Long = mData?.endTime ?: 0L
        val startTime: Long = mData?.startTime ?: 0L
        val curTime = System.currentTimeMillis()
        when {
            curTime < startTime -> {
                binding.time.text =
                    context.resources.getString(R.string.pf_heytap_business_widget_vote_not_start)
            }

            curTime < endTime -> {
                val ca: Calendar = Calendar.getInstance()
                ca.timeInMillis = endTime
                // Calendar months are zero-based, so January (0) is shown as 1.
                val month = ca[Calendar.MONTH] + 1
                val day = ca[Calendar.DAY_OF_MONTH]
                val hour = ca[Calendar.HOUR_OF_DAY]
                val minute = ca[Calendar.MINUTE]
                binding.time.text = context.resources
                    .getString(R.string.pf_heytap_business_widget_vote_now_not_select).format(
                        month.toString(), day.toString(),
                        LiveTimeUtil.formatHour(hour),
                        LiveTimeUtil.formatMinute(minute)
                    )
            }

            else -> {
                binding.time.text = context.resources.getString(R.string.pf_heytap_business_widget_vote_end)
            }
        }
    }

    /**
     * A null policy leaves mShowResult as the previous bind set it. With no endTime the end counts
     * as 0, so SHOW_WHEN_END shows results at once.
     */
    private fun shouldShowResult() {
        when (mData?.policy) {
            ShowPolicy.SHOW_WHEN_VOTED -> mShowResult = mVoted
            ShowPolicy.SHOW_WHEN_END -> {
                val end = mData?.endTime ?: 0L
                mShowResult = System.currentTimeMillis() > end
            }
            ShowPolicy.SHOW_ALL_TIME -> mShowResult = true
            null -> {}
        }
    }


    fun initComponent(mData: VoteBean?, mListener: ((VoteItemBean) -> Unit)?) {
        this.mData = mData
        // Elvis binds tighter than >, so this reads as (selected count ?: 0) > 0.
        mVoted = mData?.data?.filter { it.selected == true }?.size ?: 0 > 0
        this.mListener = mListener
        bindView()
    }

    fun updateComponent(mData: VoteBean?) {
        this.mData = mData
        mVoted = mData?.data?.filter { it.selected == true }?.size ?: 0 > 0
        mNeedAnimation = true
        bindView()
    }
}
