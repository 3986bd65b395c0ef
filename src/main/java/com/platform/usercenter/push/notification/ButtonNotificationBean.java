package com.platform.usercenter.push.notification;

/**
 * A push notification with an action button: the button's name and link, and how the push is
 * handled ("PUSHED": its links open without the main page under them).
 */
public class ButtonNotificationBean extends NotificationBean {
    public String pushProcessType;
    public String buttonName;
    public String buttonLinkedUrl;
}
