package com.heytap.store.homemodule.data

/**
 * One page of a paged recommend module: row x col cards of details, currPage its index, with the
 * module's header, code, title and weight for the reports.
 */
class HomePagingRecommendData(
    var row: Int,
    var col: Int,
    var itemConfig: ItemConfig,
    var currPage: Int,
    var details: MutableList<HomeItemDetail>,
    var headerInfo: HomeItemHeaderInfo?,
    var moduleCode: String,
    var statisticTitle: String,
    var weight: Int
) {
    /** A page made from the module's details starting at realIndexStart (the page is that index / row x col). */
    constructor(
        row: Int,
        col: Int,
        details: List<HomeItemDetail>,
        realIndexStart: Int,
        itemConfig: ItemConfig,
        headerInfo: HomeItemHeaderInfo?,
        moduleCode: String,
        statisticTitle: String,
        weight: Int
    ) : this(
        row, col, itemConfig,
        if (row * col > 0) realIndexStart / (row * col) else 0,
        details.toMutableList(), headerInfo, moduleCode, statisticTitle, weight
    )
}
