/*
 * A horizontal list of point-expansion entries for one activity id, shown under an optional header
 * and hidden whenever the fetched list is null or empty. bindData stores the entity and the
 * callbacks, sets up the header, then calls getInfoLists. That method fetches the list, copies
 * display names from the entity's nameMap, builds or updates the adapter and restarts a one-second
 * local countdown timer. Item clicks require login, then either open the entry's deep link or call
 * the draw endpoint, whose result refetches the list. mActivityId, mIntegralLists and
 * lastIsPadWindow together decide whether a fetch can be skipped.
 */
package com.heytap.store.business.component.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.platform.usercenter.oplus.member.R
import com.heytap.network.RetrofitManager
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.OStoreIntegralExpAdapter
import com.heytap.store.business.component.api.OStoreComponentApi
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetIntegralExpLayoutBinding
import com.heytap.store.business.component.entity.IntegralExpEntity
import com.heytap.store.business.component.entity.IntegralExpInfoEntity
import com.heytap.store.business.component.itemdecration.OStoreLineaHorizontalItemDecoration
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.IntegralExpDialogHelper
import com.heytap.store.business.component.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.request
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class OStoreIntegralExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IOStoreView<PfHeytapBusinessWidgetIntegralExpLayoutBinding> {

    /**
     * Id used by the last fetch. It is compared with the incoming id to decide whether to skip a
     * fetch, and refreshLists reuses it.
     */
    private var mActivityId: String? = null

    /**
     * Last list returned with code 200. Request failures and non-200 codes keep the previous
     * value, so visibility still reflects it.
     */
    private var mIntegralLists: List<IntegralExpInfoEntity>? = null

    private var mEntity: IntegralExpEntity? = null

    private var mGetDataCallback: ((Boolean) -> Unit)? = null

    private var clickAction: ((Int, Int, IntegralExpInfoEntity?) -> Unit)? = null

    private var mBindingListener: IOStoreCompentBindListener? = null

    /**
     * Guards the one-time setup of the layout manager and item decoration, which must not run
     * again on later fetches.
     */
    private var isInitRecyclerView = false

    private var countDownTimeUtil: CountDownTimerUtil? = null

    /**
     * Milliseconds elapsed since the current timer started. It is reset on each restart and passed
     * to the adapter on every tick.
     */
    private var localCountDownTime = 0L

    /**
     * Pad-window state at the last fetch. When it changes, the skip check fails and a new adapter
     * is created.
     */
    private var lastIsPadWindow = false

    private val mBinding = PfHeytapBusinessWidgetIntegralExpLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var mAdapter: OStoreIntegralExpAdapter? = null

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OStoreIntegralExpView)
        obtainStyledAttributes?.let {
            // Attribute index 1 is read as the header's start margin and index 0 as its end
            // margin. A value of -1 means the attribute was not set.
            val headerLeftMargin =
                it.getDimension(1, -1F).toInt()
            val headerRightMargin =
                it.getDimension(0, -1F)
                    .toInt()
            // The margin is applied only when the attribute was present; otherwise the layout's
            // own margin stays in place.
            if (headerLeftMargin != -1) {
                (mBinding.storeHeader?.viewBinding?.idLeftTitle?.layoutParams as LayoutParams?)?.marginStart =
                    headerLeftMargin
            }
            if (headerRightMargin != -1) {
                (mBinding.storeHeader?.viewBinding?.tvMoreTitle2?.layoutParams as LayoutParams?)?.marginEnd =
                    headerRightMargin
            }
        }
        // The TypedArray is recycled only after both dimensions have been read.
        obtainStyledAttributes?.recycle()
        mActivityId = ""
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetIntegralExpLayoutBinding {
        return mBinding
    }

    /**
     * Replacing the adapter discards its previous state. bindingListener is copied in here only,
     * so a listener passed to a later bindData reaches just a newly created adapter.
     */
    private fun createNewAdapter(
        lists: MutableList<IntegralExpInfoEntity>?
    ) {
        mAdapter = null
        mAdapter = OStoreIntegralExpAdapter(
            lists ?: ArrayList()
        ).apply {

            // The refetch runs only while the host context is an Activity that is neither
            // finishing nor destroyed; otherwise the callback does nothing.
            countDownCallback = {
                if (context != null && context is Activity) {
                    val activity = context as Activity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        refreshLists()
                    }
                }
            }

            // A null entity is ignored. Login is checked through IStoreUserService, and a failed
            // login does nothing.
            mClickAction = { position, entity ->
                if (entity != null) {
                    val service =
                        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)

                    service?.isLogin(
                        true,
                        object : LoginCallBack {
                            override fun loginFailed() {}

                            override fun loginSuccess(account: AccountInfo) {
                                // drawStatus 为 0 时直接跳转，否则走领取接口
                                if (entity.drawStatus != 0) {
                                    // With a null activityId, no draw request is sent and no click
                                    // is reported. Otherwise clickAction fires with 11 right after
                                    // the request starts, before its result arrives.
                                    entity.activityId?.let {
                                        getDrawIntegralExp(it, position, entity)
                                        clickAction?.invoke(11, position, entity)
                                    }
                                } else if (context is Activity) {
                                    (context as Activity).jumpDeepLinkAndReport(entity.jumpLink) {
                                        clickAction?.invoke(11, position, entity)
                                    }
                                }

                            }

                        }
                    )
                }
            }

            bindingListener = mBindingListener
        }
        mBinding.recycler.adapter = mAdapter
    }

    private fun getDrawIntegralExp(activityId: String, position: Int, entity: IntegralExpInfoEntity?) {
        drawIntegralExpForNet(activityId, position, entity)
    }

    private fun drawIntegralExpForNet(activityId: String, position: Int, entity: IntegralExpInfoEntity?) {
        // LinkedHashMap keeps the JSON fields in insertion order: activityId first, then the fixed
        // scene value.
        val hashMap = LinkedHashMap<String, Any>().apply {
            put("activityId", activityId)
            put("scene", "new_app_credit_expand")
        }

        val json = GsonUtils.toJsonString(hashMap)
        val body = RequestBody.create("application/json".toMediaType(), json)
        request(RetrofitManager.getApiService(OStoreComponentApi::class.java).drawIntegralExp(body),
            null,
            {
                entity?.getResultMessage = "领取失败-积分膨胀获取失败，请尝试重新领取"
                ToastUtil.show(ContextGetterUtils.getApp(), "积分膨胀获取失败，请尝试重新领取")
                clickAction?.invoke(12, position, entity)
            },
            {
                // Only code 200 counts as success. With expandType 1 the server message is shown
                // as a toast; otherwise a dialog shows data as the available score, with jumpLink
                // as expInfo.
                if (it.code == 200) {

                    val isExpandOne = entity?.expandType == 1
                    if (!isExpandOne) {
                        val expInfo = entity?.jumpLink ?: ""
                        showIntegralPop(it.data, expInfo)
                    } else {
                        ToastUtil.show(ContextGetterUtils.getApp(), it.message)
                    }
                    entity?.getResultMessage = "领取成功"
                } else {
                    entity?.getResultMessage = "领取失败-${it.message}"
                    ToastUtil.show(ContextGetterUtils.getApp(), it.message)
                }
                // Both the success and the error-code branches report with 12 and then force a
                // refetch, so the item's status gets updated.
                clickAction?.invoke(12, position, entity)
                refreshLists()
            }
        )
    }

    private fun getInfoLists(activityId: String?, forceRefresh: Boolean) {

        val isPadWindow = DisplayUtil.isPadWindow()
        // The fetch is skipped only when the id is unchanged, a non-empty list is held,
        // forceRefresh is false and the pad state is unchanged. For example, rebinding the same id
        // with forceRefresh=false after a successful load sends no request.
        if (mActivityId == activityId && !mIntegralLists.isNullOrEmpty() && !forceRefresh && lastIsPadWindow == isPadWindow) {
            return
        }

        var needChangeLayout = false
        if (lastIsPadWindow != isPadWindow) {
            needChangeLayout = true
        }

        lastIsPadWindow = isPadWindow
        // Both fields are updated before the request returns, so a failed request still counts as
        // the current id and pad state.
        mActivityId = activityId

        // A null id sends no request and leaves visibility untouched.
        if (activityId != null) {
            request(
                RetrofitManager.getApiService(OStoreComponentApi::class.java).getIntegralExpLists(activityId),
                null,
                {
                    // On failure the previous list is kept and visibility is recomputed from it.
                    refreshIntegralView()
                },
                {
                    if (it.code == 200) {
                        mIntegralLists = it.data
                        if (mEntity?.nameMap != null) {
                            mIntegralLists?.let {
                                if (it.isNotEmpty()) {
                                    for (item in it) {
                                        // Names are overwritten only for ids present in nameMap. A
                                        // key whose value is null yields an empty name.
                                        if (mEntity?.nameMap?.containsKey(item.activityId) == true) {
                                            item.activityName = mEntity?.nameMap?.get(item.activityId) ?: ""
                                        }
                                    }
                                }
                            }
                        }
                        initRecyclerView(mIntegralLists, needChangeLayout)
                    }
                    refreshIntegralView()
                }
            )
        }
    }

    private fun initRecyclerView(
        lists: List<IntegralExpInfoEntity>?,
        needChangeLayout: Boolean
    ) {
        if (!isInitRecyclerView) {
            isInitRecyclerView = true
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.recycler.layoutManager = manager

            if (mBinding.recycler.itemDecorationCount != 0) {
                for (i in (0..mBinding.recycler.itemDecorationCount)) {
                    mBinding.recycler.removeItemDecorationAt(i)
                }
            }
            // Added only once, inside the setup guard. It uses 4dp converted to pixels, plus the
            // same screen-adapted distance for both remaining arguments.
            mBinding.recycler.addItemDecoration(
                OStoreLineaHorizontalItemDecoration(
                    DisplayUtil.dip2px(4F),
                    OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context),
                    OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
                )
            )
        }
        // A new adapter is built when none exists yet or the pad state has changed; otherwise the
        // new data is passed to the existing adapter.
        if (mAdapter == null || needChangeLayout) {
            createNewAdapter(lists as MutableList<IntegralExpInfoEntity>?)
        } else {
            mAdapter?.setData(lists as MutableList<IntegralExpInfoEntity>?)
        }
        // The timer restarts after every successful fetch, so the elapsed time counts from the
        // latest data.
        startLocalCountTime(lists)
    }

    /**
     * mGetDataCallback receives whether there is content to show. It runs after every fetch result
     * and whenever bindData gets an empty id.
     */
    private fun refreshIntegralView() {
        if (mIntegralLists.isNullOrEmpty()) {
            mGetDataCallback?.invoke(false)
            visibility = GONE
        } else {
            mGetDataCallback?.invoke(true)
            visibility = VISIBLE
        }
    }

    private fun showIntegralPop(availableScore: Int?, expInfo: String) {
        // A null score means no dialog. The dialog also needs an Activity that is not finishing.
        if (availableScore == null) {
            return
        }
        if (context != null && context is Activity) {
            val activity = context as Activity
            if (!activity.isFinishing) {
                IntegralExpDialogHelper.showDialog(activity, availableScore, expInfo)
            }
        }
    }

    /**
     * 自动刷新本地时间
     */
    private fun startLocalCountTime(lists: List<IntegralExpInfoEntity>?) {
        countDownTimeUtil?.cancel()
        // 取最长的剩余时间作为倒计时时长
        var maxTime = 0L
        // The timer length is the largest releaseStartTime minus currentTime. For gaps of 5000 and
        // 12000 it runs 12000 ms, about twelve ticks. A null or empty list, or gaps that are all
        // non-positive, give 0.
        lists?.forEach { item ->
            if (item.releaseStartTime - item.currentTime > maxTime) {
                maxTime = item.releaseStartTime - item.currentTime
            }
        }
        localCountDownTime = 0L
        countDownTimeUtil = CountDownTimerUtil(
            maxTime, 1000,
            object : CountDownTimerUtil.OnCounterDownListener {
                override fun onTickCallBack(millisUntilFinished: Long?) {

                }

                // Each tick adds 1000, so after the third tick the adapter receives 3000. The
                // timer cancels itself if no adapter exists.
                override fun onTickCallBack() {
                    if (mAdapter == null) {
                        countDownTimeUtil?.cancel()
                    } else {
                        localCountDownTime += 1000L
                        mAdapter?.refreshLocalTime(localCountDownTime)
                    }
                }

                override fun onFinishCallBack() {

                }

            }).apply {
            start()
        }

    }

    /**
     * Every parameter is optional. Because forceRefresh defaults to true, each bind refetches
     * unless the caller passes false.
     */
    fun bindData(
        entity: IntegralExpEntity? = null,
        forceRefresh: Boolean = true,
        bindingListener: IOStoreCompentBindListener? = null,
        clickAction: ((Int, Int, IntegralExpInfoEntity?) -> Unit)? = null,
        getDataCallback: ((Boolean) -> Unit)? = null,
    ) {
        mBinding.storeHeader?.resetHeaderMargin()
        mEntity = entity
        mGetDataCallback = getDataCallback
        this.clickAction = clickAction
        mBindingListener = bindingListener

        val id = entity?.id
        // With a null or empty id no request is made, and visibility follows whatever list was
        // loaded earlier.
        if (id.isNullOrEmpty()) {
            refreshIntegralView()
            return
        }
        if (entity?.headerInfo == null) {
            mBinding.storeHeader?.visibility = GONE
        } else {
            mBinding.storeHeader?.visibility = VISIBLE
            mBinding.storeHeader?.updateHeaderInfo(entity.headerInfo)

            mBinding.storeHeader?.setMClickAction {
                // Header clicks are reported with position -1 and a null entity.
                clickAction?.invoke(it, -1, null)
            }
        }

        (mBinding.recycler.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Only the top margin is zeroed; the left, right and bottom margins are kept.
            setMargins(leftMargin, 0, rightMargin, bottomMargin)
            mBinding.recycler.layoutParams = this
        }

        // Runs even when the header is hidden, in which case it receives null header info.
        mBinding.storeHeader?.updateHeaderInfo(entity?.headerInfo)

        getInfoLists(entity?.id ?: "", forceRefresh)
    }

    /**
     * Only the countdown is stopped; the adapter and list remain, and the next successful fetch
     * starts a new timer.
     */
    fun recycler() {
        countDownTimeUtil?.cancel()
    }

    /**
     * Forces a refetch with the stored id, bypassing the skip check in getInfoLists.
     */
    fun refreshLists() {
        mActivityId?.let {
            getInfoLists(it, true)
        }
    }

}
