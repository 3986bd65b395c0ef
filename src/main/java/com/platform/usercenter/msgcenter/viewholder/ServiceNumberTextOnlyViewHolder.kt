/*
 * Binds a service-account message to a card whose layout depends on the message type. initView
 * looks up the child views once and records the blank view's margins. bindData first puts the card
 * back to a neutral state, then shows or hides the title, text, picture, more label and blank view
 * for each type. Types 2 and 3 show the text in a second text view and load a rounded picture, and
 * type 4 makes the text open the picture URL as a web page. A tap on the whole card opens the
 * message's click link and reports a trace event.
 */
package com.platform.usercenter.msgcenter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import trace.TraceReporter
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.util.ViewExt

import com.garberex.appcompat.contextutil.COUIContextUtil

/**
 * <p>
 * 服务号文本
 */
class ServiceNumberTextOnlyViewHolder(itemView: View) : BaseVH<MessageItem>(itemView) {
    private lateinit var mTitleView: TextView
    private lateinit var mTimeView: TextView
    private lateinit var mContentView: TextView
    private lateinit var mIllustrationView: ImageView
    private lateinit var mMoreView: TextView
    private lateinit var mClContentView: TextView
    private lateinit var mBlankView: View
    private lateinit var mContentLayout: ConstraintLayout
    // Set in initView, which the base constructor runs before any initializer here.
    private lateinit var mBlankMargins: IntArray
    /**
     * 16dp in pixels, computed once per holder and used as the blank view's start and end margin
     * for type 3.
     */
    private val SIXTEEN = McDisplayUtil.dp2px(McBaseApp.getContext(), 16)

