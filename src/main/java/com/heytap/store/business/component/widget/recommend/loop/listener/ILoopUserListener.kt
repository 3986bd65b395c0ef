/*
 * Receives card clicks and follow or unfollow actions from the looping user banner, each with its
 * bound position.
 */
package com.heytap.store.business.component.widget.recommend.loop.listener

import com.heytap.store.business.component.widget.recommend.user.bean.UserBean

interface ILoopUserListener {
    fun clickCard(bean: UserBean, position: Int)
    fun follow(bean: UserBean, position: Int)
    fun unfollow(bean: UserBean, position: Int)
}
