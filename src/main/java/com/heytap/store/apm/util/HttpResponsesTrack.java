/*
 * Fills trace records with request and response details and reports those whose business code is
 * neither 200 nor 0. trackBusinessCode picks a parser by the content's runtime type and checks the
 * resulting code. Only when it reports does it fill the record with requestParams, then it hands
 * the record to DataReportUtilKt.reportApi. requestParamsEncrypt repeats that filling for callers
 * that hold the request separately, as ResponseInterceptor does with a custom parser. Both put
 * entries into the maps returned by the record's getters, so a repeated key overwrites the earlier
 * entry.
 */
package com.heytap.store.apm.util;

import android.util.Log;

import com.heytap.store.apm.ApmClient;
import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.apm.responsetrack.ExceptionParse;
import com.heytap.store.apm.responsetrack.JsonParse;
import com.heytap.store.apm.responsetrack.PbParse;
import com.heytap.store.apm.responsetrack.StringParse;
import com.heytap.store.platform.tools.GsonUtils;
import com.squareup.wire.Message;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class HttpResponsesTrack {

    private static final String TAG = "HttpResponsesTrack";
    public static float successRate = 0.01f;


    /**
     * Fills the record from response.request(): the trimmed URL and every request header, then
     * TraceId and content-length from the response, then request parameters read according to the
     * method.
     */
    public static void requestParams(NetworkTraceBean networkTraceBean, Response response) {
        networkTraceBean.setUrl(trimApiUrl(response.request().url().toString()));
        Request request = response.request();
        String requestMethod = request.method();
        Map<String, String> headerMap = networkTraceBean.getRequestHeadersMap();
        Map<String, String> paramMap = networkTraceBean.getRequestParamsMap();
        //获取请求头
        Headers headers = response.request().headers();
        if (headers != null) {
            for (int i = 0, size = headers.size(); i < size; i++) {
                // A header name sent more than once keeps only its last value in the map.
                headerMap.put(headers.name(i), headers.value(i));
            }
        }

        if (ApmClient.logEnable) {
            Set<String> set = response.headers().names();
            Log.d("ApmClient", "HttpResponsesTrack：print response header TraceId:" + response.headers().get("TraceId") + "_" + response.request().url().toString());
            if (set != null) {
                for (int i = 0; i < set.size(); i++) {
                    Log.d("ApmClient", "HttpResponsesTrack：print response header name:" + response.headers().name(i) + ",value " + response.headers().value(i));
                }
            }
        }

        //获取响应头
        if (response.headers() != null) {
            // Headers.get returns null when a header is absent, so these fields can stay null.
            networkTraceBean.setTraceId(response.headers().get("TraceId"));
            networkTraceBean.setContentLength(response.headers().get("content-length"));
        }

        // GET reads the query string and POST reads the body; other methods add no parameters.
        // queryParameter returns the first value of a repeated name, e.g. ?id=1&id=2 stores id=1.
        if ("GET".equals(requestMethod)) {
            HttpUrl requestUrl = request.url();
            Set<String> names = requestUrl.queryParameterNames();
            for (String name : names) {
                String value = requestUrl.queryParameter(name);
                paramMap.put(name, value);
            }
        } else if ("POST".equals(requestMethod)) {
            // Form fields are copied one by one, multipart bodies are skipped, and any other body
            // is read as a JSON object.
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                int size = body.size();
                for (int i = 0; i < size; i++) {
                    paramMap.put(body.name(i), body.value(i));
                }
            } else if (!(request.body() instanceof MultipartBody)) {
                //JSONObject
                Buffer buffer = new Buffer();
                try {
                    request.body().writeTo(buffer);
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = request.body().contentType();
                    if (contentType != null) {
                        // The charset comes from the content type, falling back to UTF-8 when the
                        // content type declares none.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    // A body that is not a JSON object throws here, and the empty catch leaves the
                    // map with no body parameters.
                    JSONObject jsonObject = new JSONObject(buffer.readString(charset));
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // getString turns non-string values into text, e.g. {"page":2} stores
                        // page="2", and a nested object stores its JSON text.
                        String value = jsonObject.getString(key);
                        paramMap.put(key, value);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same filling as requestParams, but the URL, method, headers and body come from the passed
     * request, while TraceId, content-length and the logged URL still come from the response.
     */
    public static void requestParamsEncrypt(NetworkTraceBean networkTraceBean, Response response, Request request) {
        networkTraceBean.setUrl(trimApiUrl(request.url().toString()));
        String requestMethod = request.method();
        Map<String, String> headerMap = networkTraceBean.getRequestHeadersMap();
        Map<String, String> paramMap = networkTraceBean.getRequestParamsMap();
        //获取请求头
        Headers headers = request.headers();
        if (headers != null) {
            for (int i = 0, size = headers.size(); i < size; i++) {
                headerMap.put(headers.name(i), headers.value(i));
            }
        }

        if (ApmClient.logEnable) {
            Set<String> set = response.headers().names();
            Log.d("ApmClient", "HttpResponsesTrack：print response header TraceId:" + response.headers().get("TraceId") + "_" + response.request().url().toString());
            if (set != null) {
                for (int i = 0; i < set.size(); i++) {
                    Log.d("ApmClient", "HttpResponsesTrack：print response header name:" + response.headers().name(i) + ",value " + response.headers().value(i));
                }
            }
        }

        //获取响应头
        if (response.headers() != null) {
            networkTraceBean.setTraceId(response.headers().get("TraceId"));
            networkTraceBean.setContentLength(response.headers().get("content-length"));
        }

        if ("GET".equals(requestMethod)) {
            HttpUrl requestUrl = request.url();
            Set<String> names = requestUrl.queryParameterNames();
            for (String name : names) {
                String value = requestUrl.queryParameter(name);
                paramMap.put(name, value);
            }
        } else if ("POST".equals(requestMethod)) {
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                int size = body.size();
                for (int i = 0; i < size; i++) {
                    paramMap.put(body.name(i), body.value(i));
                }
            } else if (!(request.body() instanceof MultipartBody)) {
                //JSONObject
                Buffer buffer = new Buffer();
                try {
                    request.body().writeTo(buffer);
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = request.body().contentType();
                    if (contentType != null) {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    JSONObject jsonObject = new JSONObject(buffer.readString(charset));
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        paramMap.put(key, value);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds a trace record for the content, reports it when its business code is neither 200 nor
     * 0, and returns that code either way.
     */
    public static int trackBusinessCode(Long appId, Object content, Response response) {
        //打印
        if (ApmClient.logEnable) {
            Log.d("ApmClient", "HttpResponsesTrack：request url:" + response.request().url().toString());
            try {
                // Serializing the content for the log can fail; the catch keeps that failure from
                // affecting tracking.
                Log.d("ApmClient", "HttpResponsesTrack：response:" + GsonUtils.INSTANCE.toJson(content));
            } catch (Exception e) {
                //print异常
            }
        }

        //按内容类型选择解析：异常、pb、字符串、json
        NetworkTraceBean bean;
        // Throwable is checked first, then Wire Message, then String; any other content, including
        // null, goes to JsonParse.
        if (content instanceof Throwable) {
            bean = new ExceptionParse().ParseCode(response, content);
        } else if (content instanceof Message) {
            bean = new PbParse().ParseCode(response, content);
        } else if (content instanceof String) {
            bean = new StringParse().ParseCode(response, content);
        } else {
            bean = new JsonParse().ParseCode(response, content);
        }

        //上报网络请求
        if (bean.getBusinessCode() != 200 && bean.getBusinessCode() != 0) {
            requestParams(bean, response);
            DataReportUtilKt.reportApi(appId, bean);
        }
        return bean.getBusinessCode();
    }

    /**
     * 去除url中的查询参数
     */
    public static String trimApiUrl(String apiUrl) {
        int index = apiUrl.indexOf("?");
        if (index > 0) {
            apiUrl = apiUrl.substring(0, index);
        }
        return apiUrl;
    }
}
