/*
 * Applies one theme's styling to a preference row. loadFromAttribute reads the NearPreference
 * styled attributes into fields: colours for title, summary and sub-summary, force-dark flags,
 * sub-summary text, end icon drawable or type, background resource and horizontal padding.
 * onBindViewHolder then pushes those fields onto the matching child views on every bind. The
 * setters rewrite the fields only, so they show at the following bind and win over the attribute
 * values. A styled icon drawable is used as is, and otherwise bindIcon picks a built-in icon from
 * iconType.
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

class NearPreferenceTheme4 : NearPreferenceDelegate() {
    private var subSummary: String? = null

    private var summaryTextColor: ColorStateList? = null

    private var subSummaryColor: ColorStateList? = null

    private var titleTextColor: ColorStateList? = null

    private var iconDrawable: Drawable? = null

    /**
     * Read by bindIcon: 1 gives the next arrow and 2 the more icon. It matters only while
     * iconDrawable is null.
     */
    private var iconType: Int = 0

    private var nxTitleForceDarkAllowed: Boolean = true

    private var mSummaryForceDarkAllowed: Boolean = true

    /**
     * Null before loading. It is set to 0 when no background is styled, and in that case the bind
     * leaves the background as it is.
     */
    private var itemBackgroundResource: Int? = null

    /**
     * Start and end padding in pixels for the row container. They are filled at load or by
     * setHorizontalPadding.
     */
    private var paddingStart: Int = 0

    private var paddingEnd: Int = 0

    override fun loadFromAttribute(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // The parent handles its own attributes first; this delegate then reads the fields it
        // keeps.
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val typedArray = context.obtainStyledAttributes(
            attrs, com.platform.usercenter.oplus.member.R.styleable.NearPreference,
            defStyleAttr, defStyleRes
        )
        // A missing attribute yields null for strings, colours and drawables, 0 for ints and
        // resource ids, and true for the force-dark flags.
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
        // Both padding reads default to the nx_preference_padding_theme1 dimension in whole
        // pixels.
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
        // Must follow all reads, since a recycled array cannot be read again.
        typedArray.recycle()
    }

    /**
     * Bound rows may be recycled, so this sets every view's colour, visibility or image rather
     * than trusting what a previous bind left.
     */
    override fun onBindViewHolder(preference: Preference, holder: PreferenceViewHolder) {
        super.onBindViewHolder(preference, holder)
        // A resource id of 0 means no background was styled, and the existing background stays.
        if (itemBackgroundResource != 0) itemBackgroundResource?.let { holder.itemView.setBackgroundResource(it) }
        val subSummary = holder.findViewById(R.id.sub_summary)
        val widget = holder.findViewById(R.id.double_row_widget)
        val title = holder.findViewById(android.R.id.title)
        val summary = holder.findViewById(android.R.id.summary)
        val linearLayout = holder.findViewById(R.id.nx_preference)
        linearLayout?.apply {
            // Only start and end padding change; top and bottom are taken from the container
            // itself. Start becomes the right edge in right-to-left layouts.
            setPaddingRelative(this@NearPreferenceTheme4.paddingStart, this.paddingTop, this@NearPreferenceTheme4.paddingEnd, this.paddingBottom)
        }

        val context = preference.context
        if (title is TextView) {
            // Falls back to the theme colour resource when unset, so the title never keeps a
            // colour from an earlier bind.
            if (titleTextColor != null) {
                title.setTextColor(titleTextColor!!)
            } else {
                title.setTextColor(getColorStateList(context, R.color.nx_color_preference_title_color))
            }
            // True unless turned off, allowing the system's force-dark pass to recolour the title.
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
            // Treats null and "" alike. The view becomes GONE, removing it from the layout so
            // stale text is not visible.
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
            // A drawable from the attributes always takes priority over the iconType setting.
            if (iconDrawable == null) {
                bindIcon(this, widget, context)
            } else {
                widget.setImageDrawable(iconDrawable)
            }
        }
    }

    /**
     * Takes effect at the next bind, and not at all while an icon drawable was styled.
     */
    override fun setEndIcon(iconType: Int) {
        this.iconType = iconType
    }

    /**
     * Null or empty hides the sub-summary view on the next bind.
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
     * Pixel values that replace the loaded padding from the next bind.
     */
    override fun setHorizontalPadding(paddingStart: Int, paddingEnd: Int) {
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
    }

    // Default end icon, used when no icon drawable is configured
    private fun bindIcon(t: NearPreferenceTheme4, holder: View, context: Context) {
        // Fresh params each call discard margins set by an earlier bind with another iconType.
        val iconLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        iconLp.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            0f, context.resources.displayMetrics)
            .toInt()
        // toInt truncates the density-scaled size. 16 dp is 32 px at density 2.0 and 21 px at
        // 1.33.
        iconLp.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            16f, context.resources.displayMetrics)
            .toInt()
        (holder as ImageView).layoutParams = iconLp
        // iconType values other than 1 and 2 set no drawable; only the margins above are applied.
        when (t.iconType) {
            1 -> (holder as ImageView).setImageDrawable(NearDrawableUtil.getCompatDrawable(
                context,
                R.drawable.nx_color_btn_next))
            2 -> {
                (holder as ImageView).setImageDrawable(NearDrawableUtil.getCompatDrawable(
                    context,
                    R.drawable.nx_color_btn_more))
                val iconLpMore = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // Moves the more icon 4 dp closer to the end edge than the 0 dp default, which is
                // -8 px at density 2.0.
                iconLpMore.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -4f, context.resources.displayMetrics)
                    .toInt()
                iconLpMore.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, context.resources.displayMetrics)
                    .toInt()
                holder.layoutParams = iconLpMore
            }
        }
    }
}
