// Stands in for the account SDK's verification request (the account verification service is not part of this build).
package com.platform.usercenter.sdk.verifysystembasic.data;

public class VerifyParam {
    public final String userToken;
    public final String bizk;
    public final String bizs;
    public final String businessId;
    public final String appId;
    public final String operateType;

    private VerifyParam(Builder builder) {
        userToken = builder.userToken;
        bizk = builder.bizk;
        bizs = builder.bizs;
        businessId = builder.businessId;
        appId = builder.appId;
        operateType = builder.operateType;
    }

    public static class Builder {
        private String userToken;
        private String bizk;
        private String bizs;
        private String businessId;
        private String appId;
        private String operateType;

        public Builder userToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder bizk(String bizk) {
            this.bizk = bizk;
            return this;
        }

        public Builder bizs(String bizs) {
            this.bizs = bizs;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder operateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public VerifyParam create() {
            return new VerifyParam(this);
        }
    }
}
