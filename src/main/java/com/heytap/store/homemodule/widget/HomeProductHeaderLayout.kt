/*
 * Renders the header above a home product list as either a text title with a "more" label or a
 * title image, chosen from HomeItemHeaderInfo.titleStyle. updateHeaderInfo is the entry point: it
 * stores the tab name, runs setHeaderInfo, which sets visibility and then fills content, and keeps
 * the HomeDataBean for click reporting. Views are looked up in onFinishInflate, so every update
 * must come after inflation. One shared listener handles taps on the image and the more label,
 * opening headerInfo.moreLink and sending a click event whose fields depend on which view was
 * tapped.
 */
package com.heytap.store.homemodule.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ImageSizeUtil
import com.oplus.member.R

/**
 * 首页产品列表头部控件；可显示标题或图片，及更多；更多又分显示文字或图标
 */
class HomeProductHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Last header applied; the click listener reads it at tap time, so a tap after a later update
     * uses the newer link.
     */
    private var headerInfo: HomeItemHeaderInfo? = null

    private lateinit var titleBg: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRightMore: TextView
    private var homeDataBean: HomeDataBean? = null  //更新头部时设置，点击上报时使用
    var tabName: String = ""

    /**
     * Maps the numeric style: 1 gives TEXT, 2 gives IMAGE, and any other value, for example 0 or
     * 3, gives HIDE, which collapses the whole header.
     */
    private fun getTitleStyle(headerInfo: HomeItemHeaderInfo): TitleLayoutStyle = when (headerInfo.titleStyle) {
        1 -> TitleLayoutStyle.TEXT
        2 -> TitleLayoutStyle.IMAGE
        else -> TitleLayoutStyle.HIDE
    }

    fun setMoreColor(@ColorInt colorRes: Int) {
    }

    fun setTitleColor(@ColorInt color: Int) {
    }

    fun setMoreColor(color: String?) {
    }

    fun setTitleColor(color: String?) {
    }

    private fun setHeaderInfo(value: HomeItemHeaderInfo?) {
        headerInfo = value
        // A null header changes nothing, so the views keep whatever the previous update left.
        if (null != headerInfo) {
            val titleStyle = getTitleStyle(headerInfo!!)
            updateTitleVisibility(titleStyle)
            updateTitleContent(headerInfo!!, titleStyle)
        }
    }

    /**
     * 更新标题内容
     */
    private fun updateTitleContent(info: HomeItemHeaderInfo, style: TitleLayoutStyle) {
        // The header is stored on the more label's tag for every style, including HIDE.
        tvRightMore.tag = info
        when (style) {
            TitleLayoutStyle.IMAGE -> {
                titleBg.setOnClickListener(onClicked)
                //按图片比例设置标题图高度
                val picTitle = info.picTitle
                val scaleHeight = ImageSizeUtil.getImageScaleHeight(picTitle)
                // A non-positive height leaves the image's existing layout height untouched; a
                // positive one sets the height and also caps the image at it.
                if (scaleHeight > 0) {
                    titleBg.layoutParams.height = scaleHeight
                    titleBg.maxHeight = scaleHeight
                }
                ImageLoader.load(picTitle, titleBg)
            }

            TitleLayoutStyle.TEXT -> {
                tvTitle.text = info.title
                tvRightMore.text = getMoreText(info)
                updateArrowVisible(tvRightMore, this, info)
            }

            else -> {
            }
        }
    }

    private fun getMoreText(info: HomeItemHeaderInfo): String {
        var moreText = info.moreText.orEmpty()
        // Blank or null text becomes three spaces so the label still takes up room, for example to
        // carry the arrow drawable when a link exists.
        if (moreText.isBlank()) {
            // 无更多文字时以空格占位
            moreText = "   "
        }
        return moreText
    }

    private fun updateArrowVisible(
        view: TextView, layout: HomeProductHeaderLayout, info: HomeItemHeaderInfo
    ) {
        // Only acts on this layout's own more label; a link adds a tinted end arrow, while no link
        // clears all compound drawables so a reused header drops an old arrow.
        if (view != layout.tvRightMore) return
        if (!info.moreLink.isNullOrBlank()) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(view.context, R.drawable.pf_home_more_arrow), null
            )
            val color = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.pf_home_base_desc_color))
            TextViewCompat.setCompoundDrawableTintList(view, color)
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * 更新标题可视性
     */
    private fun updateTitleVisibility(style: TitleLayoutStyle) {
        // HIDE only hides the whole layout and leaves each child's visibility as it was.
        visibility = if (style == TitleLayoutStyle.HIDE) GONE else VISIBLE
        when (style) {
            TitleLayoutStyle.IMAGE -> {
                titleBg.visibility = VISIBLE
                tvTitle.visibility = GONE
                tvRightMore.visibility = GONE
            }

            TitleLayoutStyle.TEXT -> {
                titleBg.visibility = GONE
                tvTitle.visibility = VISIBLE
                tvRightMore.visibility = VISIBLE
            }

            else -> {
            }
        }
    }

    /**
     * 设置"左边标题"的左边距
     */
    fun changeLeftTitleMargin(leftMargin: Int) {
        val layoutParams = tvTitle.layoutParams as LayoutParams
        layoutParams.leftMargin = leftMargin
        // Reassigning the params makes the view request a new layout; mutating them alone would
        // not.
        tvTitle.layoutParams = layoutParams
    }

    /**
     * 设置"更多标题"的右边距
     */
    fun changeMoreTitleMargin(rightMargin: Int) {
        val layoutParams = tvRightMore.layoutParams as LayoutParams
        layoutParams.rightMargin = rightMargin
        tvRightMore.layoutParams = layoutParams
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleBg = findViewById(R.id.id_title_bg)!!
        tvTitle = findViewById(R.id.id_left_title)!!
        tvRightMore = findViewById(R.id.tv_more_title2)!!
        // Both views share one listener, which tells them apart by identity.
        titleBg.setOnClickListener(onClicked)
        tvRightMore.setOnClickListener(onClicked)
    }

    fun resetHeaderMargin() {
        var params: ViewGroup.MarginLayoutParams
        //重置标题左边距
        params = tvTitle.layoutParams as LayoutParams
        // Resets to dimension resources using start and end margins, unlike the left and right
        // margins set by the change methods.
        params.marginStart = tvTitle.context.resources.getDimension(R.dimen.pf_heytap_business_widget_header_nocard_start_margin_default).toInt()
        tvTitle.layoutParams = params
        //重置右边标题
        params = tvRightMore.layoutParams as LayoutParams
        params.marginEnd = tvRightMore.context.resources.getDimension(R.dimen.pf_heytap_business_widget_header_nocard_end_margin_default).toInt()
        tvRightMore.layoutParams = params
    }

    /**
     * 更新头部信息
     */
    fun updateHeaderInfo(homeDataBean: HomeDataBean, tabName: String) {
        this.tabName = tabName
        setHeaderInfo(homeDataBean.headerInfo)
        // The bean is stored after the header is applied; the click reporters read it only when a
        // tap happens.
        this.homeDataBean = homeDataBean
    }

    private val onClicked = View.OnClickListener { view: View? ->
        //头部设置点击事件
        val info = headerInfo ?: return@OnClickListener
        // Taps do nothing without a header or with a blank link; moreIsLogin adds a
        // LoginInterceptor to the jump. The context must be an Activity because it is cast for the
        // jump.
        if (info.moreLink.isNullOrBlank()) return@OnClickListener
        val loginInterceptor = if (info.moreIsLogin) LoginInterceptor() else null
        if (view == tvRightMore) {
            // The label's text is reported as both ad name and id, so a header with blank more
            // text reports three spaces.
            val adName = tvRightMore.text?.toString() ?: ""
            (context as Activity).jumpDeepLinkAndReport(info.moreLink, loginInterceptor,
                lastMethod = {
                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue(
                        "module", StoreExposureUtils.getModuleName(context, tabName, homeDataBean!!.title)
                    )
                    sensorsBean.setValue("adName", adName)
                    sensorsBean.setValue("adId", adName)
                    sensorsBean.setValue("weight", homeDataBean?.seq ?: -999999)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                })
        } else if (view == titleBg) {
            // Image taps report the fixed name 更多 as both name and id; weight falls back to
            // -999999 when no bean has been stored.
            val adName = "更多"
            (context as Activity).jumpDeepLinkAndReport(info.moreLink, loginInterceptor,
                lastMethod = {
                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue(
                        "module", StoreExposureUtils.getModuleName(context, tabName, homeDataBean!!.title)
                    )
                    sensorsBean.setValue("adName", adName)
                    sensorsBean.setValue("adId", adName)
                    sensorsBean.setValue("weight", homeDataBean?.seq ?: -999999)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                })
        }
    }
}
