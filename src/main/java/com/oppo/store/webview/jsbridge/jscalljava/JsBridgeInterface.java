/*
 * Exposes handlers that web pages call through the JavaScript bridge, each receiving the page's
 * JSON arguments and a callback name. A handler either answers through JsCallJava's callbackError
 * and invokeCallback, or passes data to other app components by posting an RxBus event. Every
 * RxBus event posted here carries the hosting WebBrowserFragment under the key
 * "WebBrowserFragment". getContext2 unwraps the WebView's context so that bridgeData and
 * showSharePannel can check whether an Activity hosts the page before acting.
 */
package com.oppo.store.webview.jsbridge.jscalljava;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import com.heytap.store.base.core.util.GotoSettingsUtil;
import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.oppo.store.webview.WebBrowserFragment2;

import annotation.JsBridgeMethod;
import listener.BannerActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeInterface {
    private static final String TAG = "a";
    /**
     * May be null. The callback and share handlers check it first, but the event handlers put it
     * into the payload as is.
     */
    private final WebBrowserFragment2 fragment;
    private JsCallJava jsCallJava;

    public JsBridgeInterface(JsCallJava jsCallJava, WebBrowserFragment2 fragment) {
        this.jsCallJava = jsCallJava;
        this.fragment = fragment;
    }

    // The WebView may be created with a MutableContextWrapper; unwrap it to reach the hosting context.
    private Context getContext2() {
        Context context = jsCallJava.getWebView().getContext();
        if (context instanceof MutableContextWrapper) {
            return ((MutableContextWrapper) context).getBaseContext();
        } else {
            return context;
        }
    }

    /**
     * 前置事件
     */
    @JsBridgeMethod
    public void bridgeData(JSONObject object, String callback){
        LogUtils.INSTANCE.i("bridgeData", "接口前置 h5端调用 ->" + object);
        Context context = getContext2();
        // Only an Activity context that is not finishing lets the request go on; any other context
        // is treated like a finished page.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || activity.isFinishing()) {
            jsCallJava.callbackError(callback, 1, "acitvity is finish or not WebBrowserActivity");
            return;
        }
        // Checks run in a fixed order: activity, then fragment, then tag. The first failure
        // replies with code 1 and returns. A missing tag comes back from optString as an empty
        // string, so it is caught by the empty check.
        final String tag = object.optString("tag");
        if (fragment == null) {
            jsCallJava.callbackError(callback, 1, "webBrowserFragment is finish or not WebBrowserActivity");
            return;
        }
        if (tag.isEmpty()) {
            jsCallJava.callbackError(callback, 1, "tag can not to be empty");
            return;
        }
        // The fragment runs the pre-interface request for this tag and reports through the
        // listener. Because invokeCallback posts the reply to the UI thread, the listener may be
        // called from any thread.
        fragment.getPreInterfaceByWeb(tag, new BannerActionListener() {
            public Void onResult(Integer code, String message, String data) {
                LogUtils.INSTANCE.i("bridgeData", "接口前置 返回给js端 :" + object +" 请求结果 code :" + code + "\n message :" + message);
                // Non-empty data must be a JSON object string and is returned with code 0 whatever
                // code was received; a parse failure becomes code 1 with the parser message
                // appended. Null or empty data passes the received code through with an empty data
                // object.
                if (data != null && !data.isEmpty()) {
                    try {
                        JSONObject jObject = new JSONObject(data);
                        jsCallJava.invokeCallback(callback, 0, message, jObject);
                    } catch (JSONException e) {
                        jsCallJava.callbackError(callback, 1, message + "  turn to json error :" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    jsCallJava.invokeCallback(callback, code, message, null);
                }
                return null;
            }

            @Override
            public Object invoke(Object code, Object message, Object data) {
                // Forwards the generic three-argument call to onResult; arguments that are not an
                // Integer and two Strings fail the cast.
                return onResult((Integer) code, (String) message, (String) data);
            }
        });
    }

    /**
     * Fragment 是否可见
     */
    @JsBridgeMethod
    public void isVisible(JSONObject jsonObject, String callback) {
        // With a null fragment the result stays an empty object, yet the reply still carries code
        // 0.
        JSONObject result = new JSONObject();
        try {
            if (null != fragment) {
                result.put("isVisible", fragment.isResumed());
            }
        } catch (JSONException e) {
        }
        jsCallJava.invokeCallback(callback, 0, "", result);
    }

    /**
     * 营销h5数据填充完毕
     */
    @JsBridgeMethod
    public void marketingDataReady(JSONObject jsonObject, String callback) {
        LogUtils.INSTANCE.d(TAG, "JSBridgeInterface-marketingDataReady:" + jsonObject.toString());
        try {
            // Adds the fragment to the page's own JSON object, so subscribers get page data and
            // fragment in one payload; the event is posted even if this put fails.
            jsonObject.put("WebBrowserFragment", fragment);
        } catch (JSONException e) {
            LogUtils.INSTANCE.e(TAG, "JSBridgeInterface-marketingDataReady " + e.getMessage());
        }
        RxBus.get().post(new RxBus.Event("marketingDataReady", jsonObject));
    }


    /**
     * 营销h5 点击事件
     */
    @JsBridgeMethod
    public void marketingPopupAction(JSONObject jsonObject, String callback) {
        try {
            // Same in-place payload as marketingDataReady, posted under its own event name.
            jsonObject.put("WebBrowserFragment", fragment);
        } catch (JSONException e) {
            LogUtils.INSTANCE.e(TAG, "JSBridgeInterface-marketingPopupAction " + e.getMessage());
        }
        RxBus.get().post(new RxBus.Event("marketingPopupAction", jsonObject));
    }

    /**
     * 跳转通知设置
     */
    @JsBridgeMethod
    public void openNotification(JSONObject data, String callback) {
        LogUtils.INSTANCE.i("openNotification invoke data is " + data);
        // Settings are opened from the application context, so this works without an Activity
        // behind the WebView.
        GotoSettingsUtil.goToSettingsWithPushCheck(ContextGetterUtils.INSTANCE.getApp());

        if (fragment != null) {
            // Records on the fragment that the user was sent to the settings screen.
            fragment.isGotoSetting((Boolean.TRUE));
        }
    }

    /**
     * h5通过此接口发送rxbus
     */
    @JsBridgeMethod
    public void postEvent(JSONObject data, String callback) {
        // Unlike the marketing handlers, the page data is wrapped under "data" in a new object
        // instead of being modified. Null data posts nothing.
        if (data != null) {
            LogUtils.INSTANCE.d(TAG, "data = " + data.toString());
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("WebBrowserFragment", fragment);
                jObject.put("data", data);
            } catch (JSONException e) {
                LogUtils.INSTANCE.e(TAG, "JSBridgeInterface-marketingPopupAction " + e.getMessage());
            }
            RxBus.get().post(new RxBus.Event("postEvent", jObject));
        }
    }

    @JsBridgeMethod
    public void showSharePannel(JSONObject params, String callback) {
        // Missing keys fall back to JSONObject defaults: empty strings, platform 0 and
        // isMiniProgram false.
        if (params != null) {
            String pageTitle = params.optString("page_title");
            String share_position = params.optString("share_position");
            String title = params.optString("title");
            String describe = params.optString("describe");
            String url = params.optString("url");
            String picPath = params.optString("picPath");
            int platform = params.optInt("platform");
            String customShow = params.optString("customShow");
            boolean isMiniProgramm = params.optBoolean("isMiniProgram");
            String miniProgramUrl = params.optString("miniProgramUrl");
            String rebate = params.optString("rebate");
            JSONObject infoObj = params.optJSONObject("bizData");

            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(title);
            shareBean.setDesc(describe);
            shareBean.setUrl(url);
            shareBean.setImageUrl(picPath);
            shareBean.setMiniProgram(isMiniProgramm);
            shareBean.setMiniProgramUrl(miniProgramUrl);
            shareBean.setCustomShow(customShow);
            shareBean.setPlatform(platform);
            shareBean.setPage_title(pageTitle);
            shareBean.setShare_position(share_position);
            shareBean.setRebate(rebate);

            // Each bizData entry with a non-null value becomes a key/string pair, e.g. {"sku":123}
            // gives ("sku","123"). The list is stored only when the whole iteration finishes
            // without an exception.
            if (infoObj != null) {
                List<Pair<String, String>> infos = new ArrayList<>();
                try {
                    Iterator<String> keys = infoObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = infoObj.opt(key);
                        if (value != null) {
                            infos.add(new Pair<>(key, value.toString()));
                        }
                    }
                    shareBean.setOtherReportData(infos);
                } catch (Exception e) {

                }
            }
            // The panel opens only when an Activity hosts the WebView and a fragment exists;
            // otherwise the request ends with no reply.
            if(getContext2() instanceof Activity && fragment != null){
                fragment.h5SharePanel(shareBean, true);
            }


        }
    }

    @JsBridgeMethod
    public void webInternalLoad(JSONObject data, String callback) {
        try {
            // Attaches the fragment in place, as marketingDataReady does, before posting the
            // webInternalLoad event.
            data.put("WebBrowserFragment", fragment);
        } catch (JSONException e) {
            LogUtils.INSTANCE.e(TAG, "JSBridgeInterface-marketingPopupAction " + e.getMessage());
        }
        RxBus.get().post(new RxBus.Event("webInternalLoad", data));
    }
}
