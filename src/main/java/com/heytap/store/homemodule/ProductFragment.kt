/*
 * Hosts one HomeSubFragment under a toolbar and turns off this fragment's own loading view. On
 * view creation it pads the root, sets up the toolbar, then adds the child into the fragment_id
 * container. The child's arguments fix its content id and tab name, hide the tab, and turn off the
 * top background, top bar background and content top padding. They keep the go-to-top image.
 */
package com.heytap.store.homemodule

import android.os.Bundle
import android.view.View

import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.business.component.widget.toolbar.ToolbarConfig
import com.heytap.store.home.databinding.FragmentProductBinding
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.oplus.member.R

class ProductFragment : StoreBaseFragment<EmptyBaseVModel, FragmentProductBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_product
    }

    override fun createViewModel(): EmptyBaseVModel {
        return EmptyBaseVModel()
    }

    override val needLoadingView: Boolean = false

    private fun initToolbar() {
        // Top padding of the status-bar height keeps the toolbar content below the status bar.
        binding?.root?.setPadding(0, SystemUIUtils.getStatusBarHeight(), 0, 0)
        binding?.ostoreToolbar?.init(ToolbarConfig(
            needShadow = false,
            moreMenuStyleId = 101
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Uses childFragmentManager so the child is managed inside this fragment rather than by
        // the activity.
        FragmentUtils.add(childFragmentManager,HomeSubFragment().apply {
            arguments = Bundle().apply {
                putString("oms_id","530001")
                putString("tab_name","产品")
                putBoolean("need_goto_top_image",true)
                putBoolean("need_top_bg_image",false)
                putBoolean("is_tab_visible",false)
                putBoolean("need_content_top_padding",false)
                putBoolean("need_top_bar_bg",false)
            }
        },R.id.fragment_id)
    }
}