    override fun initView() {
        // Each lookup uses !!, so a layout missing any of these ids throws here rather than later
        // in bindData.
        mTitleView = itemView.findViewById<TextView>(R.id.tv_msg_title)!!
        mTimeView = itemView.findViewById<TextView>(R.id.tv_msg_time)!!
        mContentView = itemView.findViewById<TextView>(R.id.tv_msg_content)!!
        mIllustrationView = itemView.findViewById<ImageView>(R.id.iv_msg_pic)!!
        mMoreView = itemView.findViewById<TextView>(R.id.tv_msg_more)!!
        mContentLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_msg_content)!!
        mBlankView = itemView.findViewById<View>(R.id.view_message_blank)!!
        val blankParams = mBlankView.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Stored in start, end, top, bottom order, the same order setViewParams takes, so bindData
        // can restore the layout's own margins after type 3 has overwritten them.
        mBlankMargins = intArrayOf(blankParams.getMarginStart(), blankParams.getMarginEnd(), blankParams.topMargin, blankParams.bottomMargin)
        mClContentView = itemView.findViewById<TextView>(R.id.cl_tv_msg_content)!!
    }

    override fun bindData(entity: MessageItem) {
        mTitleView.setText(entity.messageEntity.title)
        mTimeView.setText(entity.messageEntity.createTime)

        // These resets undo what an earlier bind may have left behind: type 3 hides the title and
        // changes the blank margins, and type 4 attaches a listener to the text.
        setDeleteBackground(false)
        mBlankView.visibility = View.GONE
        mClContentView.visibility = View.GONE
        mTitleView.visibility = View.VISIBLE
        mContentView.setOnClickListener(null)
        // Must come after the line above, because Android's setOnClickListener marks a view
        // clickable even when it is given null.
        mContentView.isClickable = false
        setViewParams(mBlankView, mBlankMargins[0], mBlankMargins[1], mBlankMargins[2], mBlankMargins[3])


        // Each branch sets the illustration, more and content views itself. For a type outside 0
        // to 4 the else branch sets nothing, so those views keep the visibility the previous bind
        // gave them.
        when (entity.type) {
            0//无封面、无跳转纯文本
            -> {
                mIllustrationView.visibility = View.GONE
                mMoreView.visibility = View.GONE
                mBlankView.visibility = View.VISIBLE
                mContentView.visibility = View.VISIBLE
                mContentView.setText(entity.messageEntity.content)
                // Types 0, 1 and 4 pad the content layout 13dp at the top and bottom, while types
                // 2 and 3 use no top padding.
                mContentLayout.setPadding(0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13), 0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
            }

            1//无封面、有跳转纯文本
            -> {
                mIllustrationView.visibility = View.GONE
                mMoreView.visibility = View.VISIBLE
                mBlankView.visibility = View.VISIBLE
                mContentView.visibility = View.VISIBLE
                mContentView.setText(entity.messageEntity.content)
                mContentLayout.setPadding(0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13), 0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
            }

            2//有封面、有跳转
            -> {
                mIllustrationView.visibility = View.VISIBLE
                mMoreView.visibility = View.VISIBLE
                mContentView.visibility = View.GONE
                mClContentView.setText(entity.messageEntity.content)
                mClContentView.visibility = View.VISIBLE
                // The corner radius comes from the theme attribute couiRoundCornerM, the same one
                // setDeleteBackground uses for the card.
                ViewExt.loadRoundView(mContext, entity.messageEntity.picUrl, mIllustrationView, COUIContextUtil.getAttrDimens(mContext, R.attr.couiRoundCornerM), true, true, false, false)
                mContentLayout.setPadding(0, 0, 0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
            }

            3//只有封面
            -> {
                mIllustrationView.visibility = View.VISIBLE
                mMoreView.visibility = View.VISIBLE
                mTitleView.visibility = View.GONE
                mContentView.visibility = View.GONE
                mBlankView.visibility = View.VISIBLE
                mClContentView.setText(entity.messageEntity.content)
                mClContentView.visibility = View.VISIBLE
                ViewExt.loadRoundView(mContext, entity.messageEntity.picUrl, mIllustrationView, COUIContextUtil.getAttrDimens(mContext, R.attr.couiRoundCornerM), true, true, false, false)
                mContentLayout.setPadding(0, 0, 0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
                // This type sets the blank view's margins, to 16dp at the start and end and
                // 13dp at the top and bottom.
                setViewParams(mBlankView, SIXTEEN, SIXTEEN, McDisplayUtil.dp2px(McBaseApp.getContext(), 13), McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
            }
            4//小卡片文本
            -> {
                mIllustrationView.visibility = View.GONE
                mMoreView.visibility = View.VISIBLE
                mContentView.visibility = View.VISIBLE
                mBlankView.visibility = View.VISIBLE
                mContentView.setText(entity.messageEntity.content)
                mContentLayout.setPadding(0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13), 0, McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
                // The tap target is picUrl, not the click link, and a null picUrl makes the tap do
                // nothing. Taps elsewhere on the card still reach the itemView listener below.
                mContentView.setOnClickListener { view ->
                    val picUrl = entity.messageEntity.picUrl
                    if (picUrl != null) {
                        val builder: LinkInfo.Builder = LinkInfo.Builder()
                        builder.linkType("WEBVIEW").linkUrl(picUrl)
                        val linkInfo = builder.build()
                        linkInfo.open(mContentView.getContext())
                    }
                }
            }
            else -> {}
        }

        // Set on every bind so the listener reads the current entity. The trace is reported even
        // when getClickLinkInfo returns null and nothing opens.
        itemView.setOnClickListener {
            entity.messageEntity.getClickLinkInfo()?.open(mContext)
            singleMsgClickTrace(entity)
        }

    }

    private fun setViewParams(view: View, start: Int, end: Int, top: Int, bottom: Int) {
        // The cast requires the view's parent to be a ConstraintLayout. setLayoutParams is called
        // again so that the changed margins take effect.
        val params: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
        params.setMarginStart(start)
        params.setMarginEnd(end)
        params.topMargin = top
        params.bottomMargin = bottom
        view.setLayoutParams(params)
    }


    /**
     * 服务号单条跳转trace
     */
    private fun singleMsgClickTrace(entity: MessageItem) {
        val title = entity.messageEntity.title
        val serviceAccountCode = entity.messageEntity.serviceAccountCode
        val name = entity.messageEntity.serviceAccountName
        // An empty trackId is sent when the message has no click link.
        val trackId: String = entity.messageEntity.clickLinkInfo?.trackId ?: ""
        TraceReporter.report(VipMessageTrace.serviceMsgDetailBtn(title, serviceAccountCode, name, trackId))
    }

    /**
     * 设置背景
     *
     * @param deleteVisible
     */
    fun setDeleteBackground(deleteVisible: Boolean) {
        // Both branches use the same corner radius and differ only in fill colour. True gives the
        // pressed colour and false the card colour, which bindData applies on every bind.
        if (deleteVisible) {
            ViewExt.setBackground(
                mContentLayout, COUIContextUtil.getAttrColor(mContext, R.attr.couiColorPress), COUIContextUtil.getAttrDimens(
                    mContext,
                    R.attr.couiRoundCornerM
                )
            )
        } else {
            ViewExt.setBackground(
                mContentLayout, COUIContextUtil.getAttrColor(mContext, R.attr.couiColorCard), COUIContextUtil.getAttrDimens(
                    mContext,
                    R.attr.couiRoundCornerM
                )
            )
        }
    }
}
