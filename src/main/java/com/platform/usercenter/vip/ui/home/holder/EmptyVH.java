package com.platform.usercenter.vip.ui.home.holder;

import android.content.Context;
import android.view.View;

/**
 * Holder of a row that shows its view as it is (a footer, or a blank row for an unknown card): it
 * binds nothing.
 */
public class EmptyVH<DTO> extends BaseVH<DTO> {

    public EmptyVH(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void bindData(DTO dto) {
    }
}
