package com.platform.usercenter.mctools.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A wrap-content popup whose content comes from a layout; its views are looked up by id.
 */
class CommonPopupWindow(private val context: Context) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setContentView(layoutRes: Int) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null)
    }

    fun <T : View> findViewById(id: Int): T = contentView.findViewById<T>(id)!!
}
