/*
 * Shows a list of CubeRow items, one holder per row, and forwards clicks and impressions of single
 * CubeItems to callbacks. Each row holder receives the same shared click and show listeners. Both
 * listeners act only when the view's tag is a CubeItem with non-null content. setData replaces the
 * rows and the click callback together and redraws every row. setShowListener is set separately
 * and can be left unset, in which case impressions are dropped.
 */
package com.heytap.store.business.component.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.component.adapter.viewholder.OStoreCubeItemViewHolder
import com.heytap.store.business.component.entity.CubeItem
import com.heytap.store.business.component.entity.CubeRow
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

class OStoreCubeImageAdapter(var context: Context) :
    RecyclerView.Adapter<OStoreCubeItemViewHolder>() {
    private val cubeRows = ArrayList<CubeRow>()
    private var mClickAction: ((Int, Int, Int) -> Unit)? = null
    private var mShowAction: ((View, Int, Int) -> Unit)? = null
    private val onCubeItemClickListener = View.OnClickListener {
        val tag = it.tag
        val data = (tag as? CubeItem)
        data?.run {
            // Inside content?.run the name originalPosition is looked up on content first, so the
            // second argument comes from content. The third argument is read from the CubeItem.
            // Nothing is reported when content is null.
            content?.run { originalPosition }?.let { currentPosition ->
                mClickAction?.invoke(6, currentPosition, originalPosition)
            }
        }
    }
    /**
     * Uses the same lookup as the click listener but also passes the shown view. It ends with Unit
     * to match its declared (View) -> Unit type.
     */
    private val onCubeItemShowListener: (View) -> Unit = {
        val tag = it.tag
        val data = (tag as? CubeItem)
        data?.run {
            content?.run { originalPosition }?.let { currentPosition ->
                mShowAction?.invoke(it, currentPosition, originalPosition)
            }
        }
        Unit
    }

    override fun onBindViewHolder(holder: OStoreCubeItemViewHolder, position: Int) {
        // An out-of-range position leaves the holder unbound instead of throwing.
        if (NullObjectUtil.isIndexInOfBounds(cubeRows, position)) {
            holder.setContent(cubeRows[position], onCubeItemClickListener, onCubeItemShowListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OStoreCubeItemViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.pf_heytap_business_widget_cube_item_layout, parent, false)
        return OStoreCubeItemViewHolder(root)
    }

    override fun getItemCount(): Int {
        return cubeRows.size
    }

    fun setData(
        list: List<CubeRow>,
        clickAction: (Int, Int, Int) -> Unit
    ) {
        this.mClickAction = clickAction
        cubeRows.clear()
        cubeRows.addAll(list)
        // The whole list is redrawn because the rows are replaced wholesale.
        notifyDataSetChanged()
    }



    fun setShowListener(showAction: (View, Int, Int) -> Unit){
        this.mShowAction = showAction
    }
}
