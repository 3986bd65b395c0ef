/*
 * Shows a single-selection strip of multi-product tags. Each row shows title and subTitle joined,
 * and the row at selectedPosition is marked selected with darker text. Tapping another row moves
 * the selection and rebinds the old and new rows so their colors swap. It then passes the tapped
 * title to onTagSelected.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipMutProductTagItemBinding

class ProductTagAdapter() : BaseQuickAdapter<VipHomeMulProductDto.MulProduct, ProductTagAdapter.ProductTagItemHolder>() {
    /**
     * Receives the tapped tag's title, or an empty string when that is null. It is called only
     * when the selection changes.
     */
    var onTagSelected: ((String)-> Unit)? = null

    override fun onBindViewHolder(
        holder: ProductTagItemHolder, position: Int, item: VipHomeMulProductDto.MulProduct?
    ) {
        if (item == null) {
            return
        }
        holder.onBind(position, item)
    }
    /**
     * Starts at 0, so the first row is selected before any tap.
     */
    private var selectedPosition = 0
    inner class ProductTagItemHolder(private val binding: UcvipPortalVipMutProductTagItemBinding,
                               ) : BaseQuickViewHolder<VipHomeMulProductDto.MulProduct>(binding) {
        override fun onBind(position: Int, item: VipHomeMulProductDto.MulProduct) {
                binding.tvTitle.text = (item.title + item.subTitle)
                binding.root.isSelected = (position == selectedPosition)
                if(binding.root.isSelected){
                    binding.tvTitle.setTextColor(com.garberex.appcompat.contextutil.COUIContextUtil.getColor(McBaseApp.getContext(), R.color.ucvip_portal_F21A1A1A))
                }else{
                    binding.tvTitle.setTextColor(com.garberex.appcompat.contextutil.COUIContextUtil.getColor(McBaseApp.getContext(), R.color.ucvip_portal_8C1A1A1A))
                }
                binding.root.setOnClickListener {
                    // Tapping the row that is already selected does nothing. The position is the
                    // one captured when this row was bound.
                    if(selectedPosition != position){
                        val oldSelectPosition = selectedPosition
                        selectedPosition = position
                        // Both rows are notified so their selected state and text color are
                        // redrawn.
                        notifyItemChanged(oldSelectPosition)
                        notifyItemChanged(position)
                        onTagSelected?.invoke(item.title ?: "")
                    }
                }
        }


    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ProductTagItemHolder {
        return ProductTagItemHolder(
            UcvipPortalVipMutProductTagItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

}
