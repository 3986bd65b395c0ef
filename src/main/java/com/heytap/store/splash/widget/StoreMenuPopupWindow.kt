/*
 * Builds a drop-down popup whose content is a vertical LinearLayout. setContent rebuilds its rows
 * from the list, and a tap on a row dismisses the popup, then reports that entry and its index to
 * the listener set through setOnPopupWindowClickListener.
 */
package com.heytap.store.splash.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

/** The SDK action bar's "more" menu: one row per config entry (its title), shown under the menu icon. */
class StoreMenuPopupWindow(window: Window) : PopupWindow(window.context) {

    fun interface OnPopupWindowClickListener {
        fun onClick(bean: HomeConfigDetailBean?, position: Int)
    }

    private val list = LinearLayout(window.context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: OnPopupWindowClickListener? = null

    init {
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup gets key events such as back while it is showing.
        isFocusable = true
        setBackgroundDrawable(ContextCompat.getDrawable(window.context, R.drawable.heytap_store_menu_bg))
    }

    fun setContent(items: List<HomeConfigDetailBean>?) {
        // Clears the earlier rows first, so calling this again replaces the menu instead of
        // stacking entries; a null list leaves it empty.
        list.removeAllViews()
        items?.forEachIndexed { position, bean ->
            list.addView(TextView(list.context).apply {
                text = bean.title
                // 16 dp turned into pixels gives 16 dp sides and 8 dp top and bottom, e.g. 48 px
                // and 24 px at density 3.
                val padding = DisplayUtil.dip2px(16f)
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener {
                    // Dismisses before calling back; the listener is read at tap time, so one set
                    // after setContent still hears the taps.
                    dismiss()
                    listener?.onClick(bean, position)
                }
            })
        }
    }

    fun setOnPopupWindowClickListener(listener: OnPopupWindowClickListener?) {
        this.listener = listener
    }

    /** Under [anchor], right edges aligned (the menu icon sits at the bar's end). */
    fun show(anchor: View) {
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
