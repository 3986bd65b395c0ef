package com.platform.usercenter.notification.api;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The notification side of the member app (route /ucBusiness/notice): the device id it registers
 * under.
 */
public interface INoticeProvider extends IProvider {
    String deviceId();
}
