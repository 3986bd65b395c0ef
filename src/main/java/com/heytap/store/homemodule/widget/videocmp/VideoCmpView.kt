/*
 * Builds the auto-play video card as a FrameLayout: a centre-cropped background picture, and over
 * it one media view inset 12 dp on every side. onMeasure gives the media view a 16:9 height from
 * the width left inside the side margins. setData binds the picture, video and sound button, plus
 * the module name and code that a tap reports with the bound detail. Play state and play control
 * go straight to the media view.
 */
package com.heytap.store.homemodule.widget.videocmp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.widget.multimedia.MediaCardReport
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil

/**
 * The home page's auto-play video card: the module's background picture, and over it the card's media
 * (16:9, its picture until the video plays). A tap opens the card's link.
 */
class VideoCmpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val mTopMultimediaView = MultimediaView(context)
    private val report = MediaCardReport()
    private var detail: HomeItemDetail? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 12 dp converted to pixels at the device's density, used for all four margins.
        val margin = DisplayUtil.dip2px(12f)
        addView(mTopMultimediaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        })
        // The tap handler reads the bound detail at tap time; before setData a tap does nothing.
        mTopMultimediaView.setOnClickListener { view -> detail?.let { report.onClick(view, it) } }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cast holds because init added the view with FrameLayout's LayoutParams.
        val params = mTopMultimediaView.layoutParams as LayoutParams
        val mediaWidth = MeasureSpec.getSize(widthMeasureSpec) - params.leftMargin - params.rightMargin
        // Example: a 1080 px width with 36 px margins leaves 1008 px, so the height is 1008 * 9 /
        // 16 = 567.
        params.height = mediaWidth * 9 / 16
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setBackgroundPic(url: String) {
        ImageLoader.load(url, backgroundView)
    }

    fun setData(detail: HomeItemDetail, data: HomeDataBean) {
        this.detail = detail
        // setData overwrites only module name and code; weight, tab name, OMS id and position keep
        // whatever their setters last set.
        report.moduleName = data.title
        report.moduleCode = data.id
        mTopMultimediaView.setMedia(detail.pic, detail.video, detail.showSoundButton)
    }

    fun hasPlaying(): Boolean = mTopMultimediaView.hasPlaying()

    fun startPlay() = mTopMultimediaView.startPlay()

    fun stopPlay() = mTopMultimediaView.stopPlay()

    fun setWeight(weight: Int) {
        report.weight = weight
    }

    fun setModuleName(moduleName: String) {
        report.moduleName = moduleName
    }

    fun setModuleCode(moduleCode: Int) {
        report.moduleCode = moduleCode
    }

    fun setTabName(tabName: String?) {
        report.tabName = tabName
    }

    fun setOmsId(omsId: String?) {
        report.omsId = omsId
    }

    fun setPositionIndex(position: Int) {
        report.position = position
    }
}
