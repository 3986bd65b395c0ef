/*
 * Loads a detail's picture into the holder's view after the base binding; the cast in bindData
 * needs the item view itself to be an ImageView, or it throws.
 */
package com.heytap.store.homemodule.adapter

import android.view.View
import android.widget.ImageView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.imageloader.ImageLoader

/** A picture item of MultiScrollAdapter (layout pf_home_multi_scroll_image_item, an ImageView). */
internal class ImageViewHolder(itemView: View) : BaseRViewHolder<HomeItemDetail>(itemView) {

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        ImageLoader.load(data.pic, itemView as ImageView)
    }
}
