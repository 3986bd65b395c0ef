package com.heytap.store.homemodule.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates a list row's layout for [parent] (its layout params from the list, not yet attached). */
fun inflateItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
