/*
 * Cleans and reshapes home-page module lists from the server before they are shown, and tags them
 * with timing and page-path data. preFilterData is the main entry. It copies the module list and
 * runs a fixed chain of removals, conversions and one insertion on that copy. It then writes the
 * result back to the response. The other functions are smaller passes, each keyed on modelCode.
 * Some of them run inside preFilterData, and the rest operate on a single response or module.
 * Every pass mutates the HomeDataBean and HomeItemDetail objects in place or replaces their lists.
 */
package com.heytap.store.homemodule.utils

import android.content.Context
import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.statistics.IStatisticsInfo
import com.heytap.store.base.core.statistics.PagePathMap
import com.heytap.store.base.core.util.QuickAppProxy
import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils

private const val TAG = "HomeDataPreHandUtil"

@WorkerThread
fun preFilterData(responseData: HomeResponseData, isLogin: Boolean = false, isHidePromotionTag: Boolean = false, blackMemberDetailVo: BlackMemberDetailVo? = null) {
    // toMutableList makes a new list, so responseData.data itself does not change until the
    // assignment at the end.
    val mutableList = responseData.data?.toMutableList()
    if (mutableList.isNullOrEmpty()) {
        return
    }

    if (DisplayUtil.isPad() || DisplayUtil.isFoldWindow()) {
    }

    //首页信息流推荐合并
    var hasProducts = false
    var hasProductFlow = false
    //客态mine
    var modelCodeTo687: HomeDataBean? = null

    // One pass both records flags and converts entries. An 817 with a single detail becomes 816
    // here, and removeRecommendFlow later drops every 816 entry, including converted ones.
    mutableList.forEachIndexed { index, homeDataBean ->
        if (687 == homeDataBean.id){
            LogUtils.i("新人礼 code is ${homeDataBean.modelCode}  moduleCode 是  ${homeDataBean.moduleCode} id is ${homeDataBean.id}  详情: ${homeDataBean.title} list :${homeDataBean.details}")
            modelCodeTo687 = homeDataBean
        }

        when(mutableList[index].modelCode) {
            816 -> hasProductFlow = true
            817 -> {
                hasProducts = true
                if (mutableList.size == 1) { //全屏时没有标题
                    repeat(mutableList[index].details?.size ?: 0) {
                        mutableList[index].details?.getOrNull(it)?.secondTitle = ""
                    }
                }

                if (mutableList[index].details?.size == 1) {
                    mutableList[index].modelCode = 816
                }
            }
        }
    }

    // Removal is by equality, so only the first element equal to the recorded bean is removed.
    if (isLogin && modelCodeTo687 != null) {


        mutableList.remove(modelCodeTo687)
    }


    // Both flags must be set: an original 816 and an 817 must both appear in the same pass.
    if (hasProductFlow && hasProducts) {
        removeRecommendFlow(mutableList)
    }

    //删除品牌专区
    removeBrandColumns(mutableList)


    //mine 客态未登录 有数据时 在首位插入mine自定义数据
    if (isHidePromotionTag && blackMemberDetailVo != null && mutableList.isNotEmpty()) {
        //add mine首页 客态未登录数据
        val homeData = HomeDataBean()
        homeData.modelCode = 83811
        homeData.blackMemberDetailVo = blackMemberDetailVo
        mutableList.add(0, homeData)
    }

    //导航气泡滤除
    filterNavigationBubble(mutableList)

    filterNeedlessLiveCard(mutableList)

    responseData.data = mutableList;
}

/**
 * 删除所有modelCode为816的模块
 */
fun removeRecommendFlow(data: MutableList<HomeDataBean>?) {
    if (data.isNullOrEmpty()) {
        return
    }
    // Walks backwards so each removal only shifts indices that have already been visited.
    for (index in data.size-1 downTo 0) {
        if (data[index].modelCode == 816) {
            data.remove(data[index])
        }
    }
}

/**
 * 删除所有modelCode为832的模块
 */
fun removeBrandColumns(data: MutableList<HomeDataBean>?) {
    if (data.isNullOrEmpty()) {
        return
    }
    // Same backward walk as removeRecommendFlow, keyed on 832.
    for (index in data.size-1 downTo 0) {
        if (data[index].modelCode == 832) {
            data.remove(data[index])
        }
    }
}

