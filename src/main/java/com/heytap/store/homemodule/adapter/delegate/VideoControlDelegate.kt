package com.heytap.store.homemodule.adapter.delegate

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.data.HomeDataBean

/**
 * Plays the video holders (VideoProvider) that are attached while the page is in view: play on
 * attach, stop on detach and when the page leaves view, play again when it comes back, destroy
 * every created one with the page.
 */
class VideoControlDelegate : HolderStateWatcher {

    private val createdProviders: MutableList<VideoProvider> = arrayListOf()

    private val attachedProviders: MutableList<VideoProvider> = arrayListOf()

    private var inUserVision = true

    override fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is VideoProvider) {
            createdProviders.add(holder)
        }
    }

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is VideoProvider) {
            if (!attachedProviders.contains(holder)) {
                attachedProviders.add(holder)
            }
            if (inUserVision) {
                holder.startPlay()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is VideoProvider) {
            attachedProviders.remove(holder)
            holder.stopPlay()
        }
    }

    override fun onEnterUserVision() {
        inUserVision = true
        attachedProviders.forEach { it.startPlay() }
    }

    override fun onLeaveUserVision() {
        inUserVision = false
        attachedProviders.forEach { it.stopPlay() }
    }

    override fun onDestroy() {
        createdProviders.forEach { it.destroy() }
        createdProviders.clear()
        attachedProviders.clear()
    }
}
