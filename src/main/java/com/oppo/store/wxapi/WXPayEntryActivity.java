package com.oppo.store.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.store.base.core.util.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this page with the answer of a payment; the answer goes to the pay strategy as the
 * RxBus event "payCode".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The store's WeChat app id. */
    public static String b = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, b);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.get().post(new RxBus.Event("payCode", resp));
        finish();
    }
}
