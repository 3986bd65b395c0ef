/*
 * Puts the youth banner's dot indicator under the store's package; each of the three constructors
 * passes its arguments unchanged to the library's matching constructor, so all drawing is the
 * library's.
 */
package com.heytap.store.base.widget.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** The store banner's round page dots: the youth banner's CircleIndicator. */
public class CircleIndicator extends com.youth.banner.indicator.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
