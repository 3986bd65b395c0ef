/*
 * Binds a home-page live card from a HomeItemDetail, with setContent as the single entry point. It
 * reads the first card-special entry's business details, and if there are none it shows only a
 * fallback image from liveUrl. Otherwise it picks the background, then the title colour, then the
 * live badge, then up to two rounded images. The title colour depends on the background's
 * visibility, so the background must be settled first.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class LiveCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Each child view is looked up lazily and asserted non-null, so the inflated layout must
     * contain these ids or the first access throws.
     */
    private val titleTv by lazy { findViewById<TextView>(R.id.live_card_title)!! }
    private val liveStatusLayout by lazy { findViewById<LinearLayout>(R.id.live_card_status_anim)!! }
    private val profileImg by lazy { findViewById<LoadImageView>(R.id.live_card_profile_img)!! }
    private val productImg by lazy { findViewById<LoadImageView>(R.id.live_card_product_img)!! }
    private val cardBg by lazy { findViewById<LoadImageView>(R.id.live_card_default_view)!! }

    /**
     * Corner radius in pixels, shared by the profile and product image outlines.
     */
    private val radius by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_card_round_corner)
    }

    fun setContent(detail: HomeItemDetail?, liveUrl: String = "", isLargeItem: Boolean = false){
        val cardSpecialDetail = detail?.cardSpecialInfo?.cardSpecialDetails?.getOrNull(0)
        val businessDetail = cardSpecialDetail?.businessDetails
        // With no business entries, the title, badge and images keep whatever an earlier call set;
        // only the fallback image changes.
        if (businessDetail.isNullOrEmpty()) {
            cardBg.setImageResource(liveUrl)
            cardBg.visibility = View.VISIBLE
            return
        }

        // detail cannot be null here, because a non-empty businessDetail was read from it.
        cardBg.visibility = View.VISIBLE
        // 加载底图：优先使用 backgroundPicJson，其次 backgroundPic，都没有则隐藏
        if (detail!!.backgroundPicJson.isNotEmpty()){
            cardBg.setImageResource(detail.backgroundPicJson)
        }else if (detail.backgroundPic.isNotEmpty()){
            cardBg.setImageResource(detail.backgroundPic)
        }else{
            cardBg.visibility = View.GONE
        }
        //设置底部文字
        titleTv.text = detail.title
        // The light colour is used whenever a background is shown or the item is large; a small
        // card with both picture fields empty gets the other colour.
        val color = if (isLargeItem || cardBg.visibility == View.VISIBLE){
            ContextCompat.getColor(context, R.color.pf_home_card_title_text_light_color)
        }else{
            ContextCompat.getColor(context, R.color.pf_home_card_title_text_color)
        }
        titleTv.setTextColor(color)
        //设置直播状态
        liveStatusLayout.visibility = if (detail.cardSpecialInfo != null && detail.cardSpecialInfo!!.status == LIVE_STATUS_LIVING){
            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColor(context,R.color.pf_home_one_half_card_des_bg_color))
            shape.cornerRadius = resources.getDimension(R.dimen.pf_home_base_item_radius)
            liveStatusLayout.background = shape
            View.VISIBLE
        }else{
            liveStatusLayout.background = null
            View.GONE
        }
        //直播人物头像
        val businessDetail1 = businessDetail?.getOrNull(0)
        if(businessDetail1?.url.isNullOrEmpty()){
            profileImg.visibility = View.GONE
        }
        else{
            // Clips the image to a rounded rectangle sized to the view, using the shared radius.
            profileImg.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view ==null){return}
                    outline?.setRoundRect(0,0,view.width,view.height, radius.toFloat())
                    view.clipToOutline = true
                }
            }
            profileImg.visibility = View.VISIBLE
            profileImg.setImageResource(businessDetail[0].url)
        }
        //直播产品图
        val businessDetail2 = businessDetail?.getOrNull(1)
        if (businessDetail2?.url.isNullOrEmpty()){
            productImg.visibility = View.GONE
        }else{
            productImg.outlineProvider = object : ViewOutlineProvider(){
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view ==null){return}
                    outline?.setRoundRect(0,0,view.width,view.height, radius.toFloat())
                    view.clipToOutline = true
                }
            }
            productImg.visibility = View.VISIBLE
            productImg.setImageResource(businessDetail[1].url)
        }
    }
    /**
     * Status code compared against cardSpecialInfo.status to decide whether the live badge is
     * shown.
     */
    private val LIVE_STATUS_LIVING = 1
}
