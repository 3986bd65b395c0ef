// Stands in for Play services' Task (not served here): only tasks that are already complete, as the Firebase stand-ins make.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final boolean successful;
    private final TResult result;

    private Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    public static <TResult> Task<TResult> completedWithoutResult() {
        return new Task<>(false, null);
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

    /** The task is complete already, so the listener is told at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
