/*
 * Captures each OkHttp exchange for inspection and metrics. intercept resolves a request id for
 * the URL through IDataPoolHandleImpl, fetches the matching NetworkFeedBean, and records the URL
 * and timeouts on it. When the shared NetworkEventReporter is enabled, the request is wrapped in
 * OkHttpInspectorRequest with a RequestBodyHelper and announced before the network call. After the
 * call, the response is wrapped in OkHttpInspectorResponse and announced. A failed exchange is
 * reported to the reporter and through reportApiError before the exception is rethrown, and a
 * successful response passes through unchanged.
 */
package com.heytap.store.apm.Net.stetho;

import androidx.annotation.Nullable;

import com.heytap.store.apm.IDataPoolHandleImpl;
import com.heytap.store.apm.Net.data.NetworkFeedBean;
import com.heytap.store.apm.Net.utils.NetLogUtils;
import com.heytap.store.apm.util.DataReportUtilKt;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class NetworkInterceptor implements Interceptor {
    private static final String TAG = "NetworkInterceptor";

    /**
     * Obtained once per interceptor; its isEnabled flag gates every reporter call in intercept.
     */
    private final NetworkEventReporter mEventReporter = NetworkReporterImpl.getInstance();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The id is resolved from the full URL string, and that same id keys both the feed model
        // and every reporter event for this exchange.
        String requestIdByURL = IDataPoolHandleImpl.getInstance().getRequestId(url);
        NetLogUtils.d(TAG+"-----requestId-----"+requestIdByURL);
        NetLogUtils.d(TAG+"-----request url-----"+url);
        NetworkFeedBean dataModel = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(requestIdByURL);
        dataModel.setCURL(url);
        Response response;

        // Stays null when the reporter is disabled, which is why the body check after proceed
        // tests for null.
        RequestBodyHelper requestBodyHelper = null;
        if (mEventReporter.isEnabled()) {
            requestBodyHelper = new RequestBodyHelper(mEventReporter, requestIdByURL);
            OkHttpInspectorRequest inspectorRequest =
                    new OkHttpInspectorRequest(requestIdByURL, request, requestBodyHelper);
            // Announced before proceed, so the reporter knows about the request even if the
            // exchange then fails.
            mEventReporter.requestWillBeSent(inspectorRequest);
        }

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            if (mEventReporter.isEnabled()) {
                mEventReporter.httpExchangeFailed(requestIdByURL, e.toString());
            }
            DataReportUtilKt.reportApiError(url,100,e.toString(),"");
            throw e;
        }

        if (mEventReporter.isEnabled()) {
            // reportDataSent runs only when the helper reports that it holds a body.
            if (requestBodyHelper != null&&requestBodyHelper.hasBody()) {
                requestBodyHelper.reportDataSent();
            }

            Connection connection = chain.connection();
            dataModel.setConnectTimeoutMillis(chain.connectTimeoutMillis());
            NetworkEventReporter.InspectorResponse okHttpInspectorResponse =
                    new OkHttpInspectorResponse(requestIdByURL, request, response, connection);
            // chain.connection() is null when this is registered as an application interceptor
            // rather than with addNetworkInterceptor, so the check throws before
            // responseHeadersReceived and nothing is reported without a connection.
            if (connection == null) {
                throw new IllegalStateException(
                        "No connection associated with this request; "
                                + "did you use addInterceptor instead of addNetworkInterceptor?");
            }
            mEventReporter.responseHeadersReceived(okHttpInspectorResponse);
        }
        // Read and write timeouts are recorded whether or not the reporter is enabled, while the
        // connect timeout above is recorded only when it is.
        int readTimeoutMillis = chain.readTimeoutMillis();
        int writeTimeoutMillis = chain.writeTimeoutMillis();
        dataModel.setReadTimeoutMillis(readTimeoutMillis);
        dataModel.setWriteTimeoutMillis(writeTimeoutMillis);
        return response;
    }

    /**
     * Adapts an OkHttp Request to the reporter's InspectorRequest view. URL, method and headers
     * are read from the wrapped request on each call, and the body is captured through the
     * RequestBodyHelper.
     */
    private static class OkHttpInspectorRequest implements NetworkEventReporter.InspectorRequest {
        private final String mRequestId;
        private final Request mRequest;
        private RequestBodyHelper mRequestBodyHelper;

        public OkHttpInspectorRequest(
                String requestId, Request request, RequestBodyHelper requestBodyHelper) {
            mRequestId = requestId;
            mRequest = request;
            mRequestBodyHelper = requestBodyHelper;
        }

        @Override
        public String id() {
            return mRequestId;
        }

        @Override
        public String url() {
            return mRequest.url().toString();
        }

        @Override
        public String method() {
            return mRequest.method();
        }

        /**
         * Returns null for a bodiless request. Otherwise it streams the body into a sink created
         * by the helper from the request's Content-Encoding value, then returns the helper's
         * display form of what was written.
         */
        @Nullable
        @Override
        public byte[] body() throws IOException {
            RequestBody body = mRequest.body();

            if (body == null) {
                return null;
            }

            BufferedSink sink =
                    Okio.buffer(Okio.sink(mRequestBodyHelper.createBodySink(firstHeaderValue("Content-Encoding"))));
            // Closing in finally flushes and releases the buffered sink even if writeTo throws,
            // and it does so before the helper's display body is read.
            try {
                body.writeTo(sink);
            } finally {
                sink.close();
            }
            return mRequestBodyHelper.getDisplayBody();
        }

        @Override
        public int headerCount() {
            return mRequest.headers().size();
        }

        @Override
        public String headerName(int index) {
            return mRequest.headers().name(index);
        }

        @Override
        public String headerValue(int index) {
            return mRequest.headers().value(index);
        }

        @Nullable
        @Override
        public String firstHeaderValue(String name) {
            return mRequest.header(name);
        }

        @Override
        public String friendlyName() {
            return null;
        }

        @Nullable
        @Override
        public Integer friendlyNameExtra() {
            return null;
        }
    }

    private static class OkHttpInspectorResponse implements NetworkEventReporter.InspectorResponse {
        private final String mRequestId;
        private final Request mRequest;
        private final Response mResponse;

        @Nullable private final Connection mConnection;

        public OkHttpInspectorResponse(
                String requestId,
                Request request,
                Response response,
                @Nullable Connection connection) {
            mRequestId = requestId;
            mRequest = request;
            mResponse = response;
            mConnection = connection;
        }

        @Override
        public String requestId() {
            return mRequestId;
        }

        @Override
        public String url() {
            return mRequest.url().toString();
        }

        @Override
        public int statusCode() {
            return mResponse.code();
        }

        @Override
        public String reasonPhrase() {
            return mResponse.message();
        }

        @Override
        public String headerValue(int i) {
            return mResponse.headers().value(i);
        }

        @Override
        public String headerName(int i) {
            return mResponse.headers().name(i);
        }

        @Override
        public int headerCount() {
            return mResponse.headers().size();
        }

        @Nullable
        @Override
        public String firstHeaderValue(String name) {
            return mResponse.header(name);
        }

        @Override
        public boolean connectionReused() {
            return false;
        }

        @Override
        public int connectionId() {
            // The connection's hashCode serves as its id; with no connection the id is 0.
            return mConnection == null ? 0 : mConnection.hashCode();
        }

        @Override
        public boolean fromDiskCache() {
            // True whenever OkHttp attached a cache response to this response.
            return mResponse.cacheResponse() != null;
        }

    }

    /**
     * Keeps the wrapped body's content type and length but serves reads from the supplied stream.
     */
    private static class ForwardingResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final BufferedSource mInterceptedSource;

        public ForwardingResponseBody(ResponseBody body, InputStream interceptedStream) {
            mBody = body;
            mInterceptedSource = Okio.buffer(Okio.source(interceptedStream));
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            return mInterceptedSource;
        }
    }
}
