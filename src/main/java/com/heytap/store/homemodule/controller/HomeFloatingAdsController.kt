/*
 * Decides which home-screen ads to show over a root view: at most one bottom banner and, when no
 * regular bottom ad was chosen, one floating ad. Tasks are linked into two chains queued in
 * pendingExecutingChain, and recursive() resolves them one after another. Within a chain, each
 * task's acceptImpl fetches its data through the view model and reports whether it applies, so the
 * chain falls through to the next task on false. The accepted task is stored in chosenTasks, and
 * its run() inflates the view, binds clicks and the close button, and reports exposure. start()
 * must be called to begin; onLogin, clearAll and close clicks remove views later, and
 * scrollListener slides the floating ad aside during scrolling.
 */
package com.heytap.store.homemodule.controller

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.viewmodel.FloatingAdViewModel
import com.heytap.store.homemodule.widget.HomeBottomAdLayout
import com.heytap.store.homemodule.widget.HomeFloatingAdLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.utils.observeOnce
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import java.util.LinkedList
import java.util.Queue
import kotlin.math.absoluteValue

class HomeFloatingAdsController(private val root: ViewGroup) {

    /**
     * Tasks that accepted and ran; FloatingAdsTask checks it for BottomAdsTask, and onLogin and
     * clearTask remove entries from it.
     */
    private var chosenTasks: MutableList<FloatingTask> = mutableListOf()
    /**
     * Holds chain heads in FIFO order; poll() in recursive() takes the bottom chain first because
     * it was offered first.
     */
    private val pendingExecutingChain: Queue<FloatingTask> = LinkedList()
    private val viewModel: FloatingAdViewModel = FloatingAdViewModel()
    /**
     * Construction fails with IllegalArgumentException unless the root view's context is an
     * AppCompatActivity, which is needed for inflation, LiveData observers and deep links.
     */
    private val activity: AppCompatActivity = root.context as? AppCompatActivity
        ?: throw IllegalArgumentException("root's context is not AppCompatActivity")
    private var bottomAdView: HomeBottomAdLayout? = null
    private var floatingAdView: HomeFloatingAdLayout? = null
    private var isLogin = false
    /**
     * True if the user is logged in now or the persisted flag says they were logged in during an
     * earlier start().
     */
    private var isRegistered = false


    init {
        // Fills the queue at construction, so start() has both chains ready to poll.
        addTasks()
    }

    private fun addTasks() {

        // links each task to the following one and returns the head of the chain
        fun (List<FloatingTask>).link(): FloatingTask {
            var prev: FloatingTask? = null
            forEach { task ->
                prev?.next = task
                prev = task
            }
            return first()
        }

        // order is 1.UnregisterUserTask --> 2.UnLoginUserTask --> 3.BottomAdsTask
        val bottomChain: FloatingTask = listOf(
            UnregisterUserTask(),
            UnLoginUserTask(),
            BottomAdsTask()
        ).link()

        // The bottom chain must resolve before the floating chain, because FloatingAdsTask
        // declines when BottomAdsTask is already in chosenTasks.
        pendingExecutingChain.offer(bottomChain)


        val floatingChain: FloatingTask = listOf<FloatingTask>(
            FloatingAdsTask()
        ).link()

        pendingExecutingChain.offer(floatingChain)
    }

    /**
     * Removes the view that matches the task's type, not a view owned by the task itself, so
     * clearing any bottom task drops the shared bottom banner.
     */
    private fun clearTask(task: FloatingTask) {
        removeView(task)
        chosenTasks.remove(task)
    }

    /**
     * Because inflate is given attachToRoot true, it returns root, so findViewById searches the
     * whole root for the container; the null check prevents a second inflation.
     */
    private fun inflateBottomAdViewIfNeeded() {
        if (bottomAdView == null) {
            bottomAdView = LayoutInflater.from(activity)
                .inflate(R.layout.pf_home_bottom_ad_layout, root, true)
                .findViewById(R.id.bottom_container)
        }
    }

    private fun inflateFloatingAdViewIfNeeded() {
        if (floatingAdView == null) {
            floatingAdView = LayoutInflater.from(activity)
                .inflate(R.layout.pf_home_floating_ad_layout, root, true)
                .findViewById(R.id.home_floating_layout)
        }
    }

