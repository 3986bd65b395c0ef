package com.heytap.store.business.component.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card of the assist floor's list; its view is an OStoreAssistCardLayout. */
class AssistCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
