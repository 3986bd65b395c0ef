package com.heytap.webpro.config;

import android.content.Context;

import com.heytap.webpro.core.RouterData;

/** May take over the opening of a page; true means it did and the container stops. */
public interface IRouterInterceptor {
    boolean intercept(Context context, RouterData router);
}
