/*
 * Decides whether to show a custom dialog asking the user to turn on push notifications, driven by
 * a view model's LiveData. Construction keeps the fragment weakly and registers this object as its
 * lifecycle observer, and onCreate subscribes to three LiveData streams scoped to the host
 * activity. showDialog is reached when showPushNotification emits true, or when noUpgrade emits
 * true while no home fragment has been reported. It then passes a chain of gates (permission
 * granted, system prompt shown, first launch of the day, cached config, show interval, dialog
 * already open), and several exits ask the view model to refresh cached data for next time.
 */
package com.platform.usercenter.vip.ui.home.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.ui.home.dialog.EACustomMessageDialog
import com.platform.usercenter.vip.ui.home.manage.CustomNotificationHelper
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class VipMainOpenPushNotificationObserve(mFragment: BaseFragment, viewModel: VipMainViewModel?) : DefaultLifecycleObserver {

    var mFactory: ViewModelProvider.Factory? = null
    private var viewModel: VipMainViewModel? = null
    /**
     * Weak so this observer does not keep the fragment alive; each use re-checks get() for null.
     */
    private var mReference: Reference<Fragment>? = null
    private var messageDialog: EACustomMessageDialog? = null

    //是否存在会员主页了
    private var isExistHomeFragment = false

    companion object {
        private const val TAG = "VipMainOpenPushNotificationObserve"
        const val OBSERVER_NAME = "OpenPushNotification"
    }

    init {
        this.viewModel = viewModel
        mReference = WeakReference<Fragment>(mFragment)
        mFragment.addLifecycleObserver(OBSERVER_NAME, this)
    }

    fun execute() {
        // Bail out when the fragment is gone or detached, since requireActivity below would throw.
        if (mReference?.get() == null || mReference!!.get()!!.activity == null) {
            return
        }
        //接口刷新
        viewModel?.showPushNotification?.observe(mReference!!.get()!!.requireActivity()) {
            if (it) {
                McLogUtil.d(TAG, "showPushNotification = $it")
                showDialog()
            }
        }
        viewModel?.isExistHomeFragment?.observe(mReference!!.get()!!.requireActivity()) {
            isExistHomeFragment = it
            McLogUtil.d(TAG, "isExistHomeFragment1 = $isExistHomeFragment")
        }
        // Observers are bound to the activity, so they outlive this fragment's view and may fire
        // after it is destroyed.
        viewModel?.noUpgrade?.observe(mReference!!.get()!!.requireActivity()) {
            McLogUtil.d(TAG, "isExistHomeFragment = $isExistHomeFragment")
            McLogUtil.d(TAG, "noUpgrade = $it")
            // Relies on the last value from isExistHomeFragment; the flag starts false, so a
            // noUpgrade value that arrives first can still show the dialog.
            if (!isExistHomeFragment) {
                //不存在会员主页 并且没有升级跳转页面 才拉起弹窗
                if (it) {
                    showDialog()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        execute()
    }

    /**
     * 获取缓存弹窗数据 用作下次显示
     */
    private fun getData() {
        viewModel?.getPushNotification(mReference!!.get())
    }

    /**
     * 显示弹窗
     */
    private fun showDialog() {
        if (mReference?.get() == null || mReference!!.get()!!.activity == null) {
            return
        }
        val customHelper = CustomNotificationHelper
        if (customHelper.isOpenNotifications(mReference!!.get()!!.requireContext())) {//权限已同意
            McLogUtil.d(TAG, "权限已同意 ")
            return
        }
        if (customHelper.getSystemNotification(mReference!!.get()!!.requireContext())) {//已经显示过系统弹窗
            McLogUtil.d(TAG, "示了系统push弹窗 本次不显示 ")
            getData()
            return
        }
        // The stored launch time is only updated after this check passes, so any later call on the
        // same day exits here.
        if (!customHelper.isFirstOpenApp(customHelper.getFirstOpenAppTime(mReference!!.get()!!.requireContext()))) {//不是当天首次
            McLogUtil.d(TAG, "不是当日首次启动")
            return
        }
        //更新本地首次打开app的时间
        customHelper.setFirstOpenAppTime(
            mReference!!.get()!!.requireContext(),
            System.currentTimeMillis()
        )
        val data = customHelper.getPushNotificationDataCache(mReference!!.get()!!.requireContext())
        if (data?.guideConfig != null) {
            val dayCount = data.guideConfig.showGapDay
            val showDialogTime =
                customHelper.getShowPushDialogTime(mReference!!.get()!!.requireContext())
            // A zero gap or no recorded show time skips the interval check, so the first show is
            // never blocked by it.
            if (dayCount != 0 && showDialogTime != 0L) {
                if (!customHelper.isShowDialog(dayCount, showDialogTime)) { //还在显示周期内
                    getData()
                    McLogUtil.d(TAG, "还在显示周期内  不显示 ")
                    return
                }
            }
            // Prevents a second dialog from stacking on one that is still visible.
            messageDialog?.run {
                if (this.isShowing) {
                    getData()
                    McLogUtil.d(TAG, "正在显示   本次不显示 ")
                    return
                }
            }
            //弹出弹窗
            mReference!!.get()!!.context?.let { context ->
                messageDialog = EACustomMessageDialog(context, data)
                messageDialog?.show()
                //更新本地页面显示的时间
                customHelper.setShowPushDialogTime(context, System.currentTimeMillis())
            }
            //获取数据
            getData()
            McLogUtil.d(TAG, "显示后 获取数据用于下次显示")
        } else {//无缓存数据
            getData()
            McLogUtil.d(TAG, "无缓存数据 本次不显示 ")
        }
    }

    /**
     * Does nothing if no dialog was ever created.
     */
    fun closeDialog() {
        messageDialog?.dismiss()
    }

}
