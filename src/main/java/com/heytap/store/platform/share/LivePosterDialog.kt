/*
 * Shows a poster-sharing dialog for live content. initPosterView inflates the live stub and binds
 * the poster and QR image views. setLivePoster and setCustomerShareQrCode fill those views and use
 * null-safe calls, so they do nothing before the views are bound. onClick builds a ShareBean from
 * the stored title and a bitmap of the poster view, and hands it to ShareModel and the share
 * listener. release frees the ShareModel.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R

open class LivePosterDialog(context: Context, isLanShare: Boolean = false) :
    PosterShareDialog(context, isLanShare) {
    /**
     * mContext must be an Activity, because the cast throws otherwise.
     */
    private val mShareModel: ShareModel? = ShareModel(mContext as Activity)
    private var mQrView: ImageView? = null
    private var mCustomQrView: ImageView? = null
    private var mCustomQrViewLayout: View? = null
    private var mShareTitle: String? = null
    override fun getPosterDialogType(): Int {
        return 1
    }

    override fun initPosterView() {
        val stub = findViewById<ViewStub>(R.id.live_stub)
        mPosterView = stub?.inflate()
        mPosterImg = mPosterView?.findViewById(R.id.iv_live_poster)
        mQrView = mPosterView?.findViewById(R.id.iv_qr)
        mCustomQrView = mPosterView?.findViewById(R.id.custom_img_qr_code)
        mCustomQrViewLayout = mPosterView?.findViewById(R.id.cl_customer_qr_layout)
    }

    override fun onClick(view: View) {
        val model = ShareBean()
        model.setTitle(mShareTitle)
        // The bitmap is captured on every click, cancel included, and before dismiss runs.
        model.setImgBitmap(ImageUtils.getBitmapFromView(mPosterView))
        when (view.id) {
            R.id.share_weixin_view, R.id.share_weixin_view_lan -> {
                dismiss()
                // An empty mPosterUri means no poster has been set yet, so a toast asking to retry
                // is shown instead of sharing.
                if (!TextUtils.isEmpty(mPosterUri)) {
                    // Platform code 91 goes both into the bean and to onItemClick. The friends
                    // branch uses 92.
                    model.setPlatform(91)
                    model.h5Title = "直播"
                    model.shareType = "海报"
                    mShareModel?.share(model)
                    mShareListener?.onItemClick(91, model)
                } else {
                    ToastUtil.show("海报还未生成，请重试", 0)
                }
            }

            R.id.share_friends_view, R.id.share_friends_view_lan -> {
                dismiss()
                if (!TextUtils.isEmpty(mPosterUri)) {
                    model.setPlatform(92)
                    model.h5Title = "直播"
                    model.shareType = "海报"
                    mShareModel?.share(model)
                    mShareListener?.onItemClick(92, model)
                } else {
                    ToastUtil.show("海报还未生成，请重试", 0)
                }
            }

            R.id.share_save_view -> {
                saveImg()
                dismiss()
            }

            R.id.tv_cancel -> dismiss()
        }
    }

    fun release() {
        mShareModel?.release()
    }

    fun setCustomerShareQrCode(bitmap: Bitmap?) {
        // A non-null bitmap hides the default QR with INVISIBLE, which keeps its layout space. A
        // null bitmap shows the default QR and uses GONE for the custom views.
        if (bitmap != null) {
            // 显示自定义二维码
            mQrView?.visibility = View.INVISIBLE
            mCustomQrView?.visibility = View.VISIBLE
            mCustomQrViewLayout?.visibility = View.VISIBLE
            mCustomQrView?.setImageBitmap(bitmap)
        } else {
            //显示默认二维码
            mQrView?.visibility = View.VISIBLE
            mCustomQrView?.visibility = View.GONE
            mCustomQrViewLayout?.visibility = View.GONE
        }
    }

    fun setLivePoster(poster: String?, qr: String?) {
        // Converts 8dp to pixels. The poster gets rounded top corners and the QR gets rounded
        // bottom corners.
        val corners = DisplayUtil.dip2px(8f)
        if (!poster.isNullOrEmpty()) {
            updatePoster(poster)
        } else {
            mPosterUri = "res:///" + R.drawable.default_poster
            mPosterImg?.let {
                ImageLoader.load(context, R.drawable.default_poster)
                    .corners(corners, corners, 0f, 0f)
                    .into(it)
            }
        }
        // Only when Util.isOPPOStore() is true is the given qr loaded, and a null qr leaves the QR
        // view unchanged. Otherwise the fixed community_qr drawable is shown.
        if (Util.isOPPOStore()) {
            if (qr != null) {
                mQrView?.let {
                    ImageLoader.load(qr)
                        .placeholder(R.drawable.default_qr)
                        .corners(0f, 0f, corners, corners)
                        .into(it)
                }
            }
        } else {
            mQrView?.setImageResource(R.drawable.community_qr)
        }
        // The loading view is hidden once the image loads have been requested, whichever branches
        // ran.
        mLoadingView?.visibility = View.GONE
    }

    fun setShareTitle(tile: String) {
        mShareTitle = tile
    }
}
