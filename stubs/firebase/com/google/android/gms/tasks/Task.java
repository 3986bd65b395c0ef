// Stands in for Play services' Task (not served here): only tasks that are already complete, as the Firebase stand-ins make.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final boolean successful;
    private final TResult result;
    private final Exception exception;

    private Task(boolean successful, TResult result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <TResult> Task<TResult> completedWithoutResult() {
        return new Task<>(false, null, null);
    }

    public static <TResult> Task<TResult> forFailure(Exception exception) {
        return new Task<>(false, null, exception);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isCanceled() {
        return false;
    }

    public TResult getResult() {
        return result;
    }

    /** Why the task failed; null for a task that did not fail with an exception. */
    public Exception getException() {
        return exception;
    }

    /** The task is complete already, so the listener is told at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
