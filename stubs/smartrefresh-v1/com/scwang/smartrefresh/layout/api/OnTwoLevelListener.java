// Stand-in for SmartRefreshLayout 1.x's OnTwoLevelListener (not served): asked when the two-level header opens.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
    /** True lets the second floor open. */
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
