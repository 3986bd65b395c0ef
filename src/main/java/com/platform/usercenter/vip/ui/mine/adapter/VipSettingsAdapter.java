/*
 * Builds and shows the rows of a settings screen, each as a SettingsInfoVo drawn by
 * VipSettingsCommonHolder. The constructor fills the default rows: message and feature rows only
 * for the full package, then version, an optional ICP row, license, and delete account, with the
 * revoke-consent row always last. flushListData then appends or removes a trailing logout-app row,
 * based on the view model. setLogoutAppItem must run first for that row to appear. setDataList
 * inserts extra rows before whichever row is last. Each row's uiBgType marks where it sits in its
 * visual group.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "VipSettingsAdapter";
    /**
     * All rows built here use this view type, and onCreateViewHolder inflates the same layout
     * whatever the type.
     */
    public static final int COMMON_STYLE = 1;//正常
    /**
     * Background kinds stored per row. DOWN goes on the row closing a group, UP on the revoke row
     * when the logout row follows it, and UP_DOWN on the revoke row when it stands alone.
     */
    public static final int UI_BG_TYPE = 0;
    public static final int UI_BG_TYPE_UP = 1;
    public static final int UI_BG_TYPE_DOWN = 2;
    public static final int UI_BG_TYPE_UP_DOWN = 3;
    public List<SettingsInfoVo> mSettingsRows;
    public SettingsInfoVo logoutAppItem;
    public SettingsInfoVo revokeCtaItem;
    private static final String VERSION_DATE = "versionDate";
    /**
     * Sentinel returned by safeMinus when no insert index exists.
     */
    private static final int PLURAL_INDEX = -1;

    private final AppCompatActivity mContext;
    private final IPublicCtaProvider mCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
    private final VipSettingsViewModel mSettingsViewModel;

    public VipSettingsAdapter(AppCompatActivity context) {
        this.mContext = context;
        mSettingsViewModel = ViewModelProviders.of(context).get(VipSettingsViewModel.class);

        initDefaultData();
    }

    /**
     * Encodes an intent for the service-control action, limited to this app's package, as an
     * intent-scheme URI string.
     */
    private String getFunctionUrl() {
        Intent intent = new Intent("com.usercenter.action.activity.service_control");
        intent.setPackage(mContext.getPackageName());
        return intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    /**
     * 链接地址数据封装
     */
    private LinkDataAccount getLinkDataAccount(String url, String type) {
        // Wraps a single LinkDetail carrying the link type, URL, this app's package name and its
        // version code as a string.
        LinkDataAccount linkDataAccount = new LinkDataAccount();
        List<LinkDataAccount.LinkDetail> linkDetails = new ArrayList<>();
        LinkDataAccount.LinkDetail linkDetail = new LinkDataAccount.LinkDetail();
        linkDetail.linkType = type;
        linkDetail.linkUrl = url;
        linkDetail.packageName = mContext.getPackageName();
        linkDetail.appVersion = String.valueOf(McApkInfoHelper.getVersionCode(mContext));
        linkDetails.add(linkDetail);
        linkDataAccount.linkDetail = linkDetails;
        return linkDataAccount;
    }

    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    private String getVersion(Context context) {
        String packageName = context.getPackageName();
        String versionName = McApkInfoHelper.getVersionName(context, packageName);
        // Build metadata may add a commit id and a date, each joined with "_": "1.2.0" with commit
        // "abc" and date value 7 becomes "1.2.0_abc_7".
        BaseBundle bundle = McApkInfoHelper.getMetaData(mContext, packageName);
        if (bundle != null) {
            String versionCommit = bundle.getString("versionCommit");
            if (!TextUtils.isEmpty(versionCommit)) {
                versionName = versionName + "_" + versionCommit;
            } else {
                // BaseBundle.getString yields null when the stored value is not a String, so the
                // raw value is read and turned to text instead.
                String versionCommitDt = String.valueOf(bundle.get("versionCommit"));
                if (bundle.get("versionCommit") != null && !TextUtils.isEmpty(versionCommitDt)) {
                    versionName = versionName + "_" + versionCommitDt;
                }
            }
            if (bundle.containsKey(VERSION_DATE) && bundle.get(VERSION_DATE) != null) {
                String versionDate = String.valueOf(bundle.get(VERSION_DATE));
                if (!TextUtils.isEmpty(versionDate)) {
                    versionName = versionName + "_" + versionDate;
                }
            }
        }
        return versionName;
    }

    private void initDefaultData() {
        mSettingsRows = new ArrayList<>();
        // Only the full package gets the message-management and feature rows, so the first row
        // differs between package types.
        boolean isFullPkg = VipJumpUtils.isFullPkg(mContext);
        if (isFullPkg) {
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_mine_setting_messagemanager),
                    null, "MESSAGE_TYPE", true, null, null, COMMON_STYLE, UI_BG_TYPE));

            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_function_item),
                    null, "FEATURE", true, null, null, COMMON_STYLE, UI_BG_TYPE));
        }

        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_user_settings_user_check_upgrade_lable),
                getVersion(mContext), "VERSION_TYPE", false, null, null, COMMON_STYLE, UI_BG_TYPE));

        IAppDiffProvider service = (IAppDiffProvider) ARouter.getInstance().build("/AppDiff/Provider").navigation();
        // The ICP row appears only when the routed provider exists and returns ICP info for this
        // context.
        if (service != null && service.getIcpInfo(mContext) != null) { // ICP
            mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_icp_app_title),
                    null, "ICP_TYPE", true, null, null, COMMON_STYLE, UI_BG_TYPE));
        }
        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_vip_version_license),
                null, "LICENSE_TYPE", true,
                null, null, COMMON_STYLE, UI_BG_TYPE)); // 软件许可及隐私
        mSettingsRows.add(createSettingRow(getString(R.string.ucvip_portal_vip_log_off_v2),
                null, "DELETE_ACCOUNT", true,
                getLinkDataAccount(CtaPrivacyLinkGenerator.LOG_OFF_URL, "BROWSER"), null, COMMON_STYLE, UI_BG_TYPE_DOWN)); // 注销账户
        // Kept in a field because flushListData later changes its background as the logout row is
        // added or removed.
        revokeCtaItem = createSettingRow(getString(R.string.ucvip_portal_cta_revoke_label),
                null, "REVOKE_CTA_TYPE", true, null, null, COMMON_STYLE, UI_BG_TYPE_UP_DOWN); // 撤销个人信息保护个人声明同意

        mSettingsRows.add(revokeCtaItem);
        // Notifying here happens before the adapter is attached, so it only matters if the row set
        // is rebuilt later.
        notifyDataSetChanged();
    }

    /**
     * Returns size minus index, or -1 for a null or empty list or one shorter than index. A list
     * of 6 with index 1 gives 5.
     */
    private int safeMinus(List<SettingsInfoVo> list, int index) {
        if (list == null || list.size() == 0 || list.size() < index) {
            return PLURAL_INDEX;
        } else {
            return list.size() - index;
        }
    }

    public SettingsInfoVo createSettingRow(String name, String SubName, String type, boolean isDisClose,
                                           LinkDataAccount account, String url, int settingStyle, int uiBgType) {
        SettingsInfoVo settingInfo = new SettingsInfoVo();
        settingInfo.setSettingName(name);
        settingInfo.setSettingSubName(SubName);
        settingInfo.setSettingType(type);
        settingInfo.setDisplayArrow(isDisClose);
        settingInfo.setLinkInfo(account);
        settingInfo.setUrl(url);
        settingInfo.setSettingStyle(settingStyle);
        settingInfo.setUiBgType(uiBgType);
        return settingInfo;
    }

    /**
     * Safe to call repeatedly: the logout row is appended only while the revoke row is still last,
     * so it is never added twice.
     */
    public void flushListData() {
        if (mSettingsRows == null) {
            return;
        }
        boolean isShow = mSettingsViewModel.shouldShowLogoutApp(mContext);
        if (isShow) {
            if (logoutAppItem != null) {
                SettingsInfoVo tmpItem = mSettingsRows.get(mSettingsRows.size() - 1);
                String tmpType = tmpItem.getSettingType();
                if ("REVOKE_CTA_TYPE".equalsIgnoreCase(tmpType)) {
                    // The revoke row now opens a group that the logout row, marked DOWN by
                    // setLogoutAppItem, closes.
                    tmpItem.setUiBgType(UI_BG_TYPE_UP);
                    mSettingsRows.add(logoutAppItem);
                }
            } else {
                McLogUtil.w(TAG, "logoutAppItem == null");
            }
        } else if (mSettingsRows.size() > 0) {
            String tmpType = mSettingsRows.get(mSettingsRows.size() - 1).getSettingType();
            // Only a trailing CANCEL_APPLICATION row is removed, and the revoke row gets back its
            // stand-alone background.
            if ("CANCEL_APPLICATION".equalsIgnoreCase(tmpType)) {
                mSettingsRows.remove(mSettingsRows.size() - 1);
                revokeCtaItem.setUiBgType(UI_BG_TYPE_UP_DOWN);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSettingsRows.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mSettingsRows.get(position).getSettingStyle();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VipSettingsCommonHolder) {
            // The holder gets the total count and the position along with the row.
            int totalCount = mSettingsRows.size();
            ((VipSettingsCommonHolder) viewHolder).bindData(mContext, mSettingsRows.get(position), totalCount, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_settings, viewGroup, false);
        return new VipSettingsCommonHolder(view, mSettingsRows);
    }

    public void setDataList(List<SettingsInfoVo> datum) {
        if (datum == null) {
            return;
        }
        // With 6 rows, index 5 puts the new rows just before the last one, keeping the revoke or
        // logout row at the end.
        int index = safeMinus(mSettingsRows, 1);
        if (index != PLURAL_INDEX) {
            // No refresh is sent here, so the caller must notify afterwards, for example through
            // flushListData.
            mSettingsRows.addAll(index, datum);
        }
    }

    public void setLogoutAppItem(SettingsInfoVo item) {
        logoutAppItem = item;
        // The item must be non-null, since its background is set right away to close the
        // revoke/logout group.
        logoutAppItem.setUiBgType(UI_BG_TYPE_DOWN);
    }

}
