package com.heytap.store.business.component.entity;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * One floor of a store component page as the component views show it: its header, its style and
 * its items. Two beans with the same content are equal, so a view bound to one is not rebuilt for
 * the other.
 */
public class OStoreDataBean {
    private int id;
    private String title = "";
    @Nullable
    private OStoreHeaderInfo headerInfo;
    @Nullable
    private OStoreItemStyleInfo styleInfo;
    @Nullable
    private List<OStoreItemDetail> details;
    /** The screen size class the floor was laid out for (DisplayUtil.getNetNeedScreenSize). */
    @Nullable
    private String currentScreenType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    @Nullable
    public OStoreHeaderInfo getHeaderInfo() { return headerInfo; }
    public void setHeaderInfo(@Nullable OStoreHeaderInfo headerInfo) { this.headerInfo = headerInfo; }
    @Nullable
    public OStoreItemStyleInfo getStyleInfo() { return styleInfo; }
    public void setStyleInfo(@Nullable OStoreItemStyleInfo styleInfo) { this.styleInfo = styleInfo; }
    @Nullable
    public List<OStoreItemDetail> getDetails() { return details; }
    public void setDetails(@Nullable List<OStoreItemDetail> details) { this.details = details; }
    @Nullable
    public String getCurrentScreenType() { return currentScreenType; }
    public void setCurrentScreenType(@Nullable String currentScreenType) { this.currentScreenType = currentScreenType; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OStoreDataBean)) return false;
        OStoreDataBean that = (OStoreDataBean) o;
        return id == that.id && Objects.equals(title, that.title) && Objects.equals(headerInfo, that.headerInfo)
                && Objects.equals(styleInfo, that.styleInfo) && Objects.equals(details, that.details)
                && Objects.equals(currentScreenType, that.currentScreenType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, headerInfo, styleInfo, details, currentScreenType);
    }
}
