/*
 * Shows a header bar with message, cart and settings entrances. The view binding is inflated and
 * the click handlers are set up during construction. bindTabView reads entrance beans by their
 * code: it loads icons with Glide, binds the message red dot, and stores the links and beans that
 * the click handlers read later. A cart or message click with no stored link asks the user to log
 * in. Otherwise it opens the link and reports the bean's click data.
 */
package com.platform.usercenter.store.me.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.runOnUiThread
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.CartUtil
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.widget.CartViewCallback
import com.platform.usercenter.shop.common.widget.RedDotView
import com.platform.usercenter.store.me.bean.EntranceBean
import com.platform.usercenter.store.me.databinding.UcvipPortalMyTabViewBinding
import com.platform.usercenter.support.util.FlexibleActivityUtil
import com.platform.usercenter.util.CommonAccountHelper

class MyTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView from the init block, so it is set before any public method can run.
     */
    private lateinit var mBinding: UcvipPortalMyTabViewBinding
    var cartUrl: String? = null
    var messageUrl: String? = null
    var settingUrl: String? = null

    var cartEntranceBean: EntranceBean? = null
    var messageEntranceBean: EntranceBean? = null
    var settingEntranceBean: EntranceBean? = null

    init {
        initView()
    }

    private fun initView() {
        mBinding = UcvipPortalMyTabViewBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClick()
    }

    /**
     * End margin = frame padding dimension minus 9dp in pixels, truncated to Int. For example,
     * 48px padding minus 27px (9dp at 3x density) gives 21.
     */
    private fun setChildViewPadding() {
        val layoutParams = mBinding.rlMessage.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val left =
                resources.getDimension(R.dimen.mc_store_frame_width_padding) - DisplayUtil.dip2px(9F)
            layoutParams.setMarginEnd(left.toInt())
            mBinding.rlMessage.layoutParams = layoutParams
        }
    }

    private fun setOnClick() {
        mBinding.rlSetting?.setOnClickListener {
            val intent = Intent()
            intent.setClassName(context, "com.platform.usercenter.vip.ui.mine.VipSettingsActivity")
            // The context is cast to Activity, so this view must be created with an Activity
            // context or the click throws.
            FlexibleActivityUtil.startActivity(context as Activity, intent, 2, false)
            val bean = settingEntranceBean?.clickReportBean
            StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, bean)
        }
        mBinding.cartCountView?.callback = object : CartViewCallback,
            com.heytap.store.base.widget.view.CartViewCallback {
            override fun onClick() {
                // Null or empty cart link means no cart was bound yet, so login is requested and
                // nothing is reported.
                if (cartUrl.isNullOrEmpty()) {
                    CommonAccountHelper.reqLogin(context)
                    return
                }
                CartUtil.checkCtaAndOpenCart(context, cartUrl)
                val bean = cartEntranceBean?.clickReportBean
                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, bean)
            }
        }
        mBinding.rlMessage?.setOnClickListener {
            if (TextUtils.isEmpty(messageUrl)) {
                CommonAccountHelper.reqLogin(context)
            } else {
                JumpUtil.jumpLink(context, messageUrl, true)
                val bean = messageEntranceBean?.clickReportBean
                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, bean)
            }
        }
    }

    fun bindNode(redDotView: RedDotView, node: String?, context: Context?) {
        // A null or empty node skips binding, and the red dot is left as it was.
        if (!TextUtils.isEmpty(node) && node != null) {
            runOnUiThread {
                // Binding runs on the UI thread and requires the passed context to be a
                // LifecycleOwner.
                redDotView.bindNode(node, context as LifecycleOwner)
                redDotView.isClickable = false
            }
        }
    }

    fun bindTabView(entranceList: List<EntranceBean>?) {
        // A null or empty list returns early and keeps all previously stored links and beans.
        if (entranceList.isNullOrEmpty()) return
        for (bean in entranceList) {
            // Unrecognised codes are ignored; a later bean with the same code overwrites the
            // earlier one's link and bean.
            when (bean.code) {
                "HomeTab_MsgCenter" -> {
                    mBinding.imgMessage?.let { Glide.with(context).load(bean.icon).into(it) }
                    // The bean code itself is used as the red-dot node key.
                    mBinding.rdMessage?.let { bindNode(it, bean.code, context) }
                    messageUrl = bean.link
                    messageEntranceBean = bean
                }
                "goodsCar" -> {
                    cartUrl = bean.link
                    cartEntranceBean = bean
                }
                "setting" -> {
                    // The settings icon is loaded only when non-empty, while the message icon is
                    // loaded unconditionally.
                    if (!TextUtils.isEmpty(bean.icon)) {
                        mBinding.imgSetting?.let { Glide.with(context).load(bean.icon).into(it) }
                    }
                    settingUrl = bean.link
                    settingEntranceBean = bean
                }
            }
        }
    }


    fun hideRedPoint() {
        mBinding.rdMessage?.visibility = View.GONE
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The margin is recomputed before every measure so the child layout params are current
        // when measuring runs.
        setChildViewPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setCartCount(cartCount: Int) {
        // The Int count is widened to Long for the cart view.
        mBinding.cartCountView?.setData(cartCount.toLong(), true)
    }

    /**
     * Toggles only the message and cart entrances; settings stays visible.
     */
    fun setEnableFun(enable: Boolean) {
        val visibility = if (enable) VISIBLE else GONE
        mBinding.rlMessage.visibility = visibility
        mBinding.cartCountView.visibility = visibility
    }
}
