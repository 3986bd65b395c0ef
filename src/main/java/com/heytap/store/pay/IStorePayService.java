package com.heytap.store.pay;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/** The store's pay module as other modules reach it through the router (getService). */
public interface IStorePayService extends IProvider {

    /** Pays the order [serial] with [paymentType]; [resultData] is the pay data the page got from the server. */
    void toPay(Activity activity, String serial, String paymentType, String resultData, String qiShu, int fqType,
               int isFree, List<String> recommendation, PayCallBack callBack);

    /** Sets the status of each pay method in [payMethods] and hands the list back. */
    void checkPayMethodIsSupport(Activity activity, List<PayCheckDataBean> payMethods, PayCheckCallBack callBack);

    /** Opens the cashier page for the order [serial]. */
    void startPayMainPage(Activity activity, String serial, String channel, Bundle params);

    /** Opens the wallet's pay page [url]; the result comes back as an RxBus event "heytapResponse". */
    void startHeytapPayWeb(Activity activity, String url, String form);

    /** True while a payment this service started has not come back. */
    boolean isPaying();
}
