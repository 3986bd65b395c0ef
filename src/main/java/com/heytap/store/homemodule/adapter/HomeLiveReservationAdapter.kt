package com.heytap.store.homemodule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationItemViewHolder
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.data.LiveInfoForm
import com.oplus.member.R

/**
 * The live rooms of a live reservation module (HomeLiveReservationViewHolder's list). Style 1
 * stacks big cards (the large-screen card on a pad); the other styles lay the cards out in a row:
 * one wide card, two cards, or fixed-width cards that scroll. Each card books its room or opens it
 * (HomeLiveReservationItemViewHolder).
 */
class HomeLiveReservationAdapter(
    private val recyclerView: RecyclerView,
    private val tabName: String,
    private val omsId: String
) : RecyclerView.Adapter<HomeLiveReservationItemViewHolder>() {

    private val liveInfoForms: MutableList<LiveInfoForm> = arrayListOf()
    private var styleInfo: HomeItemStyleInfo? = null
    private var moduleCode = ""
    private var title = ""
    private var weight = -999999

    fun setWeight(weight: Int) {
        this.weight = weight
    }

    fun replaceData(list: List<LiveInfoForm>, styleInfo: HomeItemStyleInfo?, moduleCode: String, title: String?) {
        liveInfoForms.clear()
        liveInfoForms.addAll(list)
        this.styleInfo = styleInfo
        this.moduleCode = moduleCode
        this.title = title.orEmpty()
        notifyDataSetChanged()
    }

    /** A room booked elsewhere (the reservation event carries its room id) shows as booked. */
    fun updateReservationButtonStatus(groupId: Long) {
        liveInfoForms.forEachIndexed { index, form ->
            if (form.roomId == groupId) {
                form.isBooked = 1
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when {
        styleInfo?.liveCardStyle == 1 ->
            if (isPad(recyclerView.context)) R.layout.pf_home_live_reservation_item_big_large_screen
            else R.layout.pf_home_live_reservation_item_big
        liveInfoForms.size <= 1 -> R.layout.pf_home_live_reservation_item_normal_one
        liveInfoForms.size == 2 -> R.layout.pf_home_live_reservation_item_normal_two
        else -> R.layout.pf_home_live_reservation_item_normal_two_more
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeLiveReservationItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return HomeLiveReservationItemViewHolder(view, tabName, omsId, weight)
    }

    override fun onBindViewHolder(holder: HomeLiveReservationItemViewHolder, position: Int) {
        holder.type = styleInfo?.liveCardStyle ?: 1
        holder.mPosition = position.toString()
        holder.moduleCode = moduleCode
        holder.title = title
        holder.bindData(liveInfoForms[position])
    }

    override fun getItemCount(): Int = liveInfoForms.size
}
