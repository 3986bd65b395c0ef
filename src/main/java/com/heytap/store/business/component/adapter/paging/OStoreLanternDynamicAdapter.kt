/*
 * Shows each navigation data item as its own full-size page, built as a nested RecyclerView that
 * the inner holder fills. replaceData copies the items and redraws everything. onCreateViewHolder
 * builds the page and passes two-index clicks up to the adapter. onBindViewHolder copies the
 * adapter's two flags into the holder before binding, so changing a flag only affects pages that
 * are bound again.
 */
package com.heytap.store.business.component.adapter.paging

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.component.adapter.viewholder.OStoreLanternDynamicInnerHolder
import com.heytap.store.business.component.entity.OStorePagingNavigationData

class OStoreLanternDynamicAdapter(val context: Context) :
    RecyclerView.Adapter<OStoreLanternDynamicInnerHolder>() {
    private val dataList = ArrayList<OStorePagingNavigationData>()
    var onItemClickListener: ((Int, Int) -> Unit)? = null
    var isCanScrollViewPager = false
    var picInverse = false

    override fun onBindViewHolder(holder: OStoreLanternDynamicInnerHolder, position: Int) {
        holder.picInverse = picInverse
        holder.isCanScrollViewPager = isCanScrollViewPager
        holder.bindData(dataList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OStoreLanternDynamicInnerHolder {
        val rv = RecyclerView(context)
        // -1 is MATCH_PARENT, so each page fills the parent in both directions.
        rv.layoutParams = RecyclerView.LayoutParams(-1, -1)
        // Clipping is turned off on both the parent and the inner list, so children can draw past
        // their bounds.
        parent.clipChildren = false
        rv.clipChildren = false
        return OStoreLanternDynamicInnerHolder(rv).also {
            // The wrapper reads the adapter's listener when a click happens, so a listener set
            // after holders exist still receives clicks.
            it.onItemClickListener = { parentPosition, posInner ->
                onItemClickListener?.invoke(parentPosition, posInner)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun replaceData(data: MutableCollection<OStorePagingNavigationData>) {
        // Without this identity check, passing dataList itself would clear it first and leave it
        // empty.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }
}
