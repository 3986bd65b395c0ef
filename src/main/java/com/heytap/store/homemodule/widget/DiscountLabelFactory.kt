/*
 * Builds small, styled TextView labels for discount, coupon, membership, new-arrival,
 * live-selling-point and low-stock tags. Each public factory only picks a background drawable and
 * a text colour, then delegates to createLabelImpl, which applies the layout, padding, gravity and
 * text size that every label shares. The returned view has no text and no parent, so the caller
 * sets the text and adds it to a container. @JvmStatic lets Java callers use the factories as
 * static methods of the class.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.heytap.store.base.core.util.DisplayUtil
import com.oplus.member.R

import kotlin.jvm.JvmStatic

class DiscountLabelFactory {
    companion object {
        @JvmStatic
        fun createPriceCutLabel(context: Context): TextView {
            // Price-cut, giveaway and credit labels pass the same drawable and colour, so they
            // look identical.
            return createLabelImpl(context, R.drawable.pf_home_base_red_stroke_fillet_bg, R.color.base_color_red_stroke)
        }

        @JvmStatic
        fun createCouponLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_base_juan, R.color.base_color_red_stroke)
        }

        @JvmStatic
        fun createGiveawayLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_base_red_stroke_fillet_bg, R.color.base_color_red_stroke)
        }

        @JvmStatic
        fun createInterestFreeLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_base_blue_stroke_fillet_bg, R.color.base_color_blue_stroke)
        }

        @JvmStatic
        fun createCreditLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_base_red_stroke_fillet_bg, R.color.base_color_red_stroke)
        }

        @JvmStatic
        fun createHeytapVipLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_base_vip, R.color.pf_home_heytap_vip_text_color)
        }

        /**
         * 越来越新 需求标签
         */
        @JvmStatic
        fun createNewArrivalLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_new_arrival_label_bg, R.color.pf_home_keep_white_dark)
        }

        /**
         * 口播 卖点标签
         */
        @JvmStatic
        fun createLiveSellPointLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_live_sell_point_label_bg, R.color.pf_home_keep_white_dark)
        }

        /**
         * 库存不足 标签
         */
        @JvmStatic
        fun createInventoryLabel(context: Context): TextView {
            return createLabelImpl(context, R.drawable.pf_home_inventory_label_bg, R.color.pf_home_keep_white_dark)
        }

        /**
         * Creates a fresh view on each call, so labels are never shared between parents.
         */
        private fun createLabelImpl(context: Context, bgRes: Int, textColorRes: Int): TextView {
            val tv = TextView(context)
            // MarginLayoutParams let the parent set margins later. MATCH_PARENT height makes the
            // label fill the row height its parent gives it.
            tv.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 3dp of horizontal padding is converted to pixels for this context's density. There
            // is no vertical padding, so height comes only from the parent and the text.
            tv.setPadding(DisplayUtil.dip2px(context, 3f), 0, DisplayUtil.dip2px(context, 3f), 0)
            tv.gravity = Gravity.CENTER
            tv.setBackgroundResource(bgRes)
            // A DIP unit keeps the 10 text size fixed, so it does not follow the user's font-scale
            // setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // The colour resource id is resolved to a colour int against this context's resources.
            tv.setTextColor(ContextCompat.getColor(context, textColorRes))
            return tv
        }
    }
}
