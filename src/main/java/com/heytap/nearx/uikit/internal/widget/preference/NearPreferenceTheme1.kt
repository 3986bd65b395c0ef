/*
 * Extends the base delegate with extra settings read from styled attributes: sub summary text, a
 * custom end drawable or an end icon type, title, summary and sub summary colors, force-dark
 * flags, an item background, and start and end padding. It applies these to the row's views at
 * bind time. loadFromAttribute runs the base load first and then reads the same styleable again
 * for these fields. onBindViewHolder applies this class's settings and then calls the base bind
 * for the icon, assignment and red dots. Colors left unset fall back to library color resources on
 * each bind, and a custom end drawable takes precedence over the icon type.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.oplus.member.R

/**
 * Common preference.
 */
class NearPreferenceTheme1 : NearPreferenceDelegate() {


    /**
     * 副标题
     */
    private var subSummary: String? = null

    /**
     * 自定义的 图标 [.iconType]
     */
    private var iconDrawable: Drawable? = null

    /**
     * 末尾图标类型，未设置自定义图标时使用
     */
    private var iconType = 0

    /**
     * 标题颜色
     */
    private var titleTextColor: ColorStateList? = null

    /**
     * summary颜色
     */
    private var summaryTextColor: ColorStateList? = null

    /**
     * 副标题颜色
     */
    private var subSummaryColor: ColorStateList? = null

    /**
     * item Padding left 和right
     */
    private var paddingStart = 0
    /**
     * Both padding values are px and default to nx_preference_padding_theme1 when the attributes
     * are absent. They are applied relative to layout direction.
     */
    private var paddingEnd = 0

    /**
     * item背景色
     */
    private var itemBackgroundResource: Int? = null

    /**
     * title 是否允许强制深色
     */
    private var nxTitleForceDarkAllowed = true

    /**
     * summary 是否允许强制深色
     */
    private var mSummaryForceDarkAllowed = true

    override fun loadFromAttribute(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // The base load runs first so radius bounds, modes and assignment are filled. The
        // styleable is then obtained again for this class's fields and recycled at the end.
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val a = context.obtainStyledAttributes(attrs, com.platform.usercenter.oplus.member.R.styleable.NearPreference, defStyleAttr, defStyleRes)
        subSummary = a.getString(33)
        // When present, this drawable replaces the type-based end icon at bind time.
        iconDrawable =
            NearDrawableUtil.getCompatDrawable(context, a, 11)
        // In applyEndIconLayout, type 1 selects the next arrow and type 2 the more icon. Any other
        // value only sets layout params.
        iconType = a.getInt(14, 0)
        titleTextColor =
            a.getColorStateList(37)
        nxTitleForceDarkAllowed =
            a.getBoolean(38, true)
        mSummaryForceDarkAllowed =
            a.getBoolean(36, true)
        summaryTextColor =
            a.getColorStateList(35)
        subSummaryColor =
            a.getColorStateList(34)
        // 0 means no background resource, and bind then skips setting a background.
        itemBackgroundResource =
            a.getResourceId(7, 0)
        paddingStart = a.getDimensionPixelSize(2,
            context.resources.getDimensionPixelSize(R.dimen.nx_preference_padding_theme1))
        paddingEnd = a.getDimensionPixelSize(3,
            context.resources.getDimensionPixelSize(R.dimen.nx_preference_padding_theme1))
        a.recycle()
    }

