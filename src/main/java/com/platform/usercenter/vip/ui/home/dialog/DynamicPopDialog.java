package com.platform.usercenter.vip.ui.home.dialog;

import android.content.DialogInterface;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Map;

/**
 * Pop-up whose layout the server sends as dynamic-UI data (popUpChannel). The dynamic-UI
 * renderer of the device maker is not part of this app, so no view is built from that data: the
 * dialog closes as soon as it starts and reports the dismissal to the caller's listener.
 */
public class DynamicPopDialog extends DialogFragment {
    private Map<String, Object> mDynamicData;
    private boolean mIsMinePage;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public static DynamicPopDialog newInstance() {
        return new DynamicPopDialog();
    }

    /**
     * Keeps the pop-up's data; isMinePage tells the mine page's pop-up from the home page's.
     */
    public void parseDynamicUIData(Activity activity, Map<String, Object> data, boolean isMinePage,
                                   DialogInterface.OnDismissListener onDismissListener) {
        mDynamicData = data;
        mIsMinePage = isMinePage;
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing can be rendered from mDynamicData here.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
