/*
 * Shows one switch row per push category, with a hint banner when notifications are blocked. After
 * the view exists, the adapter is built over mObjects, a network-state observer is registered and
 * the category list is requested from an activity-scoped VipSettingsViewModel. Server results,
 * resumes and network events all end in updateDisplayType, which rebuilds mObjects from
 * mMineNotificationList with a single display type. Turning a switch off first asks for
 * confirmation; in every case the new state is then sent to the server. It is saved through
 * BsSpHelper under the category key only on success; otherwise the switch is flipped back.
 */
package com.platform.usercenter.vip.ui.mine

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.vip.sdk.storage.BsSpHelper
import com.oplus.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.tech.support.visit.annotation.VisitPage
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.mine.adapter.VipMinePushCategoryAdapter
import com.platform.usercenter.vip.ui.mine.adapter.VipMinePushCategoryItemHolder
import com.platform.usercenter.vip.ui.push.PushCategoryHelper
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel
import com.platform.usercenter.vip.utils.satistics.MMStatisticUtil

/**
 * Implements IUpdatePushSwitch so that item holders report switch toggles back here through
 * updatePushSwitchState.
 */
@VisitPage(desc = "设置中消息管理", pid = "mine_pushcategory_list_fragment")
class MinePushCategoryListFragment : BaseFragment(), VipMinePushCategoryItemHolder.IUpdatePushSwitch {

    /**
     * RecyclerView
     */
    private lateinit var mRecyclerView: COUIRecyclerView

    /**
     * 关闭开关页面
     */
    private lateinit var mNotificationHint: View

    /**
     * vip 设置 adapter
     */
    private lateinit var mVipMinePushCategoryAdapter: VipMinePushCategoryAdapter

    /**
     * adapter data
     */
    private val mObjects: MutableList<Any> = mutableListOf()

    /**
     * ViewModel
     */
    private lateinit var mVipSettingViewModel: VipSettingsViewModel

    /**
     * server data
     */
    private var mMineNotificationList: List<MineNotificationEntity> = ArrayList()

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With a null parent, the root view's layout_ attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.ucvip_portal_vip_fragment_setting_notification, null)
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on every resume refreshes the banner and rows after the user returns from
        // system settings. onResume follows onViewCreated, so the adapter is already initialized
        // here.
        checkSystemNotificationSwitchStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because initData assigns the adapter to mRecyclerView, which
        // initView sets.
        initView(view)
        initData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initData() {
        // The adapter receives mObjects as its rows and this fragment as the switch callback.
        mVipMinePushCategoryAdapter = VipMinePushCategoryAdapter(requireContext(), mObjects, this)
        //获取网络状态变化
        netWorkStateChange()
        mRecyclerView.adapter = mVipMinePushCategoryAdapter
        //访问网络获取数据
        updateConfigsData()
    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById<COUIRecyclerView>(R.id.ucvip_portal_vip_fragment_setting_rv)!!
        mRecyclerView.layoutManager = object : LinearLayoutManager(context) {}
        val screenEdgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(activity, true)
        // Only horizontal padding is added, equal on both sides; top and bottom stay 0.
        mRecyclerView.setPadding(screenEdgeDistance, 0, screenEdgeDistance, 0)
        mNotificationHint = view.findViewById<View>(R.id.ucvip_portal_vip_fragment_setting_notification_hint)!!
        val btnHintMessage = view.findViewById<View>(R.id.ucvip_portal_vip_setting_notification_hint_message_button)!!
        // The banner button opens the system notification settings and records a click statistic.
        btnHintMessage.setOnClickListener { onClick() }
    }

    /**
     * 网络状态变化
     */
    private fun netWorkStateChange() {
        // true re-checks notifications, which redraws as type 1 or 3; false redraws as the
        // no-network type 2. The observer is bound to the fragment's own lifecycle.
        LiveEventBus.get<Boolean>("eventNetworkState")
            .observe(this) {
                if (it) {
                    checkSystemNotificationSwitchStatus()
                } else {
                    updateDisplayType(2)
                }
            }
    }

