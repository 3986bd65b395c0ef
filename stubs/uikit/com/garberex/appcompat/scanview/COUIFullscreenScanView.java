// Stand-in for the device maker's UI kit (no registry serves it): a full-screen scanner frame: the camera preview,
// a torch toggle, a tip shown in the dark and an exit button.
package com.garberex.appcompat.scanview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

public class COUIFullscreenScanView extends FrameLayout {

    public interface OnTorchStateChangeListener {
        /** Returns true when the torch did change; the toggle then shows the new state. */
        boolean onTorchStateChange(boolean newTorchState);
    }

    private final ImageButton mTorchButton;

    private final ImageButton mExitButton;

    private final TextView mTorchTip;

    private boolean mTorchState;

    private OnTorchStateChangeListener mTorchListener;

    public COUIFullscreenScanView(Context context) {
        this(context, null);
    }

    public COUIFullscreenScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mExitButton = new ImageButton(context);
        mExitButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mExitButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        mTorchButton = new ImageButton(context);
        mTorchButton.setImageResource(android.R.drawable.ic_menu_view);
        mTorchButton.setOnClickListener(v -> {
            boolean newState = !mTorchState;
            if (mTorchListener == null || mTorchListener.onTorchStateChange(newState)) {
                setTorchState(newState);
            }
        });
        addView(mTorchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mTorchTip = new TextView(context);
        mTorchTip.setText(com.oplus.member.R.string.coui_scan_torch_tip);
        mTorchTip.setVisibility(GONE);
        addView(mTorchTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Puts the camera preview under the frame's controls. */
    public void setPreviewView(View previewView) {
        addView(previewView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTorchStateChangeListener(OnTorchStateChangeListener listener) {
        mTorchListener = listener;
    }

    public void setOnExitClickListener(OnClickListener listener) {
        mExitButton.setOnClickListener(listener);
    }

    public void setTorchState(boolean on) {
        mTorchState = on;
        mTorchButton.setSelected(on);
    }

    public boolean getTorchState() {
        return mTorchState;
    }

    /** Shows the tip that suggests the torch (the scene is dark). */
    public void showTorchTip() {
        mTorchTip.setVisibility(VISIBLE);
    }

    public void hideTorchTip() {
        mTorchTip.setVisibility(GONE);
    }
}
