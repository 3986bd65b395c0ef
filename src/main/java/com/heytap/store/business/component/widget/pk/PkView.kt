/*
 * Shows a two-option vote card whose two bars grow to show each side's share once the user has
 * voted. bindData fills the texts from a PkEntity. After layout, a posted block works out target
 * bar widths from the percentages and the measured child widths, then animates both bars together.
 * The first measured bar widths are saved and reused as the baseline for later binds. Bar clicks
 * either call the stored callbacks or show a toast about the vote's time window. updateView binds
 * again and keeps the callbacks that were already stored.
 */
package com.heytap.store.business.component.widget.pk

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetPkViewBinding
import com.heytap.store.business.component.utils.debounceClick
import com.heytap.store.business.component.utils.formatBigNumber
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import java.text.DecimalFormat
import java.text.Format

class PkView : ConstraintLayout, IOStoreView<PfHeytapBusinessWidgetPkViewBinding> {
    /**
     * Inflated with this view as parent, so the layout's children attach straight to the view when
     * it is built.
     */
    private val mBinding: PfHeytapBusinessWidgetPkViewBinding =
        PfHeytapBusinessWidgetPkViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set on every bind and read later by the posted block, the click handlers and showToast, so
     * those all need bindData to have run first.
     */
    private lateinit var pkEntity: PkEntity
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    /**
     * Both stay zero until the first posted layout pass. They then hold the bars' first measured
     * widths, so later animations start from the same baseline and not from a width an earlier
     * animation left behind.
     */
    private var baseLeftLength = 0
    private var baseRightLength = 0