    /**
     * 检测系统通知是否可用提示控件类型
     */
    private fun checkSystemNotificationSwitchStatus() {
        // This path yields only type 1 or type 3, never 2.
        if (isShowHintView()) {
            updateDisplayType(1)
        } else {
            updateDisplayType(3)
        }
    }

    //更改页面显示内容: 1 通知已关闭, 2 无网络, 3 正常
    @SuppressLint("NotifyDataSetChanged")
    private fun updateDisplayType(type: Int) {
        // Any value other than 2 or 3 falls through to type 1. For example, updateDisplayType(0)
        // draws the "notifications closed" state.
        when (type) {
            3 -> {
                addPushNotificationItem(mMineNotificationList, 3)
            }
            2 -> {
                addPushNotificationItem(mMineNotificationList, 2)
            }
            else -> {
                addPushNotificationItem(mMineNotificationList, 1)
            }
        }
        // A full refresh is needed because addPushNotificationItem replaced every row.
        mVipMinePushCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * 判断是否需要显示权限申请界面(系统权限和应用权限)
     */
    private fun isShowHintView(): Boolean {
        // Besides returning the state, this shows or hides the banner. It records a prompt
        // statistic on every check that finds notifications blocked.
        val switchOpen = isSwitchOpen()
        if (switchOpen) {
            mNotificationHint.visibility = View.VISIBLE
            MMStatisticUtil.promptSystemSetting()
        } else {
            mNotificationHint.visibility = View.GONE
        }
        return switchOpen
    }

    /**
     * 判断是否需要系统权限和应用权限
     */
    private fun isSwitchOpen(): Boolean {
        // Returns true when notifications are blocked, either app-wide or through the "usercenter"
        // channel.
        val notificationManagerCompat = NotificationManagerCompat.from(McBaseApp.getContext())
        return if (!notificationManagerCompat.areNotificationsEnabled()) {
            true
        } else {
            checkAppSwitch(notificationManagerCompat)
        }
    }

    //检查应用权限开启状态
    private fun checkAppSwitch(notificationManagerCompat: NotificationManagerCompat): Boolean {
        // A missing channel leaves importance true, so the method returns false (not blocked). A
        // channel at IMPORTANCE_NONE leaves it false, so the method returns true.
        val usercenter = notificationManagerCompat.getNotificationChannel("usercenter")
        var importance = false
        if (usercenter == null || usercenter.importance > NotificationManagerCompat.IMPORTANCE_NONE) {
            McLogUtil.d(TAG, "application switch yes")
            importance = true
        }
        return !importance
    }

    private fun addPushNotificationItem(mineNotificationList: List<MineNotificationEntity>?,
                                        displayType: Int) {
        // Clearing first makes each call replace all rows. The title string always sits at index
        // 0, so entities start at position 1.
        mObjects.clear()
        val title = McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_notice)
        mObjects.add(title)
        mineNotificationList!!.let {
            for (entity in it) {
                // A stored value for the category wins; the server's switchStatus is only the
                // default when nothing is stored, and a null result becomes false.
                var switchStatus = BsSpHelper.getSpValue(McBaseApp.getContext(),
                    entity.category,
                    entity.switchStatus, Boolean::class.java)
                if (switchStatus == null) {
                    switchStatus = false
                }
                // Entities are changed in place, so mMineNotificationList keeps the local switch
                // state and the last display type.
                entity.switchStatus = switchStatus
                entity.displayType = displayType
                McLogUtil.d(TAG, "mineNotificationList is entity$entity")
                mObjects.add(entity)
            }
        }
        mVipMinePushCategoryAdapter.submitList(mObjects)
    }

    private fun onClick() {
        goToNotificationSetting()
        MMStatisticUtil.clickSystemSetting()
    }

