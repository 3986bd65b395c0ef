/*
 * Request for changing the user's avatar, sent as a Base64 string and signed when constructed.
 */
package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tools.algorithm.MD5Util;
import com.platform.usercenter.tools.algorithm.UCSignHelper;

import java.util.ArrayList;

@Keep
public class UpdateAvatarBean {

    @Keep
    public static class Request {
        public String userToken;
        public long timestamp;
        public String sign;
        public String base64Avatar;


        public Request(String ut, String base64Avatar) {
            this.userToken = ut;
            this.base64Avatar = base64Avatar;
            this.timestamp = System.currentTimeMillis();

            // The list keeps the sign field out of the ordered string that gets hashed; all other
            // fields are assigned first so they are included.
            ArrayList<String> excludeParamList = new ArrayList<>(1);
            excludeParamList.add("sign");
            sign = MD5Util.md5Hex(UCSignHelper.signStrOrderByString(this, excludeParamList));
        }
    }
}
