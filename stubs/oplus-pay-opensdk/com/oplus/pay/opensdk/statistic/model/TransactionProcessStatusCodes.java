// Stand-in for the pay SDK's process status codes (not served): the code is the constant's number.
package com.oplus.pay.opensdk.statistic.model;

public enum TransactionProcessStatusCodes {
    CODE_00_000_0000("00_000_0000", "pay started"),
    CODE_00_000_0001("00_000_0001", "EU order"),
    CODE_00_000_0002("00_000_0002", "country not allowed"),
    CODE_00_000_0003("00_000_0003", "launch model chosen");

    private final String statusCode;
    private final String desc;

    TransactionProcessStatusCodes(String statusCode, String desc) {
        this.statusCode = statusCode;
        this.desc = desc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getDesc() {
        return desc;
    }
}
