/*
 * Coordinates which dialog each page may show. Dialogs with a priority other than -1 wait in a
 * per-page priority queue, and only the queue head, or a priority -1 dialog, reaches show().
 * Before that, the page must not be paused, the show-count limits must hold and the dialog's own
 * checkCanShow must agree. As the dialog listener, onShow records the page's showing dialog and
 * counts the show in memory, in the database or both, and onDismiss clears it and tries the next
 * head. Counts are kept per page and parent type and also rolled up under the ALL_PAGE and
 * ALL_TYPE keys that checkCount later reads.
 */
package com.heytap.store.dialogmanager

import android.content.Context
import com.heytap.store.dialogmanager.callback.IDialogListener
import com.heytap.store.dialogmanager.constant.DialogCheckPeriodType
import com.heytap.store.dialogmanager.constant.DialogPageType
import com.heytap.store.dialogmanager.constant.DialogParentType
import com.heytap.store.dialogmanager.db.DialogRecord
import com.heytap.store.dialogmanager.viewmodel.DialogControlViewModel
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.thread.AppThreadExecutor
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.runBlocking

/**
 * Implements IDialogListener so dialogs report onShow and onDismiss back here; every map below is
 * keyed by the page's value string.
 */
object DialogControlManager : IDialogListener {
    val TAG = "DialogControlManager"

    // key: page   value: IDialog
    private var mPageShowingMap = mutableMapOf<String, IDialog<*>?>()

    // key: page   value: pause flag
    private val pausePageMap = mutableMapOf<String, Boolean>()

    // key: page   value: queue
    private val pageDialogQueueMap = mutableMapOf<String, PriorityBlockingQueue<IDialog<*>>>()

    // key:  page     value:  map[ key:  parentType , value: showed count ]
    internal val sessionShowedCountMap = mutableMapOf<String, MutableMap<String, Int>>()

    /**
     * Guards init so repeated calls schedule the old-record cleanup only once.
     */
    private var hasInit: Boolean = false

    /**
     * Schedules DialogControlViewModel.deleteOldRecords as a normal task on AppThreadExecutor, so
     * it returns before the cleanup finishes.
     */
    fun init(context: Context) {
        if (hasInit)
            return
        hasInit = true
        AppThreadExecutor.getInstance().executeNormalTask({
            DialogControlViewModel.deleteOldRecords()
        })
    }

    /**
     * 设置页面是否暂停弹窗处理。
     *
     * @param pausePage 需要设置暂停状态的页面
     * @param isPause   true：暂停；false：恢复，且当前页面没有显示中的弹窗时检查队列 Header 并显示
     */
    fun setPagePauseShow(pausePage: String, isPause: Boolean) {
        // The flag is stored even if the page has no queue yet, so a pause set before any dialog
        // arrives still blocks checkDialogAndShow.
        pausePageMap[pausePage] = isPause

        /**
         * 如果要命名的页面, 目前没有弹窗的时候, 直接开启弹窗逻辑判断, 并显示, 如果有弹窗, 那将会在当前的弹窗消失后进入显示逻辑...
         */
        val showDialog = mPageShowingMap[pausePage]
        // Pausing does not hide a dialog already showing; it only stops later calls to
        // checkDialogAndShow from showing one.
        if (!isPause && showDialog == null) {
            checkHeaderAndShow(pausePage)
        }
    }

