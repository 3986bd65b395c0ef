package com.platform.usercenter.account.init;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Sign-in by scanning a web page's QR code (the account SDK serves it).
 */
public interface IAccountScanLoginProvider extends IProvider {

    boolean isAccountScan(String qrContent);

    int jumpWebLoginPage(Context context, String qrContent);
}
