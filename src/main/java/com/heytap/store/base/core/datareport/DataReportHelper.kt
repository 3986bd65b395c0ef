/*
 * Holds one process-wide IDataReport set through setDataReporter. Reading dataReporter before that
 * logs an error and returns null; a later set replaces the earlier one.
 */
package com.heytap.store.base.core.datareport

import android.util.Log
import com.heytap.store.base.core.datareport.service.IDataReport

object DataReportHelper {

    private var dataReport : IDataReport? = null

    val dataReporter : IDataReport?
        get() {
            if(dataReport == null) {
                Log.e("DataReportHelper","Not setImpl")
            }
            return dataReport
        }

    fun setDataReporter(impl: IDataReport) {
        dataReport = impl
    }
}
