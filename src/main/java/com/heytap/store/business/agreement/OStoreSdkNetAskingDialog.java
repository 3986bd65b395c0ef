/*
 * Shows a centered dialog that inflates the net-asking layout, fills its message with the SDK
 * privacy policy text, and passes its two button taps to callbacks the caller supplies. Callers
 * register these callbacks with setPositiveClick and setNegativeClick. onCreate sizes the window,
 * applies cancelability and then calls initView to wire the buttons. The negative callback also
 * receives the dialog itself, so it can dismiss it, while the positive callback gets only the
 * tapped view.
 */
package com.heytap.store.business.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.store.platform.tools.DisplayUtil;
import com.oplus.member.R;

public class OStoreSdkNetAskingDialog extends Dialog {

    /**
     * Uses the core base dialog style and lets the back key cancel the dialog.
     */
    public OStoreSdkNetAskingDialog(@NonNull Context context) {
        this(context, R.style.pf_core_base_dialog, true);
    }

    public OStoreSdkNetAskingDialog(@NonNull Context context, int theme, boolean isCancelable) {
        super(context, theme);
        mCancelable = isCancelable;
    }

    private TextView netAskingNegative;
    private TextView netAskingPositive;
    private boolean mCancelable;

    private int height;

    private AskingPositiveClick mOnPositiveClick;
    private AskingNegativeClick mOnNegativeClick;

    public void setNegativeClick(AskingNegativeClick negativeClick) {
        mOnNegativeClick = negativeClick;
    }

    public void setPositiveClick(AskingPositiveClick positiveClick) {
        mOnPositiveClick = positiveClick;
    }

    /**
     * Runs after setContentView so that findViewById finds the views of the inflated layout.
     */
    private void initView() {
        netAskingNegative = findViewById(R.id.net_asking_negative);
        netAskingPositive = findViewById(R.id.net_asking_positive);
        TextView textView = findViewById(R.id.net_asking_message);
        if (textView != null) {
            Window dialogWindow = getWindow();
            Context context = dialogWindow.getContext();
            Resources resources = context.getResources();
            textView.setText(resources.getString(R.string.pf_core_sdk_privacy_policy_content));
        }

        netAskingNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap does nothing, and the dialog is not dismissed by
                // this listener.
                if (mOnNegativeClick != null) {
                    mOnNegativeClick.click(v,OStoreSdkNetAskingDialog.this);
                }
            }
        });


        netAskingPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read when the tap happens, so a setter called after show
                // still takes effect.
                if (mOnPositiveClick != null) {
                    mOnPositiveClick.click(v);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_base_net_asking);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        int maxWidth = DisplayUtil.dip2px(340.0F);
        // Screens wider than 340dp get a fixed 340dp width, and narrower ones get the screen width
        // minus 20dp; for example, a 320dp screen yields 300dp.
        layoutParams.width = (DisplayUtil.getScreenWidth(getContext()) > maxWidth) ? maxWidth : DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(20.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // Writes the changed attributes back so the width, height and gravity take effect.
        dialogWindow.setAttributes(layoutParams);

        // Outside touches are ignored; the back key cancels only when the dialog was built cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(mCancelable);

        initView();
    }

    public interface AskingNegativeClick {
        void click(View view, Dialog dialog);
    }

    public interface AskingPositiveClick {
        void click(View view);
    }
}
