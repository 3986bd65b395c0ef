/*
 * Pages a list of navigation data, giving each item a full-size nested RecyclerView that
 * PagingRecommendInnerHolder lays out and binds. replaceData copies the items and redraws all
 * pages. The adapter passes its picInverse flag to each holder at bind time. It also forwards the
 * holder's two-index clicks to onItemClickListener.
 */
package com.heytap.store.business.component.adapter.paging

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.component.adapter.viewholder.PagingRecommendInnerHolder
import com.heytap.store.business.component.entity.OStorePagingNavigationData

class OStorePagingNavigationAdapter(val context: Context) : RecyclerView.Adapter<PagingRecommendInnerHolder>(){

    private val dataList = ArrayList<OStorePagingNavigationData>()
    var onItemClickListener: ((Int, Int) -> Unit)? = null
    var picInverse = false
    override fun onBindViewHolder(holder: PagingRecommendInnerHolder, position: Int) {
        holder.picInverse = picInverse
        holder.bindData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingRecommendInnerHolder {

        val rv = RecyclerView(context)
        // MATCH_PARENT in both directions, written as -1. Clipping is turned off on the parent and
        // the page so content can spill past its bounds.
        rv.layoutParams = RecyclerView.LayoutParams(-1, -1)
        parent.clipChildren = false
        rv.clipChildren = false
        return PagingRecommendInnerHolder(rv).also {
            // The lambda looks up the adapter's listener at click time, so it may be assigned or
            // replaced later.
            it.onItemClickListener = { flexboxPosition, itemPosition ->
                onItemClickListener?.invoke(flexboxPosition, itemPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun replaceData(data: MutableCollection<OStorePagingNavigationData>) {
        // Skipping the copy when the same list is passed keeps clear() from emptying it. The full
        // refresh still runs.
        if (data !== dataList) {
            dataList.clear()
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }
}