    init {
        // Same 8dp radius as the background image corners below, so the image and the card clip
        // alike.
        mBinding.clyRoot.setRectRadius(SizeUtils.dp2px(8))
        mBinding.leftView.run {
            setColorStart(Color.parseColor("#E6F34141"))
            setColorEnd(Color.parseColor("#CCF34141"))
            setBgColor(Color.parseColor("#FEEFEF"))
            invalidate()
        }

        mBinding.rightView.run {
            setColorStart(Color.parseColor("#E62DA74E"))
            setColorEnd(Color.parseColor("#CC2DA74E"))
            setBgColor(Color.parseColor("#E1F5E6"))
            // Only the right bar gets isLeft(false). The left bar keeps whatever PercentView sets
            // by default.
            isLeft(false)
            invalidate()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Because defStyleAttr defaults to 0, a Kotlin call with context and attrs matches the
     * two-argument constructor above and not this one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @SuppressLint("SetTextI18n")
    fun bindData(entity: PkEntity, leftClick: (() -> Unit)?, rightClick: (() -> Unit)?, isRefresh: Boolean = false) {
        // A refresh passes null callbacks, so this check keeps the click handlers that were stored
        // before.
        if (!isRefresh) {
            this.leftClick = leftClick
            this.rightClick = rightClick
        }
        this.pkEntity = entity
        mBinding.leftView.visibility = VISIBLE
        mBinding.rightView.visibility = VISIBLE
        // Three status texts depend on the current time: not started before startTime, ended after
        // endTime, and otherwise a deadline text built from endTime.
        val time = when {
            pkEntity.startTime > System.currentTimeMillis() -> "未开始"
            pkEntity.endTime < System.currentTimeMillis() -> "已结束"
            else -> {
                "截止${TimeUtils.millis2String(pkEntity.endTime, TimeUtils.getSafeDateFormat("MM月dd日HH:mm"))}结束"
            }
        }
        mBinding.tvTitle.text = pkEntity.title
        mBinding.tvContent.text = pkEntity.content
        mBinding.tvTime.text = time
        mBinding.tvTotal.text = "${formatBigNumber(pkEntity.totalNum)}人已参与"
        // Shows up to five decimal places and drops trailing zeros, for example 66.5 becomes
        // "66.5" and 50.0 becomes "50".
        val formatter: Format = DecimalFormat("#0.#####")
        mBinding.tvLeftOption.text = pkEntity.leftOption
        // 带百分比的小选项
        mBinding.tvLeftOptionSmall.text = setText(pkEntity.leftOption, pkEntity.leftPercentage)
        mBinding.tvLeftPercentage.text = "${formatter.format(pkEntity.leftPercentage)}%"
        mBinding.tvRightOption.text = pkEntity.rightOption
        // 带百分比的小选项
        mBinding.tvRightOptionSmall.text = setText(pkEntity.rightOption, pkEntity.rightPercentage)
        mBinding.tvRightPercentage.text = "${formatter.format(pkEntity.rightPercentage)}%"
        // A typeface is loaded from the asset file on every bind.
        mBinding.tvLeftPercentage.typeface =
            Typeface.createFromAsset(context.assets, "fonts/BEBAS.ttf")
        mBinding.tvRightPercentage.typeface =
            Typeface.createFromAsset(context.assets, "fonts/BEBAS.ttf")
        // With an empty bgImage nothing is loaded, so ivBg keeps any image from an earlier bind.
        if (pkEntity.bgImage.isNotEmpty()) {
            ImageLoader.load(pkEntity.bgImage)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .corners(SizeUtils.dp2px(8))
                .into(mBinding.ivBg)
        }
        // Posting the work lets the children be measured first. Widths read straight away in
        // bindData can still be zero before the first layout.
        mBinding.clyPk.post {
            // Runs only while both bases are zero, which is normally just the first bind.
            if (baseLeftLength == 0 && baseRightLength == 0) {
                baseLeftLength = mBinding.leftView.width
                baseRightLength = mBinding.rightView.width
            }
            val leftLength = baseLeftLength
            val rightLength = baseRightLength
            val tvRightLength = mBinding.clyLeftContent.width
            // usedWidth is the room left for the percentage part. For example, with clyPk 400,
            // leftLength 60 and clyLeftContent 140 it is 400 − 60 − 140 = 200. Once either side
            // reaches 100%, clyLeftContent's width is not taken away.
            val usedWidth: Int = if (pkEntity.leftPercentage >= 100f) {
                mBinding.clyPk.width - leftLength
            } else if (pkEntity.rightPercentage >= 100f) {
                mBinding.clyPk.width - leftLength
            } else {
                mBinding.clyPk.width - leftLength - tvRightLength
            }

            val leftTargetLength: Int
            val rightTargetLength: Int
            // The larger side's bar starts from its own laid-out width, and the smaller side's
            // starts from clyLeftContent's width. With usedWidth 200 at 70/30: left 60 + 140 =
            // 200, right 40 + 60 = 100.
            if (pkEntity.leftPercentage > pkEntity.rightPercentage) {
                leftTargetLength =
                    leftLength + (pkEntity.leftPercentage / 100f * usedWidth.toFloat()).toInt()
                rightTargetLength =
                    tvRightLength + (pkEntity.rightPercentage / 100f * usedWidth.toFloat()).toInt()
            } else if (pkEntity.leftPercentage < pkEntity.rightPercentage) {
                leftTargetLength =
                    tvRightLength + (pkEntity.leftPercentage / 100f * usedWidth.toFloat()).toInt()
                rightTargetLength =
                    (pkEntity.rightPercentage / 100f * usedWidth.toFloat()).toInt() + rightLength
            } else {
                // With equal percentages, each bar only grows by half of tvPk's width from its
                // base.
                leftTargetLength =
                    leftLength + mBinding.tvPk.width / 2
                rightTargetLength =
                    rightLength + mBinding.tvPk.width / 2
            }

            // Each animator starts from the bar's current width. On a refresh the bar moves from
            // where the last animation left it to the new target.
            val va1 = ValueAnimator.ofInt(mBinding.leftView.width, leftTargetLength)
            va1.addUpdateListener {
                val value = it.animatedValue as Int
                mBinding.leftView.run {
                    // The width change only takes effect when layoutParams is assigned again,
                    // because that assignment triggers a new layout.
                    layoutParams = layoutParams.apply {
                        width = value
                    }
                }
            }
            val va2 = ValueAnimator.ofInt(mBinding.rightView.width, rightTargetLength)
            va2.addUpdateListener {
                val value = it.animatedValue as Int
                mBinding.rightView.run {
                    layoutParams =
                        layoutParams.apply { width = value }
                }
            }
            val animatorSet = AnimatorSet().apply {
                playTogether(va1, va2)
                duration = 400
            }
            var isPK = false
            val currentTime = System.currentTimeMillis()
            // Clicks are blocked once either side has a vote or the current time is outside the
            // start/end window. Inside the window after a vote, showToast shows nothing, so the
            // click has no visible effect.
            if (pkEntity.hasRightVote || pkEntity.hasLeftVote || pkEntity.startTime >= currentTime || pkEntity.endTime <= currentTime) {
                isPK = true
            }
            // The listeners are set again on every bind, so isPK and pkEntity always come from the
            // latest data.
            mBinding.leftView.debounceClick {
                if (isPK) showToast() else this@PkView.leftClick?.invoke()
            }
            mBinding.rightView.debounceClick {
                if (isPK) showToast() else this@PkView.rightClick?.invoke()
            }
            // Bars animate only when the user has voted. Otherwise the widths stay as laid out,
            // and the percentages appear only in the text views.
            if (pkEntity.hasLeftVote) {
                startAnima(animatorSet)
                mBinding.ivLeftCheck.visibility = VISIBLE
            } else if (pkEntity.hasRightVote) {
                startAnima(animatorSet)
                mBinding.ivRightCheck.visibility = VISIBLE
            }
        }
    }

    fun updateView(entity: PkEntity) {
        bindData(entity, null, null, true)
    }

    /**
     * Above 10%, labels longer than 7 characters are cut to 7 with no ellipsis. At 10% or less,
     * labels longer than 4 are cut to 4 plus "...". For example, "ABCDEFGHIJ" becomes "ABCDEFG" at
     * 30% and "ABCD..." at 5%.
     */
    private fun setText(toString: String, percentage: Float): String {
        return if (percentage>10f) {
            if (toString.length > 7) {
                toString.substring(0, 7)
            } else {
                toString
            }
        } else {
            if (toString.length > 4) {
                "${toString.substring(0, 4)}..."
            } else {
                toString
            }
        }
    }

    /**
     * Shows a toast only for an ended or not-yet-started vote. Inside the time window it does
     * nothing.
     */
    private fun showToast() {
        val currentTime = System.currentTimeMillis()
        if (pkEntity.endTime < currentTime) {
            ToastUtil.show(R.string.pf_heytap_business_widget_vote_end_tip)
        } else if (pkEntity.startTime > currentTime) {
            ToastUtil.show(R.string.pf_heytap_business_widget_vote_not_start_tip)
        }
    }

    private fun startAnima(animatorSet: AnimatorSet) {
        when {
            // When one side has 100%, the other bar is hidden and only the winning side's content
            // block is shown.
            pkEntity.leftPercentage >= 100f -> {
                mBinding.leftView.startAnima(true, true)
                mBinding.rightView.visibility = GONE
                mBinding.clyLeftContent.visibility = VISIBLE
            }

            pkEntity.rightPercentage >= 100f -> {
                mBinding.rightView.startAnima(true, true)
                mBinding.leftView.visibility = GONE
                mBinding.clyRightContent.visibility = VISIBLE
            }

            else -> {
                mBinding.leftView.startAnima(true)
                mBinding.rightView.startAnima(true)
                mBinding.clyLeftContent.visibility = VISIBLE
                mBinding.clyRightContent.visibility = VISIBLE

            }
        }

        // The center label and plain option texts are hidden because the content blocks take their
        // place once results show.
        mBinding.tvPk.visibility = GONE
        mBinding.tvLeftOption.visibility = GONE
        mBinding.tvRightOption.visibility = GONE
        // Started last, so the size animation runs with the final visibility already set.
        animatorSet.start()
    }

    /**
     * Returns the binding inflated at construction, the same one the methods above change.
     */
    override fun getViewBinding(): PfHeytapBusinessWidgetPkViewBinding = mBinding
}
