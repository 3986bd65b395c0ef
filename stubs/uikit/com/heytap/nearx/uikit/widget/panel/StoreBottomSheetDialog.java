// Stand-in for the device maker's UI kit (no registry serves it): the store's bottom sheet, the kit's COUIBottomSheetDialog.
package com.heytap.nearx.uikit.widget.panel;

import android.content.Context;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public class StoreBottomSheetDialog extends COUIBottomSheetDialog {

    public StoreBottomSheetDialog(Context context) {
        super(context);
    }

    public StoreBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
