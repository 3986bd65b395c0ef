package com.platform.usercenter.store.home.data.shop;

import com.heytap.store.homemodule.data.HomeItemDetail;

/**
 * One card of the store home's stacked-card module: its picture, the link it opens (login: only
 * after signing in), the video it may play, and the module entry it came from (for the reports).
 */
public class StackCardVo {
    private String pic;
    private String link;
    private String video;
    private boolean login;
    private HomeItemDetail ucHomeDataBean;

    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public HomeItemDetail getUcHomeDataBean() { return ucHomeDataBean; }
    public void setUcHomeDataBean(HomeItemDetail ucHomeDataBean) { this.ucHomeDataBean = ucHomeDataBean; }
}
