/*
 * Fills each horizontal navigation card with a title, subtitle, button label, background and icon,
 * and sends taps to a device screen or a link. onBindViewHolder drives each card: it applies the
 * press animation, then initView looks up the card's views into shared fields and attaches click
 * handlers, then bindData fills those fields, and finally the card background is chosen from the
 * item's place in the list. Because the view fields are shared by all holders, initView must run
 * right before bindData for the same holder. Every tap on a non-null item ends by reporting the
 * item title to DevicePageEvent.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.cardlist.COUICardListHelper;
import com.oplus.member.R;
import com.platform.usercenter.datareport.events.DevicePageEvent;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.vip.net.entity.device.DeviceNavigationItemVo;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.ThirdManager;

public class DeviceNavigationItemAdapter extends BaseQuickAdapter<DeviceNavigationItemVo, QuickViewHolder> {
    /**
     * These are overwritten on every bind, so they point at the views of the holder bound last.
     */
    private ImageView ivBg;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView systemUpMax;
    private COUIButton button;

    private void bindData(DeviceNavigationItemVo itemVo) {
        if (itemVo == null) {
            return;
        }
        // An empty title or subtitle collapses its TextView with GONE instead of leaving a blank
        // line.
        tvTitle.setVisibility(TextUtils.isEmpty(itemVo.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(itemVo.getTitle());
        tvDes.setVisibility(TextUtils.isEmpty( itemVo.getDes()) ? View.GONE : View.VISIBLE );
        tvDes.setText(itemVo.getDes());
        button.setText(itemVo.getName());

        // When getDarkLightStatus returns true, bgImgUrl is loaded; when it returns false,
        // darkImgUrl is loaded.
        if(McDisplayUtil.getDarkLightStatus(McBaseApp.getContext())){
            loadBgImageView(ivBg, itemVo.getBgImgUrl());
        }else {
            loadBgImageView(ivBg, itemVo.getDarkImgUrl());
        }

        loadImageView(ivIcon, itemVo.getIconUrl());
    }

    private void initView(View view, DeviceNavigationItemVo itemVo, int pos) {
        ivBg = (ImageView)view.findViewById(R.id.ucvip_portal_navigation_item_bg);
        ivIcon = (ImageView)view.findViewById(R.id.ucvip_portal_navigation_item_icon);
        tvTitle = (TextView)view.findViewById(R.id.ucvip_portal_navigation_item_title);
        tvDes = (TextView)view.findViewById(R.id.ucvip_portal_navigation_subtitle);
        systemUpMax = (TextView) view.findViewById(R.id.ucvip_portal_system_up_max);
        button = (COUIButton) view.findViewById(R.id.ucvip_portal_navigation_item_button);
        //点击事件
        view.setOnClickListener(v -> onItemClick(v, itemVo));
        button.setOnClickListener(v -> onItemClick(v, itemVo));
    }

    private void loadBgImageView(ImageView iv, String url) {
        // Glide decodes the image at a fixed 1023x180 size and center-crops it to fill the view.
        // Unlike loadImageView, this path has no empty-url check.
        Glide.with(iv.getContext()).load(url).override(1023,180).centerCrop().into(iv);
    }

    private void loadImageView(ImageView iv, String url) {
        // An empty icon url returns early and leaves the ImageView untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideManager.getInstance().loadView(iv.getContext(), url, iv);
    }

    private void onItemClick(View v, DeviceNavigationItemVo itemVo) {
        if (itemVo == null) {
            return;
        }
        // SEARCH, UPDATA and STORAGE_SPACE go to their own helpers; any other type is handled as a
        // link.
        switch (itemVo.getTpye()) {
            case SEARCH:
                ThirdManager.jumpFindPhone(v.getContext());
                break;
            case UPDATA:
                OtaHelper.jumpOta(v.getContext());
                break;
            case STORAGE_SPACE:
                StorageHelper.jumpStorage(v.getContext());
                break;
            default:
                // The link is resolved from linkData first. Only when that yields null and
                // linkData is present does the item's own LinkInfo open. With no linkData nothing
                // opens, but the click is still reported below.
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(v.getContext(),itemVo.getLinkData());
                if(linkInfo != null){
                    linkInfo.open(v.getContext());
                }else if(itemVo.getLinkData() !=null){
                    itemVo.getLinkInfo().open(v.getContext());
                }
                break;
        }
        DevicePageEvent.INSTANCE.navigationItemClick(itemVo.getTitle());
    }

    @Override
    @NonNull
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_navigation_item, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DeviceNavigationItemVo item) {
        PressAnimHelper.setAnimation(holder.itemView);
        initView(holder.itemView, item, position);
        bindData(item);

        // The position group is computed from the full item count and this position, so the
        // background chosen depends on both.
        COUICardListHelper.setItemCardBackground(holder.itemView, COUICardListHelper.getPositionInGroup(getItemCount(), position));
    }
}
