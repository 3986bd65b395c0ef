package com.heytap.store.business.component.utils

import android.content.Context

/** isPad(context) in the receiver form the component adapters and home holders call: `context.isPad()`. */
fun Context?.isPad(): Boolean = isPad(this)
