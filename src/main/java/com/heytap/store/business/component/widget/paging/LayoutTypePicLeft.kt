/*
 * Renders a card of navigation items in a RecyclerView, with an optional header above it, and
 * picks the list layout from the device type and the number of items. bindData is the entry point:
 * it ignores a bean that is null, has no details, or equals the last one bound; otherwise it
 * stores the callbacks, updates the header, computes a per-item size and hands the first chunk
 * from pagingNavigationChunkData to updateItemData. updateItemData builds a new layout manager,
 * adapter and spacing decoration on every accepted bind. Clicks on the header and on items both
 * reach mClickAction as PagingNavigationActionData values, and theme text colours are forwarded to
 * the header.
 */
package com.heytap.store.business.component.widget.paging

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecorationLeft
import com.heytap.store.business.component.adapter.paging.InnerLayoutLeftAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutTypePicLeftBinding
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.pagingNavigationChunkData
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.business.component.view.OStorePagingNavigation
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class LayoutTypePicLeft @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    IOStoreView<PfHeytapBusinessWidgetLayoutTypePicLeftBinding>, OnThemeChangedListener,IOStoreNavigationView {

    /**
     * Inflating with this view as parent attaches the layout straight into this LinearLayout.
     */
    private val mBinding =
        PfHeytapBusinessWidgetLayoutTypePicLeftBinding.inflate(LayoutInflater.from(context), this)
    private var layoutManager: LinearLayoutManager? = null
    var mClickAction: ((PagingNavigationActionData) -> Unit)? = null
    /**
     * Holds the current decoration so the next bind can remove it first; without that, spacing
     * would add up across binds.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Copied onto each adapter built in updateItemData, so a change here only shows after the next
     * accepted bind.
     */
    var picInverse: Boolean = false

    init {
        mBinding.storeNavigationBg.setRectRadius(SizeUtils.dp2px(12f))

        (mBinding.storeNavigationHeader.findViewById<TextView>(R.id.id_left_title)!!.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.leftMargin = SizeUtils.dp2px(16f)
        }

        (mBinding.storeNavigationHeader.findViewById<TextView>(R.id.tv_more_title2)!!.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.rightMargin = SizeUtils.dp2px(16f)
        }

        (mBinding.storeNavigationHeader.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topMargin = SizeUtils.dp2px(6f)
            mBinding.storeNavigationHeader.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                SizeUtils.dp2px(2f)
            )
        }

        setForceDarkAllowed(
            false,
            mBinding.storeNavigationBg
        )
        (parent as? ViewGroup)?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val oldWidth = oldRight - left
            if (oldWidth > 0 && right - left != oldWidth) {
                bindData(dataBean)
            }
        }
        // Applies the list and header margins once at construction; later calls come through the
        // IOStoreNavigationView override.
        onScreenWidthChange()
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetLayoutTypePicLeftBinding {
        return mBinding
    }

    private var lastDataBean: OStoreDataBean? = null
    private var recommendInnerAdapter: InnerLayoutLeftAdapter? = null
    private var itemSize: Point? = null
    var bindListener: IOStoreCompentBindListener? = null
    private var dataBean: OStoreDataBean? = null

    fun bindData(
        bean: OStoreDataBean?,
        mClickAction: ((PagingNavigationActionData) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null
    ) {
        // Uses equals against the last bean, so binding an equal bean again does not rebuild the
        // adapter or decoration.
        if (bean == null || bean.details.isNullOrEmpty() || lastDataBean == bean) {
            return
        }
        lastDataBean = bean
        this.mClickAction = mClickAction
        this.bindListener = bindListener
        // Reports the RecyclerView, the fixed code 8448, -1 and the bean id to the bind listener
        // before any views change.
        bindListener?.onBindView(mBinding.storeNavigationRv, 8448, -1, bean.id.toLong())
        this.dataBean = bean
        if (bean.headerInfo == null) {
            mBinding.storeNavigationHeader.visibility = View.GONE
        } else {
            mBinding.storeNavigationHeader.visibility = View.VISIBLE
            mBinding.storeNavigationHeader.updateHeaderInfo(bean.headerInfo)
        }

        // Must run before bindDataLeft because the chunk data reads itemSize.
        this.calculateItemSize(bean.details?.size)
        bindDataLeft(bean)
        // A header click is wrapped with -1L and -1 for its other two fields.
        mBinding.storeNavigationHeader.setMClickAction {
            this.mClickAction?.invoke(PagingNavigationActionData(it, -1L, -1))
        }
    }

    private fun bindDataLeft(bean: OStoreDataBean) {
            // Only the first chunk ([0]) is shown; the remaining arguments are the constant flag,
            // type and zero values given here.
            updateItemData(
                pagingNavigationChunkData(
                    true,
                    OStorePagingNavigation.TYPE_PIC_LEFT,
                    0,
                    0,
                    0,
                    itemSize,
                    bean.details!!,
                    bean.headerInfo,
                    bean.id.toString(),
                    bean.title
                )[0]
            )
        }

    private fun calculateItemSize(size: Int?) {
        size ?: return
        // Width example: on a pad, 3 details give 236dp, 2 give -1 and 1 gives 236dp; a phone
        // always gets -1. The height always comes from the dimension resource.
        val itemWidth = if (isPad(context)) {
            when {
                size > 2 -> {
                    SizeUtils.dp2px(236f)
                }
                size == 2 -> {
                    -1
                }
                else -> {
                    SizeUtils.dp2px(236f)
                }
            }
        } else {
            -1
        }
        val itemHeight = context.resources.getDimensionPixelSize(
            R.dimen.pf_heytap_business_widget_navigation_item_height_left_icon
        )
        itemSize = Point(itemWidth, itemHeight)
    }

    private fun updateItemData(data: OStorePagingNavigationData) {
        // A pad with more than 2 items scrolls horizontally; with 1 or 2 items it uses a grid with
        // that many columns. A phone always gets a 2-column vertical grid.
        if (isPad(context)) {
            layoutManager = if (data.details.size > 2) {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                GridLayoutManager(context, data.details.size)
            }
        } else {
            layoutManager = GridLayoutManager(context, 2).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        mBinding.storeNavigationRv.layoutManager = layoutManager
        recommendInnerAdapter = InnerLayoutLeftAdapter(mBinding.storeNavigationRv).apply {
            // An item click sends the fixed code 512 together with the position and the adapter's
            // action as pos.
            onItemClickListener = { position, action ->
                mClickAction?.invoke(PagingNavigationActionData(512, -1L, position, pos = action))
            }
        }
        mBinding.storeNavigationRv.adapter = recommendInnerAdapter

        lastItemDecoration?.let {
            mBinding.storeNavigationRv.removeItemDecoration(it)
        }
        // The decoration receives the item count and fixed dp spacings of 12, 12, 0, 12, 4 and 4.
        lastItemDecoration = GridSpaceItemDecorationLeft(
            data.details.size,
            SizeUtils.dp2px(12f),
            SizeUtils.dp2px(12f),
            0,
            SizeUtils.dp2px(12f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f)
        ).apply {
            mBinding.storeNavigationRv.addItemDecoration(this)
        }

        // apply returns the adapter, so maxCount = 1 is set on it as well; if the adapter is null,
        // the whole chain is skipped.
        recommendInnerAdapter?.apply {
            mData = data

            headerInfo = data.headerInfo
            itemSize = data.itemSize
            moduleCode = data.moduleCode
            statisticTitle = data.statisticTitle
        }?.maxCount = 1
        recommendInnerAdapter?.picInverse = picInverse
        // replaceData comes last so the fields set above are already in place when items bind.
        recommendInnerAdapter?.replaceData(data.details)
    }

    override fun onScreenWidthChange() {
        mBinding.storePagingNavigation.setMarginInList()
        mBinding.storeNavigationHeader.resetHeaderMargin(
            DisplayUtil.dip2px(16F),
            DisplayUtil.dip2px(12F)
        )
    }

    /**
     * Any exception from the header's colour setters is reported and swallowed, so a bad colour
     * string cannot break the theme change.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            mBinding.storeNavigationHeader.setTitleColor(textColor)
            mBinding.storeNavigationHeader.setMoreColor(textColor)
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }
    }
}
