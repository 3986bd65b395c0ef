package com.platform.usercenter.msgcenter.viewholder

import android.view.View

/**
 * The row under the message list's last message; it shows no message.
 */
class FooterViewHolder(itemView: View) : BaseVH<Any>(itemView) {
    override fun initView() {
    }

    override fun bindData(entity: Any) {
    }
}