    // 检查 弹窗 出现的前提条件
    // page ,parentType ,childType , priority , queue
    private fun checkDialogAndShow(dialog: IDialog<*>) {
        // Gates run in a fixed order: queue head, pause flag, show-count limits, then
        // checkCanShow. If no queue exists yet for the page, the head gate is skipped entirely.
        val page = dialog.page().value
        val parentType = dialog.parentType()
        val childType = dialog.childType()
        val priority = dialog.priority()
        val periodType = dialog.periodType()
        LogUtils.i(
            TAG,
            "checkDialogAndShow, page:$page, parentType:$parentType,childType:$childType, priority:$priority, periodType:$periodType"
        )
        val queue: PriorityBlockingQueue<IDialog<*>>? = pageDialogQueueMap[page]
        if (queue != null) {
            // A queued dialog that is not the head stays in the queue untouched and is
            // reconsidered once the head is removed.
            if (!checkQueueHeader(dialog, queue)) {
                LogUtils.w(TAG, "checkDialogAndShow, not header !")
                return
            }
        }

        val pagePause: Boolean? = pausePageMap[page]
        // A paused page keeps the dialog queued; setPagePauseShow(page, false) retries the head
        // later.
        if (pagePause == true) {
            LogUtils.d(TAG, "checkDialogAndShow, is pause !")
            return
        }
        // runBlocking holds the calling thread until checkCount finishes, including any database
        // reads for periodic limits.
        runBlocking {
            val isCountValid = checkCount(dialog)
            // A limit failure removes the dialog for good and at once tries the new head. Through
            // removeAndCheckHeader and checkHeaderAndShow this recurses, so a run of over-limit
            // heads is drained one after another.
            if (!isCountValid) {
                LogUtils.d(TAG, "checkDialogAndShow, isCountValid = false, now remove from Queue !")

                // 触发外部回调
                dialog.onCheckCountInvalid()

                // 删除当前 弹窗 并检查Queue
                removeAndCheckHeader(dialog)
                return@runBlocking
            }

            // Unlike a count failure, a false checkCanShow leaves the dialog in the queue, so it
            // stays the head until removed or rechecked.
            if (!dialog.checkCanShow()) {
                LogUtils.d(TAG, "checkDialogAndShow, canShow=false !")
                return@runBlocking
            }
            LogUtils.i(
                TAG,
                "checkDialogAndShow， to show !!! page:${dialog.page().value}, parentType:${dialog.parentType()},childType:${dialog.childType()}, priority:${dialog.priority()}, periodType:${dialog.periodType()}"
            )
            // mPageShowingMap is not set here; it changes only when onShow is called for this
            // dialog.
            dialog.show()
        }
    }

    // 检查队列 Header 弹窗 是否 = 传入的
    private fun checkQueueHeader(
        dialog: IDialog<*>,
        queue: PriorityBlockingQueue<IDialog<*>>
    ): Boolean {
        // Priority -1 dialogs are never queued (see addPageDialog), so they bypass the header
        // check.
        if (dialog.priority() == -1) {
            // 当优先级为 -1，则表示不需要检查队列Header
            LogUtils.d(TAG, "checkQueueHeader, priority == PRIORITY_NO_CHECK, do not check queue header !")
            return true
        }
        // The queue has no comparator, so the order comes from IDialog's natural ordering. ==
        // calls equals, so an equal instance also counts as the head; an empty queue gives null
        // and therefore false.
        return queue.peek() == dialog
    }

    // 从队列中移除弹窗，并检查新的队列 Header
    internal fun removeAndCheckHeader(dialog: IDialog<*>): PriorityBlockingQueue<IDialog<*>>? {
        LogUtils.d(
            TAG, "~~~~~ removeAndCheckHeader ~~~~~"
        )
        val priority = dialog.priority()
        // A priority -1 dismissal removes nothing from the queue, because such dialogs were never
        // in it, but the queue header is still checked.
        if (priority == -1) {
            LogUtils.d(TAG, "removeAndCheckHeader, but priority == PRIORITY_NO_CHECK，return.")
            checkHeaderAndShow(dialog.page().value)
            return null
        }
        // Removing before checking keeps the dismissed dialog from being picked again as the head.
        val queue = removePageDialog(dialog)
        checkHeaderAndShow(dialog.page().value)
        // Returns the page's queue, or null if the page never had one.
        return queue
    }

    /**
     * Writes one timestamped record per show. runBlocking makes onShow wait for the insert, and
     * getShowedCountFromDB later counts these records for periodic limits.
     */
    private fun saveToDB(page: String, parentType: String, childType: String) {
        runBlocking {
            val dialogRecord = DialogRecord(
                page = page, parentType = parentType, childType = childType,
                timestamp = System.currentTimeMillis()
            )
            DialogControlViewModel.insertDialogRecord(dialogRecord)
        }
    }

