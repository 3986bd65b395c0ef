package com.platform.usercenter.msgcenter.entity;

import java.util.List;

/**
 * One page of messages and the page count.
 */
public class MessageListResult {
    public List<MessageEntity> dataList;
    public PageInfo pageInfoRes;

    public static class PageInfo {
        public Integer totalPage;
    }
}
