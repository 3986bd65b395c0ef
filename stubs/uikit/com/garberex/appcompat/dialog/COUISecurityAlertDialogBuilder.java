// Stand-in for the device maker's UI kit (no registry serves it): the kit's builder for permission and security prompts;
// it builds the same alert dialog as COUIAlertDialogBuilder. Its two buttons report to one listener with the state of
// the prompt's check box (t0/y0; the plain dialog shows no box, so the state is the one set).
package com.garberex.appcompat.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class COUISecurityAlertDialogBuilder extends COUIAlertDialogBuilder {

    public interface OnSelectedListener {
        void onSelected(int which, boolean isChecked);
    }

    private boolean hasCheckBox;
    private boolean checked;
    private int positiveTextId;
    private int negativeTextId;
    private OnSelectedListener onSelectedListener;

    public COUISecurityAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public COUISecurityAlertDialogBuilder(@NonNull Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    /** Whether the prompt has a check box. */
    public COUISecurityAlertDialogBuilder t0(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
        return this;
    }

    /** The check box's state. */
    public COUISecurityAlertDialogBuilder y0(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** The positive button's text. */
    public COUISecurityAlertDialogBuilder x0(int textId) {
        positiveTextId = textId;
        return this;
    }

    /** The negative button's text. */
    public COUISecurityAlertDialogBuilder u0(int textId) {
        negativeTextId = textId;
        return this;
    }

    /** Told which button was pressed (DialogInterface.BUTTON_*) and the check box's state. */
    public COUISecurityAlertDialogBuilder w0(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    @NonNull
    @Override
    public AlertDialog create() {
        DialogInterface.OnClickListener click = (dialog, which) -> {
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(which, hasCheckBox && checked);
            }
        };
        if (positiveTextId != 0) {
            setPositiveButton(positiveTextId, click);
        }
        if (negativeTextId != 0) {
            setNegativeButton(negativeTextId, click);
        }
        return super.create();
    }
}
