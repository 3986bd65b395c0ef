package com.heytap.store.business.component.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rectangle with [radius] px round corners. */
fun View.setRectRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}

/** Clips the view to a rectangle with [radius] px round corners (the form most views call). */
fun View.addOutlineProvider(radius: Float) = setRectRadius(radius.toInt())

fun View.addOutlineProvider(radius: Int) = setRectRadius(radius)

/** The same, with the view as first argument. */
@JvmName("addOutlineProviderTo")
fun addOutlineProvider(view: View, radius: Int) = view.setRectRadius(radius)

fun View.setRectRadius(radius: Float) = setRectRadius(radius.toInt())

@JvmName("addOutlineProviderToFloat")
fun addOutlineProvider(view: View, radius: Float) = view.setRectRadius(radius.toInt())
