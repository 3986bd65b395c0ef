/*
 * Shows the footer row at the end of the VIP home list: a looping Lottie loading animation with
 * loading text while more items are fetched, or a plain "no more" message once the list ends.
 * bindData picks one of the two states from the HomeLoadMoreVo type and ignores every other
 * HomeDto type.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oplus.member.R
import com.platform.usercenter.tools.ui.DisplayUtil
import com.platform.usercenter.vip.data.vo.HomeLoadMoreVo
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalRvBottomLoadingBinding

class LoadMoreViewHolder(private val context: Context, private val binding: UcvipPortalRvBottomLoadingBinding) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    companion object {
        private const val TAG = "LoadMoreViewHolder"
        fun from(parent: ViewGroup): LoadMoreViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = UcvipPortalRvBottomLoadingBinding.inflate(inflater, parent, false)
            return LoadMoreViewHolder(parent.context, binding)
        }
    }

    /**
     * Hides the animation view entirely rather than pausing it, so the end state shows only the
     * text.
     */
    fun showEnd(){
        binding.loadingAnimationView.visibility = View.GONE
        binding.tvLoading.setText(R.string.load_more_footer_has_none)
    }

    fun showLoading(){
        binding.tvLoading.setText(R.string.uc_res_loading)
        // The asset is chosen again on every call from DisplayUtil.getDarkLightStatus, so a theme
        // change is picked up the next time the row shows loading.
        val lottieName = if (DisplayUtil.getDarkLightStatus(context)) "usercenter_ui_pull_up_loading.json" else "usercenter_ui_pull_up_loading_night.json"
        binding.loadingAnimationView.visibility = View.VISIBLE
        binding.loadingAnimationView.setAnimation(lottieName)
        // Int.MAX_VALUE repeats keep the loop running until the view is hidden or rebound, and
        // alpha is forced to fully opaque before playing.
        binding.loadingAnimationView.repeatCount = Int.MAX_VALUE
        binding.loadingAnimationView.alpha = 1f
        binding.loadingAnimationView.playAnimation()
    }

    override fun bindData(vo: VipHomeDto.HomeDto) {
        if (vo !is HomeLoadMoreVo) {
            return
        }
        // Any type other than TYPE_LOADING_MORE falls through to the end state.
        if (vo.type == HomeLoadMoreVo.TYPE_LOADING_MORE){
            showLoading()
        }else{
            showEnd()
        }
    }

    override fun initView() {}
}
