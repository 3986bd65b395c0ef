/*
 * Draws a module heading row in the device list by writing a DeviceModuleTitleVo's title into the
 * title view; items of any other type leave the row untouched.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;

/**
 * Object is a type parameter that hides java.lang.Object here, so the instanceof check below is
 * what picks title items.
 */
public class DeviceModuleTitleDelegate<Object> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<Object, QuickViewHolder> {

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_device_module_title, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable Object item) {
        if (item instanceof DeviceModuleTitleVo) {
            holder.setText(R.id.ucvip_portal_device_module_title, ((DeviceModuleTitleVo) item).title);
        }
    }
}