    private fun removeAllViews() {
        removeFromParentSafely(bottomAdView, root)
        bottomAdView = null
        removeFromParentSafely(floatingAdView, root)
        floatingAdView = null
    }

    /**
     * Removes the view only while it is attached and directly parented by group; a null view does
     * nothing.
     */
    private fun removeFromParentSafely(view: View?, group: ViewGroup) {
        if (view?.isAttachedToWindow == true && view.parent == group) {
            group.removeView(view)
        }
    }

    /**
     * Every type other than TASK_TYPE_BOTTOM is handled as the floating view.
     */
    private fun removeView(task: FloatingTask) {
        if (task.getTaskType() == TaskType.TASK_TYPE_BOTTOM) {
            removeFromParentSafely(bottomAdView, root)
            bottomAdView = null
        } else {
            removeFromParentSafely(floatingAdView, root)
            floatingAdView = null
        }
    }

    /**
     * Clears the queue as well, so recursive() has no further chains to poll.
     */
    fun clearAll() {
        removeAllViews()
        chosenTasks.clear()
        pendingExecutingChain.clear()
    }

    /**
     * Drops only the ads meant for unregistered or logged-out users; no BottomAdsTask is started
     * in their place here.
     */
    fun onLogin() {
        isLogin = true
        val needRemove = chosenTasks.filter {
            it is UnregisterUserTask || it is UnLoginUserTask
        }
        needRemove.forEach { clearTask(it) }
    }

    /**
     * Takes one chain, waits for its asynchronous accept result, runs the chosen task, then
     * recurses for the next chain; the walk ends when poll() returns null on an empty queue.
     */
    private fun recursive() {
        pendingExecutingChain.poll()?.accept { task ->
            if (task != null) {
                chosenTasks.add(task)
                task.run()
            }
            recursive()
        }
    }

    /**
     * Updates only the flag; ads already shown stay in place.
     */
    fun onLogout() {
        isLogin = false
    }

    /**
     * Reads the login state on a background thread; the login callbacks are empty, and a missing
     * user service counts as logged out.
     */
    fun start() {
        AppThreadExecutor.getInstance().executeNormalTask {
            isLogin = HTAliasRouter.getInstance()
                .getService(IStoreUserService::class.java)
                ?.isLogin(
                    false,
                    object : LoginCallBack {

                        override fun loginSuccess(account: AccountInfo) {
                        }

                        override fun loginFailed() {
                        }
                    },
                    false
                ) ?: false

            // A logged-in user is persisted as registered, so in later logged-out sessions
            // UnLoginUserTask is chosen instead of UnregisterUserTask.
            if (isLogin) {
                isRegistered = true
                SpUtil.putBooleanOnBackground("home_bottom_ad_registered_sp_key", true)
            } else {
                isRegistered = SpUtil.getBoolean("home_bottom_ad_registered_sp_key", false)
            }


            // Chain resolution observes LiveData and touches views, so it moves back to the UI
            // thread.
            activity.runOnUiThread {
                recursive()
            }
        }

    }

