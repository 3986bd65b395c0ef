/*
 * Binds one row of a settings list and routes its clicks. bindData fills the title, subtitle,
 * update indicator and arrow from a SettingsInfoVo, picks a card background from the row's
 * background type, and installs a click listener. The listener either opens the row's link, with a
 * CTA guide and login gate for some types, or dispatches on the setting type to an activity, an
 * ARouter provider or the shared VipSettingsViewModel, then logs an analytics click. The holder
 * also keeps the adapter's list so the divider decoration can ask, per bound position, whether to
 * draw a divider and with which insets.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.shop.common.util.UcSensorUtil;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.ui.mine.MinePushCategoryListActivity;
import com.platform.usercenter.vip.ui.mine.VipIcpActivity;
import com.platform.usercenter.vip.ui.mine.VipVersionLicenseActivity;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;
import com.platform.usercenter.vip.utils.satistics.MMStatisticUtil;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipSettingsCommonHolder extends RecyclerView.ViewHolder
        implements COUIRecyclerView.ICOUIDividerDecorationInterface {
    /**
     * Setting-type keys compared with SettingsInfoVo.getSettingType() in bindData and in the click
     * dispatch.
     */
    public static final String DEFAULT_TYPE = "DEFAULT_TYPE";
    public static final String FEATURE_TYPE = "FEATURE";
    public static final String LICENSE_TYPE = "LICENSE_TYPE";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String VERSION_TYPE = "VERSION_TYPE";
    public static final String ICP_TYPE = "ICP_TYPE";
    public static final String REVOKE_CTA_TYPE = "REVOKE_CTA_TYPE";
    public static final String PERSONAL_DATA_COLLECT_LIST = "PERSONAL_DATA_COLLECT_LIST";
    public static final String DELETE_ACCOUNT = "DELETE_ACCOUNT";
    public static final String CANCEL_APPLICATION = "CANCEL_APPLICATION";
    private final TextView mTitleTv;
    /**
     * The adapter's full row list, indexed by getBindingAdapterPosition() in drawDivider; it must
     * hold the same rows in the same order as the adapter, or the wrong row's background type is
     * read.
     */
    private final List<SettingsInfoVo> mSettingsInfoVo;
    private final TextView mSubtitleTv;
    private final TextView mThirdTitleTv;
    private final ImageView mArrowImg;
    private final VipSettingsViewModel mSettingsViewModel;

    public VipSettingsCommonHolder(@NonNull View itemView, List<SettingsInfoVo> settingsInfoVo) {
        super(itemView);
        mSettingsInfoVo = settingsInfoVo;
        mTitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_title);
        mSubtitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_subtitle);
        mThirdTitleTv = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_third_title);
        mArrowImg = itemView.findViewById(R.id.ucvip_portal_item_vip_settings_arrow);
        // Activity-scoped, so every holder in the same activity shares one VipSettingsViewModel;
        // the cast requires the row view to carry an AppCompatActivity context, otherwise it
        // throws ClassCastException.
        mSettingsViewModel = ViewModelProviders.of((AppCompatActivity) itemView.getContext()).get(VipSettingsViewModel.class);
    }

    public void bindData(AppCompatActivity activity, SettingsInfoVo settingsInfoVo, int itempos, int lastItemPos) {
        // An empty name hides the title with INVISIBLE, keeping its space, while an empty subtitle
        // below uses GONE and collapses it.
        if (!TextUtils.isEmpty(settingsInfoVo.getSettingName())) {
            mTitleTv.setText(settingsInfoVo.getSettingName());
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(settingsInfoVo.getSettingSubName())) {
            mSubtitleTv.setText(settingsInfoVo.getSettingSubName());
            mSubtitleTv.setVisibility(View.VISIBLE);
        } else {
            mSubtitleTv.setVisibility(View.GONE);
        }
        // The third title acts as an update indicator only for the version row, shown when the
        // upgrade provider reports an available upgrade.
        if (TextUtils.equals(settingsInfoVo.getSettingType(), VERSION_TYPE)) {
            mThirdTitleTv.setVisibility(isUpdate(activity) ? View.VISIBLE : View.GONE);
        }

        // Both branches set a color, so a recycled holder that last showed the revoke row does not
        // keep the error color.
        if (TextUtils.equals(settingsInfoVo.getSettingType(), REVOKE_CTA_TYPE)) {
            mTitleTv.setTextColor(com.garberex.appcompat.contextutil.COUIContextUtil.getAttrColor(activity, R.attr.couiColorError));
        } else {
            mTitleTv.setTextColor(com.garberex.appcompat.contextutil.COUIContextUtil.getAttrColor(activity, R.attr.couiColorLabelPrimary));
        }
        if (settingsInfoVo.isDisplayArrow()) { /*设置后的右剪头*/
            mArrowImg.setVisibility(View.VISIBLE);
        } else {
            mArrowImg.setVisibility(View.GONE);
            // Without an arrow the row is re-padded: at a density of 2.0, 15.5dp becomes 31px and
            // 3.5dp becomes 7px, giving 24px top and 31px bottom padding.
            setViewPadding(itemView, McDisplayUtil.dip2px(McBaseApp.getContext(), 3.5f));
        }
        // lastItemPos is passed as the position argument; a value of 0 there selects the same
        // background as background type 1.
        setItemCardBackground(activity, settingsInfoVo, lastItemPos);
        // Rebinding replaces the previous click listener, so the lambda always captures the row
        // currently bound.
        itemClick(activity, settingsInfoVo);
    }

    /**
     * 设置卡片背景
     */
    private void setItemCardBackground(AppCompatActivity activity, SettingsInfoVo settingInfo, int itemPos) {
        // Maps background type to the card helper's value: position 0 or type 1 gives 1, type 2
        // gives 3 plus a 12dp bottom margin, type 3 gives 4, anything else gives 2. Example: a
        // type 3 row at a nonzero position gets 4.
        if (itemPos == 0 || 1 == settingInfo.getUiBgType()) {
            com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 1);
        } else if (2 == settingInfo.getUiBgType()) {
            com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 3);
            // Keeps the left, top and right margins and only sets the bottom one to 12dp before
            // reapplying the params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    McDisplayUtil.dip2px(activity, 12F));
            itemView.setLayoutParams(layoutParams);
        } else if (3 == settingInfo.getUiBgType()) {
            com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 4);
        } else {
            com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 2);
        }
    }

    /**
     * Horizontal padding is zeroed; paddingLeft is subtracted from the 15.5dp top padding rather
     * than applied on the left.
     */
    private void setViewPadding(View view, int paddingLeft) {
        int editPadding = McDisplayUtil.dip2px(McBaseApp.getContext(), 15.5f);
        view.setPadding(0, editPadding - paddingLeft, 0, editPadding);
    }

    private void itemClick(AppCompatActivity activity, SettingsInfoVo settingsInfoVo) {
        itemView.setOnClickListener((view) -> {
            // A row with link info always takes this branch, even when its setting type also has a
            // case in the switch below.
            if (settingsInfoVo.getLinkInfo() != null) { /* 私有区域跳转  */
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(activity, settingsInfoVo.getLinkInfo());
                // If the link cannot be resolved nothing opens, but the click is still logged
                // below.
                if (linkInfo != null) {
                    if (PERSONAL_DATA_COLLECT_LIST.equals(settingsInfoVo.getSettingType())) {
                        // Waits for the CTA guide to succeed, then requests login when the user is
                        // signed out instead of opening the link; nothing here reopens the link
                        // after login.
                        showCtaGuideIfNeed(activity, linkInfo).observe(activity, (isSuccess) -> {
                            if (isSuccess) {
                                if (!CommonAccountHelper.syncIsLogin(activity)) {
                                    CommonAccountHelper.reqLogin(activity);
                                } else {
                                    linkInfo.open(activity);
                                }
                            }
                        });
                    } else if (DELETE_ACCOUNT.equals(settingsInfoVo.getSettingType())) {
                        // Account deletion needs only the CTA result, with no login check.
                        showCtaGuideIfNeed(activity, linkInfo).observe(activity, (isSuccess) -> {
                            if (isSuccess) {
                                linkInfo.open(activity);
                            }
                        });
                    } else if (CANCEL_APPLICATION.equals(settingsInfoVo.getSettingType())) { /*撤销申请流程 直接跳转*/
                        linkInfo.open(activity);
                    } else {
                        linkInfo.open(activity);
                    }
                }
            } else {
                // Without link info, dispatch is by setting type, which must be non-null here
                // because a string switch throws NullPointerException on null.
                switch (settingsInfoVo.getSettingType()) {
                    case MESSAGE_TYPE: {
                        Intent intent = new Intent(activity, MinePushCategoryListActivity.class);
                        FlexibleActivityUtil.startActivity(activity, intent, 2, false);
                        MMStatisticUtil.massageManagementClick();
                        break;
                    }
                    case FEATURE_TYPE: {
                        // An implicit action limited to this app's own package, so only an
                        // activity of this app can handle it.
                        Intent intent = new Intent("com.usercenter.action.activity.service_control");
                        intent.setPackage(activity.getPackageName());
                        FlexibleActivityUtil.startActivity(activity, intent, 2, false);
                        break;
                    }

                    case VERSION_TYPE:
                        upgradeVersion(activity);
                        break;
                    case LICENSE_TYPE:
                        Intent intent = new Intent(activity, VipVersionLicenseActivity.class);
                        FlexibleActivityUtil.startActivity(activity, intent, 2, false);
                        break;
                    case ICP_TYPE:
                        Intent vipIcpIntent = new Intent(activity, VipIcpActivity.class);
                        FlexibleActivityUtil.startActivity(activity, vipIcpIntent, 2, true);
                        break;
                    case REVOKE_CTA_TYPE:
                        // Revocation is delegated to the observer held by the activity-scoped view
                        // model shared with the other holders.
                        mSettingsViewModel.mRevokeCtaObserver.revokeCta(activity);
                        break;
                    default: {
                        // Any other type opens a VIP fragment for the row's URL; a row with an
                        // empty URL does nothing on click.
                        if (!TextUtils.isEmpty(settingsInfoVo.getUrl())) {
                            IVipProvider vipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
                            vipProvider.startVipFragment(activity, settingsInfoVo.getUrl());
                        }
                        break;
                    }
                }
            }
            // Runs on every click right after the branch above, before any CTA or login result
            // arrives, so it records the tap rather than a completed navigation.
            clickStatistics(settingsInfoVo.getSettingName());
        });
    }

    /**
     * Sends a Page_Clk analytics event with a fixed page id and name; moduleNo receives the row's
     * setting name, which may be empty.
     */
    private void clickStatistics(String moduleNo) {
        SensorsBean sensorsBean = UcSensorUtil.INSTANCE.createSensorsBean();
        sensorsBean.setValue("page_id", "601");
        sensorsBean.setValue("page_name", "设置页");
        sensorsBean.setValue("module_nm", moduleNo);
        StatisticsUtil.sensorsStatistics("Page_Clk", sensorsBean);
    }

    private IPublicCtaProvider getCtaProvider() {
        // Looks up the CTA provider through ARouter on each call; showCtaGuideIfNeed calls it up
        // to three times per check.
        return (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
    }

    /**
     * Returns a fresh LiveData per call. When the provider's CTA status is 2 it shows the full
     * guide and maps guide status 1 to true and any other status to false; otherwise it posts true
     * at once. postValue delivers later on the main thread and LiveData keeps the value, so an
     * observer attached by the caller after return still receives it.
     */
    private LiveData<Boolean> showCtaGuideIfNeed(AppCompatActivity activity, LinkInfo linkInfo) {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        if (getCtaProvider() != null && getCtaProvider().getCtaStatus() == 2) {
            getCtaProvider().showCtaFullGuideView(activity.getSupportFragmentManager()).
                    observe(activity, (status) -> {
                        if (status == 1) {
                            mutableLiveData.postValue(true);
                        } else {
                            mutableLiveData.postValue(false);
                        }
                    });
        } else {
            mutableLiveData.postValue(true);
        }
        return mutableLiveData;
    }

    private void upgradeVersion(AppCompatActivity activity) {
        IPublicUpgradeProvider iPublicUpgradeProvider =
                (IPublicUpgradeProvider) ARouter.getInstance().build("/upgrade/provider").navigation();
        // Without a registered upgrade provider the version row does nothing on click.
        if (iPublicUpgradeProvider != null) {
            iPublicUpgradeProvider.checkUpgrade(activity, 0);
        }
    }

    private boolean isUpdate(Context context) {
        IPublicUpgradeProvider iPublicUpgradeProvider =
                (IPublicUpgradeProvider) ARouter.getInstance().build("/upgrade/provider").navigation();
        // No provider means no update is reported, so the update indicator stays hidden.
        if (iPublicUpgradeProvider == null) {
            return false;
        }
        return iPublicUpgradeProvider.hasUpgrade(context);
    }

    @Override
    public boolean drawDivider() {
        // No divider without a list or while the holder has no adapter position, since that
        // position is used as a list index below.
        if (mSettingsInfoVo == null || getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        // Rows of background type 2, which also get the 12dp bottom margin, never draw a divider.
        if (2 == mSettingsInfoVo.get(getBindingAdapterPosition()).getUiBgType()) {
            return false;
        }
        if (itemView instanceof COUICardListSelectedItemLayout) {
            // For card-list rows the helper's position in group decides, and only results 1 or 2
            // draw a divider; any other row view always draws one.
            int horizontality = com.garberex.appcompat.cardlist.COUICardListHelper.getPositionInGroup(mSettingsInfoVo.size(), getBindingAdapterPosition());
            return horizontality == 1 || horizontality == 2;
        } else {
            return true;
        }
    }

    @Override
    public int getDividerStartInset() {
        // Start and end insets are both 32dp, so the divider is indented equally on each side.
        return McDisplayUtil.dip2px(McBaseApp.getContext(), 32F);
    }

    @Override
    public int getDividerEndInset() {
        return McDisplayUtil.dip2px(McBaseApp.getContext(), 32F);
    }
}