    @SuppressLint("UseRequireInsteadOfGet", "ObsoleteSdkInt")
    private fun goToNotificationSetting() {
        val localIntent = Intent()
        localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        localIntent.putExtra("android.provider.extra.APP_PACKAGE", context!!.packageName)
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(localIntent)
    }

    @SuppressLint("UseRequireInsteadOfGet", "NotifyDataSetChanged")
    private fun updateConfigsData() {
        // Skips the request when the fragment is not attached, since requireActivity would
        // otherwise fail.
        if (!isAdded) {
            McLogUtil.e(TAG, "fragment not add")
            return
        }
        val mSettingsViewModelFactory = VipSettingsViewModel.Factory()
        // Scoped to the activity, so every fragment of this activity shares the same ViewModel
        // instance.
        mVipSettingViewModel = ViewModelProviders.of(requireActivity(), mSettingsViewModelFactory)
            .get(VipSettingsViewModel::class.java)
        //下发数据
        val pushCategoryList = mVipSettingViewModel.getPushCategoryList(true)
        requestPuShCategoryList(pushCategoryList)
    }

    /**
     * 更新服务器下发数据
     */
    private fun requestPuShCategoryList(settingsViewModel: LiveData<Resource<List<MineNotificationEntity>>>) {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        settingsViewModel.observe(viewLifecycleOwner) {
            onChanged(it)
        }
    }

    /**
     *  监听服务器返回数据处理逻辑
     */
    private fun onChanged(listResource: Resource<List<MineNotificationEntity>>) {
        // A true result means the error path has already redrawn the list.
        if (errorHandle(listResource)) {
            // 远程错误由本地数据填充
            return
        }
        successHandle(listResource.data!!)
    }

    /**
     * 远程错误处理逻辑
     */
    private fun errorHandle(listResource: Resource<List<MineNotificationEntity>>?): Boolean {
        McLogUtil.e(TAG, "errorHandle Error" + listResource?.message)
        // A null resource, data or status counts as a failure. The rows are rebuilt from the
        // previous mMineNotificationList, which is empty on first load and leaves only the title,
        // shown as type 1 or 2. The statistic is sent with false.
        return if (listResource == null || listResource.data == null ||
            listResource.status == null
        ) {
            if (isShowHintView()) {
                updateDisplayType(1)
            } else {
                updateDisplayType(2)
            }
            MMStatisticUtil.addPushCategoryData(mMineNotificationList, false)
            true
        } else {
            false
        }
    }

