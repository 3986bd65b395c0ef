/*
 * Shows one media card with a cover image and title, and for video items plays into an inflated
 * video view with play, loading, volume and remaining-time overlays. init(config) must run first,
 * since it inflates the video stub and looks up every child view; until then the nullable view
 * fields stay null and updates to them do nothing. setData and attaching to the window bind the
 * title and cover. play registers the listener and starts the player, and the listener's callbacks
 * then switch the overlays. onPause, also called on detach, brings back the cover and play button.
 * The player comes from VideoPlayManager slot 0 and is not created here.
 */
package com.heytap.store.business.component.widget.media

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.heytap.store.business.component.video.IVideo
import com.heytap.store.business.component.video.VideoPlayListener
import com.heytap.store.business.component.video.VideoPlayManager
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper
import com.oplus.member.R

class OStoreMediaView : FrameLayout,IView{
    private var data: MediaEntity? = null
    /**
     * Inflates the video surface from a ViewStub in init; its view becomes videoView.
     */
    private var videoViewWrapper: VideoPlayerViewWrapper = VideoPlayerViewWrapper()
    /**
     * inflate with attachToRoot true returns the root, so this is the view itself and
     * view.findViewById searches this layout.
     */
    private var view: View

    private var contentView: View? = null
    private var videoView: View? = null
    private var coverView: ImageView? = null
    private var btnPlay: View? = null
    private var tvDuration: TextView? = null
    private var volumeControlView: View? = null
    private var loadingView: View? = null
    private var title: TextView? = null
    private var muteView: ImageView? = null
    private var config: Config = Config()
    private var player: IVideo = VideoPlayManager.get().getPlayer(0)
    private var clickAction: ClickAction? = null
    /**
     * Current mute state, seeded from config.isMute and flipped by muteView; play hands it to the
     * player, so a toggle carries over to later plays.
     */
    private var isMute = true
    /**
     * Set by the first progress tick with a nonzero position and cleared by setData; onPause reads
     * it to decide whether the cover goes back over the video.
     */
    private var hasVideoScreen = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Runs in every constructor after the super call, so the layout exists before init(config)
     * looks up children.
     */
    init {
        view = LayoutInflater.from(context).inflate(R.layout.pf_heytap_business_widget_media, this, true)
    }
    /**
     * Called from setData and on attach; before init(config) the view fields are null and the ?.
     * calls skip them.
     */
    private fun bindView() {
        title?.text = data?.title
        coverView?.let { ImageLoader.load(data?.coverImg ?: "", it) }
        // Shows the play button only for a video that is not already playing; nothing here hides
        // it.
        if (data?.isVideo == true&& player.isPlaying().not()) {
           btnPlay?.visibility = VISIBLE
        }
    }

