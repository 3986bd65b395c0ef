/*
 * Shows a card of activity items as a horizontal RecyclerView under a title bar, built from a
 * HuodongCenterCardDto. The companion from inflates the row binding and creates the holder.
 * bindData then checks the DTO type, hides the row when there are no contents, clears the time
 * fields on cached data and hands the list to a fresh CouponAdapter. The layout manager and
 * spacing decoration are installed only on the first bind, when mAdapter is still null, while the
 * adapter and title are replaced on every bind. CouponAdapter inflates one item binding per row
 * and passes each position and its ItemData to HuoDongCardItemHolder.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.ui.DisplayUtil
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto.ItemData
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardHuodongCenterItemBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.holder.HuoDongCenterGroupItemAdapterListener.CouponAdapter.HuoDongCardItemHolder
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration

class HuodongCenterGroupHolder(
    private val context: Context,
    private val binding: UcvipPortalLinearRecycleviewBinding
) : BaseVH<HomeDto>(context, binding.root) {
    /**
     * Null until the first bind that has contents; while it is null, the layout manager and
     * decoration have not been installed yet.
     */
    private var mAdapter: CouponAdapter? = null

    override fun bindData(vo: HomeDto) {
        // Any other HomeDto type is ignored, and the row keeps whatever visibility the previous
        // bind gave it.
        if (vo !is HuodongCenterCardDto) {
            return
        }
        val listVo: HuodongCenterCardDto = vo
        // A null or empty list hides the whole row instead of showing an empty strip.
        if (listVo.contents == null || listVo.contents.size == 0) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        // cached data must not show stale activity periods
        if (listVo.isCache) {
            for (data in listVo.contents) {
                data!!.beginTime = ""
                data.endTime = ""
            }
        }
        binding.root.visibility = View.VISIBLE
        if (mAdapter == null) {
            binding.linearRecycleview.layoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    // Extra space to lay out beyond each edge, computed once per layout manager
                    // from the holder's context.
                    val spaceSize: Int = DisplayUtil.dp2px(context, 24f)
                    override fun calculateExtraLayoutSpace(
                        state: RecyclerView.State,
                        extraLayoutSpace: IntArray
                    ) {
                        // Index 0 is the start side and index 1 the end side, so items up to 24dp
                        // past either edge are laid out before they scroll into view.
                        extraLayoutSpace[0] = spaceSize
                        extraLayoutSpace[1] = spaceSize
                    }
                }
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A new adapter is built from this bind's contents each time, so a recycled holder never
        // shows the previous card's list.
        mAdapter = CouponAdapter(context, listVo.contents)
        binding.linearRecycleview.adapter = mAdapter
        binding.title.setTitle(listVo.title, listVo.btnText)
        binding.title.setLinkInfo(listVo.linkInfo, false, listVo.title)
    }

    override fun initView() {}

    class CouponAdapter(private val context: Context, private val list: List<ItemData>) :
        RecyclerView.Adapter<HuoDongCardItemHolder>() {
        override fun onBindViewHolder(holder: HuoDongCardItemHolder, position: Int) {
            holder.onBind(position, list[position]) //根据pos拿到数据，holder.bindData(vo)绑定到control上
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HuoDongCardItemHolder {
            return HuoDongCardItemHolder(UcvipPortalCardHuodongCenterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    companion object {
        private const val TAG = "LinearRecycleViewHolder"
        fun from(parent: ViewGroup): HuodongCenterGroupHolder {
            val binding = UcvipPortalLinearRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HuodongCenterGroupHolder(parent.context, binding)
        }
    }
}
