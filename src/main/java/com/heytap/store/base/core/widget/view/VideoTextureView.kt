/*
 * Plays video on a TextureView through a TBL player that is created once in init(). The view is
 * its own surface listener: each available SurfaceTexture is wrapped in a Surface for the player,
 * and that Surface is released when the texture is destroyed. setVideoPath or setVideoUri resets
 * the player and prepares it asynchronously, and the prepared callback sets isVideoPrepared and,
 * if isAllowPlay is true, seeks to any stored position and starts. Play and seek calls made before
 * preparation are either dropped or stored for later. Video size changes resize the view inside
 * its FrameLayout parent, and errors are forwarded to a listener and reported.
 */
package com.heytap.store.base.core.widget.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

import com.heytap.store.base.core.datareport.helper.ReportPageHelper
import com.heytap.store.platform.tools.LogUtils
import com.oplus.tblplayer.IMediaPlayer
import com.oplus.tblplayer.TBLPlayerManager
import com.platform.usercenter.oplus.member.R

/***********************************

VideoTextureView视频播放view，可配置是否静音
具体实现方式为：
TextureView+TBLPlayer

第一步，创建TBLPlayer，获取视频元数据，设置视频播放起始位置、音量等
第二步，在TextureView中关联上TBLPlayer
第三步，对外提供控制视频播放的方法和状态监听的方法

 */
class VideoTextureView : TextureView, TextureView.SurfaceTextureListener {

