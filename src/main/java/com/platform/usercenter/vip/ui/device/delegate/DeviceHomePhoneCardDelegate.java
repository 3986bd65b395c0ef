/*
 * Binds the phone summary card on the device home list. onBind acts only on DeviceHomePhoneCardVo
 * items: it looks up the card's views into fields, then bindData fills the model name, a
 * memory-and-storage line, the e-warranty row and the device picture. The view fields hold
 * whichever card was bound last, so initView must precede bindData. When the item has no picture
 * URL, a local drawable picked by device type and screen size is shown instead.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;

import java.text.DecimalFormat;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * Object is this class's type parameter and hides java.lang.Object inside it; items of any type
 * reach onBind, and only DeviceHomePhoneCardVo is drawn.
 */
public class DeviceHomePhoneCardDelegate<Object> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<Object, QuickViewHolder> {

    private static final int STORAGE_512_GB = 512;
    private static final int STORAGE_1024_GB = 1024;
    private static final String TAG = "DeviceHomePhoneCardDelegate";
    private static final String E_CARD_INEFFEC = "INEFFEC"; //ecard无效
    private TextView mTvModel;
    private TextView mTvStorage;
    private TextView mTvUsedDate;
    private ImageView mIvPhone;
    private View eCardLayout; //电子保修卡 layout
    private ImageView ivECardOpen;//e卡是否开具

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_phone_card, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable Object item) {
        if (item instanceof DeviceHomePhoneCardVo) {
            initView(holder.itemView);
            bindData((DeviceHomePhoneCardVo) item);
        }
    }

    public void bindData(DeviceHomePhoneCardVo vo) {
        //设置手机版本
        if (!StringUtil.isEmpty(vo.marketModelName)) {
            // An empty model name leaves the text view unchanged.
            mTvModel.setText(vo.marketModelName);
        }
        //设置手机配置
        int storage = vo.storage;
        McLogUtil.i(TAG, "storage:" + storage + " vo.memory:" + vo.memory);
        String storageInfo;
        String storageData;
        // Values above 512 use the second format string and are divided by 1024 with at most one
        // decimal, so 1536 shows as 1.5; values of 512 or less are shown as they are, so 256 shows
        // as 256.
        if (storage > STORAGE_512_GB) {
            // The string resource id is kept here as decimal text and turned back into an int by
            // Integer.parseInt when the line is formatted.
            storageInfo = R.string.ucvip_portal_device_home_storage_info2 +"";
            storageData = new DecimalFormat("0.#").format(storage * 1.0f / STORAGE_1024_GB);
        } else {
            storageInfo = R.string.ucvip_portal_device_home_storage_info +"";
            storageData = storage + "";
        }
        String usageInfo = McBaseApp.getContext().getString(R.string.ucvip_portal_vip_home_device_usage_mask);
        // 展示内存和机身存储，需遮罩时显示遮罩文案
        String allStorageInfo = String.format(McBaseApp.getContext().getString(Integer.parseInt(storageInfo)), vo.isMask ? usageInfo : String.valueOf(vo.memory), vo.isMask ? usageInfo : storageData);
        mTvStorage.setText(allStorageInfo);
        // 设置保修卡状态
        if (TextUtils.isEmpty(vo.description)) {
            // Without a description the warranty row is not shown at all.
            eCardLayout.setVisibility(View.GONE);
        } else {
            eCardLayout.setVisibility(View.VISIBLE);
            // The listener captures this vo and opens its linkOpen, doing nothing when that is
            // null.
            eCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vo.linkOpen != null) {
                        vo.linkOpen.open(eCardLayout.getContext());
                    }
                }
            });

            mTvUsedDate.setText(vo.description);
            // The status match ignores case; any other value, including null, takes the second
            // branch with the error color and warn background.
            if (E_CARD_INEFFEC.equalsIgnoreCase(vo.ecardStatus)) {//未开具
                ivECardOpen.setVisibility(View.VISIBLE);
                mTvUsedDate.setTextColor(COUIContextUtil.getAttrColor(mTvUsedDate.getContext(), R.attr.couiColorLabelTheme,0));
                eCardLayout.setBackground(ContextCompat.getDrawable(mTvUsedDate.getContext(), R.drawable.ucvip_portal_item_device_phone_card_warranty_bg));
            } else {//已开具
                ivECardOpen.setVisibility(View.GONE);
                mTvUsedDate.setTextColor(COUIContextUtil.getAttrColor(mTvUsedDate.getContext(), R.attr.couiColorError,0));
                eCardLayout.setBackground(ContextCompat.getDrawable(mTvUsedDate.getContext(), R.drawable.ucvip_portal_item_device_phone_card_warranty_bg_warn));
            }
        }
        //设置手机图片
        if (StringUtil.isEmpty(vo.phoneImg)) {
            // Pad gets the pad drawable, and foldPhone gets the fold drawable only on a large
            // screen. Every other case, including a foldPhone that is not on a large screen, gets
            // the phone drawable.
            String type = McDeviceTypeFactory.getDeviceType(McBaseApp.getContext());
            if ("pad".equalsIgnoreCase(type)) {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_pad);
            } else if ("foldPhone".equalsIgnoreCase(type) && McScreenCompatUtil.isLargeScreen(McBaseApp.getContext())) {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_fold_phone);
            } else {
                mIvPhone.setImageResource(R.drawable.ucvip_portal_vip_device_loading_phone);
            }
        } else {
            GlideManager.getInstance().loadView(mIvPhone.getContext(), vo.phoneImg, mIvPhone);
        }
    }

    protected void initView(View itemView) {
        mIvPhone = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone);
        mTvModel = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_model);
        mTvStorage = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_storage);
        mTvUsedDate = itemView.findViewById(R.id.ucvip_portal_item_vip_device_home_phone_card_phone_used_date);
        eCardLayout = itemView.findViewById(R.id.ucvip_portal_phone_card_warranty_layout);
        ivECardOpen = itemView.findViewById(R.id.ucvip_portal_phone_card_warranty_on);
    }


}
