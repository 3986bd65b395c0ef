/*
 * Holds NO_CHECK (-1), which sorts before every built-in priority.
 */
package com.heytap.store.dialogmanager.constant

/**
 * 优先级
 */
class PriorityConstant {
    companion object {

        /**
         * 不进行检查
         */
        const val NO_CHECK = -0x01
    }
}
