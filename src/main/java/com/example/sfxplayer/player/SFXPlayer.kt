/*
 * Drives a two-layer effect view: a SurfaceView background fed by a media player, a foreground
 * animation view, and an optional cover image loaded through Glide. The constructor inflates the
 * layout into the given container, sizes it from the screen width, and wires up the surface and
 * animation listeners. bindData records both layer paths and downloads remote ones through
 * ResourceCache. Each layer then sets its own ready flag, and play starts both layers only when
 * both flags are set and the player is not destroyed. With a lifecycle owner, resume calls play,
 * pause calls stop and destroy calls release.
 */
package com.example.sfxplayer.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.sfxplayer.databinding.SfxLayoutBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import cache.DownloadCallback
import cache.ResourceCache
import java.io.File
import model.DataInfo
import model.LayerConfig
import media.DefaultMediaPlayer
import media.SfxMediaPlayer
import util.DisplayUtils
import util.Logger

/**
 * Instances come only from Builder.build. The constructor copies the builder's values into the
 * fields below.
 */
class SFXPlayer private constructor(builder: Builder) : DefaultLifecycleObserver {

    private lateinit var viewBinding: SfxLayoutBinding

    private var containerWidth = 0f    
    private var layoutHeight = 0
    private var foregroundHeight = 0
    private var bottomOffset = 0
    private var bottomThreshold = 0
    /**
     * These flags are set per layer by bindData or its download callbacks. play and stop do
     * nothing until both are true.
     */
    private var foregroundReady = false
    private var backgroundReady = false
    /**
     * Set by onDestroy. After that, play returns at once, including when called from late download
     * callbacks.
     */
    private var destroyed = false
    /**
     * Kept in step by the foreground animation listener in setupListeners.
     */
    private var animPlaying = false
    private var dataInfo: DataInfo? = null
    private var loopCount = builder.loopCount
    private var scaleType: SfxScaleType = SfxScaleType.CENTER_CROP
    /**
     * Empty until bindData runs. After a remote download succeeds, the path is replaced by the
     * cached local path.
     */
    private var backgroundPath: String? = ""
    private var foregroundPath: String? = ""


    private var context: Context = builder.context
    private var lifecycleOwner: LifecycleOwner? = builder.lifecycleOwner
    private var container: ViewGroup? = builder.container
    private var mediaPlayer: SfxMediaPlayer? = builder.mediaPlayer
    private var looping = builder.looping
    private var completeStayTime = builder.completeStayTime
    private var mute = builder.mute
    private var skipLayout = builder.skipLayout
    private var showPlaceholder = builder.showPlaceholder
    private var backgroundConfig = builder.backgroundConfig
    private var foregroundConfig = builder.foregroundConfig
    private var priority = builder.priority
    private var timeoutMillis = builder.timeoutMillis

    var frameCallback: ((Int, Int, Int) -> Unit)? = null
    var completeCallback: (() -> Unit)? = null

    /**
     * inflateLayout must run before updateLayout and setupListeners, because both read the
     * lateinit viewBinding, which throws if accessed before assignment.
     */
    init {
        ResourceCache.init(context)
        registerLifecycle()
        inflateLayout()
        updateLayout()
        setupListeners()
    }

    private fun updateLayout() {
        // When skipLayout is true, all sizes stay 0 and the views keep their inflated layout
        // params.
        if (skipLayout) return
        // Example: on a 1080 px screen where dpToPx gives 96 for 32dp, the width is 984, so
        // layoutHeight = 393, foregroundHeight = 860 and bottomOffset = 91 (each truncated by
        // toInt).
        containerWidth = DisplayUtils.screenWidth(context) - DisplayUtils.dpToPx(context, 32f)
        layoutHeight = (containerWidth * 0.39941690962099125).toInt()
        foregroundHeight = (containerWidth * 0.8746355685131195).toInt()
        bottomOffset = (containerWidth * 0.09329446064139942).toInt()
        bottomThreshold = DisplayUtils.dpToPx(context, 100f)

        val params = viewBinding.root.layoutParams
        if (params != null) {
            params.height = layoutHeight
            // A bottom margin is added only when the offset exceeds the 100dp threshold, and only
            // for a LinearLayout parent. In the 984 px example, 91 is below a 300 px threshold, so
            // no margin is set.
            if (bottomOffset > bottomThreshold) {
                if (params is LinearLayout.LayoutParams) {
                    params.bottomMargin = bottomOffset - bottomThreshold
                } else {
                    Logger.w(TAG, "layoutParams is not valid")
                }
            }
            // Reassigning the params is what makes the view pick up the changed height and margin.
            viewBinding.root.layoutParams = params
        }

        // This cast throws ClassCastException unless the inflated layout puts the foreground view
        // inside a FrameLayout.
        val foregroundParams = viewBinding.foregroundVideo.layoutParams as FrameLayout.LayoutParams
        foregroundParams.height = foregroundHeight
        // The negative margin lets the taller foreground hang below the root by bottomOffset.
        // inflateLayout turns off clipChildren up the view tree so this overhang is drawn.
        foregroundParams.bottomMargin = -bottomOffset
        viewBinding.foregroundVideo.layoutParams = foregroundParams
    }

