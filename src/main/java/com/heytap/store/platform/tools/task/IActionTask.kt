package com.heytap.store.platform.tools.task

/**
 * 自定义通用任务
 */
interface IActionTask {
    /**
     * 任务执行
     */
    fun execute(callback: () -> Unit)
}
