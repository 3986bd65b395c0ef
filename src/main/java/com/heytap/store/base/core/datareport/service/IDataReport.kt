package com.heytap.store.base.core.datareport.service

import android.app.Application

/**
 * 埋点上报接口
 */
interface IDataReport {

    /**
     * 初始化
     */
    fun init(context: Application)

    /**
     * 延迟单个数据上报接口
     *
     * @param appId   K,V传入服务器侧的appId
     * @param code    code
     * @param mapJson 具体上报的json
     */
    fun onEvent(appId: String, code: String, mapJson: Map<String, Any>)

    /**
     * 需要过滤的上报字段
     */
    fun getReportFieldFilterMap(): MutableMap<String, List<String>>?

    /**
     * 需要过滤的为空或者任意值为空的上报字段
     */
    fun getReportDataEmptyFilterList(): List<String>?

}
