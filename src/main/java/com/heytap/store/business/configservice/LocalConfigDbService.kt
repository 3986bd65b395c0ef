/*
 * Reads stored config text by tab name, either one at a time or as a name-to-content map, and
 * saves content under one or several tab names.
 */
package com.heytap.store.business.configservice

import io.reactivex.Observable

interface LocalConfigDbService {
    fun getLocalConfig(tabName: String): Observable<String>
    fun getLocalMultiConfig(tabNames: MutableList<String>): Observable<Map<String, String>>

    fun onSaveToDb(tabName: String, content: String?)
    fun onSaveListToDb(tabNames: List<String>, content: String?)
}
