package com.heytap.store.base.core.permission

import android.app.Activity
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.heytap.store.base.config.ChannelResourceManager
import com.heytap.store.base.config.PermissionType
import com.heytap.store.base.core.permission.callback.OStorePermissionCallBack
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.permission.AssentUtil
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.PermissionsGather
import com.heytap.store.platform.permission.checkPermissions
import com.heytap.store.platform.permission.requestPermissions

object OStorePermissionManager {

    const val TAG = "OStorePermissionManager"

    fun getRejectDialog(
        activity: Activity,
        permission: Permission,
        callback: OStorePermissionCallBack
    ): (() -> Unit)? {
        // Returns a deferred action and shows nothing itself; a new dialog is built and shown only
        // when the lambda is invoked. Matching is by permission value, and any permission without
        // a case here, such as READ_CALENDAR or RECORD_AUDIO, yields null, so
        // no reject dialog is offered for it.
        return when (permission.value) {
            Permission.ACCESS_FINE_LOCATION.value -> {
                {
                    PermissionDialog().showRejectLocationDialog(activity) { _, which -> callback.rejectClick(which) }.show()
                }
            }

            Permission.READ_EXTERNAL_STORAGE.value -> {
                {
                    PermissionDialog().showRejectStorageDialog(activity) { _, which -> callback.rejectClick(which) }.show()
                }
            }

            Permission.CAMERA.value -> {
                {
                    PermissionDialog().showRejectCameraDialog(activity) { _, which -> callback.rejectClick(which) }.show()
                }
            }

            Permission.WRITE_CALENDAR.value -> {
                {
                    PermissionDialog().showRejectCalenderDialog(activity) { _, which -> callback.rejectClick(which) }.show()
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Maps a permission value to the type used for tip text. RECORD_AUDIO maps to RECORD_CAMERA.
     * Anything else gives null, which getPermissionTips receives unchanged.
     */
    fun getPermissionType(permission: Permission): PermissionType? {
        return when (permission.value) {
            Permission.ACCESS_FINE_LOCATION.value -> {
                PermissionType.LOCATION
            }

            Permission.READ_EXTERNAL_STORAGE.value -> {
                PermissionType.STORAGE
            }

            Permission.CAMERA.value -> {
                PermissionType.CAMERA
            }

            Permission.WRITE_CALENDAR.value -> {
                PermissionType.CALENDAR
            }

            Permission.RECORD_AUDIO.value -> {
                PermissionType.RECORD_CAMERA
            }

            else -> null
        }
    }

    /**
     * 检查权限
     * @param activity Activity
     * @param permission PermissionsGather 检查的权限
     */
    fun checkPermission(activity: Activity, permission: PermissionsGather): Boolean {
        return activity.checkPermissions(permission)
    }

    /**
     * 检查权限
     * @param activity Activity
     * @param permissions List<Permission> 检查的权限
     */
    fun checkPermission(activity: Activity, permissions: List<Permission>): Boolean {
        return activity.checkPermissions(permissions)
    }

    private fun addCustomTips(activity: Activity, title: String, msg: String) {
        // Tips are added only when custom detail messages are off, yet removeCustomTip runs on
        // every result path, so removal also runs when no tips view was added.
        if (!PermissionDialog.customDetailMsgEnabled()) {
            PermissionDialog.addPermissionTipsView(activity, title, msg)
        }
    }

    private fun removeCustomTip(activity: Activity) {
        PermissionDialog.onRequestPermissionsResult(activity)
    }

    private fun getPermissionTips(activity: Activity, permission: Permission): String {
        val permissionType = getPermissionType(permission)
        return ChannelResourceManager.getPermissionTips(activity, permissionType)
    }

    /**
     * 检查并申请权限
     * @param activity Activity
     * @param permission Permission 申请的权限
     * @param tipsTitle 申请权限前展示的标题
     * @param tipsMsg 申请权限前展示的说明
     * @param callBack 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestPermission(
        activity: Activity,
        permission: Permission,
        tipsTitle: String,
        tipsMsg: String,
        callBack: (Boolean) -> Unit
    ) {
        val permissions = listOf(permission)
        if (checkPermission(activity = activity, permissions = permissions)) {
            callBack.invoke(true)
        } else {
            addCustomTips(activity, tipsTitle, tipsMsg)
            // The grant state is read again after the tips view is added. If it is already granted
            // by now, the tips view is removed before reporting true and no request is made.
            if (checkPermission(activity = activity, permissions = permissions)) {
                removeCustomTip(activity)
                callBack.invoke(true)
                return
            }
            // 通过 Assent 申请权限，结果回调中判断所请求的权限是否均已授予
            activity.askForPermissions(*permissions.toTypedArray()) {
                val result = it.isAllGranted(*permissions.toTypedArray())
                // Removal comes before callBack on every path that added tips, so callBack runs
                // last and must not add its own overlay to the Activity, as the warning above
                // says.
                removeCustomTip(activity)
                callBack.invoke(result)
            }
        }
    }

    /**
     * 检查并申请权限
     * @param activity Activity
     * @param permission Permission 申请的权限
     * @param tipsTitle 申请权限前展示的标题
     * @param tipsMsg 申请权限前展示的说明
     * @param deniedDefaultInvoke 权限被永久拒绝时的回调
     * @param permissionCallback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestPermission(
        activity: Activity,
        permission: Permission,
        tipsTitle: String,
        tipsMsg: String,
        deniedDefaultInvoke: (() -> Unit)? = null,
        permissionCallback: OStorePermissionCallBack,
    ) {
        val permissions = listOf(permission)
        if (checkPermission(activity = activity, permissions = permissions)) {
            // Already granted: onGranted fires at once with allGranted true, no tips view is added
            // and deniedDefaultInvoke never runs.
            permissionCallback.onGranted(AssentUtil.permissionString(permissions), true)
        } else {
            addCustomTips(activity, tipsTitle, tipsMsg)
            activity.requestPermissions(
                permissions,
                object : PermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // Both granted and denied results remove the tips view first, so
                        // permissionCallback always sees the Activity without the overlay.
                        removeCustomTip(activity)
                        permissionCallback.onGranted(permissions, allGranted)
                    }

                    override fun onDenied(deniedPermissions: List<String>, permanentlyDenied: Boolean) {
                        removeCustomTip(activity)
                        // The reject dialog action runs only on permanent denial, and always
                        // before onDenied reaches the caller. With showRejectDialog false or an
                        // unmapped permission it is null and nothing extra is shown.
                        if (permanentlyDenied) {
                            deniedDefaultInvoke?.invoke()
                        }
                        permissionCallback.onDenied(deniedPermissions, permanentlyDenied)
                    }
                })
        }
    }

    /**
     * 检查并申请权限
     * @param activity Activity
     * @param permissions List<Permission> 申请的权限
     * @param tipsTitle 申请权限前展示的标题
     * @param tipsMsg 申请权限前展示的说明
     * @param callBack 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestPermission(
        activity: Activity,
        permissions: List<Permission>,
        tipsTitle: String,
        tipsMsg: String,
        callBack: (Boolean) -> Unit
    ) {
        if (checkPermission(activity = activity, permissions = permissions)) {
            callBack.invoke(true)
        } else {
            addCustomTips(activity, tipsTitle, tipsMsg)
            if (checkPermission(activity = activity, permissions = permissions)) {
                removeCustomTip(activity)
                callBack.invoke(true)
                return
            }
            // 通过 Assent 申请权限，结果回调中判断所请求的权限是否均已授予
            activity.askForPermissions(*permissions.toTypedArray()) {
                val result = it.isAllGranted(*permissions.toTypedArray())
                removeCustomTip(activity)
                callBack.invoke(result)
            }
        }
    }

    /**
     * 检查并申请权限
     * @param activity Activity
     * @param permissions List<Permission> 申请的权限
     * @param tipsTitle 申请权限前展示的标题
     * @param tipsMsg 申请权限前展示的说明
     * @param deniedDefaultInvoke 权限被永久拒绝时的回调
     * @param permissionCallback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestPermission(
        activity: Activity,
        permissions: List<Permission>,
        tipsTitle: String,
        tipsMsg: String,
        deniedDefaultInvoke: (() -> Unit)? = null,
        permissionCallback: OStorePermissionCallBack,
    ) {
        if (checkPermission(activity = activity, permissions = permissions)) {
            permissionCallback.onGranted(AssentUtil.permissionString(permissions), true)
        } else {
            addCustomTips(activity, tipsTitle, tipsMsg)
            activity.requestPermissions(
                permissions,
                object : PermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        removeCustomTip(activity)
                        permissionCallback.onGranted(permissions, allGranted)
                    }

                    override fun onDenied(deniedPermissions: List<String>, permanentlyDenied: Boolean) {
                        removeCustomTip(activity)
                        if (permanentlyDenied) {
                            deniedDefaultInvoke?.invoke()
                        }
                        permissionCallback.onDenied(deniedPermissions, permanentlyDenied)
                    }
                })
        }
    }

    /**
     * 日历权限申请
     * @param activity Activity
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestCalenderPermission(activity: Activity, callback: (Boolean) -> Unit) {
        val permissions = arrayOf(
            Permission.WRITE_CALENDAR,
            Permission.READ_CALENDAR
        )
        checkAndRequestPermission(activity = activity,
            permissions = permissions.toList(),
            tipsTitle = "日历权限使用说明",
            tipsMsg = getPermissionTips(activity, permissions.first()),
            callBack = callback)
    }

    /**
     * 日历权限申请
     * @param activity Activity
     * @param showRejectDialog 权限被永久拒绝时是否展示说明弹框
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestCalenderPermission(
        activity: Activity,
        showRejectDialog: Boolean = true,
        callback: OStorePermissionCallBack,
    ) {
        val permissions = arrayOf(
            Permission.WRITE_CALENDAR,
            Permission.READ_CALENDAR
        )
        // WRITE_CALENDAR alone keys both the tips text and the reject dialog for the pair, since
        // neither lookup has a case for READ_CALENDAR.
        val permission = permissions.first()
        // The reject action is built before the request, and with showRejectDialog true it is
        // non-null here because WRITE_CALENDAR has a case in getRejectDialog.
        val rejectCallback = if (showRejectDialog) getRejectDialog(activity, permission, callback) else null
        checkAndRequestPermission(activity = activity,
            permissions = permissions.toList(),
            tipsTitle = "日历权限使用说明",
            tipsMsg = getPermissionTips(activity, permission),
            deniedDefaultInvoke = rejectCallback,
            permissionCallback = callback)
    }

    /**
     * 相机权限申请
     * @param activity Activity
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestCameraPermission(activity: Activity, callback: (Boolean) -> Unit) {
        checkAndRequestPermission(activity = activity,
            permissions = PermissionsGather.CAMERA.value,
            tipsTitle = "相机权限使用说明",
            tipsMsg = getPermissionTips(activity, Permission.CAMERA),
            callBack = callback)
    }

    /**
     * 相机权限申请
     * @param activity Activity
     * @param showRejectDialog 权限被永久拒绝时是否展示说明弹框
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestCameraPermission(
        activity: Activity,
        showRejectDialog: Boolean = true,
        callback: OStorePermissionCallBack,
    ) {
        val permission = Permission.CAMERA
        val rejectCallback = if (showRejectDialog) getRejectDialog(activity, permission, callback) else null
        checkAndRequestPermission(activity = activity,
            permissions = PermissionsGather.CAMERA.value,
            tipsTitle = "相机权限使用说明",
            tipsMsg = getPermissionTips(activity, permission),
            deniedDefaultInvoke = rejectCallback,
            permissionCallback = callback)
    }

    /**
     * 定位权限申请
     * @param activity Activity
     * @param showRejectDialog 权限被永久拒绝时是否展示说明弹框
     * @param permissionCallback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestLocationPermission(
        activity: Activity,
        showRejectDialog: Boolean = true,
        permissionCallback: OStorePermissionCallBack,
    ) {
        val permission = Permission.ACCESS_FINE_LOCATION
        val rejectCallback = if (showRejectDialog) getRejectDialog(activity, permission, permissionCallback) else null
        checkAndRequestPermission(activity = activity,
            permissions = PermissionsGather.LOCATION.value,
            tipsTitle = "位置权限使用说明",
            tipsMsg = getPermissionTips(activity, permission),
            deniedDefaultInvoke = rejectCallback,
            permissionCallback = permissionCallback)
    }

    /**
     * 定位权限申请
     * @param activity Activity
     * @param permissionCallback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestLocationPermission(
        activity: Activity,
        permissionCallback: (Boolean) -> Unit,
    ) {
        checkAndRequestPermission(activity = activity,
            permissions = PermissionsGather.LOCATION.value,
            tipsTitle = "位置权限使用说明",
            tipsMsg = getPermissionTips(activity, Permission.ACCESS_FINE_LOCATION),
            callBack = permissionCallback)
    }


    /**
     * 存储权限申请（读）
     * @param activity Activity
     * @param showRejectDialog 权限被永久拒绝时是否展示说明弹框
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestReadExternalStorage(
        activity: Activity,
        showRejectDialog: Boolean = true,
        callback: OStorePermissionCallBack
    ) {
        // The served Assent (3.0.0-RC4) has no media permissions (API 33's READ_MEDIA_IMAGES/VIDEO), so storage
        // is asked for on every API level; from API 33 the system refuses it and the caller hears a denial.
        val permissions = listOf(Permission.READ_EXTERNAL_STORAGE)

        val permission = Permission.READ_EXTERNAL_STORAGE
        val rejectCallback = if (showRejectDialog) getRejectDialog(activity, permission, callback) else null
        checkAndRequestPermission(activity = activity,
            permissions = permissions,
            tipsTitle = "存储权限使用说明",
            tipsMsg = getPermissionTips(activity, permission),
            deniedDefaultInvoke = rejectCallback,
            permissionCallback = callback)
    }

    /**
     * 存储权限申请（读）
     * @param activity Activity
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestReadExternalStorage(
        activity: Activity,
        callback: (Boolean) -> Unit
    ) {
        // The same list as the overload above.
        val permission = listOf(Permission.READ_EXTERNAL_STORAGE)

        checkAndRequestPermission(activity = activity,
            permissions = permission,
            tipsTitle = "存储权限使用说明",
            tipsMsg = getPermissionTips(activity, Permission.READ_EXTERNAL_STORAGE),
            callBack = callback)
    }

    /**
     * 存储权限申请（写）
     * @param activity Activity
     * @param showRejectDialog 权限被永久拒绝时是否展示说明弹框
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestWriteExternalStorage(
        activity: Activity,
        showRejectDialog: Boolean = true,
        callback: OStorePermissionCallBack
    ) {
        // The served Assent (3.0.0-RC4) has no media permissions (API 33's READ_MEDIA_IMAGES/VIDEO), so storage
        // is asked for on every API level; from API 33 the system refuses it and the caller hears a denial.
        val permission = Permission.READ_EXTERNAL_STORAGE

        // permission1 keys tips and reject dialog.
        val permission1 = Permission.READ_EXTERNAL_STORAGE
        val rejectCallback = if (showRejectDialog) getRejectDialog(activity, permission1, callback) else null
        checkAndRequestPermission(activity = activity,
            permission = permission,
            tipsTitle = "存储权限使用说明",
            tipsMsg = getPermissionTips(activity, permission1),
            deniedDefaultInvoke = rejectCallback,
            permissionCallback = callback)
    }

    /**
     * 存储权限申请（写）
     * @param activity Activity
     * @param callback 申请结果回调
     * 注意：回调在需要返回前做了自定义的删除申请权限时展示的说明的操作，所以在回调中【请勿】对Activity融入自定义显示的操作
     */
    fun checkAndRequestWriteExternalStorage(
        activity: Activity,
        callback: (Boolean) -> Unit
    ) {
        // As above: storage on every API level.
        val permission = Permission.READ_EXTERNAL_STORAGE
        checkAndRequestPermission(activity = activity,
            permission = permission,
            tipsTitle = "存储权限使用说明",
            tipsMsg = getPermissionTips(activity, Permission.READ_EXTERNAL_STORAGE),
            callBack = callback)
    }

    /**
     * 电话状态权限申请
     * @param activity Activity
     * @param callback 申请结果回调
     */
    fun checkAndRequestReadPhoneState(activity: Activity, callback: PermissionCallback) {
        // No pre-check and no tips view: every call goes straight to requestPermissions, and
        // callback receives the results directly.
        activity.requestPermissions(listOf(Permission.READ_PHONE_STATE), callback)
    }

    /**
     * 电话状态权限申请
     * @param activity Activity
     * @param callback 申请结果回调
     */
    fun checkAndRequestReadPhoneState(activity: Activity, callback: (Boolean) -> Unit) {
        val permissions = listOf(Permission.READ_PHONE_STATE)
        // Unlike the other lambda overloads, no tips view is added here, so nothing is removed
        // before callback.
        if (checkPermission(activity = activity, permissions = permissions)) {
            callback.invoke(true)
        } else {
            // 通过 Assent 申请权限，结果回调中判断所请求的权限是否均已授予
            activity.askForPermissions(*permissions.toTypedArray()) {
                val result = it.isAllGranted(*permissions.toTypedArray())
                callback.invoke(result)
            }
        }
    }

}
