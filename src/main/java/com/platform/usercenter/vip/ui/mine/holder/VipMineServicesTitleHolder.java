/*
 * Binds a section title: the given string is placed in the title TextView that initView looks up
 * in the item view.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

public class VipMineServicesTitleHolder extends BaseVH<String> {
    private TextView tvTitle;

    @Override
    public void bindData(String data) {
        tvTitle.setText(data);
    }

    public VipMineServicesTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        tvTitle = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_title);
    }
}
