/*
 * Consent operations fetched through ARouter. revokeCta and showCtaRevokeView report their outcome
 * only through LiveData, so callers must observe it. getPrivacyProtocolLink returns the links as a
 * JSONObject.
 */
package com.platform.usercenter.api.iprovider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * The privacy-consent (CTA) operations the app's own pages use (route /cta/innerProvider).
 */
public interface IInnerCtaProvider extends IProvider {

    void initListener(Context context);

    LiveData<Boolean> revokeCta();

    LiveData<Integer> showCtaRevokeView(FragmentManager fragmentManager);

    void forcePassCta();

    JSONObject getPrivacyProtocolLink(Activity activity);
}
