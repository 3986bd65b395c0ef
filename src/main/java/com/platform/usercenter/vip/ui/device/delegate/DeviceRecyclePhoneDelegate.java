/*
 * Shows the phone-recycling card. onBind keeps the DeviceRecyclePhoneVo for click handling, adds a
 * press animation, wires the views once per holder, and fills the image, title, description, price
 * and button text. A tap on the card or its button opens the link resolved from dataLink and
 * reports a click trace. The module's exposure trace is reported once per delegate.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trace.TraceReporter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;

public class DeviceRecyclePhoneDelegate<Object> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<Object, QuickViewHolder> {
    private static final String TRACE_MODULE_NAME = "recycle_phone";

    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvPrice;
    private Button btnJump;

    /**
     * Item from the latest onBind; both click listeners read it at tap time, so a tap acts on the
     * item bound most recently.
     */
    private DeviceRecyclePhoneVo mRecyclePhoneVo;

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_recycle_phone, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable Object item) {
        if (item instanceof DeviceRecyclePhoneVo) {
            mRecyclePhoneVo = (DeviceRecyclePhoneVo) item;
            PressAnimHelper.setAnimation(holder.itemView);
            initView(holder.itemView);
            bindData(mRecyclePhoneVo);
        }
    }

    private void onClick(View v) {
        // With no item or no dataLink a tap does nothing. Once dataLink is set, the click trace is
        // reported with an empty track id even if no link resolves.
        if (mRecyclePhoneVo != null && mRecyclePhoneVo.dataLink != null) {
            LinkInfo data = LinkInfoHelp.getLinkInfoFromAccount(v.getContext(), mRecyclePhoneVo.dataLink);
            if (data != null) {
                data.open(v.getContext());
            }
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        }
    }

    public void bindData(DeviceRecyclePhoneVo item) {
        // Without an image URL no load is started and the image view keeps its current picture.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            GlideManager.getInstance().loadView(ivImage.getContext(), item.imageUrl, ivImage);
        }
        tvTitle.setText(item.title);
        tvDes.setText(item.des);
        // A price prefix shows the prefix followed by the price and cuts the description to one
        // line; without a prefix the description may take two lines.
        if (!TextUtils.isEmpty(item.pricePrefix)) {
            tvPrice.setText(item.pricePrefix + item.price);
            tvDes.setMaxLines(1);
        } else {
            tvDes.setMaxLines(2);
        }
        btnJump.setText(item.buttonDesc);
    }

    protected void initView(View itemView) {
        // tvTitle marks the holder whose views are in use. View lookup and the click listeners run
        // again when another holder is bound; the exposure report runs only on the first bind.
        TextView title = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_title);
        if (tvTitle == title) {
            return;
        }
        // True only for the first holder this delegate binds, which gates the exposure report
        // below.
        boolean firstBind = tvTitle == null;
        ivImage = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_image);
        tvTitle = title;
        tvDes = itemView.findViewById(R.id.ucvip_portal_item_vip_device_recycle_phone_des);
        tvPrice = itemView.findViewById(R.id.ucvip_portal_device_recycle_phone_price);
        btnJump = itemView.findViewById(R.id.ucvip_portal_recycle_phone_jump);
        btnJump.setOnClickListener(v -> onClick(v));
        itemView.setOnClickListener(v -> onClick(v));
        // 手机管理-回收手机 时上报
        if (firstBind) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }
    }

}
