// Stand-in for the device maker's UI kit (no registry serves it): the kit's check box, a thin AppCompatCheckBox.
package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** State of a two-state check box as the kit reports it: 0 unchecked, 2 checked. */
    public static final int SELECT_NONE = 0;
    public static final int SELECT_ALL = 2;

    public interface OnStateChangeListener {
        void onStateChanged(COUICheckBox checkBox, int state);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        setOnCheckedChangeListener(listener == null ? null
                : (button, isChecked) -> listener.onStateChanged(this, isChecked ? SELECT_ALL : SELECT_NONE));
    }
}
