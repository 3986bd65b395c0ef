/*
 * A home-page card that draws a rounded background (solid color or gradient, static image, or
 * looping Lottie animation) and shows one of three contents on top: a product block with label,
 * name, description and price; a live card; or a sec-kill card. setData, setLiveContent and
 * setSecKillContent each call clearContentView first and then add back only the content they fill,
 * so at most one content view is attached at a time. The two background views stay attached
 * throughout. The live and sec-kill cards are inflated on first use and reused after that. Color
 * strings are comma-separated hex lists parsed by getColors, and two or more colors produce a
 * left-to-right gradient.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class MultiBlockCardView(context: Context): FrameLayout(context) {
    // bg
    private val cardBgImg = ImageView(context)
    /**
     * Animated background, made visible by setAnimationBg and hidden by setBgImg, so at most one
     * of the two background views shows.
     */
    private val cardBgAnim = LottieAnimationView(context)
    /**
     * Corner radius in pixels, shared by the card background, the label's rounded corners and both
     * outline clips.
     */
    private val radius by lazy { DisplayUtil.dip2px(8f).toFloat() }
    /**
     * Holds the product views stacked top to bottom as label, name, description, price; setData
     * detaches it and adds it back.
     */
    private val contentLayout = LinearLayout(context)
    private val tvStartMargin by lazy { DisplayUtil.dip2px(12f) }
    private val labelHeight by lazy { DisplayUtil.dip2px(22.33f) }
    // sub-view
    private val productNameTv = TextView(context)
    private val productPriceTv = PriceTextView(context)
    private val productLabelTv = TextView(context)
    private val productDesTv = TextView(context)
    // cardView
    private var secKillCardView: SecKillCardView? = null
    /**
     * Null until setLiveContent finds usable data; it is inflated once and then reused.
     */
    private var liveCardView: LiveCardView? = null

    init {
        cardBgImg.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardBgAnim.scaleType = ImageView.ScaleType.FIT_XY
        cardBgImg.scaleType = ImageView.ScaleType.FIT_XY
        // The static image stays hidden until setBgImg runs, and the card starts with a white
        // background.
        cardBgImg.visibility = GONE
        setBgColor(intArrayOf(Color.WHITE))


        contentLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.gravity = Gravity.START
        // INVISIBLE rather than GONE keeps the space of the fixed-height label row, so the name
        // holds the same position whether or not a label is set.
        productLabelTv.visibility = INVISIBLE
        productDesTv.visibility = INVISIBLE
        contentLayout.addView(productLabelTv, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight))
        contentLayout.addView(productNameTv)
        contentLayout.addView(productDesTv)
        contentLayout.addView(productPriceTv)

        // Opts out of system force-dark so the fixed colors below are drawn as given.
        setForceDarkAllowed(false)
        addView(cardBgImg)
        addView(cardBgAnim)
        // Children are added in draw order: image, then animation, then content, so the content is
        // drawn above both backgrounds.
        addView(contentLayout)
    }


    /**
     * An empty string gives white. Otherwise getColors also falls back to white when nothing
     * parses, so the drawable always gets at least one color.
     */
    fun setBgColor(colorStr: String) {
        if (TextUtils.isEmpty(colorStr)) {
            setBgColor(intArrayOf(Color.WHITE))
        } else {
            val colors = getColors(colorStr)
            setBgColor(colors.toIntArray())
        }
    }


    /**
     * Example: [#FF0000, #0000FF] gives a red-to-blue left-to-right gradient; a single color gives
     * a solid fill; an empty array leaves the drawable unfilled apart from the rounded corners.
     */
    private fun setBgColor(colors: IntArray) {
        val radiusArray = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
        )

        var drawable = GradientDrawable()
        drawable.cornerRadii = radiusArray

        if (colors.size >= 2) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.colors = colors
        } else if (colors.isNotEmpty()) {
            drawable.setColor(colors[0])
        }
        drawable.cornerRadius = radius
        background = drawable
    }

    /**
     * Detaches whichever content is attached; the image and animation background views are left in
     * place.
     */
    private fun clearContentView() {
        removeView(contentLayout)
        removeView(secKillCardView)
        removeView(liveCardView)
    }

    /**
     * Only non-empty entries that start with '#' are parsed. For "#FFFFFF,red,#12" the result is
     * [white]: "red" is skipped for lacking '#', and "#12" throws in parseColor, which is reported
     * and skipped. An entry with a leading space is also skipped. When no entry parses, the result
     * is [white].
     */
    private fun getColors(colorString: String): MutableList<Int> {
        val colorList = mutableListOf<Int>()
        if (TextUtils.isEmpty(colorString)) {
            return colorList
        }
        val arrayOfString = colorString.split(",".toRegex()).toTypedArray()
        for (str in arrayOfString) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    if (str[0] == '#') {
                        colorList.add(Color.parseColor(str))
                    }
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    e.printStackTrace()
                }
            }
        }
        if (colorList.isEmpty()) {
            colorList.add(Color.WHITE)
        }
        return colorList
    }

    /**
     * Prefers marketPrice when it is non-empty and otherwise uses price. For example, marketPrice
     * "1999" with price "2299" gives "1999"; if both are missing the result is "".
     */
    private fun getCurrPrice(entity: HomeItemDetail): String {
        return if (!entity.goodsForm?.marketPrice.isNullOrEmpty())
            entity.goodsForm?.marketPrice?:"" else
            entity.goodsForm?.price?:""
    }

    /**
     * The yuan sign is added only when both thirdTitle and marketPrice are null or empty;
     * otherwise the price has no symbol.
     */
    private fun getPriceSymbol(entity: HomeItemDetail):String{
        return if (entity.goodsForm?.thirdTitle.isNullOrEmpty()&&entity.goodsForm?.marketPrice.isNullOrEmpty()) "¥" else ""
    }



    /**
     * Shows an 11sp single-line gray description, capped at 140dp and ellipsized at the end. It is
     * made visible even when the title is null, so the row keeps its space.
     */
    private fun setProductDes(title: String?) {
        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginStart = tvStartMargin
        productDesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        productDesTv.setTextColor(Color.parseColor("#565656"))
        productDesTv.text = title
        productDesTv.setSingleLine()
        productNameTv.gravity = Gravity.CENTER
        productDesTv.maxWidth = DisplayUtil.dip2px(140f)//限制长度  防止文字超出头图
        productDesTv.visibility = View.VISIBLE
        productDesTv.ellipsize =TextUtils.TruncateAt.END
        productDesTv.setSingleLine(true)
        productDesTv.layoutParams = lp
    }


    /**
     * cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. This
     * array rounds the top-left and bottom-right corners and leaves the other two square.
     */
    private fun setProductLabel(name: String, colors: IntArray) {
        val radiusArray = floatArrayOf(
                radius,
                radius,
                0f,
                0f,
                radius,
                radius,
                0f,
                0f,
        )
        var drawable = GradientDrawable()
        drawable.cornerRadii = radiusArray
        if (colors.size >= 2) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.colors = colors
        } else if (colors.isNotEmpty()) {
            drawable.setColor(colors[0])
        }
        val pd = DisplayUtil.dip2px(8f)
        productLabelTv.background = drawable
        productLabelTv.text = name
        productLabelTv.gravity = Gravity.CENTER
        productLabelTv.visibility = View.VISIBLE
        productLabelTv.includeFontPadding = false
        productLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        productLabelTv.setTextColor(Color.WHITE)
        productLabelTv.maxWidth = DisplayUtil.dip2px(66f)//限制长度  防止文字超出头图
        productLabelTv.setSingleLine()
        // Changes the existing layout params set by addView in init instead of replacing them, so
        // the label keeps its 22.33dp height.
        productLabelTv.layoutParams.height = labelHeight
        productLabelTv.setPadding(pd,0,pd,0)
    }


    /**
     * Shows a bold 13sp black single-line name, placed 5.67dp below the label row and capped at
     * 140dp with an end ellipsis.
     */
    private fun setProductName(name: String?) {
        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginStart = tvStartMargin
        lp.topMargin = DisplayUtil.dip2px(5.67f)
        productNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        productNameTv.setTextColor(Color.parseColor("#000000"))
        productNameTv.typeface = (Typeface.DEFAULT_BOLD)
        productNameTv.text = name
        productNameTv.maxWidth = DisplayUtil.dip2px(140f)//限制长度  防止文字超出头图
        productNameTv.setSingleLine()
        productNameTv.gravity = Gravity.CENTER
        productNameTv.visibility = View.VISIBLE
        productNameTv.setSingleLine(true)
        productNameTv.ellipsize =TextUtils.TruncateAt.END
        productNameTv.layoutParams = lp
    }


    /**
     * The text size passed is a pixel value converted from 12dp. The shown price comes from
     * getCurrPrice, the symbol from getPriceSymbol, and the suffix from goodsForm.priceSuffix, or
     * an empty string.
     */
    private fun setProductPrice(entity: HomeItemDetail) {
        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginStart = tvStartMargin
        lp.topMargin = DisplayUtil.dip2px(1f)
        productPriceTv.layoutParams = lp
        var textSize = DisplayUtil.dip2px(12f)
        productPriceTv.update(
                getCurrPrice(entity),
                null,
                null,
                "",
                null,
                null,
                isBold = true,
                "",
                null,
                suffix = entity.goodsForm?.priceSuffix?:"",
                null,
                textSize = textSize,
                1f,
                null,
                priceSymbol = getPriceSymbol(entity),
                null
        )
    }

    /**
     * The Lottie JSON is loaded asynchronously from jsonUrl and loops forever once it loads. If
     * the composition task or the view itself reports a failure, the card falls back to the static
     * image at url. The rounded outline clip gives the animation the same corners as the drawable
     * background.
     */
    fun setAnimationBg(jsonUrl: String, url: String) {
        cardBgImg.visibility = View.GONE
        cardBgAnim.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardBgAnim.visibility = View.VISIBLE
        var lottieUrl = jsonUrl
        LottieCompositionFactory.fromUrl(context, lottieUrl).addListener { composition: LottieComposition ->
            cardBgAnim.setComposition(composition)
            cardBgAnim.repeatCount = LottieDrawable.INFINITE
            cardBgAnim.playAnimation()

        }.addFailureListener { setBgImg(url) }
        // 失败回调
        cardBgAnim.setFailureListener { setBgImg(url) };
        cardBgAnim.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        radius
                )
            }
        }
        cardBgAnim.clipToOutline = true
    }

    /**
     * Also serves as the fallback when the Lottie load fails; it swaps visibility so that only the
     * static image shows.
     */
    fun setBgImg(url: String) {
        cardBgImg.visibility = View.VISIBLE
        cardBgAnim.visibility = View.GONE
        ImageLoader.load(url, cardBgImg)
        cardBgImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        radius
                )
            }
        }
        cardBgImg.clipToOutline = true
    }

    /**
     * Order matters here. Content is cleared first, and contentLayout is added back last, so it
     * sits above both background views. The label appears only when pigment is non-empty. picJson
     * takes priority over pic for the background, and the background color is applied on every
     * call, defaulting to white.
     */
    fun setData(bean: HomeItemDetail) {
        clearContentView()
        if (!bean.labelDetailsInfo?.pigment.isNullOrEmpty()) {
            val bgColor = getColors(bean.labelDetailsInfo?.pigment ?: "")
            setProductLabel(bean.labelDetailsInfo?.name ?: "", bgColor.toIntArray())
        }else{
            productLabelTv.visibility = View.INVISIBLE
        }
        setProductName(bean.title)
        setProductDes(bean.secondTitle)
        setProductPrice(bean)
        if (bean.picJson.isNotEmpty()) {
            setAnimationBg(bean.picJson, bean.pic)
        } else if (bean.pic.isNotEmpty()) {
            setBgImg(bean.pic)
        }

        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            val colors = getColors(bean.backgroundColor).toIntArray()
            setBgColor(colors)
        } else {
            setBgColor(intArrayOf(Color.WHITE))
        }
        addView(contentLayout)
    }


    /**
     * A null entity, or one with no first business detail in its first special detail, leaves the
     * card with no content after clearing. Otherwise the live card is added and filled with the
     * entity and its pic.
     */
    fun setLiveContent(entity: HomeItemDetail?) {
        clearContentView()
        entity?.let {
            if (entity.cardSpecialInfo?.cardSpecialDetails?.getOrNull(0)?.businessDetails?.getOrNull(0) == null) {
                return@let
            }
            if (liveCardView == null) {
                liveCardView = LayoutInflater.from(context).inflate(R.layout.pf_home_item_card_live_layout, this, false) as LiveCardView
            }
            addView(liveCardView)
            liveCardView?.setContent(entity, entity.pic)
        }
    }

    /**
     * Unlike the live card, no data check is made beyond entity being non-null; time is passed
     * through to the sec-kill card unchanged.
     */
    fun setSecKillContent(entity: HomeItemDetail?, time: Long) {
        clearContentView()
        entity?.let {
            if (secKillCardView == null) {
                secKillCardView = LayoutInflater.from(context).inflate(R.layout.pf_home_item_card_sec_kill_layout, this, false) as SecKillCardView
            }
            addView(secKillCardView)
            secKillCardView?.setContent(entity, time)
        }
    }

}
