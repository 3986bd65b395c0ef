/*
 * Footer for the adapter's trailing load state. Every non-None state shows the same fixed text
 * with the animation hidden. onCreateViewHolder inflates the shared bottom-loading layout, and
 * onBindViewHolder passes the current LoadState to the holder, which only toggles the root's
 * visibility.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.oplus.member.R
import com.platform.usercenter.vip.databinding.UcvipPortalRvBottomLoadingBinding

class LoadMoreTrailingAdapter :
    TrailingLoadStateAdapter<LoadMoreTrailingAdapter.HomeAdapterBottomViewHolder>(true) {

    override fun onBindViewHolder(holder: HomeAdapterBottomViewHolder, loadState: LoadState) {
        holder.onBind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): HomeAdapterBottomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding  = UcvipPortalRvBottomLoadingBinding.inflate(inflater, parent, false)
        return HomeAdapterBottomViewHolder(binding)
    }

    class HomeAdapterBottomViewHolder(val binding: UcvipPortalRvBottomLoadingBinding) : QuickViewHolder(binding.root) {

        /**
         * The text and the hidden animation are set once per holder, and onBind never changes
         * them. Loading, error and not-loading states therefore all show this same text.
         */
        init {
            binding.loadingAnimationView.visibility = View.GONE
            binding.tvLoading.setText(R.string.ucvip_portal_load_more_footer_has_none)
        }

        fun onBind(loadState: LoadState) {
            // None hides the footer. Any other state makes it visible again, which a recycled
            // holder needs after it was hidden.
            if (loadState == LoadState.None) {
                binding.root.visibility = View.GONE
                return
            }

            binding.root.visibility = View.VISIBLE
        }

    }

}
