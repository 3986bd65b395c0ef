/*
 * Builds a vertical item in code, with the icon on top and the label below, both centred across.
 * Callers fill the two views through the setters.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.oplus.member.R

/**
 * A share-panel item: an icon (id dialog_btn) over its label (id dialog_txt).
 */
class ILinearLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The ids let code that looks these views up by dialog_btn and dialog_txt reach them, even
     * though they are built here and not inflated.
     */
    private val imageView = ImageView(context).apply { id = R.id.dialog_btn }
    private val textView = TextView(context).apply { id = R.id.dialog_txt }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView)
        addView(textView)
    }

    fun setTextView(text: String?) {
        textView.text = text
    }

    fun setImageBtnBg(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * The listener goes on the whole item, so a tap on the icon or the label reaches it.
     */
    fun setOnClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
