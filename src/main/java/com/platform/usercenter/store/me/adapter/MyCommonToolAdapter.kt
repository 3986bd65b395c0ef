/*
 * Binds one tool cell per LanternDetailBean: it loads the icon with Glide, sets the title, shows a
 * red badge and attaches exposure tracking. The companion flag isLogin is shared by every instance
 * and decides whether badges can show at all, so it must be set before the list is bound or
 * rebound.
 */
package com.platform.usercenter.store.me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.store.base.widget.recycler.INestView
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.bean.LanternDetailBean

class MyCommonToolAdapter(data: ArrayList<LanternDetailBean>) :
    BaseQuickAdapter<LanternDetailBean, BaseViewHolder>(R.layout.ucvip_common_tool_item, data), INestView {

    override fun convert(helper: BaseViewHolder, item: LanternDetailBean) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_tool_item)
        val ivTitle = helper.getView<TextView>(R.id.tx_tool_item)
        val ivRedPoin = helper.getView<TextView>(R.id.red_point)
        if (!item.isSpce) {
            Glide.with(ivIcon.context).load(item.pic).into(ivIcon)
            ivTitle.text = item.title
            val labelDetailsInfo = item.labelDetailsInfo
            val name = labelDetailsInfo?.name
            // The badge shows only when the label name is non-empty, is not "0", and isLogin is
            // true. For example, a name of "3" shows "3", while "0" or null hides the badge.
            if (!TextUtils.isEmpty(name) && "0" != name && isLogin) {
                ivRedPoin.visibility = View.VISIBLE
                ivRedPoin.text = name
            } else {
                ivRedPoin.visibility = View.GONE
            }
            // Exposure tracking is attached only when the item carries a report bean.
            item.exposureReportBean?.run {
                UcViewExposureUtil.attachExposure(helper.itemView, this)
            }
        } else {
            // When isSpce is true, the title is emptied, the badge is hidden, and the icon is
            // loaded from an empty path instead of item.pic.
            Glide.with(ivIcon.context).load("").into(ivIcon)
            ivTitle.text = ""
            ivRedPoin.visibility = View.GONE
        }
    }

    companion object {
        var isLogin = true
    }
}
