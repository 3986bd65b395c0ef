/*
 * Banner adapter that shows each CommonToolListBean as one page holding a CommonToolItemView.
 * onCreateHolder inflates the page and stretches it to fill the banner. onBindView then passes the
 * bean's inner tool list and per-line count to that view.
 */
package com.platform.usercenter.store.me.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.oplus.member.R
import com.platform.usercenter.store.me.bean.CommonToolListBean
import com.platform.usercenter.store.me.widget.CommonToolItemView

class MyBannerAdapter constructor(list: MutableList<CommonToolListBean>) : BannerAdapter<CommonToolListBean, RecyclerView.ViewHolder>(list) {
    open inner class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var commonToolItemView: CommonToolItemView? = null

        init {
            commonToolItemView = itemView.findViewById(R.id.common_tool_item_view)
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: CommonToolListBean?, position: Int, size: Int) {
        // The cast holds because onCreateHolder only returns MyBannerViewHolder instances. If data
        // or its inner list is null, the view keeps its previous content.
        val adapter = (holder as MyBannerViewHolder).commonToolItemView
        if (null != data) {
            data.commonToolListBean?.let {
                adapter?.setData(it, data.fieldNumPerLine)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so the next lines set match-parent layout params
        // on it explicitly.
        val view = View.inflate(parent?.context, R.layout.ucvip_common_tool_adapter, null)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParams
        return object : MyBannerViewHolder(view) {}
    }


}
