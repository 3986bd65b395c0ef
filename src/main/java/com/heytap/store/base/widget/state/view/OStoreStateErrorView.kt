/*
 * Renders an error-state screen from a StateErrorBean, with an optional image that has a failure
 * fallback, a title, a button and a row of tappable recommendation chips, all in the same layout
 * the empty view uses. showView stores the bean, applies optional title and button colours and
 * sets each part's visibility from which fields are present. It then loads the image, builds the
 * chips through setRecommendData and getRecommendView, and sets the texts. Every tap reaches
 * clickAction as a (key, text) pair: "buttonText" for the button and "guidanceTexts" for a chip.
 * When the bean asks for full-screen centering, checkStateViewScreenAdapt runs on the root layout
 * last.
 */
package com.heytap.store.base.widget.state.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.heytap.store.base.widget.state.checkStateViewScreenAdapt
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import java.io.File

class OStoreStateErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val imgError: AppCompatImageView
    private val tvBtn: TextView
    private val rootLayout: ConstraintLayout
    private val tvTitle: TextView
    private val llRecommend: LinearLayoutCompat


    /**
     * Read when a tap happens, so reassigning it after showView changes where taps from the button
     * and the existing chips are delivered.
     */
    var clickAction: ((String, String) -> Unit)? = null
    private var mData: StateErrorBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_state_error_or_empty_layout, this, true)
        imgError = findViewById<AppCompatImageView>(R.id.iv_not_network)!!
        tvBtn = findViewById<TextView>(R.id.tv_error_btn_tip)!!
        rootLayout = findViewById<ConstraintLayout>(R.id.cl_error_root_layout)!!
        tvTitle = findViewById<TextView>(R.id.tv_error_tip)!!
        llRecommend = findViewById<LinearLayoutCompat>(R.id.ll_error_recommend)!!
        tvBtn.setOnClickListener {
            clickAction?.invoke("buttonText", tvBtn.text.toString())
        }
    }

    /**
     * Builds one chip: wrap-content size, 12dp horizontal and 5dp vertical padding, and 12dip text
     * centered on a white background with an 18dp corner radius. Every chip except the last gets
     * an 8dp end margin, so chips are spaced without a trailing gap.
     */
    private fun getRecommendView(content: String, isLast: Boolean): View {
        return TextView(context).apply {
            val lp = LinearLayoutCompat.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            if (!isLast) {
                lp.marginEnd = SizeUtils.dp2px(8f)
            }
            layoutParams = lp

            setPadding(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(5f),
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(5f)
            )

            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            gravity = android.view.Gravity.CENTER
            text = content
            val shape = GradientDrawable()
            shape.setColor(Color.WHITE)
            shape.cornerRadius = SizeUtils.dp2px(18f).toFloat()
            setBackgroundDrawable(shape)
        }
    }

    /**
     * A non-empty iconPath wins: it is loaded as a File when the file exists, otherwise as a
     * string. failRes is attached as the failure image only on this path branch. iconRes is used
     * only when iconPath is null or empty.
     */
    private fun setImgData(bean: StateErrorBean) {
        val path: String? = bean.iconPath
        if (!path.isNullOrEmpty()) {
            val isFileExists = FileUtils.isFileExists(path)
            val loadItem = if (isFileExists) {
                ImageLoader.load(File(path))
            } else {
                ImageLoader.load(path)
            }
            bean.failRes?.let {
                loadItem.failure(it)
            }
            loadItem.into(imgError)
        } else {
            bean.iconRes?.let { imgError.setImageResource(it) }
        }
    }


    /**
     * Old chips are removed first so repeated calls do not stack. For a list of three, indexes 0
     * and 1 get the end margin and index 2 does not. Each chip's listener captures its own content
     * string.
     */
    private fun setRecommendData(list: List<String>?) {
        llRecommend.removeAllViews()
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEachIndexed { index, content ->
            val isLast = index == (list.size - 1)
            val view = getRecommendView(content, isLast)
            llRecommend.addView(view)
            view.setOnClickListener {
                clickAction?.invoke("guidanceTexts", content)
            }
        }
    }


    fun showView(errorData: StateErrorBean) {
        if(errorData.isSmallView == true){
            imgError.layoutParams.width = SizeUtils.dp2px(84f)
            imgError.layoutParams.height = SizeUtils.dp2px(84f)
        }
        this.mData = errorData
        val isShowImg = errorData.iconRes != null || !errorData.iconPath.isNullOrEmpty()
        // Title and button are checked only for null, so an empty string still shows them; the
        // empty view instead checks for emptiness.
        val isShowTitle = errorData.title != null
        val isShowBtn = errorData.btnDesc != null
        val isShowRecommend = !errorData.recommendArray.isNullOrEmpty()

        // Colours are converted with toInt before use. When a colour is absent, the TextView keeps
        // its current text colour.
        errorData.colorStyle?.titleColor?.let {
            tvTitle.setTextColor(it.toInt())
        }
        errorData.colorStyle?.btnColor?.let {
            tvBtn.setTextColor(it.toInt())
        }
        imgError.isVisible = isShowImg
        tvTitle.isVisible = isShowTitle
        tvBtn.isVisible = isShowBtn
        llRecommend.isVisible = isShowRecommend

        if (isShowImg) {
            setImgData(errorData)
        }

        if (isShowRecommend) {
            setRecommendData(errorData.recommendArray)
        }

        // Texts are assigned whatever the visibility flags decided.
        tvTitle.text = errorData.title
        tvBtn.text = errorData.btnDesc


        if (mData?.isFullScreenCenter == true) {
            rootLayout.checkStateViewScreenAdapt()
        }
    }
}
