package com.heytap.store.splash.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.entity.HomeConfigDetailBean
import com.oplus.member.R

/** The SDK action bar's rolling hot words (HotRvViewHelper): the titles repeat without end, one row each. */
class StoreHotWordAdapter : RecyclerView.Adapter<StoreHotWordAdapter.Holder>() {

    private val words = ArrayList<HomeConfigDetailBean>()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setList(list: List<HomeConfigDetailBean>?) {
        words.clear()
        list?.let { words.addAll(it) }
        notifyDataSetChanged()
    }

    /** The word an adapter position shows, or null when there are none. */
    fun getItemData(position: Int): HomeConfigDetailBean? =
        if (words.isEmpty() || position < 0) null else words[position % words.size]

    override fun getItemCount(): Int = if (words.size > 1) Int.MAX_VALUE else words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        setTextColor(ContextCompat.getColor(parent.context, R.color.heytap_store_hot_word_color))
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = getItemData(position)?.title
    }
}
