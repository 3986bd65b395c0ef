package com.platform.usercenter.support.location;

/** Told the result of a location request: the location, or why it failed. */
public interface LocationCompletedListener {
    void onCompleted(LocationInfoEntity locationInfoEntity);

    default void onFail(int code, String message) {
    }
}
