/*
 * Holds the title TextView of one home preview row, failing at creation if the id is absent.
 */
package com.store.tool.preview.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.member.R

class PreViewHomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.item_title)!!
}
