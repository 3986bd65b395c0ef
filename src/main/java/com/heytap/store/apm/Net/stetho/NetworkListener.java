/*
 * Times each phase of one OkHttp call and reports the result. Each timed lifecycle callback stamps
 * its event name with SystemClock.elapsedRealtime into the NetworkTraceBean created in callStart.
 * responseHeadersEnd copies the status code, message and response details into that bean. callEnd
 * turns the start/end pairs into per-phase durations and sends the bean to DataReportUtilKt,
 * sampled on success and reported in full otherwise. Both factories create a fresh listener for
 * each call, so the bean and url fields belong to a single call, and stamps before callStart are
 * dropped because the bean is still null.
 */
package com.heytap.store.apm.Net.stetho;

import android.os.SystemClock;
import android.util.Log;

import com.heytap.store.apm.ApmClient;
import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.apm.Net.utils.NetLogUtils;
import com.heytap.store.apm.Net.utils.NetWorkUtils;
import com.heytap.store.apm.util.DataReportUtilKt;
import com.heytap.store.apm.util.HttpResponsesTrack;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: OkhttpClient的EventListener
 */
public class NetworkListener extends EventListener {

    /**
     * Per-call trace record; null until callStart, which is why every save helper checks it first.
     */
    private NetworkTraceBean mtTraceBean;

    private static final String TAG = "NetworkEventListener";

    /**
     * Set in callStart; it tags each log line and becomes the bean's URL.
     */
    private String url;
    private Long appId;

