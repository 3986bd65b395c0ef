/*
 * Holds a half-login flag plus group, fromType and userTraceId values in one object that can only
 * be made through the nested Builder, because the constructor is private. Builder setters return
 * the same Builder so calls can be chained before create() hands it to the constructor.
 */
package com.platform.usercenter.data

import com.platform.usercenter.basic.annotation.Keep

/**
 * @Desc: 参数传递对象
 *
 */
@Keep
class BusinessTypeData private constructor(builder: Builder) {

    class Builder {
        var isHalfLogin = false
        var group: String? = null
        var fromType: String? = null
        var userTraceId: String? = null

        fun isHalfLogin(isHalfLogin: Boolean): Builder {
            this.isHalfLogin = isHalfLogin
            return this
        }

        fun group(group: String?): Builder {
            this.group = group
            return this
        }

        fun fromType(fromType: String?): Builder {
            this.fromType = fromType
            return this
        }

        fun userTraceId(userTraceId: String?): Builder {
            this.userTraceId = userTraceId
            return this
        }

        fun create(): BusinessTypeData {
            return BusinessTypeData(this)
        }


    }

    //是否半登录状态
    private var isHalfLogin = false

    private var group: String? = null
    private var userTraceId: String? = null
    private var fromType: String? = null

    /**
     * The init block copies each Builder field once; any value never set on the Builder stays
     * false or null.
     */
    init {
        this.isHalfLogin = builder.isHalfLogin
        this.group = builder.group
        this.fromType = builder.fromType
        this.userTraceId = builder.userTraceId
    }


}
