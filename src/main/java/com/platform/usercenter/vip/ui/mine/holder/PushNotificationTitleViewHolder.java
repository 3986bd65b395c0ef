/*
 * Binds a plain string as the title text of a push-notification list row: initView looks up the
 * one TextView, and each bindData call only replaces its text.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

/**
 * 推送通知标题
 */
public class PushNotificationTitleViewHolder extends BaseVH<String> {
    private TextView contentView;


    public PushNotificationTitleViewHolder(@NonNull Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        contentView = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_notification_title);
    }


    @Override
    public void bindData(String entity) {
        // Relies on initView having set contentView before the first bind.
        contentView.setText(entity);
    }
}
