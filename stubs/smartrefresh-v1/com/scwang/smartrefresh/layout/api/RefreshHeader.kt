// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served): the served 2.x kernel's interface under the
// older package.
package com.scwang.smartrefresh.layout.api

typealias RefreshHeader = com.scwang.smart.refresh.layout.api.RefreshHeader
