package okhttp3;

import java.io.IOException;

/**
 * A call to an HTTP endpoint.
 */
public interface Call extends Cloneable {

    /** Returns the original request that initiated this call. */
    Request request();

    /**
     * Executes the request.
     *
     * @throws IOException if the request could not be executed.
     */
    Response execute() throws IOException;

    /**
     * Schedules the request to be executed; {@code responseCallback} receives the outcome.
     */
    void enqueue(Callback responseCallback);

    /** Cancels the call. */
    void cancel();

    /**
     * Returns true if the call has been canceled.
     *
     * @see #cancel()
     */
    boolean isCanceled();

    /**
     * Builds a Call from a Request; the caller then runs it with execute or enqueue.
     */
    interface Factory {
        Call newCall(Request request);
    }
}
