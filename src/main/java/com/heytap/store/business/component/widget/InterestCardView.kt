/*
 * Shows a rounded card with a tip line above a two-column grid of selectable text items. Setup at
 * construction inflates the layout, sets the corner radius and default tip, and installs the grid
 * adapter. bindData then supplies the tip, the items and a click callback. The adapter reads that
 * callback only when a click happens, so the one from the latest bindData call is used.
 */
package com.heytap.store.business.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetInterestCardViewBinding
import com.heytap.store.business.component.entity.InterestCardEntity
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * Description:感兴趣卡
 */
final class InterestCardView : ConstraintLayout, IOStoreView<PfHeytapBusinessWidgetInterestCardViewBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * This is declared above the init block so the layout is inflated before init reads it.
     * Passing this view as parent attaches the inflated layout to it.
     */
    private val mBinding: PfHeytapBusinessWidgetInterestCardViewBinding =
        PfHeytapBusinessWidgetInterestCardViewBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: BaseQuickAdapter<InterestCardEntity, BaseViewHolder>? = null

    private var itemClick: ((position: Int, data: InterestCardEntity) -> Unit)? = null

    init {
        mBinding.root.setRectRadius(radius = SizeUtils.dp2px(12f).toFloat())
        // bindData replaces this text only when it gets a non-empty tips.
        mBinding.tvTips.text = "您可能感兴趣"
        initRecyclerView()
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetInterestCardViewBinding {
        return mBinding;
    }

    private fun initRecyclerView() {
        // With a span count of 2, items fill the grid two per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(0, 0, 0, 0, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)))
        adapter = object : BaseQuickAdapter<InterestCardEntity, BaseViewHolder>(R.layout.pf_heytap_business_widget_item_interest_card, null) {
            override fun convert(helper: BaseViewHolder, item: InterestCardEntity) {
                helper.getView<AppCompatTextView>(R.id.tv_content).apply {
                    text = item.content
                    isSelected = item.isSelected
                    // A click marks this item selected, passes its current layout position and the
                    // item to the callback, then rebinds every row. Flags already set on other
                    // items are left as they were.
                    setOnClickListener {
                        item.isSelected = true
                        itemClick?.invoke(helper.layoutPosition, item)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        mBinding.recyclerView.adapter = adapter
    }

    fun bindData(
        tips:String = "",
        list: List<InterestCardEntity>,
        itemClick: ((position: Int, data: InterestCardEntity) -> Unit)?
    ) {
        // An empty tips keeps the default tip text.
        if (tips.isNotEmpty()){
            mBinding.tvTips.text = tips
        }
        this.itemClick = itemClick
        // toMutableList gives the adapter its own list. The entities are still shared, so
        // selection flags set on click show up in the caller's objects.
        adapter?.setNewData(list.toMutableList())
    }
}
