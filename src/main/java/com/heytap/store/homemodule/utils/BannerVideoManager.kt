/*
 * Manages video playback in a banner carousel. initVideoState creates one VideoPlayOperator for
 * each item with a non-empty video URL and keys it by the item's index in the data. Binding, snap
 * changes, visibility changes and splash events then start or stop the presenter for the current
 * item. Adapter positions are mapped through IBannerAction.getRealPosition, and the VideoCardView
 * is found in the item's view tree. While a video plays, isHavePlaying is true and the carousel
 * stays paused; stopping or ending the video resumes it. isFirstInit keeps onBindViewHolder and
 * updateBannerStatus from acting until the first bind or splash callback.
 */
package com.heytap.store.homemodule.utils

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.contains
import androidx.core.util.valueIterator
import androidx.core.view.children
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.business.component.listener.IBannerAction
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.ProductInfosBean
import com.heytap.store.homemodule.data.VideoState
import com.heytap.store.homemodule.data.protobuf.BannerDetails
import com.heytap.store.homemodule.utils.video.VideoPlayOperator
import com.heytap.store.homemodule.widget.VideoCardView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.splash.SplashHelper

/**
 * layoutManager maps adapter positions to data indices, finds item views and pauses or resumes the
 * carousel. A tabType of 1 makes banner binds register their view with SplashHelper.
 */
