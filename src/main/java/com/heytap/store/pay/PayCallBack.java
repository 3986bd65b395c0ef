package com.heytap.store.pay;

import java.util.Map;

/**
 * Hears the end of a payment started through {@link IStorePayService#toPay}: the result code and
 * what the pay module adds to it (under "link", the page that shows the paid order).
 */
public interface PayCallBack {
    int PAY_SUCCESS = 0;
    int PAY_FIAL = 1;
    int PAY_CANCEL = 2;

    void callBack(int resultCode, Map<Object, Object> map);
}
