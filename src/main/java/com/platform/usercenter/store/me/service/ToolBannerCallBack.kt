/*
 * Declares two callbacks: one takes a CommonToolBean order, one takes nothing.
 */
package com.platform.usercenter.store.me.service

import com.platform.usercenter.store.me.bean.CommonToolBean

interface ToolBannerCallBack {
    fun onInsertFinalPayCart(order: CommonToolBean)
    fun onReloadOrder()
}
