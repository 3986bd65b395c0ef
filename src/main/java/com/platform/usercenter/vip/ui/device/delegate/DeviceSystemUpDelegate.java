/*
 * Binds the system update card: it shows the OS version and shows one of two views by the isUp
 * flag. Any click on the card or on the goto view opens the OTA screen through OtaHelper and
 * reports a button trace. onBind skips items that are not DeviceSystemUpVo, then binds data, makes
 * this delegate the click listener and reports the module view trace once per delegate instance.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trace.TraceReporter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.utils.device.OtaHelper;

public class DeviceSystemUpDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder>, View.OnClickListener {
    private static final String TRACE_MODULE_NAME = "system_up";

    /**
     * Set after the first module trace, so later binds don't report it again.
     */
    private boolean isTraceView = false;

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_sytem_up, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T item) {
        // Items of any other type leave the holder untouched.
        if (!(item instanceof DeviceSystemUpVo)) {
            return;
        }
        PressAnimHelper.setAnimation(holder.findView(R.id.ucvip_portal_card));
        bindData(holder, (DeviceSystemUpVo) item);
        bindListener(holder);
        traceView();
    }

    private void traceView() {
        if (isTraceView) {
            return;
        }
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        isTraceView = true;
    }

    public void bindData(QuickViewHolder holder, DeviceSystemUpVo vo) {
        holder.setText(R.id.ucvip_portal_system_up_os, vo.osVersion);
        // With isUp true the max view is hidden and goto shows; with isUp false it is the reverse,
        // so exactly one of the two is visible.
        holder.setGone(R.id.ucvip_portal_system_up_max, vo.isUp);
        holder.setGone(R.id.ucvip_portal_system_up_goto, !vo.isUp);
    }

    protected void bindListener(QuickViewHolder holder) {
        // The delegate itself listens on both views, so both clicks end in onClick.
        holder.itemView.setOnClickListener(this);
        holder.getView(R.id.ucvip_portal_system_up_goto).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the card and the goto view lead here, so the trace carries an empty button name for
        // either.
        OtaHelper.jumpOta(v.getContext());
        TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
    }
}
