package com.heytap.store.sdk.service;

import ab.l_2;

import com.heytap.store.product_support.data.protobuf.Products;

import od.f_2;
import od.s_2;

/**
 * Function : SDK接口接入协议
 */
public interface StoreServiceApi {

    /**
     * The code argument fills the {code} placeholder in the request path.
     */
    @f_2("/goods/v1/products/{code}")
    l_2<Products> getProduct(@s_2("code") String code);
}
