/*
 * Shows a home-page section of navigation items for pad screens: an optional header, an optional
 * background and a horizontal RecyclerView backed by HomePagingNavigationPadAdapter. bindData
 * drives everything. It registers exposure tracking, shows or hides the header, works out a fixed
 * item size from dimension resources and sizes the list to fit it. It then applies the background
 * style and pushes header info, size and items into the adapter. A tap on an item goes through
 * onItemClickInvoke, which hides that item's bubble, opens its deep link and reports the click.
 * The header text follows theme changes through onTextColorChanged.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

class HomePagingNavigationPadHolder(
    view: View,
    private val tabName: String,
    private val omsId: String,
) : BaseRViewHolder<HomeDataBean>(view),OnThemeChangedListener {

    private val layoutManager by lazy { CrashCatchLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false) }

    /**
     * Extra height added below the items when configHeight sizes the list.
     */
    private val paddingBottom by lazy { context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_bottom) }

    private val recyclerView: RecyclerView = getView(R.id.home_store_paging_cy)

    private val background:ImageView = getView(R.id.home_store_navigation_bg)

    /**
     * The adapter gets its real items from bindData through replaceData, not from the list passed
     * here.
     */
    private val adapter by lazy {
         HomePagingNavigationPadAdapter(R.layout.pf_home_store_paging_navigation_item,data?.details)
    }

    private val headerLayout:HomeProductHeaderLayout = getView(R.id.home_store_navigation_header)

    /**
     * Filled by calculateItemSize on every bind and handed to the adapter, which applies it to
     * each item view.
     */
    private var itemSize:Point? = null

    /**
     * The list is wired once per holder; clicks are forwarded to onItemClickInvoke, which needs
     * this holder's recyclerView and data.
     */
    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int){
                onItemClickInvoke(adapter, view, position)
            }
        })
    }

    override fun bindData(data: HomeDataBean?) {
        // With no data or no items the method returns before touching any view, so whatever was
        // bound before stays on screen.
        if (data == null || data.details.isNullOrEmpty())
            return
        val moduleName = StoreExposureUtils.getModuleName(context, tabName, data.title)
        bindExposure(
            recyclerView,
            "100",
            moduleName,
            data.moduleCode,
            weight = data.seq
        )

        if(data.headerInfo == null){
            headerLayout.visibility = View.GONE
        }else{
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(data,tabName)
        }

        // calculateItemSize has to run first, because configHeight and the adapter both read
        // itemSize.
        calculateItemSize()
        configHeight()

        configThemeStyle(data.styleInfo,data.headerInfo)

        data.details?.also(adapter::replaceData)
        adapter.headerInfo = data.headerInfo
        adapter.itemSize = itemSize
        // This replace runs after headerInfo and itemSize are set on the adapter, so the items are
        // bound with the current values.
        data.details?.also(adapter::replaceData)

    }

    /**
     * Width and height come only from dimension resources, so every item has the same size
     * whatever the data holds.
     */
    private fun calculateItemSize() {
        val width = context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_item_pad_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_item_height)
        itemSize = Point(width,height)
    }

    /**
     * Example: with paddingBottom at 12 px and an item height of 100 px, the list becomes 112 px
     * tall; with no itemSize, only the padding is left.
     */
    private fun configHeight(){
        val params = recyclerView.layoutParams
        params.height = paddingBottom + (itemSize?.y ?: 0)
        recyclerView.layoutParams = params
    }

    /**
     * 主题变化
     */
    private fun configThemeStyle(styleInfo: HomeItemStyleInfo?, headerInfo: HomeItemHeaderInfo?){

        // There are three outcomes. A picture is shown with the colour as its placeholder, or a
        // plain colour is shown, or the view is hidden when neither is set; blank strings count as
        // missing.
        val noColor = styleInfo == null || styleInfo.backgroundColor.isNullOrBlank()
        val noPic = styleInfo == null || styleInfo.backgroundPic.isNullOrBlank()

        // Any earlier load into this reused background view is cleared first, so a late result
        // from a previous bind can't replace this one.
        Glide.with(context).clear(background)
        background.visibility =  if (noColor && noPic)  View.GONE else View.VISIBLE
        // The colour string is parsed with transparent passed as the fallback colour, both for the
        // placeholder and for the colour-only case.
        if(!noPic){
            //加载背景图
            val placeDrawable = ColorDrawable(ThemeUtils.parseColorSafely(styleInfo!!.backgroundColor,Color.TRANSPARENT))
            ImageLoader.load(styleInfo.backgroundPic)
                .placeholder(placeDrawable)
                .into(background)
        }else if (!noColor){
            Glide.with(context).load(ColorDrawable(ThemeUtils.parseColorSafely(styleInfo!!.backgroundColor,Color.TRANSPARENT))).into(background)
        }
    }

    private fun jump(detail:HomeItemDetail){

    }

    /**
     * The module name is derived the same way as in bindExposure, so a click and its exposure use
     * the same module. position is the tapped item's adapter position, and a missing module code
     * is sent as an empty string.
     */
    private fun statisticOnClicked(detail: HomeItemDetail, position: Int,title: String,seq: Int){
        val moduleName = StoreExposureUtils.getModuleName(context, tabName, title)
        statisticAdClick(
            module = moduleName,
            moduleCode = data?.moduleCode?:"",
            adPosition = position.toString(),
            skuId = detail.goodsForm?.skuId.toString(),
            adName = detail.title,
            weight = seq,
            attach2 = detail.link,
            transparent = detail.transparent
        )
    }

    /**
     * A tap is ignored if its item isn't a HomeItemDetail or if its view isn't held by a
     * HomePagingNavigationPadItemHolder. Navigation needs an Activity context; without one, the
     * tap ends after the bubble has been hidden.
     */
    fun onItemClickInvoke(adapter: BaseQuickAdapter<*,*>?, view: View, position: Int)
    {
        var item:Any? = adapter?.getItem(position)
        if(item !is HomeItemDetail)
            return

        // 隐藏气泡
        val vh: RecyclerView.ViewHolder = recyclerView.getChildViewHolder(view)
        if (vh !is HomePagingNavigationPadItemHolder)
            return
        val viewHolder: HomePagingNavigationPadItemHolder = vh
        viewHolder.hideBubbleIfNeeded()
        //跳转
        val detail = item as HomeItemDetail
        val activity = context as? Activity ?: return
        // The report lambda is handed to jumpDeepLinkAndReport along with the link; when data has
        // no seq, -999999 is sent as the weight.
        activity.jumpDeepLinkAndReport(detail.link
        ){
            val title = data?.title?:""
            val seq = data?.seq ?: -999999
            statisticOnClicked(detail,position,title,seq)
        }
    }

    /**
     * Errors while recolouring the header are reported and logged instead of being thrown to the
     * theme-change caller.
     */
    override fun onTextColorChanged(textColor: String?) {
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
            reportExceptionEvent(e)
            LogUtils.d("HomePagingNavigationPadHolder","index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }


    /**
     * The home list calls this factory to build the holder from the environment's tab name and id.
     */
    companion object : HolderCreator{

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return  HomePagingNavigationPadHolder(
                inflateItemView(R.layout.pf_home_store_item_paging_pad_navigation, parent),
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }

    }
}
