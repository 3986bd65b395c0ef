/*
 * Renders device service entries as a card list. Each bind looks up the row's views into shared
 * fields, fills them from a DeviceCommonItemVo, and sets a card background that depends on the
 * row's place in the list. A tap opens the item's link, preferring one built from linkData, and
 * reports a click trace when the item has a trackId.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trace.TraceReporter;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.garberex.appcompat.cardlist.COUICardListHelper;
import com.oplus.member.R;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;

public class DeviceServiceItemAdapter extends BaseQuickAdapter<DeviceCommonItemVo, QuickViewHolder> {
    private static final String TRACE_MODULE_NAME = "service";

    /**
     * These view fields hold only the row bound most recently; initView overwrites them on every
     * bind, so bindData must run after it.
     */
    private TextView tvTitle;
    private TextView tvDes;
    private ImageView ivIcon;
    private View dividerLine;
    private View viewLayout;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DeviceCommonItemVo item) {
        View root = holder.itemView;
        initView(root, item, position);
        bindData(item);
        // The helper turns the item count and this position into a group position, which picks
        // this row's card background.
        COUICardListHelper.setItemCardBackground(holder.itemView, COUICardListHelper.getPositionInGroup(getItemCount(), position));
    }

    /**
     * 此方法固定返回一个viewHolder
     */
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_service_item, parent);
    }

    private void bindData(DeviceCommonItemVo item) {
        if (item == null) {
            return;
        }
        // Each text view is hidden when its text is null or empty, so a row without a description
        // shows only its title.
        tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(item.getTitle());
        tvDes.setVisibility(TextUtils.isEmpty(item.getDes()) ? View.GONE : View.VISIBLE);
        tvDes.setText(item.getDes());
        //设置图片
        if (!TextUtils.isEmpty(item.iconUrl)) {
            // With no icon URL no load is started and the image view is left as it was.
            GlideManager.getInstance().loadView(ivIcon.getContext(), item.iconUrl, ivIcon);
        }
    }

    private void initView(View root, DeviceCommonItemVo deviceCommonItemVo, int position) {
        viewLayout = root.findViewById(R.id.ucvip_portal_item_device_list_common_container);
        ivIcon = root.findViewById(R.id.ucvip_portal_item_device_service_item_image);
        tvTitle = root.findViewById(R.id.ucvip_portal_item_device_service_item_title);
        tvDes = root.findViewById(R.id.ucvip_portal_item_device_service_item_des);
        dividerLine = root.findViewById(R.id.divider_line);
        // Hides the divider under the last row only: with 3 items, position 2 gives 3 - 1 == 2 and
        // the line is GONE.
        dividerLine.setVisibility(getItemCount() - 1 == position ? View.GONE : View.VISIBLE);

        // 设置条目点击
        root.setOnClickListener(v -> onItemClick(v, deviceCommonItemVo));
    }


    private void onItemClick(View v, DeviceCommonItemVo deviceCommonItemVo) {
        if (deviceCommonItemVo == null) {
            return;
        }
        // 打开linkData信息对应的数据action页面
        LinkInfo data = LinkInfoHelp.getLinkInfoFromAccount(v.getContext(), deviceCommonItemVo.linkData);
        // The link resolved from linkData wins; linkInfo is opened only when that is null, and
        // with neither nothing opens, though the click trace below still runs.
        if (data != null) {
            data.open(v.getContext());
        } else if (deviceCommonItemVo.linkInfo != null) {
            deviceCommonItemVo.linkInfo.open(v.getContext());
        }
        // 点击上报
        if (!TextUtils.isEmpty(deviceCommonItemVo.trackId)) {
            TraceReporter.report(
                    VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, deviceCommonItemVo.trackId));
        }

    }

}
