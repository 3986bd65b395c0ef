/*
 * Binds notification-category rows in a multi-item list. Each row shows a MineNotificationEntity's
 * title, description and switch, and its background and divider depend on the row's position in
 * the shared data list. The entity's displayType picks how the switch is shown: greyed and
 * unclickable, restored from a stored preference, or live. A click checks the network first.
 * Offline, it shows a toast and inverts the switch again. Online, it passes the entity, switch,
 * full list and position to the IUpdatePushSwitch given at construction.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garberex.appcompat.couiswitch.COUISwitch
import com.heytap.vip.sdk.storage.BsSpHelper
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.mctools.ui.NoDoubleClickListener
import com.platform.usercenter.util.NoNetworkUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity

class VipMinePushCategoryItemHolder(
    iUpdatePushSwitch: IUpdatePushSwitch,
    dataList: List<Any>
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, QuickViewHolder> {
    private val mIUpdatePushSwitch: IUpdatePushSwitch = iUpdatePushSwitch
    /**
     * The list the adapter displays. Its size decides which row is last, for both the divider and
     * the background, and it is passed whole to the callback.
     */
    private val mData: List<Any> = dataList
    /**
     * These view fields are reassigned on every bind, so the state helpers act on the most
     * recently bound row. Calling a helper before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvDesc: TextView
    private lateinit var mTvTile: TextView
    private lateinit var mDividerLine: View
    private lateinit var mNearSwitch: COUISwitch

    override fun onBind(viewHolder: QuickViewHolder, position: Int, item: Any?) {
        // Items of any other type return early and leave the recycled row's views as they were.
        if (item !is MineNotificationEntity) {
            return
        }

        //字段init
        mTvDesc = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_desc)
        mTvTile = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_name)

        // 隐藏最后一个条目的分割线
        mDividerLine = viewHolder.getView<View>(R.id.divider_line).apply {
            // For example, with 5 items only position 4 hides its divider.
            isVisible = mData.size - 1 != position //最后一行不显示分割线
        }

        //数据填充
        mTvDesc.text = item.desc
        mTvTile.text = item.title
        mNearSwitch = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_ns)
        mNearSwitch.isChecked = item.switchStatus
        updateSwitchStatus(item)

        //控制切换相关逻辑、样式
        viewHolder.getView<View>(R.id.ucvip_portal_item_vip_mine_notification_ns).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                switchCllick(view, item, position)
            }
        })

        updateSwitchStatus(item)
        setBackImageByPosition(
            viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_layout),
            position
        )
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.ucvip_portal_item_vip_mine_notification, parent)

    private fun buttonCheckHandle(
        mNearSwitch: CompoundButton?,
        data: MineNotificationEntity?,
        position: Int
    ) {
        // Both arguments are expected non-null here; a null throws NullPointerException.
        val entity = data!!
        val button = mNearSwitch!!
        updateState(entity, button, position)
    }

    @SuppressLint("NewApi")
    private fun changeState(isDefault: Boolean, mTvTile: TextView, mTvDesc: TextView) {
        // True enables both texts with primary and secondary colours. False disables them and
        // gives both the quaternary colour.
        if (isDefault) {
            mTvTile.isEnabled = true
            mTvDesc.isEnabled = true
            mTvTile.setTextColor(ContextCompat.getColor(McBaseApp.getContext(), R.color.usercenter_ui_label_primary))
            mTvDesc.setTextColor(ContextCompat.getColor(McBaseApp.getContext(), R.color.usercenter_ui_label_secondary))
        } else {
            mTvTile.isEnabled = false
            mTvDesc.isEnabled = false
            mTvTile.setTextColor(ContextCompat.getColor(McBaseApp.getContext(), R.color.usercenter_ui_label_quaternary))
            mTvDesc.setTextColor(ContextCompat.getColor(McBaseApp.getContext(), R.color.usercenter_ui_label_quaternary))
        }
    }

    @SuppressLint("NewApi")
    private fun defaultView() {
        // The order matters: normailView resets the texts to normal colours, and changeState then
        // greys them.
        normailView(false, false)
        changeState(false, mTvTile, mTvDesc) //变灰色
    }

    @SuppressLint("NewApi")
    private fun failView(data: MineNotificationEntity) {
        var switchStatus = data.switchStatus //取缓存的状态
        // Reads a stored boolean keyed by the entity's category, with the entity's own status as
        // the default. A null result becomes false.
        switchStatus = BsSpHelper.getSpValue(
            McBaseApp.getContext(),
            data.category,
            switchStatus,
            Boolean::class.java
        ) as Boolean?
        if (switchStatus == null) {
            switchStatus = false
        }
        mNearSwitch.isChecked = switchStatus //显示缓存的状态
        mNearSwitch.isClickable = true //可以点击
        changeState(true, mTvTile, mTvDesc) //正常颜色
    }

    private fun normailView(isOnOPen: Boolean, isCanClick: Boolean) {
        mNearSwitch.isChecked = isOnOPen
        mNearSwitch.isClickable = isCanClick
        changeState(true, mTvTile, mTvDesc) //正常颜色
    }

    private fun recoveryState(buttonView: CompoundButton) {
        // Inverts the checked state again, undoing the toggle made by the click, so the switch
        // shows its previous value.
        buttonView.isChecked = !buttonView.isChecked
    }

    private fun setBackImageByPosition(layoutItem: View, position: Int) {
        val padding = McDisplayUtil.dip2px(layoutItem.context, 2f)
        // Position 1 is treated as the first category row. With 2 items, position 1 is both first
        // and last and gets the rounded top-and-bottom drawable with padding on both sides. With 4
        // items, position 1 gets the top drawable, 3 gets the bottom one and 2 gets plain white
        // with no vertical padding.
        if (position == 1 && position == mData.size-1) {
            setItemBack(layoutItem = layoutItem, R.drawable.vip_card_bg_up_down, padding, padding)
        } else if (position == 1) {
            setItemBack(layoutItem = layoutItem, R.drawable.vip_card_bg_up, padding, 0)
        } else if (position == mData.size-1) {
            setItemBack(layoutItem = layoutItem, R.drawable.vip_card_bg_down, 0, padding)
        } else {
            setItemBack(layoutItem = layoutItem, R.drawable.usercenter_ui_common_white, 0, 0)
        }
    }

    private fun setItemBack(
        layoutItem: View,
        backDrawable: Int,
        upPadding: Int,
        downPadding: Int
    ) {
        layoutItem.background = ContextCompat.getDrawable(layoutItem.context, backDrawable)
        // Keeps the existing left and right padding and replaces only the top and bottom.
        layoutItem.setPadding(
            layoutItem.paddingLeft,
            upPadding,
            layoutItem.paddingRight,
            downPadding
        )
    }

    private fun switchCllick(
        view: View,
        data: MineNotificationEntity,
        position: Int
    ) {
        // A safe cast. The !! uses below throw if the clicked view is not a CompoundButton.
        val mNearSwitch = view as? CompoundButton
        if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext())) {
            Toast.makeText(
                McBaseApp.getContext(),
                McBaseApp.getContext().getString(R.string.uc_member_no_network_connect_str),
                Toast.LENGTH_SHORT
            ).show()
            recoveryState(mNearSwitch!!)
        } else {
            mNearSwitch!!.isClickable = true
            buttonCheckHandle(mNearSwitch, data, position)
        }
    }

    private fun updateState(
        data: MineNotificationEntity,
        mNearSwitch: CompoundButton,
        position: Int
    )  {
        mIUpdatePushSwitch.updatePushSwitchState(data, mNearSwitch,mData, position)
    }

    private fun updateSwitchStatus(data: MineNotificationEntity) {//更新开关状态
        val isOnOpen: Boolean = data.switchStatus //开关状态
        // 1 means greyed off, 2 restores the stored state, and 3 shows the entity's switchStatus
        // as clickable. Any other value falls back to the greyed view.
        when (data.displayType) {
            1 -> defaultView()
            2 -> failView(data)
            3 -> normailView(isOnOpen, true)
            else -> defaultView()
        }
    }

    /**
     * Implemented by the owner of this holder. It receives the entity, the clicked switch, the
     * whole data list and the row position once a click passes the network check.
     */
    interface IUpdatePushSwitch {
        /**
         * @param buttonView : 点击view
         * @param mData : 数据源
         * @param position : 下标点
         */
        fun updatePushSwitchState(
            entity: MineNotificationEntity,
            buttonView: CompoundButton,
            mData: List<Any>,
            position: Int
        )
    }
}