/**
 * 过滤掉快应用路由
 * 如果没有安装即刻平台，则过滤掉即刻平台的路由
 */
fun filterQuickProgramIfNeeded(data: List<HomeDataBean>?) {
    // When the platform check passes, nothing is touched. Otherwise each bean gets a filtered copy
    // of its details, and beans with null or empty details are left as they are.
    if (!QuickAppProxy.getInstance().isInstantPlatformInstalled) {
        data?.forEach { bean ->
            bean.details?.takeIf { it.isNotEmpty() }?.toMutableList()?.let { list ->
                list.iterator().apply {
                    while (hasNext()) {
                        val item = next()
                        if (TransformUtils.isNoSupportQuickProgram(item.link)) {
                            remove()
                        }
                    }
                }
                bean.details = list
            }
        }
    }
}

/**
 * A native page takes its prefix from the context's moduleName, or an empty string if the context
 * is not an IStatisticsInfo. Otherwise one of two fixed labels is chosen by app type.
 */
fun getFirstPathPrefix(context: Context?, isNativePage : Boolean = false): String {
    return if (isNativePage) {
        (context as? IStatisticsInfo)?.moduleName ?: ""
    } else if (GlobalParams.isCommunityAPP()) {
        "商城"
    } else {
        "首页"
    }
}

/**
 * Registers one path per module. The key is built from the tab and module title, and each entry
 * stores prefix plus tab name with the modelCode as text.
 */
fun handleProductPage(context: Context?, product: HomeResponseData, tabName: String, isNativePage: Boolean = false) {
    product.data?.forEach {
        PagePathMap.putPath(StoreExposureUtils.getModuleName(context, tabName, it.title), "${getFirstPathPrefix(context, isNativePage)}$tabName",
                "${it.modelCode}")
    }
}

/**
 * Stamps fetch times on the data. Live forms inside 843 modules get the elapsed-since-boot clock,
 * and 816 modules get wall-clock time.
 */
