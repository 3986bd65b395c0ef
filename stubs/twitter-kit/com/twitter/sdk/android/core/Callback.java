package com.twitter.sdk.android.core;

/** Stands in for Twitter Kit's Callback: the answer of one Kit call. */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