    // 视频错误listener
    private var videoErrorListener: VideoErrorListener? = null
    // 视频播放器listener
    private var videoPlayerListener: VideoPlayerListener? = null
    // tbl player播放器
    private lateinit var mediaPlayer: IMediaPlayer
    // 是否默认静音
    private var isDefaultMute = true
    // 视频是否已经准备好
    private var isVideoPrepared = false
    // 视频是否暂停
    private var isVideoPause = false
    // 视频是否正在播放
    private var isVideoPlaying = false
    // 是否允许播放
    private var isAllowPlay = false
    //记录当前的播放进度
    private var seekPosition: Long = 0
    // 当前交给播放器的Surface
    private var videoSurface: Surface? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.VideoTextureView
        )
        // Styleable index 0 is read as the mute default, so a layout that omits the attribute gets
        // true and the view starts muted.
        isDefaultMute = obtainStyledAttributes.getBoolean(0, true)
        obtainStyledAttributes.recycle()
        // init() runs only after isDefaultMute is read, so mute() is applied to the player as soon
        // as it is created.
        init()
    }

    private fun init() {
        mediaPlayer = TBLPlayerManager.createPlayer(
            context, null
        )
        // The lambda's size arguments are ignored, and changeVideoSize() reads the player's
        // current width and height instead.
        mediaPlayer.setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener { player, videoWidth, videoHeight, videoWidthWeight, videoHeightWeight ->
            changeVideoSize()
        })
        surfaceTextureListener = this
        if (isDefaultMute) {
            mute()
        }
        mediaPlayer.setOnPreparedListener(onPreparedListener)
        mediaPlayer.setOnPlayerEventListener(onPlayEventListener)
        mediaPlayer.setOnErrorListener(IMediaPlayer.OnErrorListener { mp, what, extra, message ->
            videoErrorListener?.onErrorEvent(what, extra, message)
            // The error's extra code is reported as text, together with the current data source
            // and the message, under the "tbl" tag.
            val temp = extra.toString()
            val typeInfo = "${mediaPlayer.getDataSource()} $message"
            ReportPageHelper.reportVideoError(temp,typeInfo,"tbl")
            true
        })
    }

    // 调整视频画面的显示大小
    private fun changeVideoSize() {
        val videoWidth = mediaPlayer.videoWidth
        val videoHeight = mediaPlayer.videoHeight
        LogUtils.d(
            TAG,
            "before changed: videoWidth is $videoWidth, videoHeight is $videoHeight, width is $width height is $height"
        )
        // For 1920x1080 video in a view 1080 wide, the ratio is about 1.78, so lpHeight becomes
        // 1080 / 1.78 = 607. Portrait or square video keeps the view height, so 720x1280 in a view
        // 1920 high gives a width of 1920 * 0.5625 = 1080.
        val videoRadio = videoWidth / videoHeight.toFloat()

        var lpWidth = 0
        var lpHeight = 0
        //确定以影片的宽还是高为基准进行等比缩放
        if (videoWidth > videoHeight) {
            lpWidth = width
            lpHeight = (lpWidth / videoRadio).toInt()
        } else {
            lpHeight = height
            lpWidth = (lpHeight * videoRadio).toInt()
        }
        // This cast needs a FrameLayout parent; with any other parent it throws
        // ClassCastException.
        val lp = layoutParams as FrameLayout.LayoutParams
        lp.width = lpWidth
        lp.height = lpHeight
        lp.gravity = Gravity.CENTER
        layoutParams = lp
        LogUtils.d(
            TAG,
            "after changed: videoRadio is $videoRadio videoWidth is $lpWidth, videoHeight is $lpHeight, width is $width height is $height"
        )
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Any earlier Surface is released before the new texture is wrapped, so the view holds
        // only one Surface at a time.
        videoSurface?.release()
        videoSurface = Surface(surface)
        mediaPlayer.setSurface(videoSurface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the view release the SurfaceTexture, as TextureView defines.
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    fun setVolume(volume: Float) {
        mediaPlayer.let {
            mediaPlayer.volume = volume
        }
    }

    fun clear() {
        LogUtils.d(TAG, "clear, $mediaPlayer")
        // Unlike release(), this leaves isVideoPrepared and isAllowPlay unchanged.
        mediaPlayer.release()
    }

    // 播放视频
    fun playVideo() {
        LogUtils.d(TAG, "playVideo, is video prepared: $isVideoPrepared")
        // A call made before preparation is dropped; playback starts only if the prepared callback
        // finds isAllowPlay set.
        if (!isVideoPrepared) {
            return
        }
        // After pause() this resumes from the current position. In every other case, such as the
        // first play after loading, playback restarts from 0.
        if (isVideoPause && !isVideoPlaying) {
            mediaPlayer.start()
        } else {
            playViewFromStart()
        }
        isVideoPlaying = true
    }

    // 从头播放/重新播放
    fun playViewFromStart() {
        playViewFromStart(0)
    }

    fun playViewFromStart(position: Long) {
        LogUtils.d(TAG, "playViewFromPosition, is video prepared position: $position")
        // When the player is not prepared, both the call and the position are dropped; seekTo is
        // never reached, so nothing is stored for later.
        if (isVideoPrepared) {
            // 从指定位置播放，所以先seekTo
            seekTo(position)
            mediaPlayer.start()
        }
    }

    // 暂停
    fun pause() {
        LogUtils.d(TAG, "pause, is video prepared: $isVideoPrepared")
        // Clearing isAllowPlay also stops a pending prepareAsync from starting playback on its
        // own.
        isAllowPlay = false
        if (isVideoPrepared) {
            mediaPlayer.pause()
        }
        isVideoPlaying = false
        isVideoPause = true
    }

    // 停止播放视频
    fun stop() {
        isAllowPlay = false
        mediaPlayer.stop()
    }

    // 播放第几毫秒
    fun seekTo(msec: Long) {
        if (isVideoPrepared) {
            mediaPlayer.seekTo(msec)
        }else{
            // The stored position is applied by onPreparedListener and then reset to 0.
            seekPosition = msec
        }
    }

    // 设置播放完成后是否循环播放
    fun setLoopingPlay(isLooping: Boolean) {
        mediaPlayer.setLooping(isLooping)
    }

    // 获取当前播放的时间位置
    fun getCurPosition(): Long {
        return mediaPlayer.currentPosition
    }

    // 获取当前的播放状态
    fun getPlaybackState(): Int {
        return mediaPlayer.playbackState
    }

    // 获取当前视频的长度
    fun getDuration(): Long {
        return mediaPlayer.duration
    }

    // 获取当前视频是否正在播放
    fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    fun reset() {
        // 还原控制状态
        isAllowPlay = false
        isVideoPrepared = false
        mediaPlayer.reset()
    }

    fun mute() {
        mediaPlayer.volume = 0f
    }

    fun restart() {
        // Reloading the current source goes through setVideoPath, which sets isAllowPlay, so
        // playback starts again once preparation finishes.
        val mVideoPath = mediaPlayer.getDataSource()
        setVideoPath(mVideoPath)
    }
    // 设置视频地址
    fun setVideoPath(path: String) {
        LogUtils.d(TAG, "setVideoPath: $path")
        // The flag is cleared first, so play and seek calls made during the async prepare are
        // dropped or stored instead of reaching an unprepared player.
        isVideoPrepared = false
        try {
            // 重置播放器，再设置新的视频地址
            mediaPlayer.reset()
            // 设置当前播放地址
            mediaPlayer.setDataSource(path)
            // 允许播放
            isAllowPlay = true
            // 异步准备播放
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            LogUtils.d(TAG, "setVideoPath: err[$e] happen")
        }
    }

    fun release() {
        // 还原控制状态
        isAllowPlay = false
        isVideoPrepared = false
        mediaPlayer.release()
    }

    fun setVideoUri(context: Context, uri: Uri) {
        // Unlike setVideoPath, this does not set isAllowPlay, so playback starts on preparation
        // only if the flag is still true from earlier; otherwise playVideo() must be called after
        // preparation.
        isVideoPrepared = false
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(uri)
            mediaPlayer.prepareAsync()
        } catch (e: java.lang.Exception) {
            LogUtils.d(TAG, "setVideoPath: err[$e] happen")
        }
    }

    private val onPlayEventListener: IMediaPlayer.OnPlayerEventListener =
        object : IMediaPlayer.OnPlayerEventListener {
            override fun onDownstreamSizeChanged(
                player: IMediaPlayer?,
                width: Int,
                height: Int,
                rotation: Int,
                ratio: Float
            ) {
            }

            override fun onIsPlayingChanged(player: IMediaPlayer?, isPlaying: Boolean) {
            }

            // Only playback-state changes are passed to videoPlayerListener; size and isPlaying
            // events are ignored.
            override fun onPlayerStateChanged(player: IMediaPlayer?, playbackState: Int) {
                videoPlayerListener?.onPlayEvent(playbackState)
            }

        }

    private val onPreparedListener =
        IMediaPlayer.OnPreparedListener {
            LogUtils.d(TAG, "video is prepared")
            isVideoPrepared = true
            if (isAllowPlay) {
                // Any position stored by seekTo before preparation is applied here, and it is
                // reset to 0 afterwards whether or not playback started.
                mediaPlayer.seekTo(seekPosition)
                mediaPlayer.start()
            }
            seekPosition = 0
        }

    fun setVideoErrorListener(listener: VideoErrorListener?) {
        videoErrorListener = listener
    }

    fun setVideoPlayerListener(listener: VideoPlayerListener?) {
        videoPlayerListener = listener
    }

    interface VideoErrorListener {
        fun onErrorEvent(what: Int, extra: Int, message: String?)
    }

    interface VideoPlayerListener {
        fun onPlayEvent(playbackState: Int)
    }

    companion object {
        const val TAG = "VideoTextureView"
    }
}
