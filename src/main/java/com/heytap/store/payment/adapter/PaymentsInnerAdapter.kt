/*
 * Shows the installment options of one payment method, each row giving the per-period amount, the
 * period count and the per-period fee, with one row marked as selected. setData loads the list and
 * takes the first selection from the items' selected flags. onBindViewHolder draws each row from
 * lastSelectedPosition. A tap moves the selection through setSelection and then passes the tapped
 * position to the outer listener. selectItem reads the same lastSelectedPosition to return the
 * chosen option.
 */
package com.heytap.store.payment.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.databinding.PayInnerCellItemBinding
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.utils.Util
import com.oplus.member.R
import com.heytap.store.base.core.util.isDarkMode

/**
 * @Desc: 支付方式分期内层item
 */
class PaymentsInnerAdapter : RecyclerView.Adapter<PaymentsInnerAdapter.PayFQHolder>() {
    /**
     * 上次选中的位置
     */
    private var lastSelectedPosition = 0

    /**
     * 列表数据
     */
    private var fenQiParamsForm: List<PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean>? = null

    /**
     * 是否是HeyTap分期支付
     */
    private var isHeyTapFqpay: Boolean = false

    /**
     * item点击监听
     */
    private var mOnItemClickListener: OnInnerItemClickListener? = null

    /**
     * Set in onAttachedToRecyclerView so setSelection can reach the holders on screen; while it is
     * null, setSelection only stores the new position.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 给RecyclerView设置点击监听
     *
     * @param mOnItemClickListener 接口
     */
    fun setOnItemClickListener(mOnItemClickListener: OnInnerItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayFQHolder {
        return PayFQHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.pay_inner_cell_item,
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PayFQHolder, position: Int) {
        if (fenQiParamsForm == null || fenQiParamsForm!![position] == null) {
            return
        }
        val responseBean = fenQiParamsForm!![position]
        // The highlight comes only from lastSelectedPosition, so rows rebound after scrolling show
        // a selection that changed while they were off screen.
        holder.setSelect(lastSelectedPosition == position)
        val eachRate = responseBean.eachRate
        val eachFee = responseBean.eachFee
        val qiShu = responseBean.qiShu
        // Example: qiShu "12" shows "¥ <eachFee via Util.priceUtil> x 12期". qiShu "1" with the
        // setData flag true shows "不分期". A null qiShu leaves the recycled holder's old text.
        if (qiShu != null) {
            //HeyTap分期支付且分期数为1时，显示为不分期
            if (isHeyTapFqpay && "1" == qiShu) {
                holder.binding.payItemDateail.text = "不分期"
            } else {
                holder.binding.payItemDateail.text = "¥ ${Util.priceUtil(eachFee)} x ${qiShu}期"
            }
        }
        // Only an exact 0.0 shows the zero-fee text and the free mark; any other value shows the
        // per-period fee and hides the mark.
        if (eachRate == 0.0) {
            holder.binding.payItemPoundage.text = "0手续费"
            holder.binding.payItemFreeMark.visibility = View.VISIBLE
        } else {
            holder.binding.payItemPoundage.text = "含手续费 ¥ ${Util.priceUtil(eachRate)}/期"
            holder.binding.payItemFreeMark.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time, not taken from the bound position, because the
            // row may have moved since it was bound.
            setSelection(holder.adapterPosition)
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(holder.adapterPosition)
            }
        }
    }


    /**
     * Repaints only the two affected holders that are on screen, without notifying the adapter;
     * other rows are corrected at their next bind. Tapping the row that is already selected
     * changes nothing here.
     */
    private fun setSelection(position: Int) {
        if (lastSelectedPosition == position) {
            return
        }
        (recyclerView?.findViewHolderForAdapterPosition(position) as PayFQHolder?)?.setSelect(true)
        (recyclerView?.findViewHolderForAdapterPosition(lastSelectedPosition) as PayFQHolder?)?.setSelect(false)
        lastSelectedPosition = position
    }

    override fun getItemCount(): Int {
        return fenQiParamsForm?.size ?: 0
    }

    interface OnInnerItemClickListener {
        fun onItemClick(position: Int)
    }

    class PayFQHolder(var binding: PayInnerCellItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Text colors are chosen on each call. A selected row uses red text with a white free
         * mark. An unselected row uses dark-mode or light-mode text colors and a red free mark.
         */
        fun setSelect(isSelect: Boolean) {
            itemView.isSelected = isSelect
            binding.payItemFreeMark.isSelected = isSelect
            if (isSelect) {
                binding.payItemDateail.setTextColor(Color.parseColor("#F34141"))
                binding.payItemFreeMark.setTextColor(Color.parseColor("#FFFFFF"))
                binding.payItemPoundage.setTextColor(Color.parseColor("#F34141"))
            } else {
                if (isDarkMode(binding.payItemDateail.context)) {
                    binding.payItemDateail.setTextColor(Color.parseColor("#D9FFFFFF"))
                    binding.payItemFreeMark.setTextColor(Color.parseColor("#F34141"))
                    binding.payItemPoundage.setTextColor(Color.parseColor("#8CFFFFFF"))
                } else {
                    binding.payItemDateail.setTextColor(Color.parseColor("#D9000000"))
                    binding.payItemFreeMark.setTextColor(Color.parseColor("#F34141"))
                    binding.payItemPoundage.setTextColor(Color.parseColor("#8C000000"))
                }
            }
        }
    }

    /**
     * 获得选中的item数据
     */
    val selectItem: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?
        get() = if (fenQiParamsForm != null) {
            // getOrNull returns null when the stored position is past the end, for example
            // position 3 kept after loading a two-item list with no flagged item.
            fenQiParamsForm!!.getOrNull(lastSelectedPosition)
        } else null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The first item flagged selected becomes the selection; if none is flagged, the earlier
     * position is kept, which is 0 on a new adapter. notifyDataSetChanged then rebinds every row.
     */
    fun setData(
        fenQiParamsForm: List<PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean>?,
        isHeyTapFqpay: Boolean
    ) {
        this.fenQiParamsForm = fenQiParamsForm
        this.isHeyTapFqpay = isHeyTapFqpay
        if (fenQiParamsForm != null) {
            for ((index, it) in fenQiParamsForm.withIndex()) {
                if (it.selected) {
                    lastSelectedPosition = index
                    break
                }
            }
        }
        notifyDataSetChanged()
    }
}
