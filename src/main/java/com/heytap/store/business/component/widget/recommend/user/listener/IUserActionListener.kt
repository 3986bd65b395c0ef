/*
 * Declares the callbacks a user card reports to its host: a tap on the card itself, or a follow or
 * unfollow request, each passing that card's UserBean.
 */
package com.heytap.store.business.component.widget.recommend.user.listener

import com.heytap.store.business.component.widget.recommend.user.bean.UserBean

interface IUserActionListener {
    /**
     * 点击名片
     */
    fun clickCard(bean: UserBean)

    /**
     * 关注
     */
    fun follow(bean: UserBean)

    /**
     * 取消关注
     */
    fun unfollow(bean: UserBean)
}