    override fun onBindViewHolder(preference: Preference, holder: PreferenceViewHolder) {
        // Null or 0 leaves the holder's background untouched, so a recycled row keeps whatever
        // background it already had.
        if ((itemBackgroundResource != null && itemBackgroundResource != 0)) {
            holder.itemView
                .setBackgroundResource((itemBackgroundResource)!!)
        }
        val subSummary = holder.findViewById(R.id.sub_summary)
        val iconTypeImg = holder.findViewById(R.id.double_row_widget)
        val titleView = holder.findViewById(android.R.id.title)
        val summaryView = holder.findViewById(android.R.id.summary)
        val itemView = holder.findViewById(R.id.nx_preference)
        // Only start and end padding change; top and bottom keep the view's own values. This is
        // skipped when the layout has no nx_preference view.
        itemView?.setPaddingRelative(
            paddingStart,
            itemView.paddingTop,
            paddingEnd,
            itemView.paddingBottom
        )

        // set title text color
        val context = preference.context
        if (titleView is TextView) {
            // Without a custom color, the default resource is applied again on every bind, so the
            // view never keeps a color from an earlier binding.
            if (titleTextColor != null) {
                titleView.setTextColor(titleTextColor!!)
            } else {
                titleView.setTextColor(getColorStateList(context, R.color.nx_color_preference_title_color))
            }
            titleView.isForceDarkAllowed = nxTitleForceDarkAllowed
        }

        // set summary text color
        if (summaryView is TextView) {
            if (summaryTextColor != null) {
                summaryView.setTextColor(summaryTextColor!!)
            } else {
                summaryView.setTextColor( getColorStateList(context, R.color.nx_preference_secondary_text_color))
            }
            summaryView.isForceDarkAllowed = mSummaryForceDarkAllowed
        }

        // set sub summary
        if (subSummary is TextView) {
            // Null or empty text hides the view. The color is set only when text is shown.
            if (TextUtils.isEmpty(this.subSummary)) {
                subSummary.visibility = View.GONE
            } else {
                subSummary.visibility = View.VISIBLE
                subSummary.text = this.subSummary
                // set sub summary color
                if (subSummaryColor != null) {
                    subSummary.setTextColor(subSummaryColor!!)
                } else {
                    subSummary.setTextColor(getColorStateList(context, R.color.nx_preference_sub_summary_text_color))
                }
            }
        }
        if (iconTypeImg is ImageView) {
            // Without a custom drawable, the icon type picks the image and the layout params are
            // reset. A custom drawable leaves the layout params as they are.
            if (iconDrawable == null) {
                applyEndIconLayout(this, iconTypeImg, context)
            } else {
                iconTypeImg.setImageDrawable(iconDrawable)
            }
        }
        // The base bind runs last to apply the icon, assignment and red dots.
        super.onBindViewHolder(preference, holder)
    }

    override fun setHorizontalPadding(paddingStart: Int, paddingEnd: Int) {
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
    }

    override fun setItemBackgroundResource(drawableId: Int) {
    }

    override fun setPreferenceSubSummary(subSummary: String?) {
        this.subSummary = subSummary
    }

    override fun setTitleColor(titleColor: ColorStateList) {
        titleTextColor = titleColor
    }

    override fun setSummaryForceDarkAllowed(allowed: Boolean) {
        mSummaryForceDarkAllowed = allowed
    }

    override fun setTitleForceDarkAllowed(allowed: Boolean) {
        nxTitleForceDarkAllowed = allowed
    }

    /**
     * Takes effect at the next bind, and only while no custom end drawable was loaded.
     */
    override fun setEndIcon(iconType: Int) {
        this.iconType = iconType
    }

    /**
     * The color is resolved through the context, so it follows that context's theme and
     * configuration.
     */
    private fun getColorStateList(context: Context, @ColorRes color: Int): ColorStateList {
        return context.getColorStateList(color)
    }


    /**
     * Reads iconType from the delegate passed in; bind passes this.
     */
    private fun applyEndIconLayout(
        theme1: NearPreferenceTheme1,
        iconTypeImg: View,
        context: Context
    ) {
        var layoutParamsImp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are converted from dp to px: 0 dp at the end and 16 dp at the start, so the
        // start margin is 48 px at density 3.
        layoutParamsImp.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            context.resources.displayMetrics
        ).toInt()
        layoutParamsImp.marginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics
        ).toInt()
        iconTypeImg.layoutParams = layoutParamsImp
        // Type 1 keeps the params set above. Type 2 replaces them with a fresh set whose end
        // margin is -4 dp (-12 px at density 3). Any other type leaves the image unchanged but
        // still applies the params above.
        if (theme1.iconType == 1) {
            (iconTypeImg as ImageView).setImageDrawable(
                NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_color_btn_next)
            )
        } else if (theme1.iconType == 2) {
            (iconTypeImg as ImageView).setImageDrawable(
                NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_color_btn_more)
            )
            layoutParamsImp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParamsImp.marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -4f,
                context.resources.displayMetrics
            ).toInt()
            layoutParamsImp.marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                context.resources.displayMetrics
            ).toInt()
            iconTypeImg.layoutParams = layoutParamsImp
        }
    }
}
