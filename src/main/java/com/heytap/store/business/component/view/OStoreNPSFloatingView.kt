/*
 * A floating questionnaire entry fetches survey data for a scene and stays hidden until the bound
 * list has scrolled far enough, then shows itself. The first time it appears for a given scene and
 * URL it expands and then shrinks once, and a tap opens the questionnaire. bindData starts the
 * flow: getNetData stores the first returned entry, measures the title and reads displayLocation
 * into showScreenIndex. If the request succeeds, bindRecyclerView attaches a scroll listener that
 * turns each offset into a screen index, and checkShowNps then toggles visibility. showView keeps
 * a per-URL animation flag in SPUtils and reports exposure, and clicks report through the
 * deep-link callback.
 */
package com.heytap.store.business.component.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.Property
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.heytap.network.RetrofitManager
import com.heytap.store.business.component.api.OStoreComponentApi
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetNpsFloatingLayoutBinding
import com.heytap.store.business.component.entity.OStoreNPSEntity
import com.heytap.store.business.component.entity.OStoreNpsNetData
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.jumpDeepLinkAndReport
import com.heytap.store.business.component.utils.statictis.reportNPSClickData
import com.heytap.store.business.component.utils.statictis.reportNPSExpData
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.request


internal class OStoreNPSFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
), IOStoreView<PfHeytapBusinessWidgetNpsFloatingLayoutBinding> {

    private val TAG = "OStoreNPSFloatingView"

    // 防止多次重复绑定列表
    private var isBindRecycler: Boolean = false

    // 移除nps的回调
    private var mOnRemoveListener: IOnRemoveNpsListener? = null

    // 请求网络数据
    private var mNetData: OStoreNpsNetData? = null

    // 是否可以展示
    private var isCanShowView: Boolean = false

    // nps总滚动距离
    private var totalScrollY: Int = 0

    // 场景
    private var mScene: Int = 0

    // 一页的高度
    private var oneScreenHeight: Int = 0

    private var isFirstShowAnimation = false

    // 在第几屏展示
    private var showScreenIndex = 1

    // 默认展示内容
    private var mTitle = ""

    // 动画最小宽度
    private var minAnimWidth = 0

    // 动画最大宽度
    private var maxAnimWidth = 0

    /**
     * Inflates the layout directly into this ConstraintLayout, so flNpsLayout and tvNpsTitle are
     * children of this view.
     */
    private val mBinding = PfHeytapBusinessWidgetNpsFloatingLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // Collapsed width of flNpsLayout: both animation phases start or end here, and it is also
        // added into maxAnimWidth.
        minAnimWidth = SizeUtils.dp2px(36f)
        // 设置圆角
        addOutlineProvider(this, SizeUtils.dp2px(24f))
        setBackgroundColor(Color.WHITE)
        // The UI kit's shadow (level 2) is not here: the plain elevation stands in for it.
        this.elevation = SizeUtils.dp2px(3.33f).toFloat()
        // Screen height is the unit for screen indexes; while it is 0, onScrolled skips all
        // visibility checks.
        oneScreenHeight = DisplayUtil.getScreenHeight(context)
        mTitle = context.resources.getString(com.oplus.member.R.string.pf_heytap_business_widget_nps_title)
        // Clicks use the last detail of the stored entry, so nothing happens before data arrives
        // or when details is empty.
        setOnClickListener {
            val details = mNetData?.details?.lastOrNull()
            if (details != null) {
                jumpDeepLinkAndReport(
                    context as Activity, details.questionnaireUrl,
                    LoginInterceptor(),
                ){
                    clickReport()
                }
            }
        }
    }

    override fun getViewBinding() = mBinding


    /**
     * The listener is kept so that refreshData can report removal through the same callback.
     */
    fun bindData(npsData: OStoreNPSEntity?, recyclerView: RecyclerView?, listener: IOnRemoveNpsListener?) {
        mOnRemoveListener = listener
        if (npsData == null) {
            listener?.removeNps()
            return
        }
        mScene = npsData.scene
        // The callback gets true only when data passed every check, so the scroll listener is
        // never attached after a failed or empty response.
        getNetData(npsData.scene, listener) {
            isCanShowView = it
            if (it) {
                if (npsData.isNeedBindRecyclerView)
                    bindRecyclerView(recyclerView)
            }
        }
    }


    private fun bindRecyclerView(recyclerView: RecyclerView?) {
        // The guard allows at most one scroll listener per view, even if bindData runs again.
        if (recyclerView == null || isBindRecycler)
            return
        isBindRecycler = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (oneScreenHeight != 0) {
                    // Uses the list's absolute offset rather than summing dy, so the result stays
                    // right after jumps or data changes.
                    totalScrollY = recyclerView.computeVerticalScrollOffset()
                    checkScreenHeight(totalScrollY, true)
                }
            }
        })
    }

    // 主动调用判断滚动距离
    fun checkScreenHeight(scrollY: Int, isFromParent: Boolean = false) {
        // At the top of the list the view shows only when showScreenIndex is at most 1; for larger
        // indexes checkShowNps(0) fails its test and hides it.
        if (scrollY == 0) {
            if (showScreenIndex <= 1) {
                checkShowNps(1)
            } else {
                checkShowNps(0)
            }
            return
        }
        val screenHeight = oneScreenHeight
        // Integer division gives a one-based screen number: with a height of 2000 and scrollY
        // 2500, (2500+2000)/2000 = 2.
        val currentScreen = (scrollY + screenHeight) / screenHeight
        Log.d(
            TAG, "onScrolled currentScreen:$currentScreen-showIndex:${showScreenIndex}" +
                    "--scrollY:$scrollY----screenHeight:${screenHeight}---isFromParent:${isFromParent}"
        )
        checkShowNps(currentScreen)
    }

    // 展示到规定index就展示
    private fun checkShowNps(currentScreen: Int) {
        // The view shows one screen early: with showScreenIndex 3 and a height of 2000, scrollY
        // 2000 gives currentScreen 2, which is at least 2, so it shows.
        if (currentScreen >= (showScreenIndex - 1)) {
            showView()
        } else {
            hideView()
        }
    }

    /**
     * On an error, a non-200 code, or empty data or details, the listener removes the view and the
     * callback gets false.
     */
    private fun getNetData(scene: Int, listener: IOnRemoveNpsListener?, callback: ((Boolean) -> Unit)? = null) {
        request(
            RetrofitManager.getApiService(OStoreComponentApi::class.java).getSceneNPSInfo(scene),
            null,
            error = {
                listener?.removeNps()
                callback?.invoke(false)
            },
            success = {
                if (it.code != 200 || it.data.isNullOrEmpty() || it.data[0].details.isNullOrEmpty()) {
                    listener?.removeNps()
                    callback?.invoke(false)
                } else {
                    // Clicks and reports use the first entry's last detail, while displayLocation
                    // comes from the first entry's first detail.
                    mNetData = it.data[0]
                    // displayLocation is read from the first detail, while clicks and reports
                    // elsewhere use the last detail.
                    val details = it.data[0].details[0]
                    // The title is the resource string from init, measured here so maxAnimWidth is
                    // ready before showView can animate.
                    setNPSTitle(mTitle)
                    showScreenIndex = details.displayLocation
                    // A display location of 1 shows the view at once, without waiting for a scroll
                    // event.
                    if (showScreenIndex == 1) {
                        showView()
                    }
                    callback?.invoke(true)
                }
            }
        )
    }

    private fun showView() {
        // This early return stops continuous scrolling from replaying the animation check or
        // repeating the exposure report; each hide-then-show cycle reports again.
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        val url = mNetData?.details?.lastOrNull()?.questionnaireUrl
        // 一次滑动动画
        if (!checkIsHaveAnimation(url)) {
            setUrlHaveAnimation(url)
            startAnimation()
        }
        reportExp()
    }

    private fun hideView() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        visibility = View.INVISIBLE
    }

    private fun checkIsHaveAnimation(questionnaireUrl: String?): Boolean {
        if (questionnaireUrl.isNullOrEmpty()) {
            return false
        }
        // The key format must match setUrlHaveAnimation, or the once-only animation check breaks.
        val tag = "NPS_" + mScene + "_" + questionnaireUrl
        return SPUtils.getBoolean(tag, false)
    }

    // 设置标题并重新计算动画宽度
    private fun setNPSTitle(title: String) {
        mBinding?.tvNpsTitle?.text = title
        calculateMaxWidth()
    }

    private fun calculateMaxWidth() {
        val tvTitle = (mBinding?:return).tvNpsTitle
        val paint = tvTitle.paint
        val designWidth = paint.measureText(tvTitle.text.toString()).toInt()
        // Expanded width is the text width plus horizontal padding, the collapsed width and 5dp.
        // For example, 200px of text, no padding, 108px collapsed and 15px gives 323px.
        maxAnimWidth = designWidth + tvTitle.paddingLeft + tvTitle.paddingRight + minAnimWidth + SizeUtils.dp2px(5f)
    }

    private fun setUrlHaveAnimation(url: String?) {
        if (url == null || url.isEmpty()) return
        val tag = "NPS_" + mScene + "_" + url
        SPUtils.putBooleanOnBackground(tag, true)
    }

    private fun startAnimation() {
        val container: View = mBinding?.flNpsLayout ?: return
        // 定义宽度变化属性
        val widthProperty = object : Property<View, Int>(Int::class.java, "width") {
            override fun get(view: View): Int {
                return view.width
            }

            // Each frame writes layoutParams.width, which requests a new layout of the container.
            override fun set(view: View, value: Int) {
                Log.d("WIDTH_PROPERTY", "width:${value}")
                val params = view.layoutParams
                params.width = value
                view.layoutParams = params
            }
        }

        // 第一阶段：从最小宽度展开到最大宽度
        val expandAnimator = ObjectAnimator.ofInt(
            container,
            widthProperty,
            minAnimWidth,
            (maxAnimWidth * 0.68f).toInt(),
            maxAnimWidth
        ).apply {
            // Expansion passes through 68% of the full width and lasts 500ms.
            duration = 500
        }

        // 第二阶段：从最大宽度收回到最小宽度
        val shrinkAnimator = ObjectAnimator.ofInt(
            container,
            widthProperty,
            maxAnimWidth,
            (maxAnimWidth * 0.68f).toInt(),
            minAnimWidth
        ).apply {
            // In a sequential set this delay starts after expansion ends, so the label stays open
            // 3s, and the whole run takes about 3.8s.
            startDelay = 3000
            duration = 300
        }

        // 顺序执行两个动画
        AnimatorSet().apply {
            // Both animators target the same container, so running them in sequence keeps them
            // from fighting over its width.
            playSequentially(expandAnimator, shrinkAnimator)
            start()
        }
    }


    private fun reportExp() {
        // Exposure uses the same last detail as clicks; with no data or an empty details list,
        // nothing is reported.
        val details = mNetData?.details?.lastOrNull() ?: return
        reportNPSExpData(
            title = details.title ?: "",
            id = details.id ?: "",
            scene = getScenceReportData()
        )
    }

    private fun clickReport() {
        val details = mNetData?.details?.lastOrNull() ?: return
        reportNPSClickData(
            title = details.title ?: "",
            id = details.id ?: "",
            scene = getScenceReportData(),
            url = details.questionnaireUrl ?: ""
        )
    }

    private fun getScenceReportData(): String {

        // Only scenes 1 and 7 map to fixed labels; every other scene reports an empty string.
        return when (mScene) {
            1 -> {
                "首页"
            }

            7 -> {
                "我的"
            }

            else -> {
                ""
            }
        }
    }

    // 刷新数据
    fun refreshData() {
        // There is no callback here, so a successful refresh updates mNetData, showScreenIndex and
        // possibly visibility, but never attaches the scroll listener; a failure still removes the
        // view.
        getNetData(mScene, mOnRemoveListener)
    }
}
