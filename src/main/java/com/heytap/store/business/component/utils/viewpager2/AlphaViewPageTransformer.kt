package com.heytap.store.business.component.utils.viewpager2

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.oplus.member.R

/**
 * 透明度动画，viewpage2专属
 * 滑动的时候按照比例改变当前item和下一个item的透明度
 */
class AlphaViewPageTransformer : ViewPager2.PageTransformer {

    /**
     * Fades the view in from fully transparent over 200 ms; fillAfter keeps it opaque after the
     * animation ends.
     */
    fun startAlpha(view: View) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Outside [-1, 1] alpha stays 0 and is raised to the 0.5 floor. Example: position 0.3 gives
     * 0.7, while -0.8 gives 0.2, which is shown as 0.5.
     */
    override fun transformPage(view: View, position: Float) {
        //  position = -1到1，为[-Float.MAX_VALUE, - 1] or [1, Float.MAX_VALUE]时表示view不显示
        //  position = 0时，view正好显示
        var alpha = 0F//透明度
        //position == 0 表示view位于中间
        //position == -1 表示view位于左侧
        //position == 1 表示view位于右侧
        //左到右的变化为-1 ..> -0.5 ...> 0 ...> 0.5 ...> 1
        //左移时往左移动-1,右移时往右动1
        //大于0说明左移，反之右移
        when (position.toDouble()) {
            in 0.0..1.0 -> {
                //0-1说明下一页从右移动到左 view向左
                alpha = 1 - position
            }
            in -1.0..0.0 -> {
                //-1-0说明原先右边的是从左移动到中间 view向右
                alpha = 1 + position
                if (alpha == 1.0f) view.visibility = View.VISIBLE
            }
        }
        // A page missing one of these ids throws on its lookup, before any alpha is set. The
        // exception is reported, and the page keeps its old alpha.
        try {
            val product_grid_title = view.findViewById<TextView>(R.id.product_grid_title)!!
            val product_grid_price = view.findViewById<PriceTextView>(R.id.product_grid_price)!!
            val product_grid_subtitle =
                view.findViewById<TextView>(R.id.product_grid_subtitle)!!
            val product_grid_product_img =
                view.findViewById<ImageView>(R.id.product_grid_product_img)!!

            val tvGoodsLabel = view.findViewById<OStoreGoodsLabelView>(R.id.tv_goods_label)!!


            // 透明度最低为0.5
            if (alpha < 0.5) {
                alpha = 0.5f
            }
            // Only these child views fade; the page view's own alpha is never changed.
            product_grid_title.alpha = alpha
            product_grid_price.alpha = alpha
            product_grid_subtitle.alpha = alpha
            product_grid_product_img.alpha = alpha
            tvGoodsLabel.alpha = alpha
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }
    }
}
