/*
 * Drives a rolling word list. RollingWordAdapter keeps its own copy of the words and reports a
 * huge item count when there are two or more, so the list can keep scrolling. Each adapter
 * position maps back onto a word by remainder. Each row is a single-line TextView built in code.
 * titleOf pulls the text out of an item, and SearchHotWordAdapter fixes it to
 * IconDetailsForms.title.
 */
package com.heytap.store.base.widget.search

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.oplus.member.R

/** The rolling hot words of [SearchLayout]. */
class SearchHotWordAdapter : RollingWordAdapter<IconDetailsForms>({ it.title })

/** Rolling words (a search box's hot words): they repeat without end, one row each; [titleOf] gives a word's text. */
open class RollingWordAdapter<T>(private val titleOf: (T) -> String?) : RecyclerView.Adapter<RollingWordAdapter.HotWordHolder>() {

    private val words = ArrayList<T>()

    class HotWordHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setList(list: Collection<T>?) {
        words.clear()
        // A null list leaves the adapter empty. The items are copied in, so later changes to the
        // caller's collection do not show.
        list?.let { words.addAll(it) }
        notifyDataSetChanged()
    }

    /** The word an adapter position shows, or null when there are none. */
    fun getItemData(position: Int): T? =
        if (words.isEmpty() || position < 0) null else words[position % words.size]

    override fun getItemCount(): Int = when {
        words.isEmpty() -> 0
        // A single word gets one row, so it never repeats. Two or more words give Int.MAX_VALUE
        // rows; for example, position 7 over 3 words shows words[1].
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
        // With no words, or a null title, the row's text is left empty.
        holder.textView.text = getItemData(position)?.let(titleOf)
    }
}
