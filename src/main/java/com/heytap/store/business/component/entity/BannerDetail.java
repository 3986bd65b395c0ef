package com.heytap.store.business.component.entity;

/** One page of a component banner: picture or video, title, link, and the width it is shown at. */
public class BannerDetail {
    private String title;
    private String link;
    private String pic;
    private String video;
    private int viewWidth;
    /** Its video was played to the end once; it is not played again. */
    private boolean isLookVideo;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }

    public String getPic() { return pic; }

    public void setPic(String pic) { this.pic = pic; }

    public String getVideo() { return video; }

    public void setVideo(String video) { this.video = video; }

    public int getViewWidth() { return viewWidth; }

    public void setViewWidth(int viewWidth) { this.viewWidth = viewWidth; }

    public boolean isLookVideo() { return isLookVideo; }

    public void setLookVideo(boolean lookVideo) { isLookVideo = lookVideo; }
}