    /**
     * Each show raises four counters by one: (page, parentType), (ALL_PAGE, parentType), (page,
     * ALL_TYPE) and (ALL_PAGE, ALL_TYPE). For example, the first show of type X on page P leaves
     * P:{X:1, ALL_TYPE:1} and ALL_PAGE:{X:1, ALL_TYPE:1}. If page already equals ALL_PAGE's value,
     * the same inner map is bumped twice, so one show adds 2.
     */
    private fun saveToMemory(page: String, parentType: String) {
        var pageMap = sessionShowedCountMap[page]
        if (pageMap == null) {
            pageMap = mutableMapOf()
            sessionShowedCountMap[page] = pageMap
        }
        // A missing counter starts from 0.
        var parentTypeCount = pageMap[parentType] ?: 0
        pageMap[parentType] = ++parentTypeCount

        // 页面类型 是 ALL_PAGE 的情况
        val allPage = DialogPageType.ALL_PAGE
        var allPageMap = sessionShowedCountMap[allPage.value]
        if (allPageMap == null) {
            allPageMap = mutableMapOf()
            sessionShowedCountMap[allPage.value] = allPageMap
        }
        var parentTypeCountForFullPage = allPageMap[parentType] ?: 0
        allPageMap[parentType] = ++parentTypeCountForFullPage


        // 弹窗类型 也是 ALL_TYPE 的情况
        val allParentType = DialogParentType.ALL_TYPE
        // These ?. lookups find maps here because both inner maps were created just above.
        var parentTypeCount4AllType = sessionShowedCountMap[page]?.get(allParentType.value) ?: 0
        sessionShowedCountMap[page]?.put(allParentType.value, ++parentTypeCount4AllType)
        var parentTypeCount4AllPageAndAllParentType =
            sessionShowedCountMap[allPage.value]?.get(allParentType.value) ?: 0
        sessionShowedCountMap[allPage.value]?.put(
            allParentType.value,
            ++parentTypeCount4AllPageAndAllParentType
        )

    }


    // 按页面将弹窗加入优先级队列
    fun addPageDialog(dialog: IDialog<*>) {
        // Priority -1 dialogs never enter a queue, so checkHeaderAndShow never picks them up. They
        // can only be shown through a direct onDialogRequestSuccess call.
        if (dialog.priority() == -1) {
            // 当优先级为 -1，则表示不需要加入队列
            LogUtils.w(TAG, "addPageDialog, priority == PRIORITY_NO_CHECK, do not add to queue!")
            return
        }
        val page = dialog.page()
        val childType = dialog.childType()
        val priority = dialog.priority()
        LogUtils.d(TAG, "addPageDialog, page:${page}, childType:${childType}，priority:${priority}")
        var queue = pageDialogQueueMap[dialog.page().value]
        // Queues are created lazily per page value and stay in the map; clear only empties them.
        if (queue == null) {
            queue = PriorityBlockingQueue<IDialog<*>>()
            pageDialogQueueMap[dialog.page().value] = queue
        }
        // contains uses equals, so adding an equal dialog twice keeps one entry. Adding never
        // starts a show by itself.
        if (!queue.contains(dialog)) {
            queue.add(dialog)
        }
        // peek cannot return null here, since the queue holds at least this dialog.
        val header = queue.peek()
        LogUtils.d(
            TAG,
            "queue header -> childType：${header.childType()}，priority：${header.priority()}"
        )
    }

    /**
     * remove drops one element equal to the dialog. With no queue for the page, it does nothing
     * and returns null, and it never checks the head.
     */
    fun removePageDialog(dialog: IDialog<*>): PriorityBlockingQueue<IDialog<*>>? {
        val page = dialog.page()
        val childType = dialog.childType()
        val priority = dialog.priority()
        LogUtils.d(TAG, "removePageDialog, page:${page}, childType:${childType}，priority:${priority}")
        val queue = pageDialogQueueMap[dialog.page().value]
        queue?.remove(dialog)
        return queue
    }

    /**
     * Forgets the showing dialog without dismissing it. Pause flags and session counts are left as
     * they are, and no head check follows.
     */
    fun clear(page: String) {
        val queue = pageDialogQueueMap[page]
        queue?.clear()
        // 将显示中的弹窗信息置 null
        mPageShowingMap[page] = null
        LogUtils.d(TAG, "clear, page:$page")
    }

    fun isPageShowing(page: String): Boolean {
        // True only between onShow and the next onDismiss or clear for that page.
        return mPageShowingMap[page] != null
    }


    // 弹窗消失监听
    override fun onDismiss(dialog: IDialog<*>) {
        val page = dialog.page().value
        val parentType = dialog.parentType()
        val childType = dialog.childType()
        val priority = dialog.priority()

        LogUtils.i(
            TAG,
            "onDismiss! page:$page, parentType:$parentType, childType:$childType, priority:$priority"
        )

        // 将显示中的弹窗信息置 null
        mPageShowingMap[page] = null
        // The slot is nulled first because, if the next dialog's show() calls onShow before
        // removeAndCheckHeader returns, nulling afterwards would erase that new entry.
        removeAndCheckHeader(dialog)

    }

