/*
 * Shows a list of home-page preview entries in a white RecyclerView with rounded corners and
 * dividers, each entry carrying the preview timestamp. The base activity drives setup through the
 * overridden layoutId, needAppBar, needLoadingView and createViewModel, then calls
 * onCreateActivityFragment. That method reads the timestamp from the intent before initList builds
 * the entries, so the order matters: built earlier, the entries would hold the creation time
 * instead.
 */
package com.store.tool.preview.ui

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R
import com.store.tool.preview.databinding.ActivityPreviewHomeLayoutBinding
import com.store.tool.preview.viewmodel.PreViewViewModel

class PreViewHomeCodeActivity : StoreBaseActivity<PreViewViewModel, ActivityPreviewHomeLayoutBinding>() { // 当前页面的 ViewModel
    private var previewTime = System.currentTimeMillis() //预览时间戳
    private fun initList() {
        val lists = mutableListOf<PreViewHomeData>()
        // All three entries share code "210001" and the same timestamp; only the label differs.
        lists.add(PreViewHomeData("App-首页", "210001", previewTime))
        lists.add(PreViewHomeData("首页", "210001", previewTime))
        lists.add(PreViewHomeData("首页", "210001", previewTime))

        binding.recyclerPreviewHomeLists.run {
            setBackgroundColor(Color.WHITE)
            outlineProvider = HomeOutlineProvider()
            layoutManager = LinearLayoutManager(this@PreViewHomeCodeActivity)
            addItemDecoration(DividerItemDecoration(this@PreViewHomeCodeActivity, DividerItemDecoration.VERTICAL))
            // run returns the adapter itself after filling it, so an already populated adapter is
            // assigned.
            adapter = PreViewHomeItemAdapter().run {
                setHomeItems(lists)
                this
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_preview_home_layout
    }

    override val needAppBar: Boolean get() {
        return false
    }

    override val needLoadingView: Boolean get() {
        return false
    }

    override fun createViewModel(): PreViewViewModel {
        return getActivityScopeViewModel(PreViewViewModel::class.java)
    }


    override fun onCreateActivityFragment() {
        window.statusBarColor = Color.WHITE
        SystemUiHelper.setStatusBarTextColor(window, true)
        // Falls back to the current time when the intent has no PREVIEW_TIME extra.
        previewTime = intent.getLongExtra("PREVIEW_TIME", System.currentTimeMillis())

        initList()
    }


    class HomeOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // Rounds the list's corners with a 10dp radius converted to pixels; clipToOutline
            // makes its content clip to that shape.
            outline.setRoundRect(0, 0, view.width, view.height, DisplayUtil.dip2px(10f).toFloat())
            view.clipToOutline = true
        }


    }
}
