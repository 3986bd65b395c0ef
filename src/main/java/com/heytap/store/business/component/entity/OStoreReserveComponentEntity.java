/*
 * A mutable holder for one reserve button's data and live state, set field by field through
 * setters. reserve and reserveCount have setters, so the flag and the count can be updated in
 * place. The texts, colours, urls and report entity are read as they stand. Most strings start
 * null, but reserveCountTextColor, subscribeSuccessfulRemindText and jumpUrl start empty, so they
 * need no null test unless a setter stores null.
 */
package com.heytap.store.business.component.entity;

import java.util.List;

/**
 * A reserve button: the sku it reserves, where it sits (startX, startY on a hot zone), its colours and
 * texts before and after reserving, the reserve count, where to go after reserving, and the report.
 */
public class OStoreReserveComponentEntity {
    private String skuId;
    private String goodsSpuId;
    /**
     * The setter stores the caller's list and the getter hands the same reference back, so a
     * change made by either side is shared.
     */
    private List<OStoreReserveSkuEntity> skuInfoList;
    /**
     * Defaults to 0 when never set.
     */
    private int originalPosition;
    /**
     * startX and startY are floats that default to 0, so an unset position reads as the origin.
     */
    private float startX;
    private float startY;
    private String btnBackGroundColor;
    private String btnColor;
    private String btnContent;
    private String reservedBtnContent;
    /**
     * Starts false, so a new button reads as not yet reserved.
     */
    private boolean reserve;
    /**
     * A primitive long starting at 0. It can only be set through one of the two setReserveCount
     * overloads.
     */
    private long reserveCount;
    private String reserveCountTextColor = "";
    /**
     * Starts false, so the count text is off unless set.
     */
    private boolean showReserverCountText;
    /**
     * Starts false and its url starts null, so nothing follows a successful reservation unless
     * both are set.
     */
    private boolean reserveSuccessJumpEnable;
    private String reserveSuccessJumpUrl;
    private String subscribeSuccessfulRemindText = "";
    /**
     * Starts false, paired with an empty jumpUrl.
     */
    private boolean jumpEnable;
    private String jumpUrl = "";
    private String reserveActivityId;
    private String reserveActivityName;
    /**
     * Null until set; a reader must check it before reading the report fields.
     */
    private OStoreReserverReportEntity reportEntity;

    public String getSkuId() { return skuId; }

    public void setSkuId(String skuId) { this.skuId = skuId; }

    public String getGoodsSpuId() { return goodsSpuId; }

    public void setGoodsSpuId(String goodsSpuId) { this.goodsSpuId = goodsSpuId; }

    public List<OStoreReserveSkuEntity> getSkuInfoList() { return skuInfoList; }

    public void setSkuInfoList(List<OStoreReserveSkuEntity> skuInfoList) { this.skuInfoList = skuInfoList; }

    public int getOriginalPosition() { return originalPosition; }

    public void setOriginalPosition(int originalPosition) { this.originalPosition = originalPosition; }

    public float getStartX() { return startX; }

    public void setStartX(float startX) { this.startX = startX; }

    public float getStartY() { return startY; }

    public void setStartY(float startY) { this.startY = startY; }

    public String getBtnBackGroundColor() { return btnBackGroundColor; }

    public void setBtnBackGroundColor(String btnBackGroundColor) { this.btnBackGroundColor = btnBackGroundColor; }

    public String getBtnColor() { return btnColor; }

    public void setBtnColor(String btnColor) { this.btnColor = btnColor; }

    public String getBtnContent() { return btnContent; }

    public void setBtnContent(String btnContent) { this.btnContent = btnContent; }

    public String getReservedBtnContent() { return reservedBtnContent; }

    public void setReservedBtnContent(String reservedBtnContent) { this.reservedBtnContent = reservedBtnContent; }

    public boolean isReserve() { return reserve; }

    public void setReserve(boolean reserve) { this.reserve = reserve; }

    public long getReserveCount() { return reserveCount; }

    /**
     * Overloaded with the boxed Long setter below, which maps null to 0. Java picks the Long
     * overload for a Long argument or a null literal, and this one for a primitive long. So a null
     * from a Long variable lands as 0, never as an unboxing error.
     */
    public void setReserveCount(long reserveCount) { this.reserveCount = reserveCount; }

    /** The count as the home data gives it (null: none yet). */
    public void setReserveCount(Long reserveCount) { this.reserveCount = reserveCount == null ? 0L : reserveCount; }

    public String getReserveCountTextColor() { return reserveCountTextColor; }

    public void setReserveCountTextColor(String reserveCountTextColor) { this.reserveCountTextColor = reserveCountTextColor; }

    public boolean isShowReserverCountText() { return showReserverCountText; }

    public void setShowReserverCountText(boolean showReserverCountText) { this.showReserverCountText = showReserverCountText; }

    public boolean isReserveSuccessJumpEnable() { return reserveSuccessJumpEnable; }

    public void setReserveSuccessJumpEnable(boolean reserveSuccessJumpEnable) { this.reserveSuccessJumpEnable = reserveSuccessJumpEnable; }

    public String getReserveSuccessJumpUrl() { return reserveSuccessJumpUrl; }

    public void setReserveSuccessJumpUrl(String reserveSuccessJumpUrl) { this.reserveSuccessJumpUrl = reserveSuccessJumpUrl; }

    public String getSubscribeSuccessfulRemindText() { return subscribeSuccessfulRemindText; }

    public void setSubscribeSuccessfulRemindText(String subscribeSuccessfulRemindText) { this.subscribeSuccessfulRemindText = subscribeSuccessfulRemindText; }

    public boolean isJumpEnable() { return jumpEnable; }

    public void setJumpEnable(boolean jumpEnable) { this.jumpEnable = jumpEnable; }

    public String getJumpUrl() { return jumpUrl; }

    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }

    public String getReserveActivityId() { return reserveActivityId; }

    public void setReserveActivityId(String reserveActivityId) { this.reserveActivityId = reserveActivityId; }

    public String getReserveActivityName() { return reserveActivityName; }

    public void setReserveActivityName(String reserveActivityName) { this.reserveActivityName = reserveActivityName; }

    public OStoreReserverReportEntity getReportEntity() { return reportEntity; }

    public void setReportEntity(OStoreReserverReportEntity reportEntity) { this.reportEntity = reportEntity; }
}