class BannerVideoManager(
    val layoutManager: IBannerAction,
    var tabType: Int = 1
) {
    /**
     * The array is sparse because items without a video URL never get an entry. An entry is also
     * removed by playEventCallBack once its video ends.
     */
    private val videoPresenterList: SparseArray<VideoPlayOperator> =
        SparseArray()

    private val videoCardViewList: SparseArray<View> =
        SparseArray()

    /**
     * Set by startPlay and cleared when a video ends or is snapped away from. It stops a bind from
     * starting a second video and decides whether a snap should resume the carousel.
     */
    var isHavePlaying = false

    /**
     * 是否处于前后台
     */
    private var isBannerVisible = false

    /**
     * 是否为第一次加载
     */
    private var isFirstInit = true

    /**
     * Holds an adapter position, not a data index, so the next snap can convert it and stop that
     * item's video.
     */
    private var lastBannerPosition = 0
    /**
     * With more than one item, onBindViewHolder only acts on the first bind of the first position.
     */
    private var size = 0

    //1-banner   2-product 3-home
    private var type = 0

    /**
     * Shared end-of-playback handler: resumes the banner, clears isHavePlaying, then stops,
     * releases and drops the presenter, so that item will not play again until initVideoState rebuilds the
     * list.
     */
    private val playEventCallBack: (Int, Int, Bundle?) -> Unit = { index, status, _ ->
        if (status == VideoState.PLAY_STATUS_END) {
            layoutManager.resume()
            isHavePlaying = false
            val presenter = videoPresenterList[index]
            if (presenter != null) {
                presenter.stop()
                presenter.destroy()
                videoPresenterList.remove(index)
            }
        }
    }

    /**
     * Searches depth-first and descends into a nested group before moving to the next sibling,
     * returning the first VideoCardView found. The group passed in is not tested itself; callers
     * check that case in their own when.
     */
    private fun findVideoCardView(group: ViewGroup): VideoCardView? {
        group.children.forEach {
            if (it is VideoCardView) {
                return it
            }
            if (it is ViewGroup) {
                val found = findVideoCardView(it)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Acts only while the item still has a presenter. The position is an adapter position and is
     * converted before the lookup.
     */
    private fun hideVideoView(position: Int) {
        val index = layoutManager.getRealPosition(position)
        val presenter: VideoPlayOperator? = videoPresenterList[index]
        if (presenter != null) {
            val view = layoutManager.findViewByPosition(position)
            val cardView: VideoCardView? = when (view) {
                is VideoCardView -> {
                    view
                }
                is ViewGroup -> {
                    findVideoCardView(view)
                }
                else -> {
                    null
                }
            }
            // If no card view is found, this chain does nothing.
            cardView?.videoViewWrapper?.view?.visibility = View.GONE
        }
    }

    /**
     * Looks up the view cached under the raw position. The entry is hidden and removed only when a
     * VideoCardView is found there.
     */
    private fun hideVideoViewForPosition(position: Int) {
        val view = videoCardViewList[position]
        val cardView: VideoCardView? = when (view) {
            is VideoCardView -> {
                view
            }
            is ViewGroup -> {
                findVideoCardView(view)
            }
            else -> {
                null
            }
        }
        if (cardView != null) {
            cardView.videoView.visibility = View.GONE
            cardView.hidePlayerView()
            if (videoCardViewList.contains(position)) {
                videoCardViewList.remove(position)
            }
        }
    }

    /**
     * Releases each presenter's player and drops the cached card views.
     */
    fun destroy() {
        videoPresenterList.valueIterator().forEach {
            it.destroy()
        }
        videoCardViewList.clear()
    }

    private val onScrollListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            Log.d(
                "bannerPosition",
                "lastBannerPosition:" + lastBannerPosition + "----position:" + position
            )
            // Stops the previous item's video first. The carousel is resumed only if a video was
            // actually marked as playing.
            val index = layoutManager.getRealPosition(lastBannerPosition)
            videoPresenterList[index]?.let {
                stopPlay(index)
                if (isHavePlaying) {
                    isHavePlaying = false
                    layoutManager.resume()
                }
            }
            // The new item is played only when layoutManager reports the position as available.
            if (layoutManager.available(position)) {
                playByPosition(position)
            }
            // Records this position so the next snap stops this item's video.
            lastBannerPosition = position
        }
    }

    /**
     * Nothing happens if the item has no presenter or its view is not currently laid out.
     */
    private fun playByPosition(position: Int) {
        val index = layoutManager.getRealPosition(position)
        videoPresenterList[index]?.let {
            Log.d("bannerPosition", "playByPosition:" + index)
            val view = layoutManager.findViewByPosition(position)
            val cardView: VideoCardView? = when (view) {
                is VideoCardView -> {
                    view
                }
                is ViewGroup -> {
                    findVideoCardView(view)
                }
                else -> {
                    null
                }
            }
            cardView?.let { view ->
                Log.d("bannerPosition", "playByPosition-startPlay:" + index)
                startPlay(index, view)
            }
        }
    }

    /**
     * Pauses the carousel so it does not move away while the video plays.
     */
    private fun startPlay(index: Int, cardView: VideoCardView) {
        val presenter = videoPresenterList[index]
        presenter?.run {
            Log.d("bannerPosition", "startPlay:" + index)
            play(cardView)
            isHavePlaying = true
            layoutManager.pause()
        }
    }

    /**
     * Only stops the video and keeps the presenter, so the same item can play again after a later
     * snap.
     */
    private fun stopPlay(index: Int) {
        val presenter = videoPresenterList[index]
        presenter?.stop()

    }

    /**
     * 根据不同来源的数据类型缓存
     */
    fun <T> initVideoState(bannerList: List<T>, type: Int, defaultTip: Int) {
        // Stop and release old presenters before the list is cleared, because cleared entries can no longer be
        // reached.
        videoPresenterList.valueIterator().forEach {
            it.stop()
            it.destroy()
        }
        // Re-arms the first-bind path, so the first position starts playing after a rebuild.
        isFirstInit = true
        videoPresenterList.clear()
        this.size = bannerList.size
        this.type = type
        for (index in bannerList.indices) {
            val data = bannerList[index]
            // Any type other than HomeItemDetail or ProductInfosBean is cast to BannerDetails and
            // throws ClassCastException if it is not one.
            val videoUrl = when (data) {
                is HomeItemDetail -> data.video
                is ProductInfosBean -> data.video
                else -> (data as BannerDetails).video
            }
            // Items with a null or empty URL get no presenter. Their indices stay absent and every
            // playback path skips them.
            if (videoUrl.isNullOrEmpty()) {
                continue
            }
            val state = VideoState().apply {
                this.url = videoUrl
                // The position matches the key the presenter is stored under.
                this.position = index
            }
            with(
                VideoPlayOperator(
                    ContextGetterUtils.getApp().baseContext,
                    state
                )
            ) {
                playEventCallback = playEventCallBack
                videoPresenterList.put(index, this)
                Log.d("bannerPosition", "save video--index:" + index)
            }
        }
        // When defaultTip is 1 and item 0 has a video, its callback replaces the shared one. At
        // the end that video's view is hidden, while the presenter is kept and the carousel is not
        // resumed. If item 0 has no video, nothing changes.
        if (defaultTip == 1 && videoPresenterList.size() > 0) {
            val presenter = videoPresenterList[0]
            presenter?.let {
                it.playEventCallback = { _, status, _ ->
                    if (status == VideoState.PLAY_STATUS_END) {
                        hideVideoView(0)
                    }
                }
            }
        }
    }

    /**
     * 初始化播放相关状态
     */
    fun onBindViewHolder(cardView: View, position: Int) {
        // Example: with 5 items, only the first bind at getFirstPosition passes while isFirstInit
        // is true. With 0 or 1 items, every bind passes.
        if (size > 1 && (!isFirstInit || position != layoutManager.getFirstPosition())) {
            return
        }
        //如果是banner类型以position为准，否则取数据之后的实际索引
        val index = if (type == DATA_TYPE_BANNER) position else layoutManager.getRealPosition(
            position
        )

        // Banner data uses the raw position as the key; the other types use the converted index.
        lastBannerPosition = position
        when (type) {
            //banner
            DATA_TYPE_BANNER -> {
                if(tabType==1){
                    SplashHelper.get().setBannerView(cardView)
                }
                // While the splash is showing, the carousel is paused. Playback then starts from
                // onBannerShow or onFinish.
                if (!SplashHelper.get().isShowSplashView()) {
                    if (cardView is VideoCardView) {
                        if (!isHavePlaying) {
                            startPlay(index, cardView)
                        }
                    }
                } else {
                    layoutManager.pause()
                }
                isFirstInit = false
            }
            //产品 首页
            DATA_TYPE_PRODUCT, DATA_TYPE_HOME_DATA -> {
                // Product and home data play only while the banner is marked visible; otherwise
                // the carousel is paused.
                isFirstInit = false
                if (isBannerVisible) {
                    layoutManager.resume()
                    if (cardView is VideoCardView) {
                        startPlay(index, cardView)
                    }
                } else {
                    layoutManager.pause()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 根据banner可见状态恢复或暂停视频播放
     */
    fun updateBannerStatus(bannerVisible: Boolean) {
        // Before the first init, or when the state is unchanged, the flag is only recorded and
        // playback is not touched.
        if (isFirstInit || this.isBannerVisible == bannerVisible) {
            this.isBannerVisible = bannerVisible
            return
        }
        this.isBannerVisible = bannerVisible
        // This is an adapter position: playByPosition converts it itself, and the hide branch
        // converts it explicitly.
        val currentIndex = layoutManager.getCurrentPosition()
        if (bannerVisible) {
            layoutManager.resume()
            playByPosition(currentIndex)
        } else {
            val index = layoutManager.getRealPosition(currentIndex)
            videoPresenterList[index]?.let {
                stopPlay(index)
            }
            layoutManager.pause()
        }
    }

    private val splashStatusListener: SplashHelper.ISplashListener = object :
        SplashHelper.ISplashListener {
        // Plays the current item without resuming the carousel, and clears isFirstInit so
        // updateBannerStatus starts to take effect.
        override fun onBannerShow() {
            val position = layoutManager.getCurrentPosition()
            playByPosition(position)
            isFirstInit = false
        }

        override fun onClickAd() {

        }

        override fun onSkip() {

        }

        // Unlike onBannerShow, this resumes the carousel before starting the current item's video.
        override fun onFinish(haveShow: Boolean) {
            layoutManager.resume()
            val position = layoutManager.getCurrentPosition()
            playByPosition(position)
            isFirstInit = false
        }
    }

    /**
     * The caller must register this listener with the carousel for snap-driven playback to work.
     */
    fun getOnScrollListener(): OnSnapPositionChangeListener {
        return onScrollListener
    }

    fun getSplashStatusListener(): SplashHelper.ISplashListener {
        return splashStatusListener
    }

    /**
     * These are the accepted values for the type argument of initVideoState; any other value makes
     * onBindViewHolder do nothing after its guard.
     */
    companion object {
        const val DATA_TYPE_BANNER = 1
        const val DATA_TYPE_PRODUCT = 2
        const val DATA_TYPE_HOME_DATA = 3
    }
}
