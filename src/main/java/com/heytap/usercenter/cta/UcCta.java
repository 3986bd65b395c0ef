/*
 * Stores CTA consent flags, timestamps and the function model in BsSpHelper preferences under
 * fixed keys, and shows CTA statement dialogs as fragments, returning each dialog's result
 * LiveData. The alter, full-guide and revoke views first ask CtaServerContentUtil for the
 * agreement of one document type. Through Transformations.switchMap they then build the dialog
 * from server content when its document text is non-empty; otherwise they reuse the fragment found
 * by tag or create one from the caller's content. The stay view and the basic view skip the server
 * lookup and show at once. A fixed tag per dialog, together with an isAdded check, keeps a dialog
 * that is already attached from being shown again.
 */
package com.heytap.usercenter.cta;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.heytap.usercenter.cta.common.useragreement.PrivacyDocumentType;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.utils.CtaServerContentUtil;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.content.CtaCommonContent;
import com.heytap.usercenter.cta.fragment.AlterStatementFragment;
import com.heytap.usercenter.cta.fragment.BaseStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomFullGuideStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomStayStatementFragment;
import com.heytap.usercenter.cta.fragment.RevokeAlterFragment;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * CTA 弹窗与状态存储工具类.
 */
public class UcCta {

    /**
     * Static, so it is shared by every UcCta instance; it starts at 0, so the first full-guide
     * request always passes the one-second check.
     */
    private static long lastClickTime;

    //不同意变更协议弹窗的时间
    public long getAlterCtaDisagreeTime() {
        // Returns 0 when no disagree time has been stored yet.
        return (long) BsSpHelper.getSpValue(McBaseApp.getContext(), "alter_cta_disagree", 0L, long.class);
    }

    //CTA首次初始化时间
    public long getCtaFirstInitTime() {
        return (long) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_first_init_time", 0L, long.class);
    }

