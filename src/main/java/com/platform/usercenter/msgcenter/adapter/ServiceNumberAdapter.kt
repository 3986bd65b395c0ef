/*
 * Shows service-number messages in a RecyclerView with one text-only row type, and lets a long
 * press delete a single message. The host supplies the context and view model through
 * setRecyclerView and registers both listeners before rows are bound, then feeds data with
 * updateList. Binding the second-to-last row asks the fetch-more listener for more data. A
 * confirmed delete reports a trace event and asks the view model to remove the message using the
 * account token. Only when the result is a success does it drop the row locally and post on the
 * msg_event_delete channel.
 */
package com.platform.usercenter.msgcenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import trace.TraceReporter

import com.oplus.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.msgcenter.viewholder.BaseVH
import com.platform.usercenter.msgcenter.viewholder.ServiceNumberTextOnlyViewHolder
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.store.home.widget.CommonPopupWindow
import com.platform.usercenter.util.CommonAccountHelper

class ServiceNumberAdapter : RecyclerView.Adapter<BaseVH<*>>() {

    /**
     * Backing list whose indexes are the adapter positions. It is created in init, refilled by
     * updateList and shrunk by delete.
     */
    private var mItemList: MutableList<MessageItem>? = null
    private var mContext: Context? = null
    private var fetchMoreInterface: FetchMoreInterface? = null
    private var deleteInterface: DeleteInterface? = null
    /**
     * Offset from the end at which more data is requested. With 20 items, the fetch fires when
     * position 18 is bound.
     */
    private val FETCH_MORE_NUMBER = 2
    private var mMsgCenterViewModel: MsgCenterViewModel? = null

    init {
        mItemList = Lists.newArrayList()
    }

    override fun onBindViewHolder(baseVH: BaseVH<*>, position: Int) {
        // Checked on every bind, so binding that position again requests again. The fetch listener
        // must be registered before the first bind.
        if (position == mItemList!!.size - FETCH_MORE_NUMBER) {
            fetchMoreInterface!!.fetchMoreData()
        }
        when (baseVH) {
            is ServiceNumberTextOnlyViewHolder -> {
                // getOrNull keeps a stale position from throwing. In that case bindData is skipped
                // and the holder keeps whatever it showed before.
                mItemList?.getOrNull(position)?.let { baseVH.bindData(it) }
                // The listener is reinstalled on each bind. It captures this bind's position for
                // the trace, while removal reads layoutPosition at tap time, which accounts for
                // rows removed since.
                baseVH.itemView.setOnLongClickListener {
                    // The row stays highlighted while the popup is open. The dismiss listener
                    // clears the highlight however the popup closes.
                    baseVH.setDeleteBackground(true)
                    val window = CommonPopupWindow(mContext).setContentView(R.layout.popup_delete_message)
                    window.setView(R.id.tv_delete) { v ->
                        McLogUtil.d("delete single message")
                        mItemList?.let {
                            longClickDeleteTrace(
                                it,
                                position
                            )
                        }
                        removeMessage(baseVH.layoutPosition)
                        if (window.isShowing) {
                            window.dismiss()
                        }
                    }.setDismissListener {
                        baseVH.setDeleteBackground(false)
                    }.showTopCenter(baseVH.itemView)
                    // Returning true consumes the long press.
                    true
                }
            }
        }
    }

    /**
     * There is only one view type, so type is ignored. mContext must already be set by
     * setRecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): BaseVH<*> {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_servicenumber_text_only, viewGroup, false)
        return ServiceNumberTextOnlyViewHolder(view)
    }

    /**
     * 长按删除
     */
    private fun longClickDeleteTrace(items: List<MessageItem>, position: Int) {
        // A position past the end is ignored rather than indexed.
        if (position >= items.size) return
        val messageItem = items[position]
        val accountEntity = CommonAccountHelper.syncGetAccountEntity(mContext)
        // No trace is reported without an account entity.
        if (accountEntity == null) return
        val title = messageItem.messageEntity.title
        val serviceAccountCode = messageItem.messageEntity.serviceAccountCode
        val serviceAccountName = messageItem.messageEntity.serviceAccountName
        // A missing click link or track id is reported as an empty string.
        val trackId = messageItem.messageEntity.clickLinkInfo?.trackId ?: ""
        TraceReporter.report(
            VipMessageTrace.serviceMsgDetailDelete(
                title,
                serviceAccountCode,
                serviceAccountName,
                trackId
            )
        )
    }

    private fun removeMessage(layoutPosition: Int) {
        if (layoutPosition < 0 || layoutPosition >= mItemList!!.size) {
            return
        }
        // getToken hands the token to a callback. The local is checked right after the call
        // returns, so removal goes ahead only if a non-empty token was supplied by then.
        var token = ""
        CommonAccountHelper.getToken(mContext) { `s` -> token = s ?: "" }
        if (TextUtils.isEmpty(token)) {
            return
        }
        val header = mItemList!![layoutPosition]
        val messageId = header.messageEntity.id
        // The result is observed with the context as lifecycle owner, so that context must be a
        // LifecycleOwner. A failure leaves the row in place and only logs the code and message.
        mMsgCenterViewModel!!.removeSingleMessage(
            false,
            listOf(messageId),
            token,
            "mServiceCode"
        ).observe(
            mContext as LifecycleOwner
        ) { listResource ->
            if (Resource.isSuccessed(listResource!!.status)) {
                // delete checks the position against the current size again before removing.
                delete(layoutPosition)
                LiveEventBus.get("msg_event_delete").post(true)
                McLogUtil.d("remove single message success")
            } else {
                McLogUtil.e(
                    "removeMessages fail code:" + listResource.code + " " + "message:" + listResource.message
                )
            }
        }
    }

    fun interface DeleteInterface {
        fun showEmptyState()
    }

    fun interface FetchMoreInterface {
        fun fetchMoreData()
    }

    /**
     * Builder style. The listener must be set before a delete can empty the list, because delete
     * calls showEmptyState.
     */
    fun addFetchDeleteInerface(deleteInterface: DeleteInterface): ServiceNumberAdapter {
        this.deleteInterface = deleteInterface
        return this
    }

    fun addFetchMoreDataListener(fetchMoreInterface: FetchMoreInterface?): ServiceNumberAdapter {
        this.fetchMoreInterface = fetchMoreInterface
        return this
    }

    /**
     * Positions at or past the size are ignored. Emptying the list triggers the empty state before
     * the removal is notified.
     */
    fun delete(position: Int) {
        if (mItemList!!.size > position) {
            mItemList!!.removeAt(position)
            if (mItemList!!.isEmpty()) {
                deleteInterface!!.showEmptyState()
            }
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return mItemList?.size ?: 0
    }

    /**
     * Only the view's context is kept, not the view itself.
     */
    fun setRecyclerView(
        colorRecyclerView: COUIRecyclerView,
        msgCenterViewModel: MsgCenterViewModel?
    ): ServiceNumberAdapter {
        mContext = colorRecyclerView.context
        mMsgCenterViewModel = msgCenterViewModel
        return this
    }

    /**
     * A null list just clears the rows. Either way, every row is rebound.
     */
    fun updateList(list: List<MessageItem>?) {
        if (mItemList == null) {
            mItemList = Lists.newArrayList()
        }
        mItemList!!.clear()
        if (list != null) {
            mItemList!!.addAll(list)
        }
        notifyDataSetChanged()
    }
}
