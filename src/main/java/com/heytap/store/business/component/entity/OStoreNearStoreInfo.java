/*
 * A mutable holder the near-store card reads, filled field by field through setters, with no
 * equals, hashCode or custom constructor. Both booleans start false, so a fresh instance reads as
 * no permission and no store until they are set. The strings and the label list start null.
 */
package com.heytap.store.business.component.entity;

import java.util.List;

/**
 * What the near-store card shows: header, picture, whether location may be read (getPermission)
 * and whether a store was found (getStoreMsg), and that store's name, hours, distance and labels.
 */
public class OStoreNearStoreInfo {
    private OStoreHeaderInfo headerInfo;
    private String picUrl;
    private boolean getPermission;
    private boolean getStoreMsg;
    private String storeName;
    private String startTime;
    private String endTime;
    /**
     * Kept as text, unlike the Double distance of OStoreNearStoreNetInfo.ShopInfoDTO, so the card
     * gets whatever string was set.
     */
    private String distance;
    /**
     * The setter stores the caller's list and the getter returns that same reference, so a later
     * change to the list by either side shows here.
     */
    private List<String> label;

    public OStoreHeaderInfo getHeaderInfo() { return headerInfo; }

    public void setHeaderInfo(OStoreHeaderInfo headerInfo) { this.headerInfo = headerInfo; }

    public String getPicUrl() { return picUrl; }

    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }

    public boolean isGetPermission() { return getPermission; }

    public void setGetPermission(boolean getPermission) { this.getPermission = getPermission; }

    public boolean isGetStoreMsg() { return getStoreMsg; }

    public void setGetStoreMsg(boolean getStoreMsg) { this.getStoreMsg = getStoreMsg; }

    public String getStoreName() { return storeName; }

    public void setStoreName(String storeName) { this.storeName = storeName; }

    public String getStartTime() { return startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public String getDistance() { return distance; }

    public void setDistance(String distance) { this.distance = distance; }

    public List<String> getLabel() { return label; }

    public void setLabel(List<String> label) { this.label = label; }
}