    /**
     * Falls back to 1 when nothing is stored; setCtaFunctionModel writes this same key.
     */
    public int getCtaFunctionModel() {
        return (int) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "status_cta_v2", 1, int.class);
    }

    public boolean getCtaUpdateSwitchValue() {
        //默认开启CTA更新开关
        return UcConfigManager.getInstance().getValue("ctaUpdateSwitch",
                true, boolean.class);
    }

    /**
     * openAlterCta sets this key to false and passAlterCta sets it back to true.
     */
    public boolean isPassAlterCta() {
        //默认为已通过变更协议
        return (boolean) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "alter_cta_v2", true, boolean.class);
    }

    /**
     * Reads the key that passCta and revokeCta write, so it stays false until passCta has run.
     */
    public boolean isPassCta() {
        return (boolean) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "privacy_startup_tip_nomore2_v2", false, boolean.class);
    }

    public void openAlterCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "alter_cta_v2", false);
    }

    public void passAlterCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "alter_cta_v2", true);
    }

    /**
     * Writes two keys, but isPassCta reads only the first one; revokeCta clears both.
     */
    public void passCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "privacy_startup_tip_nomore2_v2", true);
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "cta_startup_tip_nomore", true);
    }

    public void revokeCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "privacy_startup_tip_nomore2_v2", false);
        BsSpHelper.setSpValue(McBaseApp.getContext(),
                "cta_startup_tip_nomore", false);
    }

    //设置不同意变更协议弹窗的时间
    public void setAlterCtaDisagreeTime(long disagreeTime) {
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_disagree", disagreeTime);
    }

    //设置CTA首次初始化时间
    public void setCtaFirstInitTime(long initTime) {
        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_first_init_time", initTime);
    }

    /**
     * Updates CtaManager's status before persisting, so the in-memory and stored models match once
     * the call returns.
     */
    public void setCtaFunctionModel(int functionModel) {
        CtaManager.getInstance().setCtaStatus(functionModel);
        BsSpHelper.setSpValue(McBaseApp.getContext(), "status_cta_v2", functionModel);
    }

    /**
     * Nothing is shown until the server lookup emits, and each later emission runs the lambda
     * again and switches the result to that run's fragment.
     */
    public LiveData<Integer> showCtaAlterView(final FragmentManager manager, final BaseCtaContent ctaContent) {
        LiveData<UserAgreementDto> userAgreement = CtaServerContentUtil.getUserAgreement(PrivacyDocumentType.PERSONAL_PROTECTION.type);
        return Transformations.switchMap(userAgreement, userAgreementDto -> {
            BaseStatementFragment alterStatementFragment = (BaseStatementFragment) manager
                    .findFragmentByTag("AlterStatementFragment");
            // Reuses a fragment still attached under this tag, for example one restored after
            // recreation.
            if (alterStatementFragment == null) {
                alterStatementFragment = AlterStatementFragment.newInstance(ctaContent);
            }
            //服务端下发了协议内容时使用服务端内容
            if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                // A fresh fragment replaces even one found by tag, so isAdded is false for it
                // below and it gets shown.
                alterStatementFragment = AlterStatementFragment.newInstance(
                        new CtaCommonContent(userAgreementDto, PrivacyDocumentType.PERSONAL_PROTECTION.type));
            }
            // Skips show when this fragment is already attached, so one tag never holds two
            // dialogs.
            if (!alterStatementFragment.isAdded()) {
                alterStatementFragment.show(manager, "AlterStatementFragment");
            }
            // switchMap forwards this fragment's result; observers receive the user's choice
            // through it.
            return alterStatementFragment.getCtaResult();
        });
    }

    public LiveData<Integer> showCtaFullGuideView(final FragmentManager manager, final BaseCtaContent ctaContent) {
        LiveData<UserAgreementDto> userAgreement = CtaServerContentUtil.getUserAgreement(PrivacyDocumentType.USE_FULL_FUNCTIONALITY.type);
        return Transformations.switchMap(userAgreement, userAgreementDto -> {
            BaseStatementFragment bottomFullGuideStatementFragment = (BaseStatementFragment) manager
                    .findFragmentByTag("BottomFullGuideStatementFragment");
            if (bottomFullGuideStatementFragment == null) {
                bottomFullGuideStatementFragment = BottomFullGuideStatementFragment.newInstance(ctaContent);
            }
            //服务端下发了协议内容时使用服务端内容
            if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                bottomFullGuideStatementFragment = BottomFullGuideStatementFragment.newInstance(
                        new CtaCommonContent(userAgreementDto, PrivacyDocumentType.USE_FULL_FUNCTIONALITY.type));
            }
            //1秒内不重复弹出
            final long currentTime = System.currentTimeMillis();
            // Example: with lastClickTime 5000, a call at 5800 gives 800, which is not over 1000,
            // so nothing is shown; a call at 6100 gives 1100, which shows the dialog and stores
            // 6100.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                if (!bottomFullGuideStatementFragment.isAdded()) {
                    bottomFullGuideStatementFragment.show(manager, "BottomFullGuideStatementFragment");
                }
            }
            // The result LiveData is returned even when the throttle suppressed showing.
            return bottomFullGuideStatementFragment.getCtaResult();
        });

    }

    public LiveData<Integer> showCtaRevokeView(final FragmentManager manager, final BaseCtaContent ctaContent) {
        // Looks up the provider registered at "/cta/provider" to pick the document type from the
        // current CTA status.
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance()
                .build("/cta/provider").navigation();
        String documentType;
        // Status 2 selects the combined basic-function-and-withdraw document; a null provider or
        // any other status selects the withdraw-only document.
        if (ctaProvider != null && ctaProvider.getCtaStatus() == 2) {
            documentType = PrivacyDocumentType.BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION.type;
        } else {
            documentType = PrivacyDocumentType.WITHDRAW_PERSONAL_INFORMATION.type;
        }
        // Effectively final copy, so the lambda can pass it to CtaCommonContent.
        final String finalDocumentType = documentType;
        LiveData<UserAgreementDto> userAgreement = CtaServerContentUtil.getUserAgreement(documentType);
        return Transformations.switchMap(userAgreement, userAgreementDto -> {
            // This tag is lowercase, unlike the other dialogs' tags, and the found fragment is
            // cast straight to RevokeAlterFragment.
            RevokeAlterFragment revokeAlterFragment = (RevokeAlterFragment) manager
                    .findFragmentByTag("revokeAlterFragment");
            if (revokeAlterFragment == null) {
                revokeAlterFragment = new RevokeAlterFragment(ctaContent);
            }
            //服务端下发了协议内容时使用服务端内容
            if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                revokeAlterFragment = new RevokeAlterFragment(
                        new CtaCommonContent(userAgreementDto, finalDocumentType));
            }
            if (!revokeAlterFragment.isAdded()) {
                revokeAlterFragment.show(manager, "revokeAlterFragment");
            }
            return revokeAlterFragment.getCtaResult();
        });
    }

    /**
     * No server lookup, so the dialog is shown synchronously with the caller's content.
     */
    public LiveData<Integer> showCtaStayView(final FragmentManager manager, final BaseCtaContent ctaContent) {
        BaseStatementFragment bottomStayStatementFragment = (BaseStatementFragment) manager
                .findFragmentByTag("BottomStayStatementFragment");
        if (bottomStayStatementFragment == null) {
            bottomStayStatementFragment = BottomStayStatementFragment.newInstance(ctaContent);
        }
        if (!bottomStayStatementFragment.isAdded()) {
            bottomStayStatementFragment.show(manager, "BottomStayStatementFragment");
        }
        return bottomStayStatementFragment.getCtaResult();
    }

    /**
     * Same flow as showCtaStayView, but with BottomStatementFragment; CtaCommonViewActivity uses
     * this to show its dialog.
     */
    public LiveData<Integer> showCtaView(final FragmentManager manager, final BaseCtaContent ctaContent) {
        BaseStatementFragment bottomStatementFragment = (BaseStatementFragment) manager
                .findFragmentByTag("BottomStatementFragment");
        if (bottomStatementFragment == null) {
            bottomStatementFragment = BottomStatementFragment.newInstance(ctaContent);
        }
        if (!bottomStatementFragment.isAdded()) {
            bottomStatementFragment.show(manager, "BottomStatementFragment");
        }
        return bottomStatementFragment.getCtaResult();
    }
}
