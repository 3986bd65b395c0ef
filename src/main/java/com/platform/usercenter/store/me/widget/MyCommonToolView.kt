/*
 * Shows common tools as a paged, auto-playing banner with a dot indicator under it. Building the
 * view wires the indicator to the banner's page callbacks and gives the banner an adapter over
 * toolList. refrenshCommonToolView later rebuilds toolList from LanternData: it cuts the details
 * into pages, pads short pages when there are several, then updates the indicator and pushes the
 * pages to the banner. The init block order matters, because initBanner must set vPageIndicator
 * before initData binds it to the banner.
 */
package com.platform.usercenter.store.me.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.oplus.member.R
import com.platform.usercenter.store.me.adapter.MyBannerAdapter
import com.platform.usercenter.store.me.bean.CommonToolListBean
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.bean.LanternDetailBean
import com.platform.usercenter.store.me.databinding.UcvipCommonToolViewBinding

/**
 * 常用工具的分页轮播view
 */
class MyCommonToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFrameLayout<UcvipCommonToolViewBinding>(context, attrs, defStyle) {

    /**
     * Layout resource reported through getLayoutId.
     */
    private val layoutId: Int = R.layout.ucvip_common_tool_view

    override fun getLayoutId() = layoutId

    //轮播
    private var vPageIndicator: BannerIndicatorView? = null

    /**
     * Created in initData over toolList; its getRealCount sets the indicator's dot count after
     * each refresh.
     */
    var myBannerAdapter: MyBannerAdapter? = null

    /**
     * Holds one entry per banner page; each refresh clears and refills it, then passes it to the
     * banner through setDatas.
     */
    var toolList: MutableList<CommonToolListBean> = ArrayList()

    init {
        initView()
        initBanner()
        initData()
    }

    /**
     * Sets the dot count only when the banner has two or more real pages; with zero or one page
     * the indicator keeps whatever count it had.
     */
    private fun indicatorBindBanner(banner: Banner<*, *>) {
        if (banner.realCount < 2) {
            return
        }
        vPageIndicator?.setDotsCount(banner.realCount)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initBanner() {
        vPageIndicator = binding.pageIndicator
        vPageIndicator?.setDarkColor(context)
        // The safe cast passes null when the context is not an AppCompatActivity.
        binding.banner?.addBannerLifecycleObserver(context as? AppCompatActivity)
        // Forwards each page callback to the indicator so its dots follow swipes and auto-play.
        binding.banner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                vPageIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                vPageIndicator?.onPageScrollStateChanged(state)

            }

            override fun onPageSelected(position: Int) {
                vPageIndicator?.onPageSelected(position)
            }
        })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initData() {
        myBannerAdapter = MyBannerAdapter(toolList)
        binding.banner?.setAdapter(myBannerAdapter)
        // binding.banner is asserted non-null here, while the nearby calls use safe calls.
        vPageIndicator?.bindBanner(binding.banner!!)
        binding.banner?.let { indicatorBindBanner(it) }
    }

    fun refrenshCommonToolView(item: LanternData?) {
        if (item != null) {
            //标题为空的情况下 直接隐藏
            if (TextUtils.isEmpty(item.headerInfo.title)) {
                binding.myAppointmentTitle.visibility = View.GONE
            } else {
                binding.myAppointmentTitle.visibility = View.VISIBLE
                binding.myAppointmentTitle.text = item.headerInfo.title
            }
            val detailBeans = item.details
            // A null or empty details list returns after the title update, so toolList and the
            // banner keep their previous pages.
            if (detailBeans.isNullOrEmpty())return
            //每行显示几个
            val oneLineNum = item.styleInfo.fieldNumPerLine
            //显示的行数
            val lineNum = item.styleInfo.fieldShowLine
            //每页显示的个数
            val mTemNum = oneLineNum * lineNum
            // Page size is the per-line count times the line count, or 3 when that product is 0;
            // for example, 4 per line and 2 lines give 8 per page.
            val finalNum = if (mTemNum != 0) {
                mTemNum
            } else 3
            // chunked cuts the details into pages in order; 10 details at 8 per page give pages of
            // 8 and 2.
            val datas = detailBeans.chunked(finalNum)
            toolList.clear()

            for (index in datas.indices) {
                val bean = CommonToolListBean()
                // Padding happens only when there is more than one page, so a single short page
                // keeps just its real items; in the 8 + 2 example the last page gets 6
                // placeholders to reach 8.
                if (datas.size > 1) {
                    if (datas[index].size == finalNum) {
                        bean.commonToolListBean.addAll(datas[index])
                    } else {
                        //不足一页的用空数据补齐
                        var lastPageNum = finalNum - datas[index].size
                        bean.commonToolListBean.addAll(datas[index])
                        for (i in 0 until lastPageNum) {
                            // Placeholder built from nulls, empty strings, zeros and false, with
                            // the final flag set to true.
                            val emptyBean = LanternDetailBean(
                                null, null, "", false,
                                "", 0, 0, "", "", "", 0,
                                false, null, "", true
                            )
                            bean.commonToolListBean.add(emptyBean)
                        }
                    }
                } else {
                    bean.commonToolListBean.addAll(datas[index])
                }
                // Each page carries the per-line count from the style info, not finalNum.
                bean.fieldNumPerLine = oneLineNum
                toolList.add(bean)
            }
            myBannerAdapter?.getRealCount()?.let { vPageIndicator?.setDotsCount(it) }
            //当banner的页数小于等于1的时候，隐藏指示器
            if (toolList.size < 2) {
                vPageIndicator?.visibility = View.GONE
            } else {
                vPageIndicator?.visibility = View.VISIBLE
                binding.banner?.start()
            }
            // Hands the rebuilt page list to the banner after the indicator and playback are set.
            binding.banner.setDatas(toolList)
        }
    }
}
