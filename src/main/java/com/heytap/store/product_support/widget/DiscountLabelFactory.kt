/*
 * Builds the small tag views shown beside product information; each call returns a new view for
 * the caller to add to its own layout. Most public factories pass a background drawable and a text
 * color resource to createLabelImpl. That returns a centered TextView with 10dp text, wrapped
 * width and parent height, and no text set. The black-card and logistics labels also add a left
 * compound icon. createNetResLabel takes server values instead and builds a ConstraintLayout with
 * an optional remote icon and a text, where labelWeight sets the opacity and textColor or a
 * weight-based fallback sets the color.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.util.hexToRgb
import com.oplus.member.R

/**
 * Function：widget 优惠角标
 */
class DiscountLabelFactory {
    /**
     * The three LABEL_WIDGET_* constants are the labelWeight values read by getLabelWeightAlpha
     * and createDefaultLabelRgb. Any other value falls to their else branches, which give full
     * opacity and 0,0,0.
     */
    companion object {
        /**重要的角标*/
        const val LABEL_WIDGET_IMPORTANT = 1

        /**普通的角标*/
        const val LABEL_WIDGET_NORMAL = 2

        /**服务的角标*/
        const val LABEL_WIDGET_SERVICE = 3

        /**
         * 优惠券
         */
        @JvmStatic
        fun createCouponLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.widget_coupon_bg, R.color.pf_product_base_color_red)
        }

        /**
         * 送赠品
         */
        @JvmStatic
        fun createGiveawayLabel(context: Context): TextView {
            // The giveaway, credit and price-cut labels use the same background and text color, so
            // only the text the caller sets tells them apart.
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /**
         * 信用标签
         */
        @JvmStatic
        fun createCreditLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /**
         * 黑卡分期
         */
        @JvmStatic
        fun createCreditBlackCardLabel(context: Context): TextView {
            // textBold keeps its default of false, so the black-card text stays regular weight.
            return createLabelLeftIconImpl(
                    context,
                    R.drawable.pf_product_black_stroke_fillet_bg,
                    R.color.pf_product_discount_label_color,
                    R.drawable.pf_product_blackcard_tag
            )
        }

        /**
         * 欢太会员标签
         */
        @JvmStatic
        fun createHeytapVipLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.widget_vip_icon, R.color.pf_product_heytap_vip_text_color)
        }

        /**
         * 直播优惠券
         */
        @JvmStatic
        fun createLiveCouponLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_live_coupon_tag, R.color.pf_product_base_color_red)
        }

        /**
         * 库存
         */
        @JvmStatic
        fun createInventoryLabel(context: Context): TextView {
            return createLabelImpl(
                    context,
                    R.drawable.pf_product_inventory_label_bg,
                    R.color.pf_product_base_white
            )
        }

        /**
         * 新品标签
         */
        @JvmStatic
        fun createNewArrivalLabel(context: Context): TextView {
            return createLabelImpl(
                    context,
                    R.drawable.pf_product_new_arrival_label_bg,
                    R.color.pf_product_widget_label_new_text_color,
            )
        }

        /**
         * 降价
         */
        @JvmStatic
        fun createPriceCutLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_red_stroke_fillet_bg, R.color.pf_product_base_color_red)
        }

        /**
         * 直播卖点
         */
        @JvmStatic
        fun createLiveSellPointLabel(context: Context): TextView {
            return createLabelImpl(
                    context,
                    R.drawable.pf_product_live_sell_point_label_bg,
                    R.color.pf_product_base_white
            )
        }

        /**
         * 物流标签
         */
        @JvmStatic
        fun createLogisticsLabel(context: Context): TextView {
            // Built inline rather than through createLabelLeftIconImpl because it uses a fixed hex
            // text color and a 12x14dp icon instead of a square one.
            return TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(SizeUtils.dp2px(3f), 0, SizeUtils.dp2px(3f), 0)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(Color.parseColor("#007AFF"))
                setBackgroundResource(R.drawable.pf_product_stroke_logistics_label)
                val leftIcon = ContextCompat.getDrawable(context, R.drawable.pf_product_icon_logistics_label)
                if (leftIcon != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the icon would have zero size and not appear.
                    leftIcon.setBounds(0, 0, SizeUtils.dp2px(12f),
                            SizeUtils.dp2px(14f))
                    compoundDrawablePadding = SizeUtils.dp2px(2f)
                    setCompoundDrawables(leftIcon, null, null, null)
                }
            }
        }

        /**
         * 分期免息
         */
        @JvmStatic
        fun createInterestFreeLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_product_blue_stroke_fillet_bg, R.color.pf_product_blue_stroke)
        }

        /**
         * content becomes the label text, and an empty iconUrl means no icon is shown. textColor
         * is a hex string handed to hexToRgb, and labelWeight picks the opacity levels. The result
         * is a ConstraintLayout container, not a TextView.
         */
        @JvmStatic
        fun createNetResLabel(context: Context,
                              content: String, iconUrl: String, textColor: String, labelWeight: Int): View {
            return createNetLabelIconImpl(context, textColor, content, iconUrl, labelWeight)
        }

        /**
         * 创建背景角标
         */
        private fun createLabelImpl(context: Context, @DrawableRes bg: Int,
                                    @ColorRes textColor: Int): TextView {
            // Uses MarginLayoutParams so the caller can set margins between labels. The height
            // follows the parent while the width wraps the text.
            return TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(SizeUtils.dp2px(3f), 0, SizeUtils.dp2px(3f), 0)
                gravity = Gravity.CENTER
                setBackgroundResource(bg)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(ContextCompat.getColor(context, textColor))
            }
        }

        private fun createLabelLeftIconImpl(
                context: Context,
                @DrawableRes bg: Int,
                @ColorRes textColor: Int,
                leftIcon: Int,
                textBold: Boolean = false
        ): TextView {
            return TextView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // Uses 4dp side padding and a 1dp bottom padding, where createLabelImpl uses 3dp
                // sides and no bottom padding.
                setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), SizeUtils.dp2px(1f))
                gravity = Gravity.CENTER
                setBackgroundResource(bg)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                if (textBold) {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                setTextColor(ContextCompat.getColor(context, textColor))
                // getDrawable may return null; setCompoundDrawables accepts null, so the label
                // then shows as plain text with the padding still set.
                val drawable = ContextCompat.getDrawable(context, leftIcon)
                drawable?.setBounds(0, 0, DisplayUtil.dip2px(12f), DisplayUtil.dip2px(12f))
                setCompoundDrawables(drawable, null, null, null)
                compoundDrawablePadding = DisplayUtil.dip2px(2f)
            }
        }

        private fun createNetLabelIconImpl(
                context: Context,
                textColor: String,
                textContent: String,
                leftIconUrl: String?,
                labelWeight: Int
        ): View {
            // Both null and empty URLs count as no icon. This flag later controls the text margin,
            // the icon visibility and whether an image load starts.
            val hasIcon = leftIconUrl != null && leftIconUrl.isNotEmpty()
            // The resource id lets contentTxt constrain its start to this view. When the icon is
            // GONE, ConstraintLayout collapses it to a point at the parent start, so the text
            // begins there.
            val iconImg = ImageView(context).apply {
                id = R.id.information_label_img_id
            }
            // When hexToRgb yields null, the color falls back to a fixed RGB triple chosen by
            // labelWeight. Either way the first three entries are read as red, green and blue.
            val colorRgb = hexToRgb(textColor) ?: createDefaultLabelRgb(labelWeight)
            // The default icon is 8dp wide and 12dp high. Only the width changes, and only when
            // the URL carries size hints.
            var iconImgWidth = DisplayUtil.dip2px(8f)
            val iconImgHeight = DisplayUtil.dip2px(12f)
            if (hasIcon) {
                // A digit run too long for an Int makes toInt throw. The empty catch then keeps
                // the 8dp default width.
                try {
                    //匹配文件后面_w、_h的url，拿到宽和高
                    val match: MatchResult? = Regex("_w_=(\\d+)&_h_=(\\d+)").find(leftIconUrl ?: "")
                    if (match != null) {
                        val imageWidth = match.groupValues[1].toInt()
                        val imageHeight = match.groupValues[2].toInt()
                        // A zero height hint is skipped to avoid dividing by zero, which leaves
                        // the default width.
                        if (imageHeight != 0) {
                            // Scales the width to keep the image's aspect ratio at the fixed
                            // height, multiplying before the integer division. For example, if
                            // dip2px(12f) is 36 and the URL holds "_w_=36&_h_=24", the width is
                            // 36*36/24 = 54px.
                            iconImgWidth = iconImgHeight * imageWidth / imageHeight
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // The icon is centered vertically and pinned to the parent start by the top, bottom
            // and start constraints.
            iconImg.layoutParams = ConstraintLayout.LayoutParams(iconImgWidth, iconImgHeight).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            val contentTxt = TextView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToEnd = iconImg.id
                    // The 2dp gap between icon and text only applies when an icon is shown. The
                    // 1dp bottom margin lifts the text slightly within the 16dp-high container.
                    val margin = if (hasIcon) DisplayUtil.dip2px(2f) else 0
                    setMargins(margin, 0, 0, DisplayUtil.dip2px(1f))
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                // The text uses the full-opacity level of labelWeight (true), while the border
                // below uses the weaker level (false), both with the same RGB.
                setTextColor(Color.argb(getLabelWeightAlpha(labelWeight, true), colorRgb[0],
                        colorRgb[1], colorRgb[2]))
            }
            val resView = ConstraintLayout(context).apply {
                // The height is fixed at 16dp and the width wraps the icon and text plus 4dp side
                // padding.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(16f))
                setPadding(DisplayUtil.dip2px(4f), 0, DisplayUtil.dip2px(4f), 0)
                // Fills with white and rounds the corners by 3dp. The stroke is 1 raw pixel wide
                // whatever the screen density.
                val drawable = GradientDrawable()
                drawable.setColor(Color.WHITE)
                drawable.cornerRadius = DisplayUtil.dip2px(3f).toFloat()
                drawable.setStroke(1, Color.argb(getLabelWeightAlpha(labelWeight, false), colorRgb[0],
                        colorRgb[1], colorRgb[2]))
                background = drawable
            }
            resView.addView(iconImg)
            resView.addView(contentTxt)
            contentTxt.text = textContent
            // The remote image loads only when hasIcon is true, so the `?: ""` never takes effect
            // here. Otherwise the icon is hidden with GONE so it takes no width.
            if (hasIcon) {
                iconImg.visibility = View.VISIBLE
                ImageLoader.load(leftIconUrl ?: "",iconImg)
            } else {
                iconImg.visibility = View.GONE
            }
            return resView
        }

        /**
         * 色值对应背景透明度
         */
        private fun getLabelWeightAlpha(labelWeight: Int, textTrueBgFalse: Boolean): Int {
            // Each branch yields a Float that toInt truncates. For important and service labels
            // the text is 255 and the border 127 (from 127.5). For normal labels the text is 140
            // (from 140.25) and the border 76 (from 76.5). Any other weight gives 255 for both.
            return when (labelWeight) {
                LABEL_WIDGET_IMPORTANT ->
                    //重要的角标，文字不透明度、边框边框不透明度
                    if (textTrueBgFalse) 255 * 1f else 255 * 0.5f
                LABEL_WIDGET_NORMAL ->
                    //普通的角标，文字不透明度55%、边框边框不透明度30%
                    if (textTrueBgFalse) 255 * 0.55f else 255 * 0.3f
                LABEL_WIDGET_SERVICE ->
                    //服务的角标，文字不透明度、边框边框不透明度
                    if (textTrueBgFalse) 255 * 1f else 255 * 0.5f
                else ->
                    255 * 1f
            }.toInt()
        }

        /**
         * 当labelWeight为兜底值时，默认色值
         */
        private fun createDefaultLabelRgb(labelWeight: Int): IntArray {
            // Used only when hexToRgb gives null. Normal weight and any unknown weight both fall
            // back to 0,0,0, and the service triple 0,122,255 matches the logistics label's fixed
            // #007AFF text color.
            return when (labelWeight) {
                LABEL_WIDGET_IMPORTANT -> intArrayOf(243, 65, 65)
                LABEL_WIDGET_NORMAL -> intArrayOf(0, 0, 0)
                LABEL_WIDGET_SERVICE -> intArrayOf(0, 122, 255)
                else -> intArrayOf(0, 0, 0)
            }
        }
    }
}
