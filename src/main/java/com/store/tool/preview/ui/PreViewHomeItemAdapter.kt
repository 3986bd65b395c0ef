/*
 * Lists home preview entries and opens each one as a preview deep link when tapped. setHomeItems
 * replaces the whole list and redraws every row. Each bound row shows "(code) content" and builds
 * its link from the entry's code and time.
 */
package com.store.tool.preview.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.oplus.member.R

class PreViewHomeItemAdapter : RecyclerView.Adapter<PreViewHomeHolder>() {
    private val items = mutableListOf<PreViewHomeData>()


    fun setHomeItems(lists: List<PreViewHomeData>) {
        items.clear()
        items.addAll(lists)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: PreViewHomeHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = "(${item.code}) ${item.content}"
        holder.itemView.setOnClickListener {

            // For code "210001" and time 1234 this gives
            // "...index?tab1=0&code=210001&timeStamp=1234&isPreview=true".
            val previewInfo = "shopapp://www.shop.example/app/store/index?tab1=0&code=${item.code}&timeStamp=${item.time}&isPreview=true"
            // The cast needs the row's context to be an Activity; any other context throws
            // ClassCastException on tap.
            DeeplinkHelper.navigation(holder.itemView.context as Activity, previewInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreViewHomeHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_preview_layout, parent, false)
        return PreViewHomeHolder(itemView)
    }

    override fun getItemCount() = items.size

}
