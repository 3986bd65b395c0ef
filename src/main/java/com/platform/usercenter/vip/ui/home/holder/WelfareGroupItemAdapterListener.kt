/*
 * Supplies the multi-item adapter with a holder that lays out SpecialAreaTwoDto groups in a
 * two-column grid and reports an exposure statistic for them. onBind passes on only
 * SpecialAreaTwoDto items. The holder hides the row when contents are null or empty. Otherwise it
 * installs the grid layout manager and spacing decoration once, builds a new WelfareGroupAdapter
 * over the contents, sets the title bar and queues the statistic on a work thread.
 * WelfareGroupAdapter creates each cell through WelfareItemHolder.from, passing a hash of the
 * holder's root view and the whole list.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class WelfareGroupItemAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, WelfareGroupItemAdapterListener.WelfareGroupViewHolder> {

    companion object {
        private const val TAG = "WelfareGroupHolder"
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WelfareGroupViewHolder {
        val inflate = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return WelfareGroupViewHolder(inflate)
    }

    override fun onBind(holder: WelfareGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Any other HomeDto subtype is ignored, and the holder keeps its previous content.
        if (item is VipHomeDto.SpecialAreaTwoDto) {
            holder.onBind(position, item)
        }
    }

    class WelfareGroupViewHolder(val binding: UcvipPortalGridRecycleviewBinding) : BaseQuickViewHolder<VipHomeDto.SpecialAreaTwoDto>(binding) {

        private var mAdapter: WelfareGroupAdapter? = null

        override fun onBind(position: Int, item: VipHomeDto.SpecialAreaTwoDto) {
            if (item.contents?.isNotEmpty() == true) {
                this.binding.root.visibility = View.VISIBLE

                // A null mAdapter marks the first bind. Adding the decoration only then keeps
                // repeated binds from stacking NormalSpaceItemDecoration instances, because
                // RecyclerView keeps every decoration added.
                if (mAdapter == null) {
                    this.binding.gridRecycleview.layoutManager = GridLayoutManager(context, 2)
                    this.binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
                }

                // The hash is taken from this holder's root view on each bind and given to every
                // cell holder the new adapter creates.
                val objectHash = DyUtilMethod.getObjectHash(this.binding.root)
                mAdapter = WelfareGroupAdapter(objectHash, item.contents!!)
                this.binding.gridRecycleview.adapter = mAdapter
                // title is nullable in this binding, so !! throws if the inflated layout has no
                // such view.
                this.binding.title!!.setTitle(item.title, item.btnText)
                this.binding.title!!.setLinkInfo(item.linkInfo, false, item.title)


                // The statistic is queued only when contents are non-empty, unlike the card group,
                // which queues it for every SpecialAreaOneDto it binds.
                BackgroundExecutor.runOnWorkThread {
                    this.showStatistic(item)
                }
            } else {
                McLogUtil.i(TAG, "contents is null")
                this.binding.root.visibility = View.GONE
            }
        }


        /**
         * Walks two levels. title joins the non-empty titles of each SpecialAreaTwo, while name
         * and trackId join the titles and track ids of their inner contents. For example, groups
         * "A" with items "x", "y" and "B" with "z" give title "A,B," and name "x,y,z,". The joined
         * group titles, not dto.title, are reported as recommend_title.
         */
        private fun showStatistic(dto: VipHomeDto.SpecialAreaTwoDto?) {
            var title = ""
            var name = ""
            var trackId = ""
            val list = dto?.contents
            list?.forEach {
                val itemName = it.title
                if (!TextUtils.isEmpty(itemName)) {
                    title = if (TextUtils.isEmpty(title)) {
                        "${itemName},"
                    } else {
                        "${title}${itemName},"
                    }

                }

                val listItem = it.contents
                // The inner it shadows the outer one. From here on, it is an inner content item.
                listItem.forEach {
                    val itemName2 = it.title
                    if (!TextUtils.isEmpty(itemName2)) {
                        name = if (TextUtils.isEmpty(name)) {
                            "${itemName2},"
                        } else {
                            "${name}${itemName2},"
                        }
                    }
                    val info = it.linkInfo
                    val itemTrackId: String? = TrackIdUtil.getTrackId(info)
                    if (!TextUtils.isEmpty(itemTrackId)) {
                        trackId = if (TextUtils.isEmpty(trackId)) {
                            "${itemTrackId},"
                        } else {
                            "${trackId}${itemTrackId},"
                        }
                    }
                }
            }

            DyBuryingPointMethod.showStatisticMap(
                "index",
                "official_recommendation",
                name,
                null,
                "native_page",
                hashMapOf(Pair("recommend_title", title)),
                trackId
            )
        }


    }

    /**
     * Uses a single view type. Each cell gets the shared parentViewHash and the full list, and
     * onBindViewHolder hands the element at its position to bindData.
     */
    class WelfareGroupAdapter(
        private val parentViewHash: String,
        private val mList: List<VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo>
    ) : RecyclerView.Adapter<BaseVH<SpecialAreaTwo>>() {

        override fun onBindViewHolder(holder: BaseVH<SpecialAreaTwo>, position: Int) {
            holder.bindData(mList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<SpecialAreaTwo> {
            // The full list goes to every holder at creation. The element to show comes only
            // later, in onBindViewHolder.
            return WelfareItemHolder.from(parent, parentViewHash, mList)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }
}
