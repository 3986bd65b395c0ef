/*
 * Binds one home-page module that shows a header, a background image scaled to the screen width
 * and a vertical list of image rows. Each bind runs through setContent, which updates the header,
 * sizes and loads the background, and converts the bean's details into rows cached on the bean's
 * extensionObj. It then registers exposure tracking on the inner list and hands the rows to the
 * adapter created once per holder. Text-colour theme changes only touch the header.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.CubeImageAdapter
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.cube.CubeBean
import com.heytap.store.homemodule.data.cube.CubeDataTransform
import com.heytap.store.homemodule.data.cube.CubeRow
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

class CubeImageViewHolder(
    itemView: View,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = ""
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    private val background: ImageView = itemView.findViewById(R.id.cube_bg)!!
    private val headerLayout: HomeProductHeaderLayout = itemView.findViewById(R.id.cube_header)!!
    private val recycleView: RecyclerView = itemView.findViewById(R.id.id_cube_content_view)!!
    private val cubeLayoutManger = CrashCatchLinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    /**
     * The adapter receives the tab, oms and section values given at construction, so reassigning
     * those vars on the holder later does not change what the adapter was given.
     */
    private val cubeImageAdapter = CubeImageAdapter(itemView.context, tabName, omsId, sectionId)

    init {
        cubeLayoutManger.isAutoMeasureEnabled = true
        cubeLayoutManger.isItemPrefetchEnabled = true
        // The inner list is nested inside an outer list, so prefetching up to 20 rows lets its
        // rows be built ahead of scrolling.
        cubeLayoutManger.initialPrefetchItemCount = 20
        recycleView.layoutManager = cubeLayoutManger
        recycleView.adapter = cubeImageAdapter
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        setContent(bean)
    }

    // Scales the background height to the screen width, keeping the image's aspect ratio.
    private fun setOutSideData(bean: HomeDataBean?) {
        val backgroundPic = bean?.styleInfo?.backgroundPic ?: ""
        // Clearing first cancels any load left from a previous bind of this recycled view, so an
        // old image cannot arrive after the new one.
        Glide.with(background).clear(background)
        val frameSize = ImageSizeUtil.getImageSize(backgroundPic)
        // getImageSize is read as width at index 0 and height at index 1; for a 750x300 image on a
        // 1080-wide screen the height becomes 1080 / 750 * 300 = 432.
        val frameHeight = frameSize[1].toFloat()
        val frameWidth = frameSize[0].toFloat()
        // A non-positive height ends the method here, leaving the view cleared and its height
        // unchanged.
        if (frameHeight <= 0) return
        val screenWidth =
            DisplayUtil.getScreenWidth(ContextGetterUtils.app.baseContext)
                .toFloat() / frameWidth * frameHeight
        val layoutParams = background.layoutParams
        layoutParams?.height = screenWidth.toInt()
        ImageLoader.load(backgroundPic, background)
    }

    override fun onTextColorChanged(textColor: String?) {
        // Any exception from recolouring the header is reported and logged instead of reaching the
        // theme caller.
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d(
                TAG,
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }
    }

    companion object : HolderCreator {
        private const val TAG = "CubeImageViewHolder"

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_cube_layout, parent, false)
            // sectionId is not passed here, so holders made by this factory use its empty default.
            return CubeImageViewHolder(view, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

    fun setContent(bean: HomeDataBean?) {
        if (bean?.headerInfo != null) {
            headerLayout.updateHeaderInfo(bean, tabName)
        }
        setOutSideData(bean)
        // The converted data is written back onto the bean; it is read again below through a safe
        // cast, so a null bean or a non-CubeBean result gives the adapter an empty list.
        bean?.extensionObj = CubeDataTransform.createCubData(bean?.details)
        bindExposure(
            recycleView,
            module = StoreExposureUtils.getModuleName(
                context,
                tabName,
                bean?.title ?: "",
            ),
            moduleCode = bean?.id?.toString() ?: "",
            weight = bean?.seq ?: -999999
        )
        cubeImageAdapter.apply {
            // A missing bean or title gives an empty module name.
            moduleName = bean?.title ?: ""
            // A null bean or id gives the text "null" here, whereas the exposure moduleCode above
            // falls back to an empty string.
            productClassId = bean?.id.toString()
            setData((bean?.extensionObj as? CubeBean)?.rows ?: arrayListOf<CubeRow>())
        }
        // The background height and row count may have changed, so the item is laid out again.
        itemView.requestLayout()
    }
}
