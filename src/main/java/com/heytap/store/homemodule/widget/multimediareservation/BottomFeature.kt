/*
 * Builds the bottom strip of a multimedia reservation card by inflating a layout with a
 * MultimediaView and an OStoreReserveView. setReserveData turns a NewProductSubscribe into an
 * OStoreReserveComponentEntity, hands it to the reserve view and relays its state and count to the
 * caller's callback. Each measure pass at a new width derives absMargin. That value pulls this
 * view up through a negative top margin and pushes the reserve button down by the same amount plus
 * 12dp.
 */
package com.heytap.store.homemodule.widget.multimediareservation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.business.component.entity.OStoreReserveComponentEntity
import com.heytap.store.business.component.entity.OStoreReserveSkuEntity
import com.heytap.store.business.component.entity.OStoreReserverReportEntity
import com.heytap.store.business.component.view.OStoreReserveView
import com.heytap.store.homemodule.data.NewProductSubscribe
import com.heytap.store.homemodule.data.SubscribeBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

import kotlin.math.ceil

/**
 * 底部按钮组件
 *
 */
class BottomFeature @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = -1
) : ConstraintLayout(context, attrs, def) {

    /**
     * Horizontal bias values for setReservationBtnBias: 1 puts the button at the right, 0.5
     * centres it.
     */
    companion object {
        @JvmStatic
        val ReservationBiasRight = 1f
        @JvmStatic
        val ReservationBiasCenter = 0.5f
    }

    var mBottomMultimedia: MultimediaView
    /**
     * Nullable because findViewById may not find cv_reserve; every use goes through a safe call.
     */
    private var mReserveView: OStoreReserveView?
    var absMargin = 0
    private var mOStoreReserveEntity: OStoreReserveComponentEntity? = null

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.pf_home_multimedia_reservation_bottom_feature_layout, this, true)
        mBottomMultimedia = findViewById(R.id.bottom_multimedia)!!
        mReserveView = findViewById(R.id.cv_reserve)
    }

    private fun isBooked(data: NewProductSubscribe): Boolean {
        return data.isBooked == SubscribeBean.STATE_BOOKED
    }

    /**
     * Copies each skuInfoList entry's spu, sku and category ids; a null list gives an empty list.
     */
    private fun getOStoreReserveSkuLists(data: NewProductSubscribe): ArrayList<OStoreReserveSkuEntity> {
        val list = ArrayList<OStoreReserveSkuEntity>()
        data.skuInfoList?.forEach {
            list.add(
                OStoreReserveSkuEntity(
                    it.spuId,
                    it.skuId,
                    it.firstCategory,
                    it.secondCategory
                )
            )
        }
        return list
    }

    /**
     * Takes the first comma-separated entry, so "#FF0000,#00FF00" gives "#FF0000"; a value without
     * commas is used whole, and any exception is reported and yields an empty string.
     */
    private fun getReservationBtnBgColor(data: NewProductSubscribe): String {
        try {
            return if (data.btnColor.contains(",")) {
                data.btnColor.split(",")!![0]
            } else {
                data.btnColor
            }
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }

        return ""
    }

    private fun setReservationBtnMargin() {
        val layoutParams = mReserveView?.layoutParams as? ConstraintLayout.LayoutParams
        // Pad windows scale the margin by 1.2: with absMargin 165 the top becomes 198, then 12dp
        // is added.
        val top = if (DisplayUtil.isPadWindow()) (absMargin * 1.2f).toInt() else absMargin
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = top + DisplayUtil.dip2px(12f)
        }
        mReserveView?.layoutParams = layoutParams
    }

    fun setReserveData(
        data: NewProductSubscribe,
        originalPosition: Int,
        tabName: String,
        moduleName: String,
        omsId: String,
        subscribeCallback: (state: Boolean, count: Long?) -> Unit
    ) {
        val color = ContextCompat.getColor(
            context,
            R.color.pf_heytap_business_widget_default_reserve_text_color
        )
        var oStoreReserveComponentEntity = OStoreReserveComponentEntity().apply {
            setReserve(isBooked(data))
            setSkuId(data.skuId)
            setGoodsSpuId(data.goodsSpuId)
            setSkuInfoList(getOStoreReserveSkuLists(data))
            setBtnBackGroundColor(getReservationBtnBgColor(data))
            // The default text colour is sent as hex without a leading '#', e.g. 0xFF333333
            // becomes "ff333333".
            setBtnColor(Integer.toHexString(color))
            setOriginalPosition(originalPosition)
            // A null or empty btnText falls back to the pf_home_book_now string.
            setBtnContent(
                if (TextUtils.isEmpty(data.btnText))
                    context.resources.getString(R.string.pf_home_book_now) else data.btnText
            )
            // The reserve count text shows only when isAdvance is 1; a null bookNum counts as 0.
            setShowReserverCountText(data.isAdvance == 1)
            setReserveCount(data.bookNum ?: 0L)
            setReserveSuccessJumpEnable(data.subscribeSuccessfulJump)
            setReserveSuccessJumpUrl(data.subscribeSuccessfulJumpLink)
            setSubscribeSuccessfulRemindText(data.subscribeSuccessfulRemindText)
            setJumpEnable(data.subscribeSuccessfulButtonEnabled)
            setJumpUrl(data.subscribedJumpLink)
            setReservedBtnContent(data.subscribedButtonText)
            setReserveActivityId(data.reserveActivityId)
            setReserveActivityName(data.reserveActivityName)
            // pageStr comes from the tab name alone, moudleStr from the tab and module names; both
            // go into the report entity.
            val pageStr =
                StoreExposureUtils.getModuleName(
                    context,
                    tabName
                )
            val moudleStr: String =
                StoreExposureUtils.getModuleName(
                    context,
                    tabName,
                    moduleName
                )
            setReportEntity(
                OStoreReserverReportEntity(
                    "短信预约",
                    "商品",
                    moudleStr,
                    pageStr,
                    "预约广告组件预约"
                )
            )
        }
        mOStoreReserveEntity = oStoreReserveComponentEntity
        mReserveView?.setData(oStoreReserveComponentEntity) { state, count ->
            subscribeCallback.invoke(
                state,
                count
            )
        }
    }

    fun setReservationAcctionVisibilty(visibilty: Int) {
        mReserveView?.visibility = visibilty
    }

    /**
     * Any bias other than ReservationBiasCenter also gets a 12dp end margin, while a centred
     * button gets none.
     */
    fun setReservationBtnBias(horizontalBias: Float) {
        val layoutParams = mReserveView?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.horizontalBias = horizontalBias
            layoutParams.marginEnd = if (horizontalBias != ReservationBiasCenter)
                DisplayUtil.dip2px(12f) else 0
            mReserveView?.layoutParams = layoutParams
        }
    }

    /**
     * Width seen by the last measure pass that recalculated margins; 0.0 until the first pass.
     */
    var preWidth = 0.0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec).toDouble()
        // Margins are recomputed only when the width changes, since assigning layoutParams
        // requests another layout and would otherwise do so on every pass.
        if (width != preWidth) {
            preWidth = width
            // Requires the parent to give this view MarginLayoutParams; any other params type
            // fails this cast.
            val params = this.layoutParams as MarginLayoutParams
            // Example: a width of 1080 px gives ceil(164.63) = 165, so absMargin is 165 and this
            // view's top margin becomes -166.
            var margin = ceil(width * 0.1524390243902439).toInt()
            absMargin = margin
            params.topMargin = -1 * margin - 1
            this.layoutParams = params
            // The reserve view is measured again before its top margin is reset from the new
            // absMargin.
            measureChild(mReserveView, widthMeasureSpec, heightMeasureSpec)
            setReservationBtnMargin()
        }
    }
}
