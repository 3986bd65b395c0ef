package com.heytap.store.http.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.entity.BaseResponseData;
import com.heytap.store.entity.HomeConfigDateBean;
import com.heytap.store.protobuf.TypeCount;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The store API calls of the SDK home's action bar: its config modules, the cart count and the trending searches. */
public interface ServerApiService {

    @ResponseFormat("json")
    @GET("/configs/web/advert/{code}")
    Observable<BaseResponseData<List<HomeConfigDateBean>>> getConfigForCode(@Path("code") String code);

    @ResponseFormat("pb")
    @GET("/orders/v1/cart/getCount")
    Observable<TypeCount> getCartCount();

    /** The words people search most (their titles), the action bar's rolling hot words. */
    @ResponseFormat("json")
    @GET("/configs/web/search/trending")
    Observable<HomeConfigDateBean> getTrending();
}
