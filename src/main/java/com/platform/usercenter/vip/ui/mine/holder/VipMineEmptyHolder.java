/*
 * Spacer row whose only job is to give its layout a height taken from the bound entity.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.view.View;

import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

/**
 * 空占位view
 */
public class VipMineEmptyHolder extends BaseVH<MineEmptyEntity> {

    private View layoutItem;

    public VipMineEmptyHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        layoutItem = Views.findViewById(itemView, R.id.item_layout);
    }

    @Override
    public void bindData(MineEmptyEntity entity) {
        // Writes the height into the existing layout params instead of setting new ones; the
        // entity must be non-null.
        layoutItem.getLayoutParams().height = entity.getHeightItem();
    }
}
