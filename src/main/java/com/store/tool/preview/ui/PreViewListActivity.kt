/*
 * Screen of the preview tool: a fixed list of four entries that open store pages in preview mode,
 * a time picker, a QR scanner and a back button. The chosen time lives in previewTime and is
 * mirrored into PreViewOperateManager; entry callbacks and the event dialog read it when building
 * deep links. Scanned links go through handleUrl, which applies preview flags and time from the
 * query, then either resolves a marketing rule through IMarketingPopupService or navigates to the
 * link directly.
 */
package com.store.tool.preview.ui

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.checkbox.COUICheckBox
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.edittext.COUIInputView
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.UrlParse
import com.heytap.store.business.marketingpopup.service.IMarketingPopupService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager
import com.store.tool.preview.PreviewTimeButtonManager
import com.store.tool.preview.databinding.ActivityPreviewListLayoutBinding
import com.store.tool.preview.viewmodel.PreViewViewModel
import java.util.ArrayList
import org.json.JSONObject

class PreViewListActivity : StoreBaseActivity<PreViewViewModel, ActivityPreviewListLayoutBinding>() {
    private val tag = "PreViewListActivity"

    private var previewTime: Long = System.currentTimeMillis()

    override val layoutId: Int get() {
        return R.layout.activity_preview_list_layout
    }

    override val needAppBar: Boolean get() {
        return false
    }

    override val needLoadingView: Boolean get() {
        return false
    }

    override fun onCreateActivityFragment() {
        window.statusBarColor = Color.WHITE
        SystemUiHelper.setStatusBarTextColor(window, true)
        // Must run before initRecyclerView, which writes this value back to the manager as the
        // starting preview time.
        previewTime = PreViewOperateManager.getPreViewTime()

        initRecyclerView()
        binding.imgPreviewTimeSelect.setOnClickListener(this::onTimeSelectClicked)
        binding.imgPreviewScan.setOnClickListener(this::onScanClicked)
        binding.imgPreviewBack.setOnClickListener(this::onBackClicked)
    }

    /**
     * Query values only change manager state when present and parseable, so a link without a key
     * keeps the earlier setting.
     */
    private fun handleUrl(urlString: String) {
        val urlParams = UrlParse().getUrlParams(urlString)
        val ruleId = urlParams["ruleId"]
        // toBoolean gives true only for "true" in any letter case, so isPreview=1 is stored as
        // false, while an absent key leaves the flag alone.
        val isPreview = urlParams["isPreview"]?.toBoolean()
        if (isPreview != null) {
            PreViewOperateManager.setShowPreViewBtn(isPreview)
        }
        // Checks the stored flag, not the parsed value, so an earlier enabled state still turns
        // the time button on when the link omits isPreview.
        if (PreViewOperateManager.isShowPreViewBtn()) {
            PreviewTimeButtonManager.getInstance().enable()
        }
        // A value such as 12ab gives null and the stored time is kept.
        val timeStamp = urlParams["timeStamp"]?.toLongOrNull()
        if (timeStamp != null) {
            PreViewOperateManager.setPreViewTime(timeStamp)
        }
        // Only links under the marketing path that carry a non-empty ruleId go through the popup
        // service; every other link is opened as it is.
        if (urlString.startsWith("oppostore://www.opposhop.cn/app/store/marketing") && !ruleId.isNullOrEmpty()) {
            val marketingPopupService = HTAliasRouter.getInstance().getService(
                IMarketingPopupService::class.java)
            // If the router has no such service the safe call skips the lookup and nothing opens.
            // The rule arrives as JSON whose url field names the target; optString gives an empty
            // string when it is missing.
            marketingPopupService?.getPreviewMarketingPopupRule(urlString) {
                LogUtils.d(tag, "getPreviewMarketingPopupRule: $it")
                val jumpUrl = JSONObject(it).optString("url")
                LogUtils.d(tag, "getPreviewMarketingPopupRule jumpUrl: $jumpUrl")
                if (jumpUrl.isNullOrEmpty()) {
                    ToastUtil.show("未匹配到目标页面", 0, 0, 0, 0)
                    return@getPreviewMarketingPopupRule
                }
                // 先关闭全部页面
                if (jumpUrl.startsWith("oppostore://www.opposhop.cn/app/store/index")) {
                    ActivityCollectionManager.getInstance().finishAllActivities()
                }
                // 配置预览态
                PreViewOperateManager.setPreViewEnabled(true)
                // jumpUrl中没有isScanPreview参数时补上
                val realJumpUrl = if (jumpUrl.contains("isScanPreview")) {
                    jumpUrl
                } else {
                    // Example: a target ending in ?id=5 becomes ?id=5&isScanPreview=true. The
                    // contains check scans the whole string, so the name appearing anywhere skips
                    // the append.
                    val uri = Uri.parse(jumpUrl)
                    val uriBuilder = uri.buildUpon()
                    uriBuilder.appendQueryParameter("isScanPreview", "true")
                    uriBuilder.build().toString()
                }
                LogUtils.d(tag, "getPreviewMarketingPopupRule realJumpUrl: $realJumpUrl")
                DeeplinkHelper.navigation(this@PreViewListActivity, realJumpUrl)
            }
        } else {
            DeeplinkHelper.navigation(this, urlString)
        }
    }

