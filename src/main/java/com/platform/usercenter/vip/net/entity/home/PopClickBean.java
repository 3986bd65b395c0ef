/*
 * Defines the request and result for reporting a click on a pop-up button. Request fills its
 * fields and signs itself in its constructor; Result carries only a success flag.
 */
package com.platform.usercenter.vip.net.entity.home;

import androidx.annotation.Keep;

import com.platform.usercenter.basic.annotation.NoSign;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

@Keep
public class PopClickBean {

    @Keep
    public static class Request {
        private String userToken;
        private String appKey;
        private String timestamp;
        private String messageId;
        private String buttonId;
        @NoSign
        private String sign;

        public Request(String ut, String popId, String buttonId) {
            this.userToken = ut;
            this.messageId = popId;
            this.buttonId = buttonId;
            this.appKey = "YOUR_APP_KEY";
            this.timestamp = String.valueOf(System.currentTimeMillis());
            // Signing runs last so the hash covers the token, ids, app key and timestamp already
            // set; sign itself is marked @NoSign.
            this.sign = MD5Util.md5Hex(UCSignHelper.signWithAnnotation(this));
        }
    }

    @Keep
    public static class Result {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