    private fun registerLifecycle() {
        // With a null owner, no lifecycle callbacks arrive, so the caller has to call play, stop
        // and release itself.
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private fun isReady(): Boolean {
        return foregroundReady && backgroundReady
    }

    /**
     * The when covers every SfxScaleType constant, so adding a new constant forces a new branch
     * here.
     */
    private fun mapScaleType(): ScaleType = when (scaleType) {
        SfxScaleType.CENTER_CROP -> ScaleType.CENTER_CROP
        SfxScaleType.FIT_XY -> ScaleType.FIT_XY
        SfxScaleType.FIT_CENTER -> ScaleType.FIT_CENTER
    }


    private fun setupListeners() {
        // A DefaultMediaPlayer is used when the builder supplied none. Initialisation and mute are
        // applied once here, not on each play.
        if (mediaPlayer == null) {
            mediaPlayer = DefaultMediaPlayer()
        }
        mediaPlayer?.initMediaPlayer()
        mediaPlayer?.setMute(mute)

        viewBinding.backgroundVideo.holder.addCallback(object : SurfaceHolder.Callback {
            // The surface is handed to the player every time it is created, so a recreated surface
            // (for example after the view is detached and reattached) is picked up again.
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                Logger.d(TAG, "surfaceCreated:$surfaceHolder")
                val surface = surfaceHolder.surface
                mediaPlayer?.setSurface(surface)
            }
            
            override fun surfaceChanged(
                surfaceHolder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                Logger.d(TAG, "surfaceChanged:$width,$height")
            }
            
            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                Logger.d(TAG, "surfaceDestroyed")
            }
        })

        // Start, complete, destroy and onFailed keep animPlaying in step; only complete also fires
        // completeCallback. Render reports 0 for both config values when config is null.
        viewBinding.foregroundVideo.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {
                animPlaying = false
                completeCallback?.invoke()
            }
            
            override fun onVideoDestroy() {
                animPlaying = false
            }
            
            override fun onVideoStart() {
                animPlaying = true
            }
            
            override fun onVideoRender(frame: Int, config: AnimConfig?) {
                frameCallback?.invoke(frame, config?.totalFrames ?: 0, config?.fps ?: 0)
            }
            
