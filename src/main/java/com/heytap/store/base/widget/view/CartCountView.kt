/*
 * A cart icon with a count badge that switches between light and dark drawables. setData stores
 * the count and sets the badge text and visibility. For style changes, it passes the choice of
 * icon to updateCartCountView, which reads the stored count and the remembered style. Clicks are
 * throttled by NoFastClickListener and reach the callback only when the network is available.
 */
package com.heytap.store.base.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.heytap.store.base.widget.databinding.PfCoreViewCartCountBinding
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.oplus.member.R

class CartCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: PfCoreViewCartCountBinding? = null
    /**
     * If this is null, a click does nothing beyond the network check.
     */
    var callback: CartViewCallback? = null
    var curIsLightStyle = false

    /**
     * Holds the last value passed to setData. updateCartCountView uses it to choose between the
     * empty and the filled cart icon.
     */
    var mCartCount = 0L

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.pf_core_view_cart_count, this, true
        )

        binding?.ivCartView?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            @SuppressLint("MissingPermission")
            override fun onNoFastClick(v: View) {
                if (!NetworkUtils.isAvailable(context)) {
                    ToastUtil.show(context, CommonConfig.toastNoNetStr)
                    return
                }
                callback?.onClick()
            }
        })
    }

    fun setData(count: Long, isStyleChange: Boolean = false) {
        if (binding == null) return
        mCartCount = count
        if (count == 0L) {
            binding?.ivCartViewTips?.visibility = View.GONE
            // A plain data update always shows the dark drawable. Only isStyleChange applies the
            // remembered light or dark style.
            if (!isStyleChange) {
                binding?.ivCartView?.setImageResource(R.drawable.widget_nav_bar_cart_icon_dark)
            } else {
                updateCartCountView(curIsLightStyle)
            }
        } else {
            binding?.ivCartViewTips?.visibility = View.VISIBLE
            // The badge shows up to two digits, so 99 shows "99" and 100 shows "...".
            if (count > 99) {
                binding?.ivCartViewTips?.text = "..."
            } else {
                binding?.ivCartViewTips?.text = count.toString()
            }
            if (!isStyleChange) {
                binding?.ivCartView?.setImageResource(R.drawable.widget_nav_bar_cart_icon_goods_dark)
            } else {
                updateCartCountView(curIsLightStyle)
            }
        }
    }

    // 渲染去除深色模式等
    fun updateCartCountView(isLightStyle: Boolean) {
        // The style is remembered so that later setData calls with isStyleChange reuse it.
        curIsLightStyle = isLightStyle
        // Force dark is turned off on both views so the system does not recolor the chosen
        // drawables and text color.
        binding?.ivCartView?.isForceDarkAllowed = false
        binding?.ivCartViewTips?.isForceDarkAllowed = false
        // There are four drawables. A count above zero selects the goods icon and any other count
        // the plain cart icon, each in a light or dark variant.
        val img = if (mCartCount > 0) {
            if (isLightStyle) {
                R.drawable.widget_nav_bar_cart_icon_goods_light
            } else {
                R.drawable.widget_nav_bar_cart_icon_goods_dark
            }
        } else {
            if (isLightStyle) {
                R.drawable.widget_nav_bar_cart_icon_light
            } else {
                R.drawable.widget_nav_bar_cart_icon_dark
            }
        }
        binding?.ivCartView?.setImageResource(img)
        binding?.ivCartViewTips?.setTextColor(
            if (isLightStyle) {
                ContextCompat.getColorStateList(context, R.color.pf_core_cart_tips_light_color)
            } else {
                ContextCompat.getColorStateList(context, R.color.pf_core_cart_tips_dark_color)
            }
        )
    }
}
