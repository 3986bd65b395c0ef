/*
 * Shows a list of personalized labels as tag views that hold their own state. setList replaces the
 * whole list and redraws every row, and each row's selected state and click handling come from the
 * two constructor arguments. A section container supplies the data and passes clicks on to its own
 * listener.
 */
package com.heytap.store.business.personal.sdk.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.heytap.store.business.personal.sdk.util.DoubleUtils
import com.oplus.member.R

/**
 * 标签列表适配器
 */
class TagListAdapter(
    private val isEnabledList: Boolean,
    private val onTagClickListener: ((PersonalizedLabel, Int) -> Unit)? = null
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    /**
     * Only setList can replace this list, so readers always see the last list handed to setList.
     */
    var data: List<PersonalizedLabel> = emptyList()
        private set

    fun setList(newData: List<PersonalizedLabel>) {
        this.data = newData
        // There is no item diffing, so every visible row is rebound even when only one label
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pf_personal_sdk_item_tag_view, parent, false)
        return TagViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tagTextView: TextView = itemView.findViewById(R.id.tag_tv)!!

        /**
         * The selected state is the inverse of isEnabledList: an enabled list draws its tags
         * unselected, and a disabled list draws them all selected.
         */
        fun bind(tag: PersonalizedLabel, position: Int) {
            // 设置标签文本
            tagTextView.text = tag.labelName
            // 设置标签的选中状态
            tagTextView.isSelected = !isEnabledList
            // 设置点击事件
            tagTextView.setOnClickListener {
                // A rapid repeat tap is dropped before it reaches the listener.
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                // The position given to the listener is the one from when the row was bound.
                onTagClickListener?.invoke(tag, position)
            }
        }
    }
}
