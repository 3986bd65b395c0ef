@file:JvmName("StaggeredGoodsDecorationKt")

package com.platform.usercenter.vip.ui.home.itemdecoration

/**
 * 手机横向每行元素个数
 */
const val GOODS_SHELF_SPAN_COUNT = 2

/**
 * pad 横向每行元素个数
 */
const val PAD_GOODS_SHELF_SPAN_COUNT = 3
