// Stand-in for the device maker's UI kit (no registry serves it): the layout states of a statement panel and the
// screen sizes (in dp) that choose them.
package com.garberex.appcompat.statement

interface COUIStatementPanelStateChangeListener {

    fun onPanelStateChanged(state: PanelStatusTypeEnum)

    enum class PanelStatusTypeEnum { TINY, MINI, NORMAL, SPLIT_SCREEN, SMALL_LAND }

    /** A size in dp. */
    class Dp(val value: Int)

    object Thresholds {
        /** Narrower than this is a tiny screen (a watch-sized or folded cover screen). */
        @JvmStatic
        fun tinyWidthThreshold(): Dp = Dp(360)

        /** This tall or less is a split screen. */
        @JvmStatic
        fun splitScreenHeightThreshold(): Dp = Dp(480)
    }
}
