/*
 * Binds a themed preference row from state held in this delegate. loadFromAttribute fills private
 * fields from the NearPreference styled attributes: text colours, force-dark flags, sub-summary
 * text, end icon, background resource and start and end padding. onBindViewHolder applies them to
 * the title, summary, sub-summary, end-icon ImageView and container on each bind. Setter calls
 * just replace those fields, so they take effect the next time the row is bound. When no icon
 * drawable is styled, bindIcon chooses a built-in icon from iconType and sets its margins.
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

class NearPreferenceTheme3 : NearPreferenceDelegate() {
    private var subSummary: String? = null

    private var summaryTextColor: ColorStateList? = null

    private var subSummaryColor: ColorStateList? = null

    private var titleTextColor: ColorStateList? = null

    private var iconDrawable: Drawable? = null

    /**
     * 1 selects the next arrow and 2 the more icon. Other values, including the default 0, give no
     * built-in icon. It is ignored while iconDrawable is non-null.
     */
    private var iconType: Int = 0

    private var nxTitleForceDarkAllowed: Boolean = true

    private var mSummaryForceDarkAllowed: Boolean = true

    /**
     * Holds 0 after loading when no background attribute exists, and null before loadFromAttribute
     * is called. Neither case changes the row background.
     */
    private var itemBackgroundResource: Int? = null

    /**
     * Horizontal padding in pixels for the container. It is overwritten by the attributes at load
     * and by setHorizontalPadding later.
     */
    private var paddingStart: Int = 0

    private var paddingEnd: Int = 0

    override fun loadFromAttribute(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Lets the parent consume its own attributes before this delegate reads the ones it keeps.
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val typedArray = context.obtainStyledAttributes(
            attrs, com.platform.usercenter.oplus.member.R.styleable.NearPreference,
            defStyleAttr, defStyleRes
        )
        // Absent attributes give null strings, colours and drawables, 0 for integers and resource
        // ids, and true for the two force-dark flags.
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
        // Without a padding attribute, the start and end padding both use the
        // nx_preference_padding_theme1 dimension in pixels.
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
        // Every read happens before this, because the array cannot be queried once recycled.
        typedArray.recycle()
    }

    /**
     * Called again for each bind of a possibly reused row. Every view is therefore given an
     * explicit colour, visibility or image here.
     */
    override fun onBindViewHolder(preference: Preference, holder: PreferenceViewHolder) {
        super.onBindViewHolder(preference, holder)
        // A zero resource id means nothing was styled, so the current background is kept.
        if (itemBackgroundResource != 0) itemBackgroundResource?.let { holder.itemView.setBackgroundResource(it) }
        val subSummary = holder.findViewById(R.id.sub_summary)
        val widget = holder.findViewById(R.id.double_row_widget)
        val title = holder.findViewById(android.R.id.title)
        val summary = holder.findViewById(android.R.id.summary)
        val linearLayout = holder.findViewById(R.id.nx_preference)
        linearLayout?.apply {
            // Keeps the container's existing top and bottom padding and swaps only start and end.
            // Start maps to the right edge in right-to-left layouts.
            setPaddingRelative(this@NearPreferenceTheme3.paddingStart, this.paddingTop, this@NearPreferenceTheme3.paddingEnd, this.paddingBottom)
        }

        val context = preference.context
        if (title is TextView) {
            // A null colour resets the title to the theme resource, so a recycled row does not
            // keep a previous colour.
            if (titleTextColor != null) {
                title.setTextColor(titleTextColor!!)
            } else {
                title.setTextColor(getColorStateList(context, R.color.nx_color_preference_title_color))
            }
            // Defaults to true. False stops the system's force-dark pass from recolouring this
            // title.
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
            // Null and "" both count as empty. The view is then GONE, taking no space, and its old
            // text is not shown.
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
            // A styled drawable overrides iconType entirely. Only a missing drawable leads to the
            // built-in choice.
            if (iconDrawable == null) {
                bindIcon(this, widget, context)
            } else {
                widget.setImageDrawable(iconDrawable)
            }
        }
    }

    /**
     * Stored for the next bind. It has no visible effect while an icon drawable was styled.
     */
    override fun setEndIcon(iconType: Int) {
        this.iconType = iconType
    }

    /**
     * An empty or null value hides the sub-summary at the next bind.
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
     * Pixel values that override the attribute or resource defaults from the next bind on.
     */
    override fun setHorizontalPadding(paddingStart: Int, paddingEnd: Int) {
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
    }

    // Default end icon, used when no icon drawable is configured
    private fun bindIcon(t: NearPreferenceTheme3, holder: View, context: Context) {
        // New params are made on each call, so margins from a previous bind with a different
        // iconType do not persist.
        val iconLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        iconLp.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            0f, context.resources.displayMetrics)
            .toInt()
        // 16 dp scaled by density and truncated. At density 3.0 this is 48 px, and at 1.33 it is
        // 21 px.
        iconLp.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            16f, context.resources.displayMetrics)
            .toInt()
        (holder as ImageView).layoutParams = iconLp
        // With an iconType outside 1 and 2, no drawable is set here and only the margins above
        // apply.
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
                // Pulls the more icon 4 dp nearer the end edge than the 0 dp default. At density
                // 2.0 the margin is -8 px.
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
