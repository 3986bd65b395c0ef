package com.heytap.webpro.common.exception;

/** Thrown by an interceptor that can't answer a JS API call; the page gets the message. */
public class HandleException extends Exception {
    public HandleException(String message) {
        super(message);
    }
}
