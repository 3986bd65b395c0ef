/*
 * Maps a list of UserBean items onto a BannerAdapter and shows each one as a full-size
 * UserCardView. onCreateHolder builds the card view and onBindView fills it. onBindView also wraps
 * the card's IUserActionListener callbacks so that each one passes the bound position, along with
 * the user, to the ILoopUserListener given at construction.
 */
package com.heytap.store.business.component.widget.recommend.loop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Constraints
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.heytap.store.business.component.widget.recommend.loop.listener.ILoopUserListener
import com.heytap.store.business.component.widget.recommend.user.bean.UserBean
import com.heytap.store.business.component.widget.recommend.user.listener.IUserActionListener
import com.heytap.store.business.component.widget.recommend.user.view.UserCardView

class LoopUserAdapter(data: List<UserBean>, val listener: ILoopUserListener) :
    BannerAdapter<UserBean?, LoopUserAdapter.UserViewHolder>(data) {

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast works because onCreateHolder always passes a UserCardView as the item view.
         */
        val userCardView: UserCardView = view as UserCardView
    }

    /**
     * data must be non-null here. The callbacks capture the position given at bind time, so a
     * reused holder reports the position from its latest bind.
     */
    override fun onBindView(holder: UserViewHolder?, data: UserBean?, position: Int, size: Int) {
        holder?.userCardView?.initComponent(data!!, object : IUserActionListener {
            override fun clickCard(bean: UserBean) {
                listener.clickCard(bean, position)
            }

            override fun follow(bean: UserBean) {
                listener.follow(bean, position)
            }

            override fun unfollow(bean: UserBean) {
                listener.unfollow(bean, position)
            }
        })
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): UserViewHolder {
        val userCardView = UserCardView(parent!!.context, null)
        // MATCH_PARENT in both directions makes each card fill the whole banner page.
        userCardView.layoutParams = Constraints.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return UserViewHolder(userCardView)
    }
}
