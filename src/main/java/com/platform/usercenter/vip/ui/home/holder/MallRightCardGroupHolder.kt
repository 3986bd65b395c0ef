/*
 * Binds a rights section of the home page as a titled grid of cards, laid out in 4 columns when
 * ScreenAdapterUtil.isGridLeast8 is true and 2 otherwise. bindData accepts only RightsSlideDto and
 * hides the whole section when it has no contents. Otherwise it builds a fresh
 * MallRightCardGroupAdapter over the contents and wires up the title and its link. The nested
 * adapter hands each list entry to a MallRightCardItemHolder by position. Each bind that shows
 * content also reports an exposure statistic through DyBuryingPointMethod.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMallRightBinding
import com.platform.usercenter.vip.ui.home.holder.MallRightCardGroupItemAdapterListener.MallRightCardGroupAdapter.MallRightCardItemHolder
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class MallRightCardGroupHolder(
    private val context: Context,
    private val binding: UcvipPortalGridRecycleviewBinding,
) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    companion object {

        private const val TAG = "MallRightCardGroupHolder"
        const val PAD_NUM = 4
        const val PHONE_NUM = 2
        fun from(parent: ViewGroup): MallRightCardGroupHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = UcvipPortalGridRecycleviewBinding.inflate(inflater, parent, false)
            return MallRightCardGroupHolder(parent.context, binding)
        }
    }

    /**
     * Null until the first successful bind, and also the marker that the grid's layout manager and
     * decoration are already installed.
     */
    private var mAdapter: MallRightCardGroupAdapter? = null

    override fun initView() {}

    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is VipHomeDto.RightsSlideDto) {
            return
        }
        // Empty or null contents hide the root and return before any adapter work, so the !! on
        // contents below only runs for a non-empty list.
        if (dto.contents.isNullOrEmpty()){
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }else{
            binding.root.visibility = View.VISIBLE
        }
        // Layout setup happens once per holder, because adding the decoration on every rebind
        // would stack the spacing. The span count is fixed at that first bind: 4 when isGridLeast8
        // is true, 2 otherwise.
        if (mAdapter == null) {
            val spanCount = if (ScreenAdapterUtil.isGridLeast8(context)) {
                PAD_NUM
            } else {
                PHONE_NUM
            }
            binding.gridRecycleview.layoutManager = GridLayoutManager(context, spanCount)
            binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A new adapter is created on every bind, so rebinding with a different dto replaces the
        // card list entirely.
        mAdapter = MallRightCardGroupAdapter(dto.contents!!)
        binding.gridRecycleview.adapter = mAdapter
        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
        DyBuryingPointMethod.showStatisticMap(
            "index", "shopping_center_rights", "", null, "native_page", null, "")
    }

    /**
     * Plain adapter over a fixed list. Its item count equals the list size, and items are never
     * updated in place.
     */
    class MallRightCardGroupAdapter(private val mList: List<VipHomeDto.RightsSlideDto.RightsSlideContent>) :
        RecyclerView.Adapter<MallRightCardItemHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): MallRightCardItemHolder {
            return MallRightCardItemHolder(UcvipPortalMallRightBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: MallRightCardItemHolder, position: Int) {
            val data = mList[position]
            holder.onBind(position, data)
        }

        override fun getItemCount() = mList.size
    }
}
