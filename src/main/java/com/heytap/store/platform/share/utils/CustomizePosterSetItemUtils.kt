/*
 * Sizes the customize-poster share screen, its pager and its pager items for the current device
 * class by scaling a 288×512 dp phone baseline by a per-device ratio. Each public function tests
 * the same four cases in the same order: a fold device with a wide screen (width/height > 0.8) or
 * in magic window, a landscape pad or a pad in magic window, any other pad, and everything else.
 * setCustomizePosterSize sets the container and ViewPager2 sizes, and in the fallback case it
 * rewrites OTHER_TO_PHONE_RATIO. setCustomizePosterItemPadding and setCustomizePosterItemSize read
 * that ratio in their fallback case, so they should run after it. Item sizing scales every text
 * size, margin and QR size taken from dimension resources by the chosen ratio.
 */
package com.heytap.store.platform.share.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * Phone baseline poster size in px; every case below scales this width and the height below by its
 * device ratio.
 */
val CUSTOMIZE_PHONE_WIDTH = SizeUtils.dp2px(288f)
val CUSTOMIZE_PHONE_HEIGHT = SizeUtils.dp2px(512f)
val FOLDDEVICE_TO_PHONE_RATIO = 0.765
val PADLANDSCAPE_TO_PHONE_RATIO = 0.88
/**
 * Mutable and shared: setCustomizePosterSize recomputes it in its fallback case, and the item
 * functions read it, so their results depend on call order.
 */
var OTHER_TO_PHONE_RATIO = 1.0


/**
 * Sets equal start and end margins of r·(16dp − 0.05·W)/2 on a RecyclerView item. With r = 1 and W
 * = 288dp this is (16 − 14.4)/2 = 0.8dp; on a fold device (r = 0.765) it is 0.612dp.
 */
fun setCustomizePosterItemPadding(context: Context, itemView: View) {
    // Width divided by height; a value above 0.8 marks a wide, near-square screen.
    val screenRatio =
        DisplayUtil.getScreenWidth(context) * 1.0 / DisplayUtil.getScreenHeight(context)

    when {
        // Branches are tested top to bottom, and the same four conditions repeat in all three
        // public functions, so a change must be mirrored in each.
        DisplayUtil.isFoldDevice() && ((screenRatio > 0.8) || DisplayUtil.isInMagicWindow()) -> {
            val layoutParams =
                itemView.layoutParams as? RecyclerView.LayoutParams
            // If the item's params are null or not RecyclerView.LayoutParams, the margins are left
            // unchanged.
            layoutParams?.apply {
                val mleft =
                    ((SizeUtils.dp2px(16f) * FOLDDEVICE_TO_PHONE_RATIO - CUSTOMIZE_PHONE_WIDTH * FOLDDEVICE_TO_PHONE_RATIO * 0.1 / 2) / 2).toInt()
                setMarginStart(mleft)
                setMarginEnd(mleft)
            }
        }

        // && binds tighter than ||, so this reads isPadLandScape() || (isPad && isInMagicWindow).
        OStoreScreenAdapterUtil.isPadLandScape() || OStoreScreenAdapterUtil.isPad(context) && DisplayUtil.isInMagicWindow() -> {
            val layoutParams =
                itemView.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.apply {
                val mleft =
                    ((SizeUtils.dp2px(16f) * PADLANDSCAPE_TO_PHONE_RATIO - CUSTOMIZE_PHONE_WIDTH * PADLANDSCAPE_TO_PHONE_RATIO * 0.1 / 2) / 2).toInt()
                setMarginStart(mleft)
                setMarginEnd(mleft)
            }
        }

        // Portrait pad outside magic window: the ratio is 1, written inline.
        OStoreScreenAdapterUtil.isPad(context) -> {
            val layoutParams =
                itemView.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.apply {
                val mleft =
                    ((SizeUtils.dp2px(16f) - CUSTOMIZE_PHONE_WIDTH * 0.1 / 2) / 2).toInt()
                setMarginStart(mleft)
                setMarginEnd(mleft)
            }
        }

        else -> {
            val layoutParams =
                itemView.layoutParams as? RecyclerView.LayoutParams

            layoutParams?.apply {
                // Uses the current OTHER_TO_PHONE_RATIO, which setCustomizePosterSize may have
                // lowered.
                val mleft =
                    ((SizeUtils.dp2px(16f) * OTHER_TO_PHONE_RATIO - CUSTOMIZE_PHONE_WIDTH * OTHER_TO_PHONE_RATIO * 0.1 / 2) / 2).toInt()
                setMarginStart(mleft)
                setMarginEnd(mleft)
            }
        }
    }

}


/**
 * Picks the ratio through the same four cases and hands it to setCustomizePosterViewSize to scale
 * the item's inner views.
 */
