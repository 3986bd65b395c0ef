// Stand-in for the SDK centre's member card view (com.platform.sdk.center), which no registry serves. The SDK's account
// service is not here, so the card shows the signed-out state: a name line, an optional name plate and the sign-in
// button, and it reports "not signed in" to its callback once the callback is set. The account row (mAccountInfoView:
// name and sign-in button with its icon) and setLoginUI, which shows the card's button from the account's AcInfo, are
// open to subclasses.
package com.platform.sdk.center.sdk.mvvm.view.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcInfo;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.AcAccountResultCallback;

public class GameVipCard extends LinearLayout {
    private final TextView mNameView;
    private final TextView mNameplateView;
    private final SignInButton mSignInButton;
    protected final AccountInfoView mAccountInfoView;
    /** The signed-in member's card data; null while no one is signed in (always, without the account service). */
    protected VipAccount mVipAccount;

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
        mSignInButton = new SignInButton(context);
        mSignInButton.b.setText("Sign in");
        mAccountInfoView = new AccountInfoView(mNameView, mSignInButton);
        addView(mNameView);
        addView(mNameplateView);
        addView(mSignInButton);
    }

    public void setSignInBtnClickListener(View.OnClickListener listener) {
        mSignInButton.setOnClickListener(listener);
    }

    public void setSignInBtnText(String text) {
        mSignInButton.b.setText(text);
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

    /** Shows the account's card button: its text, and its icon when it has one. */
    protected void setLoginUI(AcInfo acInfo) {
        AcInfo.ButtonInfo button = acInfo == null ? null : acInfo.button;
        if (button == null) {
            return;
        }
        if (!TextUtils.isEmpty(button.buttonText)) {
            setSignInBtnText(button.buttonText);
        }
        if (!TextUtils.isEmpty(button.buttonIcon)) {
            mSignInButton.imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(button.buttonIcon).into(mSignInButton.imageView);
        }
    }

    /** A rounded sign-in button: corner radius in px, text and background colours. */
    protected void setSignInBtnStyle(int cornerRadius, int textColor, int backgroundColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        background.setColor(backgroundColor);
        mSignInButton.setBackground(background);
        mSignInButton.b.setTextColor(textColor);
    }

    /** The card's account row: the name line and the sign-in button. */
    public static class AccountInfoView {
        public final TextView mUserName;
        public final SignInButton mImageBtnSignIn;

        AccountInfoView(TextView userName, SignInButton signIn) {
            mUserName = userName;
            mImageBtnSignIn = signIn;
        }
    }

    /** The sign-in button: an optional icon (hidden until the card has one) and its text b. */
    public static class SignInButton extends LinearLayout {
        public final ImageView imageView;
        public final TextView b;

        public SignInButton(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            imageView = new ImageView(context);
            imageView.setVisibility(GONE);
            b = new TextView(context);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The signed-in member's account as the card holds it. */
    public static class VipAccount {
        public AcInfo vipInfo;
    }
}
