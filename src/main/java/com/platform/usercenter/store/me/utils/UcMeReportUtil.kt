/*
 * Prepares analytics SensorsBean payloads for the me page. bindReportData is the entry point: it
 * checks the runtime type of its data and, for a UserExtraInfoVO or a list of lantern items,
 * stores click and exposure beans on each item for later reporting. Four private builders each
 * create a bean with UcSensorUtil.createSensorsBean, fill a fixed set of keys and add tempUrl.
 * bindUserCenterViewClick builds a bean and sends it at once through
 * StatisticsUtil.sensorsStatistics.
 */
package com.platform.usercenter.store.me.utils

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcSensorUtil
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.bean.LanternDetailBean
import com.platform.usercenter.store.me.bean.UserExtraInfoVO
import com.platform.usercenter.store.me.constant.MyConstant

object UcMeReportUtil {


    /**
     * 绑定跑马灯数据点击与曝光埋点属性
     */
    private fun bindLanternDataReport(
        dataBean: List<*>,
        tabName: String,
        tabId: String,
        omsId: String
    ) {
        // Entries that are not LanternData are skipped.
        dataBean.forEach {
            if (it is LanternData) {
                // The two item beans differ in one key: the click bean stores the title as adName,
                // the exposure bean stores it as module_nm; tabId becomes page_id and tabName
                // page_nm.
                it.clickReportBean =
                    lanternCommBean(
                        tabId, tabName, it.modelCode, it.id,
                        it.seq, omsId, it.title
                    ).apply {
                        reportEvent = UcSensorConstant.CLICK_REPORT_EVET
                    }
                it.exposureReportBean =
                    expLanternDataBean(
                        tabId,
                        tabName,
                        it.modelCode,
                        it.id,
                        it.seq,
                        omsId,
                        it.title
                    ).apply {
                        reportEvent = UcSensorConstant.EXPOSURE_REPORT_EVET
                    }

                // Each detail gets its index i, counted from 0, as adPosition and the parent title
                // as module_nm; every entry of details is cast to LanternDetailBean, and a failing
                // cast throws ClassCastException.
                it.details.size.let { index ->
                    for (i in 0 until index) {
                        (it.details[i] as LanternDetailBean).clickReportBean =
                            lanternDetailCommBean(
                                tabId,
                                tabName,
                                it.title,
                                it.modelCode,
                                it.id,
                                it.seq,
                                omsId,
                                i,
                                (it.details[i] as LanternDetailBean).title
                            ).apply {
                                reportEvent = UcSensorConstant.CLICK_REPORT_EVET
                            }
                        (it.details[i] as LanternDetailBean).exposureReportBean =
                            lanternDetailCommBean(
                                tabId, tabName, it.title, it.modelCode, it.id,
                                it.seq, omsId, i, (it.details[i] as LanternDetailBean).title
                            ).apply {
                                reportEvent = UcSensorConstant.EXPOSURE_REPORT_EVET
                            }
                    }
                }

            }
        }
    }


    /**
     *绑定顶部工具栏和个人资产栏目数据并上报埋点需要的属性
     */
    private fun bindUserDetailDataReport(
        dataBean: UserExtraInfoVO,
        tabName: String,
        tabId: String,
        omsId: String
    ) {

        // Toolbar entries use the caller's tabName and tabId, their sort value as element_id and
        // module id "1"; they get a click bean only, no exposure bean.
        dataBean.entranceList.forEachIndexed { _, data ->
            data.clickReportBean =
                toolbarCommBean(
                    tabName,
                    tabId,
                    omsId,
                    "${data.sort}",
                    data.name,
                    "1",
                    "顶部工具栏模块"
                ).apply { reportEvent = UcSensorConstant.CLICK_FUNC_EVET }
        }
        // Asset entries ignore the caller's tabName and tabId and use a fixed page name and page
        // id "103"; element_id is the list position, e.g. the third asset gets "2".
        dataBean.assetList.forEachIndexed { k, data ->
            data.clickReportBean =
                toolbarCommBean(
                    "个人中心页", "103",
                    omsId, "${k}", data.name, "03", "个人资产模块"
                )
                    .apply { reportEvent = UcSensorConstant.CLICK_FUNC_EVET }
            data.exposureReportBean =
                toolbarCommBean(
                    "个人中心页", "103",
                    omsId, "${k}", data.name, "03", "个人资产模块"
                )
                    .apply { reportEvent = UcSensorConstant.EXPOSURE_FUNC_EVET }
        }
        // The identity code entry shares the fixed page and module values of the assets, with
        // element_id "99".
        dataBean.identityCodeVO.clickReportBean =
            toolbarCommBean(
                "个人中心页", "103",
                omsId, "99", dataBean.identityCodeVO.name, "03", "个人资产模块"
            ).apply { reportEvent = UcSensorConstant.CLICK_FUNC_EVET }
        dataBean.identityCodeVO.exposureReportBean =
            toolbarCommBean(
                "个人中心页", "103",
                omsId, "99", dataBean.identityCodeVO.name, "03", "个人资产模块"
            ).apply { reportEvent = UcSensorConstant.EXPOSURE_FUNC_EVET }
    }





