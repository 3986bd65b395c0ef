/*
 * Shows one of two inflated inner buttons, a light one or a normal one, chosen by the State passed
 * with the text. Clicks on either button go through one shared forwarding listener to the listener
 * last set on this view. autoClick fires that same path from code.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.oplus.member.R
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskItemButtonBinding

class FeatureTaskButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var buttonBinding: UcvipPortalFeatureTaskItemButtonBinding? = null

    private var listener: OnClickListener? = null

    /**
     * Both inner buttons share this listener. It passes the clicked inner button, not this frame,
     * to the stored listener, and does nothing while no listener is set.
     */
    private val onClickListener = OnClickListener {
        listener?.onClick(it)
    }

    enum class State {
        LIGHT,
        NORMAL,
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ucvip_portal_feature_task_item_button, this, true)
        val vb = UcvipPortalFeatureTaskItemButtonBinding.bind(this)
        vb.btnLight.setOnClickListener(onClickListener)
        vb.btnNormal.setOnClickListener(onClickListener)
        buttonBinding = vb
    }

    fun setText(text: String?, state: State) {
        // Null or empty text is ignored, so the button shown before and its text stay unchanged.
        if (text.isNullOrEmpty()) return
        buttonBinding?.let {
            setTextInner(it, text, state)
        }
    }

    private fun setTextInner(binding: UcvipPortalFeatureTaskItemButtonBinding, text: String?, state: State) {
        val light = binding.btnLight
        val normal = binding.btnNormal
        if (state == State.LIGHT) {
            light.text = text
            light.visibility = View.VISIBLE
            normal.visibility = View.GONE
        } else {
            normal.text = text
            normal.visibility = View.VISIBLE
            light.visibility = View.GONE
        }
    }

    fun autoClick() {
        buttonBinding ?: return
        val light = buttonBinding?.btnLight ?: return
        val normal = buttonBinding?.btnNormal ?: return
        // The normal button is checked first. If neither button is visible, nothing is clicked.
        if (normal.visibility == View.VISIBLE) {
            normal.performClick()
        } else if (light.visibility == View.VISIBLE) {
            light.performClick()
        }
    }

    /**
     * Keeps the listener rather than attaching it to the frame, so only inner-button clicks or
     * autoClick reach it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }
}