            // Defers to the interface's default result.
            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }
            
            override fun onFailed(errorType: Int, errorMsg: String?) {
                animPlaying = false
            }
            
        })

    }

    /**
     * 填充布局
     */
    private fun inflateLayout() {
        viewBinding = SfxLayoutBinding.inflate(LayoutInflater.from(context))
        // With no container, the root view is not attached to anything, and the loop below only
        // touches the root.
        container?.clipChildren = false
        container?.addView(viewBinding.root)

        // Walks from the root through the container and all its ancestors, stopping at the first
        // parent that is not a ViewGroup.
        var layout: ViewGroup? = viewBinding.root
        while (layout != null) {
            layout.clipChildren = false
            layout = if (layout.parent is ViewGroup) {
                layout.parent as ViewGroup
            } else {
                null
            }
        }
    }

    /**
     * A path with no scheme (such as /sdcard/a.mp4) or a file: URI counts as local. Other schemes,
     * such as http, go to ResourceCache.fetch. A null or empty path returns false.
     */
    private fun isLocalPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val uri = Uri.parse(path)
        return uri.scheme == null || "file" == uri.scheme
    }

    private fun loadCoverImage() {
        dataInfo?.let {
            // This return leaves loadCoverImage itself, because let is inline.
            if (it.cover().isNullOrEmpty()) return
            // The listener only logs and returns false, so Glide still puts the image into the
            // view.
            val requestBuilder = Glide.with(context).load(it.cover()).listener(PlayerLoadListener(it))
            requestBuilder.into(viewBinding.coverImageView)
        }
    }

    /**
     * 播放背景视频
     */
    private fun playBackgroundVideo(background: String?) {
        if (background.isNullOrEmpty()) return

        // Each play call sets up the same player again with the current path and looping flag
        // before starting it.
        mediaPlayer?.let {
            it.setLooping(looping)
            it.setDataSource(background)
            it.prepareAsync()
            Logger.d(TAG, "playBackgroundVideo:$background")
            it.start()
        }
    }

    /**
     * 播放前景动画
     */
    private fun playForegroundAnim(foreground: String?) {
        if (foreground.isNullOrEmpty()) return

        viewBinding.foregroundVideo.also { animPlayer ->
            animPlayer.setScaleType(mapScaleType())
            animPlayer.enableVersion1(true)
            animPlayer.setVideoMode(3)

            // loop count
            if (looping) {
                // Int.MAX_VALUE serves as the loop count for looping. Without looping, the
                // animation plays once and then holds for completeStayTime.
                animPlayer.setLoop(Int.MAX_VALUE)
            } else {
                animPlayer.setLoop(1)
            }
            animPlayer.setCompleteStayTime(completeStayTime)
            // source
            Uri.parse(foreground).path?.let {
                Logger.d(TAG, "playForegroundAnim:${it.toString()}")
                animPlayer.startPlay(File(it))
            }
        }
    }

    /**
     * Clears the foreground's stay-frame setting and releases the media player. Only onDestroy
     * also sets destroyed.
     */
    fun release() {
        viewBinding.foregroundVideo.setStayFrame(false)
        mediaPlayer?.release()
    }

    fun getForegroundView(): View {
        return  viewBinding.foregroundVideo
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroyed = true
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // stop does nothing unless both layers are ready.
        stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // play starts both layers again from their stored paths.
        play()
    }

    /**
     * Reflects the last start, complete, destroy or failure event from the foreground listener.
     */
    fun isAnimPlaying(): Boolean {
        return animPlaying
    }

    fun play() {
        if (destroyed || isReady().not()) return
        Logger.d(TAG, "startPlay")

        // The placeholder mask is shown over playback only when showPlaceholder is set. The cover
        // image is always hidden once playback starts.
        if (showPlaceholder) {
            viewBinding.maskBinding.root.visibility = View.VISIBLE
        } else {
            viewBinding.maskBinding.root.visibility = View.GONE
        }
        viewBinding.coverImageView.visibility = View.GONE
        playBackgroundVideo(backgroundPath)
        playForegroundAnim(foregroundPath)
    }

    /**
     * 绑定数据
     */
    fun bindData(dataInfo: DataInfo) {
        this.dataInfo = dataInfo
        loadCoverImage()

        this.backgroundPath = dataInfo.background().path()
        this.foregroundPath = dataInfo.foreground().path()

        // With both paths empty, the ready flags keep their previous values and nothing new is
        // fetched.
        if (backgroundPath.isNullOrEmpty() && foregroundPath.isNullOrEmpty()) {
            // 无数据
            return
        }
        // Both flags are reset before either branch runs, so playback waits for both layers of
        // this item.
        backgroundReady = false
        foregroundReady = false

        // An empty path counts as ready, so a single-layer item can still play. The play call here
        // finds foregroundReady still false from the reset and returns.
        if (backgroundPath.isNullOrEmpty() || isLocalPath(backgroundPath)) {
            // 本地路径
            backgroundReady = true
            play()
        } else {
            // 远程路径
            ResourceCache.fetch(backgroundPath, object : DownloadCallback {
                override fun onSuccess(localPath: String) {
                    backgroundPath = localPath
                    backgroundReady = true
                    play()
                }
                // On failure the flag stays false, so this item never plays until bindData is
                // called again.
                override fun onFailed(url: String?) {
                    backgroundReady = false
                }
            })

        }

        if (foregroundPath.isNullOrEmpty() || isLocalPath(foregroundPath)) {
            // 本地路径
            foregroundReady = true
            play()
        } else {
            // 远程路径
            ResourceCache.fetch(foregroundPath, object : DownloadCallback {
                override fun onSuccess(localPath: String) {
                    // Whichever layer's callback sets the second ready flag is the one whose play
                    // call starts both layers.
                    foregroundPath = localPath
                    foregroundReady = true
                    play()
                }
                override fun onFailed(url: String?) {
                    foregroundReady = false
                }
            })

        }
    }

    fun stop() {
        // Before both layers are ready, nothing is stopped.
        if (isReady().not()) return
        mediaPlayer?.stop()
        viewBinding.foregroundVideo.stopPlay()
    }


    /**
     * Only logs cover load results. Returning false lets Glide carry on with its default handling.
     */
    class PlayerLoadListener(
        private val dataInfo: DataInfo
    ) : RequestListener<Drawable?> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            Logger.d(TAG, "onResourceReady:${dataInfo.cover()}")
            return false
        }

        override fun onLoadFailed(
            error: GlideException?, model: Any?, target: Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            Logger.w(TAG, "onLoadFailed:${dataInfo.cover()}")
            return false
        }
    }


    /**
     * Only looping, mediaPlayer and mute have setters. Every other option keeps the default
     * declared here.
     */
    class Builder(
        val context: Context,
        val lifecycleOwner: LifecycleOwner?
    ) {
        val container: ViewGroup? = null
        var looping = false
            private set
        val skipLayout = false
        val showPlaceholder = false
        val backgroundConfig: LayerConfig? = null
        val foregroundConfig: LayerConfig? = null
        val priority: Int? = null
        val timeoutMillis: Long? = null
        var mediaPlayer: SfxMediaPlayer? = null
            private set
        val completeStayTime = 0L
        /**
         * Playback starts muted unless setMute(false) is called.
         */
        var mute = true
            private set
        val loopCount = -1

        fun build(): SFXPlayer {
            return SFXPlayer(this)
        }

        /**
         * Each setter returns the builder so calls can be chained before build.
         */
        fun setLooping(looping: Boolean) = apply { this.looping = looping }
        fun setMediaPlayer(mediaPlayer: SfxMediaPlayer) = apply { this.mediaPlayer = mediaPlayer }
        fun setMute(mute: Boolean) = apply { this.mute = mute }
    }

    companion object {
        private const val TAG = "SFXPlayer"
    }
}
