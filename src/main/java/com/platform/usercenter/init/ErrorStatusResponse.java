package com.platform.usercenter.init;

/**
 * The error-status form of a server reply, {"status": code, "error": message}, read when the body
 * is no CoreResponse.
 */
public class ErrorStatusResponse {
    public int status;
    public String error;
}