    fun init(config: Config) {
        this.config = config
        isMute = config.isMute
        contentView = view.findViewById(R.id.content_layout)
        val videoViewStub = findViewById<ViewStub>(R.id.card_form_video_view)
        this.videoViewWrapper.viewStubInflate(videoViewStub)
        videoView = this.videoViewWrapper.view
        coverView = view.findViewById(R.id.iv_cover)
        btnPlay = view.findViewById(R.id.btn_play)
        tvDuration = view.findViewById(R.id.tv_video_duration)
        volumeControlView = view.findViewById(R.id.volume_controller)
        loadingView = view.findViewById(R.id.loading)
        title = view.findViewById(R.id.tv_title)
        muteView = view.findViewById(R.id.video_volume_checkbox)
        // Passes the current item to the click action; setData must have run first.
        contentView?.setOnClickListener {
            clickAction?.onClick(data!!)
        }

        // Flips mute, pushes the new state to the player and swaps the icon: speaker when sound is
        // on, mute when off.
        muteView?.setOnClickListener {
            if (isMute) {
                isMute = false
                player.setMute(isMute)
                muteView?.setImageResource(R.drawable.video_speaker)
            } else {
                isMute = true
                player.setMute(isMute)
                muteView?.setImageResource(R.drawable.video_mute)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPause()
    }

    /**
     * Screens up to 360dp wide get a transparent card fixed at 328dp, and wider ones a black card
     * as wide as the spec; at density 3, a 1080px spec gives a 984px card and a 1440px spec gives
     * a 1440px card.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val cardView: CardView = findViewById(R.id.card_view)!!
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (width > 0) {
            // Narrow screens get a fixed card width on a transparent background
            if (width <= DisplayUtil.dip2px(360f)){
                cardView.setCardBackgroundColor(Color.TRANSPARENT)
                width = DisplayUtil.dip2px(328f)
            }else{
                cardView.setCardBackgroundColor(Color.BLACK)
            }
            if (width != cardView.width) {
                val finalWidth = width
                // Resizes in a posted runnable rather than during measure, and only when the width
                // differs, so the layout pass it triggers stops once the card reaches the target
                // width.
                post {
                    val layoutParams = cardView.layoutParams
                    layoutParams.width = finalWidth
                    cardView.requestLayout()
                }
            }
        }
    }

    /**
     * Cover returns only if no frame was reported; otherwise it stays hidden and the video view
     * stays uncovered.
     */
    override fun onPause() {
        if (data?.isVideo != true) {
            return
        }
        player.onPause()
        if (hasVideoScreen.not()) {
            coverView?.visibility = VISIBLE
        } else {
            coverView?.visibility = GONE
        }
        btnPlay?.visibility = VISIBLE
        loadingView?.visibility = GONE
        volumeControlView?.visibility = GONE
        title?.visibility = VISIBLE
    }

    override fun onResume() {
        if (data?.isVideo != true) {
            return
        }
        player.onResume()
    }

    /**
     * Returns at once if the player already reports playing.
     */
    override fun play() {
        if(player.isPlaying()){
            return
        }
        if(data?.isVideo == true){
            player.setLoop(config.isLoop)
            player.setMute(isMute)
            val videoUrl = data?.videoUrl
            if(videoUrl != null){
                player.addOnPlayListener(listener)
                // Playback is posted to run after videoView's pending work; if the player is not
                // yet prepared, the loading overlay shows until begin hides it.
                videoView?.post { player.play(videoUrl,videoView!!)
                    if (player.isPrepared().not()) {
                        setLoadingView()
                    }
                }
            }
        }
    }

    /**
     * begin switches to the video view, end brings back only the play button, error hides loading
     * and volume, and progress updates the remaining time.
     */
    private val listener: VideoPlayListener = object : VideoPlayListener {

        override fun begin() {
            btnPlay?.visibility = GONE
            loadingView?.visibility = GONE
            volumeControlView?.visibility = VISIBLE
            coverView?.visibility = GONE
            title?.visibility = GONE
            videoView?.visibility = VISIBLE
        }

        override fun end() {
            btnPlay?.visibility = VISIBLE
        }

        override fun error() {
            setErrorView()
        }

        override fun loading() {
            setLoadingView()
        }

        // Ticks with zero position and offset are ignored. The remaining total minus offset is
        // split as minutes and seconds, so total 125 and offset 5 give 120, shown as "02:00".
        override fun progress(total: Int, current: Int, offset: Int) {
            if ((current == 0) && (offset == 0)) {
                return
            }
            hasVideoScreen = true
            tvDuration?.let {
                it.text = (total - offset).let { time ->
                    "${formatTime(time/60)}:${formatTime(time%60)}"
                }
            }
        }
    }

    /**
     * Pads one-digit values: 7 becomes "07" and 12 stays "12".
     */
    private fun formatTime(time: Int): String {
        return if (time < 10) "0$time" else "$time"
    }
    /**
     * Cover and video view keep whatever visibility they had.
     */
    private fun setErrorView() {
        loadingView?.visibility = GONE
        btnPlay?.visibility = VISIBLE
        volumeControlView?.visibility = GONE
    }

    private fun setLoadingView() {
        btnPlay?.visibility = GONE
        loadingView?.visibility = VISIBLE
    }

    fun setClickAction(clickAction: ClickAction) {
        this.clickAction = clickAction
    }

    /**
     * A fun interface, so a lambda can be passed to setClickAction.
     */
    fun interface ClickAction {
        fun onClick(data: MediaEntity)
    }

    override fun setData(data: MediaEntity) {
        this.data = data
        bindView()
        // Reset after binding, so the next onPause shows the cover again until the new item
        // reports progress.
        hasVideoScreen = false
    }
}
