/*
 * Shows a carousel of product-grid pages in a Banner, with a dot indicator that tracks the
 * selected page. bindingData builds a new carousel adapter for each detail, sizes the banner for
 * the grid type and device, and then shows or hides the indicator. bindBanner adds a page listener
 * that moves the dots and fades in the newly selected page. The host drives auto-looping through
 * startBanner, stopBanner and reset, and the banner is also tied to the hosting activity's
 * lifecycle.
 */
package com.heytap.store.business.component.adapter.viewholder

import android.view.View
import android.view.animation.AlphaAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.business.component.adapter.ProductLatticeCarouseBannerAadapter
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.utils.viewpager2.AlphaViewPageTransformer
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class ProductGridCarouselViewHolder(
    itemView: View,
    val type: Int,
    var isFoldWindowPad:Boolean,
) : RecyclerView.ViewHolder(itemView) {
    private val indicator: BannerIndicatorView = itemView.findViewById(R.id.indicator_product)!!
    private val banner: Banner<ProductLatticeDetail, ProductLatticeCarouseBannerAadapter> =
        itemView.findViewById(R.id.banner)!!

    /**
     * The item view's context is cast to AppCompatActivity, so a holder built with any other
     * context fails with a ClassCastException.
     */
    init {
        val mContext = itemView.context
        indicator.setDarkColor(mContext)
        banner.isAutoLoop(true)
        (itemView.context as AppCompatActivity).let {
            banner.addBannerLifecycleObserver(it)
        }
    }

    fun bindBanner() {
        //处理底部
        if (banner.getRealCount() < 2) {
            return
        }
        indicator.setDotsCount(banner.getRealCount())
        banner.addOnPageChangeListener(object : OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
                try {
                    // ViewPager2 holds its pages in an inner RecyclerView as its first child. The
                    // selected page's view is looked up there and is null if it is not laid out.
                    val view =
                        when (val childAt = banner.viewPager2.getChildAt(0)) {
                            is RecyclerView -> childAt
                            else -> null
                        }?.layoutManager?.findViewByPosition(position)
                    view?.let {
                        // Fades the page from fully transparent to opaque over one second.
                        val anima = AlphaAnimation(0F, 1F)
                        anima.duration = 1000
                        view.startAnimation(anima)
                    }
                } catch (e: Exception) {
                    // Failures in the lookup or animation are reported instead of being allowed to
                    // crash the page callback.
                    reportExceptionEvent(e)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 数据转换显示
     */
    fun bindingData(
        detail: ProductLatticeDetail?, isTopCorner: Boolean, clickAction: ((Int, Long, Int) -> Unit)? = null,
        listener: IOStoreCompentBindListener? = null
    ) {
        if (detail == null) {
            return
        }
        // Only a top-corner item clips the whole item view to the shared base item radius.
        if (isTopCorner) {
            itemView.addOutlineProvider(
                itemView.context.resources.getDimensionPixelSize(
                    R.dimen.pf_heytap_business_widget_base_item_radius
                )
            )
        }
        // A null child list becomes an empty one, so the adapter is always given a list.
        val data = detail.childDetails ?: mutableListOf()
        val adapter = ProductLatticeCarouseBannerAadapter(
            detail.gridType,
            isTopCorner,
            data,
            detail.id,
            detail.sourcePosition,
            isFoldWindowPad
        )
        adapter.mClickAction = clickAction
        adapter.mOstoreBindListener = listener
        val layoutPar = banner.layoutParams
        (layoutPar as? ConstraintLayout.LayoutParams)?.let {
            // Grid types 2 and 4 use the smaller sizes. On a pad the banner is fixed at 180 by 200
            // dp. On a phone a top-corner item is 184 dp tall, and any other item is 180 dp, or
            // 180.5 dp on a fold device.
            if (detail.gridType == 4 || detail.gridType == 2) {
                if (itemView.context.isPad()) {
                    it.width = DisplayUtil.dip2px(180F)
                    it.height = DisplayUtil.dip2px(200F)
                } else {
                    it.height = DisplayUtil.dip2px(
                        if(!isTopCorner){
                            if(DisplayUtil.isFoldDevice()) 180.5f else 180f
                        }else{
                            184f
                        }
                    )
                }
            } else {
                // All other grid types are taller: 278 dp for a top-corner item, otherwise 270 dp,
                // or 270.5 dp on a fold device.
                it.height =
                    DisplayUtil.dip2px(
                        if(!isTopCorner){
                            if(DisplayUtil.isFoldDevice()) 270.5f else 270f
                        }else{
                            278f
                        }
                    )
            }
        }
        banner.setAdapter(adapter)
        // The indicator is shown only when the detail holds at least two pages, which matches the
        // limit used in bindBanner.
        if ((detail.childDetails?.size ?: 0) < 2) {
            indicator.visibility = View.GONE
        } else {
            indicator.visibility = View.VISIBLE
            indicator.bindBanner(banner)
        }
        banner.viewPager2.setPageTransformer(AlphaViewPageTransformer())
    }

    fun reset() {
        // Jumps to the banner's current item without animation, which snaps the pager back onto a
        // whole page.
        val currentItem = banner.currentItem
        banner.viewPager2.setCurrentItem(currentItem, false)
    }

    fun startBanner() {
        // Starts the auto loop that was enabled in the constructor.
        banner.start()
    }

    fun stopBanner() {
        banner.stop()
    }
}
