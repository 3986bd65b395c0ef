package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceServiceItemAdapter;
import com.platform.usercenter.vip.utils.executor.NavLocObserver;

/**
 * Shows the service module as a vertical list. One delegate keeps the RecyclerView of the holder
 * bound last and rebuilds its adapter on every bind.
 */
public class DeviceServiceModuleDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {
    private static final String TRACE_MODULE_NAME = "service";

    private DeviceServiceItemAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_device_service_module, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T item) {
        if (item instanceof DeviceServiceModuleVo) {
            initView(holder.itemView);
            bindData((DeviceServiceModuleVo) item);
        }
    }

    public void bindData(DeviceServiceModuleVo vo) {
        // A null or empty list leaves the RecyclerView and its current adapter as they are.
        if (vo == null || null == vo.dataList || vo.dataList.size() == 0) {
            return;
        }
        // the "nav" entry is dropped when navigation is not available
        DeviceCommonItemVo findVo = null;
        for (DeviceCommonItemVo item : vo.dataList) {
            // Only the first "nav" entry is checked, because the loop breaks on a match.
            if ("nav".equals(item.getName())) {
                final Pair pair = new NavLocObserver().getNavReal();
                // A null pair, or a false first value, marks navigation as unavailable. The first
                // value is cast to Boolean.
                if (null == pair || !(Boolean) pair.first) {
                    findVo = item;
                    break;
                }
            }
        }
        // The entry is removed from a copy, so the bound vo's own list keeps it for later binds.
        final List<DeviceCommonItemVo> dataList = new ArrayList<>(vo.dataList);
        dataList.remove(findVo);
        mAdapter = new DeviceServiceItemAdapter();
        mAdapter.submitList(dataList);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initView(View itemView) {
        // Each bind uses the holder's own RecyclerView; its layout manager is set up once, and the
        // module trace is reported once per delegate.
        final boolean reportTrace = mRecyclerView == null;
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_device_module_service_rv);
        if (mRecyclerView.getLayoutManager() != null) {
            return;
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (reportTrace) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }

}
