package com.heytap.store.platform.tools

import android.graphics.drawable.GradientDrawable

/** Corner radii of a shape drawable, in px: [radius] for every corner. */
class Corners {
    var radius: Float = 0f
}

/** The eight radii (x and y of each corner) GradientDrawable.setCornerRadii takes. */
fun Corners.render(): FloatArray = FloatArray(8) { radius }

/** Fills the shape with [color]. */
fun GradientDrawable.setShapeSolidColor(color: Int) {
    setColor(color)
}
