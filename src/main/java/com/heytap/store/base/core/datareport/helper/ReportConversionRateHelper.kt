/*
 * Reports paired page-load events for store pages to DataReportHelper's reporter, always under the
 * category "app_platform_apm". Each page has a start call and a success call. The start call
 * stores a fresh context ID, taken from the current time in milliseconds, in that page's field and
 * then reports the start event. The matching success call reports its own event with the stored
 * ID, so the reporter can pair the two events. Both calls go through reportPageStart, which turns
 * nulls into empty strings, and then through getReportParams, which builds the parameter map and
 * adds the device UUID.
 */
package com.heytap.store.base.core.datareport.helper

import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils

/**
 * A singleton, so every caller in the process shares the same stored context IDs. A later start
 * call for a page replaces its ID, and any success call after that pairs with the most recent
 * start.
 */
object ReportConversionRateHelper {

    /**
     * One ID per page, written only by that page's start call and read by both of its calls. Until
     * the first start call, a success call sends the initial value unchanged.
     */
    private var homeContextID = ""
    private var categoryContextID = ""
    private var productDetailContextID = ""
    private var cartContextID = ""
    private var checkOutContextID = ""
    private var insuranceContextID = ""
    private var bankofferContextID = ""
    private var compareContextID = ""
    private var specsContextID = ""
    private var feedBackContextID = ""
    private var tradeInContextID = ""

    /**
     * Builds a new map on each call, so no report shares or mutates another's parameters. All keys
     * are non-blank literals, so every key is always present, and a missing value is sent as an
     * empty string rather than left out.
     */
    private fun getReportParams(
        sourceFrom: String = "",
        productCode: String = "",
        bankID: String = "",
        insuranceID: String = "",
        pageName: String = "",
        compareUrl: String = "",
        feedbackUrl: String = "",
        contextID: String
    ): Map<String, Any> {
        val map = HashMap<String, Any>()
        setParams(map, "source_from", sourceFrom)
        setParams(map, "product_code", productCode)
        setParams(map, "bank_id", bankID)
        setParams(map, "insurance_id", insuranceID)
        setParams(map, "page_name", pageName)
        setParams(map, "compare_url", compareUrl)
        setParams(map, "feedback_url", feedbackUrl)
        setParams(map, "context_id", contextID)
        // Looked up on every report from the application context, so each event carries the device
        // identifier next to the page-specific fields.
        setParams(map, "deviceId", DeviceUtils.getDeviceUUID(ContextGetterUtils.getApp()))
        return map
    }

    /**
     * The single path for all public calls. Its optional fields default to empty strings, and any
     * null a caller passes is replaced with an empty string before the map is built. For example,
     * a null sourceFrom becomes source_from = "".
     */
    private fun reportPageStart(
        eventName: String?,
        sourceFrom: String?,
        contextID: String?,
        productCode: String? = "",
        bankID: String? = "",
        insuranceID: String? = "",
        pageName: String? = "",
        compareUrl: String? = "",
        feedbackUrl: String? = ""
    ) {
        // If no reporter has been set, the safe call skips the event and nothing is reported or
        // queued.
        val dataReporter = DataReportHelper.dataReporter
        dataReporter?.onEvent(
            "app_platform_apm", eventName ?: "", getReportParams(
                sourceFrom = sourceFrom ?: "",
                productCode = productCode ?: "",
                bankID = bankID ?: "",
                insuranceID = insuranceID ?: "",
                pageName = pageName ?: "",
                compareUrl = compareUrl ?: "",
                feedbackUrl = feedbackUrl ?: "",
                contextID = contextID ?: ""
            )
        )
    }

    /**
     * Only the key is checked, not the value, so empty strings are stored too. Every key passed in
     * this object is a non-blank literal, so the guard never skips one here.
     */
    private fun setParams(map: MutableMap<String, Any>, key: String, value: Any) {
        if (!key.isBlank()) {
            map[key] = value
        }
    }

