package com.heytap.store.base.widget.search

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.oplus.member.R

/** The rolling hot words of [SearchLayout]: the words repeat without end, one row each. */
class SearchHotWordAdapter : RecyclerView.Adapter<SearchHotWordAdapter.HotWordHolder>() {

    private val words = ArrayList<IconDetailsForms>()

    class HotWordHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setList(list: Collection<IconDetailsForms>?) {
        words.clear()
        list?.let { words.addAll(it) }
        notifyDataSetChanged()
    }

    /** The word an adapter position shows, or null when there are none. */
    fun getItemData(position: Int): IconDetailsForms? =
        if (words.isEmpty() || position < 0) null else words[position % words.size]

    override fun getItemCount(): Int = when {
        words.isEmpty() -> 0
        words.size == 1 -> 1
        else -> Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotWordHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            setPadding(parent.resources.getDimensionPixelSize(R.dimen.pf_core_hot_word_padding), 0, 0, 0)
            setTextColor(ContextCompat.getColor(parent.context, R.color.pf_core_extra_sub_text_color))
        }
        return HotWordHolder(textView)
    }

    override fun onBindViewHolder(holder: HotWordHolder, position: Int) {
        holder.textView.text = getItemData(position)?.title
    }
}
