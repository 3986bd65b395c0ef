/*
 * An immutable-by-API page description: all nine fields are set once in the constructor and
 * exposed only through getters, with no setters. The details list and the itemSize Point are held
 * by reference. If a caller changes them after construction, the change shows through the getters.
 */
package com.heytap.store.business.component.entity;

import android.graphics.Point;

import androidx.annotation.Nullable;

import com.heytap.store.business.component.view.OStorePagingNavigation;

import java.util.List;

/**
 * One page of a paging-navigation floor (see pagingNavigationChunkData): its layout type, grid
 * (row x col), item size, page index and the items on it, with the floor's header, id and title.
 */
public class OStorePagingNavigationData {
    private OStorePagingNavigation type;
    private int row;
    private int col;
    /**
     * Null is accepted here and passed straight through, so a reader must check it before using x
     * and y; the same holds for headerInfo.
     */
    @Nullable
    private Point itemSize;
    private int currPage;
    private List<OStoreItemDetail> details;
    @Nullable
    private OStoreHeaderInfo headerInfo;
    private String moduleCode;
    private String statisticTitle;

    /**
     * No argument is checked. row, col and currPage are stored as given, so a zero or negative
     * grid reaches readers unchanged.
     */
    public OStorePagingNavigationData(OStorePagingNavigation type, int row, int col, @Nullable Point itemSize, int currPage,
            List<OStoreItemDetail> details, @Nullable OStoreHeaderInfo headerInfo, String moduleCode, String statisticTitle) {
        this.type = type;
        this.row = row;
        this.col = col;
        this.itemSize = itemSize;
        this.currPage = currPage;
        this.details = details;
        this.headerInfo = headerInfo;
        this.moduleCode = moduleCode;
        this.statisticTitle = statisticTitle;
    }

    public OStorePagingNavigation getType() { return type; }
    public int getRow() { return row; }
    public int getCol() { return col; }
    @Nullable
    public Point getItemSize() { return itemSize; }
    public int getCurrPage() { return currPage; }
    public List<OStoreItemDetail> getDetails() { return details; }
    @Nullable
    public OStoreHeaderInfo getHeaderInfo() { return headerInfo; }
    public String getModuleCode() { return moduleCode; }
    public String getStatisticTitle() { return statisticTitle; }
}
