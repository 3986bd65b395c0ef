package com.heytap.store.dialogmanager.constant

/**
 * 弹窗父类型
 */
enum class DialogParentType(val value: String) {
    /**
     * 所有类型
     */
    ALL_TYPE("all_type"),

    /**
     * 进店
     */
    ENTER("enter"),

    /**
     * 留存
     */
    RETENTION("retention"),

    /**
     * 新人
     */
    NEW_COMER("new_comer")
}
