/*
 * Renders one row of the services-control list: a name, an on/off switch whose state is kept in
 * the McSpHelper store, and a rounded or plain background. bindData reads the stored flag for the
 * row's key, shows it on the switch, and installs a listener that writes each toggle back under
 * the same key and raises MineServicesControlActivity.isChange. The key is the entity's service
 * id, or its type when the id is empty. setBackDrawable then picks background, vertical padding
 * and divider visibility from the entity's uiBgType.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class VipMineServicesContenHolder extends BaseVH<MineServicesControlEntity> {
    private TextView tvName;
    private COUISwitch nearSwitch;
    private View layoutItem;
    private View dividerLine;
    /**
     * Vertical paddings in pixels, converted once in the constructor from 0 dp and 2 dp.
     */
    private final int uiBgPaddingDefault;
    private final int uiBgPaddingUpDown;

    @Override
    public void bindData(final MineServicesControlEntity data) {
        tvName.setText(data.getName());
        String serviceId = data.getServiceId();
        if (TextUtils.isEmpty(serviceId)) {
            serviceId = data.getType();
        }
        // Defaults to true, so a service that has never been toggled shows as switched on.
        boolean nearAndNewSwitch = McSpHelper.getStore(McBaseApp.getContext()).getBoolean(serviceId, true);
        // The listener is cleared before setChecked so that restoring the stored state in a reused
        // holder does not run the listener from an earlier bind and write that row's key.
        nearSwitch.setOnCheckedChangeListener(null);
        nearSwitch.setChecked(nearAndNewSwitch);
        // A final copy is needed because serviceId is reassigned above and the lambda can only
        // capture an effectively final variable.
        final String finalServiceId = serviceId;
        nearSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (TextUtils.equals("OPERATING_POSITION", finalServiceId)) {
                // the operating position switch also controls the slide and swiper resources
                McSpHelper.getStore(McBaseApp.getContext()).putBoolean("UNSLIDE", isChecked);
                McSpHelper.getStore(McBaseApp.getContext()).putBoolean("RESOURCE_SWIPER", isChecked);
            }
            // Written under the same key that was read above, so the next bind shows this value.
            McSpHelper.getStore(McBaseApp.getContext()).putBoolean(finalServiceId, isChecked);
            MineServicesControlActivity.isChange = true;
        });
        setBackDrawable(data);
    }

    public VipMineServicesContenHolder(Context context, View itemView) {
        super(context, itemView);
        uiBgPaddingDefault = McDisplayUtil.dip2px(context, 0);
        uiBgPaddingUpDown = McDisplayUtil.dip2px(context, 2);
    }

    /**
     * Only the top and bottom padding change; the current left and right padding are kept. For
     * example, type 2 gets 0 dp on top, 2 dp at the bottom and no divider, while type 1 keeps the
     * divider.
     */
    private void setBackDrawable(MineServicesControlEntity data) {
        // uiBgType: 1 top corners, 2 bottom corners, 3 all corners, otherwise plain card color
        if (1 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_up));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingUpDown, layoutItem.getPaddingRight(),
                    uiBgPaddingDefault);
            dividerLine.setVisibility(View.VISIBLE);
        } else if (2 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_down));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingDefault, layoutItem.getPaddingRight(),
                    uiBgPaddingUpDown);
            dividerLine.setVisibility(View.GONE);
        } else if (3 == data.getUiBgType()) {
            layoutItem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_card_bg_up_down));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingUpDown, layoutItem.getPaddingRight(),
                    uiBgPaddingUpDown);
            dividerLine.setVisibility(View.GONE);
        } else {
            layoutItem.setBackgroundColor(COUIContextUtil.getAttrColor(mContext, R.attr.couiColorCard));
            layoutItem.setPadding(layoutItem.getPaddingLeft(), uiBgPaddingDefault, layoutItem.getPaddingRight(),
                    uiBgPaddingDefault);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        layoutItem = Views.findViewById(itemView, R.id.item_layout);
        tvName = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_name);
        nearSwitch = Views.findViewById(itemView, R.id.ucvip_portal_item_vip_mine_services_control_ns);
        dividerLine = Views.findViewById(itemView, R.id.divider_line);
        // The name follows the locale's text direction rather than the text's first strong
        // character.
        tvName.setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }
}
