/*
 * Builds a new-product reservation card as a FrameLayout: a centre-cropped background picture
 * under a vertical column that holds the top media view and then the bottom feature. setData binds
 * the product's media and subscription. The first media entry's video, or the detail's own video,
 * goes to the top view. The second entry decides whether the bottom media shows, and the
 * subscription decides whether the reservation action shows. One MediaCardReport holds the report
 * fields that both the tap handler and the reservation data read.
 */
package com.heytap.store.homemodule.widget.multimediareservation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.NewProduct
import com.heytap.store.homemodule.data.SubscribeBean
import com.heytap.store.homemodule.widget.multimedia.MediaCardReport
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * The home page's reservation card of a new product: the module's background picture, the product's media
 * on top (16:9: the card's picture, and the product's first video once it plays) and under it the bottom
 * feature with its own media (the product's second video, if any) and the reservation button. A tap on the
 * top media opens the card's link.
 */
class MultimediaReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both sides are MATCH_PARENT, so the background spans the content column's full height, and
     * CENTER_CROP crops it rather than stretching it.
     */
    private val backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    /**
     * Added with height 0; its real height comes from onMeasure.
     */
    val mTopMultimediaView = MultimediaView(context)
    private val bottomFeature = BottomFeature(context)
    private val report = MediaCardReport()
    /**
     * Null until setData runs, and while it is null a tap on the top media does nothing.
     */
    private var detail: HomeItemDetail? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(mTopMultimediaView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0))
        content.addView(bottomFeature, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The detail is read at tap time, so a later setData changes what the tap reports.
        mTopMultimediaView.setOnClickListener { view -> detail?.let { report.onClick(view, it) } }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a 1080 px wide spec gives 1080 * 9 / 16 = 607, because integer division drops
        // the .5. The height is set before super.onMeasure so this same pass uses it.
        mTopMultimediaView.layoutParams.height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setBackgroundPic(url: String) {
        ImageLoader.load(url, backgroundView)
    }

    fun setData(product: NewProduct, detail: HomeItemDetail, data: HomeDataBean) {
        this.detail = detail
        // These three fields are overwritten on every bind, so values given earlier through
        // setModuleName or setModuleCode are replaced.
        report.moduleName = data.title
        report.moduleCode = data.id
        report.weight = data.seq
        // A null list becomes empty, so both getOrNull lookups below return null.
        val media = product.mediaList.orEmpty()
        mTopMultimediaView.setMedia(detail.pic, media.getOrNull(0)?.video ?: detail.video, detail.showSoundButton)
        val bottomMedia = media.getOrNull(1)
        bottomFeature.mBottomMultimedia.visibility = if (bottomMedia == null) GONE else VISIBLE
        // setMedia is still called when the bottom view is hidden, with an empty picture, an empty
        // video when there is no entry, and no sound button.
        bottomFeature.mBottomMultimedia.setMedia("", bottomMedia?.video ?: "", false)
        val subscribe = product.subscribe
        // Without a subscription the reservation action is hidden, and the early return skips
        // binding it.
        if (subscribe == null) {
            bottomFeature.setReservationAcctionVisibilty(GONE)
            return
        }
        bottomFeature.setReservationAcctionVisibilty(VISIBLE)
        // Position, tab name and OMS id are read now, so their setters must run before setData to
        // reach the button; a null tab or OMS id is passed as "".
        bottomFeature.setReserveData(
            subscribe, report.position, report.tabName ?: "", report.moduleName, report.omsId ?: ""
        ) { state, count ->
            subscribe.isBooked = if (state) SubscribeBean.STATE_BOOKED else SubscribeBean.STATE_NOT_BOOKED
            // The subscription bean is updated in place. A null count leaves bookNum as it was,
            // while the booked state is always written.
            if (count != null) {
                subscribe.bookNum = count
            }
        }
    }

    fun getModuleName(): String = report.moduleName

    /**
     * True when either media view plays.
     */
    fun hasPlaying(): Boolean = mTopMultimediaView.hasPlaying() || bottomFeature.mBottomMultimedia.hasPlaying()

    fun startPlay() {
        // Both media views are started together, and stopPlay stops both.
        mTopMultimediaView.startPlay()
        bottomFeature.mBottomMultimedia.startPlay()
    }

    fun stopPlay() {
        mTopMultimediaView.stopPlay()
        bottomFeature.mBottomMultimedia.stopPlay()
    }

    fun setModuleName(moduleName: String) {
        report.moduleName = moduleName
    }

    fun setModuleCode(moduleCode: Int) {
        report.moduleCode = moduleCode
    }

    fun setTabName(tabName: String) {
        report.tabName = tabName
    }

    fun setOmsId(omsId: String) {
        report.omsId = omsId
    }

    fun setPositionIndex(position: Int) {
        report.position = position
    }
}
