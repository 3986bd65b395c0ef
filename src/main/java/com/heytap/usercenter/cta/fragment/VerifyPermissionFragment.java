/*
 * Asks the user to allow network access and reports the answer to the parent fragment manager as a
 * fragment result. The dialog uses a centered style when ScreenAdapterUtil.isGridLeast8 holds,
 * blocks back presses and outside taps, and shows the app name in its message. Allowing also
 * stores the cta_startup_tip_nomore flag. Either answer goes through dealResult, which posts the
 * boolean under VERIFY_PERMISSION_REQUEST_KEY and then dismisses the fragment.
 */
package com.heytap.usercenter.cta.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garberex.appcompat.dialog.COUISecurityAlertDialogBuilder;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

/**
 * @Description 联网校验
 **/
public class VerifyPermissionFragment extends DialogFragment {

    public static final String TAG = VerifyPermissionFragment.class.getSimpleName();

    public static final String VERIFY_PERMISSION_REQUEST_KEY = "verify_permission_request_key";
    public static final String VERIFY_PERMISSION_NET_RESULT_KEY = "verify_permission_net_result_key";


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String content = getString(R.string.uc_member_permission_agreement_message, UcCtaUtils.getAppName());
        COUISecurityAlertDialogBuilder builder = ScreenAdapterUtil.isGridLeast8(requireActivity()) ? new COUISecurityAlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Center) : new COUISecurityAlertDialogBuilder(requireActivity());
        // x0 and u0 receive the allow and exit labels; the w0 listener maps the positive button to
        // true and the negative button to false, and ignores any other value.
        Dialog dialog = builder.t0(true).y0(false).x0(R.string.uc_member_need_perssion_dialog_allow).u0(R.string.uc_member_exit).w0((which, isChecked) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", true);
                dealResult(true);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                dealResult(false);
            }
        }).setMessage(content)
                .setTitle(R.string.uc_member_net_dialog_title)
                .create();
        // The dialog is created here, not shown; the DialogFragment shows the returned dialog
        // itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 监听返回事件
                return true; // 拦截返回事件
            }
            return false; // 未处理该事件
        });
        return dialog;

    }

    private void dealResult(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(VERIFY_PERMISSION_NET_RESULT_KEY, result);
        // Listeners registered on the parent manager for VERIFY_PERMISSION_REQUEST_KEY read the
        // boolean under VERIFY_PERMISSION_NET_RESULT_KEY.
        getParentFragmentManager().setFragmentResult(VERIFY_PERMISSION_REQUEST_KEY, bundle);
        //通知关闭dialog
        dismiss();
    }

    public static VerifyPermissionFragment newInstance() {
        return new VerifyPermissionFragment();
    }
}
