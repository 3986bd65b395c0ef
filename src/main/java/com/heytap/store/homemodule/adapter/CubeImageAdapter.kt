/*
 * Rows come in through setData, which copies them and redraws the whole list. Each bind then
 * rebuilds its row's pictures from scratch, and the holder is only the inflated LinearLayout. Taps
 * go to onCubeItemClick, which jumps through the hosting Activity and builds the report in the
 * callback it passes to jumpDeepLinkAndReport. moduleName and productClassId are read at that
 * moment, not at bind time.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.cube.CubeItem
import com.heytap.store.homemodule.data.cube.CubeRow
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

/**
 * CubeImageViewHolder's list: one item a cube row, its pictures side by side at the sizes
 * CubeDataTransform worked out; a tap opens the picture's link and reports storeapp_ad_clk with
 * the module the holder hands in (moduleName, productClassId) and the picture's place in the cube.
 */
class CubeImageAdapter(
    var context: Context,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = ""
) : RecyclerView.Adapter<CubeImageAdapter.CubeRowViewHolder>() {

    var moduleName: String = ""
    var productClassId: String = ""
    private val cubeRows = ArrayList<CubeRow>()

    /**
     * Clears before adding, so rows never pile up across calls; an empty list leaves zero rows.
     */
    fun setData(list: List<CubeRow>) {
        cubeRows.clear()
        cubeRows.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cubeRows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CubeRowViewHolder =
        CubeRowViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_heytap_business_widget_cube_item_layout, parent, false) as LinearLayout
        )

    override fun onBindViewHolder(holder: CubeRowViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        // A recycled row still holds the pictures of the row it showed before; without this they
        // would stay beside the new ones.
        row.removeAllViews()
        for (item in cubeRows[position].items) {
            val imageView = ImageView(row.context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // Width is rounded to the nearest pixel by adding 0.5 before truncating (120.6 becomes
            // 121), while height is only truncated (80.9 becomes 80).
            imageView.layoutParams = LinearLayout.LayoutParams(
                (item.originWidth + 0.5).toInt(),
                item.originHeight.toInt()
            ).apply { gravity = Gravity.CENTER }
            // An item without content or picture still takes its space and gets the click
            // listener, whose handler then returns at once.
            item.content?.pic?.let { ImageLoader.load(it, imageView) }
            imageView.setOnClickListener { onCubeItemClick(item) }
            row.addView(imageView)
        }
    }

    private fun onCubeItemClick(item: CubeItem) {
        // Nothing happens for an item without content, nor when context is not an Activity, since
        // the safe cast below then gives null.
        val detail = item.content ?: return
        (context as? Activity)?.jumpDeepLinkAndReport(
            detail.link,
            if (detail.isLogin) LoginInterceptor() else null
        ) {
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
            sensorsBean.setValue("module_code", productClassId)
            // toString on a null goodsForm or skuId gives the text "null", and that text is what
            // gets reported.
            sensorsBean.setValue("adId", detail.goodsForm?.skuId.toString())
            sensorsBean.setValue("adName", detail.title)
            sensorsBean.setValue("adPosition", item.originalPosition)
            sensorsBean.setValue("addetail", StoreExposureUtils.getAdDetail(detail))
            sensorsBean.setValue("code", omsId)
            // item_id repeats the sku id and is sent only when sectionId is set.
            if (sectionId.isNotEmpty()) {
                sensorsBean.setValue("item_id", detail.goodsForm?.skuId.toString())
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
        }
    }

    class CubeRowViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView)
}
