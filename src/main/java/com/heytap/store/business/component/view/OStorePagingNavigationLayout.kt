/*
 * Hosts one paging-navigation child view inside the binding's storePagingNavigation container,
 * picking the child's class from the bound data's lanternStyle. bindData builds and binds that
 * child and then swaps it in, while a layout-change listener tells the current child when this
 * layout's width changes, if the child implements IOStoreNavigationView. picInverse is copied into
 * the child only when the child is created, so it must be set before bindData. Binding data equal
 * to the last bound bean does nothing, so the child is only rebuilt when the data differs.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetStorePagingNavigationBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.widget.paging.IOStoreNavigationView
import com.heytap.store.business.component.widget.paging.LayoutTypePicLeft
import com.heytap.store.business.component.widget.paging.LayoutTypePicUp
import com.heytap.store.business.component.widget.paging.LayoutTypePicUpDynamicView
import com.heytap.store.business.component.widget.paging.LayoutTypePicUpNotWhiteBack
import com.heytap.store.business.component.widget.paging.LayoutTypeScrollView
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils

class OStorePagingNavigationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), OnThemeChangedListener, IOStoreView<PfHeytapBusinessWidgetStorePagingNavigationBinding> {
    /**
     * Read only when a child is created; changing it later does not reach the current child, and
     * the scroll-view child never receives it.
     */
    var picInverse = false
    private val mBinding = PfHeytapBusinessWidgetStorePagingNavigationBinding.inflate(LayoutInflater.from(context), this)
    private var lastDataBean: OStoreDataBean? = null
    /**
     * Stored here, but each child receives clickAction directly from bindData rather than through
     * this field.
     */
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    var bindListener: IOStoreCompentBindListener? = null
    /**
     * Kept so the layout listener can reach the current child after bindData replaces it.
     */
    private var mChildView: View? = null


    init {
        clipChildren = false
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // A width of zero means no earlier layout. So 0 to 1080 is skipped, while 1080 to
                // 2000 notifies the child.
                val oldWidth = oldRight - oldLeft
                //首次不刷新，需要重新布局宽度不一致，才走尺寸刷新
                if (oldWidth > 0 && right - left != oldWidth) {
                    LogUtils.d("OPNaLayout", "OnLayoutChangeListener--screenChange")
                    (mChildView as? IOStoreNavigationView)?.onScreenWidthChange()
                } else {
                    LogUtils.d("OPNaLayout", "OnLayoutChangeListener")
                }
            }
        })
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetStorePagingNavigationBinding {
        return mBinding
    }

    fun bindData(lastData: OStoreDataBean?, clickAction: ((PagingNavigationActionData) -> Unit)? = null, bindListener: IOStoreCompentBindListener? = null) {
        // Null data or empty details leave the current child and the stored state untouched.
        if (lastData == null || lastData?.details.isNullOrEmpty())
            return
        //设置当前尺寸
        lastData?.currentScreenType = DisplayUtil.getNetNeedScreenSize(context)
        // Compared with ==, so the bean's equals decides. On a repeat bind, the new clickAction
        // and bindListener are not stored either.
        if (lastDataBean == lastData) {
            return
        }

        lastDataBean = lastData
        mClickAction = clickAction
        this.bindListener = bindListener
        var curView: View? = null
        // A null or unlisted style falls through to LayoutTypePicUpNotWhiteBack.
        when (lastData?.styleInfo?.lanternStyle) {
            OStorePagingNavigation.TYPE_PIC_LEFT.type -> curView = LayoutTypePicLeft(context, null, 0).apply {
                this.picInverse = this@OStorePagingNavigationLayout.picInverse
                bindData(lastData, clickAction, bindListener)
            }
            OStorePagingNavigation.TYPE_PIC_UP.type -> curView = LayoutTypePicUp(context, null, 0).apply {
                this.picInverse = this@OStorePagingNavigationLayout.picInverse
                bindData(lastData, clickAction, bindListener)
            }
            // Unlike the other branches, this child is not given picInverse.
            OStorePagingNavigation.TYPE_SCROLL_HORIZONTAL.type -> curView = LayoutTypeScrollView(context, null, 0).apply {
                bindData(lastData, clickAction, bindListener)
            }
            OStorePagingNavigation.TYPE_PIC_UP_DYNAMIC.type -> curView = LayoutTypePicUpDynamicView(context, null, 0).apply {
                this.picInverse = this@OStorePagingNavigationLayout.picInverse
                bindData(lastData, clickAction, bindListener)
            }
            else -> curView = LayoutTypePicUpNotWhiteBack(context, null, 0).apply {
                this.picInverse = this@OStorePagingNavigationLayout.picInverse
                bindData(lastData, clickAction, bindListener)
            }
        }
        mChildView = curView
        mBinding.storePagingNavigation.apply {
            // Clearing first keeps exactly one child in the container after each rebind.
            removeAllViews()
            addView(mChildView)
        }
    }


}
