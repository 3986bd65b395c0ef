// Stand-in for the device maker's UI kit (no registry serves it): a page shown inside a COUIBottomSheetDialogFragment:
// drag handle, toolbar and a content area that initView fills.
package com.garberex.appcompat.panel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

/**
 * Builds a drag-handle body holding a toolbar over a content FrameLayout; the content area has a
 * generated id and takes the leftover height. initView is called once the view exists. A key
 * listener is stored for the parent sheet to read when it makes its dialog, and is applied at once
 * when the parent already has one.
 */
public class COUIPanelFragment extends Fragment {

    private COUIDraggableLinearLayout mDraggableLinearLayout;

    private COUIToolbar mToolbar;

    private FrameLayout mContentView;

    private int mContentResId;

    private DialogInterface.OnKeyListener mDialogOnKeyListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mDraggableLinearLayout = new COUIDraggableLinearLayout(inflater.getContext());
        LinearLayout body = new LinearLayout(inflater.getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new COUIToolbar(inflater.getContext());
        body.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = new FrameLayout(inflater.getContext());
        mContentResId = View.generateViewId();
        mContentView.setId(mContentResId);
        body.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mDraggableLinearLayout.setContent(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return mDraggableLinearLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Fills the panel; subclasses add their views to getContentView(). */
    protected void initView(View panelView) {
    }

    public COUIDraggableLinearLayout getDraggableLinearLayout() {
        return mDraggableLinearLayout;
    }

    public COUIToolbar getToolbar() {
        return mToolbar;
    }

    public View getContentView() {
        return mContentView;
    }

    /** The id of the content area, for fragment transactions into it. */
    public int getContentResId() {
        return mContentResId;
    }

    public void hideDragView() {
        if (mDraggableLinearLayout != null) {
            mDraggableLinearLayout.getDragView().setVisibility(View.GONE);
        }
    }

    /** The key listener the enclosing sheet puts on its dialog. */
    public void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        mDialogOnKeyListener = listener;
        Fragment parent = getParentFragment();
        if (parent instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) parent).applyKeyListener(listener);
        }
    }

    public DialogInterface.OnKeyListener getDialogOnKeyListener() {
        return mDialogOnKeyListener;
    }
}
