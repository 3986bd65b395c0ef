// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, which no registry serves here).
// The 1.x layout is the same refresh layout as the served 2.x kernel (io.github.scwang90:refresh-layout-kernel) under
// its older package; this class is that kernel layout plus the 1.x name of the multi-listener setter the code calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1.x name of setOnMultiListener: one listener for the header's and footer's moves and the state changes. */
    public RefreshLayout setOnMultiPurposeListener(OnMultiListener listener) {
        return setOnMultiListener(listener);
    }
}
