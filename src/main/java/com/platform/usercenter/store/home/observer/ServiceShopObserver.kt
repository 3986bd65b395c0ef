/*
 * Watches a fragment's lifecycle to keep nearby-shop data in step with location access. On each
 * resume, and on each cta_function_model_change_event, it checks whether location permission and
 * the location service are both available. It compares the result with a cached flag and acts only
 * when the state changes. If access is now available, it fetches the device location and passes
 * the coordinates to viewModel.refreshData. If access is lost, it calls viewModel.refreshShopUi
 * instead. requestPermission is a separate path that asks for permission with explanatory dialogs
 * and sets the same flag when it starts locating.
 */
package com.platform.usercenter.store.home.observer

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.requestLocationPermissions
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.shop.common.util.CheckPermissionUtils
import com.platform.usercenter.store.home.util.BaseModeUtil
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.store.home.util.PermissionDialogUtil
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel
import com.platform.usercenter.support.location.LocationCompletedListener
import com.platform.usercenter.support.location.LocationInfoEntity
import com.platform.usercenter.support.location.UcLocationManager

class ServiceShopObserver(var mFragment: Fragment, var viewModel: UcHomeSubViewModel) : DefaultLifecycleObserver {

    /**
     * Last seen permission-plus-service state. It starts false, so a first resume without access
     * does nothing. A first resume with access starts locating.
     */
    private var isAllLocationPermission = false

    private fun refreshOrStartLocation() {
        if (mFragment.activity == null) return
        // requireActivity cannot throw here because the activity was checked just above.
        val hasAllLocationPermission = hasAllLocationPermission(mFragment.requireActivity())
        // Acts only on a change of state. For example, if the flag is false and access is still
        // missing, the method returns without refreshing the UI again.
        if (isAllLocationPermission == hasAllLocationPermission) return
        isAllLocationPermission = hasAllLocationPermission
        if (hasAllLocationPermission) {
            startLocation()
        } else {
            viewModel.refreshShopUi()
        }
    }

    /**
     * 位置权限被拒dialog
     */
    private fun showLocationPermissionDialog() {
        val activity = mFragment.activity ?: return
        val appName = McApkInfoHelper.getAppName(activity, activity.packageName)
        val builder = COUIAlertDialogBuilder(activity)
            .setTitle(String.format("“%s” 提示", appName))
            .setMessage(String.format("“%s”在使用的过程中需要定位权限。", appName))
            .setPositiveButton("去开启") { dialog, _ ->
                GotoSettingsUtil.goToPermission(activity)
                dialog.dismiss()
            }
            .setNegativeButton("不开启") { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
        builder.show()
    }

    /**
     * 定位服务未开启dialog
     */
    private fun showOpenLocationServiceDialog() {
        val activity = mFragment.activity ?: return
        val builder = COUIAlertDialogBuilder(activity)
            .setTitle("开启“定位服务”")
            .setMessage(String.format("“%s”需要开启定位服务，以获取附近门店信息。", McApkInfoHelper.getAppName(activity, activity.packageName)))
            .setPositiveButton("设置") { dialog, _ ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
        builder.show()
    }

    /**
     * In base mode this always reports false, whatever permissions are granted. Otherwise it needs
     * both the permission and an enabled location service.
     */
    fun hasAllLocationPermission(context: Context): Boolean {
        val isBaseModel = BaseModeUtil.isBaseModel()

        return if (isBaseModel) {
            false
        } else CheckPermissionUtils.checkLocationPermission(context) && CheckPermissionUtils.isLocationServiceAvailable(context)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The event is observed with the fragment as owner, so refreshOrStartLocation runs
        // whenever the mode changes while the fragment observes.
        LiveEventBus.get("cta_function_model_change_event")
            .observe(mFragment, {
                refreshOrStartLocation()
            })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Rechecking on resume picks up changes made in system settings while the app was in the
        // background.
        refreshOrStartLocation()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun requestPermission() {
        val activity = mFragment.activity ?: return
        // In base mode the CTA guide is shown instead of a permission request.
        if (BaseModeUtil.isBaseModel()) {
            BaseModeUtil.showCtaFullGuideView(activity)
            return
        }

        val checkLocationPermission = CheckPermissionUtils.checkLocationPermission(activity)
        val locationServiceAvailable = CheckPermissionUtils.isLocationServiceAvailable(activity)
        // If both the permission and the service are already available, no dialog or request is
        // made.
        if (checkLocationPermission && locationServiceAvailable) {
            return
        }
        // The explanation dialog stays up during the system request. It is dismissed in both
        // onDenied and onGranted.
        PermissionDialogUtil.showDialog(
            activity,
            String.format("“%s”需要开启定位服务，以获取附近门店信息。", McApkInfoHelper.getAppName(activity, activity.packageName))
        )
        activity.requestLocationPermissions(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
                PermissionDialogUtil.dismissDialog()
                showLocationPermissionDialog()
            }

            override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                PermissionDialogUtil.dismissDialog()
                // If only some permissions are granted, the explanation dialog is dismissed and
                // nothing else happens.
                if (isAllGranted) {
                    // This uses the service state read before the request, not a fresh check.
                    if (locationServiceAvailable) {
                        // Setting the flag first means the next onResume sees no change and does
                        // not start locating a second time.
                        isAllLocationPermission = true
                        startLocation()
                    } else { // 未开启定位服务
                        showOpenLocationServiceDialog()
                    }
                }
            }
        })
    }

    fun startLocation() {
        // Without a network, the shop UI is refreshed without coordinates and no location is
        // requested.
        val hasNetwork = ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.app)
        if (!hasNetwork) {
            viewModel.refreshShopUi()
            return
        }

        val activity = mFragment.activity ?: return
        UcLocationManager.getInstance().getLocation(activity, object : LocationCompletedListener {
            override fun onCompleted(locInfo: LocationInfoEntity?) {
                // An unavailable fix is only logged, and viewModel is not updated.
                if (locInfo == null || !locInfo.isAvailable) {
                    LogUtils.e(Tag, "locInfo == null || !locInfo.isAvailable")
                    return
                }
                // Coordinates are passed to refreshData as strings.
                val latitude = locInfo.latitude.toString()
                val longitude = locInfo.longitude.toString()
                viewModel.refreshData(latitude, longitude)
            }

            override fun onFail(errorCode: Int, msg: String) {
                // A location failure is only logged, so the shop UI keeps its current state.
                LogUtils.w(Tag, "startLocation:$msg")
            }
        })
    }
    companion object {
        const val Tag = "ServiceShopObserver"
    }
}
