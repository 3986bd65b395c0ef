/*
 * Shows a floating home-page ad whose content comes from a FloatingAdData model through data
 * binding; the binding is attached in onFinishInflate, so setData and both click setters work only
 * after inflation.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.home.databinding.PfHomeFloatingAdLayoutBinding
import com.heytap.store.homemodule.data.FloatingAdData

/**
 * 首页悬浮广告
 */
internal class HomeFloatingAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private lateinit var binding: PfHomeFloatingAdLayoutBinding

    var onClicked: View.OnClickListener? = null
        set(value) {
            // Forwards the listener straight to the icon view; calling this or the close setter
            // before onFinishInflate throws because binding is still uninitialized.
            binding.floatingIcon.setOnClickListener(value)
        }

    var onCloseClicked: View.OnClickListener? = null
        set(value) {
            binding.floatingCloseBtn.setOnClickListener(value)
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.bind(this)!!
    }

    fun setData(data: FloatingAdData) {
        binding.model = data
        // Applies the new model at once rather than waiting for the next frame.
        binding.executePendingBindings()
    }

}
