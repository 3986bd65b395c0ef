/*
 * Shows the intermediate-state dialog, which offers full functions, base functions or logging out.
 * The T button passes status 1 and the positive button passes status 2 to allowClick. allowClick
 * passes the CTA, pushes that status to the provider and the result LiveData, clears the stored
 * account token and ssoid, and dismisses. The negative button posts 0 and dismisses. It never
 * calls initListener, and a saved-state flag makes any recreated instance dismiss itself in
 * onCreate instead of showing again.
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
import com.oplus.member.R;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * @Description 中间态弹框UI
 **/
public class BottomStayStatementFragment extends BaseStatementFragment {
    private static final String KEY_RE_CREATE = "dialog_re_create";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state exists only after recreation, and onSaveInstanceState always writes true, so
        // a restored instance of this fragment closes itself.
        if (savedInstanceState != null) {
            boolean isReCreate = savedInstanceState.getBoolean(KEY_RE_CREATE, false);
            if (isReCreate) {
                dismiss();
            }
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireActivity());
        Bundle args = getArguments();
        BaseCtaContent ctaContent = args.getParcelable(CTA_CONTENT);
        String title = getString(R.string.uc_member_dialog_tips_title);
        AlertDialog kToolDialog = builder.setTitle(title)
                .setMessage(ctaContent.outputContent(this))
                .T(getString(R.string.vip_cta_use_full_function_tip),
                (dialog, which) -> {
                    // Status 1 selects full functions; the same value goes to refreshCtaStatus and
                    // to mCtaResult.
                    allowClick(1);
                }, true)
                .setPositiveButton(getString(R.string.vip_cta_use_base_function_tip),
                (dialog, which) -> {
                    // Status 2 selects base functions, so result observers receive 2 rather than
                    // 1.
                    allowClick(2);
                })
                .setNegativeButton(getString(R.string.uc_member_dialog_logout_title),
                (dialog, which) -> {
                    deniedClick();
                })
                .setCancelable(false)
                .show();
        // An empty callback consumes back gestures from Android 13 on; the key listener below
        // covers the back key event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            kToolDialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> {
                //do nothing
            });
        }
        kToolDialog.setCanceledOnTouchOutside(false);
        kToolDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 监听返回事件
                return true; // 拦截返回事件
            }
            return false; // 未处理该事件
        });
        TextView messageView = (TextView) kToolDialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return kToolDialog;

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RE_CREATE,true);
    }

    private void allowClick(int status) {
        UcCta ucCta = new UcCta();
        ucCta.passCta();
        refreshCtaStatus(status);
        grantPrivacyDispatch(status);
        // 清除账号token和ssoid
        CommonAccountHelper.clearUsrTokenAndSsoid(getContext());
        dismissDialog();
    }

    private void deniedClick() {
        deniedPrivacyDispatch();
        dismissDialog();
    }

    public static BottomStayStatementFragment newInstance(BaseCtaContent ctaContent) {
        BottomStayStatementFragment fragment = new BottomStayStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, ctaContent);
        fragment.setArguments(bundle);
        return fragment;
    }
}
