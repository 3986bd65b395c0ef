/*
 * Supports a near-store feature with four independent helpers: a one-shot location fetch, a
 * nearby-shop network request, a GPS-provider check, and a confirm/cancel alert dialog. The
 * location fetch uses a location service obtained from HTAliasRouter and reports through its
 * callback, passing null when locating fails. The dialog is built from an
 * OStoreComponentDialogConfig that the caller fills in before any builder call reads it.
 */
package com.heytap.store.business.component.utils

import android.content.Context
import android.location.LocationManager

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.network.RetrofitManager
import com.heytap.store.business.component.api.OStoreComponentApi
import com.heytap.store.business.component.data.BaseResponseData
import com.heytap.store.business.component.entity.OStoreComponentDialogConfig
import com.heytap.store.business.component.entity.OStoreNearStoreNetInfo
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.location.base.config.BaseLocationConfig
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener
import com.heytap.store.platform.location.config.LocationConfig
import com.heytap.store.platform.tools.ContextGetterUtils

import io.reactivex.Observable

fun startOnceLocation(init: (LocationInfo?) -> Unit) {
    // If no ILocation service is registered, this is null, so both initialization and start are
    // skipped and init is never called.
    val mt: ILocation? = HTAliasRouter.getInstance().getService(ILocation::class.java)
    mt?.initLocation(ContextGetterUtils.getApp(), LocationConfig().apply {
        locationType = BaseLocationConfig.LocationType.Hight_Accuracy
        scanSpan = 3000
        // 5 * 1000 gives a timeOut of 5000, and onceLocation asks for a single fix rather than
        // repeated updates every scanSpan.
        timeOut = 5 * 1000
        openGps = true
        onceLocation = true
    })
    mt?.startLocation(object : LocationListener<LocationInfo> {
        override fun onSuccess(result: LocationInfo?) {
            init.invoke(result)
        }

        override fun onFailed(code: Int, message: String) {
            // The failure code and message are dropped, so the caller cannot tell a failure from a
            // success that delivered a null result.
            init.invoke(null)
        }

    })
}

fun getNearShopInfo(
    lng: String,
    lat: String,
    province: String,
    city: String,
): Observable<BaseResponseData<OStoreNearStoreNetInfo>> {
    // Only builds the request, and nothing is sent until the caller subscribes to the returned
    // Observable.
    return RetrofitManager.getApiService(OStoreComponentApi::class.java).getNearShopDetailList(lng, lat, province, city

    )
}

fun isNearShopLocationEnabled(): Boolean {
    val locationManager = ContextGetterUtils.getApp()
        .getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return locationManager
        .isProviderEnabled(LocationManager.GPS_PROVIDER) //gps定位

}
fun showPermissionNearAlertDialog(context: Context,  init: (OStoreComponentDialogConfig) -> Unit) {
    val config = OStoreComponentDialogConfig()
    // The caller's init runs first, so every config field read below already holds the caller's
    // values.
    init.invoke(config)
     val builder = COUIAlertDialogBuilder(context)
    builder.setWindowGravity(config.windowGravity)
    // An empty title, confirm text or cancel text leaves that part out of the dialog, while the
    // message is always set.
    if(config.title.isNotEmpty())
    builder.setTitle(config.title)
    builder.setMessage(config.msg)
    if(config.confirmText.isNotEmpty())
    builder.setPositiveButton(config.confirmText) { dialog, which ->
        config.confirmListener()
        // The caller's listener runs before the dialog is dismissed.
        dialog.dismiss()
    }
    if(config.cancelText.isNotEmpty())
    builder.setNegativeButton(config.cancelText) { dialog, which ->
        config.cancelListener()
        dialog.dismiss()

    }
    builder.show()
}
