/*
 * Supplies a placeholder row for the vip home list: it inflates the empty-view layout and wraps
 * its root in a plain QuickViewHolder, and binding does nothing.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalEmptyViewBinding

class EmptyViewItemAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, QuickViewHolder> {

    /**
     * The binding is used only to inflate; the holder keeps the root view alone.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val emptyViewBinding = UcvipPortalEmptyViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewHolder(emptyViewBinding.root)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // The empty placeholder has nothing to bind
    }
}
