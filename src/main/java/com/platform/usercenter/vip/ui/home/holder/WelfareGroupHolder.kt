/*
 * Shows the home welfare section (SpecialAreaTwoDto) as a two-column grid of groups and reports
 * the shown content. bindData hides the card when the group list is null or empty. Otherwise it
 * installs the grid layout and spacing once per holder, builds a new WelfareGroupAdapter keyed by
 * a hash string of this card's root view, fills the title bar and posts showStatistic to a worker
 * thread. Each grid cell is a WelfareItemHolder. It is given the hash and the full group list when
 * created, and one group when bound.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 首页福利卡片
 *
 */
class WelfareGroupHolder(private val context: Context, private val binding: UcvipPortalGridRecycleviewBinding) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    /**
     * Non-null after the first bind with contents, which stops the layout manager and
     * NormalSpaceItemDecoration from being added again.
     */
    private var mAdapter: WelfareGroupAdapter? = null

    companion object {

        private const val TAG = "WelfareGroupHolder"

        fun from(parent: ViewGroup): WelfareGroupHolder {
            val binding = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WelfareGroupHolder(parent.context, binding)
        }
    }


    /**
     * Walks two levels. Each group's non-empty title goes into titles, and each inner item's
     * non-empty title and track id go into contentTitle and landingPages, with every entry
     * followed by a comma. Groups G1 holding a and b and G2 holding c give titles "G1,G2," and
     * contentTitle "a,b,c,".
     */
    private fun showStatistic(dto: VipHomeDto.SpecialAreaTwoDto?) {
        var titles = ""
        val titleSb = StringBuilder(titles)
        var contentTitle = ""
        val contentTitleSb = StringBuilder(contentTitle)
        var landingPages = ""
        val landingPageSb = StringBuilder(landingPages)
        dto?.contents?.forEach { two ->
            // title
            val title = two.title
            if (!TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(titles)) {
                    titleSb.append(title).append(",")
                } else {
                    titleSb.append(title).append(",")
                }
            }
            two.contents.forEach { content ->
                // contentTitle
                val title = content.title
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(contentTitle)) {
                        contentTitleSb.append(title).append(",")
                    } else {
                        contentTitleSb.append(title).append(",")
                    }
                }
                // landingPage
                val trackId = TrackIdUtil.getTrackId(content.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(landingPages)) {
                        landingPageSb.append(trackId).append(",")
                    } else {
                        landingPageSb.append(trackId).append(",")
                    }
                }
            }
        }
        titles = titleSb.toString()
        contentTitle = contentTitleSb.toString()
        landingPages = landingPageSb.toString()

        // Reported under the same official_recommendation key as the VipCardGroupHolder section,
        // with the group titles in the extra map as recommend_title.
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "official_recommendation",
            contentTitle,
            null,
            "native_page",
            mapOf("recommend_title" to titles),
            landingPages
        )
    }

    override fun initView() {
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is VipHomeDto.SpecialAreaTwoDto) {
            return
        }
        if (dto.contents.isNullOrEmpty()) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            if (mAdapter == null) {
                // The column count is fixed at 2 here, with no screen-size check.
                binding.gridRecycleview.layoutManager = GridLayoutManager(context, 2)
                binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // getObjectHash of the card root is computed on each bind and passed to every item
            // holder the adapter creates.
            mAdapter = WelfareGroupAdapter(DyUtilMethod.getObjectHash(binding.root), dto.contents)
            binding.gridRecycleview.adapter = mAdapter
            binding.title.setTitle(dto.title, dto.btnText)
            binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
            // The lambda captures this dto, so the report matches the data just bound.
            BackgroundExecutor.runOnWorkThread(Runnable { showStatistic(dto) })
        }
    }

    /**
     * Adapts the group list to generic BaseVH holders. Position n binds mList[n], and the item
     * count is the list size.
     */
    class WelfareGroupAdapter(
        private val parentViewHash: String,
        private val mList: List<VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo>
    ) :
        RecyclerView.Adapter<BaseVH<VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo>>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseVH<VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo> {
            return WelfareItemHolder.from(parent, parentViewHash, mList)
        }

        override fun onBindViewHolder(holder: BaseVH<VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo>, position: Int) {
            holder.bindData(mList[position])
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }


}
