/*
 * Serves the notification device id to modules that look it up through ARouter; the provider holds
 * no state of its own.
 */
package com.platform.usercenter.notification;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.notification.api.INoticeProvider;
import com.platform.usercenter.utils.NotificationDeviceIdUtil;

/**
 * Answers the notification device id from NotificationDeviceIdUtil.
 */
@Route(path = "/ucBusiness/notice")
public class NoticeProvider implements INoticeProvider {

    /**
     * Nothing to prepare here: each deviceId call goes straight to the utility.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String deviceId() {
        return NotificationDeviceIdUtil.getDeviceId();
    }
}
