package com.heytap.store.business.component.entity

/**
 * One cell of a product lattice: a product (picture, titles, prices) or a group of them
 * (childDetails), its grid and card type, background, and where it came from (sourcePosition,
 * position); extendObj holds the cells a stacked card shows (handleProductGrid sets it).
 */
class ProductLatticeDetail(
    var id: Long = 0,
    var groupId: Int = 0,
    var gridType: Int = 0,
    var cardType: Int = 0,
    var goodsCardType: Int = 0,
    var backgroundColor: String? = null,
    var backgroundPic: String? = null,
    var backgroundPicJson: String? = null,
    var pic: String? = null,
    var title: String? = null,
    var secondTitle: String? = null,
    var noStockStr: String? = null,
    var goodsForm: GoodsForm? = null,
    var childDetails: MutableList<ProductLatticeDetail>? = null,
    var sourcePosition: Int = 0,
    var position: Int = 0,
    var extendObj: MutableList<ProductLatticeDetail>? = null
) : Cloneable {
    /** A shallow copy (a group's small card is made from a copy of its second cell). */
    public override fun clone(): ProductLatticeDetail = super.clone() as ProductLatticeDetail
}
