// Stand-in for the SDK centre's member card view (com.platform.sdk.center), which no registry serves. The SDK's account
// service is not here, so the card shows the signed-out state: a name line, an optional name plate and the sign-in
// button, and it reports "not signed in" to its callback once the callback is set.
package com.platform.sdk.center.sdk.mvvm.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.AcAccountResultCallback;

public class GameVipCard extends LinearLayout {
    private final TextView mNameView;
    private final TextView mNameplateView;
    private final Button mSignInButton;

    public GameVipCard(Context context) {
        this(context, null);
    }

    public GameVipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mNameView = new TextView(context);
        mNameView.setText("Not signed in");
        mNameplateView = new TextView(context);
        mNameplateView.setText("Verify your identity");
        mNameplateView.setVisibility(GONE);
        mSignInButton = new Button(context);
        mSignInButton.setText("Sign in");
        addView(mNameView);
        addView(mNameplateView);
        addView(mSignInButton);
    }

    public void setSignInBtnClickListener(View.OnClickListener listener) {
        mSignInButton.setOnClickListener(listener);
    }

    public void setSignInBtnText(String text) {
        mSignInButton.setText(text);
        mSignInButton.setVisibility(VISIBLE);
    }

    public void hideSignInBtn() {
        mSignInButton.setVisibility(GONE);
    }

    /** Shows the name plate that asks for identity verification when show is true. */
    public void setVipNameplateView(boolean show) {
        mNameplateView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCardDataResultCallback(AcAccountResultCallback callback) {
        if (callback != null) {
            callback.onAccountResult(new AcAccount(false));
        }
    }
}
