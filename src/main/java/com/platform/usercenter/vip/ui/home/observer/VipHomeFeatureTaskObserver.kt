/*
 * Keeps the task card and the member-info card on the VIP home page in step with the server, and
 * reports task views, clicks and login-task completion. Fetch methods observe LiveData from the
 * view model on the fragment, then write the results into the view model's shared home list and
 * signal which position changed or that the list changed. One isLoading flag is shared by every
 * request, so while any request is in flight, clicks, reward claims and status reports are
 * dropped. startLinkInfo sets the state that the next onStart reads: non-login tasks cause a
 * refetch, while a login task stays pending about one second for reportLoginTask.
 */
package com.platform.usercenter.vip.ui.home.observer

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import trace.TraceReporter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.thread.BackgroundExecutor
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto.TaskItem
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel
import com.platform.usercenter.vip.utils.CardJsonHelper

class VipHomeFeatureTaskObserver constructor(
    var mFragment: BaseFragment,
    private var viewModel: VipHomeViewModel?
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Delay in milliseconds before onStart clears the pending login task, so reportLoginTask
         * must run within about this window after the page returns.
         */
        private const val INIT_LOGIN_STATUS_TIME = 1000L
        const val OBSERVER_NAME = "FeatureTaskObserver"
        private const val TAG = "VipHomeFeatureTaskObserver"
    }

    /**
     * Set by startLinkInfo after a non-login task opens, or by the title "more" button, and
     * consumed once by the next onStart.
     */
    private var isGoToTaskPage: Boolean = false
    private var isLoading: Boolean = false

    // 点击的登录任务
    private var loginTaskItem: TaskItem? = null
    // 是否上报任务展现埋点
    private val traceTaskViewTagList = ArrayList<String>()

    init {
        // Registers itself with the fragment under OBSERVER_NAME, so the fragment's lifecycle
        // drives onStart from here on.
        mFragment.addLifecycleObserver(OBSERVER_NAME, this)
    }

    /**
     * Card ids and task ids share the same dedup list, so each id string is reported once until
     * updateFeatureTaskUi clears the list. A card id equal to some task id would suppress the
     * other's report.
     */
    fun traceTaskView(dto: VipHomeFeatureTaskDto) {
        val cardId = dto.id.toString()
        if (traceTaskViewTagList.contains(cardId)) {
            return
        }
        traceTaskViewTagList.add(cardId)
        TraceReporter.report(VipHomePageTrace.taskCard(cardId, dto.title.toString()))
    }

    fun traceTaskView(taskItem: TaskItem) {
        val taskItemId = taskItem.taskId.toString()
        if (traceTaskViewTagList.contains(taskItemId)) {
            return
        }
        traceTaskViewTagList.add(taskItemId)
        TraceReporter.report(
            VipHomePageTrace.taskView(
                taskItem.cardId.toString(),
                taskItem.cardName.toString(),
                taskItemId,
                taskItem.title.toString(),
                taskItem.taskDataType.toString(),
                taskItem.taskActionStatus.toString(),
                taskItem.index.toString(),
                taskItem.btnText.toString()
            )
        )
    }

    /**
     * Sets the update flag on the new credit entry only when the old item is the same member-info
     * type and the credit amount rose. For example, 100 to 120 flags it, while 100 to 100 or 120
     * to 100 does not. If either list lacks a MEMBER_CARD_CREDIT entry (matched
     * case-insensitively), nothing happens.
     */
    private fun checkPointChange(oldData: VipHomeDto.HomeDto, data: VipHomeDto.OppoMemberInfoVo) {
        if (oldData !is VipHomeDto.OppoMemberInfoVo) {
            return
        }
        val oldMemberCard =
            oldData.memberInfo.contents?.mapNotNull { it.getExtConfig() }?.firstOrNull {
                it.getType().equals("MEMBER_CARD_CREDIT", true)
            } ?: return
        val newMemberCard =
            data.memberInfo.contents?.mapNotNull { it.getExtConfig() }?.firstOrNull {
                it.getType().equals("MEMBER_CARD_CREDIT", true)
            } ?: return
        if (newMemberCard.getAmount() <= oldMemberCard.getAmount()) {
            return
        }
        newMemberCard.setUpdate(true)
    }

    // 拉取任务卡片数据
    private fun fetchFeatureTaskData() {
        viewModel?.getFeatureTaskData("TASK")
            ?.observe(mFragment) { fetchFeatureTaskDataResult(it) }
    }

    /**
     * On success the data may be null, which the update step treats as "no task cards" and removes
     * them.
     */
    private fun fetchFeatureTaskDataResult(featureTaskDtoResource: Resource<List<VipHomeFeatureTaskDto>>) {
        if (Resource.isLoading(featureTaskDtoResource.status)) {
            isLoading = true
            return
        }
        isLoading = false
        if (Resource.isError(featureTaskDtoResource.status)) {
            return
        }
        val featureTaskData = featureTaskDtoResource.data
        updateFeatureTaskUiAndCheckEmptyTaskCardRemove(featureTaskData)
    }

    // 拉取会员信息卡片数据
    private fun fetchMemberInfoData() {
        viewModel?.getMemberInfoData("OPPO_MEMBER_INFO")
            ?.observe(mFragment) { fetchMemberInfoDataResult(it) }
    }

    private fun fetchMemberInfoDataResult(resource: Resource<List<Any>>) {
        if (Resource.isLoading(resource.status)) {
            isLoading = true
            return
        }
        isLoading = false
        if (Resource.isError(resource.status)) {
            return
        }
        val memberInfoData = resource.data ?: return
        // At least two cards are needed, because the result is built from a member card plus a
        // member-info card.
        if (memberInfoData.size < 2) {
            return
        }
        val gson = CardJsonHelper.getGson()!!
        val memberInfoJson =
            findCardCodeData(gson, memberInfoData, "MEMBER_CARD_INFO")
                ?: return
        val memberInfoDto =
            gson.fromJson(memberInfoJson, VipHomeDto.MemberCardInfoDto::class.java) ?: return
        val oppoMemberInfoJson =
            findCardCodeData(gson, memberInfoData, "OPPO_MEMBER_INFO")
                ?: return
        val oppoMemberInfoVo =
            gson.fromJson(oppoMemberInfoJson, VipHomeDto.OppoMemberInfoVo::class.java) ?: return
        // The parsed member card is placed inside the member-info object, so the list holds one
        // combined item.
        oppoMemberInfoVo.memberInfo = memberInfoDto
        updateMemberInfoUi(oppoMemberInfoVo)
    }

    /**
     * Serializes each item to a JSON tree and compares its cardCode property, returning the first
     * match. Each item must serialize to an object with a string cardCode, otherwise the lookup
     * throws.
     */
    private fun findCardCodeData(gson: Gson, list: List<Any>, cardCode: String): JsonElement? {
        for (item in list) {
            val jsonElement = gson.toJsonTree(item)
            val resultStr = jsonElement.asJsonObject.get("cardCode").asString
            if (resultStr == cardCode) {
                return jsonElement
            }
        }
        return null
    }

    /**
     * With no ids given, every TASK card is removed. For example, ids [5] with TASK cards 5 and 7
     * removes only 7.
     */
    private fun findRemoveTaskCard(
        homeList: ArrayList<HomeDto>,
        vararg filterCardIds: Long
    ) {
        var isNeedNotifyData = false

        // Walks backward from the end so that iterator.remove does not disturb positions still to
        // be visited.
        val iterator = homeList.listIterator(homeList.size)
        while (iterator.hasPrevious()) {
            val homeDto = iterator.previous()
            if (homeDto.cardCode == "TASK" && !filterCardIds.contains(
                    homeDto.id
                )
            ) {
                iterator.remove()
                isNeedNotifyData = true
            }
        }

        // A single notification is posted for all removals, and only if something was removed.
        if (isNeedNotifyData) {
            viewModel?.mDataItemNotifyLiveData?.postValue(true)
        }
    }

    // 领取任务奖励结果
    private fun getFeatureTaskRewardStatusResult(resource: Resource<FeatureTaskRewardResult>) {
        if (Resource.isLoading(resource.status)) {
            isLoading = true
            return
        }
        isLoading = false
        UCLogUtil.d(TAG, "getFeatureTaskRewardStatus result:${resource.message}")
        // A successful claim refetches both cards, because the reward can change both the task
        // states and the credit amount.
        if (Resource.isSuccessed(resource.status)) {
            // 重新拉取任务数据更新
            fetchFeatureTaskData()
            // 重新拉取会员信息，以便判断vip点数是否更新
            fetchMemberInfoData()
            resource.data?.message?.apply {
                Toast.makeText(mFragment.context, this, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(mFragment.context, resource.message.toString(), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun isLoginTaskItem(it: TaskItem) =
        it.taskDataType == "64"

    private fun reportFeatureTaskStatus(
        taskId: String?,
        eventId: String?,
        taskDataType: String?,
        source: String?
    ) {
        // Drops the report while any request is pending, so a report made during a fetch is lost,
        // not queued.
        if (isLoading) {
            return
        }
        if (taskId.isNullOrEmpty() || eventId.isNullOrEmpty() || taskDataType.isNullOrEmpty() || source.isNullOrEmpty()) {
            UCLogUtil.d(TAG, "reportFeatureTaskStatus taskId or eventId or taskDataType or source is null")
            return
        }
        viewModel?.reportFeatureTaskStatus(taskId, eventId, taskDataType, source)
            ?.observe(mFragment) { this.reportFeatureTaskStatusResult(it) }
    }

    private fun reportFeatureTaskStatusResult(resource: Resource<*>) {
        if (Resource.isLoading(resource.status)) {
            isLoading = true
            return
        }
        isLoading = false
        UCLogUtil.d(TAG, "reportFeatureTaskStatus result:${resource.message}")
    }

    /**
     * Only replaces an existing TASK card with the same id, so a card the list does not already
     * hold is never inserted. The lambda counts the items visited, and because any stops at the
     * first match, position ends on the matching index. For example, [A, TASK 5, B] with id 5
     * gives 1.
     */
    private fun updateFeatureTaskUi(
        homeList: ArrayList<HomeDto>,
        data: VipHomeFeatureTaskDto
    ) {
        var position = -1
        val containsTaskCard = homeList.any {
            position += 1
            return@any it.cardCode == "TASK" && it.id == data.id
        }
        if (!containsTaskCard) {
            return
        }
        // Clearing the dedup list lets views on the refreshed card be reported again.
        traceTaskViewTagList.clear()
        data.isAloneData = true
        homeList[position] = data
        // Uses setValue, unlike the postValue calls elsewhere, so this must run on the main
        // thread.
        viewModel?.mDataItemChangeLiveData?.value = position
    }

    private fun updateFeatureTaskUiAndCheckEmptyTaskCardRemove(data: List<VipHomeFeatureTaskDto>?) {
        val viewModel = this.viewModel ?: return
        val homeLists = viewModel.mHomeLists ?: return
        // A null result removes all TASK cards, both from the list and through the view model.
        if (data == null) {
            findRemoveTaskCard(homeLists)
            viewModel.removeHomeDataByCardCode("TASK")
            return
        }
        val digIds = ArrayList<Long>()
        // An empty list updates nothing and passes no ids, so all TASK cards are removed.
        data.filterNotNull().forEach {
            digIds.add(it.id)
            updateFeatureTaskUi(homeLists, it)
        }
        findRemoveTaskCard(homeLists, *digIds.toLongArray())
    }

    private fun updateMemberInfoUi(data: VipHomeDto.OppoMemberInfoVo) {
        val homeLists = viewModel?.mHomeLists ?: return
        val pair = homeLists.withIndex().find {
            it.value.cardCode == "OPPO_MEMBER_INFO"
        }
        val position = pair?.index ?: -1
        if (position < 0) {
            return
        }
        // The check must run before the item is replaced, while the old amount can still be read.
        checkPointChange(homeLists[position], data)
        homeLists[position] = data
        viewModel?.mDataItemChangeLiveData?.postValue(position)
    }

    // 领取任务奖励
    fun getFeatureTaskRewardStatus(taskId: String?, taskRecordId: String?, source: String?) {
        if (isLoading) {
            return
        }
        if (taskId.isNullOrEmpty() || source.isNullOrEmpty()) {
            UCLogUtil.d(TAG, "getFeatureTaskRewardStatus taskId or source is null")
            return
        }
        viewModel?.getFeatureTaskRewardStatus(taskId, taskRecordId, source)
            ?.observe(mFragment) { getFeatureTaskRewardStatusResult(it) }
    }

    // 点击标题栏右方"更多"按钮
    fun onClickTitleMoreButton() {
        // The refetch happens on the next onStart, after the user returns from the task page.
        isGoToTaskPage = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The delayed reset below runs on every start, not only after a task jump.
        if (isGoToTaskPage) {
            fetchFeatureTaskData()
            // 重新拉取会员信息，以便判断vip点数是否更新
            fetchMemberInfoData()
            isGoToTaskPage = false
        }
        // 延迟后在主线程重置登录任务
        BackgroundExecutor.runOnWorkHandlerDelay(
            {
                // Hops to the UI thread so the field is written on the same thread that reads it.
                BackgroundExecutor.runOnUiThread {
                    loginTaskItem = null
                }
            },
            INIT_LOGIN_STATUS_TIME
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // 上报登录任务
    fun reportLoginTask() {
        // loginTaskItem only acts as a gate. The item actually reported is the first login-type
        // task found in the first TASK card of the home list.
        if (loginTaskItem == null) {
            return
        }
        val viewModel = this.viewModel ?: return
        val homeList = viewModel.mHomeLists ?: return
        // Only the first TASK card is searched. If it is not a VipHomeFeatureTaskDto, the safe
        // cast yields null and the method returns.
        val homeDto = homeList.find { it.cardCode == "TASK" }
                as VipHomeFeatureTaskDto? ?: return
        val taskItems = homeDto.contents ?: return
        val taskItem = taskItems.find(::isLoginTaskItem) ?: return
        reportFeatureTaskStatus(
            taskItem.taskId,
            taskItem.eventId,
            taskItem.taskDataType,
            taskItem.getSource()
        )
    }

    // 跳转任务
    fun startLinkInfo(taskItem: TaskItem?) {
        if (isLoading || taskItem == null) return
        val linkInfoComponent: LinkInfo?
        val context: Context
        try {
            context = mFragment.context ?: return
            // The login task is recorded before opening the link, so the onStart triggered on
            // return finds it set until the delayed reset runs.
            loginTaskItem = if (isLoginTaskItem(taskItem)) taskItem else null
            linkInfoComponent =
                taskItem.getLinkInfo(mFragment.context ?: return)
            linkInfoComponent?.open(context)
            // This is reached only if opening did not throw. Login tasks skip the refetch on
            // return and rely on reportLoginTask instead.
            isGoToTaskPage = loginTaskItem == null
        } catch (e: Exception) {
            McLogUtil.w(TAG, "linkInfo open error")
        }
    }
}
