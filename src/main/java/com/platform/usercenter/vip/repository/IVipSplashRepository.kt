package com.platform.usercenter.vip.repository

import androidx.lifecycle.LiveData
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.vip.data.entity.TabEntity
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity
import com.platform.usercenter.vip.net.entity.home.PosterResult

/**
 * Every method returns LiveData, so results reach observers asynchronously. getHomeLocalData may
 * emit null.
 */
interface IVipSplashRepository {
    fun getTabList(): LiveData<Resource<List<TabEntity>>>

    fun getPosterInfo(): LiveData<Resource<PosterResult>>

    fun getHomeLocalData(): LiveData<HomeServiceDbEntity?>
}
