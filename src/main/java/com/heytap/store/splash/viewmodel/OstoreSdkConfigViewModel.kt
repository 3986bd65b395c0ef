/*
 * Keeps one LiveData per home page configuration item and fills each one from a network request.
 * Each public getter starts a request, moves delivery to the main thread and writes the result
 * into its LiveData, where UI observers pick it up. Most requests go through ConfigRespository;
 * hot words instead call the API service directly and turn the titles into HomeConfigDetailBean
 * items. Failure handling differs per method: some leave the LiveData unchanged, hot words post an
 * empty list, the theme falls back to a cached theme, and the cart count posts 0 when the user is
 * not logged in.
 */
package com.heytap.store.splash.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.http.api.ServerApiService
import com.heytap.store.splash.viewmodel.repo.ConfigRespository
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.util.ThemeInfo
import com.heytap.store.util.ThemeUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页配置视图模型
 */
class OstoreSdkConfigViewModel : ViewModel() {

    // 广告数据
    val advertData: MutableLiveData<AnnounceDataBean> by lazy { MutableLiveData() }

    // 热词数据
    val hotWordsData: MutableLiveData<List<HomeConfigDetailBean>> by lazy { MutableLiveData() }

    // 弹出菜单
    val menuData: MutableLiveData<List<HomeConfigDetailBean>> by lazy { MutableLiveData() }

    // 卡片数据
    val cardData: MutableLiveData<HomeConfigDetailBean> by lazy { MutableLiveData() }

    // 搜索框开关
    val searchData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    // 主题数据
    val themeData: MutableLiveData<ThemeInfo> by lazy { MutableLiveData() }

    // 主题数据异常
    val themeErrorData: MutableLiveData<Exception> by lazy { MutableLiveData() }

    // 购物车数量
    val cardCountData: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * Created lazily on the first request and shared by all methods that use it.
     */
    private val respository: ConfigRespository by lazy { ConfigRespository() }

    /**
     * 获取广告数据
     */
    fun getAnnounceData() {
        // The advert is fetched at most once per ViewModel while a value is present; an empty
        // response leaves the value null, so a later call retries.
        if (advertData.value != null) {
            return
        }
        respository.getAdvertisement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<List<HomeConfigDetailBean>>() {
                override fun onSuccess(bean: List<HomeConfigDetailBean>) {
                    if (bean.isNotEmpty()) {
                        advertData.value = AnnounceDataBean().apply {
                            // Only the first entry is used, both for its picture and as the detail
                            // that is kept.
                            this.url = bean[0].pic
                            this.bannerDetails = bean[0]
                        }
                    }
                }
            })
    }

    /**
     * 获取卡配置数据
     */
    fun getCardConfig() {
        respository.getCartConfigDetail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<HomeConfigDateBean>() {
                override fun onSuccess(data: HomeConfigDateBean?) {
                    if (data != null) {
                        data.details?.let {
                            if (it.isNotEmpty()) {
                                // Null data or empty details leave cardData at its previous value.
                                cardData.value = it[0]
                            }
                        }
                    }
                }
            })
    }

    /**
     * 获取购物车未读消息数
     */
    fun getCartMessageCount() {
        // The count request starts only from the login success callback.
        OStoreUserCenterProxy.getInstance().isLogin(false,
            object : ILoginCallback<String> {
                override fun onLoginSuccessed(account: String?) {
                    // Sums every detail's count, treating a null count as 0, then narrows the Long
                    // to Int; for example, counts 2, null and 3 give 5.
                    respository.getCartMessageCount()
                        .map { typeCount -> typeCount.detail.sumOf { it.count ?: 0L }.toInt() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : HttpResultSubscriber<Int>() {
                            override fun onSuccess(count: Int?) {
                                cardCountData.value = count
                            }
                        })
                }

                override fun onLoginFailed() {
                    // When the user is not logged in, observers receive 0 instead of the previous
                    // value.
                    cardCountData.value = 0
                }
            })
    }

    /**
     * 获取搜索热词
     */
    private fun getSearchHotWords(): Observable<List<String>> {
        val service = RetrofitManager.getApiService(ServerApiService::class.java)
        // Maps the trending response to its titles in order; null or empty details produce an
        // empty list.
        return service.trending
            .map { trending ->
                val strings = arrayListOf<String>()
                trending.details?.let {
                    if (it.isNotEmpty()) {
                        trending.details.forEach { details ->
                            strings.add(details.title)
                        }
                    }
                }
                return@map strings
            }
    }

    @SuppressLint("CheckResult")
    fun getHotWords() {
        // This is the only chain in this class that sets subscribeOn(Schedulers.io()) itself,
        // because getSearchHotWords builds the request without it.
        getSearchHotWords()
            .map { strings ->
                val data = arrayListOf<HomeConfigDetailBean>()
                strings.forEach { s ->
                    data.add(HomeConfigDetailBean().apply {
                        this.title = s
                        this.link = ""
                    })
                }
                return@map data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<List<HomeConfigDetailBean>>() {
                override fun onSuccess(list: List<HomeConfigDetailBean>?) {
                    list?.let {
                        hotWordsData.value = it
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // Posting an empty list on failure means observers always get a value, even
                    // when the request fails.
                    hotWordsData.value = arrayListOf()
                }
            })
    }

    /**
     * 获取弹出菜单数据
     */
    fun getPopupMenu() {
        respository.getPopupMenu()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<List<HomeConfigDetailBean>>() {
                override fun onSuccess(list: List<HomeConfigDetailBean>?) {
                    // A null list posts an empty list. Lists longer than 8 are cut with subList,
                    // which returns a view of the first 8 items; for example, 10 items give items
                    // 0 to 7.
                    list?.let {
                        // 最多展示8个
                        menuData.value = if (it.size > 8) it.subList(0, 8) else it
                    } ?: run {
                        menuData.value = arrayListOf()
                    }
                }
            })
    }

    /**
     * 获取搜索按钮开关状态
     */
    fun getSearchSwitch() {
        respository.getSearchViewSwitch()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    // A null switch value leaves searchData unchanged.
                    t?.let {
                        searchData.value = it
                    }
                }
            })
    }

    /**
     * 获取主题配置
     */
    fun getThemeInfo() {
        respository.getThemeConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<ThemeInfo>() {
                override fun onSuccess(info: ThemeInfo?) {
                    info?.let {
                        themeData.value = info
                    } ?: run {
                        // A null theme is handled like a failure: onFailure loads the cached theme
                        // first, and then an NPE is posted. Only this path writes themeErrorData;
                        // real request errors never do.
                        onFailure(null)
                        themeErrorData.value = NullPointerException()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // The cached theme arrives through a callback and replaces themeData.
                    ThemeUtil.getCachedHomeTheme {
                        themeData.value = it
                    }
                }
            })
    }

    /**
     * 广告数据保存到数据库
     */
    fun insertAdvertisementDetailIntoDB(bannerDetails: HomeConfigDetailBean) {
        // Passes the detail straight to the repository; nothing is posted to any LiveData.
        respository.insertAdvertisementDetailIntoDB(bannerDetails)
    }
}
