/*
 * Binds a RecyclerView of payment methods taken from the first entry of PaymentsListBean.details
 * and keeps one selected row in lastSelectPosition. setData picks the starting selection and
 * rebinds everything. Each bind fills the row's label, icon, name, slogan and checked state. Rows
 * with installment items also get a two-column inner grid whose height is animated open or closed.
 * A row click moves the selection through changeItem, which expands the new row, collapses the old
 * one and records the new position before notifying OnItemClickLitener; the animations and
 * getSelectHolder find rows through listView, set on attachment.
 */
package com.heytap.store.payment.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.databinding.PayCategoryItem2Binding
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

import org.json.JSONObject

import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class PaymentsAdapter :RecyclerView.Adapter<PaymentsAdapter.PaymentsHolder>(){

    // 项目上下文
    private var mContext: Context? = null

    // 支付方式信息
    private var details: PaymentsListBean? = null

    // 上一次选择的表单位置
    private var lastSelectPosition = 0

    /**
     * Set in onAttachedToRecyclerView; the expand/collapse animations and getSelectHolder look
     * rows up through it.
     */
    private var listView: RecyclerView?=null

    /**
     * May stay null, in which case clicks only move the selection and report statistics.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Chooses lastSelectPosition in two passes over the first details entry's forms: first a form
     * that is both selected and enabled, else the first enabled one. Example: forms [selected but
     * disabled, enabled, enabled] fail the first pass and the second picks index 1. If no form is
     * enabled, lastSelectPosition keeps its previous value.
     */
    fun setData(details: PaymentsListBean?) {
        this.details = details
        var isFind = false
        details?.details?.get(0)?.paymentListForm?.run {
            for (i in 0 until size) {
                if (get(i).selected && get(i).enable) {
                    lastSelectPosition = i
                    isFind = true
                    break
                }
            }
        }
        //如果没有找到默认selected的选项或其对应表单不是enable的，就找第一个enable的选项
        if (!isFind) {
            details?.details?.get(0)?.paymentListForm?.run {
                for (i in 0 until size) {
                    if (get(i).enable) {
                        lastSelectPosition = i
                        break
                    }
                }
            }
        }
        // Rebinds every row, which also reruns the delayed expansion of the selected row's inner
        // list.
        notifyDataSetChanged()
    }

    class PaymentsHolder (var binding: PayCategoryItem2Binding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PaymentsHolder, position: Int) {
        setPaymentsData(holder, position, details)
    }

    override fun getItemCount(): Int {
        // Only the first details entry is shown; a null bean or a null form list gives zero rows.
        return details?.details?.get(0)?.paymentListForm?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentsHolder {
        // Cached for binding, where the night-mode color check and the inner GridLayoutManager
        // need a Context.
        mContext = parent.context
        val inflate = DataBindingUtil.inflate<PayCategoryItem2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.pay_category_item2,
            parent,
            false
        )
        return PaymentsHolder(inflate)
    }

    /**
     * Reads the selection from the row's inner PaymentsInnerAdapter; null when the holder is null
     * or its inner list has no adapter yet.
     */
    fun getInnerItem(selectedHolder: PaymentsHolder?): PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean? {
        return selectedHolder?.binding?.payInnerList?.adapter?.run {
            (this as PaymentsInnerAdapter).selectItem
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.listView = recyclerView

    }

    private fun setPaymentsData(holder: PaymentsHolder, position: Int, details: PaymentsListBean?) {

        holder?.setIsRecyclable(false)
        //样式
        val paymentListForm = details?.details?.get(0)?.paymentListForm?.get(position) ?: return

        if (UrlConfig.DEBUG) Log.d("payTest", "bind item data:$paymentListForm")
        val methodCode = paymentListForm.paymentCode
        val mark = paymentListForm.label
        val fqItems = paymentListForm.fenQiParamsForm

        //样式
        if (!TextUtils.isEmpty(mark)&&paymentListForm.enable) {
            holder?.binding?.payMark?.apply {
                visibility = View.VISIBLE
                text = mark
            }
        } else {
            holder?.binding?.payMark?.visibility = View.GONE
        }
        // The official mark shows only when the payment code equals HEYTAP_FQ_PAY's payMethod; the
        // same comparison is passed to the inner adapter below.
        holder?.binding?.payOfficialMark?.visibility = (if (PayType.HEYTAP_FQ_PAY.payMethod == methodCode) View.VISIBLE else View.GONE)
        val logoUrl = paymentListForm.paymentDisplayLogo ?: ""
        holder?.binding?.payIcon?.let {
            ImageLoader.load(logoUrl, it)
        }
        holder?.binding?.payName?.text = paymentListForm.paymentDisplayName

        if (TextUtils.isEmpty(paymentListForm.slogan))
        holder?.binding?.payLimit?.visibility=View.GONE
        else {
            holder?.binding?.payLimit?.visibility=View.VISIBLE
            holder?.binding?.payLimit?.text = paymentListForm.slogan
        }

        //状态
        holder?.binding?.paySelect?.isChecked = lastSelectPosition == position

        // Enabled rows show the radio control; disabled rows hide it and show the label in
        // payEnableTxt instead, colored as chosen below.
        if (paymentListForm.enable) {
            holder?.binding?.paySelect?.visibility=View.VISIBLE
            holder?.binding?.payEnableTxt?.visibility=View.GONE
        } else {
            holder?.binding?.paySelect?.visibility=View.GONE
            holder?.binding?.payEnableTxt?.visibility=View.VISIBLE
            holder?.binding?.payEnableTxt?.text=paymentListForm.label
            // A red label marks a disabled row whose label click calls getLimit. Without jumpUrl,
            // COUIDarkModeUtil.isNightMode chooses between two translucent colors.
            var color=if (paymentListForm.jumpUrl.isNullOrEmpty()) if (COUIDarkModeUtil.isNightMode(mContext!!)) Color.parseColor("#8CFFFFFF") else Color.parseColor("#8C000000") else Color.parseColor("#FFF34141")
            holder?.binding?.payEnableTxt?.setTextColor(color)
        }
        // The listener is set on every bind, but payEnableTxt is visible only on disabled rows.
        // The statistics event is reported on each click, while getLimit runs only when jumpUrl is
        // non-empty.
        holder?.binding?.payEnableTxt?.setOnClickListener {
            //领取额度
            if (!paymentListForm.jumpUrl.isNullOrEmpty()) mOnItemClickLitener?.getLimit(paymentListForm)
            //领取额度埋点
            val jsonObject = JSONObject()
            jsonObject.put("module", "收银台-领取额度")
            val eventData = EventData<JSONObject>()
            eventData.setData(jsonObject)
            StatisticProxyManager.statisticImpl?.report("storeapp_module_clk", eventData)
        }
        if (fqItems.isNotEmpty()) {
            // The inner grid has two columns and never scrolls itself, so how much of it shows
            // depends on the layoutParams height that the animations set.
            val layoutManager = object : GridLayoutManager(mContext, 2) {
                override fun canScrollVertically(): Boolean = false
            }
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
            val innerAdapter = PaymentsInnerAdapter()
            holder?.binding?.payInnerList?.layoutManager = layoutManager
            // Removes the decoration from an earlier bind of this holder, so the offsets added
            // next are not applied twice.
            if (holder?.binding?.payInnerList?.itemDecorationCount!!>0)holder.binding.payInnerList.removeItemDecorationAt(0)
            holder?.binding?.payInnerList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each inner item gets 4.5dp on every side, so neighbouring items sit 9dp
                    // apart.
                    val v = DisplayUtil.dip2px(4.5f)
                    outRect.set(v,v,v,v)
                }
            })
            holder?.binding?.payInnerList?.adapter = innerAdapter
            innerAdapter.setData(fqItems, PayType.HEYTAP_FQ_PAY.payMethod == methodCode)

            /** 点击事件回调 */
            innerAdapter.setOnItemClickListener(object : PaymentsInnerAdapter.OnInnerItemClickListener {
                override fun onItemClick(innerPosition: Int) {
                    // -1 is ignored; otherwise the outer listener receives this row's form
                    // together with the inner adapter's current selectItem.
                    if (innerPosition == -1) return
                    mOnItemClickLitener?.onItemClick(
                            paymentListForm,
                            getInnerItem(holder)
                        )
                }
            })
            // Only the selected row expands on bind; animaShowInnerList finds the row with
            // getChildAt, so the expansion is posted to run 150ms later instead of during binding.
            if (lastSelectPosition == position) holder?.binding?.payInnerList?.postDelayed({
                animaShowInnerList(lastSelectPosition)
            }, 150)
        }

        /**
         * 点击事件
         * 最外层样式
         */
        holder?.itemView?.setOnClickListener {
            // Clicks on the current row do nothing and disabled rows are ignored. changeItem runs
            // before the callback, so a listener calling getSelectForm already sees the new
            // position.
            val oldPosition = lastSelectPosition
            //不能重复点击
            if (oldPosition == position) return@setOnClickListener
            if (paymentListForm.enable) {
                changeItem(oldPosition, position)
                mOnItemClickLitener?.onItemClick(paymentListForm, getInnerItem(holder))
            }
        }
    }

    /**
     * Both animations find their row by the argument passed in, so lastSelectPosition can be
     * updated after starting them. The next bind uses the new value for isChecked and for
     * auto-expansion.
     */
    private fun changeItem(oldPosition: Int, newPosition: Int) {
        // 1.展开当前点击项
        animaShowInnerList(newPosition)
        // 2.收起原来选中项数据
        animaHideInnerList(oldPosition)
        // 3.更改最后选中的位置信息
        lastSelectPosition = newPosition
    }

    /**
     * 收起动画
     */
    private fun animaHideInnerList(positon: Int) {
        // Turns the adapter position into a child index by subtracting the first visible position;
        // an off-screen row has no child and is skipped, leaving its state to the next bind.
        val firstVisiblePosition = (listView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val viewByPosition = listView?.getChildAt(positon - firstVisiblePosition) ?: return
        val holder = listView?.getChildViewHolder(viewByPosition) as PaymentsHolder
        holder?.binding?.paySelect?.isChecked = false
        //获取当前view 项
        val animator =
            holder?.binding?.payInnerList?.adapter?.itemCount?.let {
                // Rows without inner items return here without animating, after their radio has
                // already been unchecked.
                if (it == 0) return
                // Collapses from the inner list's current height down to 0 over 300ms.
                ValueAnimator.ofInt(
                    holder.binding.payInnerList.layoutParams.height, 0)
            }
        animator?.duration = 300
        // 设置属性动画的插值器
        val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.0f, 1.0f)
        animator?.interpolator = pathInterpolator

        // Each frame writes the animated value into layoutParams.height and requests layout,
        // because changing the params alone does not resize the view.
        animator?.addUpdateListener {
            val layoutParams = holder!!.binding.payInnerList.layoutParams
            layoutParams.height = it.animatedValue as Int
            holder.binding.payInnerList.requestLayout()
        }
        animator?.start()
    }

    /**
     * 展开动画
     */
    private fun animaShowInnerList(positon: Int) {
        val firstVisiblePosition = (listView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val viewByPosition = listView?.getChildAt(positon - firstVisiblePosition) ?: return
        val holder = listView?.getChildViewHolder(viewByPosition) as PaymentsHolder
        holder?.binding?.paySelect?.isChecked = true
        //获取当前view 项
        val animator =
            holder?.binding?.payInnerList?.adapter?.itemCount?.let {
                if (it == 0) return
                // Target height in dp: rows = (n-1)/2+1 for two columns, then 12 + rows*63 + 16 +
                // (rows-1)*9, converted to px. Example: 3 items make 2 rows, so 12+126+16+9 =
                // 163dp; 1 item gives 91dp.
                ValueAnimator.ofInt(0, DisplayUtil.dip2px((12 + ((it - 1) / 2 + 1) * 63 + 16 + ((it - 1) / 2 + 1 - 1) * 9).toFloat()))
            }
        animator?.duration = 300
        // 设置属性动画的插值器
        val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.0f, 1.0f)
        animator?.interpolator = pathInterpolator

        animator?.addUpdateListener {
            val layoutParams = holder!!.binding.payInnerList.layoutParams
            layoutParams.height = it.animatedValue as Int
            holder.binding.payInnerList.requestLayout()
        }
        animator?.start()
    }

    fun getSelectForm(): PaymentsListBean.DetailsBean.PaymentListFormBean? {
        // Returns the form at lastSelectPosition, as set by setData or the last row click, whether
        // or not that row is on screen.
        return details?.details?.get(0)?.paymentListForm?.get(lastSelectPosition)
    }

    fun getSelectHolder(): PaymentsHolder? {
        // Returns null when no row is laid out for adapter position lastSelectPosition.
        val viewHolder = listView?.findViewHolderForAdapterPosition(lastSelectPosition) ?: return null
        return viewHolder as PaymentsHolder
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener?) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 点击事件回调
     */
    interface OnItemClickLitener {

        /**
         * Called after a row or inner item is chosen; item is the inner selection and is null when
         * the row has no inner adapter.
         */
        fun onItemClick(
            form: PaymentsListBean.DetailsBean.PaymentListFormBean,
            item: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?
        )

        /**
         * Called from the disabled-row label only when the form has a non-empty jumpUrl.
         */
        fun getLimit(form: PaymentsListBean.DetailsBean.PaymentListFormBean)

    }

}
