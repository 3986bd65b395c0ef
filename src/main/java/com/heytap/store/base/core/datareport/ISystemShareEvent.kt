/*
 * Callbacks through which ActivityResultFragment reports whether the panel showed and which target
 * was picked.
 */
package com.heytap.store.base.core.datareport

import android.content.ComponentName

interface ISystemShareEvent {

    fun panelShowResult(showed : Boolean)

    fun onItemClick(componentName: ComponentName?)
}
