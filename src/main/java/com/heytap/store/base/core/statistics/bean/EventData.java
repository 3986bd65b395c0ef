package com.heytap.store.base.core.statistics.bean;

/** An event's properties: a JSONObject, Bundle, Map or object ({@link #data}), or a JSON text ({@link #dataString}). */
public class EventData<T> {

    private T data;
    private String dataString;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }
}
