/*
 * Holds one request's trace as plain fields plus four maps. The maps are final and are handed out
 * by their getters, so callers fill them in place and no setter replaces them. The event constants
 * match the names of OkHttp's EventListener callbacks and serve as keys of the events map. The
 * TRACE_NAME constants key the durations map. NetWorkUtils.getEventCostTime turns a start and an
 * end event from such a map into a duration, giving 0 when either is missing.
 */
package com.heytap.store.apm.Net.data;

import java.util.HashMap;
import java.util.Map;

/** One traced request: its URL and codes, the time of each OkHttp event and the phase durations. */
public class NetworkTraceBean {

    /**
     * Example: dnsStart at 1000 and dnsEnd at 1030 give getEventCostTime a dns duration of 30 ms;
     * an end earlier than its start gives 0.
     */
    public static final String CALL_START = "callStart";
    public static final String CALL_END = "callEnd";
    public static final String DNS_START = "dnsStart";
    public static final String DNS_END = "dnsEnd";
    public static final String CONNECT_START = "connectStart";
    public static final String CONNECT_END = "connectEnd";
    public static final String SECURE_CONNECT_START = "secureConnectStart";
    public static final String SECURE_CONNECT_END = "secureConnectEnd";
    public static final String REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String REQUEST_BODY_START = "requestBodyStart";
    public static final String REQUEST_BODY_END = "requestBodyEnd";
    public static final String RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String RESPONSE_BODY_START = "responseBodyStart";
    public static final String RESPONSE_BODY_END = "responseBodyEnd";

    /**
     * Each name but total shares its stem with a start/end pair above, as dns does with dnsStart
     * and dnsEnd.
     */
    public static final String TRACE_NAME_TOTAL = "total";
    public static final String TRACE_NAME_DNS = "dns";
    public static final String TRACE_NAME_CONNECT = "connect";
    public static final String TRACE_NAME_SECURE_CONNECT = "secureConnect";
    public static final String TRACE_NAME_REQUEST_HEADERS = "requestHeaders";
    public static final String TRACE_NAME_REQUEST_BODY = "requestBody";
    public static final String TRACE_NAME_RESPONSE_HEADERS = "responseHeaders";
    public static final String TRACE_NAME_RESPONSE_BODY = "responseBody";

    private String url;
    private String traceId;
    private String contentLength;
    /**
     * The HTTP status; the parsers leave 0 when they get no response.
     */
    private int httpCode;
    /**
     * Set by the IResponseCodeParse parsers, which put 200 when the body carries no code.
     */
    private int businessCode;
    /**
     * StringParse stores the whole JSON here when the body has a code but no msg or message text.
     */
    private String businessMsg;
    /**
     * HashMap keeps no order, so events read back from this map come in no set order.
     */
    private final Map<String, Long> networkEventsMap = new HashMap<>();
    private final Map<String, Long> traceItemList = new HashMap<>();
    private final Map<String, String> requestHeadersMap = new HashMap<>();
    private final Map<String, String> requestParamsMap = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getContentLength() {
        return contentLength;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessMsg() {
        return businessMsg;
    }

    public void setBusinessMsg(String businessMsg) {
        this.businessMsg = businessMsg;
    }

    /** Event name to SystemClock.elapsedRealtime() when it happened. */
    public Map<String, Long> getNetworkEventsMap() {
        return networkEventsMap;
    }

    /** Phase name to its duration in ms. */
    public Map<String, Long> getTraceItemList() {
        return traceItemList;
    }

    public Map<String, String> getRequestHeadersMap() {
        return requestHeadersMap;
    }

    public Map<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }
}
