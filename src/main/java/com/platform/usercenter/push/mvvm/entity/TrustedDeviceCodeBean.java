package com.platform.usercenter.push.mvvm.entity;

/**
 * The member server's trusted-device code call: its request and its result (the push path sends
 * and reads no fields of them).
 */
public class TrustedDeviceCodeBean {

    public static class Request {
    }

    public static class TrustedDeviceCodeResult {
    }
}
