/*
 * Fills a fixed-size hot-zone container from a HotZoneEntity: an optional header, an optional
 * outline, a background with clickable zones, picture and carousel children, and reservation
 * buttons placed by absolute margins. bindData stores both callbacks in fields, and the zone and
 * button callbacks read those fields when they fire, so the latest bind's callbacks always receive
 * events. Zone clicks report type 10 with the zone position, while header clicks report the
 * header's type with position -1. Carousel playback and clearing are driven by the host through
 * reset, startBanner and stopBanner.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetHotzoneLayoutBinding
import com.heytap.store.business.component.entity.HotZoneEntity
import com.heytap.store.business.component.entity.OStoreReserveComponentEntity
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils

/**
 * 热区视图
 */
class OStoreHotZoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IOStoreView<PfHeytapBusinessWidgetHotzoneLayoutBinding> {

    /**
     * The two-argument inflate adds the layout's views straight into this view at construction, so
     * the binding exists before any bind call.
     */
    private val mBinding = PfHeytapBusinessWidgetHotzoneLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    private fun addReserveBtnView(
        hotList: List<OStoreReserveComponentEntity>
    ) {
        // Clears buttons from an earlier bind first; otherwise each rebind would stack duplicates.
        mBinding?.cvHotZone?.removeAllReserveBtn()
        if (hotList.isNotEmpty()) {
            for (entity in hotList) {
                OStoreReserveView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // startX and startY become the left and top margins, truncated by toInt,
                        // so 120.7 places the button at 120.
                        setMargins(entity.startX.toInt(), entity.startY.toInt(), 0, 0)
                    }
                    // The tag keeps the entity's originalPosition on the button.
                    tag = entity.originalPosition
                    mBinding?.cvHotZone?.addView(this)
                    // A subscribe or cancel result is forwarded with this entity's skuId and
                    // originalPosition, using whatever callback is stored when the result arrives.
                    setData(entity) { isCancelSuccess, subscribeTime ->
                        mReserveBtnSubscriberCallback?.invoke(
                            entity.skuId,
                            entity.originalPosition,
                            isCancelSuccess,
                            subscribeTime
                        )
                    }
                }
            }
        }
    }

    /**
     * Read at click time rather than captured, so rebinding redirects zone clicks.
     */
    private var mClickAction: ((type: Int, position: Int) -> Unit)? = null

    private var mReserveBtnSubscriberCallback: ((skuId: String?, position: Int, isCancelSuccess: Boolean, subscribeTime: Long) -> Unit)? = null

    fun bindData(
        entity: HotZoneEntity,
        clickAction: ((type: Int, position: Int) -> Unit)? = null,
        reserveBtnSubscriberCallback: ((skuId: String?, position: Int, isCancelSuccess: Boolean, subscribeTime: Long) -> Unit)? = null
    ) {
        mBinding?.let {
            // Stored before any child is configured, so callbacks set up below see the new values.
            this.mClickAction = clickAction
            this.mReserveBtnSubscriberCallback = reserveBtnSubscriberCallback
            //头部公共组件
            if (entity.headerInfo == null) {
                it.headLayout.visibility = GONE
            } else {
                it.headLayout.visibility = VISIBLE
                it.headLayout.resetHeaderMargin()
                val headerEntity = entity.headerInfo
                it.headLayout.updateHeaderInfo(headerEntity)
                // Unlike zone clicks, this captures the clickAction parameter itself and always
                // passes -1 as the position.
                it.headLayout.setMClickAction { type ->
                    clickAction?.invoke(type, -1)
                }
            }
            if (entity.isHaveFrame) {
                // Applies a 12dp outline through the shared helper; without a frame the provider
                // is cleared so a reused view loses its old outline.
                it.cvHotZone.addOutlineProvider(DisplayUtil.dip2px(12f))
            } else {
                it.cvHotZone.outlineProvider = null
            }
            LogUtils.d("screenWidth", "-----${entity.width}----${entity.height}")
            // The container takes the entity's width and height directly, and the background is
            // given the same size.
            it.cvHotZone.layoutParams.height = entity.height
            it.cvHotZone.layoutParams.width = entity.width
            it.cvHotZone.setBackgroundParams(entity.width, entity.height)
            (it.cvHotZone.layoutParams as ConstraintLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            // Every zone click is reported as type 10 with the zone's position.
            it.cvHotZone.setData(
                entity.bgUrl,
                entity.hotZoneItemLists
            ) { position -> mClickAction?.invoke(10, position) }

            // Picture and carousel children are added only when their lists are non-null.
            entity.hotZonePicLists?.let { list ->
                it.cvHotZone.addPicView(list)
            }
            entity.hotZoneBannerLists?.let { list ->
                it.cvHotZone.addCarouserView(list)
            }
            // When this list is null, buttons from a previous bind are removed.
            entity.hotZoneBtnLists?.let { list ->
                addReserveBtnView(list)
            } ?: it.cvHotZone.removeAllReserveBtn()
        }
    }


    fun reset() {
        mBinding?.cvHotZone?.reset()
    }

    fun startBanner() {
        mBinding?.cvHotZone?.startBanner()
    }

    fun stopBanner() {
        mBinding?.cvHotZone?.stopBanner()
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetHotzoneLayoutBinding = mBinding
}
