/*
 * Renders one top-bar tab from a HomeTabItemBean as either a remote image or a text label, and
 * recolors it as selection changes. After inflation, onFinishInflate finds the child views and
 * sizes them for pad or phone windows; setTabBean then applies the unselected color and content,
 * and onSelectedChanged recolors text, icon and the TabLayout indicator. When selected, color
 * comes from the bean's column color unless the white override is active; otherwise it comes from
 * color resources. setTabNormalColorResId swaps those resources and re-runs the selection update
 * with the last stored selected state.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class HomeCustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mTabName: AppCompatTextView? = null
    private var mHomeCustomRoot: HomeCustomTabView? = null
    private var mImageView: ImageView? = null
    private var mHeight = 0
    /**
     * When true, the selected color is plain white instead of the column color; onSelectedChanged
     * may set or clear it.
     */
    private var selectedIgnoreColumnColor: Boolean = false
    /**
     * Last selected value passed to onSelectedChanged while a bean was bound; reused when color
     * resources change.
     */
    private var selectedStatus: Boolean = false
    //正常情况
    private var normalResId = R.color.pf_home_tab_normal_color_light
    private var selectedResId = R.color.pf_home_tab_selected_color_light
    private var mTabBean: HomeTabItemBean? = null

    /**
     * 获取标签颜色
     */
    private fun getSelectedColor(isSelected: Boolean): Int {
        return if (isSelected) {
            if (selectedIgnoreColumnColor){
                Color.WHITE
            }else {
                // Passes the selected resource color as the fallback argument of parseColorSafely;
                // a null column color is passed as an empty string.
                val parseColor = ThemeUtils.parseColorSafely(
                    mTabBean?.columnColor ?: "", ContextCompat.getColor(context, selectedResId)
                )
                parseColor
            }
        } else {
            ContextCompat.getColor(context, normalResId)
        }
    }

    /**
     * Both values are converted to pixels before the window check, in sp when isSP is true and in
     * dp otherwise.
     */
    private fun getViewConfig(padSize: Float, phoneSize: Float, isSP: Boolean = false): Int {
        val padSizeValue = if (isSP) SizeUtils.sp2px(padSize) else SizeUtils.dp2px(padSize)
        val phoneSizeValue = if (isSP) SizeUtils.sp2px(phoneSize) else SizeUtils.dp2px(phoneSize)
        return if (DisplayUtil.isPadWindow()) {
            padSizeValue
        } else {
            phoneSizeValue
        }
    }

    private fun initRes() {
        mTabBean?.let {
            val colorTag = getSelectedColor(false)

            updateImageUri(it.imageUrl, colorTag)
            mTabName?.setTextColor(colorTag)
            if (!it.name.isNullOrEmpty()) {
                mTabName?.text = it.name
            }
        }
    }

    /**
     * 初始化默认views的宽度、高度、左右边距
     */
    private fun initView() {
        val margin = getViewConfig(10f, 8f)
        (mHomeCustomRoot?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = margin
            marginEnd = margin
        }

        val minWidth = getViewConfig(40f, 34f)
        mHomeCustomRoot?.minimumWidth = minWidth
        mTabName?.textSize = 16f
        val imageViewSize = SizeUtils.dp2px(20f)
        mImageView?.apply {
            // On pad windows the icon height is -1, i.e. MATCH_PARENT; phones get a fixed 20 dp.
            layoutParams?.height =
                if (DisplayUtil.isPadWindow())
                    -1 else imageViewSize
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mHeight = context.resources.getDimensionPixelSize(R.dimen.pf_home_top_tab_height)
        mImageView = findViewById(R.id.image_normal)
        mTabName = findViewById(R.id.tab_name)
        mHomeCustomRoot = findViewById(R.id.home_custom_root)
        // Views must be looked up before initView, which skips any that are still null.
        initView()
    }

    /**
     * 选中状态改变
     */
    fun onSelectedChanged(
        selected: Boolean,
        tabLayout: TabLayout?,
        selectedForceLighter: Boolean? = null,
        indicatorForceUpdate: Boolean = false
    ) {
        // A null argument keeps the current override; a non-null one replaces it.
        if (selectedForceLighter != null){
            selectedIgnoreColumnColor = selectedForceLighter
        }

        mTabBean?.let {

            // Selecting a tab that is not tint-filtered always clears the white override, so it
            // shows its column color.
            if (selected && !it.isUseFilterColor){
                selectedIgnoreColumnColor = false
            }

            val colorTag = getSelectedColor(selected)
            mTabName?.setTextColor(colorTag)

            /**
             * 填涂类型统一填涂，否则按选中状态切换图片
             */
            if (it.isUseFilterColor) {
                updateImageUri(it.imageUrl, colorTag)
            } else {
                // This branch reads the View's own isSelected property, not the selected
                // parameter.
                if (this.isSelected) {
                    updateImageUri(it.selectImageUrl, colorTag)
                } else {
                    updateImageUri(it.imageUrl, colorTag)
                }
            }
            if (selected && tabLayout != null) {
                tabLayout.setSelectedTabIndicatorColor(colorTag)
            }
            // Only a forced update on the selected tab requests layout; setTabNormalColorResId
            // passes true for this.
            if (indicatorForceUpdate && selected){
                requestLayout()
            }

            // Stored only when a bean is bound, since the whole block is skipped otherwise.
            selectedStatus = selected
        }
    }

    /**
     * 绑定数据
     */
    fun setTabBean(tabBean: HomeTabItemBean) {
        mTabBean = tabBean
        initRes()
        updateContentVisibility()
    }

    /**
     * 更新icon
     */
    private fun updateImageUri(uri: String?, @ColorInt colorTag: Int) {
        // A null or empty URL leaves the current image and tint untouched.
        if (uri.isNullOrEmpty()) return
        mImageView?.let { imageView ->
            ImageLoader.load(uri)
                .into(imageView)
            mTabBean?.let {
                if (it.isUseFilterColor) {
                    // The tint is applied fully opaque and the color's own alpha moves to the
                    // view's alpha: a color 0x80FFFFFF gives tint 0xFFFFFFFF and alpha 128/255 ≈
                    // 0.5.
                    imageView.setColorFilter(
                        ColorUtils.setAlphaComponent(
                            colorTag, 255
                        )
                    )
                    imageView.alpha = (colorTag ushr 24) / 255f
                }
            }
        }
    }

    private fun updateContentVisibility() {
        mTabBean?.let {
            // Only values starting with http show the image; anything else, including null, shows
            // the text label. Either way the tab itself becomes visible.
            if (it.imageUrl?.startsWith("http") == true) {
                mImageView?.visibility = VISIBLE
                mTabName?.visibility = GONE
            } else {
                mTabName?.visibility = VISIBLE
                mImageView?.visibility = GONE
            }
            visibility = VISIBLE
        }
    }

    fun setTabNormalColorResId(tablayout: TabLayout?, @ColorRes normalResId: Int,
                               @ColorRes selectedResId: Int,
                               ignoreColumnColor:Boolean) {
        // Skips the update when both resources and the override already match, avoiding a
        // redundant recolor and layout.
        if (this.normalResId != normalResId || this.selectedResId != selectedResId || ignoreColumnColor != this.selectedIgnoreColumnColor) {
            this.normalResId = normalResId
            this.selectedResId = selectedResId
            onSelectedChanged(selectedStatus, tablayout, ignoreColumnColor, true)
        }
    }


    /**
     * Null until a bean is bound.
     */
    fun getDefaultStyle() = mTabBean?.navigateStyle
}