    private fun statisticsClick(data: FloatingAdData) {
        val bean = SensorsBean().apply {
            setValue("module", data.moduleName)
            setValue("module_code", data.moduleCode)
            setValue("adId", data.id.toString())
            setValue("adName", data.text)
            setValue("addetail", data.adDetail)
            setValue("experiment_id", StatisticsUtil.experimentId)
        }
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    /**
     * Uses the same event name as a click; the suffix appended to the module name marks the event
     * as a close.
     */
    private fun statisticsClose(data: FloatingAdData) {
        val bean = SensorsBean().apply {
            setValue("module", data.moduleName + "关闭")
            setValue("module_code", data.moduleCode)
            setValue("adId", data.id.toString())
            setValue("adName", data.text)
            setValue("addetail", data.adDetail)
            setValue("experiment_id", StatisticsUtil.experimentId)
        }
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    private fun statisticsExposure(data: FloatingAdData) {
        val homeExposure = HomeExposureJson().apply {
            module = data.moduleName
            module_code = data.moduleCode
            adId = data.id.toString()
            adName = data.text
            addetail = data.adDetail
            experiment_id = StatisticsUtil.experimentId
        }
        ExposureUtil.getInstance()
            .statisticsExposure(Exposure("storeapp_ad_exp", homeExposure.getHomeExposureJson()))

    }

    /**
     * Once scrolling has moved further than minTriggerOffset, slides the visible floating ad off
     * toward the edge; it slides back reshowDelay ms after scrolling stops. The caller must attach
     * it to the list.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        // Sums dy since the last idle state and is reset to zero when scrolling stops.
        private var scrolledY: Int = 0
        private var isMoving: Boolean = false
        private val reshowDelay = 1000L
        private val minTriggerOffset = DisplayUtil.dip2px(30f)
        private val transX = activity.resources
            .getDimensionPixelSize(R.dimen.pf_home_floating_button_trans_x).toFloat()
        private val showRunnable: Runnable = Runnable {
            anim(true)
        }

        // Forwards every non-idle scroll step to the state logic, so the threshold is checked
        // continuously. For example, with dy of 12 px per frame and a 90 px threshold, the ninth
        // frame reaches 108 and hides the ad.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrolledY += dy
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                onScrollStateChanged(recyclerView, recyclerView.scrollState)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (floatingAdView == null || floatingAdView?.visibility != View.VISIBLE) {
                return
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // If the ad was hidden during this scroll, it is scheduled to slide back after the
                // delay.
                scrolledY = 0
                if (isMoving) {
                    isMoving = false
                    floatingAdView?.postDelayed(showRunnable, reshowDelay)
                }
                return
            }
            if (isMoving) {
                return
            }
            if (scrolledY.absoluteValue > minTriggerOffset) {
                // Cancels any pending reshow so the ad does not reappear when a new scroll starts
                // within the delay.
                floatingAdView?.removeCallbacks(showRunnable)
                isMoving = true
                // Hides only when the ad is fully shown at translationX 0, so an ad that is partly
                // moved is not animated again.
                if (floatingAdView?.translationX?.toInt() == 0) {
                    anim(false)
                }
            }
        }

        // The animator runs from the edge offset to 0: start() slides the ad in, and reverse()
        // slides it from 0 out to the offset. The offset is negated in RTL layouts so the ad moves
        // toward the other edge.
        private fun anim(isShow: Boolean) {
            if (floatingAdView == null || floatingAdView?.visibility != View.VISIBLE) {
                return
            }
            val translation = if (floatingAdView?.layoutDirection == View.LAYOUT_DIRECTION_RTL) -transX else transX
            ObjectAnimator.ofFloat(floatingAdView, View.TRANSLATION_X, translation, 0f)
                .apply {
                    if (isShow) start() else reverse()
                }
        }
    }

    enum class TaskType {
        TASK_TYPE_BOTTOM,
        TASK_TYPE_FLOATING
    }

    /**
     * A link in a chain of responsibility; as an inner class, it reads the controller's login
     * flags, view model and views.
     */
    abstract inner class FloatingTask(var next: FloatingTask? = null) : Runnable {

        /**
         * If acceptImpl reports true, this task is passed to the callback; if it reports false,
         * the next task is tried, or null is passed at the end of the chain. Example: for a
         * logged-in user, both user tasks report false and BottomAdsTask reports true once
         * non-null data arrives.
         */
        fun accept(taskCallback: (FloatingTask?) -> Unit) {
            acceptImpl { result ->
                if (result) {
                    taskCallback(this)
                } else if (next == null) {
                    taskCallback(null)
                } else {
                    next?.accept(taskCallback)
                }
            }
        }

        abstract fun getTaskType(): TaskType

        /**
         * Set in acceptImpl before the callback fires, and read by run() and the click handlers.
         */
        var data: FloatingAdData? = null

        /**
         * Implementations call taskCallback either with false right away or from the observed
         * view-model result.
         */
        abstract fun acceptImpl(taskCallback: (Boolean) -> Unit)

    }


    inner class UnregisterUserTask : FloatingTask() {
        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }

        override fun acceptImpl(taskCallback: (Boolean) -> Unit) {
            // Applies only to users who are logged out and have never been registered on this
            // device.
            if (isLogin || isRegistered) {
                taskCallback(false)
                return
            }
            // The observer is attached before the request is made, and the task accepts even a
            // null model; run() then binds nothing.
            observeOnce(viewModel.unRegisterData, activity) { model ->
                data = model
                taskCallback(true)
            }
            viewModel.getUnRegisteredData()
        }

        override fun run() {
            data?.run {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(this)
            }
            // A null link returns before the click is recorded, while a blank link skips
            // navigation but is still recorded.
            bottomAdView?.setOnClicked {
                val link = data?.link ?: return@setOnClicked
                link.takeIf { it.isNotBlank() }
                    ?.let { jumpDeepLink(activity, it) }

                data?.let { statisticsClick(it) }
            }
            // Passes null, so this banner gets no close behaviour.
            bottomAdView?.setOnCloseClicked(null)
            data?.let { statisticsExposure(it) }
        }
    }

    inner class UnLoginUserTask : FloatingTask() {
        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }

        override fun acceptImpl(taskCallback: (Boolean) -> Unit) {
            // Applies only to logged-out users whom the persisted flag marks as registered.
            if (isLogin || isRegistered.not()) {
                taskCallback(false)
                return
            }
            observeOnce(viewModel.unLoginData, activity) { model ->
                data = model
                taskCallback(true)
            }
            viewModel.getUnLoginData()
        }

        override fun run() {
            data?.run {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(this)
            }
            bottomAdView?.setOnClicked {
                val link = data?.link ?: return@setOnClicked
                link.takeIf { it.isNotBlank() }?.run {
                    jumpDeepLink(activity, this)
                }

                data?.let { statisticsClick(it) }
            }
            bottomAdView?.setOnCloseClicked(null)
            data?.let { statisticsExposure(it) }
        }
    }

