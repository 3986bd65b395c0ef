/*
 * Binds one HomeCouponData item onto a coupon card's member label, amount, condition, scope,
 * action button and "got" icon. Two constructor flags choose the styling: isBlackCardArea hides
 * the member label and got icon, colours the texts by actionDisable and shows a cash-gift label;
 * isRedStyle switches the amount font and bounds the action button's width. The amount is
 * formatted inside a posted runnable that is given the TextView itself, while every other field is
 * set straight away.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.font.OppoFont
import com.heytap.store.base.widget.font.OppoFontUtils
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.utils.CouponFormatAmoutUtil
import com.heytap.store.homemodule.widget.coupon.CouponViewGroup
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class HomeCouponInnerHolder(itemView: View, val isBlackCardArea: Boolean = false, val isRedStyle: Boolean = false,) : BaseRViewHolder<HomeCouponData>(itemView) {

    private val memberTv: TextView = itemView.findViewById(R.id.home_coupon_card_member_tv)!!
    private val amountTv: TextView = itemView.findViewById(R.id.home_coupon_card_amount_tv)!!
    private val conditionTv: TextView = itemView.findViewById(R.id.home_coupon_card_condition_tv)!!
    private val scopeTv: TextView = itemView.findViewById(R.id.home_coupon_card_scope_tv)!!
    private val actionTv: TextView = itemView.findViewById(R.id.home_coupon_card_action_tv)!!
    private val gotIv: ImageView = itemView.findViewById(R.id.home_coupon_card_got_icon)!!

    /**
     * Loaded once per holder in init and reused on every bind that is not red style; it may be
     * null if the font is not found.
     */
    private val mediaTypeface: Typeface?

    init {
        mediaTypeface = OppoFontUtils.getFont(itemView.context, OppoFont.SANS_TEXT_MEDIUM_500)
    }

    override fun bindData(data: HomeCouponData) {
        super.bindData(data)

        if (isBlackCardArea) {
            memberTv.visibility = View.INVISIBLE
        } else {
            memberTv.text = data.memberType
            // INVISIBLE rather than GONE keeps the label's space, so cards with and without a
            // member type keep the same layout.
            memberTv.visibility = if (data.memberType.isBlank()) View.INVISIBLE else View.VISIBLE
        }

        // Runs after the current layout pass. Posted runnables run in order, so if the holder is
        // rebound before they run, the latest bind's amount is written last.
        amountTv.post {
            amountTv.letterSpacing = -0.05f
            if (isRedStyle) {
                amountTv.typeface = Typeface.createFromAsset (context.assets, "fonts/BEBAS.ttf")
            }else{
                amountTv.typeface = mediaTypeface
            }
            amountTv.text = CouponFormatAmoutUtil.formatAmount(data, amountTv, isRedStyle)
        }

        conditionTv.text = data.useCondition
        scopeTv.text = data.useScope
        if(isRedStyle){
            // Dip values are converted to pixels. Action text wider than 72dp is cut with an
            // ellipsis at its end.
            actionTv.minWidth = DisplayUtil.dip2px (52f)
            actionTv.maxWidth = DisplayUtil.dip2px (72f)
            actionTv.ellipsize = TextUtils.TruncateAt.END
        }
        actionTv.text = data.action
        // INVISIBLE keeps the button's space, so the card does not reflow when the action is
        // hidden.
        actionTv.visibility = if (data.isActionHidden) View.INVISIBLE else View.VISIBLE
        if (isBlackCardArea){
            gotIv.visibility = View.GONE
        } else{
            gotIv.visibility = if (data.isGot) View.VISIBLE else View.GONE
        }
        (itemView as? CouponViewGroup)?.enableGray = data.actionDisable

        // In the black-card area, actionDisable picks the button background, the button text
        // colour and one theme colour, which is applied to the amount, condition and scope texts.
        if (isBlackCardArea){
            val themeColor: Int
            if (!data.actionDisable) {
                actionTv.setBackgroundDrawable(itemView.context.resources.getDrawable(R.drawable.pf_home_coupon_item_blackcard_normal_bg))
                actionTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.pf_home_item_coupon_action_color))
                themeColor = ContextCompat.getColor(itemView.context, R.color.pf_home_blackcard_coupon_account_color)
            } else {
                actionTv.setBackgroundDrawable(itemView.context.resources.getDrawable(R.drawable.pf_home_coupon_item_get_red_out_of_date_bg))
                actionTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.pf_home_item_coupon_action_disable_color))
                themeColor = ContextCompat.getColor(itemView.context, R.color.pf_home_blackcard_coupon_disable_color)
            }
            amountTv.setTextColor(themeColor)
            conditionTv.setTextColor(themeColor)
            scopeTv.setTextColor(themeColor)

            try{
                // Looked up on every bind. If the layout has no such view, the `!!` throws, and
                // the catch reports the error instead of failing the bind.
                var lijinTv: TextView = itemView.findViewById(R.id.home_coupon_card_lijin_tv)!!
                // A null or zero count hides the label. A count of 3 shows it with 3 embedded in
                // the text.
                if(data.cashGiftNum == null || data.cashGiftNum == 0){
                    lijinTv.visibility = View.GONE
                }else{
                    lijinTv.visibility = View.VISIBLE
                    lijinTv.text = "需" + data.cashGiftNum + "个礼金"
                }
            }catch (e: Exception){
                reportExceptionEvent(e)
            }
        }
    }
}
