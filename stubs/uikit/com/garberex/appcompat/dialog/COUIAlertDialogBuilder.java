// Stand-in for the device maker's UI kit (no registry serves it): the kit's alert dialog builder, a thin Material
// MaterialAlertDialogBuilder whose setters hand back this type for chained calls.
package com.garberex.appcompat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Wraps MaterialAlertDialogBuilder: each overridden setter calls the Material one and returns this
 * builder, so a chain keeps this type and can still reach W, T and setWindowGravity. create()
 * builds the Material dialog, then applies any gravity set before it to the dialog's window; a
 * gravity set after create() does not reach a dialog already built.
 */
public class COUIAlertDialogBuilder extends MaterialAlertDialogBuilder {

    public COUIAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(@NonNull Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setMessage(@Nullable CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setPositiveButton(int textId, @Nullable DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setPositiveButton(@Nullable CharSequence text,
            @Nullable DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setNegativeButton(int textId, @Nullable DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setNegativeButton(@Nullable CharSequence text,
            @Nullable DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setNeutralButton(int textId, @Nullable DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setNeutralButton(@Nullable CharSequence text,
            @Nullable DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setView(int layoutResId) {
        super.setView(layoutResId);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setView(@Nullable View view) {
        super.setView(view);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setItems(int itemsId, @Nullable DialogInterface.OnClickListener listener) {
        super.setItems(itemsId, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setItems(@Nullable CharSequence[] items,
            @Nullable DialogInterface.OnClickListener listener) {
        super.setItems(items, listener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setOnDismissListener(
            @Nullable DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    @NonNull
    @Override
    public COUIAlertDialogBuilder setOnKeyListener(@Nullable DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        return this;
    }

    /** A positive button; the flag asks the kit to stress it, which the plain dialog doesn't. */
    public COUIAlertDialogBuilder W(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener,
            boolean emphasize) {
        return setPositiveButton(text, listener);
    }

    /** A neutral (third) button; the flag as in W. */
    public COUIAlertDialogBuilder T(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener,
            boolean emphasize) {
        return setNeutralButton(text, listener);
    }

    private int windowGravity = Gravity.NO_GRAVITY;

    /** Where the dialog window sits (Gravity.BOTTOM ...); the theme's place when not set. */
    public COUIAlertDialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    @NonNull
    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        if (windowGravity != Gravity.NO_GRAVITY && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(windowGravity);
        }
        return dialog;
    }
}
