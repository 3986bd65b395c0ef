/*
 * A mutable holder for one floor item, filled through setters and compared by value. equals and
 * hashCode both cover all eight fields, the two local ones included. So two items with the same
 * server data but a different padding flag or list index are not equal.
 */
package com.heytap.store.business.component.entity;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One item of a component floor: its picture (or animation JSON), title, second line and label;
 * picSize (dp) when the floor sets one. localRealData is false for the blank cells a list pads a
 * screen with, localNetPosition the item's index in the server's list.
 */
public class OStoreItemDetail {
    private String pic;
    private String title;
    private String titleDec;
    /**
     * Starts empty, not null, so its length can be tested without a null check, at least until a
     * setter stores null.
     */
    private String picJson = "";
    @Nullable
    private OStoreLabelDetailsInfo labelDetailsInfo;
    @Nullable
    private Integer picSize;
    /**
     * Defaults to true, so any item built without the setter counts as real data; only padding
     * cells need it set to false.
     */
    private boolean localRealData = true;
    /**
     * Defaults to 0, so an item never given its index reads as the first of the server's list.
     */
    private int localNetPosition;

    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleDec() { return titleDec; }
    public void setTitleDec(String titleDec) { this.titleDec = titleDec; }
    public String getPicJson() { return picJson; }
    public void setPicJson(String picJson) { this.picJson = picJson; }
    @Nullable
    public OStoreLabelDetailsInfo getLabelDetailsInfo() { return labelDetailsInfo; }
    public void setLabelDetailsInfo(@Nullable OStoreLabelDetailsInfo labelDetailsInfo) { this.labelDetailsInfo = labelDetailsInfo; }
    @Nullable
    public Integer getPicSize() { return picSize; }
    public void setPicSize(@Nullable Integer picSize) { this.picSize = picSize; }
    public boolean getLocalRealData() { return localRealData; }
    public void setLocalRealData(boolean localRealData) { this.localRealData = localRealData; }
    public int getLocalNetPosition() { return localNetPosition; }
    public void setLocalNetPosition(int localNetPosition) { this.localNetPosition = localNetPosition; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OStoreItemDetail)) return false;
        OStoreItemDetail that = (OStoreItemDetail) o;
        return localRealData == that.localRealData && localNetPosition == that.localNetPosition
                && Objects.equals(pic, that.pic) && Objects.equals(title, that.title) && Objects.equals(titleDec, that.titleDec)
                && Objects.equals(picJson, that.picJson) && Objects.equals(labelDetailsInfo, that.labelDetailsInfo)
                && Objects.equals(picSize, that.picSize);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal items hash alike. Changing any field
        // after the item is stored in a hashed set or map changes its hash.
        return Objects.hash(pic, title, titleDec, picJson, labelDetailsInfo, picSize, localRealData, localNetPosition);
    }
}
