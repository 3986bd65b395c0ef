/*
 * Adapter for the device management home list. It maps each item's runtime class to a view type
 * and passes rendering to the delegate registered for that type. The diff callbacks always answer
 * false and give no payload, so any comparison the base adapter makes finds no matching items. Two
 * static helpers build ranking text from a user type and a value string.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter;
import com.oplus.member.R;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.ui.device.delegate.DeviceHomePhoneCardDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceMaintenanceDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceModuleTitleDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceServiceModuleDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceStorageDelegate;
import com.platform.usercenter.vip.ui.device.delegate.DeviceUsageBatteryTrafficDelegate;

import java.util.List;

/**
 * Description 设备管理主界面
 */
public class DeviceHomeAdapter<T> extends MultiItemTypeAdapter<T> {

    //手机卡包
    private static final int TYPE_PHONE_CARD = 1;
    //维修保养
    private static final int TYPE_DEV_MAINTENANCE = 2;
    //存储空间
    private static final int TYPE_DEV_STORAGE = 3;
    //耗电。手机流量
    private static final int TYPE_DEV_USAGE_BATTERY_TRAFFIC = 4;
    //实况直播等列表模块
    private static final int TYPE_DEV_COMMON_LIST_MODULE = 5;
    //服务模式同一个子项
    private static final int TYPE_DEV_MODULE_SERVICE = 6;
    //模块标题
    private static final int TYPE_DEV_MODULE_TITLE = 7;

    /**
     * Every type that getItemViewType can return gets a delegate here. Type 5 is never produced by
     * getItemViewType and has no delegate.
     */
    public DeviceHomeAdapter(Context context, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(TYPE_PHONE_CARD, new DeviceHomePhoneCardDelegate());
        addItemViewDelegate(TYPE_DEV_MAINTENANCE, new DeviceMaintenanceDelegate());
        addItemViewDelegate(TYPE_DEV_STORAGE, new DeviceStorageDelegate());
        addItemViewDelegate(TYPE_DEV_USAGE_BATTERY_TRAFFIC, new DeviceUsageBatteryTrafficDelegate());
        addItemViewDelegate(TYPE_DEV_MODULE_SERVICE, new DeviceServiceModuleDelegate());
        addItemViewDelegate(TYPE_DEV_MODULE_TITLE, new DeviceModuleTitleDelegate());
    }

    /**
     * Each row's type follows the card object the fragment put in the list.
     */
    @Override
    protected int getItemViewType(int position, @NonNull List<? extends T> list) {
        // Checks run in a fixed order. Any item that is none of the five card classes falls
        // through to the module title type, and so does a null entry, because instanceof is false
        // for null. The title delegate must therefore accept whatever else the list holds.
        T item = list.get(position);
        if (item instanceof DeviceHomePhoneCardVo) {
            return TYPE_PHONE_CARD;
        } else if (item instanceof DeviceMaintenanceVo) {
            return TYPE_DEV_MAINTENANCE;
        } else if (item instanceof DeviceStorageVo) {
            return TYPE_DEV_STORAGE;
        } else if (item instanceof DeviceUsageBatteryTrafficVo) {
            return TYPE_DEV_USAGE_BATTERY_TRAFFIC;
        } else if (item instanceof DeviceServiceModuleVo) {
            return TYPE_DEV_MODULE_SERVICE;
        }
        return TYPE_DEV_MODULE_TITLE;
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // If the base adapter diffs lists with these callbacks, false means no old item ever
        // matches a new one, so every row is treated as removed and inserted rather than moved or
        // changed.
        return false;
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return false;
    }

    @Override
    public T getChangePayload(List<T> oldItems, int oldItemPosition, List<T> newItems, int newItemPosition) {
        // No payload is ever produced, so no partial rebind data reaches the delegates.
        return null;
    }

    /**
     * Set only between attach and detach. It is cleared on detach so the adapter does not keep a
     * reference to the view after it is removed.
     */
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * Without a userType, returns the raw percentValue, or empty text when that value is empty.
     * TOP and BEYOND each use their own format string, and any other type uses the absolute-rank
     * string. For example, userType null with percentValue "35%" gives "35%" with no styling.
     */
    public static SpannableString getRankValue(Context context, String userType, String percentValue) {
        if (userType == null) {
            if (StringUtil.isEmpty(percentValue)) {
                return new SpannableString("");
            } else {
                return new SpannableString(percentValue);
            }
        } else {
            // userType is known to be non-null here. A switch on a null String throws
            // NullPointerException, which is why the null case is handled first.
            switch (userType) {
                case "TOP":
                    return new SpannableString(context.getString(R.string.ucvip_portal_device_manage_rank_percent, percentValue));
                case "BEYOND":
                    String oldSt = context.getString(R.string.ucvip_portal_device_manage_rank_beyond, percentValue);
                    SpannableString spannableString = new SpannableString(oldSt);
                    // The 12 dp size is converted to pixels with the application context rather
                    // than the context passed in.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.dip2px(BaseApp.mContext, 12.0F));
                    // Only the last character gets the smaller size: for a 10-character string the
                    // span covers index 9 to 10. The formatted BEYOND string must have at least
                    // one character, or the start index becomes -1.
                    spannableString.setSpan(sizeSpan, oldSt.length() - 1, oldSt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    return spannableString;
                default:
                    return new SpannableString(context.getString(R.string.ucvip_portal_device_manage_rank_abs, percentValue));
            }
        }
    }

    public static String getRankDesc(Context context, String userType, String content) {
        // A null content is replaced by empty text so the formatted string never shows the word
        // null.
        if (content == null) {
            content = "";
        }
        // The literal calls equals, so a null userType is safe and falls to the rank string. Only
        // the exact value BEYOND selects the exceed string.
        if ("BEYOND".equals(userType)) {
            return context.getString(R.string.ucvip_portal_device_manage_user_exceed, content);
        } else {
            return context.getString(R.string.ucvip_portal_device_manage_user_rank, content);
        }
    }
}
