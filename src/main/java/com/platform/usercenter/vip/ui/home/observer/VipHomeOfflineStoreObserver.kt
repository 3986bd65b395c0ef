/*
 * Loads the home page store card's data once location permission and location services are both
 * available, and guides the user through permission and settings prompts when they are not. The
 * observer attaches itself to the fragment on construction and registers the permission launcher
 * in onCreate. After that, loadOfflineStore or onOpenPermissionButtonClick enters
 * requestOfflineStoreDataOrLocationPermission, which either gets a location and then store data
 * through the view model, or shows a prompt. cardCodeTarget and
 * isGoToSettingOpenLocationPermission carry the pending card across the permission callback and a
 * trip to system settings, which onStart resumes without dialogs. The fetched entry replaces the
 * "STORE" item in the view model's home list, and its index is posted.
 */
package com.platform.usercenter.vip.ui.home.observer

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.member.R
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.permissions.UcPermissionDialogHelper
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.dialog.PermissionDialogUtil
import com.platform.usercenter.support.location.LocationCompletedListener
import com.platform.usercenter.support.location.LocationInfoEntity
import com.platform.usercenter.support.location.UcLocationManager
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel
import com.platform.usercenter.vip.utils.CheckPermissionUtils
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 首页-门店卡片Observer
 */
