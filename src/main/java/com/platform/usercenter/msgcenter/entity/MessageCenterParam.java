package com.platform.usercenter.msgcenter.entity;

import com.platform.usercenter.vip.net.params.BaseParam;

import java.util.List;

/**
 * The body of a message-centre request: the user token and what the request names (a page, a
 * service account, messages), signed as every member request (fields left null are not sent).
 */
public class MessageCenterParam extends BaseParam {
    public Integer pageSize;
    public Integer pageNo;
    public String serviceAccountCode;
    public String messageId;
    public List<String> messageIds;
    public Boolean removeAll;

    public MessageCenterParam(String userToken) {
        setUserToken(userToken);
    }
}
