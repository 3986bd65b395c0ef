/*
 * Binds a home-page live-reservation module. The header shows only when headerInfo exists, and the
 * first detail's liveInfoForms feed a new HomeLiveReservationAdapter on a RecyclerView. When
 * styleInfo is present, card style 1 stacks cards vertically. Any other style lays them out
 * horizontally, tags the list when the cards would not fit the screen, and picks item spacing by
 * card count. Reservation-button updates go to the adapter, and theme text colours go to the
 * header.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.home.databinding.PfHomeLiveReservationNewBinding
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HomeLiveReservationAdapter
import com.heytap.store.homemodule.adapter.decoration.LinearItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.clearItemDecorations
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class HomeLiveReservationViewHolder : BaseRViewHolder<HomeDataBean?>,OnThemeChangedListener {
    var binding: PfHomeLiveReservationNewBinding
    private var adapter: HomeLiveReservationAdapter? = null
    var tabName: String = ""
    var omsId: String = ""
    /**
     * Padding read once in the constructor; it is counted twice, once for each side, when
     * estimating whether horizontal cards overflow the screen.
     */
    private var decorationH: Float

    /**
     * Inflates the layout without attaching it to the parent, and passes the environment's tabName
     * and omsId to the holder.
     */
    companion object : HolderCreator {
        private const val TAG = "HomeLiveReservationViewHolder"
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean?> {
            val binding = DataBindingUtil.inflate<PfHomeLiveReservationNewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.pf_home_live_reservation_new,
                parent,
                false
            )
            return HomeLiveReservationViewHolder(binding,homeEnvironment.tabName,homeEnvironment.omsId)
        }
    }

    constructor(binding: PfHomeLiveReservationNewBinding,tabName:String = "",omsId:String = "") : super(
        binding.root
    ) {
        this.binding = binding
        this.tabName = tabName
        this.omsId = omsId
        this.decorationH = binding.root.resources.getDimension(R.dimen.pf_home_base_content_padding)
        binding.liveRv.apply {
            // Starts with a default vertical manager; bindData later casts it back to change its
            // orientation for each style.
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        // Header visibility is settled before the early returns below, so a module without details
        // still hides or shows its title.
        if(data?.headerInfo == null)binding.headLayout.idTitleLayout.visibility = View.GONE
        else {
            binding.headLayout.idTitleLayout.visibility = View.VISIBLE
            binding.headLayout.idTitleLayout.updateHeaderInfo(data, tabName)
            binding.headLayout.idTitleLayout.resetHeaderMargin()
        }
        val details = data?.details
        // With no data or no details the method returns here, and the RecyclerView keeps whatever
        // adapter an earlier bind set.
        if (data == null || details == null || details.isEmpty()) {
            return
        }
        // Only the first detail is used; a null first element or null liveInfoForms also ends
        // binding here.
        val liveInfoForms = details[0]?.liveInfoForms ?: return
        val styleInfo = data.styleInfo
        if (styleInfo != null) {
            // If the manager is not a LinearLayoutManager, the orientation changes below are
            // skipped through the safe calls.
            var layoutManager: LinearLayoutManager? = binding.liveRv.layoutManager as? LinearLayoutManager
            val itemDec =
                OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(itemView.context)
            // Decorations are cleared on every bind so that a recycled holder does not stack gaps
            // from earlier binds.
            binding.liveRv.clearItemDecorations()
            if (styleInfo.liveCardStyle == 1) {
                layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
                binding.liveRv.addItemDecoration(
                    LinearItemDecoration(
                        SizeUtils.dp2px(4f), itemDec, itemDec
                    )
                )
            } else {
                layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
                // Evaluates as (exactly two cards on a screen narrower than 680dp) or (card count
                // times the item width, plus two paddings, wider than the screen). For example,
                // three 300px cards with 20px padding give 940px, which sets the tag on a 900px
                // screen.
                val interceptScreenTouch =
                    (liveInfoForms.size == 2 && DisplayUtil.getScreenWidth(binding.liveRv.context) < DisplayUtil.dip2px(
                        680f
                    ) || liveInfoForms.size * binding.liveRv.context.resources.getDimension(
                        R.dimen.pf_home_live_reservation_item_normal_two_more_with
                    ) + decorationH * 2 > DisplayUtil.getScreenWidth(binding.liveRv.context))
                // Writing null when the cards fit clears any tag that a previous bind of this
                // holder left behind.
                binding.liveRv.setTag(
                    R.string.pf_heytap_business_widget_not_intercept_tag,
                    if (interceptScreenTouch) binding.liveRv.context.getString(R.string.pf_heytap_business_widget_not_intercept_tag) else null
                )
                // Zero or one card gets no gap between items, only the outer spacing.
                if (liveInfoForms.size == 0 || liveInfoForms.size == 1) {
                    binding.liveRv.addItemDecoration(
                        LinearItemDecoration(0, itemDec, itemDec)
                    )
                } else {
                    val spaceX =
                        binding.liveRv.resources.getDimension(R.dimen.pf_home_live_card_item_horizontal_padding)
                            .toInt()
                    binding.liveRv.addItemDecoration(
                        LinearItemDecoration(spaceX, itemDec, itemDec)
                    )
                }
            }
        }
        // A fresh adapter is built on every bind, with the module's seq as its weight and its id
        // passed as a string.
        adapter = HomeLiveReservationAdapter(binding.liveRv, tabName, omsId)
        adapter?.setWeight(data.seq)
        binding.liveRv.adapter = adapter
        adapter?.replaceData(liveInfoForms, data.styleInfo,data.id.toString(),data.title)

    }

    /**
     * Does nothing until a bind has created the adapter.
     */
    fun updateReservationButtonStatus(groupId: Long) {
        adapter?.updateReservationButtonStatus(groupId)
    }

    /**
     * A failure while recolouring the header is reported and logged, not rethrown.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            binding.headLayout.idTitleLayout.setTitleColor(textColor)
            binding.headLayout.idTitleLayout.setMoreColor(textColor)
        } catch (error: Exception) {
            reportExceptionEvent(error)
            LogUtils.d(
                TAG,
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }
    }
}
