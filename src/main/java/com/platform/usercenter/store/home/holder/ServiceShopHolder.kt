/*
 * Builds a home-page card that shows nearby stores in up to two tabs, driven by its own
 * UcHomeSubViewModel and ServiceShopObserver. bindData seeds the view model's shopListLiveData
 * from the page data, and each change to that list runs setData. setData refreshes the permission
 * state and the tab titles, then calls setShopInfo for the selected tab. setShopInfo fills the
 * store fields, the more button, the tab styling and the labels, and reports exposure.
 * shopCurrTabSel in the view model holds the tab selection; setShopInfo writes it, and setData and
 * setTabBtnState read it.
 */
package com.platform.usercenter.store.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.shop.AdvertStoreConfigVO
import com.platform.usercenter.store.home.observer.ServiceShopObserver
import com.platform.usercenter.store.home.util.AdvertStoreMapInfo
import com.platform.usercenter.store.home.util.BaseModeUtil
import com.platform.usercenter.store.home.util.JumpUtil
import com.platform.usercenter.store.home.util.RoundUtil
import com.platform.usercenter.store.home.util.navOtherMap
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel
import com.platform.usercenter.store.home.widget.StoreLableLayout

/**
 * shop门店
 */
class ServiceShopHolder(val mFragment: Fragment) : IExtendHolderWrapper, LifecycleObserver {
    /**
     * The view is inflated with a null parent at construction, so every lazy lookup below resolves
     * against this single view; each lookup's !! throws on first access if the id is missing from
     * the layout.
     */
    private val itemView: View = LayoutInflater.from(mFragment.activity)
        .inflate(R.layout.uc_service_shop_holder_layout, null, false)

    override fun getItemView(): View = itemView
    private val tvTitle0: TextView by lazy { itemView.findViewById(R.id.store_home_shop_title0)!! }
    private val tvTitle1: TextView by lazy { itemView.findViewById(R.id.store_home_shop_title1)!! }
    private val tvMore: TextView by lazy { itemView.findViewById(R.id.store_home_shop_title_more)!! }
    private val imgMore: ImageView by lazy { itemView.findViewById(R.id.store_home_shop_title_more_image)!! }
    private val layoutNoPermissionTip: View by lazy { itemView.findViewById(R.id.store_home_shop_no_permission_tip_layout)!! }
    private val tvPageNoShopInfo: TextView by lazy { itemView.findViewById(R.id.tv_store_no_shop_info)!! }
    private val shopContainerLayout: View by lazy { itemView.findViewById(R.id.layout_page_shop_container)!! }
    private val shopInfoLayout: View by lazy { itemView.findViewById(R.id.store_shop_info_layout)!! }
    private val shopInfoImg: ImageView by lazy { itemView.findViewById(R.id.iv_store_item_image)!! }
    private val shopInfoName: TextView by lazy { itemView.findViewById(R.id.tv_store_name)!! }
    private val shopInfoLocation: TextView by lazy { itemView.findViewById(R.id.tv_store_location)!! }
    private val shopInfoTime: TextView by lazy { itemView.findViewById(R.id.tv_store_time)!! }
    private val shopNav: TextView by lazy { itemView.findViewById(R.id.tv_store_nav_btn)!! }
    private val labelLayout by lazy { itemView.findViewById<StoreLableLayout>(R.id.label_layout)!! }

    /**
     * Each holder creates a new view model, and the observer on the next line receives that same
     * instance, so both work on one store list and one tab selection.
     */
    private var shopViewModel = UcHomeSubViewModel()
    private var shopObserver = ServiceShopObserver(mFragment, shopViewModel)

    init {
        // The live data is observed with the fragment as owner, so setData runs only while the
        // fragment is active, and the observer is removed when the fragment is destroyed.
        mFragment.lifecycle.addObserver(shopObserver)
        RoundUtil.setViewRound(shopContainerLayout, 12f)
        setClickListener()
        //监听数据
        shopViewModel.shopListLiveData.observe(mFragment) { resultList ->
            setData()
        }
    }

    /**
     * In base mode a guide is shown in place of the jump; if the fragment has no activity, the
     * method returns without doing anything.
     */
    private fun jumpMore() {
        if (BaseModeUtil.isBaseModel()) {
            BaseModeUtil.showCtaFullGuideView(mFragment.activity ?: return)
            return
        }
        JumpUtil.jumpLink(mFragment.activity ?: return, shopViewModel!!.currStore?.moreStoreButtonJumpLink)
    }

