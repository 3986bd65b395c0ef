/*
 * Keeps one shared facade that maps integer location types to ILocation proxies and hands out the
 * ImageLoader and RetrofitManager objects. Call registerLocationProxy before reading
 * locationProxy, since first() throws on an empty map.
 */
package com.heytap.store.base.facade

import android.content.Context
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.location.base.ILocation

class HTStoreFacade private constructor() {

    companion object {
        /**
         * Java sees this getter as instance(); lazy reads HOLDER once and then caches it.
         */
        @get:JvmName("instance")
        val instance: HTStoreFacade by lazy { HOLDER.instance }

        /** Kotlin and Java callers also ask for it as getInstance(). */
        @JvmStatic
        fun getInstance(): HTStoreFacade = instance
    }

    private object HOLDER {
        val instance: HTStoreFacade = HTStoreFacade()
    }

    /**
     * 定位代理 (多定位类型)
     */
    private val locationProxyMap: HashMap<Int, ILocation> = HashMap()

    /**
     * 获取默认定位代理
     */
    val locationProxy: ILocation
        get() = locationProxyMap.values.first()

    /**
     * Returns null when no proxy is registered for that type.
     */
    fun getLocationProxy(type: Int): ILocation? {
        return locationProxyMap[type]
    }

    /**
     * 图片加载
     */
    val imageLoaderProxy: ImageLoader
        get() = ImageLoader

    /**
     * 网络请求
     */
    val networkProxy: RetrofitManager
        get() = RetrofitManager

    /**
     * Only the image loader is set up here.
     */
    fun registerAllProxys(context: Context) {

        //注册image-loader
        imageLoaderProxy.init(context)
    }

    /**
     * 支持多种定位类型
     */
    fun registerLocationProxy(locationType: Int, proxy: ILocation) {
        // Registering the same type again replaces the earlier proxy.
        locationProxyMap[locationType] = proxy
    }
}
