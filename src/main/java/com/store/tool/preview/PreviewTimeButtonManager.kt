/*
 * Shows one floating preview-time button over whichever activity is in front, and lets the user
 * pick a new preview time from it. The singleton registers itself for application-wide activity
 * lifecycle callbacks. Each resume while enabled builds a fresh FloatingPreviewButton for that
 * activity and drops the old one, while pause and destroy record its position or remove it.
 * locationX and locationY carry the position from one activity's button to the next. A confirmed
 * pick goes to PreViewOperateManager, to the listeners and to an RxBus event.
 */
package com.store.tool.preview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.tools.ToastUtil
import com.store.tool.preview.view.FloatingPreviewButton
import org.json.JSONObject

/**
 * 预览时间按钮管理器
 *
 * 功能特点：
 * 1. 单例模式实现，确保全局只有一个按钮实例
 * 2. 自动处理Activity生命周期，在每个Activity中都能显示按钮
 * 3. 与页面生命周期解耦，不需要在每个页面单独初始化
 *
 *
 * 启用/禁用控制：
 * - enable()方法启用按钮功能，将显示预览时间按钮
 * - disable()方法禁用按钮功能，将隐藏预览时间按钮
 * - 默认状态为禁用，需要调用enable()方法后才会显示按钮
 * - 禁用状态下，Activity生命周期变化不会触发按钮创建
 *
 * 使用方法：
 *
 * 1. 初始化：
 * PreviewTimeButtonManager.getInstance()
 *
 * 2. 启用预览时间选择功能：
 * PreviewTimeButtonManager.getInstance().enable()
 *
 * 3. 停用预览时间选择功能：
 * PreviewTimeButtonManager.getInstance().disable()
 *
 * 注意事项：
 * - 禁用状态下，不会创建或显示按钮
 *
 * 日志查看：
 * 使用以下命令查看日志：
 * adb logcat -s PreviewTimeButtonManager:D
 */
class PreviewTimeButtonManager private constructor() : Application.ActivityLifecycleCallbacks {

    // 当前显示的按钮
    private var previewButton: FloatingPreviewButton? = null

    // 是否已启用按钮功能
    private var isEnabled = false

    // 当前显示按钮的Activity
    private var currentActivity: Activity? = null

    private val TAG = "PreviewTimeButtonManager"

    /**
     * Screen position in pixels given to each new button. init replaces these starting values with
     * stored or computed defaults, and savePosition updates them from the live button.
     */
    private var locationX = 100
    private var locationY = 200


    // 修改时间监听器集合
    private val timeChangeListeners = mutableListOf<NormalOperateManager.PreviewTimeChangeListener>()