    private fun setClickListener() {
        layoutNoPermissionTip.setOnClickListener { shopClick() }
        shopNav.setOnClickListener { shopNav() }
        shopContainerLayout.setOnClickListener { shopClick() }
        tvTitle0.setOnClickListener { setShopInfo(0) }
        tvTitle1.setOnClickListener { setShopInfo(1) }
        tvMore.setOnClickListener { jumpMore() }
    }

    /**
     * Titles are overwritten only when the entry has a non-null storeTypeName, so a missing name
     * keeps the old text. The stored selection is reapplied, so a user on tab 1 stays on tab 1
     * after a refresh.
     */
    private fun setData() {
        setPermissionUi()
        shopViewModel.shopListLiveData.value?.getOrNull(0)?.storeTypeName?.let { tvTitle0.text = it }
        shopViewModel.shopListLiveData.value?.getOrNull(1)?.storeTypeName?.let { tvTitle1.text = it }
        // A list of size 1, or a null list read as 0, hides the second tab; only two or more
        // entries show it.
        tvTitle1.visibility = if ((shopViewModel.shopListLiveData.value?.size ?: 0) > 1) VISIBLE else GONE
        if (shopViewModel.shopListLiveData.value != null) {
            setShopInfo(shopViewModel.shopCurrTabSel)
        }
    }

    /**
     * The arrow and the text are shown or hidden together, and both stay hidden when
     * moreStoreButton is null or empty.
     */
    private fun setMoreBtn() {
        val moreStoreButton = shopViewModel?.currStore?.moreStoreButton
        if (moreStoreButton.isNullOrEmpty()) {
            imgMore.visibility = GONE
            tvMore.visibility = GONE
        } else {
            imgMore.visibility = VISIBLE
            tvMore.visibility = VISIBLE
            tvMore.text = moreStoreButton
        }
    }

    /**
     * Shop presence is judged from the first list entry, not from the current store. Without
     * permission, the tip and the no-shop text are both shown and the shop details are hidden.
     */
    private fun setPermissionUi() {
        val context = mFragment.context ?: return
        if (shopObserver.hasAllLocationPermission(context)) {
            layoutNoPermissionTip.visibility = GONE
            if (shopViewModel.shopListLiveData.value?.getOrNull(0)?.storeInfo?.shopName.isNullOrEmpty()) {
                tvPageNoShopInfo.visibility = VISIBLE
                shopInfoLayout.visibility = GONE
            } else {
                tvPageNoShopInfo.visibility = GONE
                shopInfoLayout.visibility = VISIBLE
            }
        } else {
            layoutNoPermissionTip.visibility = VISIBLE
            tvPageNoShopInfo.visibility = VISIBLE
            shopInfoLayout.visibility = GONE
        }
    }

    /**
     * The position is stored before currStore is read. If currStore is null, nothing else on the
     * card changes and no exposure is reported.
     */
    private fun setShopInfo(pos: Int) {
        shopViewModel?.shopCurrTabSel = pos
        shopViewModel?.currStore?.apply {
            cellBackgroundPic?.let {
                ImageLoader.load(it)
                    .placeholder(R.drawable.uc_store_home_card_default_bg)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(shopInfoImg)
            }
            shopInfoName.text = storeInfo?.shopName
            // Distance and open time are hidden when empty but still assigned, so a view never
            // keeps text from a previously shown store.
            if (storeInfo?.shopDistance.isNullOrEmpty()) {
                shopInfoLocation.visibility = GONE
            } else {
                shopInfoLocation.visibility = VISIBLE
            }
            shopInfoLocation.text = storeInfo?.shopDistance
            if (storeInfo?.openTime.isNullOrEmpty()) {
                shopInfoTime.visibility = GONE
            } else {
                shopInfoTime.visibility = VISIBLE
            }
            shopInfoTime.text = storeInfo?.openTime
            setMoreBtn()
            setTabBtnState()
            // The no-shop text view takes nearStoreButton; setPermissionUi decides whether it is
            // visible.
            tvPageNoShopInfo.text = nearStoreButton
            setShopLableUi()
            shopReportExposure(pos, this)
            itemView.invalidate()
        }
    }

