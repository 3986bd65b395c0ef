package com.heytap.store.base.widget.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A loading dialog a page (or H5 through its bridge) opens: a spinner, an optional title and text,
 * and a cancel button when a cancel text is given. The [DisMissTypeListener] hears true when the
 * user cancels it, false when the page hides it.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val titleView = TextView(context)
    private val textView = TextView(context)
    private val cancelButton = Button(context)
    private var finishListener: DisMissTypeListener? = null
    private var hiddenByPage = false

    init {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(ProgressBar(context))
            addView(textView)
            addView(cancelButton)
        }
        titleView.setTextColor(Color.BLACK)
        textView.setTextColor(Color.DKGRAY)
        cancelButton.setOnClickListener { cancel() }
        setContentView(content)
        setOnDismissListener {
            finishListener?.onDismiss(!hiddenByPage)
            hiddenByPage = false
        }
    }

    /**
     * Empty texts hide their views; [hideBg] 1 shows the dialog without dimming the page behind.
     */
    fun setText(title: String?, text: String?, cancelText: String?, hideBg: Int) {
        show(titleView, title)
        show(textView, text)
        show(cancelButton, cancelText)
        if (hideBg == 1) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0f)
        }
    }

    fun setFinishListener(listener: DisMissTypeListener?) {
        finishListener = listener
    }

    /** The page closes the dialog (the listener hears false). */
    fun hideLoading() {
        if (isShowing) {
            hiddenByPage = true
            dismiss()
        }
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
