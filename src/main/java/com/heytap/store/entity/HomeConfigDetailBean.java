package com.heytap.store.entity;

import androidx.annotation.Keep;

/**
 * One entry of a store config module: an announcement, a menu item, a hot word, the cart entry or
 * a switch. Its picture, title and link, its order, whether opening it needs a login.
 */
@Keep
public class HomeConfigDetailBean {
    private String id;
    private String title;
    private String link;
    private String pic;
    private Integer seq;
    private boolean isLogin;
    private boolean switchValue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

    public Integer getSeq() {
        return seq;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean getSwitchValue() {
        return switchValue;
    }
}
