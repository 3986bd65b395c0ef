package com.platform.usercenter.support.push;

import android.content.Context;

/**
 * The push helper found under "/export/pushHelper": the device's push register id and the push
 * service start.
 */
public interface IPush {
    String getRegisterID();

    void initMcs(Context context);
}
