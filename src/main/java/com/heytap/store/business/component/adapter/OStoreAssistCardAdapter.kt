/*
 * Binds assist cards into a RecyclerView. On phones with two or more cards they loop endlessly; on
 * pads they show as a plain finite list. getItemCount reports a huge count on phones, and
 * onBindViewHolder wraps each position back to a card by modulo. Each bound card gets a click that
 * opens its link, behind a login check when required, and the bind is reported to the listener.
 * onCreateViewHolder sizes each inflated card for pad or phone.
 */
package com.heytap.store.business.component.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.component.entity.OStoreAssistCardEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.utils.jumpDeepLinkAndReport
import com.heytap.store.business.component.widget.assist.OStoreAssistCardLayout
import com.heytap.store.business.component.widget.assist.getAssistCardWidthChangeValue
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R

class OStoreAssistCardAdapter(var dataLists: List<OStoreAssistCardEntity>, //数据list
                              val clickAction: ((Int, Int, OStoreAssistCardEntity) -> Unit)? = null,
                              val onBindListener: IOStoreCompentBindListener? = null,
                              val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list is ignored and the current cards stay; any other list replaces them and redraws
     * everything.
     */
    fun setData(dataLists: List<OStoreAssistCardEntity>?) {
        if (null == dataLists) {
            return
        }
        this.dataLists = dataLists
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (context.isPad()) {
            dataLists.size
        } else {
            if (dataLists.size <= 1) {
                dataLists.size
            } else {
                // With two or more cards on a phone, this count lets the list scroll without end.
                // For example, with 3 cards position 7 shows card 1 through the modulo in
                // onBindViewHolder. A single card does not loop.
                Int.MAX_VALUE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Maps the virtual position to a card index; for 2 cards, position 5 gives index 1. An
        // empty list never gets here, because getItemCount is then 0.
        val realPosition = position % dataLists.size
        (holder.itemView as OStoreAssistCardLayout).setPosition(position)
        (holder.itemView as OStoreAssistCardLayout).setData(dataLists[realPosition])
        holder.itemView.setOnClickListener{
            dataLists[realPosition]?.apply {
                context.let {
                    if (it is Activity) {
                        // Only an Activity context navigates. The login interceptor is passed only
                        // when the card's isLogin is set, and clickAction gets type 2 and the card
                        // index through the jump callback.
                        it.jumpDeepLinkAndReport(link, if (isLogin) LoginInterceptor() else null) {
                            clickAction?.invoke(2, realPosition, dataLists[realPosition])
                        }
                    }
                }
            }
        }
        // Reports the bind with type 2, the real index and -1 as the fourth argument.
        onBindListener?.onBindView(holder.itemView, 2, realPosition, -1, dataLists[realPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AssistCardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_heytap_business_item_assist_card_layout, parent, false).apply {

                    // Forces a white card background whatever the layout sets.
                    findViewById<View>(R.id.c_card_layout)?.setBackgroundColor(Color.WHITE)

                    // Pads use fixed 164 by 76 dp cards with an 8 dp end margin on the image.
                    if (parent.context.isPad()) {
                        val marginEnd = DisplayUtil.dip2px(8f)
                        val width = DisplayUtil.dip2px(164f)
                        layoutParams.width = width
                        layoutParams.height = DisplayUtil.dip2px(76f)
                        (findViewById<ImageView>(R.id.c_card_img)?.layoutParams as? ConstraintLayout.LayoutParams)?.setMarginEnd(
                            marginEnd)
                    } else {
                        // Phones set only the height, from getAssistCardWidthChangeValue with 83
                        // as its input.
                        layoutParams.height =
                            getAssistCardWidthChangeValue(83f, parent.context)
                    }
                })
    }
}
