// Stand-in for the pay SDK's statistic results (not served).
package com.oplus.pay.opensdk.statistic.model;

public enum BizResult {
    SUCCESS("success"),
    WARN("warn"),
    ERROR("error");

    private final String value;

    BizResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
