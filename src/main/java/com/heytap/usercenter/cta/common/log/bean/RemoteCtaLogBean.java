/*
 * Holds the request and result shapes for sending authorization records: a Request bundles
 * AuthorizeRecord entries with a timestamp, app key and optional user token, then signs itself
 * when constructed, while Result exposes a success flag and PrivacyVersions groups seven version
 * strings for different privacy documents.
 */
package com.heytap.usercenter.cta.common.log.bean;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

import java.util.List;

@Keep
public class RemoteCtaLogBean {

    @Keep
    public static class Request {
        /**
         * 时间戳
         */
        private String timestamp;
        /**
         * 应用标识
         */
        private String appKey;
        /**
         * 用户标识
         */
        private String userToken;
        /**
         * 签名
         */
        @NoSign
        private String sign;

        @NoSign
        private List<AuthorizeRecord> authorizeRecords;

        /**
         * Builds a request without a user token, so userToken stays null.
         */
        public Request(List<AuthorizeRecord> authorizeRecords) {
            this.timestamp = String.valueOf(System.currentTimeMillis());
            this.appKey = "YOUR_APP_KEY";
            this.authorizeRecords = authorizeRecords;
            // sign is assigned only after every other field, so the object passed to
            // signWithAnnotation already holds the final timestamp, key and records; the result
            // gets the key suffix and is MD5-hex encoded.
            this.sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));
        }

        /**
         * Same signing steps as the other constructor, but userToken is set before signing.
         */
        public Request(String userToken, List<AuthorizeRecord> authorizeRecords) {
            this.timestamp = String.valueOf(System.currentTimeMillis());
            this.appKey = "YOUR_APP_KEY";
            this.userToken = userToken;
            this.authorizeRecords = authorizeRecords;
            this.sign = MD5Util.md5Hex(appendKey(UCSignHelper.signWithAnnotation(this)));
        }

        /**
         * Appends the sign key as a final key= pair, adding a separating ampersand only when the
         * string is non-empty and lacks a trailing one: "a=1" becomes "a=1&key=YOUR_SIGN_KEY",
         * "a=1&" gains no second ampersand, and an empty string yields just the key pair.
         */
        private String appendKey(String sign) {
            if (!TextUtils.isEmpty(sign) && !sign.endsWith("&")) {
                sign += "&";
            }
            sign += "key=" + "YOUR_SIGN_KEY";
            return sign;
        }
    }

    @Keep
    public static class AuthorizeRecord {

        /**
         * 操作类型
         */
        private CtaLogOperationType operationType;

        /**
         * 操作时间
         */
        private String operationTime;

        /**
         * 协议信息
         */
        private String protocolInfos;

        /**
         * Stores the operation type, time and protocol text exactly as given.
         */
        public AuthorizeRecord(CtaLogOperationType operationType, String operationTime, String protocolInfos) {
            this.operationType = operationType;
            this.operationTime = operationTime;
            this.protocolInfos = protocolInfos;
        }

    }

    @Keep
    public static class Result {

        private boolean success;

        /**
         * Returns false unless success was assigned, since this class never sets it.
         */
        public boolean isSuccess() {
            return success;
        }
    }

    @Keep
    public static class PrivacyVersions {

        private String accountPrivacy;
        private String privacyPolicy;
        private String creditPrivacy;
        private String privacyPolicySummary;
        private String personalInfoListPrivacy;
        private String thirdInfoListPrivacy;
        private String appPermissionAndUsePrivacy;

        public PrivacyVersions(String accountPrivacy, String privacyPolicy, String creditPrivacy, String privacyPolicySummary, 
        String personalInfoListPrivacy, String thirdInfoListPrivacy, String appPermissionAndUsePrivacy) {
            this.accountPrivacy = accountPrivacy;
            this.privacyPolicy = privacyPolicy;
            this.creditPrivacy = creditPrivacy;
            this.privacyPolicySummary = privacyPolicySummary;
            this.personalInfoListPrivacy = personalInfoListPrivacy;
            this.thirdInfoListPrivacy = thirdInfoListPrivacy;
            this.appPermissionAndUsePrivacy = appPermissionAndUsePrivacy;
        }
    }

}
