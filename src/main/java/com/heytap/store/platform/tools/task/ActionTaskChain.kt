/*
 * Runs tasks strictly in sequence, starting each one only after the previous task invokes its
 * callback, then calls onCompleteCallback once all have finished.
 */
package com.heytap.store.platform.tools.task

/**
 * 任务链
 */
class ActionTaskChain(private val tasks: List<IActionTask>, val onCompleteCallback: () -> Unit) {

    private var currentIndex = 0

    private fun executeNextTask() {
        if (currentIndex < tasks.size) {
            val task = tasks[currentIndex]
            // Advanced before execute, so a callback fired synchronously starts the next task
            // rather than running this one again.
            currentIndex++
            task.execute {
                executeNextTask()
            }
        } else {
            onComplete()
        }
    }

    private fun onComplete() {
        onCompleteCallback.invoke()
    }

    fun start() {
        if (tasks.isEmpty()) {
            onComplete()
        } else {
            executeNextTask()
        }
    }
}
