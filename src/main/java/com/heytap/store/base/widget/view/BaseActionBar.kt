/*
 * Builds a toolbar from two inflated data-binding layouts and attaches it to an AppCompatActivity.
 * Both bindings are created together with the instance. init then puts the title view into the
 * toolbar and installs the toolbar as the support action bar if none exists. It also pads the
 * toolbar below the status bar, adds it to the content frame, and reports back once after the
 * first layout.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.heytap.store.base.widget.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.widget.databinding.PfCoreBaseToolbarTitleViewBinding
import com.heytap.store.platform.tools.SystemUIUtils
import com.oplus.member.R


class BaseActionBar(private val context: Context) {

    val dataBinding: PfCoreBaseToolBarLayoutBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.pf_core_base_tool_bar_layout, null, false
        ) as PfCoreBaseToolBarLayoutBinding

    val titleDataBinding: PfCoreBaseToolbarTitleViewBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.pf_core_base_toolbar_title_view, null, false
        ) as PfCoreBaseToolbarTitleViewBinding

    /**
     * Call this once per instance, because it adds the title view to the toolbar and a view can
     * have only one parent.
     */
    fun init(onInitToolBarCallback: (() -> Unit)?) {
        // 设置标题
        (titleDataBinding.root as TextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(Color.BLACK)
            maxLines = 1
        }.also {
            dataBinding.tb.addView(it)
        }

        dataBinding.idMainTitle.paint.isFakeBoldText = true
        dataBinding.webBrowerBackTitel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

        // For any other kind of context, activity stays null and all the activity steps below are
        // skipped.
        val activity = if (context is AppCompatActivity) {
            context
        } else {
            null
        }
        if (activity?.supportActionBar == null) {
            activity?.setSupportActionBar(dataBinding.tb)
        }

        activity?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
        }

        dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener removes itself first, so the callback runs only once, after the
                // first layout pass.
                dataBinding.root.viewTreeObserver.removeGlobalOnLayoutListener(this)
                onInitToolBarCallback?.invoke()
            }
        })

        dataBinding.root.setPadding(0, SystemUIUtils.getStatusBarHeight(), 0, 0)

        val frameContent = activity?.findViewById<ViewGroup>(android.R.id.content)
        if (frameContent != null && dataBinding.root != null && dataBinding.root.parent == null) {
            // -1 and -2 stand for MATCH_PARENT and WRAP_CONTENT. The parent check keeps the code
            // from adding a root that is already attached.
            frameContent.addView(dataBinding.root, ViewGroup.LayoutParams(-1, -2))
        }
    }
}