fun setCustomizePosterItemSize(itemView: View) {
    val screenRatio = DisplayUtil.getScreenWidth(itemView.context) * 1.0 /
            DisplayUtil.getScreenHeight(itemView.context)
    when {
        DisplayUtil.isFoldDevice() && ((screenRatio > 0.8) || DisplayUtil.isInMagicWindow()) -> {
            setCustomizePosterViewSize(itemView, FOLDDEVICE_TO_PHONE_RATIO)
        }

        OStoreScreenAdapterUtil.isPadLandScape() || OStoreScreenAdapterUtil.isPad(itemView.context) && DisplayUtil.isInMagicWindow() -> {
            setCustomizePosterViewSize(itemView, PADLANDSCAPE_TO_PHONE_RATIO)
        }

        OStoreScreenAdapterUtil.isPad(itemView.context) -> {
            setCustomizePosterViewSize(itemView, 1.0)
        }

        else -> {
            setCustomizePosterViewSize(itemView, OTHER_TO_PHONE_RATIO)
        }
    }
}

/**
 * Sizes the poster container (view) and the pager; a null view or pager, or params that are not
 * ConstraintLayout params, are skipped. Each pager width equals one scaled poster width plus both
 * item margins from setCustomizePosterItemPadding: W·r + 16dp·r − 0.05·W·r, e.g. 288 + 16 − 14.4 =
 * 289.6dp at r = 1.
 */
fun setCustomizePosterSize(context: Context, view: View?, pager: ViewPager2?) {
    val screenRatio =
        DisplayUtil.getScreenWidth(context) * 1.0 / DisplayUtil.getScreenHeight(context)
    when {
        DisplayUtil.isFoldDevice() && ((screenRatio > 0.8) || DisplayUtil.isInMagicWindow()) -> {
            view?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    // The container fills the parent's width; only its height is scaled.
                    height = (CUSTOMIZE_PHONE_HEIGHT * FOLDDEVICE_TO_PHONE_RATIO).toInt()
                    bottomMargin = SizeUtils.dp2px(24f)
                }
            }

            pager?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = (
                            CUSTOMIZE_PHONE_WIDTH * FOLDDEVICE_TO_PHONE_RATIO +
                                    SizeUtils.dp2px(16f) * FOLDDEVICE_TO_PHONE_RATIO -
                                    CUSTOMIZE_PHONE_WIDTH * FOLDDEVICE_TO_PHONE_RATIO * 0.1 / 2
                            ).toInt()
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        OStoreScreenAdapterUtil.isPadLandScape() || OStoreScreenAdapterUtil.isPad(context) && DisplayUtil.isInMagicWindow() -> {
            // Scaled poster width, shared by the container and pager sizes below.
            val temp = CUSTOMIZE_PHONE_WIDTH * PADLANDSCAPE_TO_PHONE_RATIO
            // Container width = 3 × (temp + both item margins). At r = 0.88 this gives temp =
            // 253.44dp and spacing = 14.08 − 12.672 = 1.408dp per item, so the width is 3 × 1.408
            // + 3 × 253.44 = 764.544dp.
            view?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Three items side by side, each with its spacing
                    width = (
                            (SizeUtils.dp2px(16f) * PADLANDSCAPE_TO_PHONE_RATIO -
                                    temp * 0.1 / 2) * 3 +
                                    3 * temp
                            ).toInt()
                    height = (CUSTOMIZE_PHONE_HEIGHT * PADLANDSCAPE_TO_PHONE_RATIO).toInt()
                    bottomMargin = SizeUtils.dp2px(24f)
                }
            }
            pager?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = (
                            temp +
                                    SizeUtils.dp2px(16f) * PADLANDSCAPE_TO_PHONE_RATIO -
                                    temp * 0.1 / 2
                            ).toInt()
                    height = (ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }

        OStoreScreenAdapterUtil.isPad(context) -> {
            view?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // In this case the container width is left as it is; only the height and a
                    // larger bottom margin are set.
                    height = CUSTOMIZE_PHONE_HEIGHT
                    bottomMargin = SizeUtils.dp2px(97f)
                }
            }
            pager?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = (CUSTOMIZE_PHONE_WIDTH + SizeUtils.dp2px(16f) - CUSTOMIZE_PHONE_WIDTH * 0.10 / 2).toInt()
                    height = CUSTOMIZE_PHONE_HEIGHT
                }
            }
        }

        else -> {
            view?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Space kept free above (140dp) and below (60dp) the poster when checking
                    // whether it fits under the status bar.
                    val buffer = SizeUtils.dp2px(140f)
                    val  buttomBuffer = SizeUtils.dp2px(60f)
                    // Shrink the poster when it doesn't fit the available screen height
                    if (DisplayUtil.getScreenHeight(context)
                        - DisplayUtil.getStatusBarHeight(context)
                        - buffer
                        - buttomBuffer
                        > CUSTOMIZE_PHONE_HEIGHT
                    ) {
                        // The poster fits, so it keeps its full size with a 60dp bottom margin.
                        bottomMargin = buttomBuffer
                        // Reset to 1.0 so a shrink from an earlier call does not carry over.
                        OTHER_TO_PHONE_RATIO = 1.0
                    } else {
                        bottomMargin = SizeUtils.dp2px(24f)
                        // Shrinks the poster to (available + 36dp)/H, where available = screen
                        // height − status bar − 200dp. The 36dp is the space freed by lowering the
                        // bottom margin from 60 to 24dp. With available = 460dp and H = 512dp, the
                        // ratio is 1 − (512 − 460 − 36)/512 = 0.96875, so the height becomes
                        // 496dp.
                        OTHER_TO_PHONE_RATIO = 1 -
                                (CUSTOMIZE_PHONE_HEIGHT - (DisplayUtil.getScreenHeight(context)
                                        - DisplayUtil.getStatusBarHeight(context)
                                        - buffer
                                        - buttomBuffer
                                        ) - SizeUtils.dp2px(36f)) * 1.0 / CUSTOMIZE_PHONE_HEIGHT
                    }
                    // Applied after the ratio is set, so height and the pager below use the same
                    // value.
                    height = (CUSTOMIZE_PHONE_HEIGHT * OTHER_TO_PHONE_RATIO).toInt()
                }
            }
            pager?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = (CUSTOMIZE_PHONE_WIDTH * OTHER_TO_PHONE_RATIO +
                            SizeUtils.dp2px(16f) * OTHER_TO_PHONE_RATIO -
                            CUSTOMIZE_PHONE_WIDTH * OTHER_TO_PHONE_RATIO * 0.10 / 2
                            ).toInt()
                    height = (CUSTOMIZE_PHONE_HEIGHT * OTHER_TO_PHONE_RATIO).toInt()
                }
            }
        }
    }
}

