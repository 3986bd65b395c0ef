/*
 * Formats a coupon's amount as styled text for a TextView and resizes that view so the text fits
 * its current width. formatAmount sets the largest size for the style and then picks a path. Type
 * 7 amounts, and red-style type 1 amounts that end in "折", go through getFixText. getFixText
 * rebuilds the text with getText after the font changes and drops the suffix, then the prefix,
 * while the text is still too wide. Other amounts go through getOtherText, which shrinks the font
 * only when the estimated width exceeds the view width. getText measures each piece with a scratch
 * bold Paint at the same scale its span applies.
 */
package com.heytap.store.homemodule.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView

import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.platform.tools.DecimalFormatUtils
import com.oplus.member.R

object CouponFormatAmoutUtil {
    /**
     * Wraps text in a builder and spans [start, end) with a relative size and a style; a null
     * scale or style leaves that span off, and the default range covers only the first character.
     */
    private fun formatText(
        text: String,
        scale: Float? = null,
        start: Int = 0,
        end: Int = 1,
        style: Int? = null
    ): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            scale?.let { setSpan(RelativeSizeSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            style?.let { setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }

    /**
     * Builds the styled amount text and returns it together with its measured width.
     */
    private fun getText(
        amountTv: TextView,
        data: HomeCouponData,
        addPrefLength: Boolean,
        addSuffLength: Boolean
    ): Pair<SpannableStringBuilder, Float> {
        val amountSb = SpannableStringBuilder()
        var titleLength = 0F
        val tempPaint = Paint().apply {
            // Widths come from this bold, tightened Paint, not the TextView's own paint, so they
            // estimate how the bold text will look.
            letterSpacing = -0.05f
            typeface = Typeface.DEFAULT_BOLD
        }
        // The prefix adds to the text and the width only when addPrefLength is set. It is measured
        // at 0.53 of the view size to match its 0.53 RelativeSizeSpan, e.g. 21.2px on a 40px view.
        data.pricePrefix.takeUnless { it.isNullOrEmpty() }?.let { pricePrefix ->
            if (addPrefLength) {
                amountSb.append(
                    formatText(
                        text = pricePrefix,
                        style = Typeface.BOLD,
                        start = 0,
                        end = pricePrefix.length,
                        scale = 0.53f
                    )
                )
                tempPaint.textSize = amountTv.textSize * 0.53f
                titleLength += tempPaint.measureText(pricePrefix)
            }
        }
        // Only types 1 and 7 add a main amount; any other type yields just the prefix and suffix.
        when (data.type) {
            1 -> {
                data.amount.let {
                    amountSb.append(it)
                    tempPaint.textSize = amountTv.textSize
                    titleLength += tempPaint.measureText(it)
                }
            }
            // Type 7 shows an optional currency tag at 0.63 scale, then discountFee formatted by
            // priceFormat at full size.
            7 -> {
                data.currencyTag.takeUnless { it.isNullOrEmpty() }?.let { currencyTag ->
                    amountSb.append(
                        formatText(
                            text = currencyTag,
                            start = 0,
                            end = currencyTag.length,
                            style = Typeface.BOLD,
                            scale = 0.63f
                        )
                    )
                    tempPaint.textSize = amountTv.textSize * 0.63f
                    titleLength += tempPaint.measureText(currencyTag)
                }
                DecimalFormatUtils.priceFormat(data.discountFee, false).let {
                    amountSb.append(it)
                    tempPaint.textSize = amountTv.textSize
                    titleLength += tempPaint.measureText(it)
                }
            }
        }
        // The suffix follows the same rule as the prefix: it is included and measured at 0.53
        // scale only when addSuffLength is set.
        data.priceSuffix.takeUnless { it.isNullOrEmpty() }?.let { priceSuffix ->
            if (addSuffLength) {
                amountSb.append(
                    formatText(
                        text = priceSuffix,
                        start = 0,
                        end = priceSuffix.length,
                        style = Typeface.BOLD,
                        scale = 0.53f
                    )
                )
                tempPaint.textSize = amountTv.textSize * 0.53f
                titleLength += tempPaint.measureText(priceSuffix)
            }
        }
        // The Float is the summed estimated pixel width that callers compare with the view width.
        return Pair(amountSb, titleLength)
    }

    /**
     * Red style keeps both prefix and suffix at the red max size. Otherwise the text uses the min
     * size, and pieces are dropped while the width is at least tw. E.g. with tw 200, a full width
     * of 230 triggers a rebuild without the suffix; if that measures 190, the prefix stays.
     */
    private fun getFixText(
        amountTv: TextView,
        isRedStyle: Boolean,
        data: HomeCouponData
    ): SpannableStringBuilder {
        val tw = amountTv.width
        var amountPair = getText(
            amountTv = amountTv,
            data = data,
            addPrefLength = true,
            addSuffLength = true
        )
        // getText reads amountTv.textSize, so the new size must be set before the following
        // rebuild for its widths to match the displayed font.
        amountTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            amountTv.context.resources.getDimension(
                if (isRedStyle) R.dimen.pf_home_product_sum_red_max_size else R.dimen.pf_home_product_sum_min_size
            )
        )
        amountPair = getText(
            amountTv = amountTv,
            data = data,
            addPrefLength = true,
            addSuffLength = true
        )
        // Drop the suffix first, then the prefix, until the text fits
        if (!isRedStyle) {
            if (amountPair.second >= tw) {
                amountPair = getText(
                    amountTv = amountTv,
                    data = data,
                    addPrefLength = true,
                    addSuffLength = false
                )
                if (amountPair.second >= tw) {
                    amountPair = getText(
                        amountTv = amountTv,
                        data = data,
                        addPrefLength = false,
                        addSuffLength = false
                    )
                }
            }
        }
        return amountPair.first
    }

    /**
     * Returns the amount text and may lower the view's font size. Red-style type 5 always gets the
     * normal size, whatever its width. Other cases switch to a smaller size only when the
     * estimated width exceeds tw.
     */
    private fun getOtherText(
        amountTv: TextView,
        data: HomeCouponData,
        isRedStyle: Boolean,
        tw: Int
    ): CharSequence {
        val amountTx: CharSequence
        // An amount starting with either yen sign gets that first character shrunk to 0.6 and made
        // bold; style 1 is Typeface.BOLD.
        if (data.amount.matches("^[¥￥].*".toRegex())) {
            amountTx = formatText(text = data.amount, scale = 0.6f, end = 1, style = 1)
            val tp = Paint()
            tp.typeface = Typeface.DEFAULT_BOLD
            val noSpanTextSize = amountTv.textSize
            tp.textSize = noSpanTextSize * 0.6f
            // suffLng is the sign's width at 0.6 scale and cur the rest at full size, mirroring
            // the span, so their sum estimates the displayed width.
            val suffLng = tp.measureText(data.amount.first().toString())
            tp.textSize = noSpanTextSize
            val cur = tp.measureText(data.amount.substring(1))
            if (data.type == 5 && isRedStyle) {
                amountTv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    amountTv.context.resources.getDimension(R.dimen.pf_home_product_sum_normal_size)
                )
            } else if (suffLng + cur > tw) {
                if (isRedStyle) {
                    amountTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        amountTv.context.resources.getDimension(R.dimen.pf_home_product_sum_red_min_size)
                    )
                } else {
                    // Assigning textSize goes through setTextSize(float), which reads 18 as scaled
                    // pixels, unlike the pixel-unit calls around it.
                    amountTv.textSize = 18f
                }
            }
        } else {
            amountTx = data.amount
            if (data.type == 5 && isRedStyle) {
                amountTv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    amountTv.context.resources.getDimension(R.dimen.pf_home_product_sum_normal_size)
                )
            } else if (amountTv.paint.measureText(data.amount) > tw) {
                amountTv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (isRedStyle) {
                        amountTv.context.resources.getDimension(R.dimen.pf_home_product_sum_red_min_size)
                    } else {
                        amountTv.context.resources.getDimension(R.dimen.pf_home_product_sum_min_size)
                    }
                )
            }
        }
        return amountTx
    }

    /**
     * Returns "" for a null view. Otherwise the view is reset to the style's max size and text is
     * built by type.
     */
    fun formatAmount(
        data: HomeCouponData,
        amountTv: TextView?,
        isRedStyle: Boolean = false
    ): CharSequence {
        if (amountTv == null) return ""

        // Every call starts from the max size, so a size reduced by an earlier call on the same
        // view does not carry over.
        amountTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            amountTv.context.resources.getDimension(
                if (isRedStyle) R.dimen.pf_home_product_sum_red_max_size else R.dimen.pf_home_product_sum_max_size
            )
        )
        val tw = amountTv.width

        return when (data.type) {
            7 -> {
                getFixText(amountTv, isRedStyle, data)
            }
            1 -> {
                if (isRedStyle) {
                    // A red-style type 1 coupon with an empty amount returns "" and leaves the
                    // view at the max size.
                    if (data.amount.isNotEmpty()) {
                        val amountPostfix = data.amount[data.amount.lastIndex]
                        // A trailing "折" moves from amount into priceSuffix, and amount gets a
                        // trailing space: "8.5折" becomes amount "8.5 " and suffix "折", shown at
                        // 0.53 scale. This rewrites data, so a later call sees an amount without
                        // "折" and takes getOtherText.
                        if (amountPostfix.toString() == "折") {
                            data.amount = data.amount.substring(0, data.amount.lastIndex) + " "
                            data.priceSuffix = amountPostfix.toString()

                            getFixText(amountTv, true, data)
                        } else {
                            getOtherText(amountTv, data, true, tw)
                        }
                    } else {
                        ""
                    }
                } else {
                    getOtherText(amountTv, data, isRedStyle, tw)
                }
            }
            else -> {
                getOtherText(amountTv, data, isRedStyle, tw)
            }
        }
    }
}
