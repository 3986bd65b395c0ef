/*
 * Picks a layout state for a bottom-sheet statement dialog from the screen configuration. show()
 * forces tiny-screen and max-height mode on narrow small screens, shows the sheet, then classifies
 * the current configuration. Later configuration changes reclassify only when the screen size in
 * dp has changed. The chosen state is handed to applyPanelState together with the configuration.
 * showInMaxHeight holds the caller's requested max-height value so that non-Tiny states can
 * restore it.
 */
package com.garberex.appcompat.statement

import android.content.res.Configuration

import com.garberex.appcompat.grid.COUIResponsiveUtils
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.panel.PanelWindowUtils

open class COUIUserStatementDialog protected constructor() :
    COUIBottomSheetDialog(null) {

    /**
     * The last screen size in dp that was classified. Both fields start at 0, so the first real
     * configuration change always reclassifies.
     */
    private var lastScreenWidthDp = 0
    private var lastScreenHeightDp = 0
    /**
     * Only the overridden setter writes this field. The forced true in show() goes straight to
     * super, so this field stays false unless a caller asks for max height.
     */
    private var showInMaxHeight = false

    /**
     * Receives the state chosen by updatePanelForConfiguration along with the configuration that
     * state was derived from.
     */
    private fun applyPanelState(pste: COUIStatementPanelStateChangeListener.PanelStatusTypeEnum, configuration: Configuration) {
        when (pste) {

            COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.TINY -> {

            }

            COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.MINI -> {

            }

            COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.NORMAL -> {

            }

            COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.SPLIT_SCREEN -> {

            }

            COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.SMALL_LAND -> {

            }
        }
    }

    /**
     * Checks run in priority order and the first match wins, so Tiny must stay ahead of the
     * showInMaxHeight check. The Mini branch clears any tiny-screen flag and max-height setting
     * that show() forced.
     */
    private fun updatePanelForConfiguration(configuration: Configuration) {
        // 最高优先级：Tiny
        if (COUIResponsiveUtils.isSmallScreenDp(configuration.screenWidthDp) &&
            configuration.screenWidthDp < COUIStatementPanelStateChangeListener.Thresholds.tinyWidthThreshold().value) {
            // Tiny returns without touching the max-height or tiny flags, so the values that
            // show() forced remain in effect.
            applyPanelState(COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.TINY, configuration)
            return
        }
        // showInMaxHeight为false： Mini
        if (!showInMaxHeight) {
            super.setIsShowInMaxHeight(showInMaxHeight)
            setIsInTinyScreen(false, false)
            applyPanelState(COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.MINI, configuration)
            return
        }
        // 紧凑横屏：SmallLandscape
        if (!PanelWindowUtils.skipsSmallLandLayout(PanelWindowUtils.resolveHost(context)) && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A phone in landscape that reports SIZE_NORMAL and LONG_YES lands in SMALL_LAND. A
            // device that reports SIZE_LARGE falls through to the height check.
            val screenLayoutSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val screenLayoutLong = configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK
            if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && screenLayoutLong == Configuration.SCREENLAYOUT_LONG_YES) {
                super.setIsShowInMaxHeight(showInMaxHeight)
                setIsInTinyScreen(false, false)
                applyPanelState(COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.SMALL_LAND, configuration)
                return
            }
        }
        // 屏幕高度不高于阈值： SplitScreen
        if (configuration.screenHeightDp <= COUIStatementPanelStateChangeListener.Thresholds.splitScreenHeightThreshold().value) {
            super.setIsShowInMaxHeight(showInMaxHeight)
            setIsInTinyScreen(false, false)
            applyPanelState(COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.SPLIT_SCREEN, configuration)
            return
        }
        // 正常形态: Normal
        super.setIsShowInMaxHeight(showInMaxHeight)
        setIsInTinyScreen(false, false)
        applyPanelState(COUIStatementPanelStateChangeListener.PanelStatusTypeEnum.NORMAL, configuration)
    }

    override fun show() {
        // This is the same Tiny test as in updatePanelForConfiguration, but it reads the context's
        // current configuration. The flags are set before super.show(), so the sheet is already in
        // tiny, max-height mode when it first lays out.
        if (COUIResponsiveUtils.isSmallScreenDp(context.resources.configuration.screenWidthDp) &&
            context.resources.configuration.screenWidthDp < COUIStatementPanelStateChangeListener.Thresholds.tinyWidthThreshold().value) {
            setIsInTinyScreen(true, false)
            super.setIsShowInMaxHeight(true)
        }
        super.show()
        // Classification runs after the sheet is shown. On a narrow screen it reaches the Tiny
        // branch, which keeps the flags set above.
        updatePanelForConfiguration(this.context.resources.configuration)
    }

    override fun setIsShowInMaxHeight(isShow: Boolean) {
        super.setIsShowInMaxHeight(isShow)
        showInMaxHeight = isShow
    }

    override fun updateLayoutWhileConfigChange(configuration: Configuration) {
        super.updateLayoutWhileConfigChange(configuration)

        // Skips the call while the dialog context's resources still report a different size than
        // the configuration passed in. The dialog acts only once both sizes agree.
        if (context.resources.configuration.screenWidthDp != configuration.screenWidthDp ||
            context.resources.configuration.screenHeightDp != configuration.screenHeightDp) {
            return
        }
        val currentWidthDp = configuration.screenWidthDp
        val currentHeightDp = configuration.screenHeightDp

        // A change that keeps both dimensions the same does not reclassify. A rotation from
        // 400x800 to 800x400 dp does.
        if (currentWidthDp == lastScreenWidthDp && currentHeightDp == lastScreenHeightDp) {
            return
        }
        lastScreenWidthDp = currentWidthDp
        lastScreenHeightDp = currentHeightDp
        updatePanelForConfiguration(configuration)
    }

    companion object {
    }

    fun setOnButtonClickListener(listener: ButtonClickListener) {

    }

    fun setItemClickListener(listener: ItemClickListener) {

    }

    interface ItemClickListener {

    }

    interface ButtonClickListener {

    }
}
