/*
 * Keeps one process-wide login flag and routes login, re-login and logout through an externally
 * registered IHeyTapLoginCallback. isLogin(needLogin, ...) either starts a login flow or answers
 * the caller at once from the cached flag. Each flow updates the flag before forwarding the result
 * to the caller's callback. registerLoginReceiver starts the listening side: a RxBus subscription
 * that turns 403 events into a throttled loginInValid, and a LoginStateChangedReceiver plus an
 * internal listener that runs the stored lambdas. notifyLogin and notifyLoginOut fan out to the
 * listener list, and destroy tears the registration down.
 */
package com.heytap.store.usercenter

import android.util.Log
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.usercenter.login.IHeyTapLoginCallback
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.usercenter.login.LoginStateChangedReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 对接OStore的代理类
 * 封装登录登出等动作
 */
class OStoreUserCenterProxy private constructor() {

    val TAG: String = javaClass.simpleName

    // 登录成功待执行函数
    internal var mLoginSuccess: (() -> Unit)? = null

    // 登出待执行函数
    internal var mloginOut: (() -> Unit)? = null

    private var isNeedLogin = false

    /**
     * Cached flag that isLogin() returns without asking the SDK; it changes only through
     * loginStatusChange.
     */
    private var isLoginStatus = false

    // 登录注销广播接收器对象实例
    private var mLoginChangedReceiver: LoginStateChangedReceiver? = null

    var mIHeyTapLoginCallback: IHeyTapLoginCallback? = null

    /**
     * Epoch millis of the last 403-driven re-login; starting at 0 lets the first 403 always pass
     * the 10-second check.
     */
    private var lastTry403Time = 0L

    /**
     * Non-null while the 403 subscription is active, which stops register403Code from subscribing
     * twice; destroy resets it.
     */
    private var subscrobe403: Disposable? = null

    companion object {
        /**
         * The JvmName keeps the property getter from clashing with getInstance() below, so Java
         * sees both Companion.instance() and Companion.getInstance().
         */
        @get:JvmName("instance")
        val instance: OStoreUserCenterProxy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OStoreUserCenterProxy()
        }

