/*
 * Inflates the list library's load-more layout and maps each load state to one of its child views
 * by id, so the library can show the view that matches the current state. After each bind, the
 * chosen colour, when one is set, is applied to every text in the footer.
 */
package com.heytap.store.base.widget.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.oplus.member.R

/**
 * The store lists' footer: loading, failed (tap to retry), complete and "no more" states on the
 * list library's load-more layout; setTextColor recolours its texts (0 keeps the layout's colours).
 */
open class FooterLoadMoreView : BaseLoadMoreView() {

    /**
     * 0 means no colour was set, so the layout's own colours stay. For the same reason, a fully
     * transparent black can't be chosen.
     */
    @ColorInt
    private var textColor = 0

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
    }

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.brvah_quick_view_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The library first sets which state view shows. Tinting afterwards runs on every bind, so
        // the colour survives rebinding, and a colour set later takes effect at the next bind.
        super.convert(holder, position, loadMoreStatus)
        if (textColor != 0) {
            tint(holder.itemView)
        }
    }

    /**
     * Walks the view tree depth first and recolours every TextView, hidden state views included,
     * so a later switch of state needs no new tint.
     */
    private fun tint(view: View) {
        if (view is TextView) {
            view.setTextColor(textColor)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                tint(view.getChildAt(i))
            }
        }
    }
}
