/*
 * Binds one picture entry: it loads the picture, registers its exposure report, and sets a tap
 * that opens the entry's link and sends a click report. The click report carries the same module,
 * position, name, code and weight fields as the exposure. The public fields pos, title and
 * moduleId are set from outside, and title should be set before bindData because the module name
 * is derived from it.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R

/**
 * One picture of the vertical image list (layout pf_home_vertical_image_layout): a tap opens its link;
 * its exposure and click are reported under the module ([title], [moduleId]) at its place [pos].
 */
class HomeVerticalImageInnerViewHolder(
    view: View,
    private val tabName: String,
    private val omsId: String,
    private val weight: Int,
    recyclerView: RecyclerView
) : BaseRViewHolder<HomeItemDetail>(view) {

    private val imageView: ImageView = view.findViewById(R.id.home_vertical_image)!!
    /**
     * pos is read at bind time for the exposure and read again when the click report is built, so
     * a later change shows only in the click report.
     */
    var pos = 0
    var title = ""
    var moduleId = ""

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        ImageLoader.load(data.pic, imageView)
        // The module name is computed once per bind from tabName and the current title, and both
        // reports reuse it.
        val module = StoreExposureUtils.getModuleName(context, tabName, title)
        bindExposure(
            view = itemView, module = module, moduleCode = moduleId, adPosition = pos.toString(),
            adName = data.title, omsId = omsId, weight = weight
        )
        itemView.setOnClickListener {
            // Without an Activity context or with an empty link, a tap does nothing and sends no
            // report.
            val activity = context as? Activity ?: return@setOnClickListener
            if (data.link.isEmpty()) return@setOnClickListener
            // Entries with isLogin pass a LoginInterceptor, and the others pass none; the lambda
            // builds the click report.
            activity.jumpDeepLinkAndReport(data.link, if (data.isLogin) LoginInterceptor() else null) {
                val bean = SensorsBean()
                bean.setValue("module", module)
                bean.setValue("adPosition", pos.toString())
                bean.setValue("adName", data.title)
                // The click report adds the link as attach2, which the exposure report does not
                // carry.
                bean.setValue("attach2", data.link)
                bean.setValue("module_code", moduleId)
                bean.setValue("code", omsId)
                bean.setValue("weight", weight)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
            }
        }
    }
}
