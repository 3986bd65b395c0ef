/*
 * Shows a floating bottom ad in one of two modes picked by setData. The animated-image mode makes
 * the HomeBottomImgAnimView children of the bottom container visible and hides the rest. The
 * bubble mode sets up the icon, background, button, close buttons and text in turn. The binding is
 * created in onFinishInflate, so any method that touches it needs inflation to have finished.
 * Global-layout listeners on the text view then settle sizes, setting the bubble height from the
 * line count or the background image height from its aspect ratio, while a one-second countdown
 * timer kept in a field drives the countdown text.
 */
package com.heytap.store.homemodule.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.heytap.store.base.core.util.isDarkMode
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.home.databinding.PfHomeBottomAdLayoutBinding
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.utils.TimeUtils
import com.heytap.store.homemodule.view.CounterTextSpan
import com.heytap.store.homemodule.view.CursorView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R


/**
 * 首页浮窗广告弹窗样式View
 */
class HomeBottomAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Created in onFinishInflate; reading it before inflation finishes throws because it is
     * lateinit.
     */
    lateinit var binding: PfHomeBottomAdLayoutBinding
    /**
     * Bubble content view set from outside. In guide mode it takes the background color and
     * rounded outline instead of bottomAdBg, and onTextObservable keeps its height equal to
     * bottomAdBg's.
     */
    var clBubbleContent: View? = null
    /**
     * Invoked through onHide, which setCountDownText calls when the countdown has ended and there
     * is no replacement text.
     */
    private var onHideListener: (() -> Unit)? = null
    /**
     * Given the same resolved background color as the bubble in setBackGroundType, so they match
     * it.
     */
    var cursorImg: CursorView? = null
    var cursorImg2: CursorView? = null

    /**
     * 当前滚动距离
     */
    private var mCurrentScrollY = -1

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The non-null assertion fails if this view was not inflated from a data-binding layout,
        // and setData must not run before this point.
        binding = DataBindingUtil.bind<PfHomeBottomAdLayoutBinding>(this)!!
    }

    fun onHide() {
        // Does nothing when no listener is registered.
        onHideListener?.invoke()
    }

    /**
     * Kept so that setTextType can cancel the previous timer before it starts a new one. It stays
     * null until a bubble with a non-background style sets its text.
     */
    var countDownTimerUtil: CountDownTimerUtil? = null

    fun setData(data: FloatingAdData) {
        binding.model = data
        // Executing pending bindings at once applies the model's bound values first, so the style
        // setters below override them rather than being overwritten later.
        binding.executePendingBindings()
        // In the bubble branch setTextType runs last, after setBackGroundType has registered the
        // layout listeners, so the text it sets is measured by them on the next layout pass.
        if (data.isAnimImgStyle) {
            //设置图片动画类型
            setAnimImgStyle(data)
        } else {
            //设置底浮样式 数据
            binding.vBottomImg.visibility = GONE
            binding.bottomAdBg.visibility = VISIBLE
            binding.bottomAdIcon.visibility = VISIBLE
            binding.bottomAdCloseBtn.visibility = VISIBLE
            // Button and text visibility come from the model, while the other bubble parts are
            // forced visible.
            binding.bottomAdBtn.visibility = data.buttonVisibility
            binding.bottomAdText.visibility = data.bubbleTextVisible

            //设置左侧图标样式
            setLeftIconType(data)
            //设置背景样式
            setBackGroundType(data)
            //设置按钮样式
            setButtonType(data)
            //设置关闭按钮相关
            setCloseBtn(data)
            setTextType(data)
        }

    }
    /**
     * 设置图片动画ad
     */
    private fun setAnimImgStyle(data: FloatingAdData) {
        // Both URLs are required. If either is missing, the method returns before touching any
        // visibility, so the container keeps its previous state.
        if (data.initUrl.isNullOrEmpty() || data.slideUrl.isNullOrEmpty()) {
            return
        }

        val childCount = binding.bottomContainer.childCount
        // Every child of bottomContainer is visited. Animated image views become visible and get
        // data; any other child becomes INVISIBLE, which hides it but keeps its space in the
        // layout, unlike GONE.
        for (nowIndex in 0 until childCount) {
            val view: View = binding.bottomContainer.getChildAt(nowIndex)
            when (view) {
                is HomeBottomImgAnimView -> {
                    view.visibility = VISIBLE
                    // For type 12 an empty goods list is passed; for other types a null goods list
                    // also becomes empty.
                    val list: List<String> = if (data.type == 12) {
                        ArrayList()
                    } else {
                        data.underwrittenGoodsUrlList ?: ArrayList()
                    }
                    view.setImageData(
                        data.initUrl ?: "",
                        data.slideUrl ?: "",
                        list
                    )
                }

                else -> {
                    view.visibility = INVISIBLE

                }
            }
        }

    }


    /**
     * Last seen line count of bottomAdText. Starting at -1 means the first onTextObservable call
     * always applies a height, and setLastCount lets callers reset it to force that again.
     */
    private var lastCount: Int = -1

    /**
     * 设置背景相关样式
     */
    private fun setBackGroundType(data: FloatingAdData) {
        // removeMargin sets both margins to zero; otherwise the bottom and horizontal margins are
        // read from dimension resources in pixels.
        val bottomMargin = if (data.removeMargin) {
            0
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.pf_home_bubble_bottom_margin)
        }
        val horizontalMargin = if (data.removeMargin) {
            0
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.pf_home_base_content_padding_horizontal)
        }
        //获取根View 布局参数
        val layoutParams = binding.bottomAdBg.layoutParams
        // Margins are applied only when bottomAdBg's params support them.
        if (layoutParams is MarginLayoutParams) {
            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin)
        }
        val screenType = OStoreScreenAdapterUtil.getScreenType(context)
        val isPadTablet = screenType == 840 || screenType == 600

        //获取根View背景图
        val bgImgLayoutParams = binding.bottomAdBgImg.layoutParams
        // Guide mode is checked first, so it overrides the screen-type check. Every other branch
        // is MATCH_PARENT, so only screen types 840 and 600 outside guide mode get the fixed 328dp
        // width.
        when {
            data.isGuideMode -> {
                layoutParams.width = LayoutParams.MATCH_PARENT
            }
            isPadTablet -> {
                layoutParams.width = SizeUtils.dp2px(328F)
            }

            data.isFullBackGround -> {
                layoutParams.width = LayoutParams.MATCH_PARENT
            }

            else -> {
                layoutParams.width = LayoutParams.MATCH_PARENT
            }
        }
        // 设置背景图填充方式
        var scaleType = ImageView.ScaleType.CENTER_CROP

        // Pure and full background styles size to their content and attach the image-resize
        // listener; the other styles attach the text line-count listener. Each branch removes the
        // opposite listener, so switching styles does not leave the other one running.
        when {
            data.isPureBackGround || data.isFullBackGround -> {
                layoutParams.height = LayoutParams.WRAP_CONTENT
                binding.bottomAdText.viewTreeObserver.removeOnGlobalLayoutListener(
                    textObservable
                )
                binding.bottomAdText.viewTreeObserver.addOnGlobalLayoutListener(
                    pureImageObservable
                )
                // FIT_CENTER keeps the whole background image visible for pure and full
                // backgrounds; other styles keep CENTER_CROP.
                scaleType = ImageView.ScaleType.FIT_CENTER
                bgImgLayoutParams.height = LayoutParams.WRAP_CONTENT
            }

            else -> {
                binding.bottomAdText.viewTreeObserver.addOnGlobalLayoutListener(
                    textObservable
                )
                binding.bottomAdText.viewTreeObserver.removeOnGlobalLayoutListener(
                    pureImageObservable
                )
                bgImgLayoutParams.height = LayoutParams.WRAP_CONTENT

            }
        }
        binding.bottomAdBgImg.layoutParams = bgImgLayoutParams
        binding.bottomAdBg.layoutParams = layoutParams
        // In guide mode with a bubble content view, bottomAdBg becomes transparent and loses its
        // outline, and the color and rounded outline go on clBubbleContent instead.
        val dynamicView = if (data.isGuideMode && clBubbleContent != null) {
            binding.bottomAdBg.setBackgroundColor(Color.TRANSPARENT)
            binding.bottomAdBg.outlineProvider = null
            clBubbleContent
        } else {
            binding.bottomAdBg
        }

        // The outline is computed whenever the system asks for it, so it uses the text's current
        // line count. Pure background or two or more lines give a 28dp radius, and a single line
        // gives 22dp. A full background gives square corners, and a bound background gives a pill
        // shape, for example a 22px radius for a view 44px tall.
        dynamicView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                val lineCount = binding.bottomAdText.lineCount
                val radius = when {
                    data.isPureBackGround -> 28f // 纯图模式使用28dp圆角
                    lineCount >= 2 -> 28f
                    else -> 22f
                }
                // 使用dp2px转换圆角值
                val radiusPx = when {
                    data.isFullBackGround -> 0
                    view != null && data.isBoundBackGround -> view.height / 2
                    else -> SizeUtils.dp2px(radius)
                }
                view?.let {
                    outline?.setRoundRect(0, 0, it.width, it.height, radiusPx.toFloat())
                    // With clipToOutline set, the background and children are clipped to this
                    // rounded rectangle.
                    it.clipToOutline = true
                }
            }
        }
        //遮罩替换背景颜色
        val bgImgUrl = if (data.isGuideMode) "" else data.bgImageUrl
        try {
            // 背景色处理
            val bgColorValueStr = data.bgColorValue
            // An explicit color string wins. Otherwise, non-pure styles use the default bubble
            // color when there is a background image, the night color in dark mode, or else white.
            // A pure background with no color string keeps 0, which is fully transparent.
            var bgColor = 0;
            if (!bgColorValueStr.isNullOrBlank()) {
                bgColor = Color.parseColor(bgColorValueStr)
            } else if (!data.isPureBackGround) {
                bgColor = when {
                    !bgImgUrl.isNullOrBlank() -> context.resources.getColor(R.color.pf_home_bubble_default_color)
                    else -> if (isDarkMode(context)) context.resources.getColor(R.color.pf_home_bottom_ad_night_color) else Color.WHITE
                }
            }
            // An unparsable color string makes parseColor throw before this line, so the catch
            // skips the background and cursor color updates altogether.
            dynamicView?.setBackgroundColor(bgColor)
            cursorImg?.setBgColor(bgColor)
            cursorImg2?.setBgColor(bgColor)
        } catch (e: Throwable) {

        }
        //设置背景图片

        ImageLoader.load(bgImgUrl).scaleType(scaleType).into(binding.bottomAdBgImg)
    }

    /**
     * Runs on every global layout of bottomAdText while a pure or full background is active. It
     * scales bottomAdBgImg's height to match the aspect ratio of the source image.
     */
    private fun onPureImageObservable() {
        LogUtils.i("pureImageObservable invoked  ")
        val model: FloatingAdData = binding.model
            ?: return
        val layoutParams = binding.bottomAdBgImg.layoutParams
            ?: return
        // The width comes from explicit layout params first, then from the measured width. If
        // neither is positive, as with MATCH_PARENT before measuring, it returns and waits for a
        // later layout pass.
        val originalLayoutWight = if (layoutParams.width > 0) {
            layoutParams.width
        } else if (binding.bottomAdBgImg.width > 0) {
            binding.bottomAdBgImg.width
        } else {
            return
        }
        val url = if (model.isGuideMode) "" else model.bgImageUrl
        val imageOriginalHeight = ImageSizeUtil.getImageOriginalHeight(url)
        val imageOriginalWight = ImageSizeUtil.getImageOriginalWight(url)
        // A zero dimension would make the ratio undefined, so the height is left alone.
        if (imageOriginalHeight == 0 || imageOriginalWight == 0) {
            return
        }
        // 计算图片高度
        val imageHeight =
            (originalLayoutWight * (imageOriginalHeight / imageOriginalWight.toFloat())).toInt()
        // 更新布局参数
        if (imageHeight > 0 && imageHeight != layoutParams.height) {
            LogUtils.i("pureImageObservable set new height  ")
            layoutParams.height = imageHeight
            binding.bottomAdBgImg.layoutParams = layoutParams
        }

        LogUtils.i("pureImageObservable complete ")

    }

    /**
     * Posted 50ms after the multi-line height change; clearing the color lets the background image
     * show through the bubble.
     */
    private fun onDelayedBgReset() {
        binding.bottomAdBg.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Runs on every global layout of bottomAdText for non-pure styles, and does real work only
     * when the line count differs from the previous call.
     */
    private fun onTextObservable() {
        //获取根View 布局参数
        val layoutParams = binding.bottomAdBg.layoutParams
        val lineCount = binding.bottomAdText.lineCount
        //行数未变化时不处理
        if (lineCount == lastCount) {
            return
        }
        lastCount = lineCount

        val layoutBubbleContentView = clBubbleContent?.layoutParams

        // Two or more lines give a 56dp bubble; one line, or 0 before the text is laid out, gives
        // 44dp. For example, text wrapping from one line to two raises the height from 44dp to
        // 56dp.
        if (lastCount >= 2) {
            layoutParams?.height = SizeUtils.dp2px(56F)
        } else {
            layoutParams?.height = SizeUtils.dp2px(44F)
        }
        if (layoutBubbleContentView != null && layoutParams != null) {
            layoutBubbleContentView.height = layoutParams.height
        }

        val bgImgUrl = binding.model?.let {
            if (it.isGuideMode) "" else it.bgImageUrl
        }
        //多行文本loading走到这个地方 要重置背景色 要延迟看一下 导览模式不需要
        if (!bgImgUrl.isNullOrBlank()) {
            postDelayed({ onDelayedBgReset() }, 50L)
        }

        binding.bottomAdBg.layoutParams = layoutParams

        //疑似png 图会在异步的时候才加载到真正的ImageView上，然后再重新为了图片大小，
        // 所以给image图，设置一个最小高度，给个临时值量 等待返回图片才能刷新图片真实高度
        binding.bottomAdBgImg.minimumHeight = layoutParams!!.height
        //气泡内容,遮罩层跟父层大小同步
        clBubbleContent?.layoutParams = layoutBubbleContentView
    }

    private fun setButtonType(data: FloatingAdData) {
        //btn按钮圆角处理
        binding.bottomAdBtn.outlineProvider = ButtonOutlineProvider()
        try {
            val buttonTextColor = data.buttonTextColor
            // The text color is set only when one is given; an unparsable value leaves the current
            // color.
            if (!buttonTextColor.isNullOrBlank()) {
                binding.bottomAdBtn.setTextColor(Color.parseColor(buttonTextColor))
            }
        } catch (e: Throwable) {

        }

        try {
            val buttonBgColor = data.buttonBgColor
            if (!buttonBgColor.isNullOrBlank()) {
                // A comma-separated value such as "#FF0000, #0000FF" becomes a left-to-right
                // gradient, with each part trimmed before parsing; a single value sets a flat
                // color. If any part fails to parse, the catch leaves the background unchanged.
                if ((buttonBgColor.contains(","))) {
                    val colors = buttonBgColor.split(",").map { it.trim() }
                        .map { Color.parseColor(it) }.toIntArray()
                    binding.bottomAdBtn.background =
                        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                } else {
                    binding.bottomAdBtn.setBackgroundColor(Color.parseColor(data.buttonBgColor))
                }
            }
        } catch (e: Throwable) {

        }
    }

    private fun setCloseBtn(data: FloatingAdData) {

        if (!data.showCloseBtn) {
            binding.bottomAdInnerCloseBtn.visibility = GONE
            binding.bottomAdCloseBtn.visibility = GONE
        } else {
            // The inner close button is used only when there is no button text and the style is
            // not pure background; otherwise the outer close button shows.
            val isShowBtnType =
                data.buttonText.isNullOrBlank() && !data.isPureBackGround
            //按钮转内部
            if (isShowBtnType) {
                binding.bottomAdInnerCloseBtn.visibility = VISIBLE
                binding.bottomAdCloseBtn.visibility = GONE
            } else {
                //按钮转外部
                binding.bottomAdInnerCloseBtn.visibility = GONE
                binding.bottomAdCloseBtn.visibility = VISIBLE
            }
        }
    }

    private fun setTextType(data: FloatingAdData) {
        // Cancelling first means that, on repeated setData calls, an older timer stops updating
        // the text.
        countDownTimerUtil?.cancel()
        // Full and pure background styles set no text and start no timer.
        if (data.isFullBackGround || data.isPureBackGround) {
        } else {
            val layoutParamsText = binding.bottomAdText.layoutParams
            if (layoutParamsText is LayoutParams) {
                //有按钮展示按钮，没按钮 要看按钮设置否，
                if (!data.buttonText.isNullOrBlank()) {
                    layoutParamsText.endToStart = binding.bottomAdBtn.id
                } else if (data.showCloseBtn) {
                    layoutParamsText.endToStart = binding.bottomAdInnerCloseBtn.id
                }
                // Type 3, whose icon setLeftIconType places with aboveText, gets no start margin;
                // other types get 8dp.
                if (data.type == 3) {
                    layoutParamsText.marginStart = 0
                } else layoutParamsText.marginStart = SizeUtils.dp2px(8f)
            }
            binding.bottomAdText.layoutParams = layoutParamsText
            //倒计时更新
            if (setCountDownText(data, data.countdown)) {
                return
            }
            val spannableStringBuilder = SpannableStringBuilder(data.text)
            //根据前端配置颜色，设置颜色
            setTextSpanColor(spannableStringBuilder, data)
            //设置倒计时ad相关
            replaceCountDownTimeText(
                spannableStringBuilder,
                data,
                data.countdown
            )
            // 存在倒计时设置倒计时
            binding.bottomAdText.text = spannableStringBuilder
            // Ticks once a second over countdown seconds; for example, 90 gives a 90000ms timer.
            // It starts only after the text is in place.
            val countDownTimerUtil =
                CountDownTimerUtil(
                    1000L * data.countdown,
                    1000,
                    TextCountDownCallback(data, this)
                )
            countDownTimerUtil.start()
            this.countDownTimerUtil = countDownTimerUtil

        }
    }

    /**
     * Returns true when the countdown is over (seconds 0 or less) and the text has a countdown
     * placeholder (index 0 or more). In that case the text is replaced by countdownText, or the
     * hide listener fires if that is blank. Otherwise it returns false and leaves the text
     * untouched.
     */
    internal fun setCountDownText(
        data: FloatingAdData,
        countDownSeconds: Int
    ): Boolean {
        val index = data.countDownIndex
        if (countDownSeconds <= 0 && index >= 0) {
            val countDownText = data.countdownText
            if (countDownText.isNullOrBlank()) {
                onHide()
            } else {
                binding.bottomAdText.text = data.countdownText
                //默认颜色设置为黑色
                val countOverTextColor =
                    data.textLocation?.firstOrNull { it.start == 0 }?.color
                var countOverTextColorValue =
                    Color.BLACK
                if (!countOverTextColor.isNullOrBlank()) {
                    try {
                        countOverTextColorValue = Color.parseColor(countOverTextColor)
                    } catch (e: Exception) {
                    }
                }

                binding.bottomAdText.setTextColor(countOverTextColorValue)
            }
            return true
        }
        return false
    }

    /**
     * 设置倒计时ad相关
     * data.countdownText
     */
    internal fun replaceCountDownTimeText(
        spannableStringBuilder: SpannableStringBuilder,
        data: FloatingAdData,
        countDownSeconds: Int
    ) {
        val index = data.countDownIndex
        // -1 marks text without a countdown placeholder, so no span is added.
        if (index == -1) {
            return
        }

        val colorSpan = CounterTextSpan()
        // Starts from the span's own default color and is replaced only when a configured color
        // parses.
        var countDownTextColorVal = colorSpan.getCountdownTextColorValue()
        try {
            if (!data.countdownTextColorValue.isNullOrBlank()) {
                countDownTextColorVal = Color.parseColor(data.countdownTextColorValue)
                colorSpan.setCountdownTextColorValue(countDownTextColorVal)
            }
        } catch (e: Throwable) {
        }

        // Whole days from seconds; for example, 90061 seconds gives 1 day. The time string is
        // split on colons, and only a three-part result sets the hours, minutes and seconds.
        colorSpan.setDays(countDownSeconds / (24 * 60 * 60))
        val hHmmssTimeText = TimeUtils.getHHmmssTime(countDownSeconds)
        if (hHmmssTimeText.isNotEmpty()) {
            val split = hHmmssTimeText.split(":")
            if (split.size == 3) {
                colorSpan.setCounterHouse(split[0])
                colorSpan.setCounterMinis(split[1])
                colorSpan.setCounterSecond(split[2])
            }
        }

        try {
            if (!data.countdownColor.isNullOrBlank()) {
                colorSpan.setCountdownColor(Color.parseColor(data.countdownColor))
            }
        } catch (e: Throwable) {
        }

        // Days and time fields come from the countDownSeconds argument, but this call passes the
        // model's countdown.
        colorSpan.setCountdown(data.countdown)
        // The span covers the placeholder, from index to index plus the symbol length; for
        // example, index 5 and a two-character symbol cover positions 5 to 7. The inclusive flags
        // make text inserted at either edge join the span.
        spannableStringBuilder.setSpan(
            colorSpan,
            index,
            index + data.countSymbol.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * 根据前端配置颜色，设置颜色
     */
    internal fun setTextSpanColor(
        spannableStringBuilder: SpannableStringBuilder,
        data: FloatingAdData
    ) {
        // Each entry colors the range from start to start plus length. The per-entry catch skips
        // an entry whose color is invalid or whose range is out of bounds, and the remaining
        // entries are still applied.
        data.textLocation?.forEach {
            try {
                if (!it.color.isNullOrBlank()) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor(it.color)),
                        it.start, it.start + it.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            } catch (e: Throwable) {
            }
        }
    }


    private fun setLeftIconType(data: FloatingAdData) {
        if (data.imageUrl.isNullOrBlank()) {
            binding.bottomAdIcon.visibility = GONE
        } else {
            binding.bottomAdIcon.visibility = VISIBLE
            // Types 1 and 7 get 36dp, type 2 gets 40dp, and type 3 gets 68dp placed above the
            // text. Any other type hides the icon, though the image call below still runs.
            when (data.type) {
                1 ->
                    setLeftIconSize(36F, false)
                2 ->
                    setLeftIconSize(40F, false)
                3 ->
                    setLeftIconSize(68F, true)
                7 ->
                    setLeftIconSize(36F, false)
                else ->
                    binding.bottomAdIcon.visibility = GONE
            }
            binding.bottomAdIcon.setImageResource(data.imageUrl)
        }

    }


    /**
     * The icon is square at the given dp size. With aboveText, the top constraint is cleared and
     * the start margin is negative 12dp; otherwise the icon is top-aligned with bottomAdBg at a
     * 12dp margin.
     */
    private fun setLeftIconSize(dp: Float, aboveText: Boolean) {
        val layoutParams = binding.bottomAdIcon.layoutParams as LayoutParams
        layoutParams.width = SizeUtils.dp2px(dp)
        layoutParams.height = layoutParams.width
        if (aboveText) {
            layoutParams.topToTop = LayoutParams.UNSET
            layoutParams.setMargins(-SizeUtils.dp2px(12F), 0, 0, 0)
        } else {
            layoutParams.topToTop = binding.bottomAdBg.id
            layoutParams.setMargins(SizeUtils.dp2px(12F), 0, 0, 0)
        }
        binding.bottomAdIcon.layoutParams = layoutParams
    }

    var onClicked: OnClickListener? = null
        set(value) {
            field = value
            binding.bottomAdBg.setOnClickListener(value)
            binding.vBottomImg.setOnClickListener(value)
        }

    var onCloseClicked: OnClickListener? = null
        set(value) {
            field = value
            binding.bottomAdCloseBtn.setOnClickListener(value)
            binding.bottomAdInnerCloseBtn.setOnClickListener(value)
        }

    /**
     * True only when the last value passed to updateBitPromotionAnim was 0; the initial -1 makes
     * it false before any update.
     */
    fun isShowBigImg() = mCurrentScrollY == 0
    fun getOnHideListener() = onHideListener
    fun setOnHideListener(onHideListener: (() -> Unit)?) {
        this.onHideListener = onHideListener
    }

    fun getModel() = binding.model
    /**
     * Held in fields so that setBackGroundType can remove the same listener instance it added.
     */
    private val textObservable: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onTextObservable() }

    private val pureImageObservable: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onPureImageObservable() }

    fun getLastCount() = lastCount
    fun setLastCount(lastCount: Int) {
        this.lastCount = lastCount
    }

    /**
     * Re-runs the whole setData pipeline on the current model, and does nothing before a model is
     * bound.
     */
    fun updateUiByDeviceConfigChange() {
        val model: FloatingAdData = binding.model ?: return
        setData(model)
    }

    fun startImgBgAnimation(url: String) {
        val view = binding.imgAdAnimation
        // The pivot is the bottom center, read from the current size, so the view should already
        // be laid out.
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height).toFloat()

        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.0f)
        // Scaling from 0 to 1 takes 300ms, and the fade begins at 250ms and lasts 150ms. The view
        // is therefore fully faded at 400ms and then set to GONE.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f).apply {
            duration = 150
        }
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = 300
        set.start()
        binding.imgAdAnimation.visibility = View.VISIBLE

        alpha.startDelay = 250

        alpha.start()
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.imgAdAnimation.visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Width is 240dp on a pad and otherwise the screen width minus 120dp. Height keeps the image's
     * aspect ratio, multiplying before the integer division; for example, a 960px width and a
     * 600x300 image give 480px. If either image dimension is 0, the height falls back to
     * WRAP_CONTENT.
     */
    fun proLoadBubbleLinkAgeUrl(url: String) {

        val imgAdAnimation = binding.imgAdAnimation
        val imageOriginalHeight = ImageSizeUtil.getImageOriginalHeight(url)
        val imageOriginalWight = ImageSizeUtil.getImageOriginalWight(url)
        val originalLayoutWight = if (isPad(context)) {
            DisplayUtil.dip2px(context, 240f)
        } else {
            DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 120f)
        }
        val originalLayoutHeight =
            if (imageOriginalHeight == 0 || imageOriginalWight == 0) LayoutParams.WRAP_CONTENT else originalLayoutWight * imageOriginalHeight / imageOriginalWight
        val layoutParams = imgAdAnimation.layoutParams
        layoutParams.width = originalLayoutWight
        layoutParams.height = originalLayoutHeight

        // Stays INVISIBLE, still taking its space, while the image loads; startImgBgAnimation
        // makes it visible.
        binding.imgAdAnimation.visibility = View.INVISIBLE
        ImageLoader.load(url).into(binding.imgAdAnimation)

    }

    /**
     * 首页小框根据首页大框滚动状态进行动画
     */
    fun updateBitPromotionAnim(currentScrollY: Int) {
        // Stored first so that the delayed callback can check whether the value is still 0.
        mCurrentScrollY = currentScrollY

        // A zero value posts a 300ms delayed check, and the image state turns true only if no
        // non-zero value arrived in the meantime. A non-zero value sets it false at once.
        if (currentScrollY == 0) {
            //更新小框状态（首页大框处于滚动中）
            postDelayed(
                { onBitPromotionAnimUpdate() },
                300L
            )
        } else {
            //更新小框状态（首页大框处于停止滚动后）
            binding.vBottomImg.updateImgState(false)
        }
    }

    private fun onBitPromotionAnimUpdate() {
        if (mCurrentScrollY == 0) {
            binding.vBottomImg.updateImgState(true)
        }
    }
}

/**
 *  气泡按钮增加边缘圆角
 */
private class ButtonOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // The rounded rectangle is inset by the view's padding, so the clipped area excludes it.
        val radiusPx = SizeUtils.dp2px(18F).toFloat()
        view?.let {
            val left = it.paddingLeft
            val top = it.paddingTop
            val right = it.width - it.paddingRight
            val bottom = it.height - it.paddingBottom
            outline?.setRoundRect(left, top, right, bottom, radiusPx)
            it.clipToOutline = true
        }
    }
}
