/*
 * Binds a home-page video module to a VideoCmpView that the holder creates itself as its item
 * view, and gives the list play control through VideoProvider. bindData sets the style background
 * picture and, when details has at least one entry, passes the first detail to bind. bind forwards
 * the tab name, title, id, omsId, seq and that detail to the view, then registers exposure.
 * startPlay, stopPlay and destroy act on the same view, and text color changes are forwarded to it
 * when it implements OnThemeChangedListener.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.widget.videocmp.VideoCmpView
import com.oplus.member.R

class HomeVideoViewHolder(parent: ViewGroup, val tabName: String, val omsId: String) :
    BaseRViewHolder<HomeDataBean>(
        VideoCmpView(parent.context)
    ), VideoProvider, OnThemeChangedListener {
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomeVideoViewHolder(parent, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    override fun bindData(homeDataBean: HomeDataBean) {
        super.bindData(homeDataBean)
        // Nothing is bound when details is null. When details is empty, only the background is
        // set, and it falls back to an empty string when no style picture exists.
        homeDataBean.details?.let {
            val videoBgPic = homeDataBean.styleInfo?.backgroundPic ?: ""
            (itemView as? VideoCmpView)?.setBackgroundPic(videoBgPic)
            if (it.isNotEmpty()) {
                // Only the first detail is shown, and any further ones are ignored.
                bind(homeDataBean, it[0])
            }
        }
    }

    private fun bind(data: HomeDataBean, videoDetail: HomeItemDetail) {
        // fails fast if the item view is not a VideoCmpView
        itemView as VideoCmpView
        setTabName(tabName)
        setModuleName(data.title)
        setModuleCode(data.id)
        setOmsId(omsId)
        (itemView as? VideoCmpView)?.setWeight(data.seq)
        (itemView as? VideoCmpView)?.setData(videoDetail, data)
        // The exposure values read this.data, the bean stored by super.bindData, rather than the
        // data parameter. On this path they refer to the same bean.
        val moduleName = StoreExposureUtils.getModuleName(context, tabName, this.data?.title)
        val moduleCode = this.data?.id.toString()
        // The position comes from a view tag and falls back to 0 when the tag is absent or not an
        // Int.
        val tag = itemView.getTag(R.id.pf_home_item_pos_key) as? Int ?: 0
        val adPosition = tag.toString()
        val subModuleName = this.data?.headerInfo?.title ?: ""
        // When no bean is stored, the weight falls back to -999999.
        bindExposure(
            view = itemView,
            module = moduleName,
            moduleCode = moduleCode,
            adPosition = adPosition,
            adName = subModuleName,
            omsId = omsId,
            weight = this.data?.seq ?: -999999
        )
    }

    override fun startPlay() {
        // This unchecked cast throws if the item view is not a VideoCmpView. Start is skipped when
        // the view already reports playing, so repeated calls do not restart the video.
        val videoCmpView = itemView as VideoCmpView
        if (!videoCmpView.hasPlaying()) {
            videoCmpView.startPlay()
        }
    }

    override fun stopPlay() {
        (itemView as? VideoCmpView)?.stopPlay()
    }

    override fun getControlDelegate() {

    }

    /**
     * Stops playback and then calls onDestroy on the player model reached through the view. Each
     * step is skipped when a link in that chain is null.
     */
    override fun destroy() {
        (itemView as? VideoCmpView)?.stopPlay()
        (itemView as? VideoCmpView)?.mTopMultimediaView?.mSuperPlayerModel?.onDestroy()
    }

    fun setModuleName(moduleName: String) {
        (itemView as? VideoCmpView)?.setModuleName(moduleName)
    }

    private fun setTabName(tabName: String?) {
        (itemView as? VideoCmpView)?.setTabName(tabName)
    }

    private fun setOmsId(omsId: String?) {
        (itemView as? VideoCmpView)?.setOmsId(omsId)
    }

    fun setModuleCode(moduleCode: Int) {
        (itemView as? VideoCmpView)?.setModuleCode(moduleCode)
    }

    fun setAdPosition(adPosition: Int) {
        (itemView as? VideoCmpView)?.setPositionIndex(adPosition)
    }

    /**
     * The color change is ignored unless the item view itself implements OnThemeChangedListener.
     */
    override fun onTextColorChanged(textColor: String?) {
        (itemView as? OnThemeChangedListener)?.onTextColorChanged(textColor)
    }
}
