// Stand-in for the device maker's UI kit (no registry serves it): the kit's card, a thin AndroidX CardView.
package com.garberex.appcompat.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class COUICardView extends CardView {

    public COUICardView(Context context) {
        super(context);
    }

    public COUICardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