    companion object {
        // 单例实例
        @Volatile
        private var instance: PreviewTimeButtonManager? = null

        // 获取单例实例
        fun getInstance(): PreviewTimeButtonManager {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // check inside the lock stops two threads that both saw null from each creating an
            // instance and registering the callbacks twice.
            return instance ?: synchronized(this) {
                instance ?: PreviewTimeButtonManager().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Runs once, on the first getInstance call, so activities resumed before then produce no
     * callback here and are reached only through enable's top-activity lookup.
     */
    init {
        // 注册Activity生命周期回调
        ContextGetterUtils.getApp().registerActivityLifecycleCallbacks(this)

        val screenWidth = DisplayUtil.getScreenWidth(ContextGetterUtils.getApp())
        // The default sits 54dp in from the right edge and 100dp below the vertical centre. For
        // example, a 1080x2400 screen at density 3 gives x = 1080 - 162 = 918 and y = 1200 + 300 =
        // 1500. Stored preview_location values take precedence.
        val defaultX = screenWidth - SizeUtils.dp2px(54f)
        val defaultY = DisplayUtil.getScreenHeight(ContextGetterUtils.getApp()) / 2 + SizeUtils.dp2px(100f)

        locationX = SPUtils.getInt("preview_location_x",defaultX)
        locationY = SPUtils.getInt("preview_location_y",defaultY)
    }

    /**
     * 启用按钮功能
     */
    fun enable() {
        // Repeated calls return here, so a second enable does not rebuild the button.
        if (isEnabled) {
            return
        }

        isEnabled = true
        LogUtils.d(TAG, "预览时间按钮已启用")

        // 当前有活动窗口则立即显示按钮
        val activity = ActivityCollectionManager.getInstance().getTopActivity()
        // With no top activity, the button waits for the next onActivityResumed, which checks
        // isEnabled.
        if (activity != null) {
            showPreviewButton(activity)
        }
    }

    /**
     * 禁用按钮功能
     */
    fun disable() {
        if (!isEnabled) {
            return
        }

        isEnabled = false
        LogUtils.d(TAG, "预览时间按钮已禁用")

        // 隐藏当前显示的按钮
        hidePreviewButton()
    }

    /**
     * 显示预览时间按钮
     */
    private fun showPreviewButton(activity: Activity) {
        // Exceptions are logged and not rethrown, so a failure here does not propagate into the
        // lifecycle callback that called it.
        try {
            // 如果已有按钮显示在其他Activity中，先隐藏
            if (previewButton?.isShowing == true) {
                // A button still showing elsewhere is hidden without savePosition. Its position
                // was captured by onActivityPaused of its own activity, which runs before the next
                // activity resumes.
                previewButton?.hide()
                previewButton = null
            }

            // 创建新按钮
            previewButton = FloatingPreviewButton(activity).apply {
                // 设置按钮点击监听器
                setOnPreviewTimeButtonClickListener(object : FloatingPreviewButton.ButtonClickListener {
                    override fun onButtonClick() {
                        LogUtils.d(TAG, "预览时间按钮被点击")

                        // 获取当前预览时间
                        val initialTime = PreViewOperateManager.getPreViewTime()

                        // 显示时间选择对话框
                        PreViewOperateManager.showTimeSelectDialog(activity, initialTime) { isSelected, selectedTime ->
                            notifyTimeSelected(isSelected, selectedTime)
                            // Listeners hear both outcomes through notifyTimeSelected. Only a
                            // confirmed selection shows the toast, stores the time and broadcasts
                            // it.
                            if (isSelected) {
                                ToastUtil.show(activity,"预览时间已修改为：${TimeUtils.getDetailTime(selectedTime)}")
                                PreViewOperateManager.setPreViewTime(selectedTime)
                                // 发送 RxBus 事件，通知其他模块预览时间已更改
                                val json = JSONObject()
                                // The payload carries the selected time as a long under
                                // previewTime, in the OStorePreviewTimeChanged event.
                                json.put("previewTime", selectedTime)
                                LogUtils.d(TAG, "setPreViewTime rx: $json")
                                RxBus.get().post(RxBus.Event("OStorePreviewTimeChanged", json))
                            }
                        }
                    }
                })
            }

            // Applied before show, so the new button starts at the last recorded position.
            previewButton?.updatePosition(locationX, locationY)

            // 显示按钮
            previewButton?.show()

            LogUtils.d(TAG, "预览时间按钮在Activity中显示: ${activity.javaClass.simpleName}")
        } catch (e: Exception) {
            LogUtils.d(TAG, "显示预览时间按钮失败 " + e)
        }
    }

    /**
     * 隐藏预览时间按钮
     */
    private fun hidePreviewButton() {
        // The position is captured before hide, because savePosition reads previewButton and would
        // find null once it is cleared.
        previewButton?.let {
            savePosition()
            it.hide()
            previewButton = null
            LogUtils.d(TAG, "预览时间按钮已隐藏")
        }
    }

    /**
     * Updates only the in-memory fields, with index 0 as x and 1 as y. When there is no button, or
     * getLocation returns null, the old values are kept.
     */
    private fun savePosition() {
        val location = previewButton?.getLocation()
        location ?: return
        // 获取按钮最新位置并记录
        if (locationX != location[0]) {
            locationX = location[0]
        }
        if (locationY != location[1]){
            locationY = location[1]
        }

        LogUtils.d(TAG, "保存位置: x=$locationX, y=$locationY")
    }

    /**
     * 通知监听者时间选择完成
     */
    private fun notifyTimeSelected(isSelected: Boolean, selectedTime: Long) {
        LogUtils.d(TAG, "触发时间选择回调，isSelected: $isSelected, selectedTime: $selectedTime")

        // Each listener runs in its own try block, so a throwing listener does not stop later
        // ones. currentActivity is null here if the tracked activity was destroyed.
        timeChangeListeners.forEach { listener ->
            try {
                listener.onPreviewTimeChanged(currentActivity, isSelected, selectedTime)
            } catch (e: Exception) {
                LogUtils.d(TAG, "执行时间选择回调时发生异常 $e")
            }
        }
    }

    // =============== Activity 生命周期回调 ===============

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // currentActivity follows whichever activity last reported created, started or resumed. It
        // is the activity passed to listeners.
        currentActivity = activity
        LogUtils.d(TAG, "Activity创建: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        LogUtils.d(TAG, "Activity启动: ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        // 记录当前活动的Activity
        currentActivity = activity
        LogUtils.d(TAG, "Activity恢复: ${activity.javaClass.simpleName}")

        // 如果已启用按钮功能 则  立即显示按钮
        if (isEnabled) {
            // 在新的Activity中重新显示按钮
            showPreviewButton(activity)
        }
    }

    /**
     * The position is recorded on every pause, so the button built on the next resume reuses it.
     */
    override fun onActivityPaused(activity: Activity) {
        LogUtils.d(TAG, "Activity暂停: ${activity.javaClass.simpleName}")
        savePosition()
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.d(TAG, "Activity停止: ${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.d(TAG, "Activity保存状态: ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.d(TAG, "Activity销毁: ${activity.javaClass.simpleName}")

        // 清除已销毁的当前Activity引用
        if (currentActivity == activity) {
            // Only destroying the tracked activity removes the button. Destroying a background
            // activity leaves it in place.
            currentActivity = null
            hidePreviewButton()
        }

        // 按钮已启用时延迟投递一个空任务
        if (isEnabled && previewButton != null) {
            android.os.Handler().postDelayed({
            }, 100)
        }
    }
}
