/*
 * Forwards each console message to every registered messager, in the order they were added.
 */
package com.heytap.webpro

import android.webkit.ConsoleMessage
import com.heytap.webpro.config.IConsoleMessager

class ConsoleMessagerGroup : IConsoleMessager {

    private val messagers : MutableList<IConsoleMessager> = mutableListOf()

    /**
     * Duplicates are kept, so a messager added twice outputs each message twice.
     */
    fun add(messager : IConsoleMessager) : Boolean {
        return messagers.add(messager)
    }

    override fun output(message: ConsoleMessage) {
        messagers?.forEach {
            it.output(message)
        }
    }

}
