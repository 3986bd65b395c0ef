// Stand-in for SmartRefreshLayout 1.x's RefreshState (not served): the 1.x states are the served 2.x kernel's
// states under the older package; the layouts and listeners the code uses hand the kernel's type.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
