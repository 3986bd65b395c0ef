/*
 * Binds a CubeRow by rebuilding the holder's LinearLayout with one ImageView per row item. Each
 * image is sized from the item's original width and height, loaded through ImageLoader and tagged
 * with its item. bindData passes no listener or callback, so only direct callers of setContent can
 * attach click handling or post-process each image.
 */
package com.heytap.store.business.component.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.heytap.store.business.component.entity.CubeRow
import com.heytap.store.platform.imageloader.ImageLoader

class OStoreCubeItemViewHolder(itemView: View) : OStoreBaseRViewHolder<CubeRow>(itemView) {
    override fun bindData(data: CubeRow) {
        super.bindData(data)
        setContent(data)
    }

    /**
     * 绑定cube的内容
     * @param cubeRow cube OStoreItem的数据
     * @param onClickListener item View 的监听
     * @param onImageViewAdded 每个图片View添加后的回调
     */
    fun setContent(
        cubeRow: CubeRow,
        onClickListener: View.OnClickListener? = null,
        onImageViewAdded: ((ImageView) -> Unit)? = null
    ) {
        (itemView as? LinearLayout)?.let {
            // Clearing first stops a rebound, recycled holder from stacking the previous row's
            // images. If itemView is not a LinearLayout, nothing is bound.
            it.removeAllViews()
            for (item in cubeRow.items) {
                val imageView = ImageView(itemView.context)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // Width rounds to the nearest pixel, so 120.6 gives 121, while height is
                // truncated, so 80.9 gives 80.
                val params = LinearLayout.LayoutParams(
                    (item.originWidth + 0.5).toInt(),
                    item.originHeight.toInt()
                )
                params.gravity = Gravity.CENTER
                imageView.layoutParams = params
                // An item with no content or pic still adds an empty ImageView of its size, so it
                // keeps its slot in the row.
                item.content?.pic?.let {
                    ImageLoader.load(it, imageView)
                }
                // The tag carries the item so that one shared click listener can tell which image
                // was tapped.
                imageView.tag = item
                imageView.setOnClickListener(onClickListener)
                it.addView(imageView)
                // The callback runs after addView, so it receives a view already attached to the
                // row.
                onImageViewAdded?.invoke(imageView)
            }
        }
    }
}
