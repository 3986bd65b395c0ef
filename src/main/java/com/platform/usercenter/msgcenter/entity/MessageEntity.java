package com.platform.usercenter.msgcenter.entity;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * One message of the message centre as the server sends it: its text, picture, time, the service
 * account that sent it, whether it is unread ("1") and the link a tap opens. type is how it shows:
 * 0 text, 1 text with a link, 2 picture and text with a link, 3 picture only, 4 small card.
 */
public class MessageEntity {
    public String id;
    public int type;
    public String title;
    public String content;
    public String picUrl;
    public String createTime;
    public String unread;
    public String serviceAccountCode;
    public String serviceAccountName;
    public LinkDataAccount linkInfo;

    /** The way to open the message's link on this device; null when it has none. */
    public LinkInfo getClickLinkInfo() {
        return LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkInfo);
    }

    /** The list row of the given message. */
    public MessageItem toMessageItem(MessageEntity entity) {
        return new MessageItem(entity.type, entity);
    }
}
