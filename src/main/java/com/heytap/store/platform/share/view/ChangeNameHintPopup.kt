/*
 * Shows a popup 50 dp tall and as wide as its content, with a transparent background, built from
 * an inflated hint layout. A touch outside the popup or a tap on its close icon dismisses it.
 * setOnClickListener attaches a click handler to the whole content view.
 */
package com.heytap.store.platform.share.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class ChangeNameHintPopup(context: Context?) : PopupWindow(context) {

  var rootView: View? = null

  init {
    height = SizeUtils.dp2px(50f)
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(0))
    rootView = LayoutInflater.from(context)
        .inflate(R.layout.pf_core_share_change_name_hint_dialog, null, false)
    contentView = rootView
    // The non-null assertion throws during construction if the layout has no iv_close view.
    contentView.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
      dismiss()
    }
  }

  fun setOnClickListener(onClickListener: View.OnClickListener?) {
    contentView?.setOnClickListener(onClickListener)
  }
}
