/*
 * Binds one home-page data item to an OStoreAssistCardView and reports ad clicks and ad exposures
 * for its cards. The companion inflates the layout and passes in the tab name and omsId. bindData
 * stores the item in mData and hands the view an entity, a click lambda and a bind listener. Both
 * of those read mData later, so statistics use whatever item was bound most recently. Both report
 * paths prefer a SensorsBean template when one exists and otherwise fall back to the generic ad
 * helpers with module, id and weight taken from mData.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.entity.OStoreAssistCardEntity
import com.heytap.store.business.component.entity.OStoreAssistEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.view.OStoreAssistCardView
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.onHoneExposureInterceptorListener
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.oplus.member.R

import okhttp3.OkHttpClient

/**
 * itemView must be an OStoreAssistCardView: the setter and every method here cast it without
 * checking, and any other view throws ClassCastException.
 */
class AssistCardViewHolder(itemView: View, private val tabName: String, private val omsId: String) : BaseRViewHolder<HomeDataBean>(itemView) {

    private var mData: HomeDataBean? =null
    /**
     * The setter pushes the builder straight into the card view as well as keeping it, so it can
     * be set before or after binding.
     */
    var serviceBuilder: OkHttpClient.Builder? = null
        set(value) {
            (itemView as OStoreAssistCardView).serviceBuilder = value
            field = value
        }

    /**
     * Only click type 2 is reported, and any other type is ignored. data counts as a card only
     * when it is an OStoreAssistCardEntity; otherwise every card field falls back to an empty
     * string.
     */
    private val componentClickAction: (Int, Int, Any) -> Unit = { clickType, clickPosition, data ->
        if (clickType == 2) {//广告点击
            val bannerDataBean = if(data is OStoreAssistCardEntity) data else null
            // The item's template is cloned so that filling in per-card values does not change the
            // template shared by later clicks.
            var reportBean: SensorsBean? = mData?.clickReportBean?.clone()
            if (reportBean != null) {
                reportBean.setValue("adPosition", clickPosition)
                reportBean.setValue("adName",bannerDataBean?.title?:"")
                reportBean.setValue("adTitle",bannerDataBean?.secondTitle?:"")
                reportBean.setValue("addetail",bannerDataBean?.buttonDesc?:"")
                StatisticsUtil.sensorsStatistics(reportBean.reportEvent,reportBean)
            }else{
                val map = arrayListOf(
                    Pair("experiment_id", StatisticsUtil.getExperimentId()),
                    Pair("transparent", bannerDataBean?.transparent?:""),
                    Pair("ad_title", bannerDataBean?.title?:""),
                    Pair("ad_type", bannerDataBean?.adType?:"")
                )
                statisticAdClick(
                    module = StoreExposureUtils.getModuleName(context, tabName, mData?.title.orEmpty()),
                    moduleCode = (mData?.id ?: "").toString(),
                    omsId = omsId,
                    weight = mData?.seq ?: -999999,
                    adPosition = clickPosition.toString(),
                    adId = bannerDataBean?.adId.orEmpty(),
                    adName = bannerDataBean?.adName.orEmpty(),
                    addetail = bannerDataBean?.adDetail.orEmpty(),
                    list = map
                )
            }
        }

    }
    //组件曝光，分发事件
    private val bindListener: IOStoreCompentBindListener = object : IOStoreCompentBindListener {
        override fun onBindView(
            bindView: View,
            componentType: Int,
            bindPosition: Int,
            bindId: Long,
            data: Any?
        ) {
            if(componentType == 2){
                val bannerDataBean = if(data is OStoreAssistCardEntity) data else null
                // The card's own saved exposure bean wins. Otherwise the item's template is
                // cloned, filled, and saved back on the card at the next step. A card bound again
                // reuses that bean and overwrites its position and names.
                var reportBean = bannerDataBean?.exposureReportBean?:mData?.exposureReportBean?.clone()
                if (reportBean != null) {
                    reportBean.setValue("adPosition", bindPosition)
                    reportBean.setValue("adName",bannerDataBean?.title?:"")
                    reportBean.setValue("adTitle",bannerDataBean?.secondTitle?:"")
                    bannerDataBean?.exposureReportBean = reportBean
                    // With no interceptor registered, nothing is reported on this path.
                    onHoneExposureInterceptorListener?.invoke(bindView,reportBean)
                }else{
                    val map = arrayListOf(
                        Pair("experiment_id", StatisticsUtil.getExperimentId()),
                        Pair("transparent", bannerDataBean?.transparent?:""),
                        Pair("ad_title", bannerDataBean?.title?:""),
                        Pair("ad_type", bannerDataBean?.adType?:"")
                    )
                    bindExposure(
                        bindView,
                        module = StoreExposureUtils.getModuleName(context, tabName, mData?.title.orEmpty()),
                        moduleCode = (mData?.id ?: "").toString(),
                        omsId = omsId,
                        weight = mData?.seq ?: -999999,
                        adPosition = bindPosition.toString(),
                        adId = bannerDataBean?.adId.orEmpty(),
                        adName = bannerDataBean?.adName.orEmpty(),
                        addetail = bannerDataBean?.adDetail.orEmpty(),
                        others = map
                    )
                }
            }
        }

    }

    companion object : HolderCreator {
        private const val TAG = "AssistCardViewHolder"
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // attachToRoot is false because the RecyclerView adds the view itself; the parent is
            // still passed so the layout params resolve.
            val inflate = LayoutInflater.from(parent.context).inflate(
                R.layout.pf_home_store_assist_card_layout, parent, false)
            return AssistCardViewHolder(inflate,homeEnvironment.tabName,homeEnvironment.omsId)
        }

    }

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        itemView.setMarginInList()
        mData = data
        val view = itemView as OStoreAssistCardView

        // A context that is not an Activity gives a null width, and 0 is passed instead.
        val activity: Activity? = itemView.context as? Activity
        val width = activity?.windowManager?.defaultDisplay?.width
        val entity = OStoreAssistEntity(
            data?.id?.toString(), data?.styleInfo?.backgroundPic,
            data?.headerInfo?.title, isPad(itemView.context),width?:0,
            recommendSwitch = PersonalSdkUtil.getRecommendSwitch()
        )
        view.onAssistCardScrollChangeCallback = { recycler: RecyclerView, newState: Int ->
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                // This replaces the condition on the shared ExposureUtil instance, so it also
                // affects other users of that singleton after any inner list of this card stops
                // scrolling.
                ExposureUtil.getInstance().scrolledPercentsCondition = ExposureScrolledPercentsCondition(Integer.MAX_VALUE)
                ExposureUtil.getInstance().delayExposure(recycler)
            }
        }
        // Assigned before setData so the card has the current builder when it loads its content.
        view.serviceBuilder = serviceBuilder
        view.setData(entity, componentClickAction, bindListener)
    }

    /**
     * Start and stop delegate to the card view, and the caller decides when each applies.
     */
    fun startLoop() {
        val view = itemView as OStoreAssistCardView
        view.startLoop()
    }

    fun stopLoop() {
        val view = itemView as OStoreAssistCardView
        view.stopLoop()
    }
}
