package com.platform.usercenter.webview.respository.dto;

import com.platform.usercenter.vip.net.params.BaseParam;

/**
 * The member service's cancellation request: the signed-in user's token, signed like the other
 * member API requests.
 */
public class CancelApplicationBean {

    public static class Param extends BaseParam {
        public Param(String userToken) {
            super(userToken);
            generateSign();
        }
    }
}
