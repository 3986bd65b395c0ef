/*
 * Styles a preference row for one theme. loadFromAttribute copies values from the NearPreference
 * styled attributes into private fields: the title, summary and sub-summary colours, the
 * sub-summary text, the end icon, the background and the horizontal padding. onBindViewHolder then
 * writes those fields onto the row's views each time the row is bound. The setters only overwrite
 * the same fields, so their values show at the next bind and replace what the attributes gave.
 * Colours left null fall back to colour resources at bind time, and a null icon drawable hands the
 * end icon to bindIcon.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.oplus.member.R

class NearPreferenceTheme2 : NearPreferenceDelegate() {

    private var subSummary: String? = null

    private var summaryTextColor: ColorStateList? = null

    private var subSummaryColor: ColorStateList? = null

    private var titleTextColor: ColorStateList? = null

    private var iconDrawable: Drawable? = null

    /**
     * Picks the built-in end icon in bindIcon: 1 shows the next arrow and 2 shows the more icon
     * with a tighter end margin. It is read only when iconDrawable is null.
     */
    private var iconType: Int = 0

    private var nxTitleForceDarkAllowed: Boolean = true

    private var mSummaryForceDarkAllowed: Boolean = true

    /**
     * Null until loadFromAttribute runs. After that, 0 means no background was styled, and the
     * bind step then leaves the row's background alone.
     */
    private var itemBackgroundResource: Int? = null

    /**
     * Pixel values passed to setPaddingRelative on the row container. They stay 0 until
     * loadFromAttribute or setHorizontalPadding fills them.
     */
    private var paddingStart: Int = 0

    private var paddingEnd: Int = 0

    override fun loadFromAttribute(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // The parent reads its own attributes first; the reads below fill only this delegate's
        // fields.
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val typedArray = context.obtainStyledAttributes(
            attrs, com.platform.usercenter.oplus.member.R.styleable.NearPreference,
            defStyleAttr, defStyleRes
        )
        // Each read falls back to null, 0 or true when its attribute is absent. The bind step
        // treats a null colour as a request for the resource default.
        subSummary = typedArray.getString(33)
        iconDrawable = NearDrawableUtil.getCompatDrawable(context, typedArray, 11)
        iconType = typedArray.getInt(14, 0)

        titleTextColor = typedArray.getColorStateList(37)
        nxTitleForceDarkAllowed = typedArray.getBoolean(38, true)

        mSummaryForceDarkAllowed =
            typedArray.getBoolean(36, true)
        summaryTextColor = typedArray.getColorStateList(35)

        subSummaryColor = typedArray.getColorStateList(34)
        itemBackgroundResource = typedArray.getResourceId(7, 0)

        // Missing padding attributes fall back to the nx_preference_padding_theme1 dimension,
        // already converted to whole pixels.
        paddingStart =
            typedArray.getDimensionPixelSize(
                2,
                context.resources.getDimensionPixelSize(R.dimen.nx_preference_padding_theme1)
            )
        paddingEnd =
            typedArray.getDimensionPixelSize(
                3,
                context.resources.getDimensionPixelSize(R.dimen.nx_preference_padding_theme1)
            )
        // Comes after every read, since a recycled TypedArray can no longer be queried.
        typedArray.recycle()
    }

    /**
     * Rows can be recycled, so each branch below sets colour, visibility and image explicitly
     * instead of relying on the view's earlier state.
     */
    override fun onBindViewHolder(preference: Preference, holder: PreferenceViewHolder) {
        super.onBindViewHolder(preference, holder)
        // getResourceId returned 0 when no background was styled, and that case keeps the view's
        // current background.
        if (itemBackgroundResource != 0) itemBackgroundResource?.let { holder.itemView.setBackgroundResource(it) }
        val subSummary = holder.findViewById(R.id.sub_summary)
        val widget = holder.findViewById(R.id.double_row_widget)
        val title = holder.findViewById(android.R.id.title)
        val summary = holder.findViewById(android.R.id.summary)
        val linearLayout = holder.findViewById(R.id.nx_preference)
        linearLayout?.apply {
            // Only start and end change. The container's current top and bottom padding are passed
            // back as they are, and the relative form puts start on the right in right-to-left
            // layouts.
            setPaddingRelative(this@NearPreferenceTheme2.paddingStart, paddingTop, this@NearPreferenceTheme2.paddingEnd, paddingBottom)
        }

        val context = preference.context
        if (title is TextView) {
            // With no explicit colour, the title is reset to the theme colour resource, so a
            // reused row does not keep another preference's colour.
            if (titleTextColor != null) {
                title.setTextColor(titleTextColor!!)
            } else {
                title.setTextColor(getColorStateList(context, R.color.nx_color_preference_title_color))
            }
            // True by default, which leaves the system's force-dark pass free to recolour the
            // title unless the attribute or setter turns it off.
            title.isForceDarkAllowed = nxTitleForceDarkAllowed
        }
        if (summary is TextView) {
            if (summaryTextColor != null) {
                summary.setTextColor(summaryTextColor!!)
            } else {
                summary.setTextColor(getColorStateList(context, R.color.nx_preference_secondary_text_color))
            }
            summary.isForceDarkAllowed = mSummaryForceDarkAllowed
        }
        if (subSummary is TextView) {
            // isEmpty covers both null and "". A preference without a sub-summary hides the view
            // with GONE, which also frees its space in the row.
            if (TextUtils.isEmpty(this.subSummary)) {
                subSummary.visibility = View.GONE
            } else {
                subSummary.visibility = View.VISIBLE
                subSummary.text = this.subSummary
                if (subSummaryColor != null) {
                    subSummary.setTextColor(subSummaryColor!!)
                } else {
                    subSummary.setTextColor(getColorStateList(context, R.color.nx_preference_sub_summary_text_color))
                }
            }
        }
        if (widget is ImageView) {
            // A styled drawable takes precedence, so setEndIcon changes nothing on screen while
            // iconDrawable is set.
            if (iconDrawable == null) {
                bindIcon(this, widget, context)
            } else {
                widget.setImageDrawable(iconDrawable)
            }
        }
    }

    /**
     * Only stored. The icon changes at the next bind, and only if no icon drawable was styled.
     */
    override fun setEndIcon(iconType: Int) {
        this.iconType = iconType
    }

    /**
     * Null or empty hides the sub-summary view at the next bind.
     */
    override fun setPreferenceSubSummary(subSummary: String?) {
        this.subSummary = subSummary
    }

    override fun setTitleColor(titleColor: ColorStateList) {
        this.titleTextColor = titleColor
    }

    override fun setTitleForceDarkAllowed(nxTitleForceDarkAllowed: Boolean) {
        this.nxTitleForceDarkAllowed = nxTitleForceDarkAllowed
    }

    override fun setSummaryForceDarkAllowed(mSummaryForceDarkAllowed: Boolean) {
        this.mSummaryForceDarkAllowed = mSummaryForceDarkAllowed
    }

    override fun setItemBackgroundResource(res: Int) {
    }

    private fun getColorStateList(context: Context, @ColorRes res: Int): ColorStateList {
        return context.getColorStateList(res)
    }

    /**
     * Both values are pixels and replace the attribute or resource defaults at the next bind.
     */
    override fun setHorizontalPadding(paddingStart: Int, paddingEnd: Int) {
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
    }

    // Default end icon, used when no icon drawable is configured
    private fun bindIcon(t: NearPreferenceTheme2, holder: View, context: Context) {
        // The layout params are rebuilt on every call, so margins left by an earlier bind with
        // another iconType are discarded.
        val iconLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        iconLp.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f, context.resources.displayMetrics
        )
            .toInt()
        // The dp value is scaled by screen density and truncated by toInt. At density 2.75 the 16
        // dp start margin is 44 px, and at 1.33 it is 21 px.
        iconLp.marginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f, context.resources.displayMetrics
        )
            .toInt()
        (holder as ImageView).layoutParams = iconLp
        // Any value other than 1 or 2, including the default 0, sets no drawable and only applies
        // the margins above.
        when (t.iconType) {
            1 -> holder.setImageDrawable(NearDrawableUtil.getCompatDrawable(
                context,
                R.drawable.nx_color_btn_next))
            2 -> {
                holder.setImageDrawable(NearDrawableUtil.getCompatDrawable(
                    context,
                    R.drawable.nx_color_btn_more))
                val iconLpMore = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The negative end margin moves the more icon 4 dp further toward the end edge
                // than the 0 dp used otherwise. At density 2.0 that is -8 px.
                iconLpMore.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -4f, context.resources.displayMetrics
                )
                    .toInt()
                iconLpMore.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, context.resources.displayMetrics
                )
                    .toInt()
                holder.layoutParams = iconLpMore
            }
        }
    }
}
