/*
 * A ProgressBar that, when built from code with only a context, becomes an indeterminate spinner
 * using the app's loading drawable. The two constructors that take attributes only delegate, so
 * instances inflated from XML keep the look their attributes define.
 */
package com.platform.usercenter.vip.ui.home.dynamic.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.oplus.member.R;

public class RapidCircleProgressBar extends ProgressBar {
    public RapidCircleProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
        setIndeterminateDrawable(context.getDrawable(R.drawable.ucvip_portal_loading));
    }

    public RapidCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RapidCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