    inner class BottomAdsTask : FloatingTask() {
        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }

        /**
         * Reached only when neither user task applies; accepts only when the fetched model is
         * non-null.
         */
        override fun acceptImpl(taskCallback: (Boolean) -> Unit) {
            observeOnce(viewModel.normalUserData, activity) { model ->
                data = model
                taskCallback(model != null)
            }
            viewModel.getBottomAdData()
        }

        override fun run() {
            data?.run {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(this)
            }
            bottomAdView?.setOnClicked {
                val link = data?.link ?: return@setOnClicked
                link.takeIf { it.isNotBlank() }?.run {
                    jumpDeepLink(activity, this)
                }

                data?.let { statisticsClick(it) }
            }
            // Closing records the ad id with the view model and reports the close event before the
            // view and task are removed.
            bottomAdView?.setOnCloseClicked {
                data?.run {
                    viewModel.recordClosedBottomAd(id)
                    statisticsClose(this)
                }
                clearTask(this@BottomAdsTask)
            }
            data?.let { statisticsExposure(it) }
        }

    }

    inner class FloatingAdsTask : FloatingTask() {
        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_FLOATING
        }

        override fun acceptImpl(taskCallback: (Boolean) -> Unit) {
            // Declines without fetching when a regular bottom ad was chosen; the banners for
            // unregistered or logged-out users do not block it.
            chosenTasks.forEach {
                // bottom task is higher priority
                if (it is BottomAdsTask) {
                    taskCallback(false)
                    return
                }
            }
            observeOnce(viewModel.floatingAdData, activity) { model ->
                data = model
                // Also requires a positive id, so a model with id 0 or below ends the chain with
                // null.
                taskCallback(model != null && model.id > 0)
            }
            viewModel.getFloatingAdData()
        }

        override fun run() {
            data?.run {
                inflateFloatingAdViewIfNeeded()
                floatingAdView?.setData(this)
            }
            floatingAdView?.setOnClicked {

                val link = data?.link ?: return@setOnClicked
                link.takeIf { it.isNotBlank() }?.run {
                    jumpDeepLink(activity, this)
                }

                data?.let { statisticsClick(it) }
            }
            // Closing records the id, reports the close event, and removes the floating view and
            // the task.
            floatingAdView?.setOnCloseClicked {
                data?.run {
                    viewModel.recordClosedFloatingAd(id)
                    statisticsClose(this)
                }
                clearTask(this@FloatingAdsTask)
            }

            data?.let { statisticsExposure(it) }
        }
    }



}
