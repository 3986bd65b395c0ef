/*
 * Hosts a landscape full-screen video screen that plays one video URL with its own player view or
 * with a player reused from a shared manager, depending on hasSupportLowMachine. onCreate finds
 * the views, then calls initIntent, initVideoView, updateViewParams and playVideo in that order,
 * because the player must exist and have its listeners set before playback starts. Player events
 * drive the seek bar and time labels, while taps, keys and the seek bar drive the player through
 * shared flags such as isPlaying, isPause, isSetMute and videoStatus. Every way out goes through
 * exit, which returns a VideoControlBean to the caller and also posts it on RxBus.
 */
package com.heytap.store.platform.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.platform.videoplayer.impl.VideoPlayManager
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import com.oplus.member.R

/**
 * 视频全屏播放页面，监控暂停、继续、播放进度条的拉动，停止播放事件
 */
abstract class VideoFullScreenPlayActivity : AppCompatActivity() {
    private val TAG = "ProductVideoPlayActivity"
    private var btnBack: View? = null
    private var playVideoView: SurfaceView? = null
    private var btnPlayVideo: ImageView? = null
    private var seekBar: AppCompatSeekBar? = null
    private var currentDuration: TextView? = null
    private var totalDuration: TextView? = null
    private var volumeButton: ImageView? = null
    private var fullScreenImageButton: ImageView? = null
    private var progress_bar: VideoPlayerLiteVideoCardPlayStateButton? = null
    /**
     * Only one pending hide of the play button is kept, because each click first removes the
     * runnable before posting it again.
     */
    private val handler = Handler()
    private val runnable = Runnable { btnPlayVideo?.visibility = View.GONE }

    /**
     * Seconds to seek to after the first frame, taken from VIDEO_PROGRESS; -1 means start from the
     * beginning.
     */
    private var videoProgress = -1f
    /**
     * While true, progress events no longer move the seek bar, so a drag in progress is not
     * overwritten.
     */
    private var onStartTrackingTouch = false
    /**
     * Makes the resume seek to videoProgress happen only once, on the first frame event.
     */
    private var isLoadProgress = true
    /**
     * Holds the opposite of the intended mute state until initVideoView calls audioAdjustment,
     * which flips it to the real value.
     */
    private var isSetMute = true
    private var videoUrl = ""
    private var txVodPlayer: VideoPlayerView? = null

    private var isPlaying = false//设置是否正在播放视频
    var controlType = "ITEM_GALLERY"
    private var isPause: Boolean = false//确认是否处于暂停状态
    /**
     * 设置视频当前播放的状态
     * 1代表是初始化 2代表是暂停状态 4代表是停止了
     */
    var videoStatus = 1
    /**
     * 设置是否支持低配视频播放
     * true 新建播放器播放 false 复用视频列表中的播放器
     */
    var hasSupportLowMachine = true
    /**
     * Set by exit so that onPause does not pause the player while the screen is closing.
     */
    var isExit = false
    abstract fun reportVideoStop(progress: Int, total: Int)

    /**
     * 音频设置
     */
    private fun audioAdjustment() {
        // Flips isSetMute, the player's mute state and the icon together, so the three always
        // match after each call.
        if (isSetMute) {
            isSetMute = false
            txVodPlayer?.setMute(false)
            volumeButton?.setImageResource(R.drawable.pf_videoplayer_audio_on)
        } else {
            isSetMute = true
            txVodPlayer?.setMute(true)
            volumeButton?.setImageResource(R.drawable.pf_videoplayer_audio_off)
        }
    }

    private fun createControlBean(): VideoControlBean {
        // The progress is the seek bar value in seconds, or -1 if the bar is missing; the status
        // is 2 when paused and 1 otherwise, so 4 is never sent back.
        return VideoControlBean(
                seekBar?.progress ?: -1,
                controlType,
                videoUrl,
                isPlaying,
                if (isPause) 2 else 1,
                isSetMute
        )
    }

    private fun createIntentByControlBean(bean: VideoControlBean): Intent {
        // These extra keys mirror the ones read in initIntent, so the caller can pass the same
        // keys back in on a later launch.
        val intent = Intent()
        intent.putExtra("VIDEO_PROGRESS", bean.progress)
        intent.putExtra("VIDEO_IS_PLAY", bean.videoIsPlaying)
        intent.putExtra("VIDEO_STATUS", bean.videoStatus)
        intent.putExtra("CONTROL_TYPE", bean.controlType)
        intent.putExtra("VIDEO_URL", bean.videoUrl)
        intent.putExtra("VIDEO_IS_MUTE", bean.videoMute)
        return intent
    }

