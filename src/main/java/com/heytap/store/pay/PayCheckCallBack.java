package com.heytap.store.pay;

import java.util.List;

/** Gets back the pay methods asked about, each with its status set (supported on this device or not). */
public interface PayCheckCallBack {
    void callBack(List<PayCheckDataBean> list);
}
