/*
 * Fills one integral-expansion card from an entity. It shows or hides a countdown, shows the
 * multiplier number sized by its value, styles the action label by activity and draw status, and
 * shows a badge for some draw states. Holders are reused, so every branch sets visibility and
 * style both ways and stale values from an earlier item are overwritten. The countdown view
 * receives a callback that reports the activity id through countDownCallback. recycler() clears
 * the countdown's time and is meant for when the holder is let go.
 */
package com.heytap.store.business.component.adapter.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.entity.IntegralExpInfoEntity
import com.heytap.store.business.component.widget.integral.IntegralExpCountDownView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class IntegralExpViewHolder(itemView: View, val itemType: Int) :
    OStoreBaseRViewHolder<IntegralExpInfoEntity>(itemView) {

    private val tv_countDown = itemView.findViewById<IntegralExpCountDownView>(R.id.cv_integral_countdown)!!
    private val tv_num = itemView.findViewById<AppCompatTextView>(R.id.tv_integral_number)!!
    private val tv_max_num = itemView.findViewById<AppCompatTextView>(R.id.tv_integral_max_num)!!
    private val tv_content = itemView.findViewById<AppCompatTextView>(R.id.tv_integral_content)!!
    private val tv_type =
        itemView.findViewById<AppCompatTextView>(R.id.tv_integral_type)!!
    private val img_have =
        itemView.findViewById<AppCompatImageView>(R.id.img_integral_exp_get)!!

    var countDownCallback: ((String) -> Unit)? = null

    override fun bindData(data: IntegralExpInfoEntity) {
        super.bindData(data)
        // The typeface is loaded from assets again on every bind.
        tv_num.typeface = Typeface.createFromAsset(context.assets, "fonts/BEBAS.ttf")
        tv_content.text = data.activityName
        // Only activityStatus 2 shows the countdown. For any other status the view is hidden and
        // its count time is cleared, so nothing carries over from the previous item.
        if (data.activityStatus == 2) {
            tv_countDown.visibility = View.VISIBLE
            tv_countDown.setContent(
                data.releaseStartTime,
                data.releaseEndTime,
                data.currentTime,
                data.localPassTime
            ) {
                countDownCallback?.invoke(data.activityId)
            }
        } else {
            tv_countDown.visibility = View.GONE
            tv_countDown.clearCountTime()
        }
        (tv_content.layoutParams as? ConstraintLayout.LayoutParams)?.run {

            // The content gets a 6dp top margin only when the countdown is hidden and itemType is
            // 1. For example, itemType 1 with status 3 gives 6dp, and itemType 1 with status 2
            // gives 0.
            val isMarginTop =
                tv_countDown.visibility == View.GONE && itemType == 1
            this.setMargins(this.leftMargin, if (isMarginTop) DisplayUtil.dip2px(6f) else 0, this.rightMargin, this.bottomMargin)
        }
        if (data.expandType == 2) {
            tv_max_num.visibility = View.VISIBLE
        } else {
            tv_max_num.visibility = View.GONE
        }
        if (data.expandMultiple != null) {
            //超过三位数时字号变小
            if (data.expandMultiple!! > 999) {
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(20f).toFloat())
            } else {
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(28f).toFloat())
            }
            tv_num.visibility = View.VISIBLE
            tv_num.text = data.expandMultiple.toString()
        } else {
            // INVISIBLE rather than GONE keeps the number's space in the layout.
            tv_num.visibility = View.INVISIBLE
        }
        tv_type.text = data.drawDesc
        tv_type.visibility =
            if (data.drawDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A red background with white text is used for status 2, or for status 3 when drawStatus
        // is -1 or 0. Anything else, for example status 3 with drawStatus 1, gets the gray
        // background and the got color.
        if (data.activityStatus == 2) {
            tv_type.setBackgroundDrawable(
                itemView.context.resources.getDrawable(R.drawable.pf_heytap_business_widget_integral_btn_red_bg))
            tv_type.setTextColor(Color.WHITE)
        } else if (data.activityStatus == 3 && data.drawStatus == -1) {
            tv_type.setBackgroundDrawable(itemView.context.resources
                .getDrawable(R.drawable.pf_heytap_business_widget_integral_btn_red_bg))
            tv_type.setTextColor(Color.WHITE)
        } else if (data.activityStatus == 3 && data.drawStatus == 0) {
            tv_type.setBackgroundDrawable(itemView.context.resources
                .getDrawable(R.drawable.pf_heytap_business_widget_integral_btn_red_bg))
            tv_type.setTextColor(Color.WHITE)
        } else {
            tv_type.setBackgroundDrawable(itemView.context.getDrawable(R.drawable.pf_heytap_business_widget_integral_btn_gray_bg))
            tv_type.setTextColor(itemView.context.resources.getColor(R.color.pf_heytap_business_widget_integral_exp_got_color))
        }

        // The badge appears for drawStatus 0 or 1, independent of activityStatus.
        if (data.drawStatus == 0
            || data.drawStatus == 1
        ) {
            img_have.visibility = View.VISIBLE
        } else {
            img_have.visibility = View.GONE
        }
    }

    fun recycler() {
        tv_countDown.clearCountTime()
    }
}