    private fun hintNavigationBarStatusBar(activity: Activity, hint: Boolean) {
        // Only sets flags when hint is true; losing focus leaves the flags as they are, and the
        // sticky immersive mode is applied again when focus returns.
        if (hint) {
            val decorView = activity.window.decorView
            val uiType = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN)
            decorView.systemUiVisibility = uiType
        }
    }

    /**
     * 接收上一个界面传过来的值
     */
    private fun initIntent() {
        videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        controlType = intent.getStringExtra("CONTROL_TYPE") ?: ""
        videoProgress = intent.getIntExtra("VIDEO_PROGRESS", -1).toFloat()
        videoStatus = intent.getIntExtra("VIDEO_STATUS", 1)
        // Stored inverted on purpose: if VIDEO_IS_MUTE is true, isSetMute becomes false, and the
        // later audioAdjustment call flips it to true and mutes the player.
        isSetMute = !intent.getBooleanExtra("VIDEO_IS_MUTE", false)
        progress_bar?.switchToState(VideoPlayerLiteVideoCardPlayStateButton.ButtonState.BUFFERING)
        // With a new player, the spinner only shows at status 1, since a fresh start must buffer;
        // otherwise the list's existing player is borrowed from VideoPlayManager.
        if (hasSupportLowMachine) {
            if (videoStatus == 1) {//初始状态时显示加载菊花
                progress_bar?.visibility = View.VISIBLE
            }
        } else {
            txVodPlayer = VideoPlayManager.getVideoPlay(videoUrl)
            // If no shared player is registered for this URL, the screen closes at once and
            // returns the status stored for that URL, or a fresh bean if the manager returns null.
            if (txVodPlayer == null) {
                exit(VideoPlayManager.getStatus(videoUrl))
            }
        }
    }

    /**
     * 控制播放视频的控件
     */
    private fun initVideoView() {
        // In the low-machine mode a new player is created here; otherwise txVodPlayer was already
        // set by initIntent, or is null if that lookup failed.
        if (hasSupportLowMachine) {
            txVodPlayer = VideoPlayerView(this)
        }
        txVodPlayer?.setPlayerView(playVideoView)

        //修改视频视图大小
        val width = intent.getIntExtra("VIDEO_WIDTH_KEY", -1)
        val height = intent.getIntExtra("VIDEO_HEIGHT_KEY", -1)
        if (width != -1 && height != -1) {
            // Runs once after layout so the view has its final size, then removes itself so later
            // layouts do not resize again.
            playVideoView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    playVideoView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    txVodPlayer?.changeVideoViewSize(width, height)
                }
            })
        }

        txVodPlayer?.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            /**
             * 当前视频播放点播事件
             */
            override fun onPlayEvent(player: VideoPlayerView, event: Int, param: Bundle?) {
                // Progress data is in milliseconds and is converted to whole seconds for the seek
                // bar, e.g. progress 12345 ms gives ceil(12.345) = 13, duration 60000 ms gives max
                // 60, and buffered 30500 ms gives secondary progress 30.
                if (100 == event) {//播放进度
                    val playable = param?.getInt("EVT_PLAYABLE_DURATION_MS")
                    var progress = param?.getInt("EVT_PLAY_PROGRESS_MS")
                    var totalProgress = param?.getInt("EVT_PLAY_DURATION_MS")
                    if (totalProgress != null) {
                        this@VideoFullScreenPlayActivity.totalDuration?.text = TimeUtils.getTimeMs(totalProgress.toLong())
                        totalProgress /= 1000
                        seekBar?.max = totalProgress
                    }
                    if (progress != null) {
                        currentDuration?.text = TimeUtils.getTimeMs(progress.toLong())
                        progress = Math.ceil((progress / 1000f).toDouble()).toInt()
                        // The bar only follows playback at status 1, so a paused launch (status 2)
                        // does not move it.
                        if (!onStartTrackingTouch && videoStatus == 1) {
                            seekBar?.progress = progress
                        }
                    }
                    if (playable != null) {
                        val progressPlayable = playable / 1000
                        seekBar?.secondaryProgress = progressPlayable
                    }
                }
                if (100 == event) {
                    return
                }
                // These events are ignored; any event not handled below also falls through with no
                // effect.
                if (-6 == event || 703 == event || 2002 == event) {
                    return
                }
                if (102 == event) {
                    //播放结束
                    currentDuration?.text = totalDuration?.text
                    btnPlayVideo?.visibility = View.VISIBLE
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                    isPlaying = false
                    // The report is sent before exit, so the subclass sees the final position
                    // while the activity is still open.
                    reportVideoStop(seekBar?.progress ?: 0, seekBar?.max ?: 0)
                    exit()
                    return
                }
                if (103 == event) {//开始加载
                    progress_bar?.visibility = View.VISIBLE
                }
                if (3 == event || 104 == event) {//第一帧画面
                    progress_bar?.visibility = View.GONE
                    // Seeks to the position handed over by the caller, passing the same seconds
                    // value the seek bar uses.
                    if (videoProgress != -1f && isLoadProgress) {//从上一步的进度开始播放
                        txVodPlayer?.seek(videoProgress.toLong())
                        isLoadProgress = false
                    }
                }
            }

            override fun onNetStatus(player: VideoPlayerView, param: Bundle?) {
            }
        })

        //播放暂停播放按钮相关
        btnPlayVideo?.visibility = View.GONE

        // Removing the hide callback after the toggle keeps the button on screen, for example with
        // the resume icon while paused.
        btnPlayVideo?.setOnClickListener {
            //控制暂停的方法
            videoPlayStatus()
            handler.removeCallbacks(runnable)
        }
        playVideoView?.setOnClickListener {
            handler.removeCallbacks(runnable)
            // A tap shows the button only while playing and hidden; any other tap hides it, and
            // every path schedules a hide after 2000 ms.
            if (isPlaying && btnPlayVideo?.visibility == View.GONE) {
                btnPlayVideo?.visibility = View.VISIBLE
                if (isPause) {
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                    handler.postDelayed(runnable, 2000)
                } else {
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_pause)
                    handler.postDelayed(runnable, 2000)
                }
            } else {
                btnPlayVideo?.visibility = View.GONE
                handler.postDelayed(runnable, 2000)
            }
        }

        //音频声音的相关设置
        volumeButton?.setOnClickListener { audioAdjustment() }
        // This first call sets the player and icon to the caller's mute state; see initIntent for
        // why isSetMute starts inverted.
        audioAdjustment() //按传入的静音状态初始化播放器和图标

        //全屏、退出全屏相关
        fullScreenImageButton?.setImageResource(R.drawable.pf_videoplayer_small_screen)
        fullScreenImageButton?.setOnClickListener { exit() }

        btnBack?.setOnClickListener { exit() }

        //滑动进度条相关
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {//添加进度变化监听事件
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onStartTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    // Seeks to the seek bar value, which is in seconds because max and progress
                    // are set in seconds from the progress events.
                    txVodPlayer?.seek(seekBar.progress.toLong())
                    onStartTrackingTouch = false
                }
            }
        })
    }

    /**
     * 监听手机音量键的变化
     */
    private fun isStreamMute(keyCode: Int): Boolean {
        // Volume down marks mute when the music stream volume is 0 or 1, and volume up marks mute
        // only when the volume is below 0.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        var isMute = false
        when (keyCode) {
            10005 -> isMute = streamVolume < 0 //音量增加时，标记为非静音
            10006 -> isMute =
                    streamVolume == 1 || streamVolume == 0 //音量减小时，标记为静音
            else -> isMute = streamVolume == 1 || streamVolume == 0
        }
        // Calls audioAdjustment only when the new result differs from the current mute flag, so
        // the player and icon follow the volume keys.
        if (isMute != isSetMute) {
            audioAdjustment()
        }
        return isMute
    }

    /**
     * 播放视频
     */
    private fun playVideo() {
        // Status 2 only resets the flags, seek bar and button and returns, so no start, resume or
        // pause call is made here.
        if (videoStatus == 2) {
            LogUtils.i("playVideo", "暂停播放")
            isPlaying = true
            isPause = false
            seekBar?.progress = videoProgress.toInt()
            videoStatus = 1
            //播放暂停播放按钮相关
            btnPlayVideo?.visibility = View.GONE
            btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_pause)
            return
        }
        // A new player always starts loading here before the status switch; a borrowed player is
        // only resumed, stopped or paused by the switch.
        if (hasSupportLowMachine) {
            LogUtils.i("playVideo", "初始播放 设置播放url $videoUrl")
            txVodPlayer?.startPlay(videoUrl)//开始播放视频

            isPlaying = true
        }
        LogUtils.i("playVideo", "videoStatus is $videoStatus")
        when (videoStatus) {
            1 -> {
                txVodPlayer?.resume()
                isPlaying = true
            }
            // Status 4 stops the player and shows the resume icon, so a later tap goes through the
            // restart branch of videoPlayStatus.
            4 -> {
                isPlaying = false
                //停止播放
                txVodPlayer?.stopPlay(false)
                //播放暂停播放按钮相关
                btnPlayVideo?.visibility = View.VISIBLE
                btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
            }
            else -> {
                LogUtils.i("playVideo", "暂停 paused")
                txVodPlayer?.pause()
            }
        }
    }

    private fun setVideoWidgetVisibility(visibility: Int) {
        currentDuration?.visibility = visibility
        totalDuration?.visibility = visibility
        volumeButton?.visibility = visibility
        fullScreenImageButton?.visibility = visibility
        seekBar?.visibility = visibility
    }

    /**
     * 适配平板窗口模式
     */
    private fun updateViewParams() {
        // In tablet window mode, the back button and full-screen button are moved 40 dp in from
        // the top and bottom edges.
        if (DisplayUtil.isPadWindow()) {
            val layoutParamsBack = btnBack?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParamsBack?.topMargin = DisplayUtil.dip2px(40f)
            val layoutParamsFullScreen = fullScreenImageButton?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParamsFullScreen?.bottomMargin = DisplayUtil.dip2px(40f)
        }
    }

    /**
     * 控制当前视频暂停和继续的方法
     */
    private fun videoPlayStatus() {
        // When playing, a tap toggles pause; when not playing (after a stop), it restarts from the
        // URL and shows the spinner until the first frame event.
        if (isPlaying) {
            txVodPlayer?.let { player ->
                if (isPause) {
                    isPause = false
                    //设置播放暂停播放按钮相关
                    player.resume()
                    btnPlayVideo?.visibility = View.GONE
                } else {
                    isPause = true
                    player.pause()
                    btnPlayVideo?.visibility = View.VISIBLE
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                    //上报停止播放时的进度
                    reportVideoStop(seekBar?.progress ?: 0, seekBar?.max ?: 0)
                }
            }
        } else {
            txVodPlayer?.startPlay(videoUrl)//开始播放视频
            videoStatus = 1
            isPlaying = true
            isPause = false
            btnPlayVideo?.visibility = View.GONE
            progress_bar?.visibility = View.VISIBLE
        }
    }

    protected open fun exit(bean: VideoControlBean? = null) {
        isExit = true
        val control = bean ?: createControlBean()
        // Result code 10002 carries the bean as intent extras; the same bean is posted on RxBus,
        // so listeners without a result callback also receive it.
        setResult(10002, createIntentByControlBean(control))
        RxBus.get().post(RxBus.Event("VIDEO_RESULT", control))
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Saves the current state under the URL in VideoPlayManager; initIntent reads the saved
        // state through getStatus when it cannot find a shared player.
        VideoPlayManager.addStatus(videoUrl, createControlBean())
        val model = newConfig.uiMode
        updateViewParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features and flags are set before super.onCreate and setContentView, because
        // requestWindowFeature must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        DisplayUtil.setActivityScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        hintNavigationBarStatusBar(this, true)
        setContentView(R.layout.pf_videoplayer_video_play_activiy_layout)
        btnBack = findViewById(R.id.btn_back)
        playVideoView = findViewById(R.id.play_video_view)
        btnPlayVideo = findViewById(R.id.btn_play_video)
        seekBar = findViewById(R.id.video_seek)
        currentDuration = findViewById(R.id.video_current_duration)
        totalDuration = findViewById(R.id.video_total_duration)
        volumeButton = findViewById(R.id.video_audio_adjustment)
        fullScreenImageButton = findViewById(R.id.video_full_screen)
        progress_bar = findViewById(R.id.state_btn)
        // Gives the control bar 20 dp side margins; the non-null assertion throws if the layout
        // has no view with this id.
        val layoutParams = findViewById<View>(R.id.video_control_layout)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(DisplayUtil.dip2px(20f), 0, DisplayUtil.dip2px(20f), 0)
        setVideoWidgetVisibility(View.VISIBLE)

        // The order matters: initIntent must set videoUrl, status and possibly the shared player
        // first, initVideoView then builds the player and listeners, and playVideo runs last.
        initIntent()
        initVideoView()
        updateViewParams()
        playVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        //全局视频列表清除
        VideoPlayManager.clear()
        // Only a player created here is detached and stopped; a borrowed player is left running
        // for its owner.
        if (hasSupportLowMachine) {
            txVodPlayer?.setPlayerView(null)
            txVodPlayer?.stopPlay(true)
            txVodPlayer = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume keys are mapped to 10006 for down and 10005 for up before isStreamMute reads
        // the volume; the key still goes on to super, so the system volume change is not consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            isStreamMute(
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                        10006
                    else 10005)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through exit so the caller always gets the result bean; false is returned
            // without calling super.
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Skipped once exit has started, so closing the screen does not pause the player.
        if (isPlaying && !isExit) {
            txVodPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes whenever isPlaying is true, without checking isPause.
        if (isPlaying) {
            txVodPlayer?.resume()
        }
        SystemUiHelper.setNavigationBarColor(this, resources.getColor(R.color.player_transparent))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hintNavigationBarStatusBar(this, hasFocus)
    }
}