    /**
     * Labels with an empty title are skipped. A label gets a click only when it has a link, and
     * isLogin is passed through to JumpUtil. The layout receives the whole list of label views in
     * one setData call.
     */
    private fun setShopLableUi() {
        val tempContext = mFragment.activity ?: return
        val list = shopViewModel.currStore?.labelInfoList
        if (list.isNullOrEmpty()) {
            labelLayout.visibility = GONE
        } else {
            labelLayout.visibility = VISIBLE
            var viewList = java.util.ArrayList<TextView>()
            list.forEach { info ->
                if (!info.title.isNullOrEmpty()) {
                    val tv = LayoutInflater.from(tempContext)
                        .inflate(R.layout.uc_service_shop_lable_item, labelLayout, false) as TextView
                    tv.text = info.title
                    if (!info.link.isNullOrEmpty()) {
                        tv.setOnClickListener {
                            JumpUtil.jumpLink(tempContext, info.link, info.isLogin)
                        }
                    }
                    viewList.add(tv)
                }
            }
            labelLayout.setData(viewList)
        }
    }

    private fun setTabBtnState() {
        // Any selection other than 0 is treated as tab 1 being selected.
        val selectedTitle = if (shopViewModel!!.shopCurrTabSel == 0) tvTitle0 else tvTitle1
        val unselectedTitle = if (shopViewModel!!.shopCurrTabSel == 0) tvTitle1 else tvTitle0
        selectedTitle.setTextAppearance(R.style.memberTextAppearance_14_500)
        selectedTitle.setTextColor(android.graphics.Color.parseColor("#D9000000"))
        unselectedTitle.setTextAppearance(R.style.memberTextAppearance_14_normal)
        unselectedTitle.setTextColor(android.graphics.Color.parseColor("#8A000000"))
    }

    /**
     * Clicks are routed by state. Without location permission, the click requests it and sends the
     * permission report. With permission but no shop name, it starts location. Otherwise it opens
     * the store link and sends the click report.
     */
    private fun shopClick() {
        val context = mFragment.activity ?: return
        if (!shopObserver.hasAllLocationPermission(context)) {
            shopObserver.requestPermission()
            shopViewModel?.currStore?.permissionReportBean?.let {
                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, it)
            }
            return
        }
        if (shopViewModel?.currStore?.storeInfo?.shopName.isNullOrEmpty()) {
            shopObserver.startLocation()
            return
        }
        // If the fragment has no context, the method returns before the click report is sent.
        JumpUtil.jumpLink(mFragment.context ?: return, shopViewModel?.currStore?.storeInfo?.link)
        StatisticsUtil.sensorsStatistics(
            UcSensorConstant.CLICK_REPORT_EVET,
            shopViewModel?.currStore?.clickReportBean
        )
    }

    /**
     * The current store's map list and default navigation link are handed to navOtherMap; nothing
     * happens once the fragment has lost its activity.
     */
    private fun shopNav() {
        val mapList: List<AdvertStoreMapInfo>? = shopViewModel?.currStore?.storeInfo?.mapInfoList
        val default: String = shopViewModel?.currStore?.storeInfo?.navigationDefaultLink ?: ""
        navOtherMap(mFragment.activity ?: return, mapList, default)
    }

    //shop 广告曝光
    private fun shopReportExposure(index: Int, store: AdvertStoreConfigVO) {
        //第一个tab：按正常逻辑上报
        if (index == 0) {
            // Each time tab 0 is selected, exposure is attached to the container again, so it
            // follows the container's own visibility tracking.
            store.apply {
                //设置到父容器上
                UcViewExposureUtil.attachExposure(shopContainerLayout, exposureReportBean)
            }
        }
        //其他tab：只上报一次，用tag标记
        else {
            // A null report bean returns before the tag is set, so a later store that does have a
            // bean can still report.
            val report = store.exposureReportBean ?: return
            // The tag on tvTitle1 marks that a non-first-tab exposure was sent. It is set once per
            // view, not per store, so only the first such report for this view is ever sent.
            if (tvTitle1.getTag(R.id.tag_member_track_report) != null) {
                return
            }
            StatisticsUtil.sensorsStatistics(UcSensorConstant.EXPOSURE_REPORT_EVET, report)
            tvTitle1.setTag(R.id.tag_member_track_report, report)
        }
    }

    override fun bindData(data: UcHomeDataBean) {
        // The left and right padding come from a dimension resource, while the view's existing top
        // and bottom padding are kept.
        val padding =
            itemView.resources.getDimension(R.dimen.mc_store_frame_width_padding).toInt()
        //调整左右内边距
        itemView.apply {
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        // The list is seeded only when it has no value yet, so later binds never replace data
        // already loaded.
        if (shopViewModel?.shopListLiveData?.value == null) {
            shopViewModel?.getAndSaveCacheIsNoCache(data.storeList)
        }
    }

}
