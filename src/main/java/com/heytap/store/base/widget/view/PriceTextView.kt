package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A goods price on one line: currency symbol, prefix, the current price and the suffix, then the
 * previous price (struck through when asked). The price is drawn at [textSize] pixels (else the
 * view's own size); symbol, prefix, suffix and previous price at [textScale] of it.
 */
open class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Every part may be left out (null); a colour is a colour int, sizes are pixels. */
    fun update(
        currPrice: String? = null,
        currPriceColor: Int? = null,
        isCurrPriceBold: Boolean? = null,
        prevPrice: String? = null,
        prevPriceColor: Int? = null,
        isStrikeThru: Boolean? = null,
        isBold: Boolean? = null,
        prixPrefix: String? = null,
        prefixColor: Int? = null,
        priceSuffix: String? = null,
        suffixColor: Int? = null,
        textSize: Int? = null,
        textScale: Float? = null,
        prevTextSize: Int? = null,
        currencySymbol: String? = null,
        currencySymbolColor: Int? = null
    ) {
        val priceSize = textSize ?: getTextSize().toInt()
        val smallSize = (priceSize * (textScale ?: DEFAULT_SCALE)).toInt()
        val text = SpannableStringBuilder()
        text.appendPart(currencySymbol, smallSize, currencySymbolColor ?: currPriceColor)
        text.appendPart(prixPrefix, smallSize, prefixColor ?: currPriceColor)
        text.appendPart(currPrice, priceSize, currPriceColor, bold = isCurrPriceBold == true)
        text.appendPart(priceSuffix, smallSize, suffixColor ?: currPriceColor)
        if (!prevPrice.isNullOrEmpty()) {
            if (text.isNotEmpty()) text.append(' ')
            text.appendPart(
                prevPrice, prevTextSize ?: smallSize, prevPriceColor ?: PREV_PRICE_COLOR,
                strike = isStrikeThru == true
            )
        }
        if (isBold == true) {
            text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }

    /** The named form one card uses: [suffix] is the price suffix, [priceSymbol] the currency symbol. */
    fun update(
        currPrice: String?, currPriceColor: Int?, isCurrPriceBold: Boolean?, prevPrice: String?,
        prevPriceColor: Int?, isStrikeThru: Boolean?, isBold: Boolean?, prixPrefix: String?,
        prefixColor: Int?, suffix: String?, suffixColor: Int?, textSize: Int?, textScale: Float,
        prevTextSize: Int?, priceSymbol: String?, currencySymbolColor: Int?
    ): Unit = update(
        currPrice, currPriceColor, isCurrPriceBold, prevPrice, prevPriceColor, isStrikeThru, isBold,
        prixPrefix, prefixColor, priceSuffix = suffix, suffixColor = suffixColor, textSize = textSize,
        textScale = textScale, prevTextSize = prevTextSize, currencySymbol = priceSymbol,
        currencySymbolColor = currencySymbolColor
    )

    /** A single price (struck through when [strike]), with its suffix and currency symbol. */
    fun update(price: String?, strike: Boolean, priceSuffix: String?, currencySymbol: String?) {
        val text = SpannableStringBuilder()
        val smallSize = (getTextSize() * DEFAULT_SCALE).toInt()
        text.appendPart(currencySymbol, smallSize, null)
        text.appendPart(price, getTextSize().toInt(), null)
        text.appendPart(priceSuffix, smallSize, null)
        if (strike) {
            text.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }

    /** The price config form: [leftPrice] is shown, [rightPrice] follows struck through. */
    fun update(leftPrice: String?, rightPrice: String?, prefix: String?, suffix: String?): Unit =
        update(currPrice = leftPrice, prevPrice = rightPrice, isStrikeThru = true, prixPrefix = prefix, priceSuffix = suffix)

    private fun SpannableStringBuilder.appendPart(
        part: String?, size: Int, color: Int?, bold: Boolean = false, strike: Boolean = false
    ) {
        if (part.isNullOrEmpty()) return
        val start = length
        append(part)
        setSpan(AbsoluteSizeSpan(size), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (strike) setSpan(StrikethroughSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private companion object {
        const val DEFAULT_SCALE = 0.7f
        val PREV_PRICE_COLOR = Color.parseColor("#8A000000")
    }
}
