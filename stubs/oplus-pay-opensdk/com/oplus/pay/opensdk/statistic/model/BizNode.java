// Stand-in for the pay SDK's statistic nodes (not served).
package com.oplus.pay.opensdk.statistic.model;

public enum BizNode {
    START_PAY("start_pay");

    private final String value;

    BizNode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
