/*
 * Pairs a value with the Status of the request that made it, plus an error code and message. The
 * factories fix the code: start, loading and success use 0, and error uses the given code or -1.
 * equals compares all four fields, which lets the resources' setValue skip a value equal to the
 * current one.
 */
package com.platform.usercenter.mcbasic.mvvm;

/**
 * A value with the stage of the request that produced it, and the error code and message when it
 * failed.
 */
public class Resource<T> {

    public final Status status;
    public final int code;
    public final String message;
    public final T data;

    public Resource(Status status, int code, String message, T data) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Same as the other constructor with data moved before the code; both give the same fields.
     */
    public Resource(Status status, T data, int code, String message) {
        this(status, code, message, data);
    }

    public static <T> Resource<T> start(T data) {
        return new Resource<>(Status.START, 0, null, data);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, 0, null, data);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, 0, null, data);
    }

    public static <T> Resource<T> error(int code, String message, T data) {
        return new Resource<>(Status.ERROR, code, message, data);
    }

    /**
     * Without a code the error gets -1, the same code ApiResponse uses for a call that never got a
     * reply.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, -1, message, data);
    }

    public static boolean isSuccessed(Status status) {
        return status == Status.SUCCESS;
    }

    public static boolean isError(Status status) {
        return status == Status.ERROR;
    }

    public static boolean isLoading(Status status) {
        return status == Status.LOADING;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource<?> other = (Resource<?>) o;
        // Data is compared with its own equals, so a second loading value whose cached data equals
        // the first is not sent again.
        return status == other.status && code == other.code
                && Objects.equals(message, other.message) && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = status == null ? 0 : status.hashCode();
        // Uses the 31-multiplier combination over the same four fields that equals compares, so
        // equal resources hash alike.
        result = 31 * result + code;
        result = 31 * result + (message == null ? 0 : message.hashCode());
        return 31 * result + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
