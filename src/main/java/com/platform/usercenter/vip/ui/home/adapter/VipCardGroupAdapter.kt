/*
 * Lists each entry of one SpecialAreaOneDto's contents as a card: every VipCardViewHolder is built
 * with the whole dto, and onBindViewHolder binds only the entry at its position.
 */
package com.platform.usercenter.vip.ui.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.ui.home.holder.BaseVH
import com.platform.usercenter.vip.ui.home.holder.VipCardViewHolder

class VipCardGroupAdapter(
        private val context: Context,
        private val dto: VipHomeDto.SpecialAreaOneDto
) : RecyclerView.Adapter<BaseVH<VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent>>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseVH<VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent>
            = VipCardViewHolder.from(parent, dto)

    override fun onBindViewHolder(
            holder: BaseVH<VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent>,
            position: Int
    ) {
        holder.bindData(dto.contents[position])
    }

    /**
     * Read on each call, so an empty contents list shows no cards.
     */
    override fun getItemCount() = dto.contents.size

}
