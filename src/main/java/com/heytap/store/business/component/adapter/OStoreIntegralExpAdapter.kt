/*
 * Lays out integral expansion activity cards in a RecyclerView, choosing a single-card, normal or
 * big layout and fixing each card's width when it is created. Binding writes the shared
 * mLocalCountTime into the entity and forwards countdown ids from the holder to countDownCallback.
 * It also notifies bindingListener and attaches a debounced click that calls mClickAction only for
 * clickable activity states. refreshLocalTime only stores the time, so a new value reaches a card
 * at its next bind. setData and refreshActivity redraw every row.
 */
package com.heytap.store.business.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.viewholder.IntegralExpViewHolder
import com.heytap.store.business.component.entity.IntegralExpInfoEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.oplus.member.R

class OStoreIntegralExpAdapter(var mData: List<IntegralExpInfoEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var mClickAction : Function2<Int, IntegralExpInfoEntity, Unit>? = null
    var mLocalCountTime = 0L
    var bindingListener : IOStoreCompentBindListener? = null
    var countDownCallback : ((String) -> Unit)? = null


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // With exactly one item the single-card type wins even on a pad. With more items, a
        // non-pad window gives the normal type and a pad window gives the big type.
        return if(itemCount == 1) TYPE_SINGLE_CARD else if(!DisplayUtil.isPadWindow()) TYPE_NORMAL else  TYPE_BIG
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IntegralExpViewHolder) {
            bindingListener?.onBindView(holder.itemView, 2,position,
                -1L, mData[position])
            holder.apply {
                // The wrapper reads the adapter's countDownCallback each time it fires, so
                // replacing that callback later still affects holders that are already bound.
                countDownCallback = { id ->
                    this@OStoreIntegralExpAdapter.countDownCallback?.invoke(id)
                }
            }
            // This mutates the shared entity itself, so the stored list carries the latest local
            // time.
            mData[position].localPassTime = mLocalCountTime
            LogUtils.d("绑定的数据","position:$position------data:${mData[position].toString()}")
            holder.bindData(mData[position])
            // The click reads mData at the position captured when binding, looked up at the moment
            // the click fires.
            holder.itemView.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                override fun onNoFastClick(v: View) {
                    if (isCanClick(mData[position])) {
                        mClickAction?.run { mClickAction?.invoke(position, mData[position]) }
                    }
                }
            })
        }
    }

    /**
     * 活动状态为“进行中”或者“可抽奖”状态才可以跳转
     */
    private fun isCanClick(infoEntity: IntegralExpInfoEntity): Boolean {
        // Status 2 is always clickable. Status 3 is clickable only with drawStatus -1 or 0, so
        // status 3 with drawStatus 1 returns false, and so does any other status.
        if (infoEntity.activityStatus == 2) {
            return true
        } else if (infoEntity.activityStatus == 3) {
            when(infoEntity.drawStatus) {
                -1, 0 -> {
                    return true
                }
            }
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The pad check only changes the single-card layout. The big type always inflates the
        // non-landscape big layout.
        val pad = isPad(parent.context)
        val view: View = when(viewType){
            TYPE_NORMAL ->  LayoutInflater.from(parent.context)
            .inflate(R.layout.item_integral_expansion_normal_layout, parent, false)

            TYPE_SINGLE_CARD -> LayoutInflater.from(parent.context)
            .inflate(if(pad) R.layout.item_integral_expansion_big_landscape_layout else R.layout.item_integral_expansion_big_layout, parent, false)

            else ->  LayoutInflater.from(parent.context).inflate(R.layout.item_integral_expansion_big_layout, parent, false)
        }

        // If the inflated view's params are not RecyclerView.LayoutParams, the width set in the
        // layout file is kept.
        val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
        layoutParams?.apply {
            if (viewType == TYPE_SINGLE_CARD) {
                val screenWidth = DisplayUtil.getScreenWidth(parent.context)
                // The single card spans the screen width minus the side distance on both sides.
                this.width = screenWidth - OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(
                    parent.context
                ) * 2
            } else {
                // With more than 2 items, cards get a fixed 156dp (normal) or 304dp (big). With 2
                // or fewer, each card takes half of the screen minus 34dp. For example, on a
                // 1080px screen at 3x density, 34dp is 102px, giving (1080 - 102) / 2 = 489px.
                this.width = if(mData.size > 2)  DisplayUtil.dip2px(
                    if (viewType == TYPE_NORMAL) 156f else 304f
                ) else ((DisplayUtil.getScreenWidth(parent.context) - DisplayUtil.dip2px(34f)) / 2)
            }

        }
        return IntegralExpViewHolder(view,viewType)
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // onCreateViewHolder only ever returns IntegralExpViewHolder, so every recycled holder
        // reaches recycler().
        if (holder is IntegralExpViewHolder) {
            holder.recycler()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshActivity(entity: IntegralExpInfoEntity) {
        // Each entry with a matching activityId is found by indexOf and overwritten in place. On
        // an empty list nothing changes and nothing is redrawn.
        if (mData.isNotEmpty()) {
            mData.filter { it.activityId == entity.activityId }.forEach {
                mData.indexOf(it).run {
                    (mData as MutableList)[this] = entity
                }
            }
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mData: List<IntegralExpInfoEntity>?) {
        // A null list keeps the current data and skips the redraw.
        mData?.let {
            this@OStoreIntegralExpAdapter.mData = it
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshLocalTime(mLocalCountTime: Long) {
        // Only stores the time. Cards pick it up when they are next bound.
        this.mLocalCountTime = mLocalCountTime
    }

    companion object{
        private const val TYPE_NORMAL = 1
        private const val TYPE_BIG = 2
        private const val TYPE_SINGLE_CARD = 3
    }
}