fun handleLiveData(product: HomeResponseData) {
    product.data.let { data ->
        if (!data.isNullOrEmpty()) {
            for (index in data.indices) {
                if (data[index].modelCode == 843) {
                    if (data[index].details?.isNotEmpty() == true) {
                        data[index].details?.forEach {
                            it.liveInfoForms?.forEach {
                                liveForm ->
                                liveForm.getDataTime = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                } else if (data[index].modelCode == 816) {
                    data[index].currentTime = System.currentTimeMillis()
                }
            }
        }
    }
}

/**
 * 按groupId分组处理宫格模块，gridType为1或2时合并为首项加横滑卡片
 */
fun handleProductGrid(data: HomeDataBean) {
    // groupBy keeps groups in first-appearance order. One itemPosition counter numbers items
    // across all groups.
    data.details?.takeIf { it.isNotEmpty() }?.let { details ->
        val lists = mutableListOf<HomeItemDetail>()
        // 所有分组共用的位置计数
        var itemPosition = 0
        details.groupBy { detail -> detail?.groupId }.apply {
            if (isEmpty()) return
        }.forEach { (_, groupList) ->
            val firstItem = groupList.getOrNull(0)
            // Example for gridType 1 with five items: item0 gets cardType 3 and position 0. A
            // clone of item1 gets cardType 1 and holds items 1 to 3 at positions 1, 2 and 3. Item
            // 4 is not added.
            when (firstItem?.gridType ?: -1) {
                1 -> {
                    // A type-1 group with fewer than four items adds nothing to the output.
                    if (groupList.size >= 4) {
                        val containerItem = groupList[0].apply {
                            cardType = 3
                            this.position = itemPosition++
                        }
                        lists.add(containerItem)

                        // The clone is taken before item1's cardType and position are set. Only
                        // the list inside extendObj carries the new positions.
                        val dragItem = groupList[1].clone().apply {
                            cardType = 1

                            val gridItems = mutableListOf<HomeItemDetail>()
                            groupList[1].cardType = 1
                            gridItems.add(groupList[1].apply {
                                this.position = itemPosition++
                            })
                            groupList[2].cardType = 1
                            gridItems.add(groupList[2].apply {
                                this.position = itemPosition++
                            })
                            groupList[3].cardType = 1
                            gridItems.add(groupList[3].apply {
                                this.position = itemPosition++
                            })
                            extendObj = gridItems
                        }
                        lists.add(dragItem)
                    }
                }
                2 -> {
                    // A type-2 group needs three items and works like type 1: a head item with
                    // cardType 4 and a clone holding items 1 and 2. Extra items are dropped.
                    if (groupList.size >= 3) {
                        val moduleItem = groupList[0].apply {
                            cardType = 4
                            this.position = itemPosition++
                        }
                        lists.add(moduleItem)

                        val dragItem = groupList[1].clone().apply {
                            cardType = 2

                            val gridItems = mutableListOf<HomeItemDetail>()
                            groupList[1].cardType = 2
                            gridItems.add(groupList[1].apply {
                                this.position = itemPosition++
                            })
                            groupList[2].cardType = 2
                            gridItems.add(groupList[2].apply {
                                this.position = itemPosition++
                            })

                            extendObj = gridItems
                        }
                        lists.add(dragItem)
                    }
                }
                else -> {
                    // Any other gridType, or an empty first item, keeps every item in order and
                    // only numbers its position.
                    groupList.forEach { detail ->
                        detail.position = itemPosition++
                        lists.add(detail)
                    }
                }
            }
        }
        // The rebuilt list replaces details, so items left out above are gone from the module.
        data.details = lists
    }
}

/**
 * Only 831 modules with details are examined. The clicked-bubble map is read and parsed again for
 * each such module.
 */
fun filterNavigationBubble(mutableList: List<HomeDataBean>?) {
    if (mutableList.isNullOrEmpty()) {
        return
    }

    for (mutableListBean in mutableList) {
        if (mutableListBean.modelCode != 831) {
            continue
        }

        if (mutableListBean.details.isNullOrEmpty()) {
            continue
        }

        var stringData =
                SPUtils.getString("key_paging_navigation_clicked_icon", "")
        // break, not continue: with no stored clicks, or a failed parse, no later 831 module is
        // checked either.
        if (stringData.isNullOrEmpty()) {
            break
        }

        var clickedNavigationHashMap: HashMap<Int, Long>? = null
        try {
            clickedNavigationHashMap = Gson().fromJson<kotlin.collections.HashMap<Int, Long>?>(
                stringData,
                object : TypeToken<HashMap<Int, Long>?>() {}.type
            )
        } catch (e: java.lang.Exception) {
            e.reportExceptionEvent()
            LogUtils.e(TAG, "filterNavigationBubble  e = ${e.message}")
        }
        if (clickedNavigationHashMap == null) {
            break
        }
        for (detail in mutableListBean.details!!) {
            detail.labelDetailsInfo?.also {
                if (clickedNavigationHashMap.containsKey(it.id)) {
                    // 气泡开始时间早于点击时间时不再展示
                    var startTime = it.beginAt
                    var endTime = clickedNavigationHashMap[it.id]!!
                    // Example: a bubble with beginAt 1000 clicked at 2000 is cleared, while one
                    // with beginAt 3000 stays. A zero on either side keeps it.
                    if (startTime > 0 && endTime > 0 && startTime < endTime) {
                        detail.labelDetailsInfo = null
                    }
                }
            }
        }
    }
}

/**
 * Only 843 modules with details are checked, and the decision rests on the first detail's
 * liveInfoForm alone.
 */
fun filterNeedlessLiveCard(mutableList: MutableList<HomeDataBean>?) {
    if (mutableList.isNullOrEmpty()) {
        return
    }

    val iterator = mutableList.iterator()

    while (iterator.hasNext()) {
        val mutableListBean = iterator.next()


        if (mutableListBean.details.isNullOrEmpty()) {
            continue;
        }

        if (mutableListBean.modelCode != 843) {
            continue;
        }

        // If liveInfoForm is null, the module is kept.
        if (mutableListBean.details!![0].liveInfoForm != null) {
            val liveStatus = mutableListBean.details!![0].liveInfoForm!!.status
            if (liveStatus != null && (liveStatus == 1)) {
                //是直播中不过滤
                continue;
            }
            val liveStatus2 = mutableListBean.details!![0].liveInfoForm!!.isAdvance
            // Removal needs isAdvance to be exactly 0. A null or any other value keeps the card.
            if (liveStatus2 == null || liveStatus2 != 0) {
                continue;
            }

            iterator.remove();
        }
    }
}
