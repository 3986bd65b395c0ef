/*
 * A horizontal, clickable pill that shows an advert pendant icon and a short text. It starts
 * hidden and has a fixed background and padding. setAdvertInfo shows it for non-null info,
 * notifies the optional bind listener, loads the icon and sets the text. The text is cut by
 * measureText to the longest prefix narrower than 72dp at 11sp. A click calls mClickAction with 4,
 * and null info hides the view and removes the click listener.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.heytap.store.base.widget.font.OppoFont
import com.heytap.store.base.widget.font.OppoFontUtils
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetCardPendantLayoutBinding
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class OStoreCardPendantView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), IOStoreView<PfHeytapBusinessWidgetCardPendantLayoutBinding> {

    var mBinding: PfHeytapBusinessWidgetCardPendantLayoutBinding? =
        PfHeytapBusinessWidgetCardPendantLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )

    override fun getViewBinding() = mBinding!!

    val imgUrl = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    var mClickAction: ((Int) -> Unit)? = null
    private val mediaTypeface = OppoFontUtils.getFont(context, OppoFont.SANS_TEXT_MEDIUM_500)
    private val textPaint by lazy { TextPaint() }
    /**
     * Computed once on first use: 72dp converted to pixels.
     */
    private val maxTextWidth: Int by lazy { DisplayUtil.dip2px(72f) }


    init {
        isClickable = true
        orientation = HORIZONTAL
        // Stays hidden until setAdvertInfo receives non-null info.
        visibility = View.GONE
        background = context.resources.getDrawable(R.drawable.pf_heytap_business_widget_card_pendant_bg)
        setPadding(
            DisplayUtil.dip2px(6F),
            DisplayUtil.dip2px(3F),
            DisplayUtil.dip2px(8F),
            DisplayUtil.dip2px(3F)
        )
        findViewById<TextView?>(R.id.card_pendant_content)?.typeface = mediaTypeface
        // Keeps the system's force-dark mode from recoloring this view.
        setForceDarkAllowed(false)
    }

    private fun hideView(){
        visibility = View.GONE
        setOnClickListener(null)
    }

    // Cuts the text to the longest prefix that fits within maxTextWidth
    private fun measureText(pendantContentStr: String?): String {
        if (pendantContentStr.isNullOrEmpty()) {
            return ""
        }
        // Set on every call, because the shared paint must measure at 11sp.
        textPaint.textSize = DisplayUtil.sp2px(context, 11f).toFloat()
        var i = 0
        // count is the length of the prefix being tried. The loop stops at the first prefix that
        // reaches the limit and returns one character fewer. Example: if "abcd" fits but "abcde"
        // does not, count is 5 at the break and "abcd" is returned. If the whole text fits, count
        // ends at length + 1 and the full text is returned. If even the first character is too
        // wide, the result is empty.
        var count = 1
        while (i < pendantContentStr.length) {
            val prefix = pendantContentStr.substring(0, count)
            if (textPaint.measureText(prefix) >= maxTextWidth) {
                break
            }
            i++
            count++
        }
        return pendantContentStr.substring(0, count - 1)
    }

    fun setAdvertInfo(info: HeaderAdvertPendantInfo?, from: String = "", title: String = "", listener: IOStoreCompentBindListener? = null) {
        if (info == null) {
            hideView()
            return
        }
        visibility = View.VISIBLE

        // Notifies the listener with fixed arguments before the content is loaded.
        listener?.onBindView(this, 1, 0, 0L)

        // A null icon URL is passed to the loader as an empty string.
        mBinding?.cardPendantImage?.let { pendantImageView ->
            ImageLoader.load(info.pendantIcon ?: "", pendantImageView)
        }
        mBinding?.cardPendantContent?.let {
            it.text = measureText(info.pendantText)
        }
        // Replaces any earlier listener. mClickAction is read at click time, so it can be set
        // after binding.
        this.setOnClickListener {
            mClickAction?.invoke(4)
        }
    }
}