    /**
     * Listeners from this factory report under appId 0. OkHttp asks the factory once per call, so
     * each call gets its own NetworkListener.
     */
    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkListener(0L);
            }
        };
    }

    private NetworkListener(Long appId){
        this.appId = appId;
    }

    /**
     * Same as the factory above, but every listener reports under the given appId.
     */
    public static Factory get(Long appId) {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkListener(appId);
            }
        };
    }

    /**
     * Fills the trace item list with eight durations. Each one is computed by
     * NetWorkUtils.getEventCostTime from the timestamps stored under a phase's start and end event
     * names, and calling this again recomputes and overwrites the same keys.
     */
    private void generateTraceData() {
        if (mtTraceBean != null) {
            Map<String, Long> eventMap = mtTraceBean.getNetworkEventsMap();
            Map<String, Long> targetMap = mtTraceBean.getTraceItemList();
            targetMap.put(NetworkTraceBean.TRACE_NAME_TOTAL,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.CALL_START,NetworkTraceBean.CALL_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_DNS,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.DNS_START,NetworkTraceBean.DNS_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_SECURE_CONNECT,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.SECURE_CONNECT_START,NetworkTraceBean.SECURE_CONNECT_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_CONNECT,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.CONNECT_START,NetworkTraceBean.CONNECT_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_REQUEST_HEADERS,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.REQUEST_HEADERS_START,NetworkTraceBean.REQUEST_HEADERS_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_REQUEST_BODY,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.REQUEST_BODY_START,NetworkTraceBean.REQUEST_BODY_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_RESPONSE_HEADERS,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.RESPONSE_HEADERS_START,NetworkTraceBean.RESPONSE_HEADERS_END));
            targetMap.put(NetworkTraceBean.TRACE_NAME_RESPONSE_BODY,
                    NetWorkUtils.getEventCostTime(eventMap,NetworkTraceBean.RESPONSE_BODY_START,NetworkTraceBean.RESPONSE_BODY_END));
        }
    }

    /**
     * elapsedRealtime is a monotonic millisecond clock unaffected by wall-clock changes, so
     * durations survive clock adjustments. A repeated event, such as a second connectStart after a
     * failed route, replaces the earlier timestamp.
     */
    private void saveEvent(String eventName){
        if (mtTraceBean != null) {
            mtTraceBean.getNetworkEventsMap().put(eventName, SystemClock.elapsedRealtime());
        }
    }

    /**
     * The status code stored here is what callEnd later uses to choose between sampled and full
     * reporting.
     */
    private void saveResponse(Response response){
        if (mtTraceBean != null) {
            mtTraceBean.setHttpCode(response.code());
            mtTraceBean.setBusinessMsg(response.message());
            HttpResponsesTrack.requestParams(mtTraceBean,response);
        }
    }

    private void saveUrl(String url){
        if (mtTraceBean != null) {
            mtTraceBean.setUrl(url);
        }
    }

    /**
     * CALL_END is stamped before the trace data is generated so that the total duration can use
     * it.
     */
    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        NetLogUtils.d(TAG, "callEnd:" + url);
        saveEvent(NetworkTraceBean.CALL_END);
        generateTraceData();
        // http状态码200-300视为成功
        boolean isSuccess = (mtTraceBean.getHttpCode() >= 200 && mtTraceBean.getHttpCode() < 300);
        if(mtTraceBean != null) {
            try{
                // For example, 204 counts as success, gets business code 200 and goes through
                // samplingReportApi, while 304 or 500 goes to reportApi.
                if(isSuccess){
                    mtTraceBean.setBusinessCode(200);
                    DataReportUtilKt.samplingReportApi(appId, mtTraceBean);
                }else{
                    DataReportUtilKt.reportApi(appId,mtTraceBean);
                }
            }catch (Exception e){
                DataReportUtilKt.reportExceptionEvent(e);
            }
        }
        // With logging enabled, the durations are regenerated and the whole bean is printed as
        // JSON.
        if(ApmClient.logEnable){
            this.generateTraceData();
            LogUtils.INSTANCE.d(TAG, "print trace info:" + GsonUtils.INSTANCE.toJsonString(mtTraceBean));
        }
    }

    /**
     * OkHttp ends a call with either callEnd or callFailed, so a failed call is only logged here
     * and this listener reports nothing for it.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetLogUtils.d(TAG, "callFailed:" + url);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        url = call.request().url().toString();
        // A new bean on each callStart ensures every event stamped afterwards belongs to this
        // call.
        mtTraceBean = new NetworkTraceBean();
        NetLogUtils.i(TAG+"-------callStart-----"+url);
        saveEvent(NetworkTraceBean.CALL_START);
        saveUrl(url);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                           Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetLogUtils.d(TAG, "connectEnd:" + url);
        saveEvent(NetworkTraceBean.CONNECT_END);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        NetLogUtils.d(TAG, "connectFailed:" + url);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetLogUtils.d(TAG, "connectStart:" + url);
        saveEvent(NetworkTraceBean.CONNECT_START);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetLogUtils.d(TAG, "dnsEnd:" + url);
        saveEvent(NetworkTraceBean.DNS_END);

    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetLogUtils.d(TAG, "dnsStart:" + url);
        saveEvent(NetworkTraceBean.DNS_START);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        NetLogUtils.d(TAG, "requestBodyEnd:" + url);
        saveEvent(NetworkTraceBean.REQUEST_BODY_END);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetLogUtils.d(TAG, "requestBodyStart:" + url);
        saveEvent(NetworkTraceBean.REQUEST_BODY_START);
    }


    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetLogUtils.d(TAG, "requestHeadersEnd:" + url);
        saveEvent(NetworkTraceBean.REQUEST_HEADERS_END);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetLogUtils.d(TAG, "requestHeadersStart:" + url);
        saveEvent(NetworkTraceBean.REQUEST_HEADERS_START);

    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetLogUtils.d(TAG, "responseBodyEnd:" + url);
        saveEvent(NetworkTraceBean.RESPONSE_BODY_END);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetLogUtils.d(TAG, "responseBodyStart:" + url);
        saveEvent(NetworkTraceBean.RESPONSE_BODY_START);

    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetLogUtils.d(TAG, "responseHeadersEnd:" + url);
        saveEvent(NetworkTraceBean.RESPONSE_HEADERS_END);
        saveResponse(response);
        // Header logging uses android Log directly: it prints the TraceId header first, then every
        // header name and value in order.
        if(ApmClient.logEnable){
            final Set<String> headerNames = response.headers().names();
            Log.d(TAG, "print response header TraceId:" + response.headers().get("TraceId") + "_" + url);
            if(headerNames != null) {
                for (int i = 0; i < response.headers().size(); i++) {
                    Log.d(TAG, "print response header name:" + response.headers().name(i) + ",value " + response.headers().value(i));
                }
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetLogUtils.d(TAG, "responseHeadersStart:" + url);
        saveEvent(NetworkTraceBean.RESPONSE_HEADERS_START);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        NetLogUtils.d(TAG, "secureConnectEnd:" + url);
        saveEvent(NetworkTraceBean.SECURE_CONNECT_END);
    }

    @Override
    public void secureConnectStart(Call call){
        super.secureConnectStart(call);
        NetLogUtils.d(TAG, "secureConnectStart:" + url);
        saveEvent(NetworkTraceBean.SECURE_CONNECT_START);
    }
}
