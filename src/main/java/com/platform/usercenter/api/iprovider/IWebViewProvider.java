/*
 * Web-container hooks fetched through ARouter: preRequest takes a url ahead of opening it, and
 * startVipFragment opens one and returns a boolean.
 */
package com.platform.usercenter.api.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The member web container (route /memberWebview/provider).
 */
public interface IWebViewProvider extends IProvider {

    void preRequest(String url);

    boolean startVipFragment(Context context, String url);
}
