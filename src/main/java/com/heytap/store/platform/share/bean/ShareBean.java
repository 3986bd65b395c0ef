/*
 * Holds one share's content and settings as plain fields, each with a getter and a setter. No
 * setter checks or derives anything, so a reader sees exactly what was last stored. Object and
 * string fields start null, booleans false and platform 0, except rebateRate and rebateJumpLink,
 * which start empty. The only field shared by two accessor pairs is miniProgramUrl.
 */
package com.heytap.store.platform.share.bean;

import android.graphics.Bitmap;

import com.heytap.store.platform.share.service.IShareResultCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * What a share carries: its texts, link, images, the platform chosen, the mini-program link, the
 * rebate (a JSON of the poster and texts) and the host's platform ids. Java: Kotlin callers read
 * both getters and properties.
 */
public class ShareBean {
    private String title;
    private String desc;
    private String url;
    private String shortUrl;
    private String imageUrl;
    /**
     * The getter returns this same list rather than a copy, so changes a caller makes to it show
     * in this bean.
     */
    private ArrayList<String> imageList;
    /**
     * Both bitmaps are held by reference, and this class never recycles them.
     */
    private Bitmap imgBitmap;
    private Bitmap thumbBitmap;
    /**
     * This is 0 until set, and any int is accepted.
     */
    private int platform;
    private String plainText;
    private String shareType;
    private String h5Title;
    private String customShow;
    private boolean showCreditText;
    private boolean needClickReport;
    private boolean miniProgram;
    /**
     * Both setMiniProgramUrl and setMiniProgramUrlWithNoSensor write this field, so whichever runs
     * last decides the link.
     */
    private String miniProgramUrl;
    private String page_title;
    private String share_position;
    private String rebate;
    // "" until set: the share dialog takes them as non-null text (ShareModel.showShareDialog).
    private String rebateRate = "";
    private String rebateJumpLink = "";
    /**
     * sharePlatformInfoBean, shareResultCallback and otherReportData are null until set, so
     * readers must handle their absence.
     */
    private SharePlatformInfoBean sharePlatformInfoBean;
    private IShareResultCallback shareResultCallback;
    private List<Pair<String, String>> otherReportData;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getShortUrl() { return shortUrl; }
    public void setShortUrl(String shortUrl) { this.shortUrl = shortUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public ArrayList<String> getImageList() { return imageList; }
    public void setImageList(ArrayList<String> imageList) { this.imageList = imageList; }
    public Bitmap getImgBitmap() { return imgBitmap; }
    public void setImgBitmap(Bitmap imgBitmap) { this.imgBitmap = imgBitmap; }
    public Bitmap getThumbBitmap() { return thumbBitmap; }
    public void setThumbBitmap(Bitmap thumbBitmap) { this.thumbBitmap = thumbBitmap; }
    public int getPlatform() { return platform; }
    public void setPlatform(int platform) { this.platform = platform; }
    public String getPlainText() { return plainText; }
    public void setPlainText(String plainText) { this.plainText = plainText; }
    public String getShareType() { return shareType; }
    public void setShareType(String shareType) { this.shareType = shareType; }
    public String getH5Title() { return h5Title; }
    public void setH5Title(String h5Title) { this.h5Title = h5Title; }
    public String getCustomShow() { return customShow; }
    public void setCustomShow(String customShow) { this.customShow = customShow; }
    /**
     * With the "is" prefix, Kotlin sees this property as isShowCreditText rather than
     * showCreditText, and the same holds for isNeedClickReport and isMiniProgram.
     */
    public boolean isShowCreditText() { return showCreditText; }
    public void setShowCreditText(boolean showCreditText) { this.showCreditText = showCreditText; }
    public boolean isNeedClickReport() { return needClickReport; }
    public void setNeedClickReport(boolean needClickReport) { this.needClickReport = needClickReport; }
    public boolean isMiniProgram() { return miniProgram; }
    public void setMiniProgram(boolean miniProgram) { this.miniProgram = miniProgram; }
    public String getMiniProgramUrl() { return miniProgramUrl; }
    public void setMiniProgramUrl(String miniProgramUrl) { this.miniProgramUrl = miniProgramUrl; }
    /** The mini-program link as the page gave it (its share parameters already added): no more are added. */
    public String getMiniProgramUrlWithNoSensor() { return miniProgramUrl; }
    /**
     * This sets the same field as setMiniProgramUrl. It does not add any parameters itself.
     */
    public void setMiniProgramUrlWithNoSensor(String miniProgramUrl) { this.miniProgramUrl = miniProgramUrl; }
    /**
     * The underscored accessor names give Kotlin the properties page_title and share_position.
     */
    public String getPage_title() { return page_title; }
    public void setPage_title(String page_title) { this.page_title = page_title; }
    public String getShare_position() { return share_position; }
    public void setShare_position(String share_position) { this.share_position = share_position; }
    public String getRebate() { return rebate; }
    public void setRebate(String rebate) { this.rebate = rebate; }
    public String getRebateRate() { return rebateRate; }
    /**
     * Passing null here overrides the empty default, and the field becomes null again.
     */
    public void setRebateRate(String rebateRate) { this.rebateRate = rebateRate; }
    public String getRebateJumpLink() { return rebateJumpLink; }
    public void setRebateJumpLink(String rebateJumpLink) { this.rebateJumpLink = rebateJumpLink; }
    public SharePlatformInfoBean getSharePlatformInfoBean() { return sharePlatformInfoBean; }
    public void setSharePlatformInfoBean(SharePlatformInfoBean bean) { this.sharePlatformInfoBean = bean; }
    /**
     * The list is stored and returned as given, neither copied nor wrapped.
     */
    public List<Pair<String, String>> getOtherReportData() { return otherReportData; }
    public void setOtherReportData(List<Pair<String, String>> otherReportData) { this.otherReportData = otherReportData; }
    public IShareResultCallback getShareResultCallback() { return shareResultCallback; }
    public void setShareResultCallback(IShareResultCallback callback) { this.shareResultCallback = callback; }
}
