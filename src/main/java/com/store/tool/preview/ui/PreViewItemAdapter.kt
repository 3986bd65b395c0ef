/*
 * Shows preview setting rows, each with a title and an optional labelled switch. Tapping a row
 * passes the switch's current checked state to that entry's callback. setItems replaces the data
 * and redraws every row. Binding styles each row white, pads it 16dp on both sides and rounds it
 * through ItemOutlineProvider.
 */
package com.store.tool.preview.ui

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class PreViewItemAdapter : RecyclerView.Adapter<PreViewHolder>() {
    private val items = mutableListOf<PreViewData>()


    fun setItems(lists: List<PreViewData>) {
        items.clear()
        items.addAll(lists)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: PreViewHolder, position: Int) {
        holder.titleView.text = items[position].content
        holder.itemView.run {
            setBackgroundColor(Color.WHITE)
            setPadding(DisplayUtil.dip2px(16f), 0, DisplayUtil.dip2px(16f), 0)
            outlineProvider = ItemOutlineProvider()
        }

        val stitle = items[position].switchTitle

        // A null or empty switchTitle hides the label and switch with INVISIBLE, which keeps their
        // space. Because holders are reused, the else branch must set VISIBLE again.
        if (stitle.isNullOrEmpty()) {
            holder.switchTitleView.visibility = View.INVISIBLE
            holder.previewSwitch.visibility = View.INVISIBLE
        } else {
            holder.switchTitleView.text = stitle
            holder.switchTitleView.visibility = View.VISIBLE
            holder.previewSwitch.visibility = View.VISIBLE
        }

        // The listener is set again on every bind and captures the position from that bind.
        holder.itemView.setOnClickListener {
            onItemSwitchClick(this, position, holder, it)
        }

    }

    private fun onItemSwitchClick(
        itemAdapter: PreViewItemAdapter,
        position: Int,
        holder: PreViewHolder,
        view: View?
    ) {
        // A null callback makes the tap do nothing; the row click only reads isChecked and does
        // not toggle the switch itself.
        val callback = itemAdapter.items[position].callback
        callback?.invoke(holder.previewSwitch.isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_preview_layout, parent, false)
        return PreViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    class ItemOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // Rounds each row with a 10dp radius in pixels and clips the row's content to it.
            outline.setRoundRect(0, 0, view.width, view.height, DisplayUtil.dip2px(10f).toFloat())
            view.clipToOutline = true
        }


    }
}
