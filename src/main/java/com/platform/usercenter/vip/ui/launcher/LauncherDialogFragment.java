/*
 * Shows a bottom sheet that cannot be dragged, hidden or cancelled, with two buttons: Go hands
 * control to the OnSupportDialogAcceptCallback given to newInstance, while Cancel or the back key
 * finishes the host activity. Creation of the fragment and each button press are reported through
 * TraceReporter. The callback is held only in a field set by the private constructor. An instance
 * rebuilt through the public constructor, for example when the system recreates the fragment,
 * therefore has no callback, and its Go button only logs a warning.
 */
package com.platform.usercenter.vip.ui.launcher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import trace.TraceReporter;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mws.view.observer.OnSupportDialogAcceptCallback;
import com.platform.usercenter.vip.VipLauncherTrace;

public class LauncherDialogFragment extends DialogFragment {

    private static final String TAG = "LauncherDialogFragment";

    private COUIBottomSheetDialog mDialog;
    private OnSupportDialogAcceptCallback onSupportDialogAcceptCallback;

    /**
     * Needed so FragmentManager can recreate the fragment; instances made this way carry no
     * callback.
     */
    public LauncherDialogFragment() {
    }

    private LauncherDialogFragment(OnSupportDialogAcceptCallback onSupportDialogAcceptCallback) {
        this.onSupportDialogAcceptCallback = onSupportDialogAcceptCallback;
    }

    @SuppressLint("InflateParams")
    private View createDialogView() {
        View view = getLayoutInflater().inflate(R.layout.ucvip_portal_vip_launche_bottom_dialog, null);
        // The Go click is traced only after the callback has run; with no callback, nothing is
        // reported.
        view.findViewById(R.id.nbt_launcher_dialog_chang_region).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onSupportDialogAcceptCallback == null) {
                    McLogUtil.w(TAG, "toChangeBtn setOnClickListener mLauncherObserver is null");
                    return;
                }
                onSupportDialogAcceptCallback.onAccept();
                btTraceUpload("Go");
            }
        });
        view.findViewById(R.id.tv_launcher_dialog_cancel).setOnClickListener(v -> {
            // Cancel closes the whole host activity rather than just the dialog, then records the
            // click.
            requireActivity().finish();
            btTraceUpload("Cancel");
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceReporter.report(VipLauncherTrace.PopView());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new COUIBottomSheetDialog(requireActivity(), R.style.DefaultBottomSheetDialog);
        // Touch outside, dragging, hiding and cancelling are all turned off, so the sheet can only
        // be left through its buttons or the back key.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getBehavior().setDraggable(false);
        mDialog.setCancelable(false);
        mDialog.getBehavior().setHideable(false);
        mDialog.setOnKeyListener((di, keyCode, event) -> {
            // Back finishes the activity; returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish();
            }
            return false;
        });
        mDialog.setContentView(createDialogView());
        // Hides the sheet's drag handle, which matches the disabled dragging above.
        mDialog.getDragableLinearLayout().getDragView().setVisibility(View.GONE);
        return mDialog;
    }

    @Override
    public void onDestroy() {
        // Dismisses and drops the dialog so it does not outlive the fragment.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction with commitAllowingStateLoss, so showing it
        // after the activity has saved its state does not throw, though the add may then be lost
        // on restore.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private void btTraceUpload(String buttonName) {
        TraceReporter.report(VipLauncherTrace.PopClick(buttonName));
    }

    public static LauncherDialogFragment newInstance(OnSupportDialogAcceptCallback onSupportDialogAcceptCallback){
        return new LauncherDialogFragment(onSupportDialogAcceptCallback);
    }
}