    /**
     *bankOffer页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param bankID 银行id
     */
    fun reportBankofferPageStart(
        sourceFrom: String? = "",
        pageName: String? = "",
        bankID: String? = ""
    ) {
        // Uses the time in milliseconds as text, for example 12345 becomes "12345". The ID is
        // written before reporting so that the start event and the later success event carry the
        // same value.
        ReportConversionRateHelper.bankofferContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_bankOffer_start",
            sourceFrom,
            ReportConversionRateHelper.bankofferContextID,
            bankID = bankID,
            pageName = pageName
        )
    }

    /**
     *bankOffer页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param bankID 银行id
     */
    fun reportBankofferStartSuccess(
        sourceFrom: String? = "",
        pageName: String? = "",
        bankID: String? = ""
    ) {
        // Reads the ID stored by reportBankofferPageStart and does not create a new one. Call the
        // start method first, or the event carries an ID from an earlier visit or none.
        reportPageStart(
            "page_start_bankOffer_succeed",
            sourceFrom,
            bankofferContextID,
            pageName = pageName,
            bankID = bankID
        )
    }

    /**
     *加购页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCartPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Replaces the cart ID for this visit. Any cart success call after this pairs with it.
        ReportConversionRateHelper.cartContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_addCart_start",
            sourceFrom,
            cartContextID,
            pageName = pageName
        )
    }

    /**
     *加购页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCartPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Reuses the ID from reportCartPageStart and only changes the event name.
        reportPageStart(
            "page_start_addCart_succeed",
            sourceFrom,
            cartContextID,
            pageName = pageName
        )
    }


    /**
     *分类页面
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCategoryPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Starts a new category visit ID. Its paired event uses the "_resume" suffix, not
        // "_succeed".
        ReportConversionRateHelper.categoryContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_categoryPage_start",
            sourceFrom,
            categoryContextID,
            pageName = pageName
        )
    }

    /**
     *分类页面
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCategoryPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Sends page_start_categoryPage_resume with the ID stored by reportCategoryPageStart.
        reportPageStart(
            "page_start_categoryPage_resume",
            sourceFrom,
            categoryContextID,
            pageName = pageName
        )
    }

    /**
     *下单页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCheckOutPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Stamps a new checkout ID before the checkout start event.
        ReportConversionRateHelper.checkOutContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_checkout_start",
            sourceFrom,
            checkOutContextID,
            pageName = pageName
        )
    }

    /**
     *下单页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportCheckOutPageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Pairs with the latest reportCheckOutPageStart through checkOutContextID.
        reportPageStart(
            "page_start_checkout_succeed",
            sourceFrom,
            checkOutContextID,
            pageName = pageName
        )
    }

    /**
     *postTradeIn页:样式比对页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param compareUrl 比较的Url
     */
    fun reportComparePageStart(
        sourceFrom: String? = "",
        pageName: String? = "",
        compareUrl: String? = ""
    ) {
        // compareUrl goes into the compare_url field. All other optional fields stay empty.
        ReportConversionRateHelper.compareContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_compare_start",
            sourceFrom,
            compareContextID,
            pageName = pageName,
            compareUrl = compareUrl
        )
    }

    /**
     *postTradeIn页:样式比对页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param compareUrl 比较的Url
     */
    fun reportCompareStartSuccess(
        sourceFrom: String? = "",
        pageName: String? = "",
        compareUrl: String? = ""
    ) {
        // Sends the same compareUrl field as the start call, with the ID stored there.
        reportPageStart(
            "page_start_compare_succeed",
            sourceFrom,
            compareContextID,
            pageName = pageName,
            compareUrl = compareUrl
        )
    }

    /**
     *postTradeIn页:问卷调查页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param feedbackUrl feedback的url
     */
    fun reportFeedBackPageStart(
        sourceFrom: String? = "",
        pageName: String? = "",
        feedbackUrl: String? = ""
    ) {
        // feedbackUrl is sent as feedback_url, the only page-specific field for this page.
        ReportConversionRateHelper.feedBackContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_feedback_start",
            sourceFrom,
            feedBackContextID,
            pageName = pageName,
            feedbackUrl = feedbackUrl
        )
    }

    /**
     *postTradeIn页:问卷调查页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param feedbackUrl feedback的url
     */
    fun reportFeedBackStartSuccess(
        sourceFrom: String? = "",
        pageName: String? = "",
        feedbackUrl: String? = ""
    ) {
        // Reuses feedBackContextID, which reportFeedBackPageStart sets.
        reportPageStart(
            "page_start_feedback_succeed",
            sourceFrom,
            feedBackContextID,
            pageName = pageName,
            feedbackUrl = feedbackUrl
        )
    }

    /**
     *首页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportHomePageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Starts a new home page visit ID. Like the category and product detail pages, its paired
        // event ends in "_resume".
        ReportConversionRateHelper.homeContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_homePage_start",
            sourceFrom,
            homeContextID,
            pageName = pageName
        )
    }

    /**
     *首页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportHomePageStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Sends page_start_homePage_resume with the ID from reportHomePageStart.
        reportPageStart(
            "page_start_homePage_resume",
            sourceFrom,
            homeContextID,
            pageName = pageName
        )
    }

    /**
     *保险页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param insuranceID 保险ID
     */
    fun reportInsurancePageStart(
        sourceFrom: String? = "",
        pageName: String? = "",
        insuranceID: String?
    ) {
        // insuranceID has no default value, so callers must pass it, though null is allowed and is
        // sent as an empty string.
        ReportConversionRateHelper.insuranceContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_insurance_start",
            sourceFrom,
            insuranceContextID,
            insuranceID = insuranceID,
            pageName = pageName
        )
    }

    /**
     *保险页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     * @param insuranceID 保险ID
     */
    fun reportInsurancePageStartSuccess(
        sourceFrom: String? = "",
        pageName: String? = "",
        insuranceID: String?
    ) {
        // Reuses insuranceContextID and, like the start call, requires an insuranceID argument.
        reportPageStart(
            "page_start_insurance_succeed",
            sourceFrom,
            insuranceContextID,
            insuranceID = insuranceID,
            pageName = pageName
        )
    }

    /**
     *商品详情页
     * @param sourceFrom 来源
     * @param productCode 商品sp
     */
    fun reportProductDetailPageStart(sourceFrom: String? = "", productCode: String? = "") {
        // This start call takes no pageName, so page_name is sent as an empty string. The success
        // call can carry a page name.
        ReportConversionRateHelper.productDetailContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_productDetailPage_start",
            sourceFrom,
            productDetailContextID,
            productCode = productCode
        )
    }

    /**
     *商品详情页
     * @param sourceFrom 来源
     * @param productCode 商品sp
     * @param pageName 页面名称
     */
    fun reportProductDetailPageStartSuccess(
        sourceFrom: String? = "",
        pageName: String? = "",
        productCode: String?
    ) {
        // pageName comes before productCode, and productCode has no default, so callers must pass
        // productCode explicitly. Named arguments avoid swapping the two strings.
        reportPageStart(
            "page_start_productDetailPage_resume",
            sourceFrom,
            productDetailContextID,
            productCode = productCode,
            pageName = pageName
        )
    }

    /**
     * postTradeIn换购页-参数页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportSpecsPageStart(sourceFrom: String? = "", pageName: String? = "") {
        // Stamps the specs page ID before the spec start event.
        ReportConversionRateHelper.specsContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_spec_start",
            sourceFrom,
            specsContextID,
            pageName = pageName
        )
    }

    /**
     * postTradeIn换购页-参数页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportSpecsStartSuccess(sourceFrom: String? = "", pageName: String? = "") {
        // Pairs with reportSpecsPageStart through specsContextID.
        reportPageStart(
            "page_start_spec_succeed",
            sourceFrom,
            specsContextID,
            pageName = pageName
        )
    }

    /**
     *postTradeIn换购页-选择页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportTradeInPageStart(sourceFrom: String = "", pageName: String = "") {
        // Unlike the other pages, these parameters are non-null Strings, so callers cannot pass
        // null here. The values still pass through the same null handling in reportPageStart.
        ReportConversionRateHelper.tradeInContextID = System.currentTimeMillis().toString()
        reportPageStart(
            "page_start_tradeIn_start",
            sourceFrom,
            tradeInContextID,
            pageName = pageName
        )
    }

    /**
     *postTradeIn换购页-选择页
     * @param sourceFrom 来源
     * @param pageName 页面名称
     */
    fun reportTradeInStartSuccess(sourceFrom: String = "", pageName: String = "") {
        // Sends page_start_tradeIn_succeed with the ID stored by the latest
        // reportTradeInPageStart.
        reportPageStart(
            "page_start_tradeIn_succeed",
            sourceFrom,
            tradeInContextID,
            pageName = pageName
        )
    }
}
