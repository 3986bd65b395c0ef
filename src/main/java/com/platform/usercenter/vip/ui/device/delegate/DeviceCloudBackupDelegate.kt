/*
 * Supplies the cloud-backup row for a multi-type list adapter. onCreate inflates the row layout.
 * onBind ignores items that are not DeviceCloudBackupVo. For matching items, it adds a press
 * animation, routes clicks to this delegate, sets the button label and reports the module
 * exposure. A click opens cloud backup through ThirdManager and then reports a button trace.
 */
package com.platform.usercenter.vip.ui.device.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import trace.TraceReporter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.oplus.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.VipDeviceManageTrace
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo
import com.platform.usercenter.vip.utils.device.ThirdManager

/**
 * T is the adapter's item type, so one delegate can sit in a list whose items share only a common
 * supertype.
 */
class DeviceCloudBackupDelegate<T : Any> : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder>, View.OnClickListener{

    companion object{
        private const val TRACE_MODULE_NAME = "cloud_backup"
    }

    // The module exposure is reported only once per delegate
    private var isTraceView = false

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.ucvip_portal_item_device_cloud_backup, parent)
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: T?
    ) {
        // An item of another type leaves the holder unbound: no listener, label or exposure trace.
        if (item !is DeviceCloudBackupVo) return
        PressAnimHelper.setAnimation(holder.itemView)
        bindListener(holder)
        bindData(holder, item)
        traceView()
    }

    private fun bindListener(holder: QuickViewHolder) {
        // The jump button and the whole row share the same onClick, so a tap on either one opens
        // cloud backup.
        holder.getView<View>(R.id.ucvip_portal_cloud_backup_jump).setOnClickListener(this)
        holder.itemView.setOnClickListener(this)
    }

    private fun traceView(){
        // The flag belongs to the delegate instance, not the holder, so rebinding a recycled row
        // does not report again.
        if(isTraceView)
            return
        TraceReporter.report(
            VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME)
        )
        isTraceView = true
    }

    fun bindData(holder: QuickViewHolder, vo: DeviceCloudBackupVo) {
        // isOpen true shows the "see" label, and false shows the "open" label.
        holder.getView<TextView>(R.id.ucvip_portal_cloud_backup_jump)
            .setText(if (vo.isOpen) R.string.ucvip_portal_device_see else R.string.ucvip_portal_device_open)
    }

    override fun onClick(view: View) {
        // The tapped view supplies the context, so either of the two bound views works here.
        ThirdManager.jumpCloudBackup(view.context)
        TraceReporter.report(
            VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, "")
        )
    }


}
