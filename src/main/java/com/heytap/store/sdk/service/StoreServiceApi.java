/*
 * Declares a Retrofit GET that fetches one product by code as an RxJava Observable of Products.
 */
package com.heytap.store.sdk.service;

import com.heytap.store.payment.data.Products;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Function : SDK接口接入协议
 */
public interface StoreServiceApi {

    @GET("/goods/v1/products/{code}")
    Observable<Products> getProduct(@Path("code") String code);
}
