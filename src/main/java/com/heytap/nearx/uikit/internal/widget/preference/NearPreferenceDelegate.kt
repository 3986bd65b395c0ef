/*
 * Holds a preference item's display settings (icon shape and corner radius, border flag,
 * assignment text, and the mode and count of two hint red dots) and applies them to the item's
 * views when the list binds it. The settings come from styled attributes in loadFromAttribute or
 * from the setters. loadFromAttribute should run before onBindViewHolder, because binding relies
 * on the radius bounds and modes it fills in. onBindViewHolder also caches the two red-dot views
 * from the holder. The show, dismiss and number-change methods act only on those cached views, so
 * they do nothing until a bind has found a NearHintRedDot. Subclasses must supply horizontal
 * padding and may override the other hooks, which do nothing here.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.widget.NearHintRedDot
import com.heytap.nearx.uikit.widget.NearRoundImageView
import com.oplus.member.R

/*************************
 * * 加载属性并应用属性到view上
 ************************/
abstract class NearPreferenceDelegate {
    /**
     * Display density captured in loadFromAttribute and used to scale the radius bounds.
     */
    private var scale = 0f
    /**
     * Icon corner radius in px. It starts from the attribute and is replaced at bind time from the
     * icon drawable's height, clamped to minRadius..maxRadius.
     */
    private var radius = 0
    private var minRadius = 0
    private var maxRadius = 0
    /**
     * Text for the assignment view; null or empty hides that view on bind.
     */
    var mAssignment : CharSequence? = null
    /**
     * Shape passed to NearRoundImageView.type. setIconStyle accepts only CIRCLE or ROUND, while
     * loadFromAttribute stores whatever integer the attribute holds.
     */
    private var mIconStyle = ROUND
    private var mTitle:CharSequence? = null
    private var hasBorder = false
    private var hasTitleIcon = false
    private var isGroupStyle = false
    /**
     * For both dots, a mode of 0 hides the dot on bind and any other value is passed to
     * setPointMode.
     */
    private var mIconRedDotMode = 0
    private var mEndRedDotMode = 0
    private var mEndRedDotNum = 0
    /**
     * Both dot views are re-fetched from the holder on every bind. Before the first bind they are
     * null.
     */
    private var endRedDot: View? = null
    private var iconRedDot: View? = null

    companion object {
        private const val NO_ICON_HEIGHT = 0
        private const val CIRCLE = 0

        private const val ROUND = 1

        /**
         * Bounds in units that equal pixels at a density of DEFAULT_SCALE (3) and scale linearly
         * with density; see loadFromAttribute.
         */
        private const val MIN_RADIUS = 14
        private const val DEFAULT_RADIUS = 14
        private const val MAX_RADIUS = 36
        private const val DEFAULT_SCALE = 3
    }

    fun setEndRedDotMode(endRedDotMode: Int) {
        mEndRedDotMode = endRedDotMode
    }

    fun setEndRedDotNum(endRedDotNum: Int) {
        mEndRedDotNum = endRedDotNum
    }

    fun getEndRedDotMode(): Int {
        return mEndRedDotMode
    }

    fun getEndRedDotNum(): Int {
        return mEndRedDotNum
    }

    fun setIconRedDotMode(iconRedDotMode: Int) {
        mIconRedDotMode = iconRedDotMode
    }

    fun getIconRedDotMode(): Int {
        return mIconRedDotMode
    }

    /**
     * Returns false without doing anything when the last bind found no NearHintRedDot for the end
     * dot.
     */
    fun showEndRedDot(): Boolean {
        if (endRedDot is NearHintRedDot) {
            (endRedDot as NearHintRedDot).executeScaleAnim(true)
            return true
        }
        return false
    }

    fun dismissEndRedDot(): Boolean {
        if (endRedDot is NearHintRedDot) {
            (endRedDot as NearHintRedDot).executeScaleAnim(false)
            return true
        }
        return false
    }

    /**
     * The new count is stored only when the end dot is a NearHintRedDot, so a value passed before
     * any bind is not kept for the next bind.
     */
    fun changeEndRedDotNumberWithAnim(mEndRedDotNum: Int) {
        if (endRedDot is NearHintRedDot) {
            this.mEndRedDotNum = mEndRedDotNum
            (endRedDot as NearHintRedDot).changePointNumber(mEndRedDotNum)
        }
    }

    fun showIconRedDot(): Boolean {
        if (iconRedDot is NearHintRedDot) {
            (iconRedDot as NearHintRedDot).executeScaleAnim(true)
            return true
        }
        return false
    }

    fun dismissIconRedDot(): Boolean {
        if (iconRedDot is NearHintRedDot) {
            (iconRedDot as NearHintRedDot).executeScaleAnim(false)
            return true
        }
        return false
    }

    open fun setTitle(title: CharSequence?) {
        this.mTitle = title
    }


    open val iconStyle: Int
        get() = mIconStyle

    open fun hasTitleIcon(): Boolean {
        return hasTitleIcon
    }


    /**
     * 设置标题的颜色
     *
     * @param titleColor
     */
    open fun setTitleColor(titleColor: ColorStateList) {}


    /**
     * 设置副标题
     *
     * @param subSummary
     */
    open fun setPreferenceSubSummary(subSummary: String?) {}


    /**
     * 设置item的背景色
     *
     * @param drawableId
     */
    open fun setItemBackgroundResource(@DrawableRes drawableId: Int) {}


    /**
     * 设置item的左右两边的padding, (px单位)
     *
     * @param left
     * @param right
     */
    abstract fun setHorizontalPadding(left: Int, right: Int)

