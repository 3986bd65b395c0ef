/*
 * Feeds a RecyclerView with message items plus an optional trailing footer row, and asks the fetch
 * listener for more data as binding nears the end of the list. Setup is chained: setRecyclerView
 * supplies the context used to inflate message rows, and the add methods register callbacks, so
 * these should run before rows are created or bound. updateList replaces the whole list and
 * redraws every row, while the footer is switched separately through hasFooter.
 */
package com.platform.usercenter.msgcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.oplus.member.R
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.msgcenter.viewholder.BaseVH
import com.platform.usercenter.msgcenter.viewholder.FooterViewHolder
import com.platform.usercenter.msgcenter.viewholder.MessageTextOnlyViewHolder
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel

/** 消息中心的适配器 */
class MessageCenterAdapter : RecyclerView.Adapter<BaseVH<*>>() {
  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
   */
  private val TYPE_NORMAL: Int = 2
  private val TYPE_FOOTER: Int = 1
  private var uploadReadInterface: UploadReadInterface? = null
  private var fetchDataInterface: FetchDataInterface? = null
  private var deleteInterface: DeleteInterface? = null
  private var mContext: Context? = null
  private var mItemList: MutableList<MessageItem> = Lists.newArrayList()
  /**
   * Changing this alone does not notify the RecyclerView; it takes effect when the adapter is next
   * refreshed, for example through updateList.
   */
  var hasFooter: Boolean = false
  private var mColorRecyclerView: COUIRecyclerView? = null
  private var mMsgCenterViewModel: MsgCenterViewModel? = null
  /**
   * Distance from the end of the list at which more data is requested: with 10 items, binding
   * position 8 calls fetchData.
   */
  private val FETCH_MORE_NUMBER: Int = 2
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<*> {
    val baseVH: BaseVH<*>
    if (viewType == TYPE_FOOTER) {
      val view: View =
        LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ucvip_msg_center_item_recycler_footer, parent, false)
      baseVH = FooterViewHolder(view)
    } else {
      val view: View =
        LayoutInflater.from(mContext).inflate(R.layout.item_message_text_only, parent, false)
      // The read listener set at this moment is handed to the holder, so addUploadReadInterface
      // should be called before rows are created.
      baseVH = MessageTextOnlyViewHolder(view, uploadReadInterface)
    }
    return baseVH
  }

  override fun onBindViewHolder(baseVH: BaseVH<*>, position: Int) {
    if (position == mItemList.size - FETCH_MORE_NUMBER) {
      // fetchDataInterface must be set by now, since the non-null assertion throws otherwise; with
      // fewer than two items the trigger position is negative and never reached.
      fetchDataInterface!!.fetchData()
    }
    if (baseVH is MessageTextOnlyViewHolder && mItemList != null) {
      if (hasFooter && itemCount == position) {
        baseVH.bindData(mItemList.get(position - 1))
      } else {
        baseVH.bindData(mItemList.get(position))
      }
    }
  }

  fun addFetchDataListener(listener: FetchDataInterface?): MessageCenterAdapter {
    fetchDataInterface = listener
    return this
  }

  fun addFetchDeleteInerface(deleteInterface: DeleteInterface?): MessageCenterAdapter {
    this.deleteInterface = deleteInterface
    return this
  }

  fun addUploadReadInterface(uploadReadInterface: UploadReadInterface?): MessageCenterAdapter {
    this.uploadReadInterface = uploadReadInterface
    return this
  }

  override fun getItemCount(): Int {
    return if (hasFooter) {
      // The footer takes the slot just past the last item: 5 messages give a count of 6, with the
      // footer at position 5.
      mItemList.size + FOOTER_NUM
    } else {
      mItemList.size
    }
  }

  override fun getItemViewType(position: Int): Int {
    return if (hasFooter && (mItemList.size == position)) {
      TYPE_FOOTER
    } else {
      TYPE_NORMAL
    }
  }

  fun setRecyclerView(
    colorRecyclerView: COUIRecyclerView,
    msgCenterViewModel: MsgCenterViewModel?
  ): MessageCenterAdapter {
    mColorRecyclerView = colorRecyclerView
    mContext = colorRecyclerView.getContext()
    mMsgCenterViewModel = msgCenterViewModel
    return this
  }

  fun updateList(items: List<MessageItem>?) {
    if (mItemList == null) {
      mItemList = Lists.newArrayList()
    }
    // The list is replaced rather than merged, and a null argument leaves it empty.
    mItemList.clear()
    if (items != null) {
      mItemList.addAll(items)
    }
    this.notifyDataSetChanged()
  }

  interface DeleteInterface {
    fun showEmptyState()
  }

  interface FetchDataInterface {
    fun fetchData()
  }

  interface UploadReadInterface {
    fun uploadRead(messageId: String)
  }

  companion object {
    const val FOOTER_NUM: Int = 1
  }
}
