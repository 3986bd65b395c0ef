/*
 * A tab view for a TabLayout that shows either an image or a text name from an OStoreTabItemBean
 * and recolours itself on selection. onFinishInflate finds the image, text and root children and
 * sizes them for pad or phone windows. setTabBean then stores the bean, paints the unselected
 * colour and picks image or text. onSelectedChanged chooses the text colour, swaps or tints the
 * image and, when selected, sets the TabLayout indicator colour after a short delay.
 * setTabNormalColorResId changes the colour resources and reruns onSelectedChanged with the last
 * state held in selectedStatus.
 */
package com.heytap.store.business.component.widget.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.heytap.store.business.component.entity.OStoreTabItemBean
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * 处理列控等样式 Tab 控件
 */
class OStoreTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mTabName: AppCompatTextView? = null
    /**
     * Found by id in onFinishInflate; only its minimum width is ever set.
     */
    private var mHomeCustomRoot: OStoreTabItemView? = null
    private var mImageView: ImageView? = null
    private var mTabBean: OStoreTabItemBean? = null

    /** 是否选中状态 **/
    private var selectedStatus = false

    /** 是否不需要取 配置列控字体颜色 **/
    private var selectedIgnoreColumnColor = false

    /** 未选中颜色  **/
    @ColorRes
    private var normalResId = R.color.pf_heytap_business_widget_tab_normal_color_dark

    /** 选中颜色  **/
    @ColorRes
    private var selectedResId = R.color.pf_heytap_business_widget_tab_selected_color_dark

    /** 默认 Tab 高度 **/
    private var mHeight = 0

    /**
     * Unselected always uses normalResId. Selected gives white when selectedIgnoreColumnColor is
     * set, and otherwise the bean's columnColor parsed by parseColorSafely, with the selectedResId
     * colour passed as the fallback. A missing bean or columnColor passes an empty string.
     */
    private fun getSelectedColor(isSelected: Boolean): Int {
        return if (isSelected) {
            // 选中颜色
            if (selectedIgnoreColumnColor) Color.WHITE
            else {
                // 选取列控颜色
                val columnColor = mTabBean?.columnColor ?: ""
                parseColorSafely(columnColor, ContextCompat.getColor(context, selectedResId))
            }
        } else ContextCompat.getColor(context, normalResId)
    }

    /**
     * Converts both sizes, as sp when isSp is set and as dp otherwise, and returns the pad one in
     * a pad window; for example, (40, 34) gives 40dp in pixels on a pad and 34dp on a phone.
     */
    private fun getViewConfig(padSizeDp: Float, phoneSizeDp: Float, isSp: Boolean = false): Int {
        val padSize: Int = if (isSp) SizeUtils.sp2px(padSizeDp) else SizeUtils.dp2px(padSizeDp)
        val phoneSize: Int = if (isSp) SizeUtils.sp2px(phoneSizeDp) else SizeUtils.dp2px(phoneSizeDp)
        return if (DisplayUtil.isPadWindow()) padSize else phoneSize
    }

    /**
     * 初始化资源
     */
    private fun initRes() {
        val tabBean = mTabBean ?: return
        // Setup always paints the unselected colour, and a null bean leaves the view untouched.
        val selectedColor = getSelectedColor(false)

        updateImageUri(tabBean.imageUrl, selectedColor)
        mTabName?.setTextColor(selectedColor)
        val nameJson = tabBean.name
        // An empty name keeps whatever text the layout already holds.
        if (!nameJson.isNullOrEmpty()) {
            mTabName?.text = nameJson
        }
    }

    private fun initView() {
        // Root minimum width is 40dp in a pad window and 34dp on a phone.
        val navigateWidth = getViewConfig(40f, 34f)
        mHomeCustomRoot?.minimumWidth = navigateWidth
        mTabName?.textSize = 16f
        val samllIconSize = SizeUtils.dp2px(20f)
        mImageView?.layoutParams?.apply {
            // 统一
            if (DisplayUtil.isPadWindow()) {
                // -1 is MATCH_PARENT, so on a pad the icon fills the tab's height, while on a
                // phone it is fixed at 20dp.
                height = -1
            } else {
                height = samllIconSize
            }
        }
    }

    /**
     * 更新资源和字体显示内容
     */
    private fun updateContentVisibility() {
        val tabBean = mTabBean ?: return

        // Only an imageUrl starting with "http" counts as an image, which hides the text;
        // otherwise the image is hidden and the name shown. The tab itself is made visible either
        // way.
        val isImage = tabBean.imageUrl.startsWith("http")
        if (isImage) {
            mImageView?.visibility = View.VISIBLE
            mTabName?.visibility = View.GONE
        } else {
            mTabName?.visibility = View.VISIBLE
            mImageView?.visibility = View.GONE
        }
        visibility = View.VISIBLE
    }

    private fun updateImageUri(uri: String?, @ColorInt selectedColor: Int) {
        // A null or empty uri returns before any load, so the previous image and tint stay.
        if (uri.isNullOrEmpty()) {
            return
        }
        val image = mImageView ?: return
        ImageLoader.load(uri).into(image)

        // 透明度
        mTabBean?.let {
            // With isUseFilterColor, the image is tinted with the colour at full opacity and the
            // colour's own alpha moves to the view; for example, 0x80FFFFFF tints white and sets
            // alpha to 128/255, about 0.5.
            when (it.isUseFilterColor) {
                true -> {
                    image.setColorFilter(ColorUtils.setAlphaComponent(selectedColor, 255))
                    image.alpha = (selectedColor ushr 24) / 255f
                }
                else -> {
                }
            }
        }
    }

    /**
     * Tab 的默认 style
     */
    fun getDefaultStyle(): Int? = mTabBean?.navigateStyle

    override fun onFinishInflate() {
        super.onFinishInflate()
        mHeight = context.resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_top_tab_height)
        mImageView = findViewById(R.id.image_normal)
        mTabName = findViewById(R.id.tab_name)
        mHomeCustomRoot = findViewById(R.id.home_custom_root)
        // Must follow the lookups above, since initView sizes the children just found.
        initView()
    }

    /**
     * TabLayout 选中状态变化
     */
    fun onSelectedChanged(
        selected: Boolean,
        tabLayout: TabLayout?,
        selectedForceLighter: Boolean? = null,
        indicatorForceUpdate: Boolean = false,
    ) {
        /**
         * 忽略列控
         * - 当传递的 [selectedForceLighter] 不为空时 将其赋值给 [selectedIgnoreColumnColor] ；
         * - 当前 Tab 为选中 并且 不使用滤色时，将 [selectedIgnoreColumnColor] 置为 false ；
         * - 最终依旧按照 [getSelectedColor] 取色逻辑返回；
         *
         */
        if (selectedForceLighter != null) selectedIgnoreColumnColor = selectedForceLighter
        // The selectedForceLighter override above is applied even without a bean; everything after
        // this waits for setTabBean.
        val bean = mTabBean ?: return
        // A selected tab without filter colouring never forces white, so it takes the column
        // colour or the selectedResId fallback.
        if (selected && !bean.isUseFilterColor) {
            selectedIgnoreColumnColor = false
        }

        val selectedColor = getSelectedColor(selected)
        mTabName?.setTextColor(selectedColor)
        // Filter-coloured tabs keep imageUrl and rely on the tint, while the others switch between
        // selectImageUrl and imageUrl. An empty URL leaves the current image in place.
        when {
            bean.isUseFilterColor -> {
                updateImageUri(bean.imageUrl, selectedColor)
            }

            selected -> {
                updateImageUri(bean.selectImageUrl, selectedColor)
            }

            else -> {
                updateImageUri(bean.imageUrl, selectedColor)
            }
        }

        if (selected) {
            val isForceUpdate = indicatorForceUpdate && selected

            // 延时 10ms 更新指示器颜色
            postDelayed({
                // Runs 10 ms later with the colour captured now; a null tabLayout skips only the
                // indicator change.
                tabLayout?.setSelectedTabIndicatorColor(selectedColor)
                if (isForceUpdate) {
                    // Lays out again only when the caller forced an indicator update, as
                    // setTabNormalColorResId does.
                    requestLayout()
                }
            }, 10L)
        }
        // Remembered so that setTabNormalColorResId can repaint with the current state.
        selectedStatus = selected
    }

    fun setTabBean(tabBean: OStoreTabItemBean) {
        mTabBean = tabBean
        initRes()
        updateContentVisibility()
    }

    /**
     * 设置 Tab 未选中、选中颜色
     * [normalResId]  -> colorRes
     */
    fun setTabNormalColorResId(
        tabLayout: TabLayout?,
        @ColorRes normalResId: Int,
        @ColorRes selectedResId: Int,
        isSelectedIgnoreColumnColor: Boolean,
    ) {
        // Does nothing when both resources and the ignore flag already match. The flag itself is
        // written by onSelectedChanged through selectedForceLighter, not here.
        if (this.normalResId == normalResId && this.selectedResId == selectedResId && isSelectedIgnoreColumnColor == selectedIgnoreColumnColor) return
        this.normalResId = normalResId
        this.selectedResId = selectedResId
        // 强制刷新 Tab 选中字体颜色
        onSelectedChanged(
            selected = selectedStatus,
            tabLayout,
            selectedForceLighter = isSelectedIgnoreColumnColor,
            true,
        )
    }
}
