// Stand-in for the device maker's UI kit (no registry serves it): the kit's button, a thin AppCompatButton.
package com.garberex.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the button with this colour. */
    public void setDrawableColor(int color) {
        setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Switches the press animation; this button has none, so the switch is only kept. */
    public void setAnimEnable(boolean enable) {
        mAnimEnable = enable;
    }

    private boolean mAnimEnable = true;
}
