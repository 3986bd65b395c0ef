/*
 * Base class for widgets whose content comes from a data-binding layout. A subclass supplies the
 * layout id and calls initView to inflate the layout into this FrameLayout and keep the binding,
 * then fills TextViews with the helpers. binding stays unset until initView runs, so a subclass
 * must call it, normally from its init block, before any access.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.store.apm.util.reportExceptionEvent

abstract class BaseFrameLayout<BD : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
    lateinit var binding: BD


    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initConfig() {}

    /**
     * Inflates with attachToParent true, so the layout's root becomes a child of this view.
     * Reading binding before this throws UninitializedPropertyAccessException.
     */
    open fun initView() {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true)
    }


    override fun onClick(v: View) {
    }

    /**
     * Null or empty text keeps the TextView's current text, and visibility depends only on
     * moreLink.
     */
    fun setMoreTextView(tv: TextView, text: CharSequence?, moreLink: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            tv.text = text
        }
        tv.visibility = if (TextUtils.isEmpty(moreLink)) View.GONE else View.VISIBLE
    }

    fun setTextView(tv: TextView, text: CharSequence?) {
        tv.text = text
        tv.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setTvConfig(tv: TextView?, txt: String, color: String = "") {
        if (!TextUtils.isEmpty(txt)) {
            tv?.text = txt
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                var color = color
                // A bare hex value such as FF0000 becomes #FF0000. A string that Color.parseColor
                // rejects is reported and leaves the color unchanged.
                if (!color.startsWith("#")) {
                    color = "#$color"
                }
                tv?.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                reportExceptionEvent(e)
                e.printStackTrace()
            }
        }
    }

}