    /**
     * Each lambda reads previewTime when clicked, not when created, so a time picked later through
     * onTimeSelectClicked ends up in the links.
     */
    private fun initRecyclerView() {
        PreViewOperateManager.setPreViewTime(previewTime)
        val dataItems = ArrayList<PreViewData>()
        // This entry clears all activities and enables preview mode and the time button before
        // opening the home page with the current preview time.
        dataItems.add(PreViewData("预览（首页，营销弹窗）") {
            ActivityCollectionManager.getInstance().finishAllActivities()
            // 启用预览态
            PreViewOperateManager.setShowPreViewBtn(true)
            PreviewTimeButtonManager.getInstance().enable()
            // 首页预览链接
            val url =
                "oppostore://www.opposhop.cn/app/store/index?tab1=0&timeStamp=${previewTime}&isPreview=true"
            LogUtils.d(tag, "preViewTime: $previewTime")
            DeeplinkHelper.navigation(this@PreViewListActivity, url)
        })
        // Same home link plus a fixed code parameter, without clearing activities or enabling the
        // time button.
        dataItems.add(PreViewData("开屏广告") {
            val url =
                "oppostore://www.opposhop.cn/app/store/index?tab1=0&code=200003&timeStamp=${previewTime}&isPreview=true"
            DeeplinkHelper.navigation(this@PreViewListActivity, url)
        })
        dataItems.add(PreViewData("插屏广告") {
            val url =
                "oppostore://www.opposhop.cn/app/store/index?tab1=0&code=210017&timeStamp=${previewTime}&isPreview=true"
            DeeplinkHelper.navigation(this@PreViewListActivity, url)
        })
        // The function reference fits the (Boolean) -> Unit callback type; showEventDialog ignores
        // that Boolean and reads its own checkbox instead.
        dataItems.add(PreViewData("原生活动页", callback = this@PreViewListActivity::showEventDialog))
        val recyclerView = binding.recyclerPreviewLists
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        val spaceItemDecoration = SpaceItemDecoration(DisplayUtil.dip2px(10f))
        recyclerView.addItemDecoration(spaceItemDecoration)

        val preViewItemAdapter = PreViewItemAdapter()
        preViewItemAdapter.setItems(dataItems)
        recyclerView.adapter = preViewItemAdapter
    }

    /**
     * Only a confirmed choice (isSet true) changes anything: the button is enabled and the
     * timestamp is stored in both the manager and previewTime.
     */
    private fun onTimeSelectClicked(view: View) {
        PreViewOperateManager.showTimeSelectDialog(this, previewTime) { isSet, timestamp ->
            if (isSet) {
                PreviewTimeButtonManager.getInstance().enable()
                PreViewOperateManager.setPreViewTime(timestamp)
                previewTime = timestamp
            }
        }
    }

    /**
     * Null or empty scan results are ignored; a usable one is handled first, then reported as a
     * page_identify event carrying the scanned link.
     */
    private fun onScanClicked(view: View) {
        PreViewOperateManager.scanPreViewQrCode(this) {
            LogUtils.d(tag, "showScanCode code: $it")
            if (!it.isNullOrEmpty()) {
                handleUrl(it)
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("module", "个人中心-扫码入口")
                sensorsBean.setValue("page_url", it)
                StatisticsUtil.sensorsStatistics("page_identify", sensorsBean)
            }
        }
        // This click event sits outside the scan callback, so it is recorded on every tap whatever
        // the scan returns.
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", "个人中心-预览工具扫码入口")
        StatisticsUtil.sensorsStatistics("storeapp_module_clk", sensorsBean)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showEventDialog(isChecked: Boolean) {
        val builder = COUIAlertDialogBuilder(this, R.style.COUIAlertDialog_Custom)
        builder.setTitle("原生活动页")
        builder.setView(R.layout.preview_item_home_event_layout)
        builder.setPositiveButton("确定") { dialog, _ ->
            val dialog = (dialog as? AlertDialog)
            if (dialog != null) {
                // Views are looked up on the shown dialog; a missing checkbox counts as unticked,
                // and a view that is not an input view skips the whole action.
                val preViewView = dialog.findViewById<View>(R.id.input_preview_home_code)
                val checkbox = dialog.findViewById<COUICheckBox>(R.id.preview_home_event_checkbox)
                val isChecked = checkbox?.isChecked ?: false
                if (preViewView is COUIInputView) {
                    if (preViewView.editText.text?.isNotEmpty() == true) {
                        val code =
                            preViewView.editText.text.toString().toLongOrNull()
                        if (null != code) {
                            val timeStamp = previewTime
                            val url =
                                "oppostore://www.opposhop.cn/app/store/bigevent?code=$code&timeStamp=$timeStamp&isPreview=true&isExpanded=${if (isChecked) 1 else 0}"
                            DeeplinkHelper.navigation(this, url)
                        } else {
                            ToastUtil.show(this@PreViewListActivity, "请输入正确的活动页code")
                        }
                    } else {
                        ToastUtil.show(this@PreViewListActivity, "请输入活动页code")
                    }
                }
            }
        }
        builder.setNegativeButton("取消", null)
        // Not cancelable, so the dialog closes only through its buttons; the negative button has
        // no listener of its own.
        builder.setCancelable(false)
        val alertDialog = builder.show()
        // The layout views exist only after show(), so the checkbox is reset to unticked here each
        // time the dialog opens.
        val checkbox = alertDialog.findViewById<COUICheckBox>(R.id.preview_home_event_checkbox)
        checkbox?.isChecked = false
    }

    override fun createViewModel(): PreViewViewModel {
        return getActivityScopeViewModel(PreViewViewModel::class.java)
    }
}
