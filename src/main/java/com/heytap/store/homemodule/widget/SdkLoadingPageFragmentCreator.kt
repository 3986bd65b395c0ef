package com.heytap.store.homemodule.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.state.StateViewService

/**
 * The SDK's loading page for a store fragment: a spinner on [data]'s background colour; while it
 * shows, the fragment's own view is painted in [pageBackgroundColor] too.
 */
class SdkLoadingPageFragmentCreator(
    private val fragment: Fragment,
    private val data: LoadingPageData,
    private val pageBackgroundColor: Int
) : StateViewService {

    override fun createStateView(context: Context): View {
        return FrameLayout(context).apply {
            setBackgroundColor(data.backgroundColor)
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onStateViewVisibleChanged(isVisible: Boolean) {
        if (isVisible) fragment.view?.setBackgroundColor(pageBackgroundColor) else fragment.view?.background = null
    }
}
