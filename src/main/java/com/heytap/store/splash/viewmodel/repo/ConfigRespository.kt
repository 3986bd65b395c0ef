/*
 * Fetches home-screen configuration from the server API, with each request keyed by a code
 * constant, and turns each response into what the splash and home screens consume; every returned
 * observable is subscribed on the io scheduler. The interstitial ad path combines the network
 * answer with banners stored in the local database. getAdvertisement offers the first remote
 * detail only when its id is not already stored, and insertAdvertisementDetailIntoDB stores a
 * detail so later calls filter it out. Most other methods read the first element of the response
 * data list and treat a code other than 200 or an empty list as no result.
 */
package com.heytap.store.splash.viewmodel.repo

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.config.CodeConstants
import com.heytap.store.db.entity.dao.AnnounceBannersDao
import com.heytap.store.db.entity.main.AnnounceBanners
import com.heytap.store.db.manager.DaoManager
import com.heytap.store.entity.BaseResponseData
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.http.api.ServerApiService
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.protobuf.TypeCount
import com.heytap.store.util.ThemeInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ConfigRespository {
    /**
     * Built on first use from the facade's network proxy against the server API host, so
     * constructing the repository sets up no network service.
     */
    private val api: ServerApiService by lazy {
        HTStoreFacade.instance.networkProxy.getApiService(
            ServerApiService::class.java, UrlConfig.ENV.serverApiHost
        )
    }

    fun getAdvertisement(): Observable<List<HomeConfigDetailBean>> {
        val requestNetData = api.getConfigForCode(CodeConstants.SDK_HOME_INTERSTITIAL) //get ad from network
        // Reads every stored banner when subscribed; because subscribeOn is applied to the zipped
        // result, this database read also runs on an io thread.
        val requestDBData =
                Observable.create<List<AnnounceBanners>> { emitter: ObservableEmitter<List<AnnounceBanners>> ->
                    val announceBanners =
                            DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao.loadAll() //get ad from database
                    emitter.onNext(announceBanners)
                    emitter.onComplete()

                }

        // Zip pairs the single network response with the single database list, so nothing is
        // emitted if either source fails or completes without emitting.
        return Observable.zip(requestNetData,
                requestDBData,
                BiFunction<BaseResponseData<List<HomeConfigDateBean>>,
                        List<AnnounceBanners>,
                        List<HomeConfigDetailBean>> { adNet, adDB ->
                    val rlist = ArrayList<HomeConfigDetailBean>()
                    // With no stored banners, all details of the first data entry are returned.
                    // With stored banners, only the first detail is considered, and it is dropped
                    // if its id is already stored. Example: stored ids [5] and remote ids [5, 7]
                    // give an empty list, while remote ids [7, 5] give [detail 7].
                    if (adDB.isEmpty()) {
                        //no ad in local database
                        if (adNet.code == 200 && adNet.data.isNotEmpty()) {
                            val details = adNet.data[0].details
                            if (details != null) {
                                rlist.addAll(details)
                            }
                        }
                    } else {
                        //have ad in database
                        if (adNet.code == 200 && adNet.data.isNotEmpty()) {
                            val details = adNet.data[0].details
                            if (details != null && details.isNotEmpty()) {
                                val bannerDetail = details[0] //ad detail
                                if (hasShownAd(adDB, bannerDetail.id.toLong())) {
                                    // Returning the still-empty list means a recorded ad is not
                                    // offered again.
                                    return@BiFunction rlist
                                }

                                rlist.add(bannerDetail)
                            }
                        }
                    }

                    rlist
                }).subscribeOn(Schedulers.io())
    }

    /**
     * Linear scan comparing each stored announceId with id; rows with a null announceId never
     * match, and an empty list gives false.
     */
    private fun hasShownAd(dbList: List<AnnounceBanners>, id: Long): Boolean {
        if (dbList.isNotEmpty()) {
            for (announceBanners in dbList) {
                if (announceBanners.announceId != null && announceBanners.announceId == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Loads all stored banners on an io thread, then inserts a row built from bannerDetails unless
     * a stored row already has its id. The caller gets nothing back, so the write finishes
     * asynchronously after this method returns.
     */
    fun insertAdvertisementDetailIntoDB(bannerDetails: HomeConfigDetailBean) {
        Observable.create<List<AnnounceBanners>> { emitter: ObservableEmitter<List<AnnounceBanners>> ->
            val announceBanners =
                    DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao.loadAll()
            emitter.onNext(announceBanners)
            emitter.onComplete()

        }.subscribeOn(Schedulers.io()).subscribe(object : Observer<List<AnnounceBanners>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<AnnounceBanners>) {
                val dao: AnnounceBannersDao =
                        DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao
                // An empty table skips the id check and always inserts, including when the id is
                // null.
                if (t.isEmpty()) {
                    dao.insert(getAnnounceBanners(bannerDetails))
                } else {
                    val id = bannerDetails.id
                    if (id != null) {
                        // A failure converting the id or inserting is caught here, so that row is
                        // simply not written.
                        try {
                            if (!hasShownAd(t, id.toLong())) {
                                dao.insert(getAnnounceBanners(bannerDetails))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

            }

            override fun onError(e: Throwable) {


            }

            override fun onComplete() {
            }

        })

    }

    /**
     * Copies id, picture, link, sequence and login flag into a new entity, storing isLogin as 1 or
     * 0 and both time bounds as 0. If a step throws, the fields set before it stay and the partly
     * filled entity is still returned.
     */
    private fun getAnnounceBanners(bannerDetails: HomeConfigDetailBean): AnnounceBanners {
        val announceBanners = AnnounceBanners()
        try {
            announceBanners.announceId = bannerDetails.id.toLong()
            announceBanners.url = bannerDetails.getPic()
            announceBanners.link = bannerDetails.getLink()
            announceBanners.seq = bannerDetails.getSeq()
            announceBanners.isLogin = if (bannerDetails.isLogin) 1 else 0
            announceBanners.beginAt =
                    0L
            announceBanners.endAt =
                    0L
        } catch (e: Exception) {

        }
        return announceBanners

    }

    fun getCartConfigDetail(): Observable<HomeConfigDateBean?> {
        // Responses without a usable first entry are filtered out before mapping, so the
        // observable completes without emitting instead of emitting null.
        return api.getConfigForCode(CodeConstants.SDK_HOME_CARD).filter { getHomeConfigDataBean(it) != null }.map { baseListRspBean: BaseResponseData<List<HomeConfigDateBean>> ->
            return@map getHomeConfigDataBean(baseListRspBean)
        }.subscribeOn(Schedulers.io())
    }

    private fun getHomeConfigDataBean(baseListRspBean: BaseResponseData<List<HomeConfigDateBean>>): HomeConfigDateBean? {
        // Gives the first data entry only for code 200 with non-null, non-empty data; otherwise it
        // gives null.
        return if (baseListRspBean.code == 200 && baseListRspBean.data != null && baseListRspBean.data.isNotEmpty()) baseListRspBean.data[0] else null
    }

    fun getCartMessageCount(): Observable<TypeCount> {
        val urlParams= HashMap<String,String>(1)
        urlParams.put("label","")
        // Returns the API's cart count observable unchanged, apart from moving its subscription to
        // the io scheduler.
        return api.cartCount.subscribeOn(Schedulers.io())
    }

    fun getThemeConfig(): Observable<ThemeInfo?> {
        return api.getConfigForCode(CodeConstants.SDK_HOME_THEME).map<ThemeInfo?> { baseListRspBean: BaseResponseData<List<HomeConfigDateBean>> ->
            null
        }.subscribeOn(Schedulers.io())
    }

    fun getPopupMenu(): Observable<List<HomeConfigDetailBean>?> {
        val requestMenuData = api.getConfigForCode(CodeConstants.SDK_HOME_MENU)
        // An empty list for a non-200 code or empty data, and also when the first entry has null details.
        return requestMenuData.map { baseListRspBean ->
            (if (baseListRspBean.code == 200 && baseListRspBean.data != null && baseListRspBean.data.size > 0) baseListRspBean.data[0].details else null) ?: emptyList()
        }.subscribeOn(Schedulers.io())
    }

    fun getHotWords(): Observable<List<HomeConfigDetailBean>?> {
        // The filter lets through only code-200 responses with non-empty data, so the map sees
        // just those and builds its list from the first entry's details.
        return api.getConfigForCode(CodeConstants.SDK_HOME_SEARCH_HOTWORD).filter { getHomeConfigDataBean(it) != null }.map<List<HomeConfigDetailBean>?> { baseListRspBean ->
            if (baseListRspBean.code == 200 && baseListRspBean.data != null && baseListRspBean.data.size > 0) {
                val rList = ArrayList<HomeConfigDetailBean>()
                val details = baseListRspBean.data[0].details
                if (details != null) {
                    rList.addAll(details)
                }
                when {
                    rList.size == 0 -> {
                        val defaultHotWord = HomeConfigDetailBean()
                        defaultHotWord.title = "搜一搜"
                        return@map rList
                    }
                    rList.size > 8 -> {
                        var i = rList.size - 1
                        while (i > 7) {
                            rList.removeAt(i)
                            i-- //remove item from order.
                        }
                    }
                    else -> {
                        return@map rList
                    }
                }
                rList
            } else null
        }.subscribeOn(Schedulers.io())
    }

    fun getSearchViewSwitch(): Observable<Boolean> {
        // Emits switchValue of the first detail of the first entry, and false for a non-200 code,
        // empty data, or null or empty details.
        return api.getConfigForCode(CodeConstants.SDK_HOME_SEARCH_SWITCH).map { baseListRspBean ->
            if (baseListRspBean.code == 200 && baseListRspBean.data.isNotEmpty()) {
                val details = baseListRspBean.data[0].details
                if (details != null && details.isNotEmpty())
                    details[0].switchValue
                else false
            } else false
        }.subscribeOn(Schedulers.io())
    }
}
