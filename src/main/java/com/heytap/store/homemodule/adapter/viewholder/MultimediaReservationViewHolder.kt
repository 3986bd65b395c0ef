/*
 * Shows a home-feed module through a MultimediaReservationView, using only the first detail entry
 * and its new product. Binding pushes the tab name, oms id, module title and id into the view,
 * then passes the product, detail and bean to it and attaches an exposure event built from the
 * same bean. The VideoProvider playback calls and theme text colour changes are forwarded to the
 * view. The companion creates each holder with the tab name and oms id from HomeEnvironment.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.NewProduct
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.widget.multimediareservation.MultimediaReservationView
import com.oplus.member.R

class MultimediaReservationViewHolder(
    parent: ViewGroup,

    val tabName: String,

    val omsId: String,
) : BaseRViewHolder<HomeDataBean>(MultimediaReservationView(parent.context)), VideoProvider,
    OnThemeChangedListener {

    /**
     * Null or empty details return before anything is set, so the view keeps whatever it showed
     * before. When the first detail has no newProduct, only the background is updated and bind is
     * skipped.
     */
    override fun bindData(homeDataBean: HomeDataBean) {
        super.bindData(homeDataBean)
        if (homeDataBean.details.isNullOrEmpty()) {
            return
        }
        // A missing style info or background picture passes an empty string to the view.
        val bgUrl = homeDataBean.styleInfo?.backgroundPic ?: ""
        (itemView as? MultimediaReservationView)?.setBackgroundPic(bgUrl)
        homeDataBean.details?.let {
            it[0].newProduct?.let { product ->
                bind(homeDataBean, it[0], product)
            }
        }
    }

    /**
     * The tab name, oms id, module name and module code are pushed into the view before setData
     * hands it the product, detail and bean.
     */
    private fun bind(data: HomeDataBean, detail: HomeItemDetail, product: NewProduct) {
        this.setTabName(tabName)
        this.setOmsId(omsId)
        setModuleName(data.title)
        setModuleCode(data.id)
        (itemView as MultimediaReservationView).setData(product, detail,data)
        val exposureJson = HomeExposureJson().apply {
            setModule(
                StoreExposureUtils.getModuleName(
                    context, tabName, (itemView as MultimediaReservationView).getModuleName()
                )
            )
            // The position comes from the item tag under pf_home_item_pos_key. A missing or
            // non-Int tag falls back to 0, giving "0".
            adPosition = (itemView.getTag(R.id.pf_home_item_pos_key) as? Int ?: 0).toString()
            module_code = data.id.toString()
            setCode(omsId)
            weight = data.seq
        }
        // The exposure is attached again on every bind, under the event name "storeapp_ad_exp".
        ExposureUtil.attachExposure(itemView, Exposure("storeapp_ad_exp", exposureJson.getHomeExposureJson()))
    }

    private fun setOmsId(omsId: String) {
        (itemView as MultimediaReservationView).setOmsId(omsId)
    }

    private fun setTabName(name: String) {
        (itemView as MultimediaReservationView).setTabName(name)
    }

    override fun destroy() {
        ((itemView as MultimediaReservationView).mTopMultimediaView).mSuperPlayerModel?.onDestroy()
    }

    override fun startPlay() {
        // The hasPlaying check stops startPlay from being called on a view that is already
        // playing.
        if (!(itemView as MultimediaReservationView).hasPlaying()) {
            (itemView as MultimediaReservationView).startPlay()
        }
    }

    override fun getControlDelegate() {

    }

    override fun stopPlay() {
        (itemView as MultimediaReservationView).stopPlay()
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int,
        ): BaseRViewHolder<HomeDataBean> {
            return MultimediaReservationViewHolder(parent, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    override fun onTextColorChanged(colorText: String?) {
        // Views that do not implement OnThemeChangedListener ignore colour changes.
        if (itemView is OnThemeChangedListener) {
            (itemView as OnThemeChangedListener).onTextColorChanged(colorText)
        }
    }

    /**
     * This only sets the view's position index. The exposure in bind reads its position from the
     * item tag, not from this value.
     */
    fun setAdPosition(position: Int) {
        (itemView as MultimediaReservationView).setPositionIndex(position)
    }

    fun setModuleCode(moduleCode: Int) {
        (itemView as MultimediaReservationView).setModuleCode(moduleCode)
    }

    fun setModuleName(moduleName: String) {
        (itemView as MultimediaReservationView).setModuleName(moduleName)
    }
}
