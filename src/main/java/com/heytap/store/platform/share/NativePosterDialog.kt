/*
 * Fills a poster layout inflated from a ViewStub with the sharer's avatar and nickname, the
 * product cover, title, a styled price line and a Base64-decoded QR image, and renders that view
 * to a bitmap on click. initPosterView inflates the stub, stores mPosterView and mPosterImg, and
 * posts a margin-scaling pass. setPosterContent stores its arguments and calls createPosterView,
 * which looks up child views and populates them. buildPriceText picks one of three span builders
 * from PriceDisplayInfo predicates. setPosterContent must run after initPosterView, because before
 * that every view lookup yields null and nothing is populated.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Base64
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.bean.PriceDisplayInfo
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * 自定义海报
 */
class NativePosterDialog(context: Context)
    : PosterShareDialog(context) {

    /**
     * Kept as a field so updateQrCode can reload the QR image later; it stays null until
     * createPosterView has run.
     */
    private var qrView: ImageView? = null
    private var goodsName: String? = null
    private var marketPrice: String? = null
    private var discountPrice: String? = null
    private var originPrice: String? = null
    private var userName: String? = null
    private var url: String? = null
    private var userIcon: String? = null
    private var qr: String? = null
    private var priceInfo: PriceDisplayInfo? = null

    /**
     * Fixed pixel sizes, converted once at construction from 267 x 475 dp through
     * DisplayUtil.dip2px.
     */
    val width = DisplayUtil.dip2px(267f)
    val height = DisplayUtil.dip2px(475f)

    // 大字体和小字体的尺寸（sp）
    private val LARGE_TEXT_SIZE_SP = 20
    /**
     * These are sp values; each builder converts them with SizeUtils.sp2px because
     * AbsoluteSizeSpan(Int) takes pixels.
     */
    private val SMALL_TEXT_SIZE_SP = 14

    /**
     * 设置海报内容
     * 
     * @param userIcon 用户头像URL
     * @param userName 用户昵称
     * @param url 商品图片URL
     * @param goodsName 商品名称
     * @param discountPriceStr 价格字符串
     * @param qr 二维码（Base64编码）
     */
    fun setPosterContent(userIcon: String?, userName: String?, url: String?, goodsName: String?, discountPriceStr: String?, qr: String?) {
        // A null or empty price string gives no PriceDisplayInfo, so the price line is rendered
        // empty.
        val priceInfo = if (!discountPriceStr.isNullOrEmpty()) {
            PriceDisplayInfo.fromDiscountPrice(discountPriceStr)
        } else {
            null
        }
        // Delegates to the PriceDisplayInfo overload so both entry points store state and populate
        // views the same way.
        setPosterContent(
            userIcon = userIcon,
            userName = userName,
            url = url,
            goodsName = goodsName,
            priceInfo = priceInfo,
            qr = qr
        )
    }

    /**
     * 设置海报内容（直接使用PriceDisplayInfo）
     * 
     * @param userIcon 用户头像URL
     * @param userName 用户昵称
     * @param url 商品图片URL
     * @param goodsName 商品名称
     * @param priceInfo 价格显示信息
     * @param qr 二维码（Base64编码）
     */
    fun setPosterContent(
        userIcon: String?,
        userName: String?,
        url: String?,
        goodsName: String?,
        priceInfo: PriceDisplayInfo?,
        qr: String?
    ) {
        this.userIcon = userIcon
        this.userName = userName
        this.url = url
        this.goodsName = goodsName
        this.priceInfo = priceInfo
        this.discountPrice = priceInfo?.price
        this.qr = qr

        // Depends on mPosterView already being inflated by initPosterView; otherwise the lookups
        // return null and the views keep their old content.
        createPosterView(userIcon, userName, url, goodsName, priceInfo, qr)
    }

    /**
     * 构建价格文本
     * 根据 PriceDisplayInfo 构建显示文本
     * 
     * @param priceInfo 价格显示信息
     * @return 格式化后的 SpannableStringBuilder
     */
    private fun buildPriceText(priceInfo: PriceDisplayInfo?): SpannableStringBuilder {
        // Null or empty info returns empty text, which also clears any price shown from an earlier
        // call.
        if (priceInfo == null || priceInfo.isEmpty()) {
            return SpannableStringBuilder("")
        }

        // The first matching predicate wins, so the combined points-plus-cash form is tested
        // before the single forms; if none match, the text is empty.
        return when {
            priceInfo.isPointsWithPrice() -> buildPointsWithPriceStyle(priceInfo)
            priceInfo.isPointsOnly() -> buildPointsOnlyStyle(priceInfo)
            priceInfo.isPriceOnly() -> buildPriceOnlyStyle(priceInfo)
            else -> SpannableStringBuilder("")
        }
    }

    /**
     * Returns the index of the single dot only when the string is a plain decimal: optional digits
     * before it and at least one digit after it. "1799.50" gives 4, ".5" gives 0, while "1799.",
     * "1.2.3" and "¥12.5" all give -1.
     */
    private fun findValidDecimalDotIndex(price: String): Int {
        if (price.isEmpty()) return -1
        val dotIndex = price.indexOf('.')
        if (dotIndex < 0) return -1
        if (price.indexOf('.', dotIndex + 1) >= 0) return -1
        if (dotIndex == price.length - 1) return -1
        val afterDot = price.substring(dotIndex + 1)
        if (!afterDot.all { it.isDigit() }) return -1
        // An empty integer part is allowed, so a value such as ".5" still counts as a valid
        // decimal.
        if (dotIndex > 0) {
            val beforeDot = price.substring(0, dotIndex)
            if (!beforeDot.all { it.isDigit() }) return -1
        }
        return dotIndex
    }

    /**
     * Offsets are relative to start within the builder. With price "1799.50" at start 6, the large
     * span covers 6..10 and the small span covers 10..13.
     */
    private fun applyPriceSpans(
        builder: SpannableStringBuilder,
        price: String,
        start: Int,
        largeSize: Int,
        smallSize: Int
    ) {
        if (price.isEmpty()) return
        val end = start + price.length
        val dotIndex = findValidDecimalDotIndex(price)
        if (dotIndex >= 0) {
            val dotPos = start + dotIndex
            // When the dot is at index 0, there are no integer digits to enlarge, so no
            // zero-length large span is added.
            if (dotIndex > 0) {
                builder.setSpan(AbsoluteSizeSpan(largeSize), start, dotPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.setSpan(AbsoluteSizeSpan(smallSize), dotPos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Without a valid dot, the whole price is large; "1,799.00" takes this branch because
            // the comma is not a digit.
            builder.setSpan(AbsoluteSizeSpan(largeSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 构建积分+现金价格样式
     * 格式: "184 分+1799元 ¥3999"
     */
    private fun buildPointsWithPriceStyle(priceInfo: PriceDisplayInfo): SpannableStringBuilder {
        val integral = priceInfo.integral ?: ""
        val integralUnit = priceInfo.integralUnit ?: "积分"
        val price = priceInfo.price ?: ""
        val priceUnit = priceInfo.priceUnit ?: "元"
        val symbol = priceInfo.subSymbol ?: "¥"
        val original = priceInfo.sub

        // Missing units and symbol fall back to 积分, 元 and ¥. For integral 184, unit 分, price 1799,
        // unit 元 and sub 3999, this gives "184 分+1799元 ¥3999".
        var priceText = "$integral $integralUnit+$price$priceUnit"
        if (!original.isNullOrEmpty()) {
            priceText += " $symbol$original"
        }

        val builder = SpannableStringBuilder(priceText)
        val largeSize = SizeUtils.sp2px(LARGE_TEXT_SIZE_SP)
        val smallSize = SizeUtils.sp2px(SMALL_TEXT_SIZE_SP)
        // pos walks priceText in exactly the order it was concatenated above. If the template
        // changes without changing these offsets, spans land on the wrong characters or setSpan
        // throws once an end passes the text length. Traced on the example: 0..3 large, 3..6
        // small, price 6..10, unit 10..11, original 12..17.
        var pos = 0

        // 积分数字：大字体
        builder.setSpan(AbsoluteSizeSpan(largeSize), pos, pos + integral.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += integral.length

        // The leading space and the plus sign belong to this piece, so they get the small size
        // along with the unit.
        val integralPart = " $integralUnit+"
        builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + integralPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += integralPart.length

        // 价格：小数点前大字体，小数点及以后小字体，非法小数格式全部大字体
        applyPriceSpans(builder, price, pos, largeSize, smallSize)
        pos += price.length

        val priceUnitPart = priceUnit
        builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + priceUnitPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += priceUnitPart.length

        // 原价：小字体
        if (!original.isNullOrEmpty()) {
            // Steps over the space added before the original price; that separator gets no span.
            pos += 1 // 跳过空格
            builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The original price is drawn in translucent black (alpha 0x4D) and at the small size.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#4D000000")), pos, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The strike starts after the symbol, so only the original amount is struck through;
            // in the example, that is 13..17.
            builder.setSpan(StrikethroughSpan(), pos + symbol.length, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }

    /**
     * 构建纯积分显示样式
     * 格式: "750 分 ¥1234"
     */
    private fun buildPointsOnlyStyle(priceInfo: PriceDisplayInfo): SpannableStringBuilder {
        val integral = priceInfo.integral ?: ""
        val integralUnit = priceInfo.integralUnit ?: "积分"
        val symbol = priceInfo.subSymbol ?: "¥"
        val original = priceInfo.sub

        // For integral 750, unit 分, symbol ¥ and sub 1234, this gives "750 分 ¥1234". Spans: 0..3
        // large, 3..5 small, then 6..11 grey with a strike on 7..11.
        var priceText = "$integral $integralUnit"
        if (!original.isNullOrEmpty()) {
            priceText += " $symbol$original"
        }

        val builder = SpannableStringBuilder(priceText)
        val largeSize = SizeUtils.sp2px(LARGE_TEXT_SIZE_SP)
        val smallSize = SizeUtils.sp2px(SMALL_TEXT_SIZE_SP)
        var pos = 0

        // 积分数字：大字体
        builder.setSpan(AbsoluteSizeSpan(largeSize), pos, pos + integral.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += integral.length

        // 积分单位：小字体
        builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + " $integralUnit".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += " $integralUnit".length

        // 原价：小字体
        if (!original.isNullOrEmpty()) {
            // Skips the space that separates the points from the original price.
            pos += 1
            builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#4D000000")), pos, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StrikethroughSpan(), pos + symbol.length, pos + "$symbol$original".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }

    /**
     * 构建纯价格显示样式
     * 格式: "¥ 1234"
     */
    private fun buildPriceOnlyStyle(priceInfo: PriceDisplayInfo): SpannableStringBuilder {
        // The plain-price form uses priceSymbol, whereas the two points forms prefix the original
        // price with subSymbol.
        val symbol = priceInfo.priceSymbol ?: "¥"
        val price = priceInfo.price ?: ""
        // For "¥" and "1234.5", this gives "¥ 1234.5": 0..2 small, 2..6 large and 6..8 small via
        // applyPriceSpans.
        val priceText = "$symbol $price"

        val builder = SpannableStringBuilder(priceText)
        val largeSize = SizeUtils.sp2px(LARGE_TEXT_SIZE_SP)
        val smallSize = SizeUtils.sp2px(SMALL_TEXT_SIZE_SP)
        var pos = 0

        // 货币符号：小字体
        builder.setSpan(AbsoluteSizeSpan(smallSize), pos, pos + "$symbol ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos += "$symbol ".length

        // 价格：小数点前大字体，小数点及以后小字体，非法小数格式全部大字体
        applyPriceSpans(builder, price, pos, largeSize, smallSize)

        return builder
    }

    private fun createPosterView(userIcon: String?, userName: String?, url: String?, goodsName: String?, priceInfo: PriceDisplayInfo?, qr: String?) {
        val userIconView = mPosterView?.findViewById<ImageView>(R.id.iv_user_icon)
        val nickNameView = mPosterView?.findViewById<TextView>(R.id.tv_nick_name)
        val coverView = mPosterView?.findViewById<ImageView>(R.id.iv_cover)
        val titleView = mPosterView?.findViewById<TextView>(R.id.tv_title)
        val productPriceView = mPosterView?.findViewById<TextView>(R.id.product_price)
        qrView = mPosterView?.findViewById<ImageView>(R.id.iv_qr)

        // With no nickname, the avatar and name become INVISIBLE rather than GONE, so they keep
        // their space. The tips are moved to the parent start with wrap-content width.
        if (userName.isNullOrEmpty()) {
            // 无昵称：隐藏头像和昵称，提示语自适应宽度
            userIconView?.visibility = View.INVISIBLE
            nickNameView?.visibility = View.INVISIBLE
            updateTipsLayout(false)
        } else {
            // 有昵称：显示头像和昵称，提示语连接到昵称
            updateTipsLayout(true)
            userIconView?.apply {
                visibility = View.VISIBLE
                ImageLoader.load(userIcon ?: "")
                    .asCircle()
                    .failure(R.drawable.product_detail_share_poster_defalut_avater)
                    .into(this)
            }
            nickNameView?.apply {
                visibility = View.VISIBLE
                setText(userName)
            }
        }

        titleView?.apply {
            text = goodsName
        }

        productPriceView?.apply {
            text = buildPriceText(priceInfo)
        }

        // The QR string is decoded from Base64 into bytes that Glide loads and crops to a circle.
        // android.util.Base64.decode throws IllegalArgumentException on malformed input.
        qr?.let {
            qrView?.let { view ->
                Glide.with(context)
                    .load(Base64.decode(qr, Base64.DEFAULT))
                    .circleCrop()
                    .into(view)
            }
        }

        // A null url leaves the cover view unchanged instead of loading anything into it.
        if (coverView != null && url != null) {
            ImageLoader.load(url).into(coverView)
        }

        // Called whether or not any views were found; avatar, QR and cover images load
        // asynchronously and may arrive after this.
        hideLoadingView()
    }

    /**
     * 更新二维码
     */
    fun updateQrCode(qr: String?) {
        // Does nothing until createPosterView has assigned qrView, or when qr is null.
        qr?.let {
            qrView?.let { view ->
                Glide.with(context)
                    .load(Base64.decode(qr, Base64.DEFAULT))
                    .circleCrop()
                    .into(view)
            }
        }
    }

    private fun initLayoutParams() {
        // Posted so that it runs after layout, when the poster view has real width and height; a
        // view that has not been laid out is skipped below.
        mPosterView?.post {
            val layoutHeight = mPosterView?.height ?: 0
            val layoutWidth = mPosterView?.width ?: 0
            if (layoutHeight <= 0 || layoutWidth <= 0) return@post
            val resource = context.resources
            val posterWidth = resource.getDimensionPixelOffset(R.dimen.product_detail_poster_poster_width)
            val posterHeight = resource.getDimensionPixelOffset(R.dimen.product_detail_poster_poster_height)

            val topAvatarView = mPosterView?.findViewById<View>(R.id.iv_user_icon)
            val avatarParams = topAvatarView?.layoutParams as? ConstraintLayout.LayoutParams
            avatarParams?.apply {
                // Design margins are scaled by actual size over design size. For example, a 20px
                // margin with a 1000px design height and an 800px actual height becomes 20 * 800 /
                // 1000 = 16. Multiplying before the integer division keeps precision; the result
                // is truncated.
                topMargin = resource.getDimensionPixelSize(R.dimen.product_detail_poster_avatar_top_margin) * layoutHeight / posterHeight
                marginStart = resource.getDimensionPixelSize(R.dimen.product_detail_poster_avatar_start_margin) * layoutWidth / posterWidth
            }

            val qrCodeView = mPosterView?.findViewById<View>(R.id.iv_qr)
            val qrCodeParams = qrCodeView?.layoutParams as? ConstraintLayout.LayoutParams
            qrCodeParams?.apply {
                bottomMargin = resource.getDimensionPixelSize(R.dimen.product_detail_poster_qr_code_bottom_margin) * layoutHeight / posterHeight
                marginEnd = resource.getDimensionPixelSize(R.dimen.product_detail_poster_qr_code_end_margin) * layoutWidth / posterWidth
            }

            val coverView = mPosterView?.findViewById<View>(R.id.iv_cover)
            val coverParams = coverView?.layoutParams as? ConstraintLayout.LayoutParams
            coverParams?.apply {
                topMargin = resource.getDimensionPixelSize(R.dimen.product_detail_poster_cover_top_margin) * layoutHeight / posterHeight
            }
        }
    }

    override fun getPosterDialogType(): Int = 2

    private fun updateTipsLayout(hasNickName: Boolean) {
        val constraintSet = ConstraintSet()
        // Does nothing when the poster root is not a ConstraintLayout.
        val constraintLayout = mPosterView as? ConstraintLayout ?: return
        // Cloning copies the layout's current constraints, so only share_tips changes when the set
        // is applied.
        constraintSet.clone(constraintLayout)
        if (hasNickName) {
            constraintSet.connect(R.id.share_tips, ConstraintSet.START, R.id.tv_nick_name, ConstraintSet.START)
            // MATCH_CONSTRAINT makes the tips fill the space between their constraints, starting
            // from the nickname's start edge.
            constraintSet.constrainWidth(R.id.share_tips, ConstraintSet.MATCH_CONSTRAINT)
        } else {
            constraintSet.connect(R.id.share_tips, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.constrainWidth(R.id.share_tips, ConstraintSet.WRAP_CONTENT)
        }
        constraintSet.applyTo(constraintLayout)
    }

    override fun initPosterView() {
        // A ViewStub can be inflated only once and is then removed from the hierarchy, so a second
        // call finds no stub and sets mPosterView to null.
        val stub = findViewById<ViewStub?>(R.id.native_product_stub)
        val posterView = stub?.inflate()
        mPosterView = posterView
        mPosterImg = mPosterView?.findViewById<ImageView>(R.id.iv_live_poster)
        initLayoutParams()
    }

    override fun onClick(v: View) {
        // The poster is rendered and passed to updatePoster before the base class handles the
        // click.
        createPosterBitmap()
        super.onClick(v)
    }

    /**
     * 创建海报图片
     */
    private fun createPosterBitmap() {
        mPosterView?.apply {
            // Inside apply, width and height resolve to the poster view's own laid-out size, so
            // the bitmap matches the on-screen poster. RGB_565 has no alpha, so the white fill
            // gives transparent areas a white background.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            draw(canvas)
            updatePoster(bitmap)
        }
    }
}
