// Stand-in for the device maker's UI kit (no registry serves it): a link span in the theme's accent colour that
// reports taps to a listener.
package com.garberex.appcompat.clickablespan;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class COUIClickableSpan extends ClickableSpan {

    public interface SpannableStrClickListener {
        void onClick();
    }

    private final int mLinkColor;

    private SpannableStrClickListener mListener;

    public COUIClickableSpan(Context context) {
        mLinkColor = COUIContextUtil.getAttrColor(context, android.R.attr.colorAccent);
    }

    public void setStatusBarClickListener(SpannableStrClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (mLinkColor != 0) {
            ds.setColor(mLinkColor);
        }
        ds.setUnderlineText(false);
    }
}
