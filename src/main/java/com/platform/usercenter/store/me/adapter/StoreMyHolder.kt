/*
 * Binds one LanternData section into an OStorePagingNavigationLayout by copying its header, items
 * and style into an OStoreDataBean. It also routes the layout's clicks to link jumps and click
 * reports. bindData stores the data in mLanternData first, and clickAction reads that field when a
 * click arrives, so clicks act on the most recently bound data. Null or empty text fields become
 * empty strings or a default colour during the copy.
 */
package com.platform.usercenter.store.me.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.action.PagingNavigationActionData
import com.heytap.store.business.component.entity.HeaderAdvertPendantInfo
import com.heytap.store.business.component.entity.OStoreDataBean
import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStoreItemStyleInfo
import com.heytap.store.business.component.entity.OStoreLabelDetailsInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStorePagingNavigationLayout
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.bean.LanternDetailBean

class StoreMyHolder(view: View, context: Context?) : BaseRViewHolder<LanternData>(view) {
    /**
     * Set by bindData, and null until the first bind; while it is null, item clicks do nothing.
     */
    private var mLanternData: LanternData? = null

    private var mContext: Context? = context
    /**
     * Dispatches on the action type from the layout. Type 1 is the header's more button, and 512
     * and 513 are taps on the item at it.pos. Any other type is ignored.
     */
    private var clickAction: (PagingNavigationActionData) -> Unit = {
        when (it.type) {
            // header "more" click
            1 -> {
                val moreIsLogin = mLanternData?.headerInfo?.moreIsLogin ?: false
                JumpUtil.jumpLink(mContext!!, mLanternData?.headerInfo?.moreLink, moreIsLogin)
                // Before the click report is sent, it is filled with the section title, position
                // "99", the header title and the more text, each "" when missing.
                mLanternData?.clickReportBean?.run {
                    val title = mLanternData?.title ?: ""
                    this.setValue(UcSensorConstant.module_nm, title)
                    this.setValue(UcSensorConstant.adPosition, "99")
                    val adName = mLanternData?.headerInfo?.title ?: ""
                    this.setValue(UcSensorConstant.adName, adName)
                    val adTitle = mLanternData?.headerInfo?.moreText ?: ""
                    this.setValue(UcSensorConstant.adTitle, adTitle)
                    StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, this)
                }
            }
            // item clicks
            512, 513 -> {
                // The position is checked against the bound details list. With 4 details, pos 0 to
                // 3 go ahead, while pos 4 or -1 do nothing.
                mLanternData?.details?.let { list ->
                    if (it.pos > -1 && it.pos < list.size) {
                        val detail = list[it.pos]
                        // An item with exactly this title only shows a toast and returns, skipping
                        // both the jump and its click report.
                        if ("活动预约" == detail.title) {
                            ToastUtil.show(ContextGetterUtils.app,
                                    "您可前往“星辰俱乐部”小程序查看预约详情")
                            return@let
                        }
                        // The jump and the report both need a context; without one, the click is
                        // dropped.
                        this.mContext?.let { context ->
                            JumpUtil.jumpLink(context, detail.link, detail.isLogin)
                            detail.clickReportBean?.run {
                                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, this)
                            }
                        }
                    }
                }
            }
        }
    }

    private var bindListener = object : IOStoreCompentBindListener {
        override fun onBindView(itemView: View, type: Int, position: Int, detailId: Long, reportData: Any?) {

        }
    }

    override fun bindData(data: LanternData?) {
        super.bindData(data)
        // The data is stored before the bean is built, so clickAction sees it even if the mapping
        // below throws.
        this.mLanternData = data
        val oStoreDataBean = OStoreDataBean()
        // Any exception in the mapping or in the itemView cast is caught and ignored, and the
        // layout keeps its last binding.
        try {
            data?.let {
                it.headerInfo?.let { it ->
                    val headerInfo = OStoreHeaderInfo()
                    headerInfo.colorScroll = it.colorScroll
                    headerInfo.colorTitle = it.colorTitle
                    headerInfo.showMore = it.isShowMore
                    headerInfo.showPic = it.isShowPic
                    // TextUtils.isEmpty treats null as empty, so a null or empty link, text or
                    // JSON field becomes "". For example, a null moreLink is copied as "".
                    headerInfo.moreLink = if (TextUtils.isEmpty(it.moreLink)) "" else it.moreLink
                    headerInfo.moreIsLogin = it.moreIsLogin
                    headerInfo.moreText = if (TextUtils.isEmpty(it.moreText)) "" else it.moreText
                    headerInfo.pic = it.pic
                    headerInfo.picField = it.picField
                    headerInfo.picJson = if (TextUtils.isEmpty(it.picJson)) "" else it.picJson
                    headerInfo.picJsonField = it.picJsonField
                    headerInfo.picLink = if (TextUtils.isEmpty(it.picLink)) "" else it.picLink
                    headerInfo.styleFillet = it.styleFillet
                    headerInfo.title = it.title
                    headerInfo.titleShow = it.titleShow
                    headerInfo.titleStyle = it.titleStyle
                    headerInfo.picTitle = it.picTitle
                    headerInfo.pendantShow = it.pendantShow

                    // A pendant object is attached whenever a header exists; its fields stay null
                    // when advertPendantInfo is missing.
                    val headerAdvertPendantBean = HeaderAdvertPendantInfo()
                    headerAdvertPendantBean.id = it.advertPendantInfo?.id
                    headerAdvertPendantBean.pendantIcon = it.advertPendantInfo?.pendantIcon
                    headerAdvertPendantBean.pendantStyle = it.advertPendantInfo?.pendantStyle
                    headerAdvertPendantBean.pendantText = it.advertPendantInfo?.pendantText
                    headerAdvertPendantBean.pendantLinks = it.advertPendantInfo?.pendantLinks
                    headerAdvertPendantBean.pendantLogin = it.advertPendantInfo?.pendantLogin
                    headerInfo.advertPendantInfo = headerAdvertPendantBean
                    oStoreDataBean.headerInfo = headerInfo
                }
            }
            // Details are copied in order, so each position in this list matches the same position
            // in data.details.
            val storeDetailList: MutableList<OStoreItemDetail> = ArrayList()
            data?.details?.run {
                for (detail in this) {
                    val storeDetail = OStoreItemDetail()
                    storeDetailList.add(copyData(storeDetail, detail))
                }
            }
            data?.styleInfo?.let {
                val styleInfo = OStoreItemStyleInfo()
                // A null or empty background colour defaults to "#ffffff", and the background
                // picture defaults to "".
                styleInfo.backgroundColor = if (TextUtils.isEmpty(it.backgroundColor)) "#ffffff" else it.backgroundColor
                styleInfo.backgroundPic = if (TextUtils.isEmpty(it.backgroundPic)) "" else it.backgroundPic
                styleInfo.fieldNumPerLine = it.fieldNumPerLine
                styleInfo.fieldShowLine = it.fieldShowLine
                styleInfo.fieldMaxNum = it.fieldMaxNum
                styleInfo.lanternStyle = it.lanternStyle
                // Both indicator colours come from the header's scroll colour, and they are null
                // when the section has no header.
                styleInfo.indicatorColor = data.headerInfo?.colorScroll
                styleInfo.indicatorPageColor = data.headerInfo?.colorScroll
                styleInfo.picSize = it.picSize
                oStoreDataBean.styleInfo = styleInfo
            }
            oStoreDataBean.details = storeDetailList
            oStoreDataBean.title = mLanternData?.title ?: ""
            // The title falls back to "" and the id to 0 when absent; the id is converted with
            // toInt.
            oStoreDataBean.id = mLanternData?.id?.toInt() ?: 0
            (itemView as OStorePagingNavigationLayout).bindData(oStoreDataBean, clickAction, bindListener)
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the given detail in place and returns that same object through apply. labelDetailsInfo
     * is always created, with id -1 and name "" when the source has no label.
     */
    private fun copyData(productLatticeDetail: OStoreItemDetail, homeDetail: LanternDetailBean) = productLatticeDetail.apply {
        pic = homeDetail.pic
        title = homeDetail.title
        titleDec = if (TextUtils.isEmpty(homeDetail.secondTitle)) "" else homeDetail.secondTitle
        picJson = if (TextUtils.isEmpty(homeDetail.picJson)) "" else homeDetail.picJson
        labelDetailsInfo = OStoreLabelDetailsInfo().apply {
            this.id = homeDetail.labelDetailsInfo?.id ?: -1
            this.name = homeDetail.labelDetailsInfo?.name ?: ""
        }
    }

    companion object {
        fun create(parent: ViewGroup, context: Context): StoreMyHolder {
            // The inflated root must be an OStorePagingNavigationLayout, because bindData casts
            // itemView to that type.
            val inflateItemView = inflateItemView(R.layout.ucvip_my_adapter_item, parent)
            return StoreMyHolder(inflateItemView, context)
        }
    }
}
