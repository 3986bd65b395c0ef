/*
 * Sits in the OkHttp chain for each call through the client. It adds the global parameters via
 * ParamsPack to requests whose URL GlobalParams selects, times the round trip, and uses quick
 * responses to resync the server-time offset from the Date header. The response is returned as
 * received, so later code still sees the full body.
 */
package com.heytap.store.http;

import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.http.TimeSynCheck;
import com.heytap.store.http.paramencipt.ParamsPack;
import com.heytap.store.util.OkHttpDate;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    private boolean tokenExpireFlag = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request newRequest;
        if (GlobalParams.isAddGlobalUrl(request.url().toString())) {
            newRequest = ParamsPack.create()
                    .packRequest(request);

        } else {
            newRequest = request;
        }
        // Timed around proceed only, so the span covers the network round trip and any later
        // interceptors, not parameter packing.
        long request_start_time = System.nanoTime();
        Response response = chain.proceed(newRequest);
        long request_span_time =
                System.nanoTime() - request_start_time;
        if (response != null) {
            tokenExpireFlag = false;
            // A faster response (or a 400) is used to resync the local clock with the server's Date header
            if (request_span_time < TimeSynCheck.minResponseTime || response.code() == 400) {
                try {
                    // Only JSON, HTML or protobuf responses are used to read the Date header;
                    // other content types skip the sync.
                    String contentType = response.header("Content-type");
                    if (null != contentType &&
                            (contentType.contains("application/json") ||
                                    contentType.contains("text/html") ||
                                    contentType.contains("application/x-protobuf")
                            )
                    ) {
                        String date = response.header("Date");
                        Date d = OkHttpDate.INSTANCE.parse(date);
                        TimeSynCheck.getInstance().initServerTime(d.getTime());

                        // The next sync then needs a response faster than this one: with 200 ms
                        // stored and a 120 ms call, the clock syncs and the bar drops to 120 ms.
                        TimeSynCheck.minResponseTime = request_span_time;
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing the Date header is only printed, and
                    // the response is still returned.
                    e.printStackTrace();
                }
            } else if (response.code() == 403) {
                if (!tokenExpireFlag) {
                    tokenExpireFlag = true;
                }
            } else if (response.code() == 200) {

            } else {
                try {
                    // peekBody copies the body without consuming it, so the caller can still read
                    // it after it is printed here.
                    throw new ConnectException(response.peekBody(Long.MAX_VALUE).string());
                } catch (ConnectException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }

        }
        return response;
    }
}