    // 弹窗显示监听，用于记录弹窗已出现次数
    override fun onShow(dialog: IDialog<*>) {
        val page = dialog.page().value
        val parentType = dialog.parentType().value
        val childType = dialog.childType()
        val periodType = dialog.periodType()
        LogUtils.d(
            TAG,
            "onShow, page:$page, childType:$childType, priority:${dialog.priority()}, periodType:$periodType"
        )

        // 当前的显示弹窗集合
        mPageShowingMap[page] = dialog

        // The period type decides where the show is counted, matching the sources checkCount
        // reads: nowhere for NO_CHECK, memory for SESSION_ONLY, the database for
        // DAILY_WEEKLY_MONTHLY, and both for ALL_PERIODS.
        when (periodType) {
            DialogCheckPeriodType.NO_CHECK -> {
                LogUtils.d(TAG, "onShow, periodType == DialogPeriodType.NO_CHECK, ignore showed count!")
            }
            DialogCheckPeriodType.SESSION_ONLY -> {
                saveToMemory(page, parentType)
            }
            DialogCheckPeriodType.DAILY_WEEKLY_MONTHLY -> {
                saveToDB(page, parentType, childType)
            }
            DialogCheckPeriodType.ALL_PERIODS -> {
                saveToMemory(page, parentType)
                saveToDB(page, parentType, childType)
            }
        }

    }

    /**
     * 弹窗请求失败：从队列中移除该弹窗；当前页面没有显示中的弹窗时再检查队列 Header。
     */
    fun onDialogRequestFailed(dialog: IDialog<*>) {
        val page = dialog.page().value
        LogUtils.d(TAG, "onDialogRequestFailed, page:$page, childType:${dialog.childType()}")
        val showingDialog = mPageShowingMap[page]
        // While another dialog shows, the failed one is only taken out of the queue, and the head
        // is retried when that dialog is dismissed. With nothing showing, removing a failed head
        // lets the next one show at once.
        if (showingDialog != null) {
            LogUtils.d(
                TAG,
                "onDialogRequestFailed, and page:$page is showing ! So remove but do not check header. showing dialog: parentType:${showingDialog.parentType()}, childType:${showingDialog.childType()}"
            )
            // 删除新的弹窗，并不检查 队列 Header
            removePageDialog(dialog)
            return
        }
        removeAndCheckHeader(dialog)
    }


    /**
     * 弹窗请求成功：当前页面没有显示中的弹窗时检查并显示该弹窗。
     */
    fun onDialogRequestSuccess(dialog: IDialog<*>) {
        val page = dialog.page().value
        val parentType = dialog.parentType()
        val childType = dialog.childType()
        val priority = dialog.priority()
        LogUtils.d(
            TAG,
            "onDialogRequestSuccess, page:$page, parentType:$parentType, childType:$childType, priority:$priority"
        )
        val showingDialog = mPageShowingMap[page]
        // A queued dialog turned away here is reached later through the queue head after
        // onDismiss. A priority -1 dialog is not queued, so it is not retried.
        if (showingDialog != null) {
            // 当前页面已有弹窗显示，暂不处理新弹窗
            LogUtils.w(
                TAG,
                "onDialogRequestSuccess, but page:$page is showing !  do not checkDialogAndShow！  showing dialog: parentType:${showingDialog.parentType()}, childType:${showingDialog.childType()}"
            )
            return
        }
        checkDialogAndShow(dialog)

    }

    /**
     * Looks only at the head and does nothing if the queue is missing or empty. It does not
     * consult mPageShowingMap itself.
     */
    fun checkHeaderAndShow(page: String) {
        val queue = pageDialogQueueMap[page]
        val dialog = queue?.peek()
        LogUtils.d(TAG, "checkHeaderAndShow, page:$page, header:$dialog . priority:${dialog?.priority()}")
        dialog?.let { checkDialogAndShow(it) }
    }



