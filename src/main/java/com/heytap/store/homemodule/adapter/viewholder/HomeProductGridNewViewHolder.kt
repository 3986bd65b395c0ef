/*
 * Adapts a home-page product-grid module to a reusable lattice view and reports clicks and
 * exposures for what the lattice shows. When the adapter binds a HomeDataBean, bindData copies the
 * bean, its header and its nested grid items into a ProductLatticeEntity. It then passes that
 * entity to the OStoreProductLattice together with two callbacks built in init: clickAction for
 * taps and bindListener for per-item binding. Both callbacks read the bean stored in mData when
 * they run, so they always act on the most recently bound module. Clicks open deep links and send
 * sensors statistics, preferring a report bean supplied with the data and otherwise building one
 * from the module name, id and seq.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.entity.GoodsForm
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.entity.ProductLatticeEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStoreProductLattice
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import kotlin.Pair

/**
 * The holder passes tabName and omsId into every module-name lookup and report it makes, so events
 * are attributed to the tab and page that created it.
 */
class HomeProductGridNewViewHolder(itemView: View, private val tabName: String, val omsId: String) :
    BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    /**
     * This lambda is handed to the lattice on each bind. The first argument selects the tapped
     * element, and the meaning of the Long and Int depends on that type.
     */
    private var clickAction :  (Int, Long, Int) -> Unit
    /**
     * The lattice calls this listener while it binds a child view, so the holder can attach
     * exposure tracking to that view.
     */
    private var bindListener: IOStoreCompentBindListener

    /**
     * The factory picks the black-card layout when the environment is a black-card area and the
     * normal grid layout otherwise.
     */
    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val itemView = LayoutInflater.from(parent.context).inflate(
                if (!homeEnvironment.isBlackCardArea) R.layout.pf_home_product_grid_new_layout else R.layout.pf_home_product_grid_blackcard_layout,
                parent,
                false
            )
            // Only the black-card variant gets an explicit background color; the normal layout
            // keeps whatever its XML defines.
            if (homeEnvironment.isBlackCardArea) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.pf_home_store_black_card_area_bg
                    )
                )
            }
            return HomeProductGridNewViewHolder(itemView,homeEnvironment.tabName,homeEnvironment.omsId)
        }
    }
    /**
     * This holds the bean from the last bindData call and is null until then. Every callback and
     * lookup below reads it at call time, not at creation time.
     */
    private var mData : HomeDataBean? = null

    init {
        // Types other than 1, 2, 4, 5 and 7 fall through the when and do nothing.
        clickAction = { type: Int, param: Long, index: Int ->
            when (type) {
                // 更多
                1 -> {
                    val moreText = data?.headerInfo?.moreText ?: "   "
                    (context as Activity).jumpDeepLinkAndReport(data?.headerInfo?.moreLink, if (data?.headerInfo?.moreIsLogin ?: false) LoginInterceptor() else null) {
                        // This block runs as the report callback after the deep-link jump. A click
                        // bean that came with the header data wins; otherwise a storeapp_ad_clk
                        // event is assembled by hand, using the more-text as both ad name and ad
                        // id.
                        val clickReportBean = mData?.headerInfo?.clickReportBean
                        if (clickReportBean!=null){
                            StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent,clickReportBean)
                        }else{
                            val bean = SensorsBean()
                            bean.setValue("module",
                                StoreExposureUtils.getModuleName(
                                    context,
                                    tabName,
                                    data?.title
                                ))
                            bean.setValue("module_code", mData?.id.toString())
                            bean.setValue("adName", moreText)
                            bean.setValue("adId", moreText)
                            // When the module has no seq, weight is reported as -999999.
                            bean.setValue("weight", mData?.seq ?: -999999)
                            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
                        }

                    }

                }
                // 按商品 id 查找
                2 -> {
                    // Here param is a product id, not an index. findDetailData resolves it against
                    // both top-level items and grid children.
                    clickProduct(findDetailData(param))
                }
                // 挂件
                4 -> {
                    // Without pendant info in the header, a pendant tap does nothing.
                    val advertPendantInfo = mData?.headerInfo?.advertPendantInfo
                    advertPendantInfo?.let{pendantInfo->
                        if (pendantInfo.pendantLogin == true){
                            // When the user service cannot be found, the safe call skips the login
                            // check, so neither the jump nor the report happens.
                            val iStoreUserService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                            iStoreUserService?.isLogin(true, object : LoginCallBack {
                                override fun loginSuccess(accountInfo: AccountInfo) {
                                    (context as Activity).jumpDeepLinkAndReport(pendantInfo.pendantLinks) {
                                        statisticAdClick(
                                            module = StoreExposureUtils.getModuleName(
                                                context,
                                                tabName,
                                                data.title
                                            )?:"",
                                            moduleCode = data?.id.toString(),
                                            adPosition = "999",
                                            adId = pendantInfo.id?:"",
                                            adName = pendantInfo.pendantText?: "",
                                            page_url = pendantInfo.pendantLinks?: "",
                                            weight = mData?.seq ?: -999999
                                        )
                                    }
                                }
                                // A failed or cancelled login leaves the tap with no jump and no
                                // report.
                                override fun loginFailed() {

                                }
                            })

                        }else{
                            (context as Activity).jumpDeepLinkAndReport(pendantInfo.pendantLinks) {
                                // This report matches the one in the login branch: ad position
                                // "999" and empty strings for any missing pendant id, text or
                                // link.
                                statisticAdClick(
                                    module = StoreExposureUtils.getModuleName(
                                        context,
                                        tabName,
                                        data.title
                                    )?:"",
                                    moduleCode = data?.id.toString(),
                                    adPosition = "999",
                                    adId = pendantInfo.id?:"",
                                    adName = pendantInfo.pendantText?: "",
                                    page_url = pendantInfo.pendantLinks?: "",
                                    weight = mData?.seq ?: -999999
                                )
                            }
                        }
                    }
                }
                // 头图
                5->{
                    (context as Activity).jumpDeepLinkAndReport(mData?.headerInfo?.picLink) {
                        // The header picture uses the same preference as the more link, a supplied
                        // click bean first, but its fallback reports an empty adId and adPosition
                        // -1.
                        val clickReportBean = mData?.headerInfo?.clickReportBean
                        if (clickReportBean != null) {
                            StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent,clickReportBean)
                        } else {
                            val bean = SensorsBean()
                            bean.setValue("module",
                                StoreExposureUtils.getModuleName(
                                    context,
                                    tabName,
                                    mData?.title
                                ))
                            bean.setValue("module_code", mData?.id.toString())
                            bean.setValue("adId", "")
                            bean.setValue("adName", mData?.headerInfo?.title)
                            bean.setValue("adPosition", -1)
                            bean.setValue("weight", mData?.seq ?: -999999)
                            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
                        }
                    }
                }
                // 宫格内商品: param 为宫格下标, index 为宫格内商品下标
                7->{
                    // The outer index selects the grid within details and the inner index selects
                    // the product within it. A value past either list's size is ignored.
                    val detailIndex = param.toInt()
                    val details = mData?.details
                    if (details != null && detailIndex < details.size) {
                        val detail = mData?.details?.get(detailIndex)
                        val goodGridDetails = detail?.goodGridDetails
                        if (goodGridDetails != null && index < goodGridDetails.size) {
                            clickProduct(goodGridDetails[index])
                        }
                    }
                }
            }
        }

        // For type 1 the lattice is binding the pendant, for type 2 a product found by id, and for
        // type 5 a product inside a grid.
        bindListener = object : IOStoreCompentBindListener{
            override fun onBindView(itemView: View, type: Int, pos: Int, index: Long, data: Any?) {
                when (type) {
                    1 -> {
                        // Pendant exposure uses the same ad position "999" and the same pendant
                        // id, text and link as the pendant click report, so impressions and clicks
                        // line up.
                        bindExposure(
                            itemView, "",
                            StoreExposureUtils.getModuleName(context, tabName, this@HomeProductGridNewViewHolder.data.title)
                                ?: "",
                            this@HomeProductGridNewViewHolder.data?.id.toString(), "999", this@HomeProductGridNewViewHolder.data.headerInfo?.advertPendantInfo?.id
                                ?: "", this@HomeProductGridNewViewHolder.data.headerInfo?.advertPendantInfo?.pendantText
                                ?: "",
                            this@HomeProductGridNewViewHolder.data.headerInfo?.advertPendantInfo?.pendantLinks?:"","",
                            omsId, mData?.seq ?: -999999
                        )
                    }
                    2 -> {
                        // For type 2, index carries the product id and is resolved the same way as
                        // a type 2 click.
                        bindView(findDetailData(index), itemView)
                    }
                    5 -> {
                        // Compared with clickAction type 7, the roles are swapped: index is the
                        // grid's position in details and pos is the product's position inside it.
                        // For example, index 1 and pos 0 bind details[1].goodGridDetails[0].
                        val details = mData?.details
                        val detailIndex = index.toInt()
                        if (details != null && detailIndex < details.size) {
                            val detail = mData?.details?.get(detailIndex)
                            val goodGridDetails = detail?.goodGridDetails
                            if (goodGridDetails != null && pos < goodGridDetails.size) {
                                bindView(goodGridDetails[pos], itemView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds a fresh ProductLatticeEntity, so nothing from a previous bean carries over
     * into the lattice.
     */
    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        // mData is set before the lattice is bound, so the callbacks passed below read this bean
        // rather than the previous one.
        this.mData = data
        // setMarginInList is called with false on every bind.
        itemView.setMarginInList(false)
        ProductLatticeEntity().let { productLatticeEntity ->
            val latticeDetail = mutableListOf<ProductLatticeDetail>()
            // Each top-level item keeps its index in details as sourcePosition, while nested grid
            // children get -1 inside copyData.
            data?.details?.forEachIndexed { index, homeItemDetail ->
                latticeDetail.add(copyData(ProductLatticeDetail(),homeItemDetail,index))
            }
            // Only gridStyle 0 counts as having a grid; a missing styleInfo or any other value
            // yields false.
            productLatticeEntity.isHaveGrid = data?.styleInfo?.gridStyle == 0

            // 商品格子模块是否带头部背景色属性
            if (!productLatticeEntity.isHaveGrid) {
                // Among grid-less modules, 818 clears coverHead and 8111 sets it, while other
                // codes leave the entity's default untouched.
                data?.let {
                    if (it.modelCode == 818) {
                        productLatticeEntity.coverHead = false
                    } else if (it.modelCode == 8111) {
                        productLatticeEntity.coverHead = true
                    }
                }
            }
            // The old lattice flag depends only on model code 818, whatever the grid style.
            productLatticeEntity.oldProductLattic = data?.modelCode == 818
            productLatticeEntity.details = latticeDetail
            // When the bean has no headerInfo, the entity's headerInfo is never assigned.
            data?.headerInfo?.let {home->
                productLatticeEntity.headerInfo = OStoreHeaderInfo().also {compent ->
                    compent.colorScroll = home.colorScroll
                    compent.colorTitle = home.colorTitle
                    compent.showMore = home.isShowMore

                    // 无格子样式时 8111 模块不显示头图
                    compent.showPic = if (!productLatticeEntity.isHaveGrid) {
                        if (data?.modelCode != 8111) {
                            home.isShowPic
                        } else {
                            false
                        }
                    } else {
                        home.isShowPic
                    }
                    compent.moreLink = home.moreLink
                    compent.moreIsLogin = home.moreIsLogin
                    compent.moreText = home.moreText
                    compent.pic = home.pic
                    compent.picField = home.picField
                    compent.picJson = home.picJson
                    compent.picJsonField = home.picJsonField
                    compent.picLink = home.picLink
                    compent.styleFillet = home.styleFillet
                    compent.title = home.title
                    compent.titleShow = home.titleShow
                    compent.titleStyle = home.titleStyle
                    compent.picTitle = home.picTitle
                    compent.pendantShow = home.pendantShow
                    // A pendant object is always created here, even when the source has none; in
                    // that case every copied field is null.
                    compent.advertPendantInfo = HeaderAdvertPendantInfo().also {advertPendantInfo ->
                        advertPendantInfo.id = home.advertPendantInfo?.id
                        advertPendantInfo.pendantIcon = home.advertPendantInfo?.pendantIcon
                        advertPendantInfo.pendantStyle = home.advertPendantInfo?.pendantStyle
                        advertPendantInfo.pendantText = home.advertPendantInfo?.pendantText
                        advertPendantInfo.pendantLinks = home.advertPendantInfo?.pendantLinks
                        advertPendantInfo.pendantLogin = home.advertPendantInfo?.pendantLogin
                    }
                }
            }
            // The lattice may be the item view itself or a child with id cv_lattice. If it is
            // neither, the !! throws a NullPointerException.
            val lattice = itemView as? OStoreProductLattice
            if (lattice != null) {
                lattice.bindData(productLatticeEntity, clickAction, bindListener)
            } else {
                itemView.findViewById<OStoreProductLattice>(R.id.cv_lattice)!!.bindData(productLatticeEntity, clickAction, bindListener)
            }
        }
    }
    /**
     * This method attaches exposure to one bound product view. A report bean is used when the item
     * or the module provides one; otherwise it falls back to a recommendation exposure that needs
     * the lattice's position data. A null item is ignored.
     */
    private fun bindView(data: HomeItemDetail?, itemView: View) {
        data?.let {
            var bean = it.exposureReportBean
            if(bean == null){
                // When the item has no bean of its own, the module-level exposure bean is cloned
                // for it.
                bean = this.mData?.exposureReportBean?.clone()
            }
            if (bean != null) {
                // The sku_id is written only when the item has a goodsForm.
                if (it.goodsForm != null) {
                  bean.setValue("sku_id", it.goodsForm?.skuId.toString())
                }
                // Storing the bean on the item makes later binds of the same item take the
                // item-bean path directly.
                it.exposureReportBean = bean
                ExposureUtil.attachExposure(itemView, Exposure(
                        bean.reportEvent ?: "Prod_Source_Exp",
                        bean.getJsonObject()
                    )
                )
            }else{
                LogUtils.d("bindView", this.itemView.javaClass.simpleName)
                val variableParams = mutableListOf<Pair<String?, String?>>()
                // The position starts from the holder's own position and is overwritten when the
                // lattice reports one for this item id.
                var position = position
                var inner_adPosition = -1
                (this.itemView as? OStoreProductLattice)?.findReportAdPosition(it.id.toLong())?.let {
                    inner_adPosition = if (it["isInnerPosition"] as Boolean)
                        it["inner_position"] as Int
                    else -1
                    position = it["position"] as Int
                }
                LogUtils.d("商品格子曝光", "position:$position-----inner_adPosition:$inner_adPosition")
                if (it.goodsForm != null) {
                    variableParams.add(Pair("sku_id", it.goodsForm?.skuId.toString()))
                }
                // inner_adPosition is sent only for items the lattice places at an inner position.
                if (inner_adPosition != -1) variableParams.add(Pair("inner_adPosition", inner_adPosition.toString()))
                exposeDataReportForRecommend(
                    infoBean = it,
                    view = itemView,
                    position = position,
                    tabName = tabName,
                    moduleName = this.data.title,
                    id = this.data?.id?.toString() ?: "",
                    pageId = "100",
                    others = variableParams,
                    omsId = omsId,
                    weightInt = mData?.seq ?: -999999
                )
            }

        }
    }
    /**
     * This method opens a tapped product and reports the click. Nothing happens for a null
     * product, a non-Activity context or an empty link.
     */
    private fun clickProduct(product: HomeItemDetail?) {
        product?.let {
            if (itemView.context is Activity && !product.link.isEmpty()) {
                val activity = itemView.context as Activity
                activity.jumpDeepLinkAndReport(
                    product.link,
                    if (product.isLogin) LoginInterceptor() else null
                ) {
                    // Unlike bindView, position defaults to -1 here rather than the holder's
                    // position when the lattice returns nothing.
                    var inner_adPosition = -1; var position = -1
                    (itemView as? OStoreProductLattice)?.findReportAdPosition(it.id.toLong())
                        ?.let {
                            inner_adPosition = if (it["isInnerPosition"] as Boolean)
                                it["inner_position"] as Int
                            else -1
                            position = it["position"] as Int
                        }
                    LogUtils.d(
                        "商品格子点击",
                        "position:$position-----inner_adPosition:$inner_adPosition"
                    )
                    // These extra parameters are used only by the clickDataReport fallback below.
                    val dataList = mutableListOf<Pair<String?,String?>>()
                    if (it.goodsForm != null) {
                        dataList.add(Pair("sku_id", it.goodsForm?.skuId.toString()))
                    }
                    if (inner_adPosition != -1) dataList.add(
                        Pair(
                            "inner_adPosition",
                            inner_adPosition.toString()
                        )
                    )
                    // As with exposure, the item's own click bean is preferred, then a clone of
                    // the module's bean. The chosen bean is stored back on the item and gets the
                    // sku_id when a goodsForm exists.
                    var clickReportBean = it.clickReportBean
                    if (clickReportBean == null){
                        clickReportBean = this.mData?.clickReportBean?.clone()
                    }
                    if (clickReportBean != null) {
                        it.clickReportBean = clickReportBean
                        if (it.goodsForm != null) {
                            clickReportBean.setValue("sku_id", it.goodsForm?.skuId.toString())
                        }
                        StatisticsUtil.sensorsStatistics(clickReportBean.reportEvent,clickReportBean)
                    }else{
                        // This fallback runs only when neither the item nor the module supplies a
                        // click bean.
                        clickDataReport(
                            context = itemView.context,
                            position = position,
                            tabName = tabName,
                            moduleName = mData?.title?:"",
                            infoBean = it,
                            id = this.data?.id?.toString() ?: "",
                            pageId = "100",
                            others = dataList,
                            omsId = omsId,
                            weightInt = mData?.seq ?: -999999
                        )
                    }


                }
            }
        }
    }
    /**
     * The method copies the display fields of one home item into the given lattice detail and
     * returns it. Nested grid items are copied recursively through copyListData.
     */
    private fun copyData(productLatticeDetail: ProductLatticeDetail, homeItemDetail: HomeItemDetail,
                         sourcePosition: Int): ProductLatticeDetail {
        productLatticeDetail.id = homeItemDetail.id.toLong()
        productLatticeDetail.groupId = homeItemDetail.groupId
        productLatticeDetail.gridType = homeItemDetail.gridType
        productLatticeDetail.cardType = homeItemDetail.cardType

        productLatticeDetail.backgroundColor = homeItemDetail.backgroundColor
        productLatticeDetail.backgroundPicJson = homeItemDetail.backgroundPicJson
        productLatticeDetail.backgroundPic = homeItemDetail.backgroundPic

        productLatticeDetail.pic = homeItemDetail.pic
        productLatticeDetail.title = homeItemDetail.title
        // noStockStr is taken from goodsForm and becomes null when the item has no goodsForm.
        productLatticeDetail.noStockStr = homeItemDetail.goodsForm?.noStockStr

        productLatticeDetail.secondTitle = homeItemDetail.secondTitle
        productLatticeDetail.goodsCardType = homeItemDetail.goodsCardType
        productLatticeDetail.sourcePosition = sourcePosition

        // A new GoodsForm is always attached, but only marketPrice, price and priceSuffix are
        // copied into it; skuId stays on the source item for reporting.
        val goodsForm = GoodsForm().also {goodsForm ->
            goodsForm.marketPrice = homeItemDetail.goodsForm?.marketPrice
            goodsForm.price = homeItemDetail.goodsForm?.price
            goodsForm.priceSuffix = homeItemDetail.goodsForm?.priceSuffix
        }
        productLatticeDetail.goodsForm = goodsForm
        // childDetails stays unset when the item has no grid children, and copyListData also
        // returns null for an empty list.
        homeItemDetail.goodGridDetails?.let {
            productLatticeDetail.childDetails = copyListData(it)
        }
        return productLatticeDetail
    }

    /**
     * Every child is copied with sourcePosition -1, so only top-level items carry their index in
     * details.
     */
    private fun copyListData(homeItemDetails: List<HomeItemDetail>?): MutableList<ProductLatticeDetail>? {
        return if (homeItemDetails.isNullOrEmpty()) null
        else {
            val dataList = mutableListOf<ProductLatticeDetail>()
            homeItemDetails.forEach { homeItemDetail ->
                dataList.add(copyData(ProductLatticeDetail(),homeItemDetail,-1))
            }
            dataList
        }
    }

    /**
     * The method walks details in order and returns the first match. An item without grid children
     * is matched on its own id; an item with children is searched only among those children, and
     * its own id is never compared. For example, with details A(id 1) and B(id 2, children [C(id
     * 5)]), id 5 returns C, id 1 returns A and id 2 returns null.
     */
    private fun findDetailData(detailId: Long): HomeItemDetail? {
        var findData : HomeItemDetail? = null
        mData?.details?.forEach { homeItemDetail ->
            if (homeItemDetail.goodGridDetails.isNullOrEmpty()){
                if (homeItemDetail.id.toLong() == detailId){
                    findData = homeItemDetail
                }
            }else{
                // findData is reassigned for every parent with children, so a miss there resets it
                // to null before the next item is checked.
                findData  = homeItemDetail.goodGridDetails?.find { gridDetail ->
                    gridDetail?.id?.toLong() == detailId
                }
            }
            if (findData!=null){
                return findData
            }
        }
        return findData
    }

    /**
     * This forwards the theme's text color to the lattice. Any exception, including the one from
     * !! when the lattice is absent, is reported and logged instead of being thrown.
     */
    override fun onTextColorChanged(newColor: String?) {
        try {
            when(val view =itemView){
                is OStoreProductLattice -> view.onTextColorChanged(newColor)
                else ->{itemView.findViewById<OStoreProductLattice>(R.id.cv_lattice)!!.onTextColorChanged(newColor)}
            }
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d("HomeProductGridViewHolder", "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }

    /**
     * reset is forwarded to the lattice using the same item-view-or-child lookup as bindData.
     * Without a lattice the !! throws, because nothing catches it here.
     */
    fun reset() {
        when(val view =itemView){
            is OStoreProductLattice -> view.reset()
            else ->{itemView.findViewById<OStoreProductLattice>(R.id.cv_lattice)!!.reset()}
        }
    }

    /**
     * startBanner is forwarded to the lattice in the same way, and it also throws when no lattice
     * is found.
     */
    fun startBanner(){
        when(val view =itemView){
            is OStoreProductLattice -> view.startBanner()
            else ->{itemView.findViewById<OStoreProductLattice>(R.id.cv_lattice)!!.startBanner()}
        }
    }

    /**
     * stopBanner mirrors startBanner and resolves the lattice the same way.
     */
    fun stopBanner(){
        when(val view =itemView){
            is OStoreProductLattice -> view.stopBanner()
            else ->{itemView.findViewById<OStoreProductLattice>(R.id.cv_lattice)!!.stopBanner()}
        }
    }
}
