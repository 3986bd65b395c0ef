// Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener (not served): a multi-listener whose callbacks
// do nothing, for callers that override only the ones they need; the served 2.x kernel's SimpleMultiListener is that.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

public class SimpleMultiPurposeListener extends SimpleMultiListener {
}