/**
 * Looks up five child views by id; !! throws if any of them is missing from the item layout. Each
 * dimension is read as a whole-pixel offset, multiplied by rate and truncated with toInt(). For
 * example, a 40px margin at rate 0.765 becomes 30px.
 */
private fun setCustomizePosterViewSize(view: View, rate: Double) {
    val nikeNameTitleView = view.findViewById<TextView>(R.id.tv_nick_title)!!
    val nikeNameView = view.findViewById<TextView>(R.id.tv_nick_name)!!
    val shareTipsView = view.findViewById<TextView>(R.id.share_tips)!!
    val qrCodeTipsView = view.findViewById<TextView>(R.id.qr_code_tips)!!
    val qrView = view.findViewById<ImageView>(R.id.iv_qr)!!

    val nikeNameTitleMarginTop =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_title_margin_top
        ) * rate
    val nikeNameTitleMarginEnd =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_title_margin_end
        ) * rate
    val nikeNameTitleMarginStart =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_title_margin_start
        ) * rate
    val nikeNameTitleSize =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_title_size
        ) * rate

    // COMPLEX_UNIT_PX is needed because the size is already in pixels; the one-argument
    // setTextSize would treat it as sp and scale it again.
    nikeNameTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nikeNameTitleSize.toFloat())
    (nikeNameTitleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        topMargin = nikeNameTitleMarginTop.toInt()
        rightMargin = nikeNameTitleMarginEnd.toInt()
        leftMargin = nikeNameTitleMarginStart.toInt()
    }
    val nikeNameMarginEnd =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_name_margin_end
        ) * rate
    val nikeNameSize =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_name_size
        ) * rate

    nikeNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nikeNameSize.toFloat())
    (nikeNameView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        rightMargin = nikeNameMarginEnd.toInt()
    }

    val shareTipsMarginTop =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_tips_margin_top
        ) * rate
    val shareTipsMarginEnd =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_tips_margin_end
        ) * rate
    val shareTipsSize =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_tips_size
        ) * rate


    shareTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shareTipsSize.toFloat())
    (shareTipsView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        topMargin = shareTipsMarginTop.toInt()
        rightMargin = shareTipsMarginEnd.toInt()
    }

    val qrCodeTipsMarginEnd =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_tips_margin_end
        ) * rate
    val qrCodeTipsSize =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_tips_size
        ) * rate

    qrCodeTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, qrCodeTipsSize.toFloat())
    (qrCodeTipsView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        rightMargin = qrCodeTipsMarginEnd.toInt()
    }

    val qrViewMarginEnd =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_margin_end
        ) * rate
    val qrViewMarginBottom =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_margin_bottom
        ) * rate
    val qrViewSizeWidth =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_width
        ) * rate
    val qrViewSizeHeight =
        view.resources.getDimensionPixelOffset(
            R.dimen.pf_core_share_customize_poster_nick_qr_height
        ) * rate

    // The QR image's width and height also scale, so it shrinks together with the poster.
    qrView.layoutParams.let {
        (it as? ConstraintLayout.LayoutParams)?.apply {
            rightMargin = qrViewMarginEnd.toInt()
            bottomMargin = qrViewMarginBottom.toInt()
            width = qrViewSizeWidth.toInt()
            height = qrViewSizeHeight.toInt()
        }
    }
}
