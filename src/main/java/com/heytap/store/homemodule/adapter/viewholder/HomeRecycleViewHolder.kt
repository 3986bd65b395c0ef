/*
 * Shows a home-page module card with a device's sell price and subsidy. bindData builds a new
 * OStoreChangeNewEntity from the module's header settings and the first business detail of the
 * first card, then passes it to the item view if that view is an OStoreChangeNewView. With it go
 * two callbacks, clickAction and bindDataListener. Both combine the entity they are handed with
 * the last bound bean, held in mData, and send the result to statisticModuleClickOrExp as a click
 * event or an exposure event.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreChangeNewEntity
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.view.OStoreChangeNewView
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.statisticModuleClickOrExp
import com.heytap.store.homemodule.utils.inflateItemView

class HomeRecycleViewHolder(view: View,private val moduleName:String,private val omsId:String) : BaseRViewHolder<HomeDataBean>(view),
    OnThemeChangedListener {

    /**
     * A factory that needs no holder instance. It inflates the container layout and passes the
     * environment's tabName as moduleName along with omsId.
     */
    companion object : HolderCreator {
        private const val TAG = "HomeRecycleViewHolder"

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomeRecycleViewHolder(
                inflateItemView(com.oplus.member.R.layout.pf_home_store_recycler_item_container, parent),
                moduleName = homeEnvironment.tabName,
                omsId = homeEnvironment.omsId
            )
        }
    }

    /**
     * The last bound bean. Both callbacks read its title and codes only when they run, so an event
     * fired after a rebind reports the newer bean's values.
     */
    private var mData: HomeDataBean? = null

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        itemView.setMarginInList()
        // This is stored before the view is bound, so any callback the view fires during its own
        // bindData already sees this bean.
        mData = data
        // 取第一个卡片的第一个业务详情
        val businessDetail = data?.details?.getOrNull(0)?.cardSpecialInfo?.cardSpecialDetails?.getOrNull(0)?.businessDetails?.getOrNull(0)
        // A fresh entity is made on every bind, so no field carries over from the previous item.
        // If headerInfo is null, the entity's headerInfo stays at the entity's own default.
        val bean: OStoreChangeNewEntity = OStoreChangeNewEntity()

        // The header is copied field by field into the component's own OStoreHeaderInfo type. This
        // step is skipped entirely when the bean has no headerInfo.
        data?.headerInfo?.let {
            val info = OStoreHeaderInfo()
            info.colorScroll = it.colorScroll
            info.colorTitle = it.colorTitle
            info.showMore = it.isShowMore
            info.showPic = it.isShowPic
            info.moreLink = it.moreLink
            info.moreIsLogin = it.moreIsLogin
            info.moreText = it.moreText
            info.pic = it.pic
            info.picField = it.picField
            info.picJson = it.picJson
            info.picJsonField = it.picJsonField
            info.picLink = it.picLink
            info.styleFillet = it.styleFillet
            info.title = it.title
            info.titleShow = it.titleShow
            info.titleStyle = it.titleStyle
            info.picTitle = it.picTitle
            info.pendantShow = it.pendantShow


            // A pendant object is always created here. If the source advertPendantInfo is null,
            // every one of its fields is null.
            info.advertPendantInfo = HeaderAdvertPendantInfo().apply {
                this.id = it.advertPendantInfo?.id
                this.pendantIcon = it.advertPendantInfo?.pendantIcon
                this.pendantStyle = it.advertPendantInfo?.pendantStyle
                this.pendantText = it.advertPendantInfo?.pendantText
                this.pendantLinks = it.advertPendantInfo?.pendantLinks
                this.pendantLogin = it.advertPendantInfo?.pendantLogin
            }
            bean.headerInfo = info
        }

        // Any missing level in the chain above leaves all of these fields null. recycleUseScene
        // comes from styleInfo, not from the detail, so it can be set even when the detail is
        // absent.
        bean.maxSellPrice = businessDetail?.maxSellPrice
        bean.picUrl = businessDetail?.url
        bean.productName = businessDetail?.productName
        bean.recycleLink = businessDetail?.recycleLink
        bean.currentDevice = businessDetail?.currentDevice
        bean.subsidyPrice = businessDetail?.subsidyPrice
        bean.recycleUseScene = data?.styleInfo?.recycleUseScene
        bean.deviceName = businessDetail?.deviceName
        bean.deviceType = businessDetail?.deviceType
        bean.deviceBrand = businessDetail?.deviceBrand
        bean.deviceModel = businessDetail?.deviceModel
        bean.prefix = businessDetail?.prefix
        bean.subsidyText = businessDetail?.subsidyText
        // Without a business detail the view is not bound for this item. It is also not bound when
        // itemView is not an OStoreChangeNewView.
        if (businessDetail != null){
            (itemView as? OStoreChangeNewView)?.bindData(bean,clickAction,bindDataListener)
        }
    }

    /**
     * A typeFlag of 1 gives position "01" with the first label; any other value gives "02" with
     * the second label. The local moduleName is derived from the constructor's moduleName and then
     * shadows it. In modulePosition, null values print as "null": a productName of A, a
     * maxSellPrice of 1200 and a null subsidy give "A;最高可卖价格1200;补贴价格null".
     */
    private val clickAction: (entity: OStoreChangeNewEntity, flag: Int) -> Unit = { data, typeFlag ->
        val position = if (typeFlag == 1) "01" else "02"
        val typeString = if (typeFlag == 1) "回收换钱" else "切换设备"
        val moduleName: String =
            StoreExposureUtils.getModuleName(context, moduleName, mData?.title)
        val moduleTitle = mData?.title ?: ""
        val moduleComponentCode = mData?.componentCode
        val moduleCode = mData?.moduleCode
        val modulePosition =
            "${data.productName};最高可卖价格${data.maxSellPrice};补贴价格${data.subsidyPrice}"
        val deviceName = data.deviceName ?: ""
        val deviceType = data.deviceType ?: ""
        val deviceModel = data.deviceModel ?: ""
        val deviceBrand = data.deviceBrand ?: ""
        statisticModuleClickOrExp(
            moduleName,
            moduleTitle,
            moduleComponentCode,
            moduleCode,
            modulePosition,
            deviceName,
            deviceType,
            deviceModel,
            deviceBrand,
            "storeapp_module_clk",
            position,
            typeString
        )
    }

    /**
     * This builds the same fields as clickAction, but without a position or type label, and sends
     * them under the exposure event name each time the view invokes it.
     */
    private val bindDataListener:(entity: OStoreChangeNewEntity)->Unit = {data->
        val moduleName: String =
            StoreExposureUtils.getModuleName(context, moduleName, mData?.title)
        val moduleTitle = mData?.title ?: ""
        val moduleComponentCode = mData?.componentCode
        val moduleCode = mData?.moduleCode
        val modulePosition =
            "${data.productName};最高可卖价格${data.maxSellPrice};补贴价格${data.subsidyPrice}"
        val deviceName = data.deviceName ?: ""
        val deviceType = data.deviceType ?: ""
        val deviceModel = data.deviceModel ?: ""
        val deviceBrand = data.deviceBrand ?: ""
        statisticModuleClickOrExp(
            moduleName,
            moduleTitle,
            moduleComponentCode,
            moduleCode,
            modulePosition,
            deviceName,
            deviceType,
            deviceModel,
            deviceBrand,
            "storeapp_module_exp"
        )
    }


}
