// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): the served 2.x kernel's interface under the
// older package.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
