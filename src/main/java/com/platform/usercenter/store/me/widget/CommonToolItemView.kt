/*
 * Shows a grid of tool entries, three per row until setData supplies a positive column count.
 * initRecy runs from init after initView and creates the GridLayoutManager and the adapter. Its
 * item click handler reads the tapped entry from commonToolList by position. setData refills that
 * same list in place rather than replacing it, then notifies the adapter.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.store.me.adapter.MyCommonToolAdapter
import com.platform.usercenter.store.me.bean.LanternDetailBean
import com.platform.usercenter.store.me.databinding.UcvipCommonToolChildViewBinding

class CommonToolItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0,
) :
    BaseFrameLayout<UcvipCommonToolChildViewBinding>(context, attributeSet, defStyle) {

    private var commonAdapter: MyCommonToolAdapter? = null

    private var commonToolList = ArrayList<LanternDetailBean>()
    private var gridLayout: GridLayoutManager? = null
    override fun getLayoutId(): Int {
        return R.layout.ucvip_common_tool_child_view
    }

    init {
        initView()
        initRecy()

    }

    fun initRecy() {
        gridLayout = GridLayoutManager(context, 3)
        binding.commonToolRecy.layoutManager = gridLayout
        commonAdapter = MyCommonToolAdapter(commonToolList)
        binding.commonToolRecy.adapter = commonAdapter
        // An entry whose title equals a fixed string only shows a fixed toast and stops. Any other
        // entry is passed to JumpUtil.jumpLink with its link and login flag, then its
        // clickReportBean, if set, is sent as a click statistics event.
        commonAdapter?.setOnItemClickListener { adapter, view, position ->
            //特判 没有延迟预约链接的
            if ("\u6d3b\u52a8\u9884\u7ea6" == commonToolList[position].title) {
                ToastUtil.show(
                    ContextGetterUtils.getApp(),
                    "\u60a8\u53ef\u524d\u5f80\u201cOPPO\u4f1a\u5458\u201d\u5c0f\u7a0b\u5e8f\u67e5\u770b\u9884\u7ea6\u8be6\u60c5"
                )
                return@setOnItemClickListener
            }

            JumpUtil.jumpLink(
                context,
                commonToolList[position].link,
                commonToolList[position].isLogin
            )
            commonToolList[position].clickReportBean?.let {
                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, it)
            }
        }
    }

    /**
     * A fieldNumPerLine of zero or less keeps the current span count. An empty list leaves the
     * shown entries in place rather than clearing them. For example, setData(list, 4) with five
     * entries lays them out as one row of four and a row of one.
     */
    fun setData(list: ArrayList<LanternDetailBean>, fieldNumPerLine: Int) {
        if (fieldNumPerLine > 0) {
            gridLayout?.spanCount = fieldNumPerLine
            binding.commonToolRecy.layoutManager = gridLayout
        }
        if (list.isNotEmpty()) {
            commonToolList.clear()
            commonToolList.addAll(list)
            commonAdapter?.notifyDataSetChanged()
        }
    }
}
