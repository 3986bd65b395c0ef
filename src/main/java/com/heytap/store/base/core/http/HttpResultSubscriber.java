package com.heytap.store.base.core.http;

import com.heytap.store.platform.tools.LogUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * An Observer of one store request: the result goes to {@link #onSuccess}, an error to
 * {@link #onFailure} as an {@link HttpException} telling whether the network was down.
 */
public abstract class HttpResultSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof HttpException ? e : HttpException.Companion.parseThrowable(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        LogUtils.e("HttpResultSubscriber", e != null ? String.valueOf(e.getCause() != null ? e.getCause() : e) : "null");
    }
}
