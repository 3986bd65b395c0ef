/*
 * Shows each CardSpecialDetail as one pager page holding up to two product images with prices,
 * taken from the first two entries of its businessDetails. When there is more than one detail, one
 * extra page is added after the last one, and that page binds detail 0 again. The data field is
 * read on every count and bind, so whoever replaces it has to notify the adapter. Each holder
 * clears both slots before binding, so a recycled page never keeps images or prices from an
 * earlier detail.
 */
package com.heytap.store.homemodule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.CardSpecialDetail
import com.heytap.store.homemodule.data.CardSpecialInfo
import com.heytap.store.homemodule.utils.setPriceForOnHalfCard
import com.heytap.store.platform.tools.NullObjectUtil
import com.oplus.member.R

class OneHalfCardContentPagerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of the pages; null or an empty detail list gives zero pages.
     */
    var data: CardSpecialInfo? = null

    override fun getItemCount(): Int {
        var count = data?.cardSpecialDetails?.size ?: 0
        // Two or more details get one extra trailing page, for example 3 details give a count of
        // 4; a single detail stays at 1 page.
        if (count > 1) count += 1
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.pf_home_card_universal_page_content, parent, false)
        return OneHalfCardContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var innerPos = position
        // The trailing extra page is bound to detail 0, so with 3 details position 3 maps to index
        // 0. The itemCount >= 2 check keeps a single page from being remapped.
        if (itemCount >= 2 && position == itemCount - 1) {
            innerPos = 0
        }
        // Skips binding when the mapped index is outside the current list, for example after data
        // changed without a refresh.
        if (!NullObjectUtil.isIndexInOfBounds(
                data?.cardSpecialDetails, innerPos
            )
        ) {
            return
        }
        (holder as? OneHalfCardContentViewHolder)?.setContent(
            detail = data?.cardSpecialDetails?.get(
                innerPos
            )
        )
    }

    class OneHalfCardContentViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val firstImg: LoadImageView by lazy {
            item.findViewById(R.id.first_img)!!
        }
        private val secondImg: LoadImageView by lazy {
            item.findViewById(R.id.second_img)!!
        }
        private val firstPrice: PriceTextView by lazy {
            item.findViewById(R.id.first_price)!!
        }
        private val secondPrice: PriceTextView by lazy {
            item.findViewById(R.id.second_price)!!
        }

        /**
         * Resets both image slots and hides both prices, so a detail with fewer than two entries
         * leaves empty slots instead of stale ones.
         */
        private fun clearLastStatus(){
            firstImg.setImageResource("")
            firstPrice.visibility = View.GONE
            secondImg.setImageResource("")
            secondPrice.visibility = View.GONE
        }

        fun setContent(detail: CardSpecialDetail?) {
            clearLastStatus()
            // Stores the holder's position on the item view under the position tag key, where
            // other code can read it.
            itemView.setTag(R.id.pf_home_item_pos_key,position)
            detail?.apply {
                this.businessDetails?.getOrNull(0)?.let {
                    firstImg.setImageResource(it.url)
                    setPriceForOnHalfCard(it,firstPrice)
                    firstPrice.visibility = View.VISIBLE
                }
            }
            detail?.apply {
                this.businessDetails?.getOrNull(1)?.let {
                    secondImg.setImageResource(it.url)
                    setPriceForOnHalfCard(it,secondPrice)
                    secondPrice.visibility = View.VISIBLE
                }
            }
        }
    }
}
