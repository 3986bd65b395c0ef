/*
 * The holder's item view is itself a horizontal RecyclerView, built by the companion create, with
 * one BrandColumnsContentAdapter per holder. bindData copies the module's title, id and seq into
 * the inner adapter and then replaces its items, so a tap reports the module bound last. Each
 * brand is an 80dp square picture cropped to fill. A tap jumps through the Activity behind it and
 * hands BrandColumnsClickAction the adapter, item, view and position.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil

/**
 * The brand columns module (832): a row of brand pictures, each opening its link; the click is
 * reported after the jump (BrandColumnsClickAction). The home answer's pre-filter drops 832
 * modules (removeBrandColumns), so the holder is only created for lists that keep them.
 */
class BrandColumnsViewHolder(itemView: View, tabName: String, omsId: String) :
    BaseRViewHolder<HomeDataBean>(itemView) {

    private val contentAdapter = BrandColumnsContentAdapter(tabName, omsId)

    /**
     * The cast holds only for item views built by create, which passes a RecyclerView.
     */
    init {
        (itemView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = contentAdapter
        }
    }

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        contentAdapter.moduleName = data.title
        contentAdapter.moduleId = data.id.toString()
        // The module's seq is what clicks report as weight.
        contentAdapter.weight = data.seq
        // Null details become an empty list, so the row shows nothing rather than failing.
        contentAdapter.setData(data.details ?: emptyList())
    }

    class BrandColumnsContentAdapter(private val tabName: String, private val omsId: String) :
        RecyclerView.Adapter<BaseRViewHolder<HomeItemDetail>>() {

        /**
         * These are read at click time by clickDataReport, not at bind.
         */
        var moduleName = ""
        var moduleId = ""
        var weight = -999999
        /**
         * A copy owned by the adapter; setData clears it before adding, so items never pile up.
         */
        private val details: MutableList<HomeItemDetail> = arrayListOf()

        fun setData(list: List<HomeItemDetail>) {
            details.clear()
            details.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeItemDetail> {
            // 80dp is turned into pixels once per created view and used for both sides.
            val size = DisplayUtil.dip2px(80f)
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // The base holder with no view lookups; the picture is loaded in onBindViewHolder.
            return BaseRViewHolder(image)
        }

        override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, position: Int) {
            val bean = details[position]
            holder.bindData(bean)
            ImageLoader.load(bean.pic, holder.itemView as ImageView)
            // A view whose context is not an Activity gets a listener that does nothing.
            holder.itemView.setOnClickListener { view ->
                val activity = view.context as? Activity ?: return@setOnClickListener
                activity.jumpDeepLinkAndReport(
                    bean.link,
                    if (bean.isLogin) LoginInterceptor() else null,
                    lastMethod = BrandColumnsClickAction(this, bean, view, position)
                )
            }
        }

        override fun getItemCount(): Int = details.size

        /**
         * Reports storeapp_ad_clk with the index as text and the brand's title and link as attach
         * and attach2. transparent is sent only when it is not empty.
         */
        internal fun clickDataReport(bean: HomeItemDetail, context: Context, position: Int) {
            val sensorsBean = SensorsBean()
            sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
            sensorsBean.setValue("adPosition", position.toString())
            sensorsBean.setValue("attach", bean.title)
            sensorsBean.setValue("attach2", bean.link)
            sensorsBean.setValue("module_code", moduleId)
            sensorsBean.setValue("weight", weight)
            sensorsBean.setValue("code", omsId)
            if (bean.transparent.isNotEmpty()) {
                sensorsBean.setValue("transparent", bean.transparent)
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
        }
    }

    /**
     * The companion is the holder's creator; viewType is ignored, and the inner list fills the
     * parent's width and wraps its height.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val list = RecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return BrandColumnsViewHolder(list, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }
}
