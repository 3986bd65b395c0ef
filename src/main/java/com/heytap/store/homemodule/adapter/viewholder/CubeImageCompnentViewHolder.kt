/*
 * Binds a HomeDataBean to an OStorePicCube item view and reports clicks and exposures for it.
 * bindData stores the bean in mData and calls setContent. setContent builds a PicCubeEntity and
 * hands it to the view together with clickAction and ioStoreCompentBindListener. The view then
 * calls back into those two objects. They read mData at call time, so they always see the most
 * recently bound bean. Theme text color changes are forwarded to the same view.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.entity.PicCubeEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStorePicCube
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.onHoneExposureInterceptorListener
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.getPicCubeDetail
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.tools.LogUtils

/**
 * 立方体组件
 */
class CubeImageCompnentViewHolder(itemView: View, var tabName: String = "",var omsId: String = "",var sectionId: String = "") :
    BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {

    /**
     * Null until the first bindData. While it is null, image clicks and detail lookups find
     * nothing, and exposure falls through to the generic bindExposure.
     */
    private var mData: HomeDataBean? = null

    /**
     * Null when the inflated root is not an OStorePicCube. In that case setContent and
     * onTextColorChanged do nothing.
     */
    val picCubeView: OStorePicCube? = itemView as? OStorePicCube

    // action 1: "more" header click, action 6: cube image click
    private val clickAction: (Int, Int, Int) -> Unit = { action, index, adPosition ->
        when (action) {
            1 -> {
                // Falls back to three spaces when the header or its text is missing. The same
                // value is reported as both adName and adId.
                val moreText = (data as HomeDataBean?)?.headerInfo?.moreText ?: "   "
                (context as Activity).jumpDeepLinkAndReport(
                    (data as HomeDataBean?)?.headerInfo?.moreLink,
                    if ((data as HomeDataBean?)?.headerInfo?.moreIsLogin == true) {
                        // A LoginInterceptor is passed only when moreIsLogin is true. A false or
                        // null flag passes no interceptor.
                        LoginInterceptor()
                    } else {
                        null
                    }
                ) {
                    // This block is the report callback given to jumpDeepLinkAndReport. A
                    // clickReportBean supplied with the header is sent unchanged under its own
                    // event; otherwise a fallback storeapp_ad_clk bean is built.
                    val clickReportBean = (data as HomeDataBean?)?.headerInfo?.clickReportBean
                    if (clickReportBean != null) {
                        StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent, clickReportBean)
                    } else {
                        SensorsBean().also { sensorsBean ->
                            sensorsBean.setValue(
                                "module",
                                StoreExposureUtils.getModuleName(
                                    context,
                                    tabName,
                                    (data as HomeDataBean?)?.title
                                )
                            )
                            sensorsBean.setValue("adName", moreText)
                            sensorsBean.setValue("adId", moreText)
                            sensorsBean.setValue("code", omsId)
                            // -999999 is reported when there is no bean or no seq.
                            sensorsBean.setValue("weight", mData?.seq ?: -999999)
                            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                        }
                    }
                }
            }

            6 -> {
                val detailList = mData?.details
                // The index comes from the view and is checked against details before use. For
                // example, with 3 details an index of 3 is ignored instead of throwing.
                if (detailList != null && index < detailList.size) {
                    clickCubeImg(detailList[index], adPosition)
                }
            }
        }
    }

    private val ioStoreCompentBindListener = object : IOStoreCompentBindListener {
        override fun onBindView(itemView: View, type: Int, position: Int, value: Long, extra: Any?) {
            // type 4: exposure
            if (type == 4) {
                // Prefers a clone of the detail's own exposure bean and otherwise clones the
                // module-level bean. Cloning lets adPosition be set without changing the module
                // bean that other positions share.
                val sensors = mData?.details?.getOrNull(position)?.exposureReportBean?.clone()
                    ?: mData?.exposureReportBean?.clone()
                if (sensors != null) {
                    // Stores the clone back on the detail, so later exposures of this position
                    // reuse it. When no detail exists at the position, this does nothing.
                    mData?.details?.getOrNull(position)?.exposureReportBean = sensors
                    sensors.setValue("adPosition", position)
                    onHoneExposureInterceptorListener?.invoke(itemView, sensors)
                    return
                }
                // Reached only when neither the detail nor the module has an exposure bean.
                bindExposure(
                    itemView,
                    module = StoreExposureUtils.getModuleName(context, tabName, mData?.title ?: ""),
                    moduleCode = mData?.id?.toString() ?: "",
                    omsId = omsId,
                    weight = mData?.seq ?: -999999
                )
            }
        }

    }

    override fun bindData(data: HomeDataBean?) {
        // The base class is updated first, so its data is current before mData and the view are
        // refreshed.
        super.bindData(data)
        mData = data
        setContent(data)
    }

    private fun clickCubeImg(itemDetail: HomeItemDetail?, adPosition: Int) {
        itemDetail?.let { detail ->
            (context as Activity).jumpDeepLinkAndReport(
                detail.link,
                if (detail.isLogin) {
                    LoginInterceptor()
                } else {
                    null
                }
            ) {
                // Cloned so that setting adPosition does not alter the bean kept on the detail.
                val clickReportBean = detail.clickReportBean?.clone()
                if (clickReportBean != null) {
                    clickReportBean.setValue("adPosition", adPosition)
                    StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent, clickReportBean)
                } else {
                    SensorsBean().also { sensorsBean ->
                        sensorsBean.setValue(
                            "module",
                            StoreExposureUtils.getModuleName(context, tabName, mData?.title)
                        )
                        // A missing id becomes the string "null" rather than an empty value. The
                        // same holds for a missing skuId in adId and item_id.
                        sensorsBean.setValue("module_code", mData?.id.toString())
                        sensorsBean.setValue("weight", "-1")
                        sensorsBean.setValue("toolid", "0000")
                        sensorsBean.setValue("adId", detail.goodsForm?.skuId.toString())
                        sensorsBean.setValue("adName", detail.title)
                        sensorsBean.setValue("adPosition", adPosition)
                        sensorsBean.setValue("addetail", StoreExposureUtils.getAdDetail(detail))
                        sensorsBean.setValue("code", omsId)
                        sensorsBean.setValue("weight", mData?.seq ?: -999999)
                        if (detail.transparent.isNotEmpty()) {
                            sensorsBean.setValue("transparent", detail.transparent)
                        }
                        // sectionId defaults to empty and create does not pass it, so the item
                        // fields are added only when a caller sets it.
                        if (sectionId.isNotEmpty()){
                            sensorsBean.setValue("item_id", detail.goodsForm?.skuId.toString())
                            // A skuId of -1 gives "others". Any other value, including a null
                            // goodsForm or skuId, gives "goods".
                            val itemType = if (detail.goodsForm?.skuId == -1){
                                "others"
                            }else{
                                "goods"
                            }
                            sensorsBean.setValue("item_type", itemType)
                            sensorsBean.setValue("is_recommendation", false)
                        }
                        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                    }
                }
            }
        }

    }

    override fun onTextColorChanged(color: String?) {
        // An exception thrown by the view is reported and logged instead of being propagated to
        // the theme dispatcher.
        try {
            picCubeView?.onTextColorChanged(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
            LogUtils.d(TAG, "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }


    fun setContent(data: HomeDataBean?) {
        // The first argument is true only when isTopMargin is exactly 0. A null styleInfo
        // therefore yields false.
        picCubeView?.bindData(
            PicCubeEntity(
                data?.styleInfo?.isTopMargin == 0,
                data?.styleInfo?.backgroundPic,
                getOStoreHeaderInfoFromNetData(data),
                getPicCubeDetail(data),
            ), clickAction, ioStoreCompentBindListener
        )
    }

    companion object : HolderCreator {
        private const val TAG = "CubeImageViewHolder"

        /**
         * Inflates the cube layout without attaching it to the parent. Only tabName and omsId are
         * taken from the environment, so sectionId keeps its default.
         */
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return CubeImageCompnentViewHolder(
                LayoutInflater.from(parent.context).inflate(com.oplus.member.R.layout.pf_home_cube_component_layout, parent, false),
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }
    }
}
