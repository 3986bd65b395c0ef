/*
 * Acts as an empty full-size placeholder that inflates a layout through OkLayoutInflater and adds
 * the result as its child. It records that child in inflatedView before calling bindFunc, so the
 * callback finds a ready view and adapters can tell pending containers from ready ones.
 */
package com.heytap.store.base.core.async

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import tech.okcredit.layout_inflator.OkLayoutInflater

class AsyncBannerContainer @JvmOverloads constructor(context: Context,
                                                     private val bindFunc: (AsyncBannerContainer) -> Unit) :
    FrameLayout(context, null, 0, 0) {

    private val okLayoutInflater: OkLayoutInflater by lazy {
        OkLayoutInflater(context)
    }

    var inflatedView: View? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun inflate(layoutId: Int) {
        okLayoutInflater.inflate(layoutId, this) { view ->
            val lp = view.layoutParams
            // Negative sizes mean MATCH_PARENT or WRAP_CONTENT. Both are set to MATCH_PARENT, so a
            // wrap-content root still fills the container.
            if ((lp?.width ?: 0) < 0)
                lp?.width = LayoutParams.MATCH_PARENT
            if ((lp?.height ?: 0) < 0)
                lp?.height = LayoutParams.MATCH_PARENT
            addView(view, lp)
            inflatedView = view
            bindFunc.invoke(this)
        }
    }
}
