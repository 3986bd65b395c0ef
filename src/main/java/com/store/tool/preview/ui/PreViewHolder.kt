/*
 * Holds the title text, the switch label and the switch of one preview row; the !! assertions make
 * holder creation fail at once if the inflated layout lacks any of these ids.
 */
package com.store.tool.preview.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.couiswitch.COUISwitch
import com.oplus.member.R

class PreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.item_title)!!
    val switchTitleView: TextView = itemView.findViewById(R.id.item_switch_title)!!
    val previewSwitch: COUISwitch = itemView.findViewById(R.id.preview_switch)!!
}
