/*
 * Shows a nearby-store card whose content depends on location permission and on a shop lookup made
 * from a single location fix. bindData stores the passed info object, sets its permission flag
 * from the real permission state, loads the background image and header, and either starts
 * startLocation → getShopInfo or renders at once through changeViewStatus. getShopInfo writes the
 * lookup result back into mData and locationParamsInfo and then re-renders. Card clicks either run
 * the permission dialogs or report type 8 through mClickAction. isClickToSetting carries a pending
 * click from requestLocation over to a later refreshLocation call.
 */
package com.heytap.store.business.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetNearStoreLayoutBinding
import com.heytap.store.business.component.entity.LocationParamsInfo
import com.heytap.store.business.component.entity.OStoreNearStoreInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.getNearShopInfo
import com.heytap.store.business.component.utils.startOnceLocation
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.PermissionsGather
import com.heytap.store.platform.permission.checkPermissions
import com.heytap.store.platform.permission.requestLocationPermissions
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.request
import com.oplus.member.R
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Must be created from an AppCompatActivity context for permission checks, refreshLocation and the
 * permission flow on card clicks to do anything; any other context leaves the permission flag
 * false.
 */
internal class OStoreNearStoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetNearStoreLayoutBinding> {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val mBinding: PfHeytapBusinessWidgetNearStoreLayoutBinding =
        PfHeytapBusinessWidgetNearStoreLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    /**
     * The same object the caller passed to bindData. The setters below (permission flag, store
     * fields) change that caller-owned instance, not a copy.
     */
    private var mData: OStoreNearStoreInfo? = null
    /**
     * Arguments are (type, location params, flag). The card reports type 8 with flag true only
     * once store info is loaded. Header clicks pass their own msgType with flag false.
     */
    var mClickAction: ((Int, LocationParamsInfo?, Boolean) -> Unit)? = null
    /**
     * Stays null until the first location fix reaches getShopInfo. It is then reused, so a shop id
     * from an earlier lookup stays set if a later lookup fails.
     */
    private var locationParamsInfo: LocationParamsInfo? =null

    override fun getViewBinding(): PfHeytapBusinessWidgetNearStoreLayoutBinding {
        return mBinding
    }

    init {
        // Styleable index 1 becomes the header title's start margin and index 0 the more-title's
        // end margin, both defaulting to 0.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.platform.usercenter.oplus.member.R.styleable.OStoreNearStoreView
        )
        if (typedArray != null) {
            val paddingStartInterval = typedArray.getDimension(
                1,
                0f
            ).toInt()
            val paddingEndInterval = typedArray.getDimension(
                0,
                0f
            ).toInt()
            (mBinding?.nearStoreHeader?.getViewBinding()?.idLeftTitle?.layoutParams as LayoutParams?)?.marginStart =
                paddingStartInterval
            (mBinding?.nearStoreHeader?.getViewBinding()?.tvMoreTitle2?.layoutParams as LayoutParams?)?.marginEnd =
                paddingEndInterval
            // Released after both dimensions are read; the TypedArray must not be used after this.
            typedArray.recycle()
        }

