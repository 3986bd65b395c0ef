/*
 * Renders an empty-state screen from a StateEmptyBean, with an optional image, a title and an
 * optional button, using the shared error-or-empty layout. The constructor inflates that layout
 * and caches the child views. show stores the bean, sets each part's visibility from which bean
 * fields are filled, loads the image and, when the bean asks for full-screen centering, calls
 * checkStateViewScreenAdapt on the root layout last. Button taps go to mClickAction with the key
 * "buttonText" and the button's current text.
 */
package com.heytap.store.base.widget.state.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.heytap.store.base.widget.state.checkStateViewScreenAdapt
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import java.io.File

class OStoreStateEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val imgError: AppCompatImageView
    private val tvBtn: TextView
    private val rootLayout: ConstraintLayout
    private val tvTitle: TextView
    private val llRecommend: LinearLayoutCompat


    /**
     * Receives (key, value) on a button tap and is read at tap time, so it can be set before or
     * after show; while it is null, taps do nothing.
     */
    var mClickAction: ((String, String) -> Unit)? = null
    private var mData: StateEmptyBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_state_error_or_empty_layout, this, true)
        imgError = findViewById<AppCompatImageView>(R.id.iv_not_network)!!
        tvBtn = findViewById<TextView>(R.id.tv_error_btn_tip)!!
        rootLayout = findViewById<ConstraintLayout>(R.id.cl_error_root_layout)!!
        tvTitle = findViewById<TextView>(R.id.tv_error_tip)!!
        llRecommend = findViewById<LinearLayoutCompat>(R.id.ll_error_recommend)!!
        // The button starts hidden so it does not appear before show decides on it.
        tvBtn.visibility= View.GONE
        llRecommend.visibility = View.GONE
        tvBtn.setOnClickListener {
            mClickAction?.invoke("buttonText", tvBtn.text.toString())
        }
    }

    /**
     * A non-empty iconPath takes priority over iconRes. A path naming an existing file is loaded
     * as a File, and any other string goes to ImageLoader as is. With an empty path and a null
     * iconRes, the current image is left unchanged.
     */
    private fun setImgData(@DrawableRes iconRes: Int? = null, iconPath: String = "") {
        if (iconPath.isNotEmpty()) {
            if (FileUtils.isFileExists(iconPath)) {
                ImageLoader.load(File(iconPath)).into(imgError)
            } else {
                ImageLoader.load(iconPath).into(imgError)
            }
        } else {
            iconRes?.let { imgError.setImageResource(it) }
        }
    }


    @SuppressLint("SetTextI18n")
    fun show(emptyData: StateEmptyBean) {
        mData = emptyData
        // Only true shrinks the icon to 84dp square; for false or null the layout params are not
        // touched.
        if(emptyData.isSmallView == true){
            imgError.layoutParams.width = SizeUtils.dp2px(84f)
            imgError.layoutParams.height = SizeUtils.dp2px(84f)
        }
        val isShowImg = emptyData.iconRes != null || emptyData.iconPath.isNotEmpty()
        imgError.isVisible = isShowImg
        // A null or empty btnDesc hides the button and clears its text.
        val isShowBtn = !emptyData.btnDesc.isNullOrEmpty()
        tvBtn.isVisible = isShowBtn
        if (isShowBtn) {
            tvBtn.text = emptyData.btnDesc
        } else {
            tvBtn.text = ""
        }

        // Title visibility depends on emptiness here, so an empty title hides the TextView.
        val isShowTitle = emptyData.title.isNotEmpty()

        // The image is loaded only when a source exists, which avoids an unnecessary ImageLoader
        // call for a hidden view.
        if (isShowImg) {
            setImgData(emptyData.iconRes, emptyData.iconPath)
        }


        tvTitle.isVisible = isShowTitle
        tvTitle.text = emptyData.title


        if (mData?.isFullScreenCenter == true) {
            rootLayout.checkStateViewScreenAdapt()
        }
    }
}
