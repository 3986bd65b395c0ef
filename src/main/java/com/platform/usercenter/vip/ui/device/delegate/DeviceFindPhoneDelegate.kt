/*
 * Supplies the find-phone row for a multi-type list adapter. onBind skips anything that is not
 * DeviceFindPhoneVo. For matching items, it adds a press animation, sends taps on the jump button
 * and the row to this delegate, draws the open or closed state and reports the module exposure. A
 * click opens find-phone through ThirdManager and then reports a button trace. Exposure reporting
 * is guarded by one flag per delegate, so only the first bind reports.
 */
package com.platform.usercenter.vip.ui.device.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup

import trace.TraceReporter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.oplus.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.VipDeviceManageTrace
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo
import com.platform.usercenter.vip.utils.device.ThirdManager

class DeviceFindPhoneDelegate<T: Any>: BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder>, View.OnClickListener {

    companion object{
        private const val TRACE_MODULE_NAME = "find_phone"
    }

    // The module exposure is reported only once per delegate
    private var isTraceView = false

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.ucvip_portal_item_device_find_phone, parent)
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: T?
    ) {
        // A mismatched item keeps whatever state the recycled holder already had.
        if (item !is DeviceFindPhoneVo) return
        PressAnimHelper.setAnimation(holder.itemView)
        bindListener(holder)
        bindData(holder, item)
        traceView()
    }

    private fun bindListener(holder: QuickViewHolder) {
        // The button and the row both use the same onClick, so a tap on either opens find-phone.
        holder.getView<View>(R.id.ucvip_portal_find_phone_jump).setOnClickListener(this)
        holder.itemView.setOnClickListener(this)
    }

    private fun traceView(){
        // Once set, the flag never resets, so scrolling rows back into view adds no further
        // exposure traces.
        if(isTraceView)
            return
        TraceReporter.report(
            VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME)
        )
        isTraceView = true
    }

    fun bindData(holder: QuickViewHolder, vo: DeviceFindPhoneVo) {
        // Each branch sets both the button visibility and the background image, because a recycled
        // holder may still show the other state.
        if (vo.isOpen) {
            // setGone removes the button from layout when the feature is already on, leaving only
            // the open-state image.
            holder.setGone(R.id.ucvip_portal_find_phone_jump, true)
            holder.setImageResource(R.id.ucvip_portal_device_find_phone_back, R.drawable.ucvip_portal_item_device_find_phone_state_open)
        } else {
            // When the feature is off, the button is made visible again, which undoes a gone state
            // left by an earlier open item.
            holder.setVisible(R.id.ucvip_portal_find_phone_jump, true)
            holder.setImageResource(R.id.ucvip_portal_device_find_phone_back, R.drawable.ucvip_portal_item_device_find_phone_state_close)
        }
    }

    override fun onClick(view: View) {
        ThirdManager.jumpFindPhone(view.context)
        TraceReporter.report(
            VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, "")
        )
    }
}
