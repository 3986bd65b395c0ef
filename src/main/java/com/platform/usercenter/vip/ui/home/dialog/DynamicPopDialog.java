package com.platform.usercenter.vip.ui.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.member.R;
import com.platform.usercenter.vip.utils.DeepLinkUtil;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;

import java.util.Map;

/**
 * Pop-up whose content the server sends as dynamic-UI data (popUpChannel). The device maker's
 * dynamic-UI renderer is not part of this app, so the dialog shows the data's card fields as the
 * home cards name them: title, subTitle, imageUrl, and a btnText button that opens linkInfo.
 * Closing it reports the dismissal to the caller's listener.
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(requireContext());
        if (mDynamicData == null) {
            // A pop-up the fragment manager restores has lost its data.
            return builder.create();
        }
        builder.setTitle(getText("title")).setMessage(getText("subTitle"));
        String imageUrl = getText("imageUrl");
        if (imageUrl != null) {
            ImageView imageView = new ImageView(requireContext());
            // The loader sizes the picture by the view, so the view has a height before the picture is there.
            imageView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dynamic_pop_image_height));
            ImageLoaderUtil.Companion.loadImageView(imageView, imageUrl, 0);
            builder.setView(imageView);
        }
        String btnText = getText("btnText");
        if (btnText != null) {
            String linkInfo = getText("linkInfo");
            builder.setPositiveButton(btnText, (dialog, which) -> DeepLinkUtil.deepLink(requireContext(), linkInfo));
        }
        return builder.create();
    }

    private String getText(String key) {
        Object value = mDynamicData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
