package com.heytap.store.base.core.statistics

import java.util.concurrent.ConcurrentHashMap

/**
 * The page path of each module, by module name: the first level (page and tab) and the second
 * level (the module's code), recorded when a page's data arrives and read by the module's reports.
 */
object PagePathMap {

    class PathInfo(val fistPath: String, val secondPath: String)

    private val paths = ConcurrentHashMap<String, PathInfo>()

    @JvmStatic
    fun putPath(module: String, fistPath: String, secondPath: String) {
        paths[module] = PathInfo(fistPath, secondPath)
    }

    /** An unknown module has empty paths. */
    @JvmStatic
    fun getPathInfo(module: String?): PathInfo = paths[module ?: ""] ?: PathInfo("", "")
}
