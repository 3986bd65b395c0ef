package com.twitter.sdk.android.core;

/** Stands in for Twitter Kit's Result: what a successful Kit call hands back. */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
