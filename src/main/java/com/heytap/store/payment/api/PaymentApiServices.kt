/*
 * Declares the Retrofit endpoints of the payment flow, each returning an RxJava Observable that
 * the caller subscribes to. These cover loading the payment method list, creating app and H5
 * prepay orders, querying payment status, and reporting results back to the server through the
 * notify methods. Further calls load the content of the success page: product recommendations, the
 * order link, more links and the tie button click. Most endpoints carry ResponseFormat "pb", and
 * getWebPrepayOrder carries "json"; Retrofit hands these method annotations to its converter
 * factories. Endpoints with the is_encryption header send it as a literal request header.
 */
package com.heytap.store.payment.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.payment.data.CheckPayStatus
import com.heytap.store.payment.data.Icons
import com.heytap.store.payment.data.NewPaymentListResponse
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaySuccess
import com.heytap.store.payment.data.PaySuccessMoreLink
import com.heytap.store.payment.data.Products
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * @Desc: 支付
 */
interface PaymentApiServices {


    /***
     * 获取支付方式列表
     */
    @Headers("is_encryption: true")
    @GET("/payments/v1/payments/new/paymentLists")
    @ResponseFormat("pb")
    fun getPaymentLists(@QueryMap queryMap: Map<String, String?>): Observable<NewPaymentListResponse>

    /**
     * Takes the same query map and result type as getPaymentLists, but its path has no leading
     * slash. Retrofit therefore resolves it against the base URL's path rather than the host root.
     * Retrofit rejects a null value in a QueryMap when the request is built, so the nullable value
     * type does not let null entries through.
     */
    @Headers("is_encryption: true")
    @GET("payments/v1/payments/new/paymentLists")
    @ResponseFormat("pb")
    fun getPaymentTestEvnLists(@QueryMap queryMap: Map<String, String?>): Observable<NewPaymentListResponse>

    /**
     * 获取预付单
     */
    @FormUrlEncoded
    @POST("/payments/v1/payments/prepay")
    @ResponseFormat("pb")
    fun getPrepayOrder(@FieldMap paramsMap: @JvmSuppressWildcards Map<String, Any>): Observable<Operation>

    /**
     * 获取H5预付单
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("/payments/web/prePay")
    fun getWebPrepayOrder(@FieldMap paramsMap: @JvmSuppressWildcards Map<String?, Any?>?): Observable<String>?

    /**
     * 查询支付结果
     */
    @GET("/payments/web/query-payment-status")
    fun checkPay(@QueryMap queryMap: Map<String, String>): Observable<CheckPayStatus>

    /**
     * 支付成功页商品推荐
     */
    @GET("/goods/v1/products/010009")
    @ResponseFormat("pb")
    fun paySuccessAd(@QueryMap queryMap : Map<String, String>): Observable<Products>

    /**
     * 支付成功页点击关联按钮
     */
    @GET("payments/web/payments/clickTieButton")
    fun clickTieButton(@Query("serial") serial: String): Observable<String>

    /**
     * 支付成功页订单链接
     */
    @GET("/configs/v1/icons/010011")
    @ResponseFormat("pb")
    fun getOrderLink(): Observable<Icons>

    /**
     * 查询支付渠道
     */
    @GET("/payments/v1/payments/paySuccess/query")
    @ResponseFormat("pb")
    fun queryChannel(@Query("channel") channel: String): Observable<Operation>

    /**
     * 支付宝同步服务器通知接口
     *
     * @param notifyParams 支付宝通知返回的参数
     */
    @FormUrlEncoded
    @POST("/payments/v1/payments/alipay/sync/notify")
    @ResponseFormat("pb")
    fun notifyAlipay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * 银联同步服务器通知接口
     *
     * @param notifyParams 银联通知返回的参数
     */
    @FormUrlEncoded
    @POST("/payments/v1/payments/unionpay/sync/notify")
    @ResponseFormat("pb")
    fun notifyUnionPay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * HeyTap支付同步服务器通知接口
     *
     * @param notifyParams HeyTap支付通知返回的参数
     */
    @FormUrlEncoded
    @POST("/payments/v1/payments/heytappay/sync/notify")
    @ResponseFormat("pb")
    fun notifyHeytapPay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * 查询支付成功页面链接
     *
     * @param map 参数
     */
    @Headers("is_encryption: true")
    @ResponseFormat("pb")
    @GET("/payments/v1/payments/order/success")
    fun paySuccess(@QueryMap map : Map<String, String>): Observable<PaySuccess>

    /**
     * 支付成功页更多链接
     */
    @GET("/payments/v1/payments/order/successMoreLink")
    @ResponseFormat("pb")
    fun getApiPayMoreLink(@QueryMap map : Map<String, String>): Observable<PaySuccessMoreLink>
}
