/*
 * Holds a response's nullable integer code and nullable data.
 */
package com.platform.usercenter.shop.bean

import androidx.annotation.Keep

@Keep
data class CarCountResponse(val code: Int?, val data: Int?)
