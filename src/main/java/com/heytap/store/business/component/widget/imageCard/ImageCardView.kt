/*
 * Shows a fixed-size grid of image cards. bindData stores the config and callbacks, calls onError
 * for lists shorter than the configured showCount, trims longer lists to showCount, and hands them
 * to a BaseQuickAdapter. The RecyclerView's grid layout, spacing decoration and adapter are built
 * on the first accepted bind and reused afterwards. Each row's convert fills the title, subtitle
 * and icon. setCardBackground paints the card from a remote image with rounded corners and a
 * border, or from a solid, gradient or transparent drawable. Item clicks go to the latest onClick
 * with the position and its entity.
 */
package com.heytap.store.business.component.widget.imageCard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetCardImageBinding
import com.heytap.store.business.component.entity.ImageCardConfig
import com.heytap.store.business.component.entity.ImageCardEntity
import com.heytap.store.business.component.view.IOStoreView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * 图片卡片
 */
class ImageCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defaultStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defaultStyleAttr), IOStoreView<PfHeytapBusinessWidgetCardImageBinding> {

    private val mBinding =
        PfHeytapBusinessWidgetCardImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until initRecyclerView runs, and bindData only reaches the adapter after that
     * call.
     */
    private var adapter: BaseQuickAdapter<ImageCardEntity, BaseViewHolder>? = null
    /**
     * Makes sure the layout manager, decoration and adapter are built only once; without it each
     * bind would add another GridSpaceItemDecoration and the spacing would stack.
     */
    private var isInitRecyclerView = false
    /**
     * Holds the defaults until bindData supplies a config; passing a null config keeps whichever
     * config was set last.
     */
    private var imageConfig: ImageCardConfig =
        ImageCardConfig()

    private var onClick: ((Int, ImageCardEntity) -> Unit)? = null
    private var onError: (() -> Unit)? = null
    override fun getViewBinding(): PfHeytapBusinessWidgetCardImageBinding = mBinding

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        isInitRecyclerView = true
        // The span count is read only here, so the column count follows the config of the first
        // accepted bind even if later binds pass a different showCount.
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, imageConfig.showCount)
        mBinding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                0, 0, 0, 0, SizeUtils.dp2px(8), 0
            )
        )
        adapter =
            object : BaseQuickAdapter<ImageCardEntity, BaseViewHolder>(R.layout.pf_heytap_business_widget_item_card_image) {
                override fun convert(helper: BaseViewHolder, item: ImageCardEntity) {
                    setCardBackground(item, helper)
                    helper.setText(R.id.tv_title, item.title)
                    helper.setText(R.id.tv_sub_title, item.subTitle)
                    ImageLoader.load(item.iconImage).into(
                        helper.getView<ImageView>(
                            R.id.iv_icon
                        )
                    )
                }
            }
        mBinding.recyclerView.adapter = adapter
        // onClick is read when the click happens, so a later bindData with a new callback takes
        // effect without rebuilding the adapter.
        adapter?.setOnItemClickListener { adapter, _, position ->
            onClick?.invoke(position, adapter.data[position] as ImageCardEntity)
        }

    }

    /**
     * 设置背景
     */
    private fun setCardBackground(entity: ImageCardEntity, holder: BaseViewHolder) {
        // A non-empty bgImage is loaded as a picture; an empty one falls back to a drawn
        // background. Both get a 1dp border in borderColor and bgRadius corners converted from dp.
        if (entity.bgImage.isNotEmpty()) {
            val options: RequestOptions =
                RequestOptions().transform(
                    GlideRoundTransform(
                        SizeUtils.dp2px(imageConfig.bgRadius),
                        imageConfig.borderColor,
                        SizeUtils.dp2px(1)
                    )
                )
            Glide.with(context).asBitmap().load(entity.bgImage).apply(options)
                .into(holder.getView<ImageView>(R.id.iv_bg))
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = SizeUtils.dp2px(imageConfig.bgRadius).toFloat()
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // borderColor and the entity colors must be color strings such as "#RRGGBB".
            gradientDrawable.setStroke(SizeUtils.dp2px(1), Color.parseColor(imageConfig.borderColor))
            // Only startColor set gives a solid fill, both set give a linear gradient from start
            // to end along the config orientation, and neither set gives a transparent fill.
            if (entity.startColor.isNotEmpty() && entity.endColor.isEmpty()) {//单色
                gradientDrawable.setColor(Color.parseColor(entity.startColor))
            } else if (entity.startColor.isNotEmpty() && entity.endColor.isNotEmpty()) { //渐变
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.orientation = imageConfig.orientation
                gradientDrawable.colors = intArrayOf(
                    Color.parseColor(entity.startColor),
                    Color.parseColor(entity.endColor)
                )
            } else if (entity.startColor.isEmpty() && entity.endColor.isEmpty()) {
                gradientDrawable.setColor(Color.TRANSPARENT)
            }
            holder.getView<AppCompatImageView>(R.id.iv_bg)
                .setImageDrawable(gradientDrawable)
        }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(
        dataList: List<ImageCardEntity>,
        imageConfig: ImageCardConfig? = null,
        onClick: ((Int, ImageCardEntity) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        imageConfig?.let {
            this.imageConfig = it
        }
        this.onClick = onClick
        this.onError = onError
        // Example with showCount 3: a list of 2 calls onError and leaves the previous grid content
        // in place, while a list of 5 shows only its first 3 entries.
        if (dataList.isEmpty() || dataList.size < this.imageConfig.showCount) {
            onError?.invoke()
            return
        }
        val subDataList = if (dataList.size > this.imageConfig.showCount) {
            dataList.subList(0, this.imageConfig.showCount)
        } else {
            dataList
        }
        if (!isInitRecyclerView) {
            initRecyclerView()
        }
        // toMutableList makes a new list, so the adapter holds neither the caller's list nor a
        // subList view of it.
        adapter?.setNewData(subDataList.toMutableList())
        adapter?.notifyDataSetChanged()

    }
}
