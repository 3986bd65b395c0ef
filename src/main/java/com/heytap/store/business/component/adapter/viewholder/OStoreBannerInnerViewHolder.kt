package com.heytap.store.business.component.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of a component banner; its view is the page's card (a VideoCardView). */
class OStoreBannerInnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
