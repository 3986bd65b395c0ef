/*
 * A mutable header bean: every field is set through a setter and read back unchanged, with no
 * validation. equals and hashCode both cover all nineteen fields, so two headers are equal exactly
 * when every field matches. The pendant is compared through HeaderAdvertPendantInfo, a data class,
 * so that comparison is by content too. OStoreDataBean includes its header in its own equals and
 * hashCode, so any header difference makes two floors unequal.
 */
package com.heytap.store.business.component.entity;

import java.util.Objects;

/**
 * A component floor's header: title, "more" link and header picture, with their colours and styles.
 * showMore/showPic read both as `showMore` and as `isShowMore` (the two forms the callers use).
 */
public class OStoreHeaderInfo {
    /**
     * Defaults are null for the strings and the pendant, false for the flags and 0 for the ints
     * until a setter runs.
     */
    private String colorScroll;
    private String colorTitle;
    private boolean showMore;
    private boolean showPic;
    private String moreLink;
    private boolean moreIsLogin;
    private String moreText;
    private String pic;
    private String picField;
    private String picJson;
    private String picJsonField;
    private String picLink;
    private int styleFillet;
    private String title;
    private boolean titleShow;
    private int titleStyle;
    private String picTitle;
    private boolean pendantShow;
    private HeaderAdvertPendantInfo advertPendantInfo;

    public String getColorScroll() { return colorScroll; }
    public void setColorScroll(String colorScroll) { this.colorScroll = colorScroll; }
    public String getColorTitle() { return colorTitle; }
    public void setColorTitle(String colorTitle) { this.colorTitle = colorTitle; }
    public boolean getShowMore() { return showMore; }
    public boolean isShowMore() { return showMore; }
    public void setShowMore(boolean showMore) { this.showMore = showMore; }
    public boolean getShowPic() { return showPic; }
    public boolean isShowPic() { return showPic; }
    public void setShowPic(boolean showPic) { this.showPic = showPic; }
    public String getMoreLink() { return moreLink; }
    public void setMoreLink(String moreLink) { this.moreLink = moreLink; }
    public boolean getMoreIsLogin() { return moreIsLogin; }
    public void setMoreIsLogin(boolean moreIsLogin) { this.moreIsLogin = moreIsLogin; }
    public String getMoreText() { return moreText; }
    public void setMoreText(String moreText) { this.moreText = moreText; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getPicField() { return picField; }
    public void setPicField(String picField) { this.picField = picField; }
    public String getPicJson() { return picJson; }
    public void setPicJson(String picJson) { this.picJson = picJson; }
    public String getPicJsonField() { return picJsonField; }
    public void setPicJsonField(String picJsonField) { this.picJsonField = picJsonField; }
    public String getPicLink() { return picLink; }
    public void setPicLink(String picLink) { this.picLink = picLink; }
    public int getStyleFillet() { return styleFillet; }
    public void setStyleFillet(int styleFillet) { this.styleFillet = styleFillet; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getTitleShow() { return titleShow; }
    public void setTitleShow(boolean titleShow) { this.titleShow = titleShow; }
    public int getTitleStyle() { return titleStyle; }
    public void setTitleStyle(int titleStyle) { this.titleStyle = titleStyle; }
    public String getPicTitle() { return picTitle; }
    public void setPicTitle(String picTitle) { this.picTitle = picTitle; }
    public boolean getPendantShow() { return pendantShow; }
    public void setPendantShow(boolean pendantShow) { this.pendantShow = pendantShow; }
    public HeaderAdvertPendantInfo getAdvertPendantInfo() { return advertPendantInfo; }
    public void setAdvertPendantInfo(HeaderAdvertPendantInfo advertPendantInfo) { this.advertPendantInfo = advertPendantInfo; }

    /**
     * Value equality over every field. Because hashCode uses the same fields, changing any field
     * after the bean has been put in a hash set or used as a map key leaves it filed under its old
     * hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null. A subclass instance can still compare equal if its fields
        // match.
        if (!(o instanceof OStoreHeaderInfo)) return false;
        OStoreHeaderInfo that = (OStoreHeaderInfo) o;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal. So a
        // header with title null differs from one with title "", while two headers both lacking a
        // pendant compare equal.
        return Objects.equals(colorScroll, that.colorScroll)
                && Objects.equals(colorTitle, that.colorTitle)
                && showMore == that.showMore
                && showPic == that.showPic
                && Objects.equals(moreLink, that.moreLink)
                && moreIsLogin == that.moreIsLogin
                && Objects.equals(moreText, that.moreText)
                && Objects.equals(pic, that.pic)
                && Objects.equals(picField, that.picField)
                && Objects.equals(picJson, that.picJson)
                && Objects.equals(picJsonField, that.picJsonField)
                && Objects.equals(picLink, that.picLink)
                && styleFillet == that.styleFillet
                && Objects.equals(title, that.title)
                && titleShow == that.titleShow
                && titleStyle == that.titleStyle
                && Objects.equals(picTitle, that.picTitle)
                && pendantShow == that.pendantShow
                && Objects.equals(advertPendantInfo, that.advertPendantInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, boxing the primitives, so equal
        // headers always give equal hash codes.
        return Objects.hash(colorScroll, colorTitle, showMore, showPic, moreLink, moreIsLogin, moreText, pic, picField, picJson, picJsonField, picLink, styleFillet, title, titleShow, titleStyle, picTitle, pendantShow, advertPendantInfo);
    }
}