    /**
     * 服务器正常请求的处理逻辑
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun successHandle(notificationEntityList: List<MineNotificationEntity>) {
        // Must be stored before updateDisplayType, which reads this field.
        mMineNotificationList = notificationEntityList
        if (isShowHintView()) {
            updateDisplayType(1)
        } else {
            updateDisplayType(3)
        }
        MMStatisticUtil.addPushCategoryData(notificationEntityList, true)
    }

    override fun updatePushSwitchState(entity: MineNotificationEntity,
                                       buttonView: CompoundButton,
                                       mData: List<Any>,
                                       position: Int) {
        // isChecked already holds the new state. Unchecked means turning off, which needs
        // confirmation; checked sends the request immediately.
        if (!buttonView.isChecked) {
            showDialog(buttonView, entity, mData, position)
        } else {
            requestPushSwitchStatus(entity, buttonView, mData, position)
        }
    }


    //异常恢复推送状态
    private fun recoveryState(buttonView: CompoundButton) {
        // Flips the switch back to its state before the toggle.
        buttonView.isChecked = !buttonView.isChecked
    }

    private fun showDialog(
        finalButtonView: CompoundButton,
        bean: MineNotificationEntity,
        mData: List<Any>,
        position: Int,
    ) {
        val stringTitle =
            McBaseApp.getContext().resources.getString(R.string.ucvip_portal_mine_setting_messagemanager_dialog_hint_title)
        val stringContent =
            McBaseApp.getContext().resources.getString(R.string.ucvip_portal_mine_setting_messagemanager_dialog_hint_message)
        // The category's title is inserted into the dialog title template.
        val title = String.format(stringTitle, bean.title)

        val description = bean.desc
        var serialNumberString = description
        if (!TextUtils.isEmpty(description)) {
            // For a non-empty description, the first two characters are dropped before it goes
            // into the message.
            serialNumberString = serialNumberString.substring(2, serialNumberString.length)
        }
        val message = String.format(stringContent, serialNumberString)
        // ScreenAdapterUtil.isGridLeast8 selects the centered dialog style.
        val builder = if (ScreenAdapterUtil.isGridLeast8(requireContext())) {
            COUIAlertDialogBuilder(requireContext(), R.style.COUIAlertDialog_Center)
        } else {
            COUIAlertDialogBuilder(requireContext())
        }
        // Cancelling or pressing the negative button restores the switch. Only the positive button
        // sends the request, with the switch left off.
        builder.setTitle(title)
            .setMessage(message)
            .setOnCancelListener { recoveryState(finalButtonView) }
            .setNegativeButton(McBaseApp.getContext().getString(R.string.ucvip_portal_dialog_hint_cancel)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                recoveryState(finalButtonView)
            }
            .setPositiveButton(
                McBaseApp.getContext().getString(R.string.ucvip_portal_dialog_hint_sure)
            ) { dialog: DialogInterface, _: Int ->
                requestPushSwitchStatus(bean, finalButtonView, mData, position)
                dialog.dismiss()
            }.create().show()
    }

    /**
     * 服务端推送状态信息更新
     */
    private fun requestPushSwitchStatus(
        entity: MineNotificationEntity,
        buttonView: CompoundButton,
        mData: List<Any>,
        position: Int,
    ) {
        // The JSON is built from the category, the new checked state and the full row list mData.
        val json = PushCategoryHelper.splicingJsonParam(entity.category,
            buttonView.isChecked, mData)
        McLogUtil.d(TAG, "splicingJsonParam json$json")
        // The statistic is sent before the server answers: "1" for on, "0" for off.
        MMStatisticUtil.uploadSinglePushswitchStatus(entity.category,
            if (buttonView.isChecked) "1" else "0")
        val updateConfigsData = mVipSettingViewModel.updatePushCaterotyStatus(json)
        // Observed with the activity as owner. Success persists the state; any other result
        // reverts the switch.
        updateConfigsData.observe(requireActivity()) {
            if (it.isSuccess()) {
                updatePushStateSuccess(entity, buttonView, position)
            } else {
                McLogUtil.w(TAG, "updatePushCategoryStatus Fail" + it.message)
                updatePushStateFail(buttonView)
            }
        }
    }

    //网络请求成功更新SP数据和UI
    private fun updatePushStateSuccess(
        item: MineNotificationEntity,
        buttonView: CompoundButton,
        position: Int,
    ) {
        // Persisting here lets later addPushNotificationItem calls read the confirmed state back.
        BsSpHelper.setSpValue(McBaseApp.getContext(),
            item.category,
            buttonView.isChecked)
        item.switchStatus = buttonView.isChecked
        // Passing item as the payload requests a partial rebind of that single row.
        mVipMinePushCategoryAdapter.notifyItemChanged(position, item)
    }

    //网络请求失败恢复原有UI,设置提示弹窗
    private fun updatePushStateFail(buttonView: CompoundButton) {
        // Restores the pre-toggle state, since the server did not accept the change.
        recoveryState(buttonView)
        Toast.makeText(
            McBaseApp.getContext(),
            McBaseApp.getContext().getString(R.string.uc_member_upgrade_network_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        private val TAG = MinePushCategoryListFragment::class.java.simpleName
    }
}