class VipHomeOfflineStoreObserver(
    var mFragment: BaseFragment,
    private var viewModel: VipHomeViewModel?
) : DefaultLifecycleObserver {


    companion object {
        private const val TAG = "VipHomeOfflineStoreObserver"
        private const val EMPTY_STRING = ""
        const val OBSERVER_NAME = "OfflineStoreObserver"

        /**
         * 位置信息权限
         */
        private const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

        /**
         * Returns true when the provider found at "/cta/provider" reports status 2, and callers
         * then stop before any location or data work. With isShowGuide it also shows the
         * provider's full guide view and observes it with an empty observer. If no provider is
         * found, false is returned and the flow continues.
         */
        private fun isBaseModeRequestNormalModel(
            activity: FragmentActivity,
            isShowGuide: Boolean
        ): Boolean {
            val service = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider?
            if (service != null) {
                if (service.getCtaStatus() == 2) {
                    if (isShowGuide) {
                        val showCtaFullGuideView = service.showCtaFullGuideView(activity.supportFragmentManager)
                        showCtaFullGuideView.observe(activity) {
                        }
                    }
                    return true
                }
            }
            return false
        }
    }

    /**
     * Set before leaving for system settings, from either the location service dialog or the
     * denied-permission dialog, so the next onStart retries the card load once; onStart clears it
     * again.
     */
    internal var isGoToSettingOpenLocationPermission: Boolean = false

    /**
     * 定位权限请求launcher
     */
    private var locationPermissions: ActivityResultLauncher<String>? = null

    /**
     * 位置服务弹框
     */
    private var locationServiceDialog: Dialog? = null

    /**
     * 需要请求数据的卡片code
     */
    private var cardCodeTarget: String? = null

    /**
     * Guards the permission-granted callback: when its check() returns true, the granted path does
     * not re-enter the request flow.
     */
    private val permissionRequestProtection = LocationPermissionRequestProtection(5)

    /**
     * Registering here is what makes the onCreate, onStart and onDestroy overrides below run with
     * the fragment's lifecycle.
     */
    init {
        mFragment.addLifecycleObserver(OBSERVER_NAME, this)
    }

    /**
     * 门店卡片数据请求入口：定位权限和定位服务均可用时直接请求数据，否则按需弹框引导
     *
     * @param cardCode 卡片标识
     * @param isShowDialog true：条件不满足时弹框引导，false：不弹框，仅在条件满足时请求数据
     */
    private fun requestOfflineStoreDataOrLocationPermission(cardCode: String, isShowDialog: Boolean = true) {
        val activity: FragmentActivity = mFragment.activity ?: return
        if (isBaseModeRequestNormalModel(activity, isShowDialog)) { return }

        // Data is requested only when both conditions hold; otherwise the code falls through to
        // the prompts.
        if (CheckPermissionUtils.checkLocationPermission(activity) && CheckPermissionUtils.isLocationServiceAvailable(activity)) {
            requestLocationData(cardCode)
            return
        }

        // Silent mode, used by loadOfflineStore and the onStart retry, never prompts, so a missing
        // permission or a disabled service leaves the card unloaded.
        if (!isShowDialog) return

        // With service off and permission missing, the permission is asked first. With service off
        // but permission granted, the location service dialog opens. With service on, only the
        // permission is missing. Example: when both are missing and the user grants, the launcher
        // callback re-enters with dialogs and then reaches the service dialog branch.
        if (!CheckPermissionUtils.isLocationServiceAvailable(activity)) {
            if (!CheckPermissionUtils.checkLocationPermission(activity)) {
                showRequestPermissionDialog(cardCode)
            } else {
                // Stored so onStart can resume this card after the user returns from location
                // settings.
                cardCodeTarget = cardCode
                showOpenLocationServiceDialog()
            }
        } else {
            showRequestPermissionDialog(cardCode)
        }
    }

    /**
     * 获取门店card的cardCode
     */
    private fun checkExistOfflineStoreData(homeList: List<VipHomeDto.HomeDto?>?): String {
        // Returns "STORE" at the first non-null entry with that card code, otherwise the empty
        // string; a null or empty list also gives empty, which loadOfflineStore treats as no store
        // card.
        if (homeList.isNullOrEmpty()) { return EMPTY_STRING }
        for (home in homeList) {
            if (home == null) { continue }
            if ("STORE" == home.cardCode) { return "STORE" }
        }
        return EMPTY_STRING
    }

    /**
     * 获取线下门店数据
     *
     * @param cardCode 卡片标识
     */
    private fun fetchOfflineStoreData(
        cardCode: String,
        longitude: String,
        latitude: String,
        cityCode: String,
        regionCode: String
    ) {
        try {
            // Observes the returned LiveData bound to the fragment's lifecycle and skips loading
            // states. Only the first item of a finished result is used, marked isAloneData; a null
            // or empty data list changes nothing.
            viewModel?.getOfflineStoreData(cardCode, longitude, latitude, cityCode, regionCode)
                ?.observe(mFragment) { result ->
                    if (Resource.isLoading(result.status)) { return@observe }
                    result.data?.firstOrNull()?.let {
                        it.isAloneData = true
                        updateOfflineStoreUi(it)
                    }
                }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the request or attaching the observer reach
            // this catch; the observer lambda runs later, outside it.
            McLogUtil.e(TAG, "fetch offline store data failed: ${e.javaClass.simpleName}")
        }
    }

    /**
     * 立即加载线下门店数据
     * @param cardCode 门店卡片的cardCode
     */
    private fun loadOfflineStoreNow(cardCode: String) {
        requestOfflineStoreDataOrLocationPermission(cardCode, false)
    }

    /**
     * 注册定位权限结果回调
     */
    private fun registerLocationPermissionResultCallback() {
        // Activity-result launchers must be registered before the fragment is started, hence
        // onCreate; until then showRequestPermissionDialog does nothing.
        locationPermissions = mFragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            PermissionDialogUtil.dismissDialog()
            if (isGranted) {
                val cardCodeStr = cardCodeTarget
                if (!cardCodeStr.isNullOrEmpty()) {
                    if (permissionRequestProtection.check()) { return@registerForActivityResult }
                    // Re-enters with dialogs enabled, so if location service is still off the
                    // service dialog follows.
                    requestOfflineStoreDataOrLocationPermission(cardCodeStr)
                }
            } else {
                val activity = mFragment.activity ?: return@registerForActivityResult
                // After a denial, no rationale means the system may no longer show its prompt, so
                // a dialog offering the settings screen is shown instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSION)) {
                    UcPermissionDialogHelper.showPermissionDeniedDialog(
                        activity,
                        object : UcPermissionDialogHelper.PermissionDeniedDialogCallback {
                            override fun gotoSettings() {
                                super.gotoSettings()
                                // No card code is passed, so the onStart retry uses the
                                // cardCodeTarget saved when the permission was requested.
                                setGoToSettingOpenLocationPermission()
                            }

                            override fun onCancle() {
                                // 弹窗取消
                                this@VipHomeOfflineStoreObserver.isGoToSettingOpenLocationPermission = false
                            }
                        },
                        LOCATION_PERMISSION
                    )
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The flag is reset first so the retry runs once, and it runs silently so a still-missing
        // permission does not reopen prompts.
        if (isGoToSettingOpenLocationPermission) {
            isGoToSettingOpenLocationPermission = false
            val cardCode = cardCodeTarget
            if (cardCode != null) { requestOfflineStoreDataOrLocationPermission(cardCode, false) }
        }
    }

    /**
     * 获取当前位置后请求门店数据
     *
     * @param cardCode 卡片标识
     */
    private fun requestLocationData(cardCode: String) {
        UcLocationManager.getInstance().getLocation(
            McBaseApp.getContext(),
            object : LocationCompletedListener {
                override fun onCompleted(locInfo: LocationInfoEntity?) {
                    // A null or unavailable location, like onFail, ends the flow without a data
                    // request.
                    if (locInfo == null || !locInfo.isAvailable()) { return }

                    // Coordinates go as strings, with longitude before latitude in
                    // fetchOfflineStoreData's parameter order.
                    val latitude = locInfo.getLatitude().toString()
                    val longitude = locInfo.getLongitude().toString()
                    val cityCode = locInfo.getCityCode()
                    val regionCode = locInfo.getAdCode()
                    fetchOfflineStoreData(cardCode, longitude, latitude, cityCode!!, regionCode!!)
                }

                override fun onFail(code: Int, msg: String) {}
            })
    }

    /**
     * 刷新线下门店卡片
     */
    fun loadOfflineStore() {
        // Proceeds only when the view model's list holds a "STORE" card, and never shows dialogs.
        val cardCode = checkExistOfflineStoreData(viewModel?.mHomeLists)
        if (cardCode.isEmpty()) { return }
        loadOfflineStoreNow(cardCode)
    }

    override fun onCreate(owner: LifecycleOwner) {
        registerLocationPermissionResultCallback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the dialog with the fragment; clearing the reference makes a repeated call
        // harmless.
        locationServiceDialog?.dismiss()
        locationServiceDialog?.cancel()
        locationServiceDialog = null
    }

    /**
     * Card-button entry, the only public path here that may show dialogs.
     */
    fun onOpenPermissionButtonClick(cardCode: String) {
        requestOfflineStoreDataOrLocationPermission(cardCode)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * 门店卡片点击跳转
     */
    fun onStoreCardClick(linkInfo: String?) {
        val context = mFragment.context ?: return
        // A null or empty link only logs a warning.
        if (!linkInfo.isNullOrEmpty()) {
            DeepLinkUtil.deepLink(context, linkInfo)
        } else {
            McLogUtil.w(TAG, "store link failed, linkInfo is null or empty")
        }
    }

    /**
     * 显示定位服务设置对话框
     */
    private fun showOpenLocationServiceDialog() {
        val activity = mFragment.activity ?: return
        val appName =
            McApkInfoHelper.getAppName(activity, activity.packageName)

        // Not cancelable, so it closes only through its buttons or onDestroy; the cancel button
        // does not retry the load.
        locationServiceDialog = COUIAlertDialogBuilder(activity)
            .setTitle(R.string.ucvip_portal_location_service_dialog_title)
            .setMessage(activity.getString(R.string.ucvip_portal_location_service_dialog_msg, appName))
            .setPositiveButton(R.string.uc_mws_no_network_error_set) { dialog, which ->
                setGoToSettingOpenLocationPermission()
                // The flag is set before leaving, so onStart retries with the cardCodeTarget
                // stored by the caller.
                activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.ucvip_portal_dialog_tips_cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                    }
                }).setCancelable(false).show()
    }

    /**
     * A non-null card code becomes the retry target; null keeps the current one.
     */
    fun setGoToSettingOpenLocationPermission(cardCode: String? = null) {
        isGoToSettingOpenLocationPermission = true
        if (cardCode != null) { cardCodeTarget = cardCode }
    }

    /**
     * 显示定位权限申请页弹框
     */
    private fun showRequestPermissionDialog(cardCode: String) {
        if (locationPermissions != null) {
            cardCodeTarget = cardCode
            mFragment.activity?.let { activity: FragmentActivity ->
                val content = activity.getString(
                    R.string.ucvip_portal_vip_position_authority_dialog_content,
                    McApkInfoHelper.getAppName(activity, activity.packageName)
                )
                // The in-app explanation appears together with the system prompt launched below.
                PermissionDialogUtil.showDialog(activity, content)
            }
            locationPermissions!!.launch(LOCATION_PERMISSION)
        }
    }

    /**
     * 更新线下门店UI
     */
    private fun updateOfflineStoreUi(data: VipHomeOfflineStoreDto?) {
        // 获取或检查现有数据列表，若不存在或数据无效则直接退出
        val homeList = viewModel?.mHomeLists ?: return
        if (data == null) { return }

        // 遍历列表，定位首个符合条件的索引
        val targetIndex = homeList.indexOfFirst { it.cardCode == "STORE" }
        // Only the first "STORE" entry is replaced; without one, the fetched data is dropped.
        if (targetIndex < 0) { return }

        // 更新数据并触发对应索引的 UI 刷新
        homeList[targetIndex] = data
        // postValue hands the index to observers on the main thread, so this call works from any
        // thread.
        viewModel?.mDataItemChangeLiveData?.postValue(targetIndex)
    }
}
