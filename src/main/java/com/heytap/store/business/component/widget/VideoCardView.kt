package com.heytap.store.business.component.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * A banner page that can play a video: the cover picture [imgView], and over it the video surface
 * [videoView], shown while a video plays ([startPlay], [stopPlay]). Corners are rounded by the corner
 * radius in pixels (the callers name it corner, cornerRadius or itemCorner). [isBackgroundVideo] is
 * passed true by the parallax banner's video pages and read by nothing here.
 */
class VideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    corner: Float = 0f,
    val isBackgroundVideo: Boolean = false,
    cornerRadius: Float = corner,
    itemCorner: Float = cornerRadius
) : FrameLayout(context, attrs, defStyleAttr) {

    val imgView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val videoView: VideoView = VideoView(context).apply { visibility = View.GONE }

    init {
        addView(imgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (itemCorner > 0f) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, itemCorner)
                }
            }
            clipToOutline = true
        }
    }

    /** The cover picture, loaded from its address. */
    fun setImgUrl(url: String?) {
        ImageLoader.load(url).into(imgView)
    }

    /** A video plays: its surface comes over the cover. */
    fun startPlay() {
        videoView.visibility = View.VISIBLE
    }

    /** Back to the cover picture. */
    fun stopPlay() {
        videoView.visibility = View.GONE
    }
}
