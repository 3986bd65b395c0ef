package com.heytap.store.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.pay.PayCallBack;
import com.heytap.store.payment.PaySuccessActivity;
import com.heytap.store.payment.api.PayParams;
import com.heytap.store.payment.data.CheckPayStatus;
import com.heytap.store.payment.data.PaySuccessMoreLink;
import com.heytap.store.payment.data.PaymentRepository;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One way to pay (Alipay, WeChat, UnionPay, the wallet ...). toPay hands the order to the pay app;
 * its answer, or the user's return to the store, ends in checkPay, which asks the server whether
 * the order is paid: only the server's yes counts as paid. The end is told to the caller's
 * PayCallBack (a web page) or, for the store's own cashier, by opening the paid order's page (the
 * server's link, else the pay result page).
 * Either way a success is posted on RxBus as "paySuccess".
 */
public abstract class AbstractPayService {
    public static final String PAY_SUCCESS_EVENT = "paySuccess";

    protected PayParams payParams = new PayParams();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean toPay;
    private PayCallBack resultCallBack;

    public boolean toPay(Activity activity, PayParams payParams) {
        this.activity = new WeakReference<>(activity);
        this.payParams = payParams;
        toPay = true;
        return true;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onResume();

    public void onDestroy() {
    }

    /** True from toPay until the payment's end is known. */
    public boolean isToPay() {
        return toPay;
    }

    public PayCallBack getResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(PayCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /** The user came back with no answer from the pay app: the server alone tells. */
    public void checkPay(String serial) {
        checkPay(serial, PayCallBack.PAY_FIAL);
    }

    /** The pay app answered [payCode] for the order [serial]; the server tells whether it is paid. */
    public void checkPay(final String serial, final int payCode) {
        toPay = false;
        PaymentRepository.INSTANCE.checkPay(serial, new Observer<CheckPayStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CheckPayStatus status) {
                if (status.isPaid()) {
                    getPaySuccessMoreLink(serial);
                } else {
                    payEnd(payCode == PayCallBack.PAY_CANCEL ? PayCallBack.PAY_CANCEL : PayCallBack.PAY_FIAL, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                payEnd(payCode == PayCallBack.PAY_SUCCESS ? PayCallBack.PAY_FIAL : payCode, null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The order [serial] is paid: fetches the page of the paid order, then ends the payment. */
    public void getPaySuccessMoreLink(final String serial) {
        toPay = false;
        PaymentRepository.INSTANCE.getMoreLink(serial, new Observer<PaySuccessMoreLink>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PaySuccessMoreLink moreLink) {
                payEnd(PayCallBack.PAY_SUCCESS, moreLink.details != null ? moreLink.details.link : null);
            }

            @Override
            public void onError(Throwable e) {
                payEnd(PayCallBack.PAY_SUCCESS, null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void payEnd(int code, String link) {
        if (code == PayCallBack.PAY_SUCCESS) {
            RxBus.get().post(new RxBus.Event(PAY_SUCCESS_EVENT, payParams.getSerial()));
        }
        PayCallBack callBack = resultCallBack;
        if (callBack != null) {
            resultCallBack = null;
            Map<Object, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(link)) {
                map.put("link", link);
            }
            callBack.callBack(code, map);
            return;
        }
        Activity page = activity.get();
        if (code == PayCallBack.PAY_SUCCESS && page != null && !page.isFinishing()) {
            if (!TextUtils.isEmpty(link)) {
                HTAliasRouter.getInstance().navigation(link, page);
            } else {
                Intent intent = new Intent(page, PaySuccessActivity.class);
                intent.putExtra("serial", payParams.getSerial());
                intent.putExtra("channel", payParams.getChannel());
                Double amount = payParams.getAmount();
                intent.putExtra("orderPrice", amount != null ? amount : 0.0);
                page.startActivity(intent);
            }
            page.finish();
        }
    }
}
