/*
 * Builds analytics (Sensors) beans for the home page and stores them on the data objects; nothing
 * is sent here. Each module gets click and exposure beans, and its header "more" button gets a
 * click bean at position 99. Each detail item, or each grid child for modelCode 8111, gets its own
 * pair of beans. Store-list entries also get a permission bean, and toolbar entries get
 * function-click beans. Most beans start from createReportBean or toolbarCommBean, so page name,
 * page id and omsId are shared across them.
 */
package com.platform.usercenter.store.home.util

import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcSensorUtil
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.UcHomeResponseData
import com.platform.usercenter.store.home.data.shop.ToolBarData

/**
 * Holds no state; every method only writes fields on the objects passed in.
 */
class UcHomeReportUtil {
    /**
     * Fills the module-level fields shared by every content bean. adPosition is set only when
     * index is non-null. adName defaults to the module header title, and callers overwrite it with
     * an item-specific value where they have one.
     */
    private fun createReportBean(tabName: String, tabId: String, omsId: String, homeDataBean: HomeDataBean, index: Int? = null): SensorsBean {
        val bean = UcSensorUtil.createSensorsBean()
        bean.setValue(UcSensorConstant.page_nm, tabName)
        bean.setValue(UcSensorConstant.page_id, tabId)
        bean.setValue(UcSensorConstant.module_nm, homeDataBean.title)
        bean.setValue(UcSensorConstant.module_code, homeDataBean.modelCode)
        bean.setValue(UcSensorConstant.module_id, homeDataBean.id.toString())
        bean.setValue(UcSensorConstant.weight, homeDataBean.seq)
        bean.setValue(UcSensorConstant.code, omsId)
        if (index != null) {
            bean.setValue(UcSensorConstant.adPosition, index)
        }
        bean.setValue("tempUrl", UcSensorConstant.reportUrl)
        bean.setValue(UcSensorConstant.adName, homeDataBean.headerInfo?.title)
        return bean
    }

    /**
     * Common base for toolbar beans: a fixed module id "01". It carries no tempUrl;
     * toolbarItemBean adds that.
     */
    private fun toolbarCommBean(tabName: String, tabId: String, omsId: String): SensorsBean {
        val bean = UcSensorUtil.createSensorsBean()
        bean.setValue(UcSensorConstant.page_nm, tabName)
        bean.setValue(UcSensorConstant.page_id, tabId)
        bean.setValue(UcSensorConstant.code, omsId)
        bean.setValue(UcSensorConstant.module_id, "01")
        bean.setValue(UcSensorConstant.module_nm, "顶部工具栏模块")
        return bean
    }

    /**
     * Adds the element id and name to the toolbar base, plus the tempUrl that toolbarCommBean
     * omits.
     */
    private fun toolbarItemBean(tabName: String, tabId: String, omsId: String, element_id: String, element_nm: String): SensorsBean {
        val bean = toolbarCommBean(tabName, tabId, omsId)
        bean.setValue(UcSensorConstant.element_id, element_id)
        bean.setValue(UcSensorConstant.element_nm, element_nm)
        bean.setValue("tempUrl", UcSensorConstant.reportUrl)
        return bean
    }

    /**
     * 给数据绑定神策事件
     */
    fun attachReportData(tabName: String, tabId: String, omsId: String, ucHomeResponseData: UcHomeResponseData) {
        // A null data list leaves everything unbound.
        ucHomeResponseData.data?.apply {
            for (homeDataBean in this) {
                // Click and exposure get separate bean instances, so setting reportEvent on one
                // does not change the other.
                val bindClickBean = createReportBean(tabName, tabId, omsId, homeDataBean).apply {
                    reportEvent = UcSensorConstant.CLICK_REPORT_EVET
                }
                val bindExposureBean = createReportBean(tabName, tabId, omsId, homeDataBean).apply {
                    reportEvent = UcSensorConstant.EXPOSURE_REPORT_EVET
                }
                homeDataBean.clickReportBean = bindClickBean
                homeDataBean.exposureReportBean = bindExposureBean

                // Store-list beans are bound only for modelCode 8313 when the object is actually a
                // UcHomeDataBean; a failed cast skips it silently.
                if (homeDataBean.modelCode == 8313) {
                    (homeDataBean as? UcHomeDataBean)?.let {
                        shopReportData(it, tabName, tabId, omsId)
                    }
                }

                // 更多按钮
                val bindHeaderClickBean = createReportBean(tabName, tabId, omsId, homeDataBean, 99).apply {
                    reportEvent = UcSensorConstant.CLICK_REPORT_EVET
                    // The header bean uses position 99, and uses "" instead of null for missing
                    // header title, more-text or more-link.
                    setValue(UcSensorConstant.adName, homeDataBean.headerInfo?.title ?: "")
                    setValue(UcSensorConstant.adTitle, homeDataBean.headerInfo?.moreText ?: "")
                    setValue(UcSensorConstant.adUrl, homeDataBean.headerInfo?.moreLink ?: "")
                }
                // With a null headerInfo, the bean built above is simply discarded.
                homeDataBean.headerInfo?.clickReportBean = bindHeaderClickBean

                homeDataBean.details?.apply {
                    // index is a running counter used only for modelCode 8111; every other module
                    // uses the plain list position index2.
                    var index = 0
                    for ((index2, itemDetail) in this.withIndex()) {
                        if (homeDataBean.modelCode == 8111) {
                            // 条目与其商品宫格子项共用一个连续的位置序号
                            bindReportData(tabName, tabId, omsId, homeDataBean, itemDetail, index)
                            // Example: details A (no grid), B (two grid children) and C (no grid).
                            // A gets 0, then index becomes 1. B gets 1 and does not advance the
                            // counter, so its children get 1 and 2. C then gets 3.
                            if (itemDetail.goodGridDetails.isNullOrEmpty()) index++
                            itemDetail.goodGridDetails?.apply {
                                for (itemDetail1 in this) {
                                    bindReportData(tabName, tabId, omsId, homeDataBean, itemDetail1, index)
                                    index++
                                }
                            }
                        } else {
                            // Position is the detail's own index in details.
                            bindReportData(tabName, tabId, omsId, homeDataBean, itemDetail, index2)
                        }
                    }
                }
            }
        }
    }