        // Applied once here. changeViewStatus only changes vNearStoreBg, so this colour of
        // clNearStore is never replaced later.
        mBinding?.clNearStore?.setBackgroundColor(Color.parseColor("#C4C1BB"))
    }

    /**
     * Small screens: card height wraps content, the name block fills the width, 20dp side padding.
     * Otherwise: card fixed at 204dp, name block 477dp wide, 43dp/44dp side padding. bindData
     * calls this on every bind before any content is set.
     */
    private fun screenAdaptation() {
        mBinding?.run {
            if (OStoreScreenAdapterUtil.isSmallScreen(context)) {
                clNearStore.layoutParams?.height = LayoutParams.WRAP_CONTENT
                (clNearStoreNameInfo.layoutParams as? LayoutParams)?.run {
                    height = LayoutParams.WRAP_CONTENT
                    width = LayoutParams.MATCH_PARENT
                    clNearStoreNameInfo.setPadding(
                        SizeUtils.dp2px(20f),
                        paddingTop,
                        SizeUtils.dp2px(20f),
                        paddingBottom
                    )
                }
            } else {
                clNearStore.layoutParams?.height = SizeUtils.dp2px(204f)
                (clNearStoreNameInfo.layoutParams as? LayoutParams)?.run {
                    height = LayoutParams.WRAP_CONTENT
                    width = SizeUtils.dp2px(477f)
                    clNearStoreNameInfo.setPadding(
                        SizeUtils.dp2px(43f),
                        paddingTop,
                        SizeUtils.dp2px(44f),
                        paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Renders one of two states from the info flags: full store details with the message
     * background, or a plain colour with only the no-content text. A null info leaves the views as
     * they are.
     */
    private fun changeViewStatus(info: OStoreNearStoreInfo?) {
        mBinding?.run {
            info?.run {
                // Both flags are needed. Permission alone (for example while a location request is
                // pending) still shows the no-content state.
                if (isGetPermission() && isGetStoreMsg()) {
                    vNearStoreBg.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.pf_heytap_business_widget_near_store_msg_bg
                        )
                    )
                    // 门店名称
                    if (storeName.isNullOrEmpty()) {
                        hideView(tvNearStoreName)
                    } else {
                        showView(tvNearStoreName)
                        tvNearStoreName.text = getStoreName()
                    }
                    // 营业时间
                    if (getStartTime().isNullOrEmpty() || getEndTime().isNullOrEmpty()) {
                        // INVISIBLE rather than GONE, so the time row keeps its space and the
                        // layout does not shift when hours are missing.
                        tvNearStoreTime.visibility = View.INVISIBLE
                    } else {
                        showView(tvNearStoreTime)
                        tvNearStoreTime.text =
                            "营业时间：${getStartTime()}~${getEndTime()}"
                    }
                    // 标签
                    val lList = getLabel()
                    // An empty non-null list still shows the container, but with no children.
                    if (lList != null) {
                        showView(llNearStoreLabel)
                        // Cleared first because this method runs again after every bind and
                        // lookup; without it, labels would pile up.
                        llNearStoreLabel.removeAllViews()
                        // At most three labels, e.g. a five-item list shows items 0..2 only.
                        val max = minOf(3, lList.size)
                        for (index in 0 until max) {
                            llNearStoreLabel.addView(getLabel(lList[index]))
                        }
                    } else {
                        hideView(llNearStoreLabel)
                    }
                    // 距离
                    if (distance.isNullOrEmpty()) {
                        hideView(tvNearStoreDistance)
                        hideView(imgLocation)
                    } else {
                        showView(tvNearStoreDistance)
                        showView(imgLocation)
                        tvNearStoreDistance.text = "${distance}km"
                    }

                    hideView(tvNearStoreNoContent)
                } else {
                    // The drawable from the other branch is cleared before the solid colour is
                    // set.
                    vNearStoreBg.setBackgroundDrawable(null)
                    vNearStoreBg.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_heytap_business_widget_near_store_nomsg_color
                        )
                    )
                    // 门店名称
                    hideView(tvNearStoreName)
                    // 距离
                    hideView(tvNearStoreDistance)
                    hideView(imgLocation)
                    // 营业时间
                    hideView(tvNearStoreTime)
                    // 标签
                    hideView(llNearStoreLabel)
                    showView(tvNearStoreNoContent)
                }
            }
        }
    }

    /**
     * Inflated with a null parent, so the layout's own root params are dropped; params for a
     * LinearLayoutCompat are set here: wrap width, 16dp height, 8dp end gap.
     */
    private fun getLabel(content: String): AppCompatTextView {
        return (LayoutInflater.from(context)
            .inflate(
                R.layout.pf_heytap_business_widget_item_near_store_label,
                null
            ) as AppCompatTextView).apply {
            layoutParams =
                LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(16f))
                    .apply {
                        marginEnd = DisplayUtil.dip2px(8f)
                    }
            this.text = content
        }
    }

    /**
     * Returns "" for null or exactly 0.0, otherwise at most one decimal truncated toward negative
     * infinity: 2.37 → "2.3", 5.0 → "5", 0.04 → "0". This means a very short distance still shows
     * as "0km".
     */
    private fun getNoMoreThanOneDigits(number: Double?): String {
        return if (number == null) {
            ""
        } else {
            if (number == 0.0) {
                ""
            } else {
                val df = DecimalFormat("0.#")
                df.roundingMode = RoundingMode.FLOOR
                df.format(number)
            }
        }
    }

    private fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * GONE also frees the view's layout space, unlike the INVISIBLE used for the time row.
     */
    private fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * Stores the coordinates, looks up the nearest shop, then fills mData and re-renders. isClick
     * decides whether the card-click callback fires after a successful load.
     */
    @SuppressLint("CheckResult")
    private fun getShopInfo(lng: String, lat: String, province: String, city: String, isClick: Boolean) {
        if (locationParamsInfo == null) {
            locationParamsInfo = LocationParamsInfo()
        }
        locationParamsInfo?.run {
            setLng(lng)
            setLat(lat)
            setProvince(province)
            setCity(city)
        }
        // Any request failure switches to the no-content state by clearing the store-message flag.
        getNearShopInfo(lng, lat, province, city)
            .request(
                onFail = {
                    mData?.setGetStoreMsg(false)
                    changeViewStatus(mData)
                },
                onSuccess = {
                    if (it.code == 200 && it.data?.getShopInfoDTO()?.getShopCode().isNullOrEmpty().not()) {
                        locationParamsInfo?.run {
                            // The shop id goes into the location params that later click callbacks
                            // pass out.
                            setShopId(it.data?.getShopInfoDTO()?.getShopCode() ?: "")
                        }
                        mData?.run {
                            setStoreName(it.data?.getShopInfoDTO()?.getName() ?: "")
                            setStartTime(it.data?.getShopInfoDTO()?.getShopBusinessStart() ?: "")
                            setEndTime(it.data?.getShopInfoDTO()?.getShopBusinessEnd() ?: "")
                            // The raw distance is turned into text here, e.g. 3.86 is stored as
                            // "3.8".
                            setDistance(getNoMoreThanOneDigits(it.data?.getShopInfoDTO()?.getDistance()))
                            setLabel(it.data?.getServerList())
                            setGetStoreMsg(true)
                        }
                        changeViewStatus(mData)
                        // Fires the card callback only for a lookup that began with a user click,
                        // so the click completes once the data has arrived. Automatic loads from
                        // bindData pass false.
                        if (isClick) {
                            mClickAction?.invoke(
                                8,
                                locationParamsInfo,
                                true
                            )
                        }
                    } else {
                        mData?.setGetStoreMsg(false)
                        changeViewStatus(mData)
                    }
                })
    }

    /**
     * Sets the permission flag before the request so later renders and clicks treat permission as
     * present. A null location result shows the no-content state.
     */
    private fun startLocation(isClick: Boolean) {
        mData?.setGetPermission(true)
        startOnceLocation {
            if (it != null) {
                getShopInfo(it.longitude.toString(), it.latitude.toString(), it.province ?: "", it.city ?: "", isClick)
            } else {
                mData?.setGetStoreMsg(false)
                changeViewStatus(mData)
            }
        }
    }

    /**
     * Resets the pending-click flag, then asks for location permission. A plain denial does
     * nothing. A "never ask again" denial sets isClickToSetting and shows the reject dialog. A
     * grant starts location as a click, so the callback fires once the shop loads.
     */
    internal fun requestLocation(activity: AppCompatActivity?) {
        isClickToSetting = false
        if (activity != null) {
            activity.requestLocationPermissions(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                    if (neverAsk) {
                        isClickToSetting = true
                        gotoSettings(activity)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    mData?.setGetPermission(true)
                    startLocation(true)
                }
            })
        }
    }

    /**
     * Shows the location-rejected dialog; its button handler only dismisses the dialog.
     */
    private fun gotoSettings(activity: AppCompatActivity) {
        PermissionDialog().showRejectLocationDialog(
            activity
        ) { dialogInterface, _ ->
            if (dialogInterface != null) {
                dialogInterface.dismiss()
            }
        }.show()
    }

    /**
     * Set only by a never-ask denial in requestLocation. refreshLocation reads it and resets it.
     */
    private var isClickToSetting: Boolean = false

    /**
     * Does nothing unless mData exists and its permission flag is still false. If the system
     * permission is now granted, it starts location, passing along the pending-click flag and then
     * clearing it.
     */
    fun refreshLocation() {
        if (mData != null && mData!!.isGetPermission().not()) {
            val activity = if (context is AppCompatActivity) context as AppCompatActivity else null
            if (activity != null && activity.checkPermissions(PermissionsGather.LOCATION)) {

                mData?.setGetPermission(true)
                startLocation(isClickToSetting)
                isClickToSetting = false
            }
        }
    }


    /**
     * Order matters: screen sizing, then storing the data, then the permission flag from the real
     * permission, then image, content, header, listener, and finally the click handler.
     */
    fun bindData(
        mData: OStoreNearStoreInfo?,
        mClickAction: ((Int, LocationParamsInfo?, Boolean) -> Unit)? = null,
        listener: IOStoreCompentBindListener? = null
    ) {
        if (mBinding != null) {
            screenAdaptation()
            this.mData = mData
            val rd = DisplayUtil.dip2px(12f)
            addOutlineProvider(mBinding.clNearStore, rd)
            this.mData?.run {
                val activity = if (context is AppCompatActivity) context as AppCompatActivity else null
                val result = activity != null && activity.checkPermissions(PermissionsGather.LOCATION)
                // Recomputed on every bind, so a permission revoked since the last bind turns the
                // flag back to false.
                setGetPermission(result)
            }
            this.mClickAction = mClickAction
            this.mData?.getPicUrl()?.let {
                val imageScaleHeight = OStoreImageSizeUtil.getImageScaleHeight(it, context)
                // Height changes only for a positive scaled height: small screens use it, others
                // use -1 (MATCH_PARENT). Otherwise the layout height is kept.
                if (imageScaleHeight > 0) {
                    if (OStoreScreenAdapterUtil.isSmallScreen(this.context)) {
                        mBinding.imgNearStoreBg.layoutParams.height = imageScaleHeight
                    } else {
                        mBinding.imgNearStoreBg.layoutParams.height = -1
                    }
                }
                ImageLoader.load(
                    it,
                    mBinding.imgNearStoreBg
                )

            }
            this.mData?.run {
                // Auto-fetch runs only when permission is present but no store info is loaded yet.
                // It uses isClick false, so no click callback follows.
                if (isGetPermission() && isGetStoreMsg().not()) {
                    startLocation(false)
                } else {
                    changeViewStatus(this)
                }
            }
            this.mData?.getHeaderInfo()?.let {
                mBinding?.nearStoreHeader?.updateHeaderInfo(it)
                // Header clicks forward their msgType with the current location params, which may
                // still be null.
                mBinding?.nearStoreHeader?.mClickAction = { msgType ->
                    this.mClickAction?.invoke(msgType, locationParamsInfo, false)
                }
            }
            listener?.onBindView(
                this,
                2,
                -1,
                -1L
            )
            // Three cases: no permission → permission dialog flow; store info loaded → callback
            // with true; permission but no info → callback with false.
            mBinding.clNearStore.setOnClickListener {
                this.mData?.run {
                    if (!isGetPermission()) {
                        val activity = if (it.context is AppCompatActivity) {
                            it.context as AppCompatActivity
                        } else {
                            null
                        }
                        if (activity != null) {
                            // Both a grant and a never-ask denial lead to requestLocation. Any
                            // other denial ends the flow.
                            PermissionDialog.checkLocationDialog(
                                activity,
                                object : PermissionCallback {
                                    override fun onDenied(
                                        permissions: List<String>,
                                        neverAsk: Boolean
                                    ) {
                                        if (neverAsk) {
                                            requestLocation(activity)
                                        }
                                    }

                                    override fun onGranted(
                                        permissions: List<String>,
                                        allGranted: Boolean
                                    ) {
                                        requestLocation(activity)
                                    }
                                }
                            )
                        }
                    } else if (isGetStoreMsg()) {
                        this@OStoreNearStoreView.mClickAction?.invoke(
                            8,
                            locationParamsInfo,
                            true
                        )
                    } else {
                        this@OStoreNearStoreView.mClickAction?.invoke(
                            8,
                            locationParamsInfo,
                            false
                        )
                    }
                }
            }
        }
    }
}
