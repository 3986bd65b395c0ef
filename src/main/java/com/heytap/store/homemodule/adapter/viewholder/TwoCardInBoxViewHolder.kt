/*
 * Fills one boxed product's views from a HomeItemDetail and forwards taps to a listener supplied
 * from outside. Before each tap is forwarded, the view is tagged with its current adapter
 * position, so one shared listener can tell the items apart.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.getCurrPrice
import com.heytap.store.homemodule.utils.getCurrencySymbol
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

/**
 * One product of the block's grid in a box (layout pf_home_item_card_grid_in_box_layout): its picture,
 * title, second title and price.
 */
class TwoCardInBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val picView: ImageView = view.findViewById(R.id.grid_in_box_pic)!!
    private val titleView: TextView = view.findViewById(R.id.grid_in_box_title)!!
    private val secondTitleView: TextView = view.findViewById(R.id.grid_in_box_second_title)!!
    private val priceView: TextView = view.findViewById(R.id.grid_in_box_price)!!

    fun setContent(data: HomeItemDetail) {
        ImageLoader.load(data.pic, picView)
        titleView.text = data.title
        secondTitleView.text = data.secondTitle
        // Visibility is reset on every bind because holders are reused, so a hidden or shown state
        // must not carry over from the previous item.
        secondTitleView.visibility = if (data.secondTitle.isEmpty()) View.GONE else View.VISIBLE
        val price = getCurrPrice(data)
        // The symbol is prefixed to the price, so symbol "¥" and price "99" give "¥99". An empty
        // price clears the text and hides the view, so no lone symbol appears.
        priceView.text = if (price.isEmpty()) "" else getCurrencySymbol(data) + price
        priceView.visibility = if (price.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The listener finds the item by the position tag, set at each click. */
    fun setOnclickListener(listener: View.OnClickListener) {
        // The position is read at tap time, not bind time, so it reflects later inserts or moves;
        // it can be RecyclerView.NO_POSITION (-1) once the holder is unbound.
        itemView.setOnClickListener { view ->
            view.setTag(R.id.pf_home_item_pos_key, bindingAdapterPosition)
            listener.onClick(view)
        }
    }
}