    /**
     * 给单个条目绑定点击与曝光事件
     */
    fun bindReportData(tabName: String, tabId: String, omsId: String, homeDataBean: HomeDataBean, itemBean: HomeItemDetail, itemIndex: Int?) {
        // A null itemIndex leaves adPosition unset.
        val bindClickBean = createReportBean(tabName, tabId, omsId, homeDataBean, itemIndex).apply {
            reportEvent = UcSensorConstant.CLICK_REPORT_EVET
            setValue(UcSensorConstant.adUrl, itemBean.link)
            setValue(UcSensorConstant.adName, itemBean.title)
            // Only modelCode 831 adds the item's second title as adTitle.
            if (homeDataBean.modelCode == 831) {
                setValue(UcSensorConstant.adTitle, itemBean.secondTitle)
            }
        }
        // The exposure bean carries no item link or title, so its adName stays the module header
        // title.
        val bindExposureBean = createReportBean(tabName, tabId, omsId, homeDataBean, itemIndex).apply {
            reportEvent = UcSensorConstant.EXPOSURE_REPORT_EVET
        }
        itemBean.clickReportBean = bindClickBean
        itemBean.exposureReportBean = bindExposureBean
    }

    /**
     * 门店列表
     */
    fun shopReportData(
        homeDataBean: UcHomeDataBean,
        tabName: String,
        tabId: String,
        omsId: String
    ) {
        homeDataBean.storeList?.apply {

            for ((index, item) in this.withIndex()) {
                // Built fresh for each store entry rather than from createReportBean, so it has no
                // omsId code, module code or position; it uses module id "02".
                val permissionBean = UcSensorUtil.createSensorsBean()
                permissionBean.setValue(UcSensorConstant.page_nm, tabName)
                permissionBean.setValue(UcSensorConstant.page_id, tabId)
                permissionBean.setValue(UcSensorConstant.module_id, "02")
                permissionBean.setValue(UcSensorConstant.module_nm, "附近门店位置权限")
                permissionBean.setValue(UcSensorConstant.element_nm, "去开启")
                permissionBean.reportEvent = UcSensorConstant.CLICK_FUNC_EVET

                // Position is the entry's index in storeList; both beans carry the store's shop
                // code under "store_code".
                val bindClickBean = createReportBean(tabName, tabId, omsId, homeDataBean, index).apply {
                    setValue(UcSensorConstant.adName, item.storeTypeName)
                    setValue(UcSensorConstant.adTitle, item.moreStoreButton)
                    setValue(UcSensorConstant.adUrl, item.storeInfo?.link)
                    setValue("store_code", item.storeInfo?.shopCode)
                    reportEvent = UcSensorConstant.CLICK_REPORT_EVET
                }
                // Unlike the click bean, exposure omits the store link.
                val bindExposureBean = createReportBean(tabName, tabId, omsId, homeDataBean, index).apply {
                    setValue(UcSensorConstant.adName, item.storeTypeName)
                    setValue(UcSensorConstant.adTitle, item.moreStoreButton)
                    setValue("store_code", item.storeInfo?.shopCode)
                    reportEvent = UcSensorConstant.EXPOSURE_REPORT_EVET
                }
                item.permissionReportBean = permissionBean
                item.clickReportBean = bindClickBean
                item.exposureReportBean = bindExposureBean

            }
        }
    }

    /**
     * 头部工具栏
     */
    fun toolbarReportData(tabName: String, tabId: String, omsId: String, toolBarData: ToolBarData) {
        // A null toolbarInfo skips both the login bean and the asset beans.
        toolBarData.toolbarInfo?.apply {
            // The login entry uses fixed element id "03".
            loginReportBean = toolbarItemBean(tabName, tabId, omsId, "03", "登录入口").apply {
                reportEvent = UcSensorConstant.CLICK_FUNC_EVET
            }
        }

        toolBarData.toolbarInfo?.assetList?.apply {
            for (item in this) {
                // Each asset's code and name become the element id and name; the asset gets only a
                // click bean, with no exposure bean.
                val bindClickBean = toolbarItemBean(tabName, tabId, omsId, item.code, item.name).apply {
                    reportEvent = UcSensorConstant.CLICK_FUNC_EVET
                }
                item.clickReportBean = bindClickBean
            }
        }
    }

}
