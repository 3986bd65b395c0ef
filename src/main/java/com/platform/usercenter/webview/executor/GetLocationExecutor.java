/*
 * JS API that returns the device location, trimmed to what the current page's score allows.
 * handleJsApi refuses when the CTA provider reports status 2 or location permission is missing.
 * Otherwise it looks up the page URL's score for permission type 2 and starts a location request.
 * LocListener later fills the executor's scoreMap with three groups of fields under scores 90, 70
 * and 50. It replies with whatever getMapByScore returns for the page's score, while
 * location-manager failures pass on their own code.
 */
package com.platform.usercenter.webview.executor;

import android.util.ArrayMap;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.heytap.webpro.score.WebProScoreManager;
import com.heytap.webpro.utils.ScoreMap;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.support.location.LocationCompletedListener;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.support.location.UcLocationManager;
import com.platform.usercenter.shop.common.util.CheckPermissionUtils;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @describe 获取当前位置
 */
@Keep
@JsApi(method = "getClientLocation", product = "vip")
@SecurityExecutor(permissionType = 2, score = 1)
public class GetLocationExecutor extends MwsBaseExecutor {
    private static final String TAG = "GetLocationExecutor";
    /**
     * Code sent for both early refusals; an unavailable fix uses 5000 and a location-manager
     * failure keeps its own code.
     */
    private static final int FAIL_CODE = 4040;
    /**
     * Shared by this executor's requests; handleLocScoreMap clears and refills it on each usable
     * fix right before it is read.
     */
    private final ScoreMap<Object> scoreMap = new ScoreMap<>();

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        // With no provider from the route, the CTA check is skipped and only the permission check
        // applies.
        IPublicCtaProvider ipublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance()
                .build("/cta/provider").navigation();
        // 2 为基础功能模式, 不允许定位
        if (ipublicCtaProvider !=null && (ipublicCtaProvider.getCtaStatus() == 2 )) {
            invokeFailed(iJsApiCallback, FAIL_CODE, "basic function mode, positioning not allowed");
            return;
        }

        if (!CheckPermissionUtils.checkLocationPermission(iJsApiFragment.getActivity())) {
            invokeFailed(iJsApiCallback, FAIL_CODE, "location permission not granted");
            return;
        } else {
            // The score is keyed by the URL loaded in the WebView; with no WebView the lookup
            // receives null.
            android.webkit.WebView webView = iJsApiFragment.getWebView(android.webkit.WebView.class);
            String currUrl = webView == null ? null : webView.getUrl();
            // Type 2 matches this class's SecurityExecutor annotation; the score found here later
            // chooses which field groups the page receives.
            int urlLocScore = WebProScoreManager.getInstance().getPermissionScore(currUrl, 2);
            // The listener carries the score captured now, so the reply uses the score of the URL
            // loaded when the request started.
            UcLocationManager.getInstance().getLocation(McBaseApp.getContext(),
                    new LocListener(this, iJsApiCallback, urlLocScore));
        }
    }


    /**
     * Rebuilds all three groups from one fix, replacing any earlier content, and stores them under
     * scores 90, 70 and 50.
     */
    private void handleLocScoreMap(LocationInfoEntity locationInfoEntity) {
        scoreMap.clear();
        Map<String, Object> latitude_longitude = new ArrayMap<>();
        latitude_longitude.put("latitude", locationInfoEntity.getLatitude());
        latitude_longitude.put("longitude", locationInfoEntity.getLongitude());
        latitude_longitude.put("direction", locationInfoEntity.getDirection());
        latitude_longitude.put("address", locationInfoEntity.getAddress());
        latitude_longitude.put("radius", locationInfoEntity.getRadius());
        latitude_longitude.put("coorType", locationInfoEntity.getCoorType());
        latitude_longitude.put("adCode", locationInfoEntity.getAdCode());

        Map<String, Object> provice = new ArrayMap<>();
        provice.put("city", locationInfoEntity.getCity());
        provice.put("cityCode", locationInfoEntity.getCityCode());
        provice.put("district", locationInfoEntity.getDistrict());

        Map<String, Object> street = new ArrayMap<>();
        street.put("provice", locationInfoEntity.getProvice());
        street.put("country", locationInfoEntity.getCountry());
        street.put("countryCode", locationInfoEntity.getCountryCode());

        scoreMap.put(90, latitude_longitude);
        scoreMap.put(70, provice);
        scoreMap.put(50, street);
    }


    /**
     * Holds the executor and callback through SoftReference so a pending location request does not
     * pin them. If either has been cleared when a result arrives, the result is dropped and the
     * page gets no reply.
     */
    private static class LocListener implements LocationCompletedListener {
        SoftReference<GetLocationExecutor> executorReference;
        SoftReference<IJsApiCallback> callbackReference;
        int urlLocScore;

        public LocListener(GetLocationExecutor executor, IJsApiCallback callback, int urlLocScore) {
            executorReference = new SoftReference<>(executor);
            callbackReference = new SoftReference<>(callback);
            this.urlLocScore = urlLocScore;
        }

        @Override
        public void onCompleted(LocationInfoEntity locationInfoEntity) {
            if (executorReference == null || executorReference.get() == null) {
                return;
            }

            if (callbackReference == null || callbackReference.get() == null) {
                return;
            }

            // A null or unavailable fix is reported as code 5000 and never reaches the score
            // selection.
            if (locationInfoEntity == null || !locationInfoEntity.isAvailable()) {
                executorReference.get().invokeFailed(callbackReference.get(), 5000, "get location fail, location is unavailable");
                return;
            }

            McLogUtil.d("GetLocationExecutor success");
            executorReference.get().handleLocScoreMap(locationInfoEntity);
            //根据url评分返回
            Map resultMap = executorReference.get().scoreMap.getMapByScore(urlLocScore);
            JSONObject jsObject = new JSONObject(resultMap);
            executorReference.get().invokeSuccess(callbackReference.get(), jsObject);
        }

        @Override
        public void onFail(int errorCode, String info) {
            // Same guards as onCompleted: a cleared executor or callback means the failure is
            // dropped silently.
            if (executorReference == null || executorReference.get() == null) {
                return;
            }

            if (callbackReference == null || callbackReference.get() == null) {
                return;
            }

            //获取定位失败
            executorReference.get().invokeFailed(callbackReference.get(), errorCode, info);
        }
    }

}
