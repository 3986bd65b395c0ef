package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Uploads the app's collected logs.
 */
public interface IPublicLogProvider extends IProvider {

    void uploadLog();
}
