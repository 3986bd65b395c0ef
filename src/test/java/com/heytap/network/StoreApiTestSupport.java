/*
 * Acts as an OkHttp interceptor that records every request and answers it from a queue of Answer
 * lambdas instead of the network. It also provides a helper that builds a minimal HTTP/1.1
 * response.
 */
package com.heytap.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Answers the store API's requests in-process: each call takes the next queued answer; nothing leaves the JVM. */
final class StoreApiTestSupport implements Interceptor {

    interface Answer {
        Response answer(Request request) throws IOException;
    }

    final List<Answer> answers = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        requests.add(request);
        // Answers are consumed in order, but the last one is never removed, so it repeats for
        // every further call; an empty list makes get(0) throw IndexOutOfBoundsException.
        Answer answer = answers.size() > 1 ? answers.remove(0) : answers.get(0);
        return answer.answer(request);
    }

    OkHttpClient.Builder client() {
        return new OkHttpClient.Builder().addInterceptor(this);
    }

    static Response respond(Request request, int code, String contentType, byte[] body, String date) {
        Response.Builder builder = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(code).message("m").body(ResponseBody.create(body, MediaType.get(contentType)));
        if (contentType != null) {
            builder.header("Content-Type", contentType);
        }
        // Date is optional; passing null leaves the response without one.
        if (date != null) {
            builder.header("Date", date);
        }
        return builder.build();
    }
}