    /**
     * Same keys as lanternCommBean, except that the last argument is stored as module_nm instead
     * of adName.
     */
    private fun expLanternDataBean(
        page_id: String,
        page_nm: String,
        module_code: Int,
        module_id: String,
        weight: Int,
        code: String,
        module_nm: String
    ): SensorsBean {
        return UcSensorUtil.createSensorsBean().apply {
            setValue(UcSensorConstant.page_id, page_id)
            setValue(UcSensorConstant.page_nm, page_nm)
            setValue(UcSensorConstant.module_code, module_code)
            setValue(UcSensorConstant.module_id, module_id)
            setValue(UcSensorConstant.weight, weight)
            setValue(UcSensorConstant.code, code)
            setValue(UcSensorConstant.module_nm, module_nm)
            setValue("tempUrl", UcSensorConstant.reportUrl)
        }
    }

    private fun lanternCommBean(
        page_id: String,
        page_nm: String,
        module_code: Int,
        module_id: String,
        weight: Int,
        code: String,
        adName: String
    ): SensorsBean {
        return UcSensorUtil.createSensorsBean().apply {
            setValue(UcSensorConstant.page_id, page_id)
            setValue(UcSensorConstant.page_nm, page_nm)
            setValue(UcSensorConstant.module_code, module_code)
            setValue(UcSensorConstant.module_id, module_id)
            setValue(UcSensorConstant.weight, weight)
            setValue(UcSensorConstant.code, code)
            setValue(UcSensorConstant.adName, adName)
            setValue("tempUrl", UcSensorConstant.reportUrl)
        }
    }

    /**
     * Adds module_nm and adPosition to the lantern keys; detail click and exposure beans both come
     * from here, so they differ only in reportEvent.
     */
    private fun lanternDetailCommBean(
        page_id: String,
        page_nm: String,
        module_nm: String,
        module_code: Int,
        module_id: String,
        weight: Int,
        code: String,
        adPosition: Int,
        adName: String
    ): SensorsBean {
        return UcSensorUtil.createSensorsBean().apply {
            setValue(UcSensorConstant.page_id, page_id)
            setValue(UcSensorConstant.page_nm, page_nm)
            setValue(UcSensorConstant.module_nm, module_nm)
            setValue(UcSensorConstant.module_code, module_code)
            setValue(UcSensorConstant.module_id, module_id)
            setValue(UcSensorConstant.weight, weight)
            setValue(UcSensorConstant.code, code)
            setValue(UcSensorConstant.adPosition, adPosition)
            setValue(UcSensorConstant.adName, adName)
            setValue("tempUrl", UcSensorConstant.reportUrl)
        }
    }

    /**
     * tabName comes before tabId here, while the lantern builders take page_id first; tabName goes
     * to page_nm, tabId to page_id and omsId to code.
     */
    private fun toolbarCommBean(
        tabName: String,
        tabId: String,
        omsId: String,
        element_id: String,
        element_nm: String,
        module_id: String,
        module_nm: String
    ): SensorsBean {
        return UcSensorUtil.createSensorsBean().apply {
            setValue(UcSensorConstant.page_nm, tabName)
            setValue(UcSensorConstant.page_id, tabId)
            setValue(UcSensorConstant.code, omsId)
            setValue(UcSensorConstant.module_id, module_id)
            setValue(UcSensorConstant.module_nm, module_nm)
            setValue(UcSensorConstant.element_id, element_id)
            setValue(UcSensorConstant.element_nm, element_nm)
            setValue("tempUrl", UcSensorConstant.reportUrl)
        }
    }


    /**
     * Both checks run independently; data that is neither a UserExtraInfoVO nor a List is ignored,
     * and an empty list binds nothing.
     */
    fun bindReportData(tabName: String, tabId: String, omsId: String, dataBean: Any) {
        if (dataBean is UserExtraInfoVO) bindUserDetailDataReport(
            dataBean,
            tabName,
            tabId,
            omsId
        )
        if (dataBean is List<*>) bindLanternDataReport(dataBean, tabName, tabId, omsId)
    }

    //用户中心上报栏目点击
    fun bindUserCenterViewClick(elementName: String?, moduleId: String, moduleName: String) {
        // A null element name sends nothing; otherwise the event goes out with a blank element_id,
        // the fixed page values and FLOOR_CODE_027200 as code.
        if (elementName == null) return
        val srBean = toolbarCommBean(
            "个人中心页", "103",
            MyConstant.FLOOR_CODE_027200, "", elementName, moduleId, moduleName
        )
        StatisticsUtil.sensorsStatistics(
            UcSensorConstant.CLICK_FUNC_EVET,
            srBean
        )
    }
}
