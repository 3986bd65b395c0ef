/*
 * Shows at most three seckill products in a RecyclerView, each with an image, a current price and
 * a struck-through original price. setData replaces the backing list and rebinds everything.
 * getItemCount caps what RecyclerView asks for, so onBindViewHolder only reads indices below
 * three. Each view holder finds its three views once at creation, then setContent fills them from
 * one BusinessDetail and hides a price view whose value is empty.
 */
package com.heytap.store.homemodule.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.data.BusinessDetail
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

class SecKillCardAdapter : RecyclerView.Adapter<SecKillCardAdapter.SecKillProductViewHolder>() {

    private val DEFAULT_MAX_COUNT = 3

    private val dataList: MutableList<BusinessDetail> = mutableListOf()

    var maxCount = DEFAULT_MAX_COUNT

    override fun onBindViewHolder(holder: SecKillProductViewHolder, position: Int) {
        holder.setContent(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecKillProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.pf_home_item_card_seckill_layout, parent, false)
        return SecKillProductViewHolder(view)
    }

    /**
     * The count is capped at DEFAULT_MAX_COUNT, so five items give 3 rows and two items give 2
     * rows.
     */
    override fun getItemCount(): Int {
        return if(dataList.size > DEFAULT_MAX_COUNT){
            DEFAULT_MAX_COUNT
        }else{
            dataList.size
        }
    }

    /**
     * A null or empty list leaves dataList cleared, so the next layout shows no rows.
     * notifyDataSetChanged rebinds every row because no per-item diff is computed.
     */
    fun setData(list: List<BusinessDetail>?) {
        dataList.clear()
        list?.let {
            if(it.isNotEmpty()){
                dataList.addAll(it)
            }
        }
        notifyDataSetChanged()
    }


    class SecKillProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val productImg: ImageView = view.findViewById(R.id.seckill_product_img)!!
        private val productPrice: TextView = view.findViewById(R.id.seckill_product_price)!!
        private val productOldPrice: TextView = view.findViewById(R.id.seckill_product_old_price)!!

        fun setContent(bean: BusinessDetail) {
            // An empty url skips the load, so the image view keeps whatever it already shows.
            if (bean.url.isNotEmpty()) {
                ImageLoader.load(bean.url).into(productImg)
            }
            if (bean.price.isNotEmpty()) {
                val price = String.format((productPrice.resources.getString(R.string.pf_home_good_price_format))
                    , bean.price
                )

                productPrice.text = price
                productPrice.visibility = View.VISIBLE
            } else {
                productPrice.visibility = View.GONE
            }
            // This string is formatted before the emptiness check, so it is built even when the
            // view is then hidden.
            val oldPrice = String.format((productPrice.resources.getString(R.string.pf_home_good_price_format)), bean.originalPrice)
            if (bean.originalPrice.isNotEmpty()) {
                val sp = SpannableString(oldPrice)
                // The span starts at index 1, so the first character of the formatted string is
                // not struck through.
                sp.setSpan(
                    StrikethroughSpan(),
                    1,
                    oldPrice.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                productOldPrice.text = sp
                productOldPrice.visibility = View.VISIBLE
            } else {
                productOldPrice.visibility = View.GONE
            }
        }
    }
}
