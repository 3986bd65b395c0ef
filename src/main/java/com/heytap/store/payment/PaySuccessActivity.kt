/*
 * Shows the payment success page and routes the user onward from it. Price, sku id, serial and
 * channel are read from the intent extras in onCreateActivityFragment, which then asks the view
 * model for an ad, the order details and the channel. Observers registered in createViewModel
 * handle the answers: they fill the ad fields and link, update the views, and onClick later reads
 * those fields. Each click is reported before or after navigation.
 */
package com.heytap.store.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.databinding.ActivityPaySuccessBinding
import com.heytap.store.payment.utils.Util
import com.heytap.store.payment.utils.reportAdClick
import com.heytap.store.payment.utils.reportElementClick
import com.heytap.store.payment.utils.reportPaySuccess
import com.heytap.store.payment.viewmodels.PaySuccessModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * 支付成功页
 */

class PaySuccessActivity : StoreBaseActivity<PaySuccessModel, ActivityPaySuccessBinding>(), View.OnClickListener {
    private var orderPrice: Double = 0.0
    private var skuId: String = ""
    private var serial: String = ""
    private var channel: String = ""
    /**
     * Starts empty and becomes "<serial>/show" (serial "A1" gives "A1/show"); it is used only when
     * link is empty.
     */
    private var orderLink: String = ""
    /**
     * Set from the order details returned by paySuccess; preferred over orderLink.
     */
    private var link: String = ""
    /**
     * The ad fields are filled by the ad observer and read by onClick for navigation and
     * reporting.
     */
    private var adId: String = ""
    private var adName: String = ""
    private var adLink: String = ""

    override val needAppBar: Boolean = false

    override val layoutId: Int = R.layout.activity_pay_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiHelper.setActivityTranslucent(this)
        // The layout draws under a translucent status bar, so top padding equal to its height
        // keeps the content below it.
        binding.paySuccessCl.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
    }

    override fun onClick(v: View?) {
        // Both buttons navigate to the home route; only the reported label differs.
        if (v == binding.payFinish || v == binding.payBackHome) {
            reportElementClick(if (v == binding.payFinish) "支付成功-完成" else "支付成功-返回首页")
            // sdkEnv picks the home route over the index route.
            if (AppConfig.getInstance().sdkEnv) {
                HTAliasRouter.getInstance().navigation("storeapp://www.store.example/app/store/home", this)
            } else {
                HTAliasRouter.getInstance().navigation("storeapp://www.store.example/app/store/index", this)
            }
            finish()
        } else if (v == binding.payOrderDetails) {
            reportElementClick("支付成功-订单详情")
            // An empty link, as when serial was empty and paySuccess was never called, falls back
            // to orderLink.
            val realUrl = if (link.isNotEmpty()) link else orderLink
            HTAliasRouter.getInstance().navigation(realUrl, this)
        } else if (v == binding.payAdImage) {
            // An empty ad link skips navigation, but the click is still reported.
            if (adLink.isNotEmpty()) {
                HTAliasRouter.getInstance().navigation(adLink, this)
            }
            reportAdClick("收银台支付成功-营销活动banner", adId, adName)
        }
    }

    override fun onCreateActivityFragment() {
        // The !! throws if the page was started without extras.
        intent.extras!!.let {
            orderPrice = it.getDouble("orderPrice", 0.0)
            skuId = it.getString("skuid", "")
            serial = it.getString("serial", "")
            channel = it.getString("channel", "")
            binding.payTotalPrice.text = Util.priceUtil(orderPrice)
            if (!TextUtils.isEmpty(serial)) {
                orderLink += "$serial/show"
            }
        }
        // The ad is requested even when skuId is empty; the two calls below run only for non-empty
        // values.
        viewModel.getPaySuccessAd(skuId)
        if (serial.isNotEmpty()) {
            viewModel.paySuccess(serial)
        }
        if (channel.isNotEmpty()) {
            viewModel.queryChannel(channel)
        }
        binding.payFinish.setOnClickListener(this)
        binding.payBackHome.setOnClickListener(this)
        binding.payOrderDetails.setOnClickListener(this)
        binding.payAdImage.setOnClickListener(this)
        // Reported even when serial is empty.
        reportPaySuccess(serial, orderPrice)
    }

    override val needLoadingView: Boolean = false

    override fun createViewModel(): PaySuccessModel {
        // The observers use this activity as their lifecycle owner and are attached before the
        // view model is returned.
        val viewModel: PaySuccessModel = getActivityScopeViewModel(PaySuccessModel::class.java)
        viewModel.getADData().observe(this) {
            // A null ad hides the image; otherwise null link and title become empty strings.
            if (it == null) {
                binding.payAdImage.visibility = View.GONE
            } else {
                adLink = it.link ?: ""
                adId = it.id.toString()
                adName = it.title ?: ""
                binding.payAdImage.visibility = View.VISIBLE
                ImageLoader.load(it.url).corners(SizeUtils.dp2px(8f))
                        .into(binding.payAdImage)
            }
        }
        viewModel.getLinkButtonText().observe(this) {
            binding.payBackHome.text = it
        }
        viewModel.getPaySuccess().observe(this) {
            // With null data or details, link stays empty. orderDes is shown only when creditMsg
            // is present.
            it?.details?.let { details ->
                link = details.link
                details.creditMsg?.let { msg ->
                    binding.orderDes.visibility = View.VISIBLE
                    binding.orderDes.text = msg
                }
            }
        }
        return viewModel
    }


}
