/*
 * Base fragment that binds the subclass layout to the view model and routes loading, empty, error
 * and content views through one StateViewHelper. onCreateView builds the view tree once and keeps
 * the root, so later calls return the same tree. When needLoadingView is true, a state layout is
 * bound to a content container and the loading view is shown first; subclasses then switch to
 * content through showFragmentContentView. A network listener is registered in onAttach and
 * removed in onDetach; it tracks availability and calls onReload when the network comes back.
 */
package com.heytap.store.base.core.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.BR
import com.heytap.store.base.core.callback.CallBack
import com.heytap.store.base.core.state.IStateViewHelper
import com.heytap.store.base.core.state.StateViewHelper
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.base.widget.state.data.StateLoadBean
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.platform.tools.postDelayed

abstract class StoreBaseFragment<VM : BaseViewModel, T : ViewDataBinding> :
    ViewModelFragment<VM>(), CallBack, IStateViewHelper {

    /**
     * Root returned from onCreateView; once set it is reused, so inflation, binding and state
     * setup run only on the first view creation.
     */
    private var fragmentContainer: ViewGroup? = null
    /**
     * Binding of the subclass layout, null until onCreateView first runs; its data variable is set
     * to the view model.
     */
    var binding: T? = null
    /**
     * View id inside the subclass layout that should host the state views; when it is null, or no
     * such view is found, the added full-size container is used instead.
     */
    open val contentLayoutId: Int? = null
    open var loadingIsBgTransparent: Boolean = false
    open var loadingBgColorResourceId: Int? = null
    /**
     * Last availability reported by networkObserver; because it starts at false, the first
     * available report triggers onReload.
     */
    private var isAvailable: Boolean = false

    open var emptyIconResourceId: Int? = null
    open var emptyTextResourceId: Int? = null
    open var replaceBgColorResourceId: Int? = null

    //引入对话框显示在屏幕中心
    open val isStateViewFullScreenCenter: Boolean = false

    //StateView状态栏View背景色
    open var stateBgColor: Int? = null

    /**
     * Click handler for the state views; if a subclass leaves it null, it is replaced with the
     * default reload action when the state layout is bound.
     */
    open var mStateClickAction: ((String, String) -> Unit)? = null
    var simpleNetworkInfo: SimpleNetworkInfo? = null
        get() {
            // Computed from the active network on first read; networkObserver may store null, and
            // the next read then recomputes it.
            if (field == null) {
                field = NetworkUtils.simplizeNetworkInfo(
                    ContextGetterUtils.getApp(),
                    NetworkUtils.getActiveNetworkInfo()
                )
            }
            return field
        }
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * True binds the state layout and starts on the loading view; false shows content right away.
     */
    abstract val needLoadingView: Boolean

    private val stateViewHelper = StateViewHelper()

    /**
     * 获取当前页面的场景值
     */
    open val scene: String = ""

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 默认的状态页面点击事件
     *
     * @return 没有网络显示视图需要执行的定义好的动作
     */
    private fun getDefaultStateClickAction(): (String, String) -> Unit {
        // Both arguments are ignored: any state click shows loading and then calls reload after
        // 500 ms.
        return fun(_: String, _: String) {
            showLoadingView()
            postDelayed(500L) {
                reload()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked so that attaching again does not add the same listener twice.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(networkObserver)) {
            NetworkUtils.registerNetworkStatusChangedListener(networkObserver)
        }
    }

    val networkObserver: OnNetworkStatusChangedListener =
        object : OnNetworkStatusChangedListener {
            override fun onDisconnected() {}
            override fun onConnected(info: SimpleNetworkInfo?) {
                simpleNetworkInfo = info
                if (info == null) {
                    return
                }
                // Only a change in availability counts, and only while a context exists. Example:
                // stored false and info true calls onReload; true then true does nothing; true
                // then false just updates the flag.
                if (context != null && isAvailable != info.isAvailable) {
                    if (info.isAvailable == true) {
                        onReload()
                    }
                }
                isAvailable = info.isAvailable == true
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (fragmentContainer == null) {
            fragmentContainer = inflater.inflate(
                com.oplus.member.R.layout.pf_core_fragment_container,
                container,
                false
            ) as ViewGroup
            // The subclass layout is inflated into fragmentContainer and attached to it, so it
            // sits beneath the container added next.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutId(), fragmentContainer, true
            )
            binding?.setVariable(BR.data, viewModel)
            // A second copy of the container layout, added full size over the bound content; it
            // hosts the state views unless contentLayoutId points to another view.
            var contentContainer: ViewGroup = inflater.inflate(
                com.oplus.member.R.layout.pf_core_fragment_container,
                null
            ) as ViewGroup
            fragmentContainer?.addView(
                contentContainer,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            if (needLoadingView) {
                contentContainer = if (contentLayoutId != null) {
                    fragmentContainer?.findViewById(
                        contentLayoutId!!
                    ) ?: contentContainer
                } else {
                    contentContainer
                }
                if (mStateClickAction == null) {
                    mStateClickAction = getDefaultStateClickAction()
                }
                bindStateLayout(
                    contentContainer,
                    scene,
                    stateBgColor,
                    mStateClickAction,
                    isCustomLayout = contentLayoutId != null,
                    isFullScreenCenter = isStateViewFullScreenCenter
                )
                // Pages with a state layout stay in loading until showFragmentContentView or
                // another state method is called.
                showLoadingView()
            } else {
                showFragmentContentView()
            }
        }
        return fragmentContainer
    }

    /**
     * Hides loading only when a state layout was bound, then shows content through the helper.
     */
    open fun showFragmentContentView() {
        if (needLoadingView) {
            hideLoadingView()
        }
        showContentView()
    }

    /**
     * Hook called by networkObserver when the network becomes available again; does nothing by
     * default.
     */
    open fun onReload() {}

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach so the listener is removed when the fragment
        // detaches.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkObserver)
    }

    override fun reload() {
        // Names CallBack explicitly so that its implementation of reload is the one used.
        super<CallBack>.reload()
    }

    /**
     * Each state method from here down only forwards to stateViewHelper, whose state layout is
     * bound in onCreateView only when needLoadingView is true.
     */
    override fun showLoadingView() {
        stateViewHelper.showLoadingView()
    }

    override fun showNetWorkErrorView() {
        stateViewHelper.showNetWorkErrorView()
    }

    override fun showNetWorkErrorView(errorStateBean: StateErrorBean?) {
        stateViewHelper.showNetWorkErrorView(errorStateBean)
    }

    override fun showEmptyView() {
        stateViewHelper.showEmptyView()
    }

    override fun showEmptyView(emptyStatebean: StateEmptyBean?) {
        stateViewHelper.showEmptyView(emptyStatebean)
    }

    override fun showStateView(stateViewKey: String) {
        stateViewHelper.showStateView(stateViewKey)
    }

    override fun showLoadView(loadStateBean: StateLoadBean?) {
        stateViewHelper.showLoadView(loadStateBean)
    }

    override fun showErrorView() {
        stateViewHelper.showErrorView()
    }

    override fun showErrorView(errorStateBean: StateErrorBean?) {
        stateViewHelper.showErrorView(errorStateBean)
    }

    override fun showErrorStateView(exception: Exception) {
        stateViewHelper.showErrorStateView(exception)
    }

    override fun showContentView() {
        stateViewHelper.showContentView()
    }

    override fun showStateLayout() {
        stateViewHelper.showStateLayout()
    }

    override fun hideStateLayout() {
        stateViewHelper.hideStateLayout()
    }

    override fun hideLoadingView() {
        stateViewHelper.hideLoadingView()
    }

    override fun hideStateView(stateViewKey: String) {
        stateViewHelper.hideStateView(stateViewKey)
    }

    override fun updateEmptyRes(emptyBean: StateEmptyBean) {
        stateViewHelper.updateEmptyRes(emptyBean)
    }

    override fun updateLoadRes(loadBean: StateLoadBean) {
        stateViewHelper.updateLoadRes(loadBean)
    }

    override fun addEmptyViewCreator(service: StateViewService) {
        stateViewHelper.addEmptyViewCreator(service)
    }

    override fun addErrorViewCreator(service: StateViewService) {
        stateViewHelper.addErrorViewCreator(service)
    }

    override fun addLoadingViewCreator(service: StateViewService) {
        stateViewHelper.addLoadingViewCreator(service)
    }

    override fun containsNoneStateView(): Boolean {
        return stateViewHelper.containsNoneStateView()
    }

    override fun addNetworkErrorViewCreator(service: StateViewService) {
        stateViewHelper.addNetworkErrorViewCreator(service)
    }

    override fun containsStateView(stateViewKey: String): Boolean {
        return stateViewHelper.containsStateView(stateViewKey)
    }

    override fun addCreator(stateViewKey: String, service: StateViewService) {
        stateViewHelper.addCreator(stateViewKey, service)
    }

    override fun bindStateLayout(
        stateLayout: ViewGroup?,
        scene: String?,
        @IdRes stateBgColor: Int?,
        stateClickAction: ((String, String) -> Unit)?,
        isCustomLayout: Boolean,
        isFullScreenCenter: Boolean
    ) {
        // Called from onCreateView with the container chosen there; isCustomLayout is true
        // whenever contentLayoutId is set, even if the lookup fell back to the added container.
        stateViewHelper.bindStateLayout(
            stateLayout,
            scene,
            stateBgColor,
            stateClickAction,
            isCustomLayout,
            isFullScreenCenter
        )
    }

}
