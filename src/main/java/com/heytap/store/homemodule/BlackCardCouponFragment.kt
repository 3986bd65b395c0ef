/*
 * Shows one coupon in a bottom panel. initView inflates the layout and stores its views in fields,
 * click handlers are wired once, and updateData can later rebind the same views to new coupon
 * data. A click does nothing when the action is disabled, opens the link of an exchanged
 * black-card coupon, or passes the view id and current data to clickAction.
 */
package com.heytap.store.homemodule

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.heytap.nearx.uikit.widget.panel.StorePanelFragment
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.utils.CouponFormatAmoutUtil
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.oplus.member.R

class BlackCardCouponFragment(var mData: HomeCouponData,val clickAction: (Int, HomeCouponData) -> Unit):
    StorePanelFragment() {
    /*金额*/
    var amountTv: TextView? = null
    /*使用条件*/
    var conditionTv: TextView? = null
    /*适用范围*/
    var scopeTv: TextView? = null
    /*使用时间*/
    var tv_useTime: TextView? = null
    /*操作按钮*/
    var actionTv: TextView? = null

    /**
     * Handlers read mData at click time, so data swapped in by updateData is what they act on.
     */
    private fun initData(view:View){
        val imgClose = view.findViewById<ImageView>(R.id.img_blackcard_close)
        imgClose?.setOnClickListener { clickAction(it.id,mData) }
        actionTv?.setOnClickListener {
            if (mData.getActionDisable()){
                return@setOnClickListener
            }
            // An already-exchanged black-card coupon goes straight to its link; the jump is
            // skipped when the view's context is not an Activity.
            if (mData.isBlackCardChangeSuccess){
                (view.context as? Activity)?.let {
                    it.jumpDeepLink(mData.link)
                }
            }else{
                clickAction(it.id,mData)
            }
        }
        updateData(mData)
    }

    /**
     * Hides the drag handle and adds the coupon layout into the panel's content view; the cast
     * throws if getContentView is not a ViewGroup.
     */
    override fun initView(panelView: View) {
        val mSmartAnimPanel = LayoutInflater.from(panelView.context).inflate(R.layout.pf_home_coupon_black_card_dialog_layout,null)
        val drag_img: View? = panelView.findViewById(R.id.drag_img)
        drag_img?.visibility = View.GONE
        amountTv = mSmartAnimPanel.findViewById<TextView>(R.id.tv_dialog_coupon_amount)
        conditionTv = mSmartAnimPanel.findViewById<TextView>(R.id.tv_dialog_coupon_useCondition)
        scopeTv = mSmartAnimPanel.findViewById<TextView>(R.id.tv_dialog_coupon_useScope)
        tv_useTime = mSmartAnimPanel.findViewById<TextView>(R.id.tv_dialog_coupon_useTime)
        actionTv = mSmartAnimPanel.findViewById<TextView>(R.id.tv_commit)
        // The fields must be assigned before this call, because initData ends with updateData,
        // which writes into them.
        initData(mSmartAnimPanel)
        (getContentView() as ViewGroup).addView(mSmartAnimPanel)
    }

    fun updateData(data: HomeCouponData){
        mData = data
        // The amount is formatted only when the posted runnable runs; it uses the data parameter,
        // not mData, so each post shows the value it was queued with.
        amountTv?.post {
           amountTv?.letterSpacing = -0.05F
           amountTv?.let { it.text = CouponFormatAmoutUtil.formatAmount(data, it) }
        }
        conditionTv?.text = data.useCondition
        scopeTv?.text = data.useScope
        // For example, an unexchanged black-card coupon with cashGiftNum 3 shows "立即兑换（需要3个礼金）"; a
        // coupon that is not black-card shows getAction() as text.
        actionTv?.text = if (data.isBlackCardCoupon()){
            if (data.isBlackCardChangeSuccess){
                "去使用"
            }else{
               "立即兑换（需要${data.cashGiftNum}个礼金）"
            }
        }else{
            data.getAction().toString()
        }
        // An empty use-time string hides the row instead of leaving a blank line.
        val effectUseTime = data.getEffectUseTime()
        if (effectUseTime.isNotEmpty()) {
            tv_useTime?.visibility = View.VISIBLE
            tv_useTime?.text = effectUseTime
        }else{
            tv_useTime?.visibility = View.GONE
        }
    }

}
