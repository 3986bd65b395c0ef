/*
 * Binds one CustomizePoster into a poster card. The init block sets the medium font, the item size
 * and rounded clipping once per holder. After that, bind parses the configured name text, splits
 * it into a title and tips, shows the user name when requested, applies the text colour and loads
 * the QR code and cover images. Tapping the name opens ChangeNameDialog, and a confirmed name is
 * passed to seChangeName. A one-time hint popup is posted from bind and is remembered through
 * SPUtils under CUSTOMIZE_POSTER_IS_POP_SHOWED.
 */
package com.heytap.store.platform.share.view.holder

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.font.OppoFont
import com.heytap.store.base.widget.font.OppoFontUtils
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.ChangeNameDialog
import com.heytap.store.platform.share.bean.CustomizePoster
import com.heytap.store.platform.share.utils.setCustomizePosterItemSize
import com.heytap.store.platform.share.view.ChangeNameHintPopup
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class CustomizePosterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvNickTitle: TextView = itemView.findViewById(R.id.tv_nick_title)!!

    private val userNameTv: TextView = itemView.findViewById(R.id.tv_nick_name)!!

    private val shareTips: TextView = itemView.findViewById(R.id.share_tips)!!

    private val cover: ImageView = itemView.findViewById(R.id.iv_cover)!!

    private val qrView: ImageView = itemView.findViewById(R.id.iv_qr)!!

    private val qrCodeTips: TextView = itemView.findViewById(R.id.qr_code_tips)!!

    /**
     * Receives the new name when the dialog is confirmed. While it is null, confirmed names are
     * dropped.
     */
    var seChangeName: ((String) -> Unit)? = null

    /**
     * Prefills the change-name dialog when it opens. It is reassigned only when nameContent is
     * non-empty.
     */
    var userName: String = ""

    private val mediaTypeface: Typeface? =
        OppoFontUtils.getFont(
            itemView.context,
            OppoFont.SANS_TEXT_MEDIUM_500
        )

    init {
        tvNickTitle.typeface = mediaTypeface
        userNameTv.typeface = mediaTypeface
        shareTips.typeface = mediaTypeface
        setCustomizePosterItemSize(itemView)
        setRect(itemView)
        setRect(cover)
    }

    /**
     * The outline is rebuilt from the view's current width and height each time it is queried,
     * with a 2dp corner radius.
     */
    private fun setRect(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = SizeUtils.dp2px(2f)
                outline.setRoundRect(0, 0, view.width, view.height, r.toFloat())
                view.clipToOutline = true
            }
        }
    }

    // 按第一个换行符拆分为标题和提示文案
    private fun setSplitData(nameContentNew: String, userContent: String, nameTitle: String): Pair<String, String> {
        // For "Hi\nshare" it returns ("Hi", "share"), and for "\nshare" it returns (nameTitle,
        // "share"). "Hello\nab" has its newline at 5, which is not below 8 - 3, so the text is
        // returned unsplit with userContent. Text without a newline also comes back unchanged.
        var nameContentNew1 = nameContentNew
        var userContent1 = userContent
        if (nameContentNew1.contains("\n")) {
            val newlineIndex = nameContentNew1.indexOf("\n")
            if (newlineIndex == 0) {
                //换行符在最前面的情况
                nameContentNew1 = nameTitle
                userContent1 = nameContentNew.substring(newlineIndex + 1, nameContentNew.length)
            } else if (newlineIndex < nameContentNew.length - 3) {
                //正常拼接
                nameContentNew1 = nameContentNew.substring(0, newlineIndex)
                userContent1 = nameContentNew.substring(newlineIndex + 1, nameContentNew.length)
            }
        }
        return Pair(nameContentNew1, userContent1)
    }

    private fun splitText(content: String, num: Int): String {
        // A 12-character name with num 9 keeps 8 characters and adds "...". When num is 2 or less,
        // truncation is skipped.
        if (num > 2 && content.length > num) {
            return content.substring(0, num - 1) + "..."
        }
        return content
    }

    fun bind(data: CustomizePoster) {
        var nameContent = data.nameContent ?: ""
        // With empty nameContent this block is skipped, so the texts and visibility from a
        // previous bind of this recycled holder remain.
        if (nameContent.isNotEmpty()) {
            // Turns a literal backslash-n sequence in the data into a real line break before
            // splitting.
            nameContent = if (nameContent.contains("\\n"))  {
                nameContent.replace("\\n", "\n")
            } else {
                nameContent
            }
            // Only the presence of the placeholder decides whether the name view is shown. The
            // placeholder itself is removed from the text.
            val useName = nameContent.contains("{name}")
            if (useName) {
                nameContent = nameContent.replace("{name}","")
            }
            // Blank defaults mean a leading newline gives an empty title, and text without a split
            // gives empty tips.
            var (nickTitle, sharedContentTips) = setSplitData(nameContent, "", "")
            userName = data.name ?: ""
            tvNickTitle.text = nickTitle
            // An empty title gets no gap, so the name starts flush where the title would be.
            if (nickTitle.isEmpty()) {
                (tvNickTitle.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = 0
            } else {
                (tvNickTitle.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = SizeUtils.dp2px(6f)
            }
            shareTips.text = sharedContentTips
            if (userName.isEmpty() || !useName) {
                userNameTv.visibility = View.GONE
            } else {
                userNameTv.visibility = View.VISIBLE
                userNameTv.text = splitText(userName, 9)
                userNameTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                userNameTv.paint.isAntiAlias = true
            }
        }
        // The checks run when the 200ms delay ends, reading adapterPosition and visibility at that
        // moment. The flag is written after showing, so the hint appears at most once until the
        // stored preference is cleared.
        userNameTv.postDelayed({
            val isPopShowed = SPUtils.getBoolean(CUSTOMIZE_POSTER_IS_POP_SHOWED)
            if (!isPopShowed && adapterPosition == 0 && userNameTv.visibility == View.VISIBLE) {
                val popupWindow = ChangeNameHintPopup(userNameTv.context)
                popupWindow.setOnClickListener {
                    popupWindow.dismiss()
                }
                popupWindow.setOnDismissListener {}
                popupWindow.enterTransition = null
                val textStr = userNameTv.text.toString()
                // The x offset is half the text width minus 100dp. For text 80px wide, the offset
                // is 40 - dp2px(100).
                val width = userNameTv.paint.measureText(textStr)
                popupWindow.showAsDropDown(
                    userNameTv,
                    (width / 2).toInt() - SizeUtils.dp2px(100f),
                    0,
                    Gravity.LEFT
                )
                SPUtils.put(CUSTOMIZE_POSTER_IS_POP_SHOWED, true)
            }
        }, 200)

        data.qrCodeTips?.let {
            if (it.isNotEmpty()) {
                qrCodeTips.text = it
            }
        }
        data.color?.let {
            if (it.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
                val color = Color.parseColor(it)
                tvNickTitle.setTextColor(color)
                userNameTv.setTextColor(color)
                shareTips.setTextColor(color)
                qrCodeTips.setTextColor(color)
            }
        }
        // The dialog reads userName when tapped, so it shows the value from the latest bind.
        userNameTv.setOnClickListener {
            ChangeNameDialog(
                it.context,
                userName,
                { dialog, isConform, newName ->
                    if (isConform) {
                        seChangeName?.invoke(newName)
                    }
                    dialog.dismiss()
                }
            ).show()
        }

        // qr holds Base64 image bytes, which are decoded and cropped to a circle. When qr is null,
        // the view keeps its previous image.
        data.qr?.let {
            Glide.with(itemView.context)
                .load(Base64.decode(it, Base64.DEFAULT))
                .circleCrop()
                .into(qrView)
        }
        data.url?.let {
            ImageLoader
                .load(it)
                .into(cover)
        }
    }
}
