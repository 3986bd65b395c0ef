/*
 * Handles share-button clicks for mini-program content when miniProgramShareBean is marked as a
 * mini program and has a non-empty URL, sending the choice to mMiniProgramShareListener. Otherwise
 * the click goes to the parent dialog's poster sharing.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.view.View
import com.heytap.store.platform.share.bean.ShareBean
import com.oplus.member.R

open class LiveMiniProgramLanShareDialog(context: Context) : LivePosterDialog(context, true) {
    /**
     * Invoked with 1 for either WeChat button and 2 for either friends button, together with the
     * bean. If it is null, those clicks only dismiss the dialog.
     */
    var mMiniProgramShareListener: ((Int, ShareBean) -> Unit)? = null
    var miniProgramShareBean: ShareBean? = null

    override fun onClick(view: View) {
        val shareBean = miniProgramShareBean
        if (shareBean != null && shareBean.isMiniProgram) {
            val miniProgramUrl = shareBean.miniProgramUrl
            if (!miniProgramUrl.isNullOrEmpty()) {
                when (view.id) {
                    R.id.tv_cancel -> {
                        dismiss()
                        return
                    }

                    R.id.share_weixin_view, R.id.share_weixin_view_lan -> {
                        mMiniProgramShareListener?.invoke(
                            1,
                            shareBean
                        )
                        dismiss()
                    }

                    R.id.share_friends_view, R.id.share_friends_view_lan -> {
                        mMiniProgramShareListener?.invoke(
                            2,
                            shareBean
                        )
                        dismiss()
                    }
                }
                // Returning here skips the parent handler, so any other id, including the save
                // button, does nothing while the mini-program path is active.
                return
            }
        }
        // Reached when the bean is null, not a mini program, or its URL is null or empty.
        super.onClick(view)
    }
}
