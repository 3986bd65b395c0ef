// Stand-in for the device maker's UI kit (no registry serves it): the kit's builder for permission and security prompts;
// it builds the same alert dialog as COUIAlertDialogBuilder.
package com.garberex.appcompat.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class COUISecurityAlertDialogBuilder extends COUIAlertDialogBuilder {

    public COUISecurityAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public COUISecurityAlertDialogBuilder(@NonNull Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
