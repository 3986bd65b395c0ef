/*
 * Shows one of four full-area states in a ConstraintLayout: loading (type 1), network error (2),
 * system error (3) and empty data (4), plus error or empty variants the caller builds. Each show
 * method builds a fresh default entity from the companion factories, lays the cached beans from
 * the update methods over it, then the bean passed in, and hands the result to
 * OStoreStateViewController, which renders it and reports currentState. The update methods store
 * beans in the caches and redraw only when currentState already matches their type. Clicks from
 * rendered views reach the stored click action through the controller callback.
 */
package com.heytap.store.base.widget.state.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.base.widget.state.OStoreStateResManager
import com.heytap.store.base.widget.state.OStoreStateViewController
import com.heytap.store.base.widget.state.data.OStoreStateEntity
import com.heytap.store.base.widget.state.data.StateEmptyBean
import com.heytap.store.base.widget.state.data.StateErrorBean
import com.heytap.store.base.widget.state.data.StateLoadBean
import com.oplus.member.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class OStoreStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only the construction-time value, false, reaches the controller's constructor; later values
     * are pushed through viewController.isScreenCenter in initView.
     */
    private var mIsScreenCenter = false //是否竖直居中

    /**
     * The lambda reads mClickAction when a click happens, so a callback set later by initView or
     * setClickAction is picked up without recreating the controller.
     */
    private val viewController = OStoreStateViewController(this, mIsScreenCenter) { type, content ->
        mClickAction?.invoke(type, content)
    }

    /** 点击事件的回调*/
    private var mClickAction: ((String, String) -> Unit)? = null

    /** 设置的暂无数据UIBean缓存*/
    private var mCacheEmptyBean: StateEmptyBean? = null

    /** 设置的加载UIBean缓存*/
    private var mCacheLoadBean: StateLoadBean? = null

    /** 用户设置的网络异常数据的UIBean缓存*/
    private var mNetErrorCacheBean: StateErrorBean? = null

    /** 用户设置的系统异常数据的UIBean缓存*/
    private var mSysErrorCacheBean: StateErrorBean? = null

    /**
     * Fallback scene for the error resource lookup in initErrorData when the merged error bean
     * carries no scene of its own.
     */
    private var mScene: String = ""

    /**
     * 初始化View
     * @param scene 获取UI图标文案场景资源
     * @param isScreenCenter 背景包裹布局是否竖直居中，水平撑满,默认是false
     * @param bgColorRes 背景包裹布局的背景色
     * @param clickAction 点击事件回调
     */
    fun initView(
        scene: String = "",
        isScreenCenter: Boolean = false,
        bgColorRes: Int? = null,
        clickAction: ((type: String, content: String) -> Unit)? = null
    ) {
        mScene = scene
        mIsScreenCenter = isScreenCenter
        viewController.isScreenCenter = isScreenCenter
        // A null callback leaves the previous one in place, so this method cannot clear it.
        clickAction?.apply {
            mClickAction = this
        }
        // The value goes to setBackgroundColor, so it is used as a color int, not resolved as a
        // resource id.
        bgColorRes?.let {
            setBackgroundColor(it)
            // An empty listener makes the layout consume taps, so they do not fall through to
            // views behind the colored background.
            setOnClickListener {}//屏蔽布局可点击
        } ?: let {
            setOnClickListener(null)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 初始化点击事件,只设置也会覆盖上次有效的方法
     * @param clickAction 点击事件回调
     */
    fun setClickAction(clickAction: ((type: String, content: String) -> Unit)? = null) {
        // Same rule as initView: null keeps the current callback.
        clickAction?.apply {
            mClickAction = this
        }
    }

    /**
     * 更新网络异常数据
     */
    fun updateNetErrorData(netErrorBean: StateErrorBean) {
        mNetErrorCacheBean = netErrorBean
        // Redraws only while the network-error state is showing; otherwise the bean waits in the
        // cache for the next showNetWorkError call.
        if (viewController.currentState == 2) { //网络异常
            showNetWorkError(mNetErrorCacheBean)
        }
    }

    /**
     * 更新系统异常数据
     */
    fun updateSysErrorData(sysErrorBean: StateErrorBean) {
        mSysErrorCacheBean = sysErrorBean
        // Same as above, for the system-error state (3).
        if (viewController.currentState == 3) { //系统异常
            showError(mSysErrorCacheBean)
        }
    }

    /**
     * 更新暂无数据图标或者文案或者按钮文字
     * 该方法不同于[StateEmptyBean.userCustom],可用于局部更新
     * @param emptyBean 需要更新的数据
     */
    fun updateEmptyRes(emptyBean: StateEmptyBean) {
        // With an existing cache, only a non-empty title, icon path or button text and a non-null
        // iconRes replace cached values, so a partial bean updates just those parts. The first
        // call stores the passed object itself as the cache.
        mCacheEmptyBean?.apply {
            if (emptyBean.title.isNotEmpty()) title = emptyBean.title
            if (emptyBean.iconRes != null) iconRes = emptyBean.iconRes
            if (emptyBean.iconPath.isNotEmpty()) iconPath = emptyBean.iconPath
            if (emptyBean.btnDesc?.isNotEmpty() == true) btnDesc = emptyBean.btnDesc
            // isSmallView has no unset value and is always overwritten.
            isSmallView = emptyBean.isSmallView
        } ?: let {
            mCacheEmptyBean = emptyBean
        }
        // The cache is then merged both as cache and as argument, so the second merge repeats the
        // first.
        if (viewController.currentState == 4) { //暂无数据
            showEmptyView(mCacheEmptyBean)
        }
    }

    /**
     * 更新加载数据
     * 该方法不同于[StateLoadBean.userCustom],可用于局部更新
     * @param loadBean 需要更新的数据
     */
    fun updateLoadRes(loadBean: StateLoadBean, customView: View? = null) {
        mCacheLoadBean?.apply {
            // loadStyle is always taken from the new bean.
            loadStyle = loadBean.loadStyle
            if (loadBean.title.isNotEmpty()) title = loadBean.title
            if (loadBean.iconRes != null) iconRes = loadBean.iconRes
            if (loadBean.iconPath.isNotEmpty()) iconPath = loadBean.iconPath
        } ?: let {
            mCacheLoadBean = loadBean
        }
        // customView is written even when null, so calling without a view clears a custom view set
        // earlier.
        mCacheLoadBean?.customView = customView
        if (viewController.currentState == 1) { //加载中
            showLoadView(mCacheLoadBean, customView)
        }
    }

    /**
     * 显示网络异常的UI
     * @param netErrorBean 显示的异常类型图标，以及文字信息，可参照[StateErrorBean.userCustom]
     */
    fun showNetWorkError(netErrorBean: StateErrorBean? = null) {
        // Makes a hidden view visible before rendering, so every call to a show method like this
        // one undoes hideStateView.
        checkViewIsVisible()
        val stateEntity = getDefaultNetErrorData()
        // For each field the order is netErrorBean, then a copy of the cached network-error bean,
        // then the defaults; the cache is skipped when netErrorBean has isCustomData set.
        initErrorData(stateEntity, netErrorBean, mNetErrorCacheBean)
        viewController.showStateView(stateEntity)
    }
    /**
     * 显示加载中UI
     * @param loadBean loadBean可以用相关属性可控制显示中心加载区域文字和图标，默认为3个点动画，相关属性如下
     * [StateLoadBean.loadStyle]可设置3个点或者下拉刷新箭头效果或者刷新失败不动,
     * [StateLoadBean.title]文字描述，
     * [StateLoadBean.iconRes]中心图标
     * [StateLoadBean.iconPath]中心图标链接
     * [StateLoadBean.colorStyle]图标文字的正常态，深色/浅色模式，默认跟随系统变化，可设为深色或者浅色模式
     * [StateLoadBean.customView]用户可传入自定义的控件，其他除了customView，http加载图标，其他属性都会无效
     * @param customView 在某些情况下，我们希望执行自定义的动画，例如lottie或者帧动画，因此可以在此处传入自定义的View对象，
     * 同样的，其他相关属性设置无效,请注意，设置自定义的view后，若再设置非自定义view，请再次执行此方法清除自定义View
     */
    fun showLoadView(loadBean: StateLoadBean? = null, customView: View? = null) {
        checkViewIsVisible()
        val stateEntity = getDefaultLoadData()
        mergeLoadData(stateEntity.loadData, mCacheLoadBean)
        // The argument is merged after the cache, so its fields win. Example: cache title "A" and
        // argument title "B" give "B"; an empty argument title keeps "A".
        mergeLoadData(stateEntity.loadData, loadBean)
        // A custom view held in the merged load data takes precedence; the customView parameter is
        // used only when neither the cache nor loadBean carries one.
        viewController.showStateView(
            stateEntity, stateEntity.loadData?.customView ?: customView
        )
    }

    /**
     * 显示空UI，默认信封图，以及提示文字
     * @param emptyBean emptyBean可以用相关属性可控制显示，相关属性如下
     * [StateEmptyBean.title]文字描述
     * [StateEmptyBean.iconRes]中心图标，
     * [StateEmptyBean.iconPath]中心图标链接
     * [StateEmptyBean.btnDesc]按钮文字
     * [StateEmptyBean.colorStyle]图标文字的正常态，深色/浅色模式，默认跟随系统变化，可设为深色或者浅色模式
     */
    fun showEmptyView(emptyBean: StateEmptyBean? = null) {
        checkViewIsVisible()
        val stateEntity = getDefaultEmptyData()
        // Same overlay order as showLoadView: defaults, then the cache, then emptyBean.
        mergeEmptyData(stateEntity.emptyData, mCacheEmptyBean)
        mergeEmptyData(stateEntity.emptyData, emptyBean)
        viewController.showStateView(stateEntity)
    }

    /**
     * 显示系统异常UI，默认扫描图，以及提示文字，同[showEmptyView]
     * @param errorBean related properties: [StateErrorBean.notifyTime]通知类型，匹配不同的文案样式，[StateErrorBean.title]标题，[StateErrorBean.desc]文案描述,[StateErrorBean.btnDesc]按钮文字,[StateErrorBean.iconRes]图标资源,[StateErrorBean.iconPath]图标链接,[StateErrorBean.failRes]加载失败图标资源,[StateErrorBean.placeRes]加载中默认图标资源，[StateErrorBean.isFile]是否为assets包内的svga,[StateErrorBean.isSmallView]是否为小异常界面样式
     */
    fun showError(errorBean: StateErrorBean? = null) {
        checkViewIsVisible()
        val stateEntity = getDefaultErrorData()
        initErrorData(stateEntity, errorBean, mSysErrorCacheBean)
        viewController.showStateView(stateEntity)
    }

    /**
     * 根据异常类型显示网络异常或系统异常UI
     * @param exception 发生的异常
     */
    fun showErrorStateView(exception: Exception) {
        checkViewIsVisible()
        // UnknownHostException and SocketTimeoutException are IOExceptions, so any IOException
        // maps to the network-error entity (type 2) and any other exception to the system-error
        // one (3).
        val stateEntity = getDefaultDataForException(exception)
        // Both bean sources are null, so cached beans are ignored, only defaults and scene config
        // apply, and isUserCustom ends up false.
        initErrorData(stateEntity, null, null)
        viewController.showStateView(stateEntity)
    }

    /**
     * 显示传入的自定义异常类型的UI，参考[StateErrorStyleView]，当类型不存在或有误时，该接口将展示系统异常样式
     * 若需要显示系统异常，可使用[showError],或者自行实现[getUserCustomViewByType]
     * @param errorBean related properties: [StateErrorBean.errorType]通知类型，用于匹配自定义的异常类型
     * [StateErrorBean.notifyTime]通知类型，匹配不同的文案样式，[StateErrorBean.title]标题，[StateErrorBean.desc]文案描述,[StateErrorBean.btnDesc]按钮文字,[StateErrorBean.iconRes]图标资源,[StateErrorBean.iconPath]图标链接,[StateErrorBean.failRes]加载失败图标资源,[StateErrorBean.placeRes]加载中默认图标资源，[StateErrorBean.isFile]是否为assets包内的svga,[StateErrorBean.isSmallView]是否为小异常界面样式
     */
    fun showCustomErrorStyleView(errorBean: StateErrorBean) {
        // Starts from an entity with only type 3, then replaces the type with errorBean.errorType.
        // The bean is used as given, with no defaults, caches or scene lookup merged in.
        val stateEntity = getDefaultInitData()
        // A null isCustomData counts as false.
        stateEntity.isUserCustom = errorBean.isCustomData ?: false
        stateEntity.errorData = errorBean
        stateEntity.type = errorBean.errorType
        viewController.showStateView(stateEntity)
    }

    /**
     * 显示传入的自定义空类型的UI，上面详述，当类型不存在或有误时，该接口将展示[showEmptyView]
     * @param emptyBean related properties: [StateEmptyBean.isSmallView]是否为小异常界面
     */
    fun showCustomEmpty(emptyBean: StateEmptyBean) {
        val stateEntity = getDefaultInitData()
        stateEntity.type = 4 //暂无数据
        // The bean is rendered as given, without defaults or the empty-data cache.
        stateEntity.emptyData = emptyBean
        viewController.showStateView(stateEntity)
    }

    /**
     * 隐藏响应的UI
     */
    fun hideStateView() {
        // Only hides the view. Caches and the controller state stay as they are, and the next show
        // call makes the view visible again.
        visibility = View.GONE
    }

    private fun checkViewIsVisible() {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Copies the set fields of newBean onto oldBean in place. An empty string, a null or -1
     * iconRes, and a null colorStyle or customView count as unset and leave oldBean alone.
     * loadStyle is always copied. Nothing happens when either bean is null.
     */
    private fun mergeLoadData(oldBean: StateLoadBean?, newBean: StateLoadBean?) {
        newBean?.apply {
            oldBean?.loadStyle = loadStyle
            if (title.isNotEmpty()) {
                oldBean?.title = newBean.title
            }
            if (iconRes != null && iconRes != -1) {
                oldBean?.iconRes = newBean.iconRes
            }
            if (iconPath.isNotEmpty()) {
                oldBean?.iconPath = newBean.iconPath
            }
            colorStyle?.let {
                oldBean?.colorStyle = it
            }
            customView?.let {
                oldBean?.customView = it
            }
        }

    }

    /**
     * Same rules as mergeLoadData. Here isSmallView is always copied, and btnDesc is copied only
     * when non-empty.
     */
    private fun mergeEmptyData(oldBean: StateEmptyBean?, newBean: StateEmptyBean?) {
        newBean?.apply {
            oldBean?.isSmallView = isSmallView
            if (title.isNotEmpty()) {
                oldBean?.title = newBean.title
            }
            if (iconRes != null && iconRes != -1) {
                oldBean?.iconRes = newBean.iconRes
            }
            if (iconPath.isNotEmpty()) {
                oldBean?.iconPath = newBean.iconPath
            }
            colorStyle?.let {
                oldBean?.colorStyle = it
            }
            if (btnDesc?.isNotEmpty() == true) {
                oldBean?.btnDesc = newBean.btnDesc
            }
        }

    }

    /**
     * Fills stateEntity.errorData field by field with the first non-null value from the user bean,
     * then the cache copy, then the entity's own defaults. The elvis chain falls back only on
     * null, so a non-null empty value from the user still replaces cached and default text. No
     * field changes when errorData is null.
     */
    private fun initErrorData(
        stateEntity: OStoreStateEntity, userErrorBean: StateErrorBean?, cacheErrorBean: StateErrorBean?
    ): OStoreStateEntity {
        // If the user bean is flagged isCustomData, the cache is dropped entirely, leaving only
        // the user bean and the defaults.
        val cacheBean = if (userErrorBean?.isCustomData == true
            || cacheErrorBean == null
        ) null else cacheErrorBean.copy()
        // This first pass sets isSmallView from the user bean, or false. The later isSmallView
        // chain then falls back to this value, not to the factory default.
        stateEntity.errorData?.apply {
            isSmallView = userErrorBean?.isSmallView ?: false
        }
        stateEntity.errorData?.apply {
            title = userErrorBean?.title ?: cacheBean?.title
                    ?: stateEntity.errorData?.title
        }
        stateEntity.errorData?.apply {
            btnDesc = userErrorBean?.btnDesc ?: cacheBean?.btnDesc
                    ?: stateEntity.errorData?.btnDesc
        }
        stateEntity.errorData?.apply {
            iconPath = userErrorBean?.iconPath ?: cacheBean?.iconPath
                    ?: stateEntity.errorData?.iconPath
        }
        stateEntity.errorData?.apply {
            iconRes = userErrorBean?.iconRes ?: cacheBean?.iconRes
                    ?: stateEntity.errorData?.iconRes
        }
        stateEntity.errorData?.apply {
            recommendArray = userErrorBean?.recommendArray ?: cacheBean?.recommendArray
                    ?: stateEntity.errorData?.recommendArray
        }
        stateEntity.errorData?.apply {
            placeRes = userErrorBean?.placeRes ?: cacheBean?.placeRes
                    ?: stateEntity.errorData?.placeRes
        }
        stateEntity.errorData?.apply {
            failRes = userErrorBean?.failRes ?: cacheBean?.failRes
                    ?: stateEntity.errorData?.failRes
        }
        stateEntity.errorData?.apply {
            // The boolean chains end in a literal: isFile defaults to false and isNeedSceneConfig
            // to true when no source sets them.
            isFile = userErrorBean?.isFile ?: cacheBean?.isFile
                    ?: stateEntity.errorData?.isFile ?: false
        }
        stateEntity.errorData?.apply {
            isNeedSceneConfig = userErrorBean?.isNeedSceneConfig ?: cacheBean?.isNeedSceneConfig
                    ?: stateEntity.errorData?.isNeedSceneConfig ?: true
        }
        stateEntity.errorData?.apply {
            isSmallView = userErrorBean?.isSmallView ?: cacheBean?.isSmallView
                    ?: stateEntity.errorData?.isSmallView ?: false
        }
        stateEntity.errorData?.apply {
            scene = userErrorBean?.scene ?: cacheBean?.scene ?: stateEntity.errorData?.scene
        }
        stateEntity.errorData?.apply {
            colorStyle =
                userErrorBean?.colorStyle ?: cacheBean?.colorStyle ?: stateEntity.errorData?.colorStyle
        }
        // 用户数据或缓存数据中有任一有效的文案或图标，即视为自定义
        stateEntity.isUserCustom = (userErrorBean?.title?.isNotEmpty() == true|| userErrorBean?.btnDesc?.isNotEmpty() == true ||  (userErrorBean?.iconRes != null && userErrorBean?.iconRes != -1) || userErrorBean?.iconPath?.isNotEmpty() == true
                || cacheBean?.title?.isNotEmpty() == true|| cacheBean?.btnDesc?.isNotEmpty() == true ||  (cacheBean?.iconRes != null && cacheBean?.iconRes != -1) || cacheBean?.iconPath?.isNotEmpty() == true)

        // With isNeedSceneConfig unset everywhere it is true, so the entity goes to
        // OStoreStateResManager.getErrorResData with the bean's scene, or with mScene when that
        // scene is null. When the flag is false, the entity is returned unchanged.
        return if (stateEntity.errorData?.isNeedSceneConfig == true) {
            OStoreStateResManager.getErrorResData(
                stateEntity.errorData?.scene ?: mScene, stateEntity
            )
        } else stateEntity

    }

    /**
     * Each factory returns a new entity, so the merges in the show methods change a fresh object
     * and never shared defaults.
     */
    companion object {
        /**
         * Default loading entity: type 1, loadStyle 1, CommonConfig loading text, and no icon
         * resource or path.
         */
        fun getDefaultLoadData(): OStoreStateEntity {
            return OStoreStateEntity(
                1, StateLoadBean(
                    loadStyle = 1, title = CommonConfig.loadingStr, iconRes = null, iconPath = ""
                )
            )
        }

        fun getDefaultEmptyData(): OStoreStateEntity {
            return OStoreStateEntity(
                4, emptyData = StateEmptyBean(
                    title = CommonConfig.pageEmptyStr,
                    iconRes = R.drawable.widget_icon_empty_data,
                    iconPath = ""
                )
            )
        }

        /**
         * Each error default uses one drawable for the icon, the placeholder and the failure
         * image, plus the shared CommonConfig button text.
         */
        fun getDefaultNetErrorData(): OStoreStateEntity {
            return OStoreStateEntity(
                2, errorData = StateErrorBean(
                    title = CommonConfig.pageNetErrorStr,
                    iconRes = R.drawable.widget_icon_not_network,
                    btnDesc = CommonConfig.errorBtnStr,
                    placeRes = R.drawable.widget_icon_not_network,
                    failRes = R.drawable.widget_icon_not_network
                )
            )
        }

        fun getDefaultErrorData(): OStoreStateEntity {
            return OStoreStateEntity(
                3, errorData = StateErrorBean(
                    title = CommonConfig.pageErrorStr,
                    iconRes = R.drawable.widget_icon_error,
                    btnDesc = CommonConfig.errorBtnStr,
                    placeRes = R.drawable.widget_icon_error,
                    failRes = R.drawable.widget_icon_error
                )
            )
        }

        /**
         * Only the type is set; all other data keeps the constructor's defaults.
         */
        fun getDefaultInitData(): OStoreStateEntity {
            return OStoreStateEntity(3)
        }

        fun getDefaultDataForException(exception: Exception): OStoreStateEntity =
            if (exception is UnknownHostException || exception is SocketTimeoutException || exception is IOException) {
                getDefaultNetErrorData()
            } else getDefaultErrorData()


    }
}
