/*
 * Builds a toolbar view that inflates a data-bound layout and, once init is called with a
 * ToolbarConfig, wires a left image, message and cart icons and a search layout to both an
 * optional ClickAction and the OStoreToolbarModel. init should run before the view is attached,
 * because onAttachedToWindow reads config to decide whether to load the avatar and listen for
 * login changes. While attached, the view listens to RxBus events to update the message and cart
 * badges, and on detach it unregisters that listener and removes its login listener. Hot words
 * come from the model's cache keyed by source or, when nothing is cached, from a fetch whose
 * result is applied only while the view is still attached.
 */
package com.heytap.store.business.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.widget.search.SearchLayout
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.base.widget.view.CartViewCallback
import com.heytap.store.base.widget.view.MessageViewCallback
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetBaseToolbarBinding
import com.heytap.store.business.component.widget.toolbar.OStoreToolbarModel
import com.heytap.store.business.component.widget.toolbar.ToolbarConfig
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginStateChangeListener
import com.oplus.member.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @description: 基础toolbar
 */
class OStoreToolbarView : FrameLayout {

    /**
     * Holds the RxBus registration made on attach so the same instance can be unregistered on
     * detach; it is null before the first attach.
     */
    private var observable: Observable<RxBus.Event>? = null
    /**
     * Source key for hot words: 9 when config.scene is 102, otherwise 1, used both for the cache
     * lookup and for the fetch.
     */
    private var hotKeySource: Int = 1

    private var clickAction: ClickAction? = null
    /**
     * Stays a default ToolbarConfig until init replaces it, so attaching before init works with
     * those defaults.
     */
    private var config: ToolbarConfig = ToolbarConfig()

