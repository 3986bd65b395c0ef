/*
 * Shows the payment page for one order and drives it until the user pays, leaves or the order
 * times out. onCreateActivityFragment reads the serial and channel extras and asks PaymentModel
 * for the payment list. The observers registered in createViewModel do the rest: list data builds
 * PaymentsAdapter and, 150 ms later, fills the shared payParams with prices, the default selection
 * and a countdown. Pay clicks send payParams.toMap() for a prepay order, and its result hands
 * payParams to the strategy from PayStrategyFactory. isOnPay blocks repeat requests until an
 * observer reports back, and every exit routes to orderUrl before finishing.
 */
package com.heytap.store.payment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.activity.StoreSdkBaseActivity
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.databinding.ActivityPaymentBinding
import com.heytap.store.payment.adapter.PaymentsAdapter
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.service.StorePayServiceImpl
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.payment.utils.Util
import com.heytap.store.payment.utils.reportDefaultPay
import com.heytap.store.payment.utils.reportElementClick
import com.heytap.store.payment.utils.reportPageView
import com.heytap.store.payment.utils.reportpayButtonClick
import com.heytap.store.payment.viewmodels.PaymentModel
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R

@Route(path = "/payment/pay")
class PaymentActivity : StoreSdkBaseActivity<PaymentModel, ActivityPaymentBinding>() {

    /**
     * Intent extra keys read in onCreateActivityFragment.
     */
    private  val  INTENT_SERIAL = "serial"
    private  val  INTENT_CHANNELL = "channel"

    private val testSerial = "220124178383615779"
    /**
     * Set from the intent on every setup pass; a missing value closes the page before any request
     * is made.
     */
    private var serial: String? = null
    /**
     * Stays null until the first list data arrives, so the error observer and onBackPressed use it
     * as the "list loaded" marker.
     */
    var paymentsAdapter: PaymentsAdapter? = null
    /**
     * Visible start and end times in milliseconds; onPause reports their difference, and onResume
     * compares a new start against the last end.
     */
    private var visibleStartTime = 0L
    private var visibleEndTime = 0L
    /**
     * Kept so CountTime.onTick can keep refreshing the message of the leave dialog while it is
     * open.
     */
    private var payDialog: AlertDialog? = null
    /**
     * Single mutable payment state: item clicks, setPayTimeTips and observers write it, and the
     * pay button and strategies read it.
     */
    private var payParams = PayParams()
    /**
     * Counts down the order's remaining time. Each tick stores the remainder so showLeavePayDialog
     * opens with the current value, and reaching zero shows the timeout dialog.
     */
    inner class  CountTime (millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            this@PaymentActivity.millisUntilFinished = millisUntilFinished
            binding.payTime.text = "支付剩余时间  ${Util.getTime(millisUntilFinished)}"
            payDialog?.setMessage(Util.getLeaveTime(millisUntilFinished))
        }

