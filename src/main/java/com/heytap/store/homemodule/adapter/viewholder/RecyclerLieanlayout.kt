package com.heytap.store.homemodule.adapter.viewholder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical linear layout manager HomePagingRecommendHolder keeps for its lists. */
internal class RecyclerLieanlayout(context: Context) : LinearLayoutManager(context)
