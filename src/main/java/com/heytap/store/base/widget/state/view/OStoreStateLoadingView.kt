/*
 * Shows a loading state from a StateLoadBean in one of two styles: a Lottie animation with a
 * caption, or a static skeleton image. show stores the bean and dispatches on loadStyle, sending 1
 * to showLoading and 2 to showSkeleton; any other value leaves the child views as they are. Each
 * style method toggles all three children so only that style's parts are visible. Full-screen
 * centering through checkStateViewScreenAdapt is applied afterwards when the bean requests it.
 */
package com.heytap.store.base.widget.state.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.heytap.store.base.widget.state.checkStateViewScreenAdapt
import com.heytap.store.base.widget.state.data.StateLoadBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.FileUtils
import com.oplus.member.R
import java.io.File

class OStoreStateLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val skeletonImg: AppCompatImageView
    private val rootLayout: ConstraintLayout
    private val lottileView: LottieAnimationView
    private val tvContent: TextView
    private var mData: StateLoadBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_state_loading_layout, this, true)
        skeletonImg = findViewById<AppCompatImageView>(R.id.img_state_skeleton)!!
        rootLayout = findViewById<ConstraintLayout>(R.id.cl_state_loading_root_layout)!!
        lottileView = findViewById<LottieAnimationView>(R.id.lottie_load_view)!!
        tvContent = findViewById<TextView>(R.id.tv_loading)!!
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showLoading(text: String = "", lottieJsonUrl: String = "", titleColor: Int? = null) {
        skeletonImg.isVisible = false
        lottileView.isVisible = true
        tvContent.isVisible = true
        if (text.isNotEmpty())
            tvContent.text = text
        if (lottieJsonUrl.isNotEmpty()) {
            lottileView.setAnimationFromUrl(lottieJsonUrl)
        }
        if (titleColor != null) {
            tvContent.setTextColor(titleColor)
        } else {
            tvContent.setTextColor(this.resources.getColor(R.color.widget_state_loading_text_color))
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showSkeleton(skeletonIcon: String = "", @DrawableRes skeletonIconRes: Int? = null) {
        skeletonImg.isVisible = true
        lottileView.isVisible = false
        tvContent.isVisible = false

        if (skeletonIcon.isNotEmpty()) {
            if (FileUtils.isFileExists(skeletonIcon)) {
                ImageLoader.load(File(skeletonIcon))
            } else {
                ImageLoader.load(skeletonIcon)
            }.into(skeletonImg)
        } else if (skeletonIconRes != null) {
            skeletonImg.setImageDrawable(this.resources.getDrawable(skeletonIconRes))
        }

    }

    fun show(loadData: StateLoadBean) {
        mData = loadData
        when (loadData.loadStyle) {
            1 -> {
                // Style 1 uses iconPath as the Lottie animation URL and title as the caption. No
                // titleColor is passed here, so on this path the default colour resource is always
                // applied.
                showLoading(loadData.title, loadData.iconPath)
            }
            2 -> {
                // Style 2 ignores title and uses iconPath as the skeleton image source, with
                // iconRes as the fallback.
                showSkeleton(loadData.iconPath, loadData.iconRes)
            }
        }

        //全屏
        if (mData?.isFullScreenCenter == true) {
            rootLayout.checkStateViewScreenAdapt()
        }
    }
}