    private val model = OStoreToolbarModel()
    private val viewBinding: PfHeytapBusinessWidgetBaseToolbarBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        // Inflates with attachToParent true, so the toolbar layout becomes a child of this
        // FrameLayout; this runs for every constructor.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_heytap_business_widget_base_toolbar,
            this,
            true
        )
    }


    /**
     * 点击事件回调
     * 1 - 点击头像，
     * 2 - 点击搜索框
     * 3 - 点击购物车
     * 4 - 点击消息
     * 5 - 点击返回
     */
    interface ClickAction {

        /**
         * Receives one of the BUTTON_ constants below; search clicks go to the model directly and
         * are not reported here.
         */
        fun onCLick(type: Int)

        companion object {
            val BUTTON_HEAD: Int = 1
            val BUTTON_SEARCH: Int = 2
            val BUTTON_CART: Int = 3
            val BUTTON_MESSAGE: Int = 4
            val BUTTON_BACK: Int = 5
        }
    }

    fun init(config: ToolbarConfig) {

        this.config = config
        // With a back view the left image shows the back arrow and no avatar is loaded; otherwise
        // it shows config.defaultAvatarRes until setHead replaces it.
        viewBinding.ivLeftImg.setImageResource(if (config.hasBackView) R.drawable.base_back_arrow_dart else config.defaultAvatarRes)
        viewBinding.searchLayout.setQuickSearchVisible(true)
        // In back mode only the callback is told; in avatar mode the model is also told, with the
        // configured scene.
        viewBinding.ivLeftImg.setOnClickListener {
            if (config.hasBackView) {
                clickAction?.onCLick(ClickAction.BUTTON_BACK)
            } else {
                clickAction?.onCLick(ClickAction.BUTTON_HEAD)
                model.viewClick(context, ClickAction.BUTTON_HEAD, config.scene)
            }
        }
        // Message and cart clicks go to the callback first and then to the model; the Long passed
        // to onClick is not used.
        viewBinding.ivMessage.setCallback(object : MessageViewCallback {
            override fun onClick(data: Long) {
                clickAction?.onCLick(ClickAction.BUTTON_MESSAGE)
                model.viewClick(context, ClickAction.BUTTON_MESSAGE, config.scene)
            }
        })
        viewBinding.ivCart.callback = object : CartViewCallback {
            override fun onClick() {
                clickAction?.onCLick(ClickAction.BUTTON_CART)
                model.viewClick(context, ClickAction.BUTTON_CART, config.scene)
            }
        }

        viewBinding.searchLayout.setOnSearchClickListener(object :
            SearchLayout.OnSearchClickListener {
            override fun onQuickClick() {
                // Quick-search and hot-word clicks differ only in the flag passed to
                // searchViewClick (true for quick, false for hot word); both pass the hot word
                // currently shown.
                model.searchViewClick(context, viewBinding.searchLayout.getHotWordString(), true, config.scene)
            }

            override fun onHotWordClick() {
                model.searchViewClick(context, viewBinding.searchLayout.getHotWordString(), false, config.scene)
            }

            override fun onContainerClick() {
            }
        })

        viewBinding.ivCart.visibility = if (config.shopCarIconVisible) View.VISIBLE else View.GONE
        viewBinding.ivMessage.visibility =
            if (config.messageIconVisible) View.VISIBLE else View.GONE

        // Badges start from counts stored under these SharedPreferences keys, 0 when absent, and
        // RxBus events update them later.
        setMessageBadge(SPUtils.getLong("message_count_push", 0))
        setCartBadge(SPUtils.getLong("cart_count", 0))
        // Cached hot words are keyed by source and shown directly; only when nothing is cached is
        // a network fetch started. The key is the hotKeySource for the configured scene.
        hotKeySource = if (config.scene == 102) 9 else 1
        val hotList = OStoreToolbarModel.hotWordCacheMap[hotKeySource]
        hotList?.let {
            setSearchData(it)
        } ?: refreshSearchView()
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observable = RxBus.get().register(RxBus.Event::class.java)
        // Events are handled on the main thread; each payload is cast to String and an empty one
        // is ignored, while a string such as "3" sets the badge to 3 and a non-numeric one makes
        // toLong throw NumberFormatException.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            when (it.tag) {
                "mesage_count" -> {
                    val msg = it.o as String
                    if (msg.isNotEmpty()) {
                        setMessageBadge(msg.toLong())
                    }
                }

                "cart_count" -> {
                    val msg = it.o as String
                    if (msg.isNotEmpty()) {
                        setCartBadge(msg.toLong())
                    }
                }
            }
        }
        // Only avatar mode loads the account avatar, using "" when there is no user service or
        // account, and registers the login listener.
        if (!config.hasBackView) {
            val head = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                ?.getAccount()?.avatarUrl ?: ""
            setHead(head)
            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.addLoginStateChangeListener(loginListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.removeLoginStateChangeListener(loginListener)
    }

    fun refreshSearchView() {
        getHotWord()
    }

    private fun getHotWord() {
        hotKeySource = if (config.scene == 102) {
            9
        } else {
            1
        }
        model.getHotWord(hotKeySource,
            object : HttpResultSubscriber<List<IconDetailsForms>>() {
                override fun onSuccess(data: List<IconDetailsForms>) {
                    // Results that arrive after the view has left the window are dropped, so a
                    // late response does not update a detached view.
                    if (isAttachedToWindow) {
                        setSearchData(data)
                    }
                }
            }
        )
    }

    /**
     * On login the avatar is reloaded from the account; on logout the avatar url is cleared and
     * both badges reset to 0.
     */
    private val loginListener = object : LoginStateChangeListener {
        override fun onLoginSuccess() {
            val head = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                ?.getAccount()?.avatarUrl ?: ""
            setHead(head)
        }

        override fun onLogout() {
            setHead("")
            setMessageBadge(0)
            setCartBadge(0)
        }
    }

    fun setHead(url: String) {
        // Loading is posted to the view's queue, so it runs on the UI thread and uses whichever
        // config is current when it runs.
        post {
            ImageLoader.load(url)
                .placeholder(config.defaultAvatarRes)
                .asCircle()
                .into(viewBinding.ivLeftImg)
        }
    }

    fun setMessageBadge(newItems: Long) {
        viewBinding.ivMessage.setData(newItems)
    }

    fun setCartBadge(number: Long) {
        viewBinding.ivCart.setData(number)
    }

    fun startFlipping() {
        viewBinding.searchLayout.startFlipping()
    }

    fun stopFlipping() {
        viewBinding.searchLayout.stopFlipping()
    }

    fun setSearchHint(hint: String) {
        viewBinding.searchLayout.setHotWordDefaultHint(hint)
    }

    fun setClickAction(clickAction: ClickAction) {
        this.clickAction = clickAction
    }

    /**
     * Replaces the hot words in the search layout; init calls it with a cached list and getHotWord
     * with a fetched one.
     */
    fun setSearchData(data: List<IconDetailsForms>) {
        viewBinding.searchLayout.initHotRv(data)
    }
}
