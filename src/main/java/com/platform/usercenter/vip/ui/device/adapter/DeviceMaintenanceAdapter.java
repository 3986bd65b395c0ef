package com.platform.usercenter.vip.ui.device.adapter;

import androidx.annotation.NonNull;

import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.ui.device.delegate.DeviceCloudBackupDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceFindPhoneDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceRecyclePhoneDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceSystemUpDelegate;

import java.util.List;

/**
 * The horizontal row of the device page's maintenance card: system update, find phone, cloud
 * backup and phone recycling, one card each, in the order the list gives them.
 */
public class DeviceMaintenanceAdapter<T> extends MultiItemTypeAdapter<T> {
    private static final int TYPE_SYSTEM_UP = 1;
    private static final int TYPE_FIND_PHONE = 2;
    private static final int TYPE_CLOUD_BACKUP = 3;
    private static final int TYPE_RECYCLE_PHONE = 4;

    public DeviceMaintenanceAdapter() {
        addItemViewDelegate(TYPE_SYSTEM_UP, new DeviceSystemUpDelegate<>());
        addItemViewDelegate(TYPE_FIND_PHONE, new DeviceFindPhoneDelegate<>());
        addItemViewDelegate(TYPE_CLOUD_BACKUP, new DeviceCloudBackupDelegate<>());
        addItemViewDelegate(TYPE_RECYCLE_PHONE, new DeviceRecyclePhoneDelegate<>());
    }

    @Override
    protected int getItemViewType(int position, @NonNull List<? extends T> list) {
        T item = list.get(position);
        if (item instanceof DeviceFindPhoneVo) {
            return TYPE_FIND_PHONE;
        } else if (item instanceof DeviceCloudBackupVo) {
            return TYPE_CLOUD_BACKUP;
        } else if (item instanceof DeviceRecyclePhoneVo) {
            return TYPE_RECYCLE_PHONE;
        }
        // DeviceSystemUpVo; the delegates leave a row of another type blank.
        return TYPE_SYSTEM_UP;
    }

    /** One card of each kind: a card keeps its place when its kind does. */
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem != null && newItem != null && oldItem.getClass() == newItem.getClass();
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem == newItem;
    }

    @Override
    public Object getChangePayload(List<T> oldItems, int oldItemPosition, List<T> newItems, int newItemPosition) {
        return null;
    }
}
