// Stand-in for the pay SDK's statistic keys (not served).
package com.oplus.pay.opensdk.statistic.model;

public enum BizKeyType {
    KEY_BIZ_RESULT("biz_result"),
    KEY_BIZ_CODE("biz_code");

    private final String value;

    BizKeyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
