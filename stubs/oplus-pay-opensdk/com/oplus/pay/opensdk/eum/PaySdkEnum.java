// Stand-in for the pay SDK's check results (not served): the statuses the start-pay check reports.
package com.oplus.pay.opensdk.eum;

public enum PaySdkEnum {
    CheckEU(1001, "pay is not offered in the EU"),
    CheckStart(1002, "pay is not offered in this country");

    private final int code;
    private final String msg;

    PaySdkEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
