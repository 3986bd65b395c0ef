/*
 * Shows a title that can start with an inline tag image: a TextView and an ImageView are inflated
 * into this ConstraintLayout, and styleable attributes configure the title. setTextViewWithTag
 * reads the tag image's original size from ImageSizeUtil and hides the tag if either dimension is
 * zero. Otherwise it scales the tag to the title's text height and prepends ICON_PLACEHOLDER to
 * the title. setText then covers that placeholder with an invisible VerticalCenterImageSpan as
 * wide as the tag, which reserves space in the text. setIcon loads the real image into the
 * ImageView at that same width and height.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.oplus.member.R

import java.lang.ref.WeakReference

class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 作为icon的位置占位符
         */
        private const val ICON_PLACEHOLDER = "[icon]"
    }

    private var tvTitle: TextView
    private var ivTag: ImageView

    init {
        // Inflating with this as the root attaches the layout's children directly to this view.
        // The !! calls throw at construction if either id is missing from the layout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.pf_home_tag_textview_layout, this)
        tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        ivTag = view.findViewById<ImageView>(R.id.iv_tag)!!

        // The TypedArray is recycled right after initView, so it must not be kept or used later.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, com.platform.usercenter.oplus.member.R.styleable.TagTextView)
        initView(ta)
        ta.recycle()
    }

    /**
     * Values 1 to 4 map to the truncation modes. Any other value returns null, which leaves the
     * title's ellipsize unchanged.
     */
    private fun getTextViewEllipsize(value: Int): TextUtils.TruncateAt? {
        return when (value) {
            1 -> {
                TextUtils.TruncateAt.START
            }
            2 -> {
                TextUtils.TruncateAt.MIDDLE
            }
            3 -> {
                TextUtils.TruncateAt.END
            }
            4 -> {
                TextUtils.TruncateAt.MARQUEE
            }
            else -> {
                null
            }
        }
    }

    // Indexes into the TagTextView styleable
    private fun initView(ta: TypedArray) {
        val indexCount = ta.indexCount
        // getIndex walks only the attributes actually present in the XML, so attributes that are
        // not set keep the TextView's defaults.
        for (i in 0 until indexCount) {
            val attr = ta.getIndex(i)
            when (attr) {
                4 -> {
                    // A missing string becomes an empty title rather than null.
                    val message = ta.getString(4) ?: ""
                    tvTitle.text = message
                }
                2 -> {
                    val value = ta.getInt(2, -1)
                    val truncateAt = getTextViewEllipsize(value)
                    truncateAt?.let {
                        //设置 textview 的 ellipsize属性
                        tvTitle.ellipsize = truncateAt
                    }
                }
                5 -> {
                    val maxLines = ta.getInt(5, 0)
                    tvTitle.maxLines = maxLines
                }
                1 -> {
                    val colorStateList = ta.getColorStateList(1)
                    colorStateList?.let {
                        tvTitle.setTextColor(colorStateList)
                    }
                }

                0 -> {
                    // getDimension returns pixels while the textSize setter takes sp, hence the
                    // conversion. A zero size keeps the layout's default size.
                    val size = ta.getDimension(0, 0f)
                    val isZero = size == 0f
                    if (!isZero) {
                        tvTitle.textSize = DisplayUtil.px2sp(context, size).toFloat()
                    }
                }

                3 -> {
                    val gravity = ta.getInt(3, -1)
                    // Only positive gravity values are applied, so the -1 default leaves gravity
                    // unchanged.
                    if (gravity > 0) {
                        tvTitle.gravity = gravity
                    }
                }
            }
        }

    }


    private fun setIcon(url: String, width: Int, height: Int) {
        ImageLoader.load(url, ivTag)
        val layoutParams = ivTag.layoutParams
        // The width and height are applied only when the params are ConstraintLayout.LayoutParams.
        // Otherwise the image loads at its existing size.
        val marginLayoutParams = layoutParams as? ConstraintLayout.LayoutParams
        marginLayoutParams?.apply {
            marginLayoutParams.width = width
            marginLayoutParams.height = height
            ivTag.layoutParams = marginLayoutParams
        }

    }


    /**
     * 显示标题和标签
     *
     * @param title
     * @param defaultWidth
     */
    fun setText(title: String, defaultWidth: Int = 0) {
        val ss = SpannableString(title)
        if (title.contains(ICON_PLACEHOLDER)) {
            val colorDrawable = BitmapDrawable(resources, getNullBitmap())
            // The span width is the tag width and its height is zero, so it reserves horizontal
            // space without drawing anything visible.
            colorDrawable.setBounds(0, 0, defaultWidth, 0)
            // The span always covers the first six characters. These match the placeholder when it
            // leads the title, as setTextViewWithTag builds it.
            ss.setSpan(VerticalCenterImageSpan(colorDrawable), 0, ICON_PLACEHOLDER.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvTitle.text = ss
    }

    private fun getNullBitmap(): Bitmap? {
        return null
    }

    fun setTextViewWithTag(tag: String?, title: String) {
        ivTag.visibility = if (tag.isNullOrEmpty()) {
            View.GONE

        } else {
            View.VISIBLE
        }

        var imgTagW = 0
        var imgTagH = 0

        if (ivTag.isVisible) {
            imgTagW = ImageSizeUtil.getImageOriginalWight(tag)
            imgTagH = ImageSizeUtil.getImageOriginalHeight(tag)

            // A zero width or height hides the tag, and the title is then shown without a
            // placeholder.
            if (imgTagH != 0 && imgTagW != 0) {
                // The original size is divided by 3 before the dp conversion. For example, 90×45
                // becomes 30×15 dp, then pixels.
                imgTagW = DisplayUtil.dip2px(imgTagW / 3.0F)
                imgTagH = DisplayUtil.dip2px(imgTagH / 3.0F)
            } else {
                ivTag.visibility = View.GONE
            }
        }
        if (ivTag.isVisible) {
            // The aspect ratio keeps the tag proportional at text height. For example, 30×15 gives
            // a scale of 2, so a 36px text size gives a 72×36 tag.
            val scale = imgTagW.toFloat() / imgTagH
            val tagW = (tvTitle.textSize * scale).toInt()
            val tagH = tvTitle.textSize.toInt()
            val showTitle = ICON_PLACEHOLDER + title
            setText(showTitle, tagW)
            // tag is non-null here because a null or empty tag made the view GONE above.
            setIcon(tag!!, tagW, tagH)
        } else {
            setText(title)
        }
    }

    fun setMaxLines(maxLines: Int) {
        tvTitle.maxLines = maxLines
    }


    private class VerticalCenterImageSpan(pDrawable: Drawable) : ImageSpan(pDrawable) {
        private var weakRef: WeakReference<Drawable>? = null

        /**
         * This end margin is added to the reported span width, which leaves a gap between the tag
         * and the text.
         */
        private var paddingEnd: Int = ContextGetterUtils.app.resources.getDimensionPixelSize(R.dimen.pf_home_tag_tv_icon_margin_end) // 图片与文字之间的间距

        private val cachedDrawable: Drawable
            get() {
                // If the weak reference was cleared or never set, the drawable is fetched again
                // from ImageSpan and cached.
                var drawable = weakRef?.get()
                if (drawable == null) {
                    drawable = getDrawable()
                    weakRef = WeakReference(drawable)
                }

                return drawable!!
            }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val drawable = cachedDrawable

            canvas.save()

            val fm: Paint.FontMetricsInt = paint.fontMetricsInt
            // The drawable is centred on the text's vertical centre. For example, with y=100,
            // ascent -28 and descent 8, the text centre is 100+8-18=90, and half the drawable
            // height is then subtracted.
            val centerY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2

            canvas.translate(x, centerY.toFloat())  // 绘制图片到画布中心
            drawable.draw(canvas)
            canvas.restore()
        }

        //获取图片的宽高
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val drawable = cachedDrawable
            val rect = drawable.bounds

            // The line metrics are set to a band of the drawable's height around the font centre.
            // For example, with ascent -28 and descent 8, the centre is -10, so a 20px drawable
            // gives top and ascent -20 and descent and bottom 0.
            fm?.let {
                val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
                val fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent
                val centerY = fontMetricsInt.ascent + fontHeight / 2
                val halfHeight = (rect.bottom - rect.top) / 2

                fm.top = centerY - halfHeight
                fm.ascent = centerY - halfHeight
                fm.descent = centerY + halfHeight
                fm.bottom = centerY + halfHeight
            }

            // The reported width is the drawable's right bound plus the end margin, which equals
            // tagW plus the margin for spans built by setText.
            return rect.right + paddingEnd
        }
    }
}
