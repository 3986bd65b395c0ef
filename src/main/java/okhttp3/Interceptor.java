package okhttp3;

import java.util.concurrent.TimeUnit;

/**
 * Handles a request as it passes through an interceptor chain.
 */
public interface Interceptor {
    /**
     * Typically calls chain.proceed with the request, possibly modified, and returns that response
     * or a replacement.
     */
    Response intercept(Chain chain);

    /**
     * The chain a request passes through.
     */
    interface Chain {
        Request request();

        Response proceed(Request request);

        Call call();

        Connection connection();

        int a();

        Chain b(int timeout, TimeUnit unit);

        Chain d(int timeout, TimeUnit unit);

        int e();

        Chain g(int timeout, TimeUnit unit);

        int h();
    }
}
