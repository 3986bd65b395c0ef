/*
 * Shows the bottom full-function guide dialog from the BaseCtaContent given to newInstance.
 * Agreeing passes the CTA through UcCta, sets the function model to 1, posts 1 to the result
 * LiveData and dismisses. Disagreeing dismisses first and then posts 0. This fragment never calls
 * initListener, so it does not close itself on status events from the bus.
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
import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.oplus.member.R;

/**
 * @Description 底部全功能引导弹框UI
 *
 **/
public class BottomFullGuideStatementFragment extends BaseStatementFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());
        Bundle args = getArguments();
        // The content comes from the arguments written by newInstance and supplies both the
        // message text and its link handling.
        BaseCtaContent ctaContent = args.getParcelable(CTA_CONTENT);
        String title = getString(R.string.vip_cta_use_base_function_dialog_title);
        AlertDialog kToolDialog = builder.setTitle(title)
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
        kToolDialog.setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) kToolDialog.findViewById(android.R.id.message);
        // This lets taps reach the link spans built by outputContent.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Back is consumed here and the dialog is non-cancelable, so only the two buttons close
        // it.
        kToolDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 监听返回事件
                return true; // 拦截返回事件
            }
            return false; // 未处理该事件
        });
        return kToolDialog;

    }


    private void allowClick() {
        UcCta ucCta = new UcCta();
        ucCta.passCta();
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        // The order differs from allowClick: the dialog is closed before result observers receive
        // 0.
        dismissDialog();
        deniedPrivacyDispatch();
    }

    public static BottomFullGuideStatementFragment newInstance(BaseCtaContent ctaContent) {
        BottomFullGuideStatementFragment fragment = new BottomFullGuideStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, ctaContent);
        fragment.setArguments(bundle);
        return fragment;
    }
}
