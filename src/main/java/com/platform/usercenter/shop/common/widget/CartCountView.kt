/*
 * A frame layout that inflates a cart icon with a count badge, shows the count passed to setData,
 * and forwards icon taps to a CartViewCallback when the network is available. setData stores the
 * count before it calls updateCartCountView, because that method reads mCartCount to choose
 * between the empty and the with-goods drawables.
 */
package com.platform.usercenter.shop.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.oplus.member.R
import com.platform.usercenter.shop.common.databinding.PfShopViewCartCountBinding

import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class CartCountView : FrameLayout {
    private var binding: PfShopViewCartCountBinding? = null
    var curIsLightStyle: Boolean = false
    /**
     * Last count given to setData. updateCartCountView compares it with zero, so it must be set
     * before that call.
     */
    var mCartCount: Long = 0
    var callback: CartViewCallback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the layout is added as this view's child and binding holds its
        // views.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_shop_view_cart_count,
            this,
            true
        )
        // NoFastClickListener drops taps that come within FAST_CLICK_INTERVAL of the previous one.
        // A tap with no network shows a toast and never reaches callback.
        binding?.ivCartView?.setOnClickListener(object :
            NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                if (!NetworkUtils.isAvailable(context)) {
                    ToastUtil.show(v.context, "请检查网络后重试")
                    return
                }
                callback?.onClick()
            }
        })
    }

    /**
     * On the home page the icon and badge color come from updateCartCountView; elsewhere a fixed
     * dark icon is used. Badge text: 5 shows "5" and 100 shows "...". A negative count such as -3
     * also shows as "-3", since only zero hides the badge.
     */
    fun setData(count: Long, isHomePage: Boolean = false) {
        binding?.run {
            // Holds the night-mode result, so in night mode true is passed as isLightStyle and the
            // light drawables and tips color are chosen.
            curIsLightStyle = COUIDarkModeUtil.isNightMode(context)
            mCartCount = count
            if (count == 0L) {
                ivCartViewTips.visibility = View.GONE
                if (!isHomePage) ivCartView.setImageResource(R.drawable.widget_nav_bar_cart_icon_dark) else updateCartCountView(
                    curIsLightStyle
                )
            } else {
                ivCartViewTips.visibility = View.VISIBLE
                if (count > 99) ivCartViewTips.text = "...";
                else ivCartViewTips.text = count.toString() + ""
                if (!isHomePage) ivCartView.setImageResource(R.drawable.widget_nav_bar_cart_icon_goods_dark) else updateCartCountView(
                    curIsLightStyle
                )
            }
        }
    }

    /**
     * Turns off force dark on the icon and badge so the system does not recolor the chosen assets.
     * Picks the goods drawables when mCartCount is above zero, then takes the light or dark one by
     * isLightStyle, along with the matching badge color.
     */
    fun updateCartCountView(isLightStyle: Boolean) {
        binding?.ivCartView?.isForceDarkAllowed = false
        binding?.ivCartViewTips?.isForceDarkAllowed = false

        var lightImg = R.drawable.widget_nav_bar_cart_icon_light
        var darkImg = R.drawable.widget_nav_bar_cart_icon_dark
        if (mCartCount > 0L) {
            lightImg = R.drawable.widget_nav_bar_cart_icon_goods_light
            darkImg = R.drawable.widget_nav_bar_cart_icon_goods_dark
        }

        binding?.ivCartView?.setImageResource(if (isLightStyle) lightImg else darkImg)

        binding?.ivCartViewTips?.setTextColor(
            if (isLightStyle) ContextCompat.getColorStateList(
                context,
                R.color.pf_core_cart_tips_light_color
            ) else
                ContextCompat.getColorStateList(context, R.color.pf_core_cart_tips_dark_color)
        )
    }
}
