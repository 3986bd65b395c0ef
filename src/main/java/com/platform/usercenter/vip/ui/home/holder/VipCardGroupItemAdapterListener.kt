/*
 * Supplies the multi-item adapter with the holder for a horizontally scrolling group of cards, and
 * reports an exposure statistic for each group it binds. onCreate inflates the group layout.
 * onBind acts only on SpecialAreaOneDto items: it binds the holder on the calling thread, then
 * builds the statistic on a work thread through BackgroundExecutor. The holder fits card spacing
 * and the slide indicator to the screen grid, sets the title bar and the optional name, and gives
 * the item to a new VipCardGroupAdapter on each bind.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardGroupBinding
import com.platform.usercenter.vip.ui.home.adapter.VipCardGroupAdapter
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyListenerMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class VipCardGroupItemAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, VipCardGroupItemAdapterListener.VipCardGroupViewHolder> {

    companion object {
        private const val SPACE_16 = 16
        private const val SPACE_24 = 24
        private const val TAG = "VipCardGroupItemAdapterListener"
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VipCardGroupViewHolder {
        val inflate = UcvipPortalVipCardGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        return VipCardGroupViewHolder(inflate)
    }

    override fun onBind(holder: VipCardGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Items of any other HomeDto subtype pass through with no binding and no statistic, so a
        // reused holder keeps whatever it showed before.
        if (item is VipHomeDto.SpecialAreaOneDto) {
            holder.onBind(position, item)
            // The statistic reads only the item, never the views, so it can run off the main
            // thread after binding. It is queued on every bind, so it is sent again each time the
            // row is rebound.
            BackgroundExecutor.runOnWorkThread {
                showStatistic(item)
            }
        }
    }

    /**
     * Joins the non-empty card titles, and separately the non-empty track ids taken from each
     * card's linkInfo, each followed by a comma. For example, titles "A", "" and "B" give "A,B,".
     * A null dto or null contents leaves both strings empty and the group title as "".
     */
    private fun showStatistic(dto: VipHomeDto.SpecialAreaOneDto?) {
        var name = ""
        var trackId = ""
        val title = dto?.title ?: ""
        val list = dto?.contents
        list?.forEach {
            val itemName = it.title
            if (!TextUtils.isEmpty(itemName)) {
                // Both branches give the same result, the previous text plus itemName and a comma,
                // so the joined string always ends with a comma.
                name = if (TextUtils.isEmpty(name)) {
                    "${itemName},"
                } else {
                    "${name}${itemName},"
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

        // Reported under "index" and "official_recommendation". The joined card titles form the
        // name, the group title goes under recommend_title, and the joined track ids go last.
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

    /**
     * Binds one group row. mAdapter is the holder's only state and also serves as the first-bind
     * marker in onBind.
     */
    class VipCardGroupViewHolder(val binding: UcvipPortalVipCardGroupBinding) : BaseQuickViewHolder<VipHomeDto.SpecialAreaOneDto>(binding) {
        private var mAdapter: VipCardGroupAdapter? = null

        override fun onBind(position: Int, item: VipHomeDto.SpecialAreaOneDto) {
            // adapterScreen runs before the contents check. A null list returns early and leaves
            // the previous decoration and indicator state. An empty list still goes through the
            // grid branches and hides the indicator, since 0 is within every limit.
            adapterScreen(item)

            this.binding.title.setTitle(item.title, item.btnText)
            this.binding.title.setLinkInfo(item.linkInfo, false, item.title)

            // A null name leaves the previous text in place on a reused holder.
            item.name?.let { name ->
                this.binding.specialAreaOneName.text = name
            }

            // Null and empty contents are both treated as nothing to show, and the whole row is
            // hidden.
            if (item.contents?.isNotEmpty() == true) {
                this.binding.root.visibility = View.VISIBLE

                // The horizontal layout manager is attached only on the first bind of this holder.
                // The adapter is rebuilt on every bind so it shows the current item.
                if (mAdapter == null) {
                    this.binding.vipCardGroupRecycleview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
                mAdapter = VipCardGroupAdapter(context, item)
                this.binding.vipCardGroupRecycleview.adapter = mAdapter
            } else {
                McLogUtil.i("VipCardGroupItemAdapterListener", "contents is null")
                this.binding.root.visibility = View.GONE
            }

        }


        // The slide indicator is only shown when there are more cards than fit on screen.
        private fun adapterScreen(dto: VipHomeDto.SpecialAreaOneDto) {
            // Returns without changes when contents is null. Grid checks run
            // widest first and the first match wins. The visible card count per width is 8, 6, 3
            // or 4. For example, 7 cards on a 12-column grid hide the indicator, while 9 cards
            // show it.
            val size = dto.contents?.size ?: return
            // Both vals are assigned exactly once in every branch below, which Kotlin checks
            // before they are read.
            val isBottomSpaceZero: Boolean
            val reduced: Int
            if (ScreenAdapterUtil.isGridLeast12(context)) {
                if (size <= 8) {
                    reduced = size
                    isBottomSpaceZero = true
                } else {
                    reduced = 8
                    isBottomSpaceZero = false
                }
                // Only this branch caps the count it passes at the card count. 5 cards pass 5 and
                // 12 cards pass 8, both with the spacing value 48.
                DyUtilMethod.addDynamicItemDecoration(this.binding.vipCardGroupRecycleview, 48, reduced, true)
            } else if (ScreenAdapterUtil.isGridLeast8(context)) {
                isBottomSpaceZero = size <= 6
                // The count passed here is a fixed 6, whatever the number of cards.
                DyUtilMethod.addDynamicItemDecoration(this.binding.vipCardGroupRecycleview, 48, 6, true)
            } else if (ScreenAdapterUtil.isGridLeast4(context)) {
                isBottomSpaceZero = size <= 3
                // This grid uses the centering variant of the decoration with a count of 3 and no
                // spacing argument.
                DyUtilMethod.addDynamicItemDecorationAndCenter(this.binding.vipCardGroupRecycleview, 3)
            } else {
                // Reached when none of the grid checks match; it uses spacing 32 and a count of 4.
                isBottomSpaceZero = size <= 4
                DyUtilMethod.addDynamicItemDecoration(this.binding.vipCardGroupRecycleview, 32, 4, true)
            }

            if (isBottomSpaceZero) {
                this.binding.vipCardGroupSlideIndicator.visibility = View.GONE
            } else {
                this.binding.vipCardGroupSlideIndicator.visibility = View.VISIBLE
                // The listener feeds the float slide value from DyListenerMethod into the
                // indicator as the list scrolls.
                DyListenerMethod.bindIndicatorScrollListener(this.binding.vipCardGroupRecycleview) { f -> this.binding.vipCardGroupSlideIndicator.setSlide(f) }
            }
        }

    }
}
