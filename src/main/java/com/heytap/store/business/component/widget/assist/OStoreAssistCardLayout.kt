package com.heytap.store.business.component.widget.assist

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.entity.OStoreAssistCardEntity
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

/**
 * One ad card of the assist floor (the root of pf_heytap_business_item_assist_card_layout): its
 * picture, title, second title and button text. [position] is the card's place in the endless list.
 */
class OStoreAssistCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var position: Int = 0
        private set

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setData(data: OStoreAssistCardEntity) {
        findViewById<TextView>(R.id.c_card_title)?.text = data.title ?: ""
        findViewById<TextView>(R.id.c_card_sub_title)?.text = data.secondTitle ?: ""
        findViewById<TextView>(R.id.c_card_btn)?.let {
            it.text = data.buttonDesc ?: ""
            it.visibility = if (data.buttonDesc.isNullOrEmpty()) GONE else VISIBLE
        }
        findViewById<ImageView>(R.id.c_card_img)?.let { ImageLoader.load(data.pic ?: "", it) }
    }
}