        /** Callers also ask for it as getInstance(). */
        fun getInstance(): OStoreUserCenterProxy = instance
    }

    fun isLogin() = this.isLoginStatus

    /**
     * 对外开放是否登录判断接口
     * @param needLogin 是否需要登录
     * @param loginCallBack:ILoginCallback<String> 登录成功后的回调
     * @param isForceLogin 是否强制登录
     * @return Boolean 这里返回的判断结果只有校验通过后的结果，待登录流程还需要外部绑定回调处理
     */
    fun isLogin(needLogin: Boolean, loginCallBack: ILoginCallback<in String>? = null, isForceLogin: Boolean = false): Boolean {
        Log.d("账号失效回调", "isLogin---OStoreUserCenter---isNeedLogin:$needLogin--loginStatus:$isLoginStatus")
        this.isNeedLogin = needLogin
        // Only a logged-out caller that needs login starts gotoLogin. For example, needLogin=true,
        // isForceLogin=true while logged in goes to loginInValid, and needLogin=false while logged
        // out gets onLoginFailed.
        if (isLoginStatus.not() && needLogin) {
            Log.d("账号失效回调", "isLogin---OStoreUserCenter---gotoLogin")
            gotoLogin(loginCallBack)
        } else {
            loginCallBack?.apply {
                if (isLoginStatus) {
                    if (needLogin && isForceLogin) {  //需要登录并且登录失效
                        Log.d("账号失效回调", "isLogin---OStoreUserCenter---loginInValid")
                        loginInValid(this)
                    } else {
                        Log.d("账号失效回调", "isLogin---OStoreUserCenter---onLoginSuccessed")
                        // Reading userToken re-queries the SDK and sets the flag true again if the
                        // token is non-empty.
                        onLoginSuccessed(userToken)
                    }
                } else {
                    Log.d("账号失效回调", "isLogin---OStoreUserCenter---onLoginFailed")
                    onLoginFailed()
                }
            }
        }
        // Returned right away, so it reflects a flow started above only if that flow reported back
        // synchronously.
        return isLoginStatus
    }

    /**
     * 去登录
     * @param loginCallback: ILoginCallback<String>? 登录成功后的回调
     *
     */
    private fun gotoLogin(loginCallback: ILoginCallback<in String>? = null) {
        isNeedLogin = false
        // With no IHeyTapLoginCallback registered, nothing happens and loginCallback is never
        // called.
        mIHeyTapLoginCallback?.goToLogin(object : ILoginCallback<String> {
            override fun onLoginSuccessed(data: String?) {
                Log.d("账号失效回调", "isLogin---OStoreUserCenter---gotoLogin--onLoginSuccessed")
                // The flag is set before forwarding, so the caller's callback already sees
                // isLogin() match the result.
                loginStatusChange(true)
                loginCallback?.onLoginSuccessed(data)
            }

            override fun onLoginFailed() {
                Log.d("账号失效回调", "isLogin---OStoreUserCenter---gotoLogin--onLoginFailed")
                loginStatusChange(false)
                loginCallback?.onLoginFailed()
            }

        })
    }

    /**
     * 登录失效
     * @param loginCallback: ILoginCallback<String>? 登录成功后的回调
     *
     */
    private fun loginInValid(loginCallback: ILoginCallback<in String>? = null) {
        this.isNeedLogin = false
        // Called with a null callback from the 403 handler, so there only the flag is updated.
        mIHeyTapLoginCallback?.loginInValid(object : ILoginCallback<String> {
            override fun onLoginSuccessed(data: String?) {
                Log.d("账号失效回调", "isLogin---OStoreUserCenter---loginInValid--onLoginSuccessed")
                loginStatusChange(true)
                loginCallback?.onLoginSuccessed(data)
            }

            override fun onLoginFailed() {
                Log.d("账号失效回调", "isLogin---OStoreUserCenter---loginInValid--onLoginFailed")
                loginStatusChange(false)
                loginCallback?.onLoginFailed()
            }

        })
    }

    internal fun loginStatusChange(status: Boolean) {
        this.isLoginStatus = status
    }

    // 监听接口返回403的事件，触发重新登录
    private fun register403Code() {
        if (subscrobe403 == null) {
            subscrobe403 = RxBus.get().register(RxBus.Event::class.java)
                    .map { event ->
                        event.tag == "need_to_loggin"
                    }.filter { is403 ->
                        if (is403) {
                            ActivityCollectionManager.getInstance().topActivity?.apply {
                                // A top activity that implements DontCheckHttp403 suppresses the
                                // re-login for this event.
                                if (DontCheckHttp403::class.java.isAssignableFrom(this.javaClass)) return@filter false
                            }
                        }

                        // Only true values pass, so events with other tags never reach subscribe.
                        return@filter is403
                    }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { isLoginAndTokenInvalid ->
                        if (isLoginAndTokenInvalid) {
                            // For example, a 403 at t=0 triggers re-login, one at t=4s is ignored,
                            // and one at t=12s triggers again.
                            if ((System.currentTimeMillis() - lastTry403Time) < TimeUnit.SECONDS.toMillis(10)) {
                                Log.i(TAG, "后台接口返回了403,但是距离上次403尝试重新登录行为不足10秒, 忽略这次403")
                                return@subscribe
                            }

                            Log.d("账号失效回调", "isLogin--loginfail--register403Code")
                            loginStatusChange(false)
                            // The timestamp is taken before loginInValid starts, so 403s arriving
                            // during that flow fall inside the window.
                            lastTry403Time = System.currentTimeMillis()
                            loginInValid()
                        } else {
                            loginStatusChange(true)
                        }
                    }

        }
    }

    /**
     * 注册静默登录回调
     */
    fun registerLoginReceiver(loginSuccess: (() -> Unit)? = null, loginOut: (() -> Unit)? = null) {
        register403Code()
        registerLoginStateChangeReceiver(loginSuccess, loginOut)
    }

    /**
     * 静默登录广播
     *
     */
    private fun registerLoginStateChangeReceiver(loginSuccess: (() -> Unit)? = null, loginOut: (() -> Unit)? = null) {
        // The callbacks are replaced on every call, but the receiver and the internal listener are
        // set up only once until destroy.
        mLoginSuccess = loginSuccess
        mloginOut = loginOut
        if (mLoginChangedReceiver == null) {
            // The internal listener joins loginStateChangeListeners once per receiver, so
            // notifyLogin and notifyLoginOut reach the stored lambdas.
            addLoginStateChangeListener(currentLoginStateChangelistener)
            val receiver = LoginStateChangedReceiver()
            receiver.reg(ContextGetterUtils.getApp())
            mLoginChangedReceiver = receiver
        }
    }


    /**
     * Lazy, so the same object is added and compared each time; it reads mLoginSuccess and
     * mloginOut when invoked, so replaced lambdas take effect.
     */
    private val currentLoginStateChangelistener by lazy {
        object : LoginStateChangeListener {
            override fun onLoginSuccess() {
                loginStatusChange(true)
                mLoginSuccess?.invoke()
            }

            override fun onLogout() {
                Log.d("账号失效回调", "isLogin--loginfail--currentLoginStateChangelistener")
                loginStatusChange(false)
                mloginOut?.invoke()
            }
        }
    }

    /************************其他开放API**************************/
    private val loginStateChangeListeners = ArrayList<LoginStateChangeListener>()

    /**
     * Duplicates are allowed; a listener added twice is notified twice.
     */
    fun addLoginStateChangeListener(listener: LoginStateChangeListener) {
        loginStateChangeListeners.add(listener)
    }

    /**
     * Removes a single occurrence.
     */
    fun removeLoginStateChangeListener(listener: LoginStateChangeListener) {
        loginStateChangeListeners.remove(listener)
    }

    /**
     * Clearing the list also drops the internal listener; since every field is nulled, a later
     * registerLoginReceiver sets everything up again.
     */
    fun destroy() {
        mLoginChangedReceiver?.unReg(ContextGetterUtils.getApp())
        mLoginChangedReceiver = null
        subscrobe403?.dispose()
        subscrobe403 = null
        loginStateChangeListeners.clear()
    }

    // 获得ssoid
    val ssoid: String get() = mIHeyTapLoginCallback?.ssoid ?: ""

    // 获得用户token
    val userToken: String
        get() {
            // Empty when no SDK is registered or the token is null; an empty token leaves the flag
            // as it was rather than clearing it.
            var userToken = ""
            mIHeyTapLoginCallback?.apply {
                userToken = token ?: ""
                Log.d("账号失效回调", "isLogin--getUserToken:${userToken.isNotEmpty()}")
                if (userToken.isNotEmpty()) {
                    loginStatusChange(true)
                }
            }

            return userToken
        }

    // 获得用户账号类型
    val isChildAccount: Boolean
        get() {
            return mIHeyTapLoginCallback?.isChildAccount ?: false
        }

    /**
     * 通知登录成功
     */
    fun notifyLogin() {
        Log.d("账号失效回调", "isLogin--notifyLogin")
        // Re-reading the token first means listeners fire only when the SDK currently has a
        // non-empty token.
        syncLoginStatus()
        Log.d("账号失效回调", "isLogin--notifyLogin--isLoginStatus:$isLoginStatus")
        if (isLoginStatus) {
            loginStateChangeListeners.forEach {
                it.onLoginSuccess()
            }
        }
    }

    /**
     * 通知登出
     */
    fun notifyLoginOut() {
        Log.d("账号失效回调", "isLogin--loginfail--notifyLoginOut")
        // Cleared before notifying, so listeners already see isLogin() as false.
        loginStatusChange(false)
        loginStateChangeListeners.forEach {
            it.onLogout()
        }
    }

    fun registerOpenSDK(mIHeyTapLoginCallback: IHeyTapLoginCallback?) {
        // Replaces the SDK without re-syncing the flag; call syncLoginStatus to refresh it.
        this.mIHeyTapLoginCallback = mIHeyTapLoginCallback
    }

    /**
     * 更新登录状态
     */
    fun syncLoginStatus() {
        Log.d("账号失效回调", "isLogin--loginfail--syncLoginStatus--${mIHeyTapLoginCallback == null}")
        mIHeyTapLoginCallback?.run {
            // A non-null token decides the flag (empty means false); a null token or a missing SDK
            // falls through to false.
            token?.apply {
                val isLogin = this.isNotEmpty()
                loginStatusChange(isLogin)
                return
            }
        }
        loginStatusChange(false)
    }
}
