package com.platform.usercenter.push.notification;

/**
 * A push notification to show: title and text (both needed), the link a tap opens, the channel,
 * and the addresses of its icon and big picture.
 */
public class NotificationBean {
    public String title;
    public String content;
    public String linkedUrl;
    public String channelId;
    public String iconUrl;
    public String imageUrl;
}
