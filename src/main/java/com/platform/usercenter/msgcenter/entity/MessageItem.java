package com.platform.usercenter.msgcenter.entity;

/**
 * A row of the message lists: the way it shows (MessageEntity.type) and its message.
 */
public class MessageItem {
    public final int type;
    public final MessageEntity messageEntity;

    public MessageItem(int type, MessageEntity messageEntity) {
        this.type = type;
        this.messageEntity = messageEntity;
    }
}