        override fun onFinish() {
            showHintDialog("温馨提示", "订单已超时，请重新下单", "确定")
        }
    }
    /**
     * Created once in setPayTimeTips; the null check there keeps reloads from starting a second
     * timer, and onDestroy cancels it.
     */
    private var countTime: CountTime? = null

    private var millisUntilFinished =0L

    private var details: PaymentsListBean? = null

    /**
     * True while the per-day subtext is shown, so the show and hide animations run only when that
     * state changes.
     */
    private  var isFenqi = false

    /**
     * Counts list-load failures before the adapter exists; the first failure reloads, the second
     * shows the network error view.
     */
    private var retry = 0

    /**
     * Destination for every exit path; the orderLink observer can replace it.
     */
    private  var orderUrl ="https://shop.example/cn/app/order/list?type=2&us=wode"

    private var isOnPay = false

    /**
     * Set when an item's limit action opens another page, so onResume reloads the list on return.
     */
    private var isTieButtonClicked = false

    override fun createViewModel(): PaymentModel {
        val viewModel = getActivityScopeViewModel(PaymentModel::class.java)
        // Each list result rebuilds the adapter before the timing and price setup runs.
        // setPayTimeTips reads the adapter's selected form and holder, so it is posted 150 ms
        // later instead of being called directly.
        viewModel.payListData.observe(this) {
            details = it
            bindListData(it)
            binding.payRecyclerview.postDelayed({
                setPayTimeTips(it)
            }, 150)
            hideLoadingView()
        }
        // Any error clears isOnPay. Example with no adapter yet: the first error reloads, sets
        // retry to 1 and returns without a toast. A second error shows the error view, hides the
        // pay button, then falls through to the toast. Once the adapter exists, errors only toast.
        viewModel.error.observe(this) {
            isOnPay = false
            if (paymentsAdapter == null) {
                if (retry == 0) {
                    reload()
                    retry++
                    return@observe
                } else {
                    showNetWorkErrorView()
                    binding.payToPay.visibility = View.GONE
                }
            }
            it?.let {
                ToastUtil.show(this,it)
                if (it =="订单支付超时") {
                    showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
                }
            }
        }
        viewModel.tokenIsAvailable.observe(this) {
            ToastUtil.show(this,it)
            isOnPay = false
        }
        viewModel.orderLink.observe(this) {
            orderUrl = it
        }
        // An empty msg is the failure path: the meta error is toasted, and an already-paid error
        // still opens the strategy's success link. A non-empty msg picks cancel, paid or pay.
        viewModel.prepareOrder.observe(this) {
            isOnPay = false
            // Computed before the empty check; when non-null it is used as payMsg in place of the
            // raw msg.
            var message = Util.parseIsNewPayMode(payParams, it.msg)
            if (TextUtils.isEmpty(it.msg)) {
                var error: String = it.meta?.errorMessage ?: ""
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.show(this,error)
                }
                if (error=="订单已支付" || error =="订单已经支付") {
                    val strategy = PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                    strategy?.getPaySuccessMoreLink(payParams.serial)
                }
                return@observe
            }
            when (it.msg) {
                "订单已取消" -> showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
                "订单已支付" -> {
                    ToastUtil.show(this,it.msg)
                    val strategy = PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                    strategy?.getPaySuccessMoreLink(payParams.serial)
                }
                else -> {
                    payParams.payMsg = message ?: it.msg ?: ""
                    val strategy = PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                    strategy?.toPay(this,payParams)
                }
            }
        }
        // Expects at least two entries, index 0 latitude and index 1 longitude.
        viewModel.locationData.observe(this) {
            payParams.latitude = it[0].toString()
            payParams.longitude = it[1].toString()
        }
        return viewModel
    }

    /**
     * Slides the main button text down 9dp while shrinking and fading the subtext to zero, each
     * over 200 ms. animShowFenqi plays the exact reverse, so the two must change together.
     */
    private fun animHideFenqi() {
        val payBtnTextAnimator = ObjectAnimator.ofFloat(binding.payBtnText, "translationY", 0f, DisplayUtil.dip2px(9f).toFloat())
        payBtnTextAnimator.interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        payBtnTextAnimator.duration = 200
        payBtnTextAnimator.start()

        val smAnimator = AnimatorSet()
        val scaleY = ObjectAnimator.ofFloat(binding.payBtnSubText, "scaleY",1f, 0f)
        val scaleX = ObjectAnimator.ofFloat(binding.payBtnSubText, "scaleX",1f, 0f)
        val alpha = ObjectAnimator.ofFloat(binding.payBtnSubText, "alpha", 1f, 0f)
        smAnimator.interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        smAnimator.playTogether(scaleY, scaleX, alpha)
        smAnimator.setDuration(200).start()
    }
    private fun animShowFenqi() {
        val payBtnTextAnimator = ObjectAnimator.ofFloat(binding.payBtnText, "translationY", DisplayUtil.dip2px(9f).toFloat(),0f)
        payBtnTextAnimator.interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        payBtnTextAnimator.duration = 200
        payBtnTextAnimator.start()

        val smAnimator = AnimatorSet()
        val scaleY = ObjectAnimator.ofFloat(binding.payBtnSubText, "scaleY",0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(binding.payBtnSubText, "scaleX", 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(binding.payBtnSubText, "alpha", 0f, 1f)
        smAnimator.interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        smAnimator.playTogether(scaleY, scaleX, alpha)
        smAnimator.setDuration(200).start()
    }

    /**
     * Runs on every list result, so a reload replaces the adapter and its click listener.
     */
    private fun bindListData(item: PaymentsListBean) {

        binding.payRecyclerview.layoutManager = LinearLayoutManager(this)
        paymentsAdapter = PaymentsAdapter()
        binding.payRecyclerview.adapter = paymentsAdapter
        paymentsAdapter?.setData(item)
        paymentsAdapter?.setOnItemClickLitener(object : PaymentsAdapter.OnItemClickLitener {
            // Records the click so onResume reloads the list when the user returns. The heytap
            // installment code opens its web page through StorePayServiceImpl, and other codes
            // route to jumpUrl.
            override fun getLimit(payForm: PaymentsListBean.DetailsBean.PaymentListFormBean) {
                viewModel.clickTieButton(payParams.serial)
                isTieButtonClicked = true
                if (PayType.HEYTAP_FQ_PAY.payMethod == payForm.paymentCode) {
                    StorePayServiceImpl().startHeytapPayWeb(this@PaymentActivity,payForm.jumpUrl, payForm.sdk?.toString())
                } else
                HTAliasRouter.getInstance().navigation(payForm.jumpUrl, this@PaymentActivity)
            }

            override fun onItemClick(
                payForm: PaymentsListBean.DetailsBean.PaymentListFormBean,
                bean: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?
            ) {
                // Copies the chosen form and optional installment plan into payParams, then
                // refreshes the button. A null amount shows as the price of 0.0.
                Util.packPayParams(payForm, bean, payParams)
                if (UrlConfig.DEBUG)
                    Log.d("payTest", "select pay:${GsonUtils.toJson(payParams)}")
                setBottomButton(
                    payForm.paymentCode,
                    Util.priceUtil(payForm.amount ?: 0.0),
                    bean?.perDayAmount ?: ""
                )


            }
        })

        binding.payToPay.visibility = View.VISIBLE
        // isOnPay is checked first and set only after the request is sent; the prepareOrder, error
        // and tokenIsAvailable observers clear it.
        binding.payToPay.setOnClickListener {
            if (UrlConfig.DEBUG)
                Log.d("payTest", "click to pay:${GsonUtils.toJson(payParams)}")
            if (isOnPay) return@setOnClickListener
            reportpayButtonClick(payParams)
            // Runs before payParams.toMap(), so the request map reflects whatever it sets on
            // payParams.
            Util.filterRecommendPayMethod(this, payParams)
            viewModel.getPrepayOrder(payParams.toMap())
            isOnPay = true
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setBottomButton(payCode: String, amount: String, perDayAmount: String) {
        var showName = Util.getPayAliasName(payCode)
        binding.payBtnText.text = "$showName ¥ $amount"

        if (perDayAmount.isNotEmpty()) {
            binding.payBtnSubText.text = "低至${perDayAmount}元/天"
            if (!isFenqi) {
                animShowFenqi()
                isFenqi = true
            }
        } else {
            if (isFenqi) {
                animHideFenqi()
                isFenqi = false
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setPayTimeTips(item: PaymentsListBean) {
        val details = item.details[0] as PaymentsListBean.DetailsBean
        val end = Util.getStringToMills(details.endTime)
        val now = Util.getStringToMills(details.nowTime)
        payParams.startTime = now
        payParams.endTime = end
        payParams.firstPrice = details.totalAmount-details.secondFee
        payParams.lastPrice = details.secondFee
        payParams.amount = details.totalAmount

        // The adapter's current selection becomes the default payParams, just as an item click
        // would set it.
        var firstPayForm = paymentsAdapter?.getSelectForm()!!
        var fenQiParamsForm =  paymentsAdapter?.getInnerItem( paymentsAdapter?.getSelectHolder())
        if (UrlConfig.DEBUG)
            Log.d("payTest", "default select firstPayForm:$firstPayForm,fenQiParamsForm:$fenQiParamsForm")
        Util.packPayParams(firstPayForm, fenQiParamsForm,payParams)

        // Splits the price on the dot, so "1299.50" shows "1299" large and ".50" in payPriceEnd. A
        // price without a dot hides payPriceEnd.
        var income: String = Util.priceUtil(payParams.amount ?: 0.0)
        if (!TextUtils.isEmpty(income)) {
            if (income.contains(".")) {
                val ins = income.split("\\.".toRegex()).toTypedArray()
                if (ins.isNotEmpty()) binding.payPrice.text = ins[0]
                if (ins.size > 1) {
                    binding.payPriceEnd.visibility = View.VISIBLE
                    binding.payPriceEnd.text = ".${ins[1]}"
                }
            } else {
                binding.payPrice.text = income
                binding.payPriceEnd.visibility = View.GONE
            }
        }

        binding.payPrice.paint.isFakeBoldText = true
        binding.payPriceEnd.paint.isFakeBoldText = true
        binding.payPriceMart.paint.isFakeBoldText = true


        // Uses the server's end and now times, so the device clock does not change the remaining
        // time. Anything under 1 ms shows the timeout dialog instead of starting the timer.
        val leaveTime = end - now
        if (leaveTime >= 1) {
            binding.payTime.text = "支付剩余时间  ${Util.getTime(leaveTime)}"
            if (countTime == null) {
                countTime = CountTime(leaveTime,1000)
                countTime!!.start()
            }
        } else {
            showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
        }

        if (UrlConfig.DEBUG)
            Log.d("payTest", "支付信息:$payParams")
        setBottomButton(payParams.payMethod!!,
            income,
            fenQiParamsForm?.perDayAmount ?: ""
        )
        // Joins display names with ";" and no trailing separator, e.g. "A;B;C".
        val usList = details.paymentListForm
            if (usList != null) {
            val result = StringBuilder()
            for (i in 0 until usList.size) {
                result.append(usList[i].paymentDisplayName)
                if (i < usList.size - 1) {
                    result.append(";")
                }
            }
            // enterTime comes from the base class, and 200 ms are taken off. Integer division
            // truncates, so 3700 ms elapsed reports (3700-200)/1000 = 3 seconds.
            val second = (System.currentTimeMillis() - enterTime-200)/1000
            reportDefaultPay(payParams,second,result.toString())
        }

    }

    private fun setUpToolbar() {
        binding.toolbar.title = getString(R.string.pay_page_name)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Skipped while finishing. The key listener consumes every key, Back included, so only the
     * button closes the dialog: it routes to orderUrl and finishes.
     */
    private fun showHintDialog(title: String, message: String, postString: String) {
        if (isFinishing) return
        COUIAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(postString) { dialog: DialogInterface, i: Int ->
                reportElementClick("弹窗-订单超时确定")
                HTAliasRouter.getInstance().navigation(orderUrl, this)
                dialog.dismiss()
                finish()
            }
            .setOnKeyListener(DialogInterface.OnKeyListener { dialog, i, event ->
                true
            })
            .create().show()
    }

    /**
     * The message starts from millisUntilFinished and onTick keeps updating it through payDialog.
     * The negative button leaves via orderUrl, and the positive one only dismisses. Keys are
     * consumed as in showHintDialog.
     */
    private fun showLeavePayDialog() {
        payDialog = COUIAlertDialogBuilder(this)
            .setTitle(R.string.pay_dialog_title)
            .setMessage(Util.getLeaveTime(millisUntilFinished))
            .setNegativeButton(R.string.pay_dialog_negativebutton) { dialog, _ ->
                reportElementClick("弹窗-放弃付款-确认离开")
                HTAliasRouter.getInstance().navigation(orderUrl, this)
                dialog.dismiss()
                finish()
            }
            .setPositiveButton(R.string.pay_dialog_positivebutton) { dialog, _ ->
                reportElementClick("弹窗-放弃付款-继续支付")
                dialog.dismiss()
            }
            .setOnKeyListener(DialogInterface.OnKeyListener { dialog, i, event ->
                true
            })
            .create()
        payDialog?.show()
    }


    override val layoutId: Int
        get() = R.layout.activity_payment

    override fun initBaseView() {
    }

    /**
     * Also called from reload, so the toolbar setup, extra parsing and both requests all run
     * again.
     */
    override fun onCreateActivityFragment() {
        setUpToolbar()
        val extras = intent.extras
        // Without the serial extra there is no order to pay, so the page closes.
        serial = extras?.getString(INTENT_SERIAL)
        if (serial == null) {
            ToastUtil.show(this, R.string.pay_order_info_error)
            finish()
            return
        }
        payParams.serial = serial!!
        // A missing channel becomes an empty string.
        val channel = intent.extras?.getString(INTENT_CHANNELL, "") ?: ""
        payParams.channel = channel
        if (UrlConfig.DEBUG)
            Log.d("payTest", "get intent serial:${serial},channel:${channel}")

        val userCenterVersion = Util.usercenterApkVersion
        val walletVersion = Util.walletApkVersion
        viewModel.getPaymentListFormData(serial!!, userCenterVersion, walletVersion,channel)
        viewModel.getLocation()

    }

    override fun isNeedFinishActivityWhenUnexpectedRecovery(): Boolean {
        return true
    }

    override fun sdkInitFinish() {

    }

    /**
     * Before the list loads, Back routes to orderUrl and leaves immediately. Afterwards it
     * requests the order link, which the orderLink observer may store in orderUrl, and asks for
     * confirmation.
     */
    override fun onBackPressed() {
        if (paymentsAdapter == null) {
            HTAliasRouter.getInstance().navigation(orderUrl, this)
            super.onBackPressed()
            return
        }

        viewModel.getOderLink()
        showLeavePayDialog()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the factory's strategies and stops the countdown so no tick or finish dialog
        // runs after destruction.
        PayStrategyFactory.getInstance().onDestroy()
        countTime?.cancel()
       if (!Util.isStoreAPP(this)) GlobalParams.APK_VERSION = ""
    }

    override val needLoadingView: Boolean
        get() = true

    override val needAppBar: Boolean
        get() = false


    override fun onPause() {
        super.onPause()
        visibleEndTime = System.currentTimeMillis()
        // Reports whole seconds visible since the last onResume.
        reportPageView((visibleEndTime - visibleStartTime)/1000)
        if (UrlConfig.DEBUG)
            Log.d("payTest", "paymentActivity onPause")
    }
    override fun onResume() {
        super.onResume()
        visibleStartTime = System.currentTimeMillis()
        // Only a gap over 3000 ms since the last pause counts as returning from elsewhere. On the
        // first resume visibleEndTime is 0, so the gap always passes.
        if (visibleStartTime - visibleEndTime >3000) {
            if (isTieButtonClicked) {
                if (UrlConfig.DEBUG)
                    Log.d("payTest", "paymentActivity reload")
                reload()
                isTieButtonClicked = false
            }
            // payMethod may still be unset, in which case a null strategy is skipped by the safe
            // call.
            val strategy = PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
            strategy?.onResume()
        }

        if (UrlConfig.DEBUG)
            Log.d("payTest", "paymentActivity onResume")
    }


    /**
     * Results go to the strategy for the currently selected payMethod.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reruns the full setup after the base reload, which fetches the list again and rebuilds the
     * adapter.
     */
    override fun reload() {
        super.reload()
        onCreateActivityFragment()
    }
}
