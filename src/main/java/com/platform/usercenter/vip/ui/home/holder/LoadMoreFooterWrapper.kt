/*
 * Pull-up footer for SmartRefreshLayout. It plays a looping loading animation with loading text,
 * and hides both once it is told there is no more data. The init block picks the animation file
 * from McDisplayUtil's dark/light status and starts it. onStateChanged restores the text and
 * animation on PullUpToLoad, but does nothing while isNoMoreData is set. That flag changes only
 * through setNoMoreData.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.annotation.SuppressLint
import android.view.View
import com.oplus.member.R
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.vip.databinding.UcvipPortalRvBottomLoadingBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper

/**
 * 上拉加载组件
 */
@SuppressLint("ViewConstructor")
class LoadMoreFooterWrapper(val binding: UcvipPortalRvBottomLoadingBinding) :
    RefreshFooterWrapper(binding.root) {

    /**
     * While true, onStateChanged returns at once, so the hidden views stay hidden until
     * setNoMoreData(false) is called.
     */
    private var isNoMoreData = false

    init {
        binding.tvLoading.setText(R.string.uc_member_loading)
        val animationName =
            if (McDisplayUtil.getDarkLightStatus(context)) "usercenter_ui_pull_up_loading.json" else "usercenter_ui_pull_up_loading_night.json"
        binding.loadingAnimationView.setAnimation(animationName)
        // Repeating Int.MAX_VALUE times keeps the animation looping for as long as the footer is
        // in use.
        binding.loadingAnimationView.repeatCount = Int.MAX_VALUE
        binding.loadingAnimationView.alpha = 1f
        binding.loadingAnimationView.playAnimation()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move together with the content as it is pulled, rather than
        // stay fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (isNoMoreData) return

        when (newState) {
            RefreshState.PullUpToLoad -> {
                binding.tvLoading.setText(R.string.uc_member_loading)
                binding.loadingAnimationView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            binding.tvLoading.visibility = View.GONE
            binding.loadingAnimationView.visibility = View.GONE
        } else {
            binding.tvLoading.visibility = View.VISIBLE
            binding.loadingAnimationView.visibility = View.VISIBLE
        }

        isNoMoreData = noMoreData
        // Returning true tells the refresh layout that this footer handles the no-more-data state
        // itself.
        return true
    }

}
