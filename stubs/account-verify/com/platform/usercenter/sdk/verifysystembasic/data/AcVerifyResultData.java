// Stands in for the account SDK's verification result (the account verification service is not part of this build).
package com.platform.usercenter.sdk.verifysystembasic.data;

public class AcVerifyResultData {
    private final int code;
    private final String msg;

    public AcVerifyResultData(int code, String msg) {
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
