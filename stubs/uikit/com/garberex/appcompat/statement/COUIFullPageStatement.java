// Stand-in for the device maker's UI kit (no registry serves it): a statement page (title, scrolling statement text,
// a main button and an exit link), a vertical LinearLayout.
package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garberex.appcompat.button.COUIButton;

/**
 * Stacks a centred 20sp title, a scrolling statement text that takes the spare height, a main
 * button and a borderless exit button inside 24dp padding. Clicks on both buttons go to the single
 * listener set by setButtonListener and are dropped while none is set.
 */
public class COUIFullPageStatement extends LinearLayout {

    public interface OnButtonClickListener {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    private final TextView mTitle;

    private final TextView mAppStatement;

    private final COUIButton mButton;

    private final Button mExitButton;

    private OnButtonClickListener mListener;

    public COUIFullPageStatement(Context context) {
        this(context, null);
    }

    public COUIFullPageStatement(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        mAppStatement = new TextView(context);
        scroll.addView(mAppStatement);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mButton = new COUIButton(context);
        mButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBottomButtonClick();
            }
        });
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mExitButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mExitButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onExitButtonClick();
            }
        });
        addView(mExitButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getAppStatement() {
        return mAppStatement;
    }

    public void setButtonText(CharSequence text) {
        mButton.setText(text);
    }

    public void setExitButtonText(CharSequence text) {
        mExitButton.setText(text);
    }

    public void setButtonListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