    /**
     * Returns true when no limit is exceeded. Four scopes are checked in order: page with parent
     * type, page across all types, parent type across all pages, and everything. The first failing
     * scope ends the check with false.
     */
    suspend fun checkCount(dialog: IDialog<*>): Boolean {
        val page = dialog.page().value
        val parentType = dialog.parentType().value
        val checkPeriod = dialog.periodType()
        if (checkPeriod == DialogCheckPeriodType.NO_CHECK) {
            LogUtils.d(TAG, "checkCount, periodType:$checkPeriod, do not check count !")
            return true
        }
        var isCountValidTemp = true
        val allParentType = DialogParentType.ALL_TYPE
        val allPage = DialogPageType.ALL_PAGE

        val pageAndParentTypeList = listOf(
            Pair(page, parentType),
            Pair(page, allParentType.value),
            Pair(allPage.value, parentType),
            Pair(allPage.value, allParentType.value)
        )

        when (checkPeriod) {
            // Session limits are the entries with key 0, compared against the in-memory counters.
            // For example, limit {0:2} with sessionShowedCountMap[P][X] = 2 gives 2 < 2, false, so
            // the dialog is rejected.
            DialogCheckPeriodType.SESSION_ONLY -> {
                for (pair in pageAndParentTypeList) {
                    isCountValidTemp = checkCountForPageParentType(
                        page = pair.first,
                        parentType = pair.second,
                        isCountValid = isCountValidTemp,
                        isPeriodMatch = { it.key == 0 },
                        getShowedCount = { pageTemp, parentTypeTemp, period ->
                            val pageMap = sessionShowedCountMap[pageTemp]
                            pageMap?.get(parentTypeTemp) ?: 0
                        }
                    )
                    if (!isCountValidTemp) return isCountValidTemp
                }
            }
            // Periodic limits are the entries with any non-zero key; that key is passed as the
            // period to getShowedCountFromDB.
            DialogCheckPeriodType.DAILY_WEEKLY_MONTHLY -> {
                for (pair in pageAndParentTypeList) {
                    isCountValidTemp = checkCountForPageParentType(
                        page = pair.first,
                        parentType = pair.second,
                        isCountValid = isCountValidTemp,
                        isPeriodMatch = { it.key != 0 },
                        getShowedCount = { pageTemp, parentTypeTemp, period ->
                            DialogControlViewModel.getShowedCountFromDB(
                                pageTemp,
                                parentTypeTemp,
                                period
                            )
                        }
                    )
                    if (!isCountValidTemp) return isCountValidTemp
                }
            }
            // Session limits are checked before periodic ones, so the database is not queried when
            // a session limit already fails.
            DialogCheckPeriodType.ALL_PERIODS -> {
                for (pair in pageAndParentTypeList) {
                    isCountValidTemp = checkCountForPageParentType(
                        page = pair.first,
                        parentType = pair.second,
                        isCountValid = isCountValidTemp,
                        isPeriodMatch = { it.key == 0 },
                        getShowedCount = { pageTemp, parentTypeTemp, period ->
                            val pageMap = sessionShowedCountMap[pageTemp]
                            pageMap?.get(parentTypeTemp) ?: 0
                        }
                    )
                    if (!isCountValidTemp) return isCountValidTemp
                }

                for (pair in pageAndParentTypeList) {
                    isCountValidTemp = checkCountForPageParentType(
                        page = pair.first,
                        parentType = pair.second,
                        isCountValid = isCountValidTemp,
                        isPeriodMatch = { it.key != 0 },
                        getShowedCount = { pageTemp, parentTypeTemp, period ->
                            DialogControlViewModel.getShowedCountFromDB(
                                pageTemp,
                                parentTypeTemp,
                                period
                            )
                        }
                    )
                    if (!isCountValidTemp) return isCountValidTemp
                }
            }
            else -> {}
        }

        LogUtils.i(TAG, "checkCount, isCountValid:$isCountValidTemp")
        return isCountValidTemp
    }

    // 按周期检查页面、弹窗类型的显示次数时的通用方法
    private suspend fun checkCountForPageParentType(
        page: String,
        parentType: String,
        isPeriodMatch: (Map.Entry<Int, Int>) -> Boolean,
        getShowedCount: suspend (String, String, Int) -> Int,
        isCountValid: Boolean
    ): Boolean {
        // The map goes from period key to maximum count. A null map means no limit for this pair,
        // so the incoming result is returned unchanged.
        val map = DialogControlViewModel.getPageParentTypeShowLimitCount(page, parentType)
        var isCountValidTemp = isCountValid

        if (map == null) return isCountValidTemp

        val filteredMap = mutableMapOf<Int, Int>()
        for (entry in map) {
            if (isPeriodMatch(entry)) {
                filteredMap[entry.key] = entry.value
            }
        }

        // A show is allowed only while showedCount is strictly below limitCount, so a limit of 0
        // always blocks. Callers stop at the first false, so isCountValid is true on every call.
        for ((period, limitCount) in filteredMap) {
            val showedCount = getShowedCount(page, parentType, period)
            isCountValidTemp = isCountValidTemp and (showedCount < limitCount)
            if (!isCountValidTemp) {
                LogUtils.e(
                    TAG,
                    "checkCountForPageParentType, isCountValidTemp:$isCountValidTemp !!! page:$page, parentType:$parentType，period:$period, limitCount:$limitCount, showedCount:$showedCount"
                )
                break
            }
        }

        return isCountValidTemp
    }

}
