/*
 * Reshapes product-lattice data for the current screen, mutating the given entity and returning
 * that same object.
 */
package com.heytap.store.business.component.utils

import android.content.Context

import com.heytap.store.business.component.entity.ProductLatticeDetail
import com.heytap.store.business.component.entity.ProductLatticeEntity

/**
 * 适配商品阵列卡片的逻辑
 */
fun handleProductGrid(data: ProductLatticeEntity?, context: Context): ProductLatticeEntity? {
    data ?: return null
    // On pad screens the groups are flattened into one list of plain cards, and no grid layout is
    // applied.
    if (isPad(context)) {
        val list: MutableList<ProductLatticeDetail> = ArrayList()
        data.details?.forEach {
            // A detail that has childDetails is replaced by its children and is not kept itself.
            if (it.childDetails == null) {
                list.add(it)
            } else {
                it.childDetails?.let { childDetails -> list.addAll(childDetails) }
            }
        }
        val finalList = mutableListOf<ProductLatticeDetail>()
        list.forEach {
            // A card of goodsCardType 2 is kept only when it has a backgroundPic, and every other
            // card is kept unconditionally.
            if (it.goodsCardType == 2) {
                if (!it.backgroundPic.isNullOrEmpty()) {
                    finalList.add(it)
                }
            } else {
                finalList.add(it)
            }
        }
        data.details = finalList
        data.details?.forEach {
            if (it.goodsCardType == 2) {
                // When a type-2 card has both a picture and picture JSON, the JSON is cleared to
                // an empty string.
                if (!it.backgroundPicJson.isNullOrEmpty() && !it.backgroundPic.isNullOrEmpty()) {
                    it.backgroundPicJson = ""
                }
            }
        }
        return data
    } else {
        val originalList: MutableList<ProductLatticeDetail>? = data.details
        if (originalList.isNullOrEmpty()) {
            return data
        }
        //拍平列表
        val finalList = mutableListOf<ProductLatticeDetail>()
        //获取每个分组的数据
        val groupMap = originalList.groupBy { it.groupId }
        if (groupMap.isNullOrEmpty()) {
            return data
        }
        // The counter runs across all groups and also counts items placed inside extendObj. For
        // example, a type-1 group of 4 followed by a group of 2 with another gridType gets
        // positions 0–3, then 4 and 5.
        var finalPosition = 0
        groupMap.keys.forEach { groupId ->
            val tempList = groupMap[groupId] ?: return data
            // The layout for the whole group is chosen by the gridType of the group's first item.
            when (tempList[0].gridType) {
                1 -> {
                    // A type-1 group with fewer than 4 items is left out of the result entirely,
                    // and items after the fourth are dropped. For 5 items, the output holds the
                    // big card at position 0, then one container whose extendObj holds items 2–4
                    // at positions 1–3.
                    if (tempList.size >= 4) {
                        //大卡片
                        val big = tempList[0]
                        big.cardType = 3
                        big.position = finalPosition++
                        finalList.add(big)
                        //小卡片
                        val small = tempList[1].clone()
                        small.cardType = 1
                        val bigList = arrayListOf<ProductLatticeDetail>()
                        tempList[1].cardType = 1
                        tempList[1].position = finalPosition++
                        bigList.add(tempList[1])

                        tempList[2].cardType = 1
                        tempList[2].position = finalPosition++
                        bigList.add(tempList[2])

                        tempList[3].cardType = 1
                        tempList[3].position = finalPosition++
                        bigList.add(tempList[3])

                        small.extendObj = bigList
                        finalList.add(small)



                    } else {
                        // This skips only the current group, and the loop continues with the next
                        // one.
                        return@forEach
                    }

                }
                2 -> {
                    // Type 2 follows the same pattern with 3 items: a big card with cardType 4,
                    // then a container holding two cards with cardType 2. Smaller groups are
                    // dropped.
                    if (tempList.size >= 3) {
                        //大卡片
                        val big = tempList[0]
                        big.cardType = 4
                        big.position = finalPosition++
                        finalList.add(big)
                        //小卡片
                        val small = tempList[1].clone()
                        small.cardType = 2
                        val bigList = arrayListOf<ProductLatticeDetail>()
                        tempList[1].cardType = 2
                        tempList[1].position = finalPosition++
                        bigList.add(tempList[1])

                        tempList[2].cardType = 2
                        tempList[2].position = finalPosition++
                        bigList.add(tempList[2])
                        small.extendObj = bigList
                        finalList.add(small)



                    } else {
                        return@forEach
                    }
                }
                else -> {
                    // Any other gridType appends every item unchanged except for its position.
                    tempList.forEach {
                        it.position = finalPosition++
                        finalList.add(it)
                    }
                    return@forEach
                }
            }
        }
        data.details = finalList
        return data

    }

}
