// Stand-in for the device maker's UI kit (no registry serves it): a bottom sheet fragment, a thin Material
// BottomSheetDialogFragment that shows one COUIPanelFragment as its page.
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Puts the main panel fragment into a FrameLayout that has a generated id and the preset height,
 * and adds it only on a fresh start, not after a restore. The dialog opens expanded, skips the
 * collapsed state and takes the draggable flag. It gets the panel's key listener when it is
 * created, or later through applyKeyListener.
 */
public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private COUIPanelFragment mMainPanelFragment;

    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean mDraggable = true;

    private int mContainerId;

    public void setMainPanelFragment(COUIPanelFragment fragment) {
        mMainPanelFragment = fragment;
    }

    public COUIPanelFragment getMainPanelFragment() {
        return mMainPanelFragment;
    }

    /** The sheet's height in pixels. */
    public void setHeight(int height) {
        mHeight = height;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setDraggable(draggable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setDraggable(mDraggable);
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        if (mMainPanelFragment != null && mMainPanelFragment.getDialogOnKeyListener() != null) {
            dialog.setOnKeyListener(mMainPanelFragment.getDialogOnKeyListener());
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout panelContainer = new FrameLayout(inflater.getContext());
        mContainerId = View.generateViewId();
        panelContainer.setId(mContainerId);
        panelContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
        return panelContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMainPanelFragment != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(mContainerId, mMainPanelFragment)
                    .commitAllowingStateLoss();
        }
    }

    void applyKeyListener(DialogInterface.OnKeyListener listener) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(listener);
        }
    }
}
