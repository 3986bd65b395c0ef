package com.platform.usercenter.support.location;

/**
 * Result of a location request: the location found, or the error code and message.
 */
public interface LocationCompletedListener {

    void onCompleted(LocationInfoEntity entity);

    void onFail(int code, String msg);
}
