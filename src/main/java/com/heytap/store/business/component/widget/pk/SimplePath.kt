package com.heytap.store.business.component.widget.pk

import android.graphics.Path
import kotlin.math.hypot
import kotlin.math.min

/**
 * Builds a [Path] from straight lines whose corners may be rounded: lineTo(x, y, inRadius,
 * outRadius) rounds the corner at (x, y), starting inRadius before it on the incoming line and
 * ending outRadius after it on the outgoing one (each at most half of its line).
 * Started with [buildle], as PkProgressView does.
 */
class SimplePath private constructor() {

    private class Vertex(val x: Float, val y: Float, val inRadius: Float, val outRadius: Float)

    private val vertices = mutableListOf<Vertex>()
    private var closed = false

    fun moveTo(x: Number, y: Number) = apply {
        vertices.clear()
        vertices.add(Vertex(x.toFloat(), y.toFloat(), 0f, 0f))
    }

    fun lineTo(x: Number, y: Number, inRadius: Number = 0, outRadius: Number = 0) = apply {
        vertices.add(Vertex(x.toFloat(), y.toFloat(), inRadius.toFloat(), outRadius.toFloat()))
    }

    fun close() = apply { closed = true }

    fun build(): Path {
        val path = Path()
        if (vertices.isEmpty()) return path
        path.moveTo(vertices[0].x, vertices[0].y)
        for (i in 1 until vertices.size) {
            val vertex = vertices[i]
            val next = if (i + 1 < vertices.size) vertices[i + 1] else if (closed) vertices[0] else null
            if (next == null || (vertex.inRadius <= 0f && vertex.outRadius <= 0f)) {
                path.lineTo(vertex.x, vertex.y)
                continue
            }
            val start = towards(vertex, vertices[i - 1], vertex.inRadius)
            val end = towards(vertex, next, vertex.outRadius)
            path.lineTo(start.first, start.second)
            path.quadTo(vertex.x, vertex.y, end.first, end.second)
        }
        if (closed) path.close()
        return path
    }

    /** The point [distance] from [from] on the line to [to], no further than its middle. */
    private fun towards(from: Vertex, to: Vertex, distance: Float): Pair<Float, Float> {
        val dx = to.x - from.x
        val dy = to.y - from.y
        val length = hypot(dx, dy)
        if (length == 0f) return from.x to from.y
        val d = min(distance, length / 2)
        return (from.x + dx / length * d) to (from.y + dy / length * d)
    }

    companion object {
        @JvmStatic
        fun buildle() = SimplePath()
    }
}