    /**
     * 设置icon的样式 使用[.ROUND]  [.CIRCLE]
     *
     * @param type
     */
    open fun setIconStyle(type: Int): Boolean {
        // Any other value is rejected with false and leaves the current style unchanged.
        if (type == CIRCLE || type == ROUND) {
            mIconStyle = type
            return true
        }
        return false
    }

    /**
     * 设置item的 标题时候开启overlay属性
     *
     * @param allowed
     */
    open fun setTitleForceDarkAllowed(allowed: Boolean) {}

    /**
     * 设置item的副标题时候开启overlay属性
     *
     * @param allowed
     */
    open fun setSummaryForceDarkAllowed(allowed: Boolean) {}

    open fun setEndIcon(iconType: Int) {}

    /**
     * 子类重写此方法 实现从attrs属性中加载值
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    open fun loadIcon(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {}

    /**
     * Delegates to the TypedArray overload, which subclasses may override, and then recycles the
     * array; the array must not be touched after recycle.
     */
    open fun loadFromAttribute(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a =
            context.obtainStyledAttributes(attrs, com.platform.usercenter.oplus.member.R.styleable.NearPreference, defStyleAttr, defStyleRes)
        loadFromAttribute(context, a)
        a.recycle()
    }

    open fun loadFromAttribute(context: Context, a: TypedArray) {
        // Attributes are read by raw styleable index, and each default applies when the attribute
        // is absent.
        isGroupStyle = a.getBoolean(25, true)
        hasBorder = a.getBoolean(24, false)
        radius =
            a.getDimensionPixelSize(20, DEFAULT_RADIUS)
        // The also block stores density into scale while minRadius is computed, so this must run
        // before maxRadius, which reads scale. At density 2, minRadius = 14*2/3 = 9 and maxRadius
        // = 36*2/3 = 24 after truncation.
        minRadius =
            (MIN_RADIUS * context.resources.displayMetrics.density.also {
                scale = it
            } / DEFAULT_SCALE).toInt()
        maxRadius = (MAX_RADIUS * scale / DEFAULT_SCALE).toInt()
        hasTitleIcon = a.getBoolean(18, false)
        mAssignment = a.getText(8)
        mIconStyle = a.getInt(23, ROUND)
        mIconRedDotMode =
            a.getInt(21, 0)
        mEndRedDotMode =
            a.getInt(15, 0)
        mEndRedDotNum = a.getInt(16, 0)
    }

    /**
     * Views are looked up by id on every bind, so all values set since the previous bind are
     * applied again; any view missing from the layout is skipped.
     */
    open fun onBindViewHolder(preference: Preference, holder: PreferenceViewHolder) {
        val imgLayout = holder.findViewById(R.id.img_layout)
        iconRedDot = holder.findViewById(R.id.img_red_dot)
        endRedDot = holder.findViewById(R.id.jump_icon_red_dot)
        val icon = holder.findViewById(android.R.id.icon)
        if (icon is NearRoundImageView) {
            val iconImpl = icon
            // The radius is derived only for an icon with nonzero height and a drawable; otherwise
            // the earlier radius is kept. Example at density 2: a 120 px drawable gives 20, which
            // is inside the bounds, and a 180 px drawable gives 30, which is cut to 24.
            if (iconImpl.height != NO_ICON_HEIGHT && iconImpl.drawable != null) {
                radius = iconImpl.drawable.intrinsicHeight / 6
                if (radius < minRadius) {
                    radius = minRadius
                } else if (radius > maxRadius) {
                    radius = maxRadius
                }
            }
            // Border, radius and shape are applied on every bind, whether or not the radius was
            // recomputed.
            iconImpl.setHasBorder(hasBorder)
            iconImpl.borderRectRadius = radius
            iconImpl.type = mIconStyle
        }
        val assignment = holder.findViewById(R.id.assignment)
        val assignmentText = if (assignment is TextView) assignment else null
        assignmentText?.let {
            val assignmentTextStr = this.mAssignment
            if (!TextUtils.isEmpty(assignmentTextStr)) {
                assignmentText.text = assignmentTextStr
                assignmentText.visibility = View.VISIBLE
            } else {
                assignmentText.visibility = View.GONE
            }
        }
        if (imgLayout != null) {
            // The icon container follows the icon's visibility and is hidden when the layout has
            // no icon view.
            imgLayout.visibility = icon?.visibility ?: View.GONE
        }
        if (iconRedDot is NearHintRedDot) {
            // Mode 0 hides the dot. Otherwise the dot is marked laid out, shown, given its mode
            // and redrawn.
            if (mIconRedDotMode != 0) {
                (iconRedDot as NearHintRedDot).setLaidOut()
                (iconRedDot as NearHintRedDot).visibility = View.VISIBLE
                (iconRedDot as NearHintRedDot).setPointMode(mIconRedDotMode)
                    (iconRedDot as NearHintRedDot).invalidate()
            } else {
                (iconRedDot as NearHintRedDot).visibility = View.GONE
            }
        }
        if (endRedDot is NearHintRedDot) {
            // Same as the icon dot, except the end dot also gets its count before the redraw.
            if (mEndRedDotMode != 0) {
                (endRedDot as NearHintRedDot).setLaidOut()
                (endRedDot as NearHintRedDot).visibility = View.VISIBLE
                (endRedDot as NearHintRedDot).setPointMode(mEndRedDotMode)
                (endRedDot as NearHintRedDot).setPointNumber(mEndRedDotNum)
                    (endRedDot as NearHintRedDot).invalidate()
            } else {
                (endRedDot as NearHintRedDot).visibility = View.GONE
            }
        }
    }
}
