/*
 * Lays out labels on one row, left to right, and hides any label whose measured width would push
 * the row past the available width instead of shrinking it. Labels arrive in three ways. addLabel
 * and resetLabels take ready-made views. updateLabels builds one TextView per label type through
 * DiscountLabelFactory and caches it in map for reuse. updateNetLabels builds fresh views from
 * ProductCardActivity data on each call. onMeasure decides each child's visibility and stores its
 * position in childBounds, and onLayout only copies those stored rects, so it relies on a measure
 * pass made with the same children.
 */
package com.heytap.store.product_support.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntDef
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.data.ProductCardActivity
import com.heytap.store.product_support.widget.refresh.CouponSpaceSpan
import java.util.LinkedHashMap

/**
 * 折扣标签专用控件，支持网络图片的标签呈现
 * 标签单行排列，放置不下的标签会被隐藏
 */
class DiscountLabelLayout : ViewGroup {

    companion object {

        /**
         * 新品
         */
        const val LABEL_NEW_ARRIVAL = 0

        /**
         * 分期免息
         */
        const val LABEL_INTEREST_FREE = 1

        /**
         * 赠品
         */
        const val LABEL_GIVEAWAY = 2

        /**
         * 优惠券 / 进店领券
         */
        const val LABEL_COUPON = 3

        /**
         * 降价
         */
        const val LABEL_PRICE_CUT = 4

        /**
         * 额度
         */
        const val LABEL_CREDIT = 5

        /**
         * 黑卡额度
         */
        const val LABEL_CREDIT_BLACKCARD = 102

        /**
         * 福利
         */
        const val LABEL_HEYTAP_VIP = 6

        /**
         * 预约库存
         */
        const val LABEL_INVENTORY = 100

        /**
         * 卖点
         */
        const val LABEL_SELL_POINT = 101

        /**
         * 直播券
         */
        const val LABEL_LIVE_COUPON = 17

        /**
         * 物流标签
         */
        const val LABEL_LOGISTICS_LABEL = 13

        /**
         * Horizontal gap added after each visible label in onMeasure, converted from 4dp once when
         * the companion object is initialised.
         */
        private val spacePx = SizeUtils.dp2px(4f)

        /**
         * Lint-only restriction on label type arguments. The allowed values are not contiguous (0
         * to 6, 13, 17, 100 to 102), and SOURCE retention means nothing checks them at runtime.
         */
        @IntDef(
            LABEL_NEW_ARRIVAL,
            LABEL_INTEREST_FREE,
            LABEL_GIVEAWAY,
            LABEL_COUPON,
            LABEL_PRICE_CUT,
            LABEL_CREDIT,
            LABEL_HEYTAP_VIP,
            LABEL_CREDIT_BLACKCARD,
            LABEL_INVENTORY,
            LABEL_SELL_POINT,
            LABEL_LIVE_COUPON,
            LABEL_LOGISTICS_LABEL
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class LabelType
    }

    /**
     * Cache of text labels keyed by label type, filled by updateLabels. Each type maps to a single
     * TextView that is reused and given new text on later calls.
     */
    private val map: LinkedHashMap<Int, TextView> = LinkedHashMap()

    private val netMap: LinkedHashMap<Int, View> = LinkedHashMap()
    /**
     * One rect per child index, written by onMeasure and read by onLayout. Hidden children get an
     * empty rect. The array stays null until the first measure.
     */
    private var childBounds: Array<Rect>? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Maps a label type to its factory builder. Any value without its own branch falls back to the
     * giveaway style instead of failing.
     */
    private fun createLabel(@LabelType type: Int): TextView {
        return when (type) {
            LABEL_NEW_ARRIVAL -> {
                DiscountLabelFactory.createNewArrivalLabel(context)
            }
            LABEL_INTEREST_FREE -> {
                DiscountLabelFactory.createInterestFreeLabel(context)
            }
            LABEL_GIVEAWAY -> {
                DiscountLabelFactory.createGiveawayLabel(context)
            }
            LABEL_COUPON -> {
                DiscountLabelFactory.createCouponLabel(context)
            }
            LABEL_PRICE_CUT -> {
                DiscountLabelFactory.createPriceCutLabel(context)
            }
            LABEL_CREDIT -> {
                DiscountLabelFactory.createCreditLabel(context)
            }
            LABEL_CREDIT_BLACKCARD -> {
                DiscountLabelFactory.createCreditBlackCardLabel(context)
            }
            LABEL_HEYTAP_VIP -> {
                DiscountLabelFactory.createHeytapVipLabel(context)
            }
            LABEL_INVENTORY -> {
                DiscountLabelFactory.createInventoryLabel(context)
            }
            LABEL_SELL_POINT -> {
                DiscountLabelFactory.createLiveSellPointLabel(context)
            }
            LABEL_LIVE_COUPON -> {
                DiscountLabelFactory.createLiveCouponLabel(context)
            }
            LABEL_LOGISTICS_LABEL -> {
                DiscountLabelFactory.createLogisticsLabel(context)
            }
            else -> {
                DiscountLabelFactory.createGiveawayLabel(context)
            }
        }
    }

    private fun createNetLabel(
        content: String,
        iconUrl: String,
        contentColor: String,
        @LabelLevel labelWeight: Int,
    ): View {
        return DiscountLabelFactory.createNetResLabel(context, content, iconUrl, contentColor, labelWeight)
    }

    /**
     * Appends to the existing labels without clearing them. The requested layout makes onMeasure
     * give the new child a rect and decide whether it fits.
     */
    fun addLabel(label: View) {
        addView(label)
        requestLayout()
    }

    /**
     * Places each non-GONE child at the rect stored for its index. A child whose index has no rect
     * in childBounds is not positioned.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility != GONE) {
                val bounds = childBounds?.getOrNull(index)
                if (bounds != null) {
                    child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
                }
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reallocates the rect array only when the child count has changed, so repeated measures
        // with the same children reuse their rects.
        if (childBounds == null || childBounds?.size != childCount) {
            childBounds = Array(childCount) { Rect() }
        }
        // Holds the width mode, not a width. When the mode is UNSPECIFIED, no label is ever
        // hidden.
        val maxLineWidth = MeasureSpec.getMode(widthMeasureSpec)
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthUsed = 0
        val childCount = childCount
        var widthSize = widthUsed
        var heightSize = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val childBounds = childBounds!![index]
            // The parent width spec 0 is UNSPECIFIED, so each label is measured at its own width
            // and one that does not fit is hidden rather than shrunk.
            measureChildWithMargins(
                child,
                0,
                0,
                heightMeasureSpec,
                heightSize
            )
            // Example with a width of 200px, no padding and labels of 90, 80 and 40px. The first
            // sits at 0 and widthSize becomes 94. The second checks 94+80=174, which is at most
            // 200, so it sits at 94 and widthSize becomes 178. The third checks 178+40=218, which
            // is over 200, so it is hidden. A later, narrower label can still fit, because
            // widthSize does not advance for hidden labels.
            if (maxLineWidth != MeasureSpec.UNSPECIFIED &&
                widthSize + child.measuredWidth + paddingStart + paddingEnd > measureWidth
            ) {
                // Visibility is set during measure, so a label hidden in one pass is measured
                // again in the next and can become visible.
                child.visibility = GONE
                childBounds.set(0, 0, 0, 0)
            } else {
                child.visibility = VISIBLE
                childBounds.set(
                    paddingLeft + widthSize,
                    paddingTop + heightSize,
                    paddingLeft + widthSize + child.measuredWidth,
                    paddingTop + heightSize + child.measuredHeight
                )
                // The gap is added after every visible label, including the last one, so the
                // reported width includes one trailing 4dp gap.
                widthSize += child.measuredWidth + Companion.spacePx
            }

        }
        // Hidden labels have empty rects, so this is the tallest visible label plus the vertical
        // padding. With no children the height is the padding alone.
        val viewHeight = childBounds?.maxByOrNull { it.height() }
        heightSize = (viewHeight?.height() ?: 0) + paddingTop + paddingBottom
        // The width is the row plus horizontal padding, resolved against the spec. Under EXACTLY
        // the parent's size wins, and under AT_MOST the width is capped.
        setMeasuredDimension(
            View.resolveSizeAndState(
                widthSize + paddingLeft + paddingRight,
                widthMeasureSpec,
                0
            ),
            View.resolveSizeAndState(
                heightSize,
                heightMeasureSpec,
                0
            )
        )
    }

    /**
     * 移除所有布局
     */
    fun removeAllLabels() {
        // Clears the children but keeps the map cache, so later updateLabels calls reuse the same
        // TextViews.
        removeAllViews()
        requestLayout()
    }

    /**
     * 重新设置标签
     */
    fun resetLabels(vararg labels: View) {
        // The argument order becomes the left-to-right order on the row.
        removeAllViews()
        labels.forEach {
            addView(it)
        }
        requestLayout()
    }

    /**
     * 更新标签
     */
    fun updateLabels(labels: List<Pair<Int, String>>) {
        // Cached TextViews in map survive this removal and are added back below with new text.
        removeAllViews()
        labels.forEach {
            val label = if (map.containsKey(it.first)) {
                map[it.first]
            } else {
                createLabel(it.first).also { label ->
                    map[it.first] = label
                }
            }
            label?.let { textView ->
                val spannableBuilder = SpannableStringBuilder()
                spannableBuilder.append(it.second)
                // For coupon labels, appends placeholder text and covers it with a 2dp
                // CouponSpaceSpan. The start index is read before the append and the end index
                // after it. For text of length 5, the span covers 5 to 7.
                if (it.first == LABEL_COUPON) {
                    spannableBuilder.setSpan(
                        CouponSpaceSpan(SizeUtils.dp2px(2f)),
                        spannableBuilder.length,
                        spannableBuilder.append("间距").length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // Freezes the builder into an immutable copy before it is assigned to the
                // TextView.
                val spannableString = SpannedString(spannableBuilder)

                textView.text = spannableString

                // If the same type appears twice in one list, the shared TextView is detached and
                // added again. Only one copy is shown, carrying the later text at the later
                // position.
                if (textView.parent is ViewGroup) {
                    (textView.parent as ViewGroup).removeView(textView)
                }

                addView(textView)
            }
        }
        requestLayout()
    }

    /**
     * 更新标签
     */
    fun updateNetLabels(labels: List<ProductCardActivity>) {
        // Unlike updateLabels, nothing is cached here. Every call builds new views for every
        // activity, in list order.
        removeAllViews()
        labels.forEach {
            val type = it.type
            val text = it.activityInfo
            // A missing logo or color becomes an empty string before it reaches the factory.
            val icon = it.logo ?: ""
            val iconColor = it.color ?: ""
            val label = createNetLabel(text, icon,iconColor,it.level)
            label?.let { view ->
                if (view.parent is ViewGroup) {
                    (view.parent as ViewGroup).removeView(view)
                }
                addView(view)
            }
        }
        requestLayout()
    }
}
