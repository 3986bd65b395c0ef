package com.heytap.store.entity;

import androidx.annotation.Keep;

/** The store API's JSON answer: its code (200 is success) and its data. */
@Keep
public class BaseResponseData<T> {
    public int code;
    public String errorMessage;
    public T data;
}
