/*
 * Links autoplay of banner videos to a carousel's auto-scroll. initVideoState builds one player
 * operator per banner that has a video URL and has not been watched, keyed by real banner index.
 * Bind, snap, splash and visibility events then pick a position and start its operator. Starting a
 * video pauses the carousel through layoutManager, and the end-of-play event resumes it.
 * isFirstInit, isBannerVisible, lastBannerPosition and isHavePlaying are shared across these
 * paths. initVideoState must run before any of them, because each one looks its operator up in
 * videoPresenterList.
 */
package com.heytap.store.business.component.utils

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.valueIterator
import androidx.core.view.children
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.business.component.data.VideoState
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.listener.IBannerAction
import com.heytap.store.business.component.listener.IOStoreBannerVideoAction
import com.heytap.store.business.component.utils.video.OStoreVideoPlayOperator
import com.heytap.store.business.component.widget.VideoCardView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.postDelayed
import com.heytap.store.splash.SplashHelper

class OStoreBannerVideoManager(
    val layoutManager: IBannerAction,
    val oStoreBannerVideoAction: IOStoreBannerVideoAction? = null,
    val tabType: Int = 0
) {

    /**
     * Stays true from initVideoState until the first handled bind or splash callback. While true,
     * updateBannerStatus only records visibility, and with more than one banner only the first
     * position's bind is handled.
     */
    private var isFirstInit = true
    private var isBannerVisible = false
    /**
     * Keys are real banner indexes from getRealPosition. When a video ends, its entry is removed,
     * so later lookups for that index find nothing and resume the carousel instead.
     */
    private val videoPresenterList = SparseArray<OStoreVideoPlayOperator>()
    /**
     * Holds an adapter position, not a real index, so readers convert it with getRealPosition
     * before using it as a key.
     */
    private var lastBannerPosition = 0
    /**
     * Set by startPlay and cleared on the end event; while true, a banner-type bind does not start
     * another video.
     */
    var isHavePlaying = false
    private var size = 0

    private var type: Int = 0

    /**
     * 102: 播放结束，3: 开始播放
     */
    private val playEventCallBack: (Int, Int, Bundle?) -> Unit =
        { position: Int, actionType: Int, _: Bundle? ->
            when (actionType) {
                // End of play: the carousel resumes, the banner data is marked watched so the next
                // initVideoState skips it, and the operator is dropped from the array.
                102 -> {
                    layoutManager.resume()
                    isHavePlaying = false
                    videoPresenterList[position]?.run {
                        stop()
                        mData?.apply {
                            isLookVideo = true
                        }
                        videoPresenterList.delete(position)
                    }
                }
                // Start event: playView is only started if the operator for this position is still
                // registered.
                3 -> {
                    if (videoPresenterList.indexOfKey(position) >= 0) {
                        videoPresenterList[position]?.run {
                            videoState?.playView?.startPlay()
                        }

                    }

                }
            }
        }

    private val splashStatusListener = object : SplashHelper.ISplashListener {
        override fun onSkip() {}

        // Banner show and finish both start the video at the current position and end the
        // first-init phase; only finish also resumes the carousel.
        override fun onBannerShow() {
            playByPosition(layoutManager.getCurrentPosition())
            isFirstInit = false
        }

        override fun onClickAd() {

        }

        override fun onFinish(isShow: Boolean) {
            layoutManager.resume()
            playByPosition(layoutManager.getCurrentPosition())
            isFirstInit = false
        }
    }

    /**
     * Children are scanned in order, and the first child that is a VideoCardView or a ViewGroup
     * decides the result; for a ViewGroup, only that child's subtree is searched.
     */
    private fun findVideoCardView(parent: ViewGroup): VideoCardView? {
        parent.children.forEach { child ->
            if (child is VideoCardView) {
                return child
            } else if (child is ViewGroup) {
                return findVideoCardView(child)
            }
        }
        return null // 没有找到 VideoCardView 时返回 null
    }

    private fun hideVideoView(position: Int) {
        // position is an adapter position; the video view is hidden only when that banner still
        // has an operator.
        val bannerPosition = layoutManager.getRealPosition(position)
        val videoPlayOperator = videoPresenterList[bannerPosition]
        if (videoPlayOperator != null) {
            val view = layoutManager.findViewByPosition(position)
            val card = if (view is VideoCardView) {
                view
            } else if (view is ViewGroup) {
                findVideoCardView(view)
            } else {
                null
            }
            card?.videoView?.visibility = View.GONE
        }
    }

    /**
     * 根据当前位置开启播放
     */
    internal fun playByPosition(position: Int) {
        // The card is found either directly or by searching inside the item view. If there is no
        // operator or no card, the carousel resumes so auto-scroll continues.
        val bannerPosition = layoutManager.getRealPosition(position)
        var isStartPlay = true
        val videoPlayOperator = videoPresenterList[bannerPosition]
        if (videoPlayOperator != null) {
            val view = layoutManager.findViewByPosition(position)
            val card = if (view is VideoCardView) {
                view
            } else if (view is ViewGroup) {
                findVideoCardView(view)
            } else {
                null
            }
            if (card != null) {
                // The previous position's video view is hidden before the new one plays.
                hideVideoView(lastBannerPosition)
                LogUtils.d("OStoreBannerVideoManager", "startPlay =$bannerPosition")
                startPlay(bannerPosition, card)
                isStartPlay = false
            }
        }
        if (isStartPlay) {
            layoutManager.resume()
        }
    }

    private fun startPlay(position: Int, view: VideoCardView) {
        // A found operator plays and pauses the carousel; with no operator, the carousel resumes
        // instead.
        val videoPlayOperator = videoPresenterList[position]
        var isStartPlay = true
        if (videoPlayOperator != null) {
            videoPlayOperator.play(view)
            isHavePlaying = true
            layoutManager.pause()
            isStartPlay = false
        }
        if (isStartPlay) {
            layoutManager.resume()
        }
    }

    private fun stopPlay(position: Int) {
        val videoPlayOperator = videoPresenterList[position]
        videoPlayOperator?.stop()
    }

    /**
     * 当轮播图滚动停止时
     */
    private val onScrollListener = object : OnSnapPositionChangeListener {
        // Carousel snap: the previous banner's video is stopped at once, and lastBannerPosition is
        // updated at once. If the new position is available, playback starts 200 ms later on the
        // position captured now.
        override fun onSnapPositionChange(position: Int) {
            LogUtils.d("BannerVideoManager", "onSnapPositionChange:$position")
            val lastPosition = layoutManager.getRealPosition(lastBannerPosition)
            if (videoPresenterList[lastPosition] != null) {
                stopPlay(lastPosition)
            }
            if (layoutManager.available(position)) {
                postDelayed(200L) {
                    playByPosition(position)
                }
            }
            LogUtils.d("BannerVideoManager", "onSnapPositionChange:  Small play$position")
            lastBannerPosition = position
        }
    }

    /**
     * 当列表滚动停止时
     */
    private val onLmScrollListener = object : OnSnapPositionChangeListener {
        // List snap: -1 means the position is derived from the carousel. For example, if the
        // current item is 4 and its left edge sits at x = -30, position 5 is used.
        override fun onSnapPositionChange(position: Int) {
            LogUtils.d("BannerVideoManager", "onSnapPositionChange:$position")
            var bannerPosition = layoutManager.getCurrentPosition()
            if (position == -1) {
                val view = layoutManager.findViewByPosition(layoutManager.getCurrentPosition())
                if (view != null) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val left = location[0]
                    if (left < 0) {
                        bannerPosition++
                    }
                }
            } else {
                bannerPosition = position
            }

            // A repeated snap to the same position stops and restarts nothing.
            if (lastBannerPosition == bannerPosition) {
                return
            }
            val lastPosition = layoutManager.getRealPosition(lastBannerPosition)
            if (videoPresenterList[lastPosition] != null) {
                stopPlay(lastPosition)
            }
            postDelayed(200L) {
                playByPosition(bannerPosition)
                // Unlike the carousel listener, lastBannerPosition changes only when the delayed
                // play runs.
                lastBannerPosition = bannerPosition
                LogUtils.d(
                    "BannerVideoManager",
                    "onSnapPositionChange:  play$bannerPosition   " +
                            "${layoutManager.getCurrentPosition()}  $lastPosition"
                )
            }
        }

    }

    fun getOnScrollListener(): OnSnapPositionChangeListener {
        return onScrollListener
    }

    fun getOnLmScrollListener(): OnSnapPositionChangeListener {
        return onLmScrollListener
    }

    fun getSplashStatusListener(): SplashHelper.ISplashListener {
        return splashStatusListener
    }

    /**
     * Each item is cast to BannerDetail. For [video, no video, watched video], only key 0 is
     * registered. The tabType parameter shadows the property.
     */
    fun <T> initVideoState(bannerList: List<T>, type: Int, tabType: Int) {
        for (value in videoPresenterList.valueIterator()) {
            value.stop()
        }
        isFirstInit = true
        videoPresenterList.clear()
        size = bannerList.size
        this.type = type
        for (i in bannerList.indices) {
            val videoUrl = (bannerList[i] as BannerDetail).video
            val video = (bannerList[i] as BannerDetail).isLookVideo
            if (videoUrl.isNullOrEmpty() || video) {
                continue
            }
            val videoState = VideoState()
            videoState.url = videoUrl
            videoState.position = i
            videoPresenterList.put(
                i,
                OStoreVideoPlayOperator(
                    ContextGetterUtils.getApp().baseContext,
                    videoState,
                    bannerList[i] as BannerDetail
                ).apply {
                    setPlayEventCallback(playEventCallBack)
                })
        }
        // For the banner tab, operator 0's callback is replaced: its end only hides the video view
        // at 0. It does not resume the carousel, reset isHavePlaying or remove the entry.
        if (tabType == DATA_TYPE_BANNER && videoPresenterList.size() > 0) {
            videoPresenterList[0]?.apply {
                setPlayEventCallback { _, actionType, _ ->
                    when (actionType) {
                        102 -> {
                            hideVideoView(0)
                        }

                    }
                }
            }
        }
    }

    fun onBindViewHolder(cardView: View, position: Int) {
        // With more than one banner, only the first-position bind during first init passes this
        // check; with zero or one banner, every bind passes.
        if (size > 1 && (!isFirstInit || position != layoutManager.getFirstPosition())) {
            return
        }
        // Banner type uses the adapter position as the key; the other types map it through
        // getRealPosition.
        val bannerPosition = if (type == DATA_TYPE_BANNER) {
            position
        } else {
            layoutManager.getRealPosition(position)
        }
        lastBannerPosition = position
        when (type) {
            DATA_TYPE_BANNER -> {
                if (tabType == 2) {
                    SplashHelper.get().bannerView = cardView
                }
                // While the splash view is showing, the carousel stays paused and the splash
                // listener starts playback later.
                if (!SplashHelper.get().isShowSplashView) {
                    if (cardView is VideoCardView && !isHavePlaying) {
                        startPlay(bannerPosition, cardView)
                    }
                } else {
                    layoutManager.pause()
                }
                isFirstInit = false
            }

            DATA_TYPE_PRODUCT, DATA_TYPE_HOME_DATA -> {
                // Product and home types play only when updateBannerStatus last reported the
                // banner as visible; otherwise the carousel is paused.
                isFirstInit = false
                if (isBannerVisible) {
                    layoutManager.resume()
                    if (cardView is VideoCardView) {
                        startPlay(bannerPosition, cardView)
                    }
                } else {
                    layoutManager.pause()
                }
            }

            else -> {}
        }
    }

    fun updateBannerStatus(isShow: Boolean) {
        LogUtils.d("BannerVideoManager", "isFirstInit:$isFirstInit--isBannerVisible:$isBannerVisible----show:$isShow")
        // During first init, or when visibility is unchanged, the flag is only stored. Showing
        // resumes the carousel and plays the current position, and hiding stops that video and
        // pauses.
        if (isFirstInit || isBannerVisible == isShow) {
            isBannerVisible = isShow
            return
        }
        isBannerVisible = isShow
        val bannerPosition = layoutManager.getCurrentPosition()
        if (isShow) {
            layoutManager.resume()
            playByPosition(bannerPosition)
        } else {
            val lastPosition = layoutManager.getRealPosition(bannerPosition)
            if (videoPresenterList[lastPosition] != null) {
                stopPlay(lastPosition)
            }
            layoutManager.pause()
        }
    }

    fun destroy() {
        // Every registered operator is destroyed, while the array keeps its entries.
        for (value in videoPresenterList.valueIterator()) {
            value.destroy()
        }
    }

    /**
     * These constants are compared with the type given to initVideoState.
     */
    companion object {
        /**
         * 大图类型
         */
        const val DATA_TYPE_BANNER = 1

        /**
         * 小图类型
         */
        const val DATA_TYPE_PRODUCT = 2

        /**
         * 主页视频类型
         */
        const val DATA_TYPE_HOME_DATA = 3
    }
}
