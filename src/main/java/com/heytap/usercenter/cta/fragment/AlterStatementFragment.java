/*
 * Shows a non-cancelable alert announcing changed terms, built from the BaseCtaContent passed
 * through newInstance. Agreeing records the alter_cta_v2 flag, refreshes the CTA function model to
 * 1, posts 1 to the shared result LiveData and dismisses the dialog. Disagreeing posts 0 and
 * dismisses. The base-class observer is registered first, so the dialog also closes if another
 * screen reports status 1 while it is open.
 */
package com.heytap.usercenter.cta.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;

/**
 * @Description 变更弹框
 **/
public class AlterStatementFragment extends BaseStatementFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        initListener();
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());
        Bundle args = getArguments();
        // getArguments returns null for a fragment not created through newInstance, so the content
        // lookup depends on that factory.
        BaseCtaContent ctaContent = args.getParcelable(CTA_CONTENT);
        String title = getString(R.string.uc_member_cta_alter_title);
        AlertDialog ketDialog = builder.setTitle(title)
                .setMessage(ctaContent.outputContent(this))
                .W(getString(R.string.uc_member_cta_agree_and_use),
                (dialog, which) -> {
                    allowClick();
                }, true)
                .setNegativeButton(getString(R.string.uc_member_cta_disagree),
                (dialog, which) -> {
                    deniedClick();
                })
                .setCancelable(false)
                .show();
        ketDialog.setCanceledOnTouchOutside(false);
        // With setCancelable(false) and this listener, back presses never close the dialog; only
        // the two buttons do.
        ketDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 监听返回事件
                return true; // 拦截返回事件
            }
            return false; // 未处理该事件
        });
        TextView messageView = (TextView) ketDialog.findViewById(android.R.id.message);
        // This is needed for the clickable spans built by outputContent to receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return ketDialog;

    }

    private void allowClick() {
        // The flag is stored before the provider is refreshed and before result observers are told
        // of the choice.
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_v2", true);
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        deniedPrivacyDispatch();
        dismissDialog();
    }

    public static AlterStatementFragment newInstance(BaseCtaContent ctaContent) {
        AlterStatementFragment fragment = new AlterStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, ctaContent);
        fragment.setArguments(bundle);
        return fragment;
    }

}
