/*
 * Shows the main bottom CTA dialog and closes it at once if the user already agreed during boot
 * registration. onCreateDialog first calls initListener, so a status-1 bus event also closes the
 * dialog, then builds a non-cancelable dialog from the BaseCtaContent given to newInstance.
 * onActivityCreated then checks the boot registration status, and a value of 1 runs the same agree
 * path as the button. Agreeing passes the CTA, sets the function model to 1, posts 1 and
 * dismisses. Disagreeing dismisses and then posts 0.
 */
package com.heytap.usercenter.cta.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.BootRegUtils;
import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * @Description 底部弹框UI
 *
 **/
public class BottomStatementFragment extends BaseStatementFragment {
    private static final String TAG = "BottomStatementFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        initListener();
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());
        Bundle args = getArguments();
        BaseCtaContent ctaContent = args.getParcelable(CTA_CONTENT);
        String title = getString(R.string.uc_member_vip_cta_title);
        AlertDialog ketDialog = builder.setTitle(title)
                .setMessage(ctaContent.outputContent(this))
                .W(getString(R.string.uc_member_need_perssion_dialog_allow),
                (dialog, which) -> {
                    allowClick();
                }, true)
                .setNegativeButton(getString(R.string.uc_member_cta_disagree),
                (dialog, which) -> {
                    deniedClick();
                })
                .setCancelable(false)
                .show();
        // From Android 13, back gestures go through OnBackInvokedDispatcher; registering an empty
        // callback consumes them, while the key listener below handles the back key event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ketDialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> {
                //do nothing
            });
        }
        ketDialog.setCanceledOnTouchOutside(false);
        ketDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 监听返回事件
                return true; // 拦截返回事件
            }
            return false; // 未处理该事件
        });
        TextView messageView = (TextView) ketDialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return ketDialog;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the dialog has been created, so the agree path in bootRegCta has a
        // dialog to close.
        bootRegCta();
    }

    /**
     * 开机引导中已同意CTA时直接通过，然后重置开机引导的CTA状态
     */
    private void bootRegCta() {
        McLogUtil.d(TAG, "MemberBootReg bootRegCta()");
        int bootCtaStatus = BootRegUtils.getBootCtaStatus(getContext());
        // Only 1 counts as already agreed; any other value leaves the dialog showing.
        if (bootCtaStatus == 1) {
            allowClick();
            // dismiss closes the fragment itself, in addition to the dialog already closed inside
            // allowClick.
            dismiss();
            McLogUtil.w(TAG, "MemberBootReg cta pass");
        }
        // The reset runs on both paths, so a boot status is acted on at most once.
        BootRegUtils.resetBootCta(getContext());
    }

    private void allowClick() {
        UcCta ucCta = new UcCta();
        ucCta.passCta();
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        dismissDialog();
        deniedPrivacyDispatch();
    }


    public static BottomStatementFragment newInstance(BaseCtaContent ctaContent) {
        BottomStatementFragment fragment = new BottomStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, ctaContent);
        fragment.setArguments(bundle);
        return fragment;
    }
}
