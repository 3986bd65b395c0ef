package com.platform.usercenter.msgcenter.viewholder

import android.view.View
import android.widget.TextView
import com.oplus.member.R
import com.platform.usercenter.msgcenter.adapter.MessageCenterAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem

/**
 * A message of the message centre: title, time, text and an unread mark. A tap on an unread
 * message reports it read (through the adapter's callback) and clears the mark; any tap opens the
 * message's link.
 */
class MessageTextOnlyViewHolder(
    itemView: View,
    private val uploadReadInterface: MessageCenterAdapter.UploadReadInterface?
) : BaseVH<MessageItem>(itemView) {
    private lateinit var mTitleView: TextView
    private lateinit var mTimeView: TextView
    private lateinit var mContentView: TextView
    private lateinit var mUnreadView: View

    override fun initView() {
        mTitleView = itemView.findViewById<TextView>(R.id.tv_msg_title)!!
        mTimeView = itemView.findViewById<TextView>(R.id.tv_msg_time)!!
        mContentView = itemView.findViewById<TextView>(R.id.tv_msg_content)!!
        mUnreadView = itemView.findViewById<View>(R.id.view_msg_unread)!!
    }

    override fun bindData(entity: MessageItem) {
        val message = entity.messageEntity
        mTitleView.text = message.title
        mTimeView.text = message.createTime
        mContentView.text = message.content
        mUnreadView.visibility = if (isUnread(message.unread)) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            if (isUnread(message.unread)) {
                message.unread = "0"
                mUnreadView.visibility = View.GONE
                uploadReadInterface?.uploadRead(message.id)
            }
            message.getClickLinkInfo()?.open(mContext)
        }
    }

    private fun isUnread(unread: String?) = unread != null && unread != "0"
}
